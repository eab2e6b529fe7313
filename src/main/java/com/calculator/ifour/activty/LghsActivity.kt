/*
 * A length-conversion screen. The user types a value, picks a source unit, and can narrow the
 * target units with a filter, and the RecyclerView adapter is given the target list, the parsed
 * number and the source unit. Two popup lists drive the state. The filter popup sets pos and
 * rebuilds the shared data list through getdata, and the source-unit popup sets unitsenum. Both
 * then call setdata, which hands the input and unit to the adapter. The adapter holds the same
 * data list that getdata clears and refills in place, so each rebuild must be followed by a notify
 * to show up.
 */
package com.calculator.ifour.activty

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.recyclerview.widget.LinearLayoutManager

import com.calculator.ifour.R
import com.calculator.ifour.ad.AdActivity
import com.calculator.ifour.adapter.MeasuringAdapetr
import com.calculator.ifour.entity.namemolde
import com.calculator.ifour.util.UnitConversion.UnitsEnum
import com.calculator.ifour.util.Utils
import com.calculator.ifour.view.DividerItemDecoration
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import kotlinx.android.synthetic.main.activity_lghs.*

class LghsActivity : AdActivity() {

    override fun init() {
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        topBar.setTitle("长度转换")
        showSecondPageAd_TwoBanner(bannerView, bannerView2)
        rv.layoutManager = LinearLayoutManager(activity)
        rv.adapter = adpter
        // The source unit starts as kilometres, but data stays empty until getdata first runs, on
        // a popup pick or on the first non-empty input.
        adpter.setEnums(unitsenum)
        rv.addItemDecoration(
            DividerItemDecoration(
                activity, 0, Utils.dp2px(
                    activity,
                    0.5f
                ), resources.getColor(R.color.white)
            )
        )
        // Position 0 here is the "all units" entry, and positions 1 to 9 must stay in the same
        // order as the branches of getdata.
        tv_mb.setOnClickListener {
            val list: MutableList<String> = ArrayList()
            list.add("全部单位 ")
            list.add("千米（km）")
            list.add("米（m）")
            list.add("分米（dm）")
            list.add("厘米（cm）")
            list.add("毫米（mm）")
            list.add("微米（um）")
            list.add("纳米（nm）")
            list.add("英寸（inch）")
            list.add("英尺（ft）")
            val adapter = ArrayAdapter(
                activity, R.layout.simple_list_item,
                list
            )
            val onItemClickListener =
                AdapterView.OnItemClickListener { parent, view, position, id ->
                    mNormalPopup?.dismiss()
                    // pos is set before getdata so the rebuild uses the new filter. For example,
                    // picking "米（m）" at position 2 leaves only LG_M in data.
                    pos = position
                    getdata()
                    tv_mb.text = list[position]
                    setdata()
                }
            // The popup is kept in mNormalPopup so that the item listener can dismiss it. Both
            // popups share this one field, so it holds only the most recently built one.
            mNormalPopup = QMUIPopups.listPopup(
                activity,
                QMUIDisplayHelper.dp2px(activity, 150),
                QMUIDisplayHelper.dp2px(activity, 300),
                adapter, onItemClickListener
            ).animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER)
                .preferredDirection(QMUIPopup.DIRECTION_BOTTOM)
                .shadow(true)
                .offsetYIfTop(QMUIDisplayHelper.dp2px(activity, 5))
                .skinManager(QMUISkinManager.defaultInstance(activity))
                .onDismiss { }
            mNormalPopup!!.show(it)
        }
        // This list has no "all" entry, so each unit's position is one lower than in the filter
        // list: "米（m）" is 1 here but 2 there.
        tv_dqdw.setOnClickListener {
            val list: MutableList<String> = ArrayList()
            list.add("千米（km）")
            list.add("米（m）")
            list.add("分米（dm）")
            list.add("厘米（cm）")
            list.add("毫米（mm）")
            list.add("微米（um）")
            list.add("纳米（nm）")
            list.add("英寸（inch）")
            list.add("英尺（ft）")
            val adapter = ArrayAdapter(
                activity, R.layout.simple_list_item,
                list
            )
            val onItemClickListener =
                AdapterView.OnItemClickListener { parent, view, position, id ->
                    mNormalPopup?.dismiss()
                    tv_dqdw.text = list[position]
                    // The when has no else branch, because this list's nine entries only yield
                    // positions 0 to 8.
                    when (position) {
                        0 -> unitsenum = UnitsEnum.LG_KM

                        1 -> unitsenum = UnitsEnum.LG_M

                        2 -> unitsenum = UnitsEnum.LG_Dm

                        3 -> unitsenum = UnitsEnum.LG_CM

                        4 -> unitsenum = UnitsEnum.LG_MM

                        5 -> unitsenum = UnitsEnum.LG_UM

                        6 -> unitsenum = UnitsEnum.LG_NM


                        7 -> unitsenum = (UnitsEnum.LG_INCH)

                        8 -> unitsenum = (UnitsEnum.LG_INC)
                    }
                    // setdata pushes the new source unit first, then getdata rebuilds the rows
                    // with the current pos and notifies again.
                    setdata()
                    getdata()
                }
            mNormalPopup = QMUIPopups.listPopup(
                activity,
                QMUIDisplayHelper.dp2px(activity, 150),
                QMUIDisplayHelper.dp2px(activity, 300),
                adapter, onItemClickListener
            ).animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER)
                .preferredDirection(QMUIPopup.DIRECTION_BOTTOM)
                .shadow(true)
                .offsetYIfTop(QMUIDisplayHelper.dp2px(activity, 5))
                .skinManager(QMUISkinManager.defaultInstance(activity))
                .onDismiss { }
            mNormalPopup!!.show(it)
        }
        edinput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s)) {
                    // setdata returns early on empty text, so the zero is pushed here directly to
                    // clear the shown results.
                    adpter.setNum(0.0)
                    adpter.notifyDataSetChanged() //不加这行不能显示
                } else {
                    getdata()
                    setdata()
                }
            }
        })
    }

    var mNormalPopup: QMUIPopup? = null
    // This is the same list instance given to adpter below, so it must be declared first: property
    // initializers run top to bottom.
    val data: ArrayList<namemolde> = ArrayList()
    // This is an index into the filter popup list, where 0 shows every unit.
    var pos = 0
    var unitsenum: UnitsEnum = UnitsEnum.LG_KM
    val adpter = MeasuringAdapetr(data)

    // Rebuilds the list of target units for the selected filter (0 = all units)
    fun getdata() {
        // Clearing first stops repeated picks from stacking duplicate rows. Any pos outside 0 to 9
        // leaves the list empty.
        data.clear()
        when (pos) {
            0 -> {
                data.add(namemolde(UnitsEnum.LG_KM))
                data.add(namemolde(UnitsEnum.LG_M))
                data.add(namemolde(UnitsEnum.LG_Dm))
                data.add(namemolde(UnitsEnum.LG_CM))
                data.add(namemolde(UnitsEnum.LG_MM))
                data.add(namemolde(UnitsEnum.LG_UM))
                data.add(namemolde(UnitsEnum.LG_NM))
                data.add(namemolde(UnitsEnum.LG_INCH))
                data.add(namemolde(UnitsEnum.LG_INC))
            }

            1 -> {
                data.add(namemolde(UnitsEnum.LG_KM))
            }

            2 -> {
                data.add(namemolde(UnitsEnum.LG_M))
            }

            3 -> {
                data.add(namemolde(UnitsEnum.LG_Dm))
            }

            4 -> {
                data.add(namemolde(UnitsEnum.LG_CM))
            }

            5 -> {
                data.add(namemolde(UnitsEnum.LG_MM))
            }

            6 -> {
                data.add(namemolde(UnitsEnum.LG_UM))
            }

            7 -> {
                data.add(namemolde(UnitsEnum.LG_NM))
            }

            8 -> {
                data.add(namemolde(UnitsEnum.LG_INCH))
            }

            9 -> {
                data.add(namemolde(UnitsEnum.LG_INC))
            }
        }
        adpter.notifyDataSetChanged()
    }

    // Pushes the entered value and the current source unit to the adapter. A lone "." counts as
    // zero.
    fun setdata() {
        if (!TextUtils.isEmpty(edinput.text)) {
            adpter.setNum(edinput.text.toString().toDoubleOrNull() ?: 0.0)
            // The unit is re-sent on every call, so a value typed after a source-unit change is
            // read in that new unit.
            adpter.setEnums(unitsenum)
            adpter.notifyDataSetChanged()
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_lghs
    }
}
