/*
 * Converts a typed time value from a chosen source unit into one or all eight time units, shown as
 * rows in a RecyclerView. The adapter is built over the activity's `data` list: getdata clears and
 * refills that list from `pos`, and setdata pushes the parsed input and `unitsenum` into the
 * adapter; both then notify it. The target picker, the source picker and the text watcher each
 * update `pos` or `unitsenum` and then call these two methods. Because init never calls getdata,
 * the list stays empty until the user types or picks a unit.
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
import kotlinx.android.synthetic.main.activity_time.*

class TimeActivity : AdActivity() {
    // Shared by both pickers: each click stores its new popup here, and the item listener
    // dismisses whichever popup is current.
    var mNormalPopup: QMUIPopup? = null
    // getdata mutates this list in place rather than replacing it, so the adapter built over it
    // keeps drawing its current contents.
    val data = arrayListOf<namemolde>()
    val adpter = MeasuringAdapetr(data);
    // Target selection from the tv_mb menu: 0 means all units, and 1 to 8 pick one unit in that
    // menu's order.
    var pos = 0;
    // Source unit, day until the user picks another from tv_dqdw.
    var unitsenum = UnitsEnum.TM_DAY

    override fun init() {
        topBar.setTitle("时间转换")
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        showSecondPageAd_TwoBanner(bannerView, bannerView2)
        rv.layoutManager = LinearLayoutManager(activity)
        rv.adapter = adpter
        // Only the source unit is given here; no number reaches the adapter until setdata or the
        // empty-input branch runs.
        adpter.setEnums(unitsenum)
        rv.addItemDecoration(
            DividerItemDecoration(
                activity, 0,
                Utils.dp2px(activity, 0.5f), resources.getColor(R.color.white)
            )
        )
        // Target unit picker: "all units" or a single unit
        tv_mb.setOnClickListener {
            val items = mutableListOf<String>()
            items.add("全部单位 ")
            items.add("年（yr）")
            items.add("周（week）")
            items.add("天（day）")
            items.add("时（h）")
            items.add("分（min³）")
            items.add("秒（s）")
            items.add("毫秒（ms）")
            items.add("微秒（μs）")
            // The adapter and popup are rebuilt on every click, so the menu always reflects this
            // fixed items list.
            val adapter = ArrayAdapter<String>(activity, R.layout.simple_list_item, items)
            val onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
                mNormalPopup?.dismiss()
                // Indices here include the leading "all units" entry, so position 3 means day
                // (getdata case 3 adds TM_DAY).
                pos = position
                // Rows are rebuilt first so that even with empty input the new unit set is shown;
                // setdata then adds the value only if input exists.
                getdata()
                tv_mb.text = items[position]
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
                .onDismiss {

                }
                .show(it)
        }

        // Source unit picker
        tv_dqdw.setOnClickListener {
            val items = mutableListOf<String>()
            items.add("年（yr）")
            items.add("周（week）")
            items.add("天（day）")
            items.add("时（h）")
            items.add("分（min³）")
            items.add("秒（s）")
            items.add("毫秒（ms）")
            items.add("微秒（μs）")
            val adapter = ArrayAdapter<String>(activity, R.layout.simple_list_item, items)
            val onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
                mNormalPopup?.dismiss()
                tv_dqdw.text = items[position]
                // This menu has no "all units" entry, so indices are offset by one from getdata:
                // position 2 is TM_DAY here, but 2 means TM_WEEK for `pos`.
                when (position) {
                    0 -> {
                        unitsenum = UnitsEnum.TM_YR
                    }
                    1 -> {
                        unitsenum = UnitsEnum.TM_WEEK
                    }
                    2 -> {
                        unitsenum = UnitsEnum.TM_DAY
                    }
                    3 -> {
                        unitsenum = UnitsEnum.TM_H
                    }
                    4 -> {
                        unitsenum = UnitsEnum.TM_MIN
                    }
                    5 -> {
                        unitsenum = UnitsEnum.TM_S
                    }
                    6 -> {
                        unitsenum = UnitsEnum.TM_MS
                    }
                    7 -> {
                        unitsenum = UnitsEnum.TM_US
                    }
                }
                // Order is reversed from the target picker, but each call ends in a notify, so the
                // rows end with the new source unit and the current `pos`.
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
                .onDismiss {

                }
                .show(it)
        }

        edinput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Non-empty text rebuilds rows and pushes the new number; cleared text only resets the
            // value to 0.0, keeping the rows and source unit.
            override fun afterTextChanged(s: Editable?) {
                if (!TextUtils.isEmpty(s)) {
                    getdata()
                    setdata()
                } else {
                    adpter.setNum(0.0)
                    adpter.notifyDataSetChanged()
                }
            }
        })
    }

    // Rebuilds the list of target units for the selected position (0 = all units)
    fun getdata() {
        // Cleared first so repeated calls replace rows instead of appending duplicates.
        data.clear()
        // A `pos` outside 0..8 leaves the list empty.
        when (pos) {
            0 -> {
                data.add(namemolde(UnitsEnum.TM_YR));
                data.add(namemolde(UnitsEnum.TM_WEEK));
                data.add(namemolde(UnitsEnum.TM_DAY));
                data.add(namemolde(UnitsEnum.TM_H));
                data.add(namemolde(UnitsEnum.TM_MIN));
                data.add(namemolde(UnitsEnum.TM_S));
                data.add(namemolde(UnitsEnum.TM_MS));
                data.add(namemolde(UnitsEnum.TM_US));
            }
            1 -> {
                data.add(namemolde(UnitsEnum.TM_YR));
            }
            2 -> {
                data.add(namemolde(UnitsEnum.TM_WEEK));
            }
            3 -> {
                data.add(namemolde(UnitsEnum.TM_DAY));
            }
            4 -> {
                data.add(namemolde(UnitsEnum.TM_H));
            }
            5 -> {
                data.add(namemolde(UnitsEnum.TM_MIN));
            }
            6 -> {
                data.add(namemolde(UnitsEnum.TM_S));
            }
            7 -> {
                data.add(namemolde(UnitsEnum.TM_MS));
            }
            8 -> {
                data.add(namemolde(UnitsEnum.TM_US));
            }
        }
        // A full refresh is used because the row count can change between eight and one.
        adpter.notifyDataSetChanged()
    }

    fun setdata() {
        // With empty input nothing is pushed, so the adapter keeps its previous number and source
        // unit.
        if (!TextUtils.isEmpty(edinput.text)) {
            // The value and source unit are both pushed before notifying, so rows redraw with a
            // matching pair. A lone "." counts as zero.
            adpter.setNum(edinput.text.toString().toDoubleOrNull() ?: 0.0)
            adpter.setEnums(unitsenum)
            adpter.notifyDataSetChanged()
        }
    }

    // Layout whose views (topBar, rv, edinput, tv_mb, tv_dqdw and the two banners) init reaches
    // through the synthetic accessors.
    override fun getContentViewId(): Int {
        return R.layout.activity_time;
    }
}
