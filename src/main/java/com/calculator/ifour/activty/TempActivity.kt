/*
 * Shows a temperature converter screen: the user types a number, picks a source unit from one
 * popup and a target filter from another, and MeasuringAdapetr renders one row per target unit.
 * Three fields carry the state between handlers: unitsenum holds the source unit, pos holds the
 * target-menu index, and data holds the rows. getdata rebuilds data from pos and notifies the
 * adapter. setdata pushes the parsed input and unitsenum to the adapter. Both menu handlers and
 * the text watcher call both methods after a change, except that an emptied field only zeroes the
 * adapter's value.
 */
package com.calculator.ifour.activty

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calculator.ifour.R
import com.calculator.ifour.ad.AdActivity
import com.calculator.ifour.adapter.MeasuringAdapetr
import com.calculator.ifour.entity.namemolde
import com.calculator.ifour.util.UnitConversion
import com.calculator.ifour.util.UnitConversion.UnitsEnum.HU_S
import com.calculator.ifour.util.UnitConversion.UnitsEnum.KA_S
import com.calculator.ifour.util.UnitConversion.UnitsEnum.LA_S
import com.calculator.ifour.util.UnitConversion.UnitsEnum.LE_S
import com.calculator.ifour.util.UnitConversion.UnitsEnum.SH_S
import com.calculator.ifour.util.Utils
import com.calculator.ifour.view.DividerItemDecoration
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import com.qmuiteam.qmui.widget.popup.QMUIPopups

class TempActivity : AdActivity() {

    override fun init() {
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("温度转换")
        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftBackImageButton().setOnClickListener { finish() }
        showSecondPageAd_TwoBanner(findViewById(R.id.bannerView),findViewById(R.id.bannerView2))
        findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(activity)
        findViewById<RecyclerView>(R.id.rv).adapter = adpter
        // The adapter gets the default source unit here, so it has one before any menu pick.
        adpter.enums = unitsenum
        findViewById<RecyclerView>(R.id.rv).addItemDecoration(
            DividerItemDecoration(
                activity,
                0,
                Utils.dp2px(activity, 0.5f),
                resources.getColor(R.color.white)
            )
        )
        // Target menu. Its list starts with an all-units entry, so each unit sits one index higher
        // than in the source menu. Tapping 华氏(°F) gives position 2, and getdata maps pos 2 to a
        // single HU_S row.
        findViewById<TextView>(R.id.tv_mb).setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View) {
                val list = ArrayList<String>()
                list.add("全部单位 ")
                list.add("摄氏(°C)")
                list.add("华氏(°F)")
                list.add("开氏(°K)")
                list.add("兰氏(°R)")
                list.add("列氏(°Re)")
                val adapter: ArrayAdapter<String> =
                    ArrayAdapter(activity, R.layout.simple_list_item, list)
                val listener: AdapterView.OnItemClickListener =
                    object : AdapterView.OnItemClickListener {
                        override fun onItemClick(
                            parent: AdapterView<*>,
                            view: View,
                            position: Int,
                            id: Long
                        ) {
                            // Both menus store their popup in mNormalPopup, so this dismisses
                            // whichever popup was shown last, which is the one just tapped.
                            if (mNormalPopup != null) {
                                mNormalPopup!!.dismiss()
                            }
                            // pos must be set before getdata reads it. setdata follows to send the
                            // current value and source unit for the rebuilt rows.
                            pos = position
                            getdata()
                            findViewById<TextView>(R.id.tv_mb).text = list[position]
                            setdata()
                        }
                    }
                // A new 150×300 dp list popup is built on every tap and anchored to the tapped
                // label, preferring to open below it.
                mNormalPopup = QMUIPopups.listPopup(
                    activity,
                    QMUIDisplayHelper.dp2px(activity,150),
                    QMUIDisplayHelper.dp2px(activity, 300),
                    adapter,
                    listener
                )
                    .animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER)
                    .preferredDirection(QMUIPopup.DIRECTION_BOTTOM)
                    .shadow(true)
                    .offsetYIfTop(
                        QMUIDisplayHelper.dp2px(activity,5)
                    )
                    .skinManager(QMUISkinManager.defaultInstance(activity))
                    .onDismiss(PopupWindow.OnDismissListener {

                    })
                    .show(view)
            }
        })
        findViewById<TextView>(R.id.tv_dqdw).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                val list = ArrayList<String>()
                list.add("摄氏(°C)")
                list.add("华氏(°F)")
                list.add("开氏(°K)")
                list.add("兰氏(°R)")
                list.add("列氏(°Re)")
                val adapter: ArrayAdapter<String> =
                    ArrayAdapter(activity, R.layout.simple_list_item, list)
                val listener: AdapterView.OnItemClickListener =
                    object : AdapterView.OnItemClickListener {
                        override fun onItemClick(
                            parent: AdapterView<*>,
                            view: View,
                            position: Int,
                            id: Long
                        ) {
                            if (mNormalPopup != null) {
                                mNormalPopup!!.dismiss()
                            }
                            findViewById<TextView>(R.id.tv_dqdw).text = list[position]
                            // The source list has no all-units entry, so positions 0 to 4 map
                            // straight to the five units. For example, 开氏(°K) at position 2 sets
                            // KA_S.
                            when(position){
                                0 -> unitsenum = SH_S
                                1 -> unitsenum = HU_S
                                2 -> unitsenum = KA_S
                                3 -> unitsenum = LA_S
                                4 -> unitsenum = LE_S
                            }
                            // setdata pushes the new source unit to the adapter before getdata
                            // rebuilds and redraws the rows.
                            setdata()
                            getdata()
                        }
                    }
                mNormalPopup = QMUIPopups.listPopup(
                    activity,
                    QMUIDisplayHelper.dp2px(activity,150),
                    QMUIDisplayHelper.dp2px(activity, 300),
                    adapter,
                    listener
                )
                    .animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER)
                    .preferredDirection(QMUIPopup.DIRECTION_BOTTOM)
                    .shadow(true)
                    .offsetYIfTop(
                        QMUIDisplayHelper.dp2px(activity,5)
                    )
                    .skinManager(QMUISkinManager.defaultInstance(activity))
                    .onDismiss(PopupWindow.OnDismissListener {

                    })
                    .show(view)
            }

        })
        findViewById<EditText>(R.id.edinput).addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // Each non-empty edit rebuilds the rows for the current pos and then sends the new
                // number. getdata alone would leave the adapter holding its old value.
                if (!TextUtils.isEmpty(editable)){
                    getdata()
                    setdata()
                }else{
                    // Clearing the field resets the value to 0.0 but keeps the current rows and
                    // source unit, so the list stays visible with a zero input.
                    adpter.num=0.0
                    adpter.notifyDataSetChanged()
                }
            }
        })
    }

    /**
     * Row list passed to MeasuringAdapetr when adpter is created. getdata refills it in place
     * rather than replacing the reference.
     */
    val data = ArrayList<namemolde>()
    var mNormalPopup: QMUIPopup? = null
    /**
     * Target-menu index from 0 to 5. 0 lists all five units and 1 to 5 one unit each. The default
     * of 0 shows every row.
     */
    var pos :Int=0
    // Position 0 of the target list shows every unit, the others a single one
    fun getdata(){
        // Cleared first so repeated calls don't stack duplicate rows. The adapter is notified at
        // the end, so the new rows show even while the input is empty.
        data.clear()
        // A pos outside 0 to 5 matches no branch and leaves data empty. The menus only produce 0
        // to 5.
        when(pos){
            0 ->{
                data.add(namemolde(SH_S))
                data.add(namemolde(HU_S))
                data.add(namemolde(KA_S))
                data.add(namemolde(LA_S))
                data.add(namemolde(LE_S))
            }
            1 ->{
                data.add(namemolde(SH_S))
            }
            2 ->{
                data.add(namemolde(HU_S))
            }
            3 ->{
                data.add(namemolde(KA_S))
            }
            4 ->{
                data.add(namemolde(LA_S))
            }
            5 ->{
                data.add(namemolde(LE_S))
            }
        }
        adpter.notifyDataSetChanged()
    }
    fun setdata(){
        // Empty input leaves the adapter untouched. afterTextChanged resets the value for that
        // case instead. A lone minus sign, typed first, counts as zero.
        if (!TextUtils.isEmpty(findViewById<EditText>(R.id.edinput).text)) {

            adpter.num=findViewById<EditText>(R.id.edinput).text.toString().toDoubleOrNull() ?: 0.0
            // The source unit is only sent here, so a source pick made while the field is empty
            // reaches the adapter with the next non-empty edit.
            adpter.enums = unitsenum
            adpter.notifyDataSetChanged()
        }
    }
    /**
     * Source unit picked in the second menu. It starts as SH_S, the unit that menu lists first.
     */
    var unitsenum : UnitConversion.UnitsEnum = SH_S
    /**
     * Built during field initialization from data. data is declared above it, so the list already
     * exists when the adapter is constructed.
     */
    val adpter= MeasuringAdapetr(data)
    /**
     * Layout resource for this screen, returned to the base class.
     */
    override fun getContentViewId(): Int {
        return  R.layout.activity_temp
    }
}
