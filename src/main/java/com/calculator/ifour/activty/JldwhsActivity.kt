/*
 * Converts an entered amount between weight units and shows the results in a list. A source-unit
 * menu sets unitsenum, a target menu sets pos, and the text field supplies the amount. Each change
 * calls getdata, which rebuilds the rows in data from pos, and setdata, which hands the parsed
 * amount and unitsenum to adpter. Both menus share mNormalPopup, and data stays empty until the
 * first menu pick or non-empty edit calls getdata.
 */
package com.calculator.ifour.activty

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.PopupWindow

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
import kotlinx.android.synthetic.main.activity_jldwhs.*

class JldwhsActivity : AdActivity() {

    // Holds whichever menu popup was shown last. Each label click replaces it, so an item listener
    // dismisses the most recently shown popup.
    private var mNormalPopup: QMUIPopup? = null
    // Index chosen in the target menu, matching the branches of getdata: 0 for all units and 1..8
    // for a single unit. It stays 0 until a pick.
    private var pos = 0
    val data = ArrayList<namemolde>()
    // Source unit of the entered amount. It starts as EG_KG and is passed to adpter in init before
    // any input.
    private var unitsenum = UnitsEnum.EG_KG

    val adpter: MeasuringAdapetr = MeasuringAdapetr(
        data
    )

    override fun getContentViewId(): Int {
        return R.layout.activity_jldwhs
    }

    override fun init() {
        topBar.setTitle("重量转换")
        topBar.addLeftBackImageButton().setOnClickListener {

            finish()
        }
        showSecondPageAd_TwoBanner(bannerView, bannerView2)
        rv.layoutManager = LinearLayoutManager(activity)
        rv.adapter = adpter
        adpter.setEnums(unitsenum)
        // The divider is 0.5 dp converted to pixels and drawn in the white color resource.
        rv.addItemDecoration(DividerItemDecoration(activity, 0, Utils.dp2px(activity, 0.5f), resources.getColor(R.color.white)))

        tv_mb.setOnClickListener {

            val list = ArrayList<String>()
            // Index 0 here means every unit, which shifts the single units to indices 1..8. pos
            // takes the raw position, so these labels must stay in the same order as the branches
            // in getdata.
            list.add("全部单位 ")
            list.add("吨（t）")
            list.add("千克（kg）")
            list.add("克（g）")
            list.add("毫克（mg）")
            list.add("微克（μg）")
            list.add("磅（lb）")
            list.add("盎司（oz）")
            list.add("克拉（ct）")
            val adapter = ArrayAdapter(activity, R.layout.simple_list_item, list)
            // Example: tapping "克（g）" gives position 3, so pos becomes 3 and getdata leaves a
            // single EG_G row. setdata then recomputes it if the field holds an amount.
            val listener = AdapterView.OnItemClickListener { parent, view, position, id ->
                if (mNormalPopup != null) {
                    mNormalPopup!!.dismiss()
                }
                pos = position
                getdata()

                tv_mb.text = list[position]
                setdata()
            }

            // The popup is 150 dp wide and 300 dp tall and prefers to open below. show(it) anchors
            // it to the tapped label.
            mNormalPopup = QMUIPopups.listPopup(
                activity,
                QMUIDisplayHelper.dp2px(activity, 150),
                QMUIDisplayHelper.dp2px(activity, 300),
                adapter,
                listener
            )
                    .animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER)
                    .preferredDirection(QMUIPopup.DIRECTION_BOTTOM)
                    .shadow(true)
                    .offsetYIfTop(QMUIDisplayHelper.dp2px(activity, 5))
                    .skinManager(QMUISkinManager.defaultInstance(activity))
                    .onDismiss(object : PopupWindow.OnDismissListener {
                        override fun onDismiss() {

                        }
                    })
                    .show(it)
        }

        tv_dqdw.setOnClickListener {

            val list = ArrayList<String>()
            // Unlike the target menu, this list has no all-units entry, so position 0 is tons and
            // the when below maps positions 0..7 straight to units.
            list.add("吨（t）")
            list.add("千克（kg）")
            list.add("克（g）")
            list.add("毫克（mg）")
            list.add("微克（μg）")
            list.add("磅（lb）")
            list.add("盎司（oz）")
            list.add("克拉（ct）")
            val adapter = ArrayAdapter(activity, R.layout.simple_list_item, list)
            val listener = AdapterView.OnItemClickListener { parent, view, position, id ->
                if (mNormalPopup != null) {
                    mNormalPopup!!.dismiss()
                }
                tv_dqdw.text = list[position]
                when (position) {
                    0 -> unitsenum = UnitsEnum.EG_T
                    1 -> unitsenum = UnitsEnum.EG_KG
                    2 -> unitsenum = UnitsEnum.EG_G
                    3 -> unitsenum = UnitsEnum.EG_MG
                    4 -> unitsenum = UnitsEnum.EG_UG
                    5 -> unitsenum = UnitsEnum.EG_LB
                    6 -> unitsenum = UnitsEnum.EG_OZ
                    7 -> unitsenum = UnitsEnum.EG_CT
                }
                // Here setdata runs before getdata. Both end in notifyDataSetChanged, so the rows
                // are redrawn with the new unit either way.
                setdata()
                getdata()


            }

            mNormalPopup = QMUIPopups.listPopup(
                activity,
                QMUIDisplayHelper.dp2px(activity, 150),
                QMUIDisplayHelper.dp2px(activity, 300),
                adapter,
                listener
            )
                    .animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER)
                    .preferredDirection(QMUIPopup.DIRECTION_BOTTOM)
                    .shadow(true)
                    .offsetYIfTop(QMUIDisplayHelper.dp2px(activity, 5))
                    .skinManager(QMUISkinManager.defaultInstance(activity))
                    .onDismiss(object : PopupWindow.OnDismissListener {
                        override fun onDismiss() {

                        }
                    })
                    .show(it)
        }
        edinput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Any edit that leaves text rebuilds the rows from pos and then recomputes them,
                // so the first digit typed also fills the list for the first time.
                if (!TextUtils.isEmpty(s)) {
                    getdata()
                    setdata()
                } else {
                    // Clearing the field keeps the current rows and only resets the amount to
                    // zero; the list is not emptied.
                    adpter.setNum(0.0)
                    adpter.notifyDataSetChanged()
                }

            }
        })

    }

    // Rebuilds the target rows from pos and redraws them, also while the input is empty. A pos
    // outside 0..8 leaves the list empty.
    fun getdata() {
        // Clearing first means repeated calls never duplicate rows.
        data.clear()
        when (pos) {
            0 -> {
                data.add(namemolde(UnitsEnum.EG_T))
                data.add(namemolde(UnitsEnum.EG_KG))
                data.add(namemolde(UnitsEnum.EG_G))
                data.add(namemolde(UnitsEnum.EG_MG))
                data.add(namemolde(UnitsEnum.EG_UG))
                data.add(namemolde(UnitsEnum.EG_LB))
                data.add(namemolde(UnitsEnum.EG_OZ))
                data.add(namemolde(UnitsEnum.EG_CT))
            }
            1 -> {
                data.add(namemolde(UnitsEnum.EG_T))
            }
            2 -> {
                data.add(namemolde(UnitsEnum.EG_KG))
            }
            3 -> {
                data.add(namemolde(UnitsEnum.EG_G))
            }
            4 -> {
                data.add(namemolde(UnitsEnum.EG_MG))
            }
            5 -> {
                data.add(namemolde(UnitsEnum.EG_UG))
            }
            6 -> {
                data.add(namemolde(UnitsEnum.EG_LB))
            }
            7 -> {
                data.add(namemolde(UnitsEnum.EG_OZ))
            }
            8 -> {
                data.add(namemolde(UnitsEnum.EG_CT))
            }
        }
        adpter.notifyDataSetChanged()
    }

    // Pushes the amount and source unit to the adapter. It does nothing while the input is empty,
    // and a lone "." counts as zero.
    fun setdata() {
        if (!TextUtils.isEmpty(edinput.text)) {
            // Example: "12.5" parses to 12.5. Text that does not parse, such as a lone sign, falls
            // back to 0.0.
            adpter.setNum(edinput.text.toString().toDoubleOrNull() ?: 0.0)
            adpter.setEnums(unitsenum)
            adpter.notifyDataSetChanged()
        }
    }
}
