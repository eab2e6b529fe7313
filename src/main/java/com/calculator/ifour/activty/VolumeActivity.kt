/*
 * Converts a typed volume into other units and shows the results in a list. The text field and two
 * dropdown popups drive two helpers: getdata refills the shared data list with the target units to
 * show, and setdata passes the parsed input number and the current source unit to the adapter. The
 * adapter wraps the same data list object, so getdata's in-place edits reach the screen once
 * notifyDataSetChanged runs. The pos field picks which targets appear and unitsenum holds the
 * source unit; both keep their values between events, so later typing reuses the last choices.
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
import kotlinx.android.synthetic.main.activity_volume.*

class VolumeActivity : AdActivity() {
    // Backing list for adpter. getdata clears and refills it in place instead of replacing it,
    // because the adapter was built around this exact instance.
    val data = ArrayList<namemolde>()
    // Source unit of the typed value. It starts as VO_M and only the source-unit popup changes it.
    var unitsenum = UnitsEnum.VO_M

    override fun getContentViewId(): Int {
        return R.layout.activity_volume
    }

    override fun init() {

        topBar.setTitle("体积转换")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        showSecondPageAd_TwoBanner(bannerView, bannerView2)
        rv.layoutManager = LinearLayoutManager(activity)
        // The list starts empty. Rows appear only after getdata first runs, either from typing or
        // from the target popup.
        rv.adapter = adpter
        adpter.setEnums(unitsenum)

        // Draws a white divider half a density-independent pixel thick between rows.
        rv.addItemDecoration(
            DividerItemDecoration(
                activity,
                0,
                Utils.dp2px(activity, 0.5f),
                resources.getColor(R.color.white)
            )
        )

        // Target-unit popup. Its first entry stands for all units, so positions run 0..10 and line
        // up with the cases of getdata. For example, tapping the third entry gives position 2, and
        // getdata then lists only VO_M.
        tv_mb.setOnClickListener {
            val list = mutableListOf<String>()
            list.add("全部单位 ")
            list.add("立方千米（km）")
            list.add("立方米（m）")
            list.add("立方分米（dm）")
            list.add("立方厘米（cm）")
            list.add("立方毫米（mm³）")
            list.add("升（l）")
            list.add("英制加仑（uk gal）")
            list.add("美制加仑（us gal）")
            list.add("美制液体盎司（oz）")
            list.add("英制液体盎司（oz）")
            val adapter = ArrayAdapter(
                activity, R.layout.simple_list_item,
                list
            )
            val onItemClickListener =
                AdapterView.OnItemClickListener { parent, itemView, position, id ->
                    if (mNormalPopup != null) mNormalPopup!!.dismiss()
                    // Stored so that later calls to getdata from the text watcher keep the same
                    // filter.
                    pos = position
                    getdata()
                    tv_mb.text = list[position]

                    // getdata runs first so the list holds the new targets before setdata
                    // refreshes the number and unit. setdata does nothing when the field is empty,
                    // so the rows keep the adapter's current number.
                    setdata()
                }
            mNormalPopup = QMUIPopups.listPopup(
                activity,
                QMUIDisplayHelper.dp2px(activity, 150),
                QMUIDisplayHelper.dp2px(activity, 300),
                adapter,
                onItemClickListener
            )
                .animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER)
                .preferredDirection(QMUIPopup.DIRECTION_BOTTOM)
                .shadow(true)
                .offsetYIfTop(QMUIDisplayHelper.dp2px(activity, 5))
                .skinManager(QMUISkinManager.defaultInstance(activity))
                .onDismiss { }
            // mNormalPopup is shared with the source-unit popup. Each tap builds a fresh popup and
            // overwrites the reference, which the item listener then uses to dismiss it.
            mNormalPopup!!.show(it)

        }
        // Source-unit popup. Its ten entries have no all-units item, so positions run 0..9 and map
        // to unitsenum in the same unit order that getdata uses.
        tv_dqdw.setOnClickListener {
            val list = mutableListOf<String>()
            list.add("立方千米（km）")
            list.add("立方米（m）")
            list.add("立方分米（dm）")
            list.add("立方厘米（cm）")
            list.add("立方毫米（mm³）")
            list.add("升（l）")
            list.add("英制加仑（uk gal）")
            list.add("美制加仑（us gal）")
            list.add("美制液体盎司（oz）")
            list.add("英制液体盎司（oz）")
            val adapter = ArrayAdapter(
                activity, R.layout.simple_list_item,
                list
            )
            val onItemClickListener =
                AdapterView.OnItemClickListener { parent, itemView, position, id ->
                    if (mNormalPopup != null) mNormalPopup!!.dismiss()
                    tv_dqdw.text = list[position]
                    // For example, tapping the first entry gives position 0 and sets VO_KM, so the
                    // typed number is then taken in that unit.
                    when (position) {

                        0 -> unitsenum = UnitsEnum.VO_KM
                        1 -> unitsenum = UnitsEnum.VO_M
                        2 -> unitsenum = UnitsEnum.VO_FM
                        3 -> unitsenum = UnitsEnum.VO_CM
                        4 -> unitsenum = UnitsEnum.VO_HM
                        5 -> unitsenum = UnitsEnum.VO_L
                        6 -> unitsenum = UnitsEnum.VO_UKGAL
                        7 -> unitsenum = UnitsEnum.VO_USGAL
                        8 -> unitsenum = UnitsEnum.VO_MOZ
                        9 -> unitsenum = UnitsEnum.VO_YOZ
                        10 -> unitsenum = UnitsEnum.VO_YOZ
                    }



                    // setdata pushes the new source unit only when the field has text. getdata
                    // then refills the rows for the current pos and notifies the adapter.
                    setdata()
                    getdata()
                }
            mNormalPopup = QMUIPopups.listPopup(
                activity,
                QMUIDisplayHelper.dp2px(activity, 150),
                QMUIDisplayHelper.dp2px(activity, 300),
                adapter,
                onItemClickListener
            )
                .animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER)
                .preferredDirection(QMUIPopup.DIRECTION_BOTTOM)
                .shadow(true)
                .offsetYIfTop(QMUIDisplayHelper.dp2px(activity, 5))
                .skinManager(QMUISkinManager.defaultInstance(activity))
                .onDismiss { }
            mNormalPopup!!.show(it)
        }

        // Every edit recomputes the whole list; nothing is delayed or batched.
        edinput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // isEmpty is true for both null and zero length, so clearing the field takes the
                // else branch.
                if (!TextUtils.isEmpty(s)) {
                    getdata()
                    setdata()
                } else {
                    // Resets the number to zero directly because setdata skips empty input. The
                    // rows and source unit stay as they were.
                    adpter.setNum(0.0)
                    adpter.notifyDataSetChanged()
                }

            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    // Most recently shown popup from either dropdown; it stays null until one is opened.
    var mNormalPopup: QMUIPopup? = null
    // Index of the chosen target entry, where 0 means all units. Because it defaults to 0, the
    // first typing shows all ten targets.
    var pos = 0

    // Position 0 lists every target unit; any other position lists only the chosen one.
    fun getdata() {
        // Cleared first so repeated calls never duplicate rows.
        data.clear()
        when (pos) {
            0 -> {
                data.add(namemolde(UnitsEnum.VO_KM))
                data.add(namemolde(UnitsEnum.VO_M))
                data.add(namemolde(UnitsEnum.VO_FM))
                data.add(namemolde(UnitsEnum.VO_CM))
                data.add(namemolde(UnitsEnum.VO_HM))
                data.add(namemolde(UnitsEnum.VO_L))
                data.add(namemolde(UnitsEnum.VO_UKGAL))
                data.add(namemolde(UnitsEnum.VO_USGAL))
                data.add(namemolde(UnitsEnum.VO_MOZ))
                data.add(namemolde(UnitsEnum.VO_YOZ))
            }
            1 -> {
                data.add(namemolde(UnitsEnum.VO_KM))
            }
            2 -> {
                data.add(namemolde(UnitsEnum.VO_M))
            }
            3 -> {
                data.add(namemolde(UnitsEnum.VO_FM))
            }
            4 -> {
                data.add(namemolde(UnitsEnum.VO_CM))
            }
            5 -> {
                data.add(namemolde(UnitsEnum.VO_HM))
            }
            6 -> {
                data.add(namemolde(UnitsEnum.VO_L))
            }
            7 -> {
                data.add(namemolde(UnitsEnum.VO_UKGAL))
            }
            8 -> {
                data.add(namemolde(UnitsEnum.VO_USGAL))
            }
            9 -> {
                data.add(namemolde(UnitsEnum.VO_MOZ))
            }
            10 -> {
                data.add(namemolde(UnitsEnum.VO_YOZ))
            }
        }
        // A pos outside 0..10 leaves data empty, and the list then shows no rows.
        adpter.notifyDataSetChanged()
    }

    // Does nothing while the input is empty. The empty case is handled in afterTextChanged. A lone
    // "." counts as zero.
    fun setdata() {
        if (!TextUtils.isEmpty(edinput.text)) {
            adpter.setNum(edinput.text.toString().toDoubleOrNull() ?: 0.0)
            adpter.setEnums(unitsenum)
            adpter.notifyDataSetChanged()
        }

    }

    // Built over data so that getdata's in-place changes are what the list displays.
    val adpter = MeasuringAdapetr(data)

}
