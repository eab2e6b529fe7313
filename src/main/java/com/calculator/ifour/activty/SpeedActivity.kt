/*
 * Runs a speed-conversion screen: the user types a number, picks the unit it is in, and picks
 * which unit rows to show, and a RecyclerView adapter is given the row list, the number and the
 * source unit. Two popups and a text watcher drive it. The target popup sets pos, which getdata()
 * turns into rows, and the source popup sets unitsenum, which setdata() passes to the adapter with
 * the parsed input. Both popups share mNormalPopup, and no rows exist until getdata() first runs,
 * on the first non-empty input or a target pick.
 */
package com.calculator.ifour.activty

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import com.calculator.ifour.R
import com.calculator.ifour.ad.AdActivity
import com.calculator.ifour.adapter.MeasuringAdapetr
import com.calculator.ifour.entity.namemolde
import com.calculator.ifour.util.UnitConversion
import com.calculator.ifour.util.Utils
import com.calculator.ifour.view.DividerItemDecoration
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import kotlinx.android.synthetic.main.activity_speed.*

class SpeedActivity : AdActivity() {
    // Shared by both unit popups; each show() overwrites it, and each item click dismisses
    // whatever instance is stored here.
    private var mNormalPopup: QMUIPopup? = null
    // Target-filter index from the first popup: 0 means all units, and 1 to 6 pick a single unit
    // in the order of that popup's list.
    private var pos = 0
    val data = arrayListOf<namemolde>()
    // Unit the typed number is in; it reaches the adapter only through setEnums(), here at startup
    // and later in setdata().
    private var unitsenum = UnitConversion.UnitsEnum.M_S
    // Built around data itself; getdata() clears and refills that same list rather than assigning
    // a new one, then notifies the adapter.
    val adpter = MeasuringAdapetr(data)
    override fun init() {
        topBar.setTitle("速度转换")
        topBar.addLeftBackImageButton().setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
        showSecondPageAd_TwoBanner(bannerView, bannerView2)
        rv.layoutManager = LinearLayoutManager(activity)
        rv.adapter = adpter
        // Gives the adapter the default source unit before any input, matching unitsenum's initial
        // M_S.
        adpter.setEnums(unitsenum)
        rv.addItemDecoration(
            DividerItemDecoration(
                activity,
                0, Utils.dp2px(activity, 0.5f),
                resources.getColor(R.color.white)
            )
        )
        tv_mb.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val list = mutableListOf<String>()
                list.add("全部单位 ")
                list.add("米/秒")
                list.add("千米/秒")
                list.add("千米/时")
                list.add("马赫")
                list.add("英里/时")
                list.add("英寸/秒")
                val adapter = ArrayAdapter(
                    activity,
                    R.layout.simple_list_item,
                    list
                )
                val listener =
                    AdapterView.OnItemClickListener { parent, itemView, position, id ->
                        if (mNormalPopup != null) mNormalPopup!!.dismiss()
                        // Positions line up with getdata(): picking 千米/时 gives position 3, which
                        // yields a single KM_H row.
                        pos = position
                        // getdata() rebuilds and redraws `data`, so the new rows show even while
                        // the input is empty. setdata() then pushes the number, if there is one.
                        getdata()
                        tv_mb.text = list.get(position)
                        setdata()
                    }
                // Popup is 150 by 300 dp and anchored to the tapped view; the chained settings
                // only affect how it looks and appears.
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
                    .onDismiss(PopupWindow.OnDismissListener {})
                    .show(v)
            }
        })
        tv_dqdw.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val list = mutableListOf<String>()
                list.add("米/秒")
                list.add("千米/秒")
                list.add("千米/时")
                list.add("马赫")
                list.add("英里/时")
                list.add("英寸/秒")
                val adapter = ArrayAdapter(
                    activity,
                    R.layout.simple_list_item,
                    list
                )
                val listener =
                    AdapterView.OnItemClickListener { parent, itemView, position, id ->
                        if (mNormalPopup != null) mNormalPopup!!.dismiss()
                        tv_dqdw.text = list.get(position)
                        // This list has no 'all units' entry, so its indices are one lower than in
                        // the target popup: 千米/时 is 2 here and maps to KM_H.
                        when (position) {
                            0 -> {
                                unitsenum = UnitConversion.UnitsEnum.M_S
                            }
                            1 -> {
                                unitsenum = UnitConversion.UnitsEnum.KM_S
                            }
                            2 -> {
                                unitsenum = UnitConversion.UnitsEnum.KM_H
                            }
                            3 -> {
                                unitsenum = UnitConversion.UnitsEnum.M_H
                            }
                            4 -> {
                                unitsenum = UnitConversion.UnitsEnum.YL_H
                            }
                            5->{
                                unitsenum = UnitConversion.UnitsEnum.YC_S
                            }
                        }
                        // setdata() does nothing while the input is empty, so in that case the new
                        // unit reaches the adapter only with the next non-empty text change;
                        // getdata() then rebuilds rows for the unchanged pos.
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
                    .onDismiss(PopupWindow.OnDismissListener {})
                    .show(v)
            }
        })

        edinput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Non-empty text rebuilds the rows before pushing the number, so the very first
                // keystroke also creates the rows, which are absent until then.
                if (!TextUtils.isEmpty(s)) {
                    getdata()
                    setdata()
                } else {
                    // Clearing the field zeroes the value shown but keeps the current rows and
                    // source unit unchanged.
                    adpter.setNum(0.0)
                    adpter.notifyDataSetChanged()
                }

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    // Position 0 lists every unit; any other position lists only the chosen target unit.
    fun getdata() {
        // Clearing first means repeated calls never duplicate rows; a pos outside 0 to 6 leaves
        // the list empty.
        data.clear()
        when (pos) {
            0 -> {
                data.add(namemolde(UnitConversion.UnitsEnum.M_S))
                data.add(namemolde(UnitConversion.UnitsEnum.KM_S))
                data.add(namemolde(UnitConversion.UnitsEnum.KM_H))
                data.add(namemolde(UnitConversion.UnitsEnum.M_H))
                data.add(namemolde(UnitConversion.UnitsEnum.YL_H))
                data.add(namemolde(UnitConversion.UnitsEnum.YC_S))
            }
            1 -> {
                data.add(namemolde(UnitConversion.UnitsEnum.M_S))
            }
            2 -> {
                data.add(namemolde(UnitConversion.UnitsEnum.KM_S))
            }
            3 -> {
                data.add(namemolde(UnitConversion.UnitsEnum.KM_H))
            }
            4 -> {
                data.add(namemolde(UnitConversion.UnitsEnum.M_H))
            }
            5 -> {
                data.add(namemolde(UnitConversion.UnitsEnum.YL_H))
            }
            6->{
                data.add(namemolde(UnitConversion.UnitsEnum.YC_S))
            }
        }
        adpter.notifyDataSetChanged()
    }

    fun setdata() {
        // An empty field is not sent here as a value; the text watcher handles that case by
        // setting zero itself.
        if (!TextUtils.isEmpty(edinput.text)) {
            // The whole field is parsed as a Double, for example "12.5"; a lone "." counts as zero.
            adpter.setNum(edinput.text.toString().toDoubleOrNull() ?: 0.0)
            adpter.setEnums(unitsenum)
            adpter.notifyDataSetChanged()
        }

    }

    // Supplies the layout whose synthetic views init() uses: topBar, rv, edinput, tv_mb, tv_dqdw
    // and both banner views.
    override fun getContentViewId(): Int {
        return R.layout.activity_speed

    }
}
