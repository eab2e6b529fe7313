/*
 * Converts an area typed into edinput from one source unit into the target units listed in rv. The
 * two popup item listeners change pos (which target rows appear) and unitsenum (the source unit)
 * on this activity, then call getdata and setdata. The text watcher calls the same pair on every
 * edit. getdata rebuilds the rows in data, and setdata hands adpter the parsed number and the
 * source unit before it redraws.
 */
package com.calculator.ifour.activty

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.calculator.ifour.R
import com.calculator.ifour.ad.AdActivity
import com.calculator.ifour.adapter.MeasuringAdapetr
import com.calculator.ifour.entity.namemolde
import com.calculator.ifour.util.UnitConversion
import com.calculator.ifour.util.UnitConversion.UnitsEnum
import com.calculator.ifour.util.Utils
import com.calculator.ifour.view.DividerItemDecoration
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import kotlinx.android.synthetic.main.activity_mjdwhs.*

/**
 * 面积单位换算
 */
class  MjdwhsActivity : AdActivity() {
    //选择单位
    var mNormalPopup: QMUIPopup? = null
    // Rows passed to adpter at construction. getdata clears and refills this same list instead of
    // replacing it.
    val data =ArrayList<namemolde>()
    val adpter = MeasuringAdapetr(data)
    // Target choice from the unit popup, used as its tapped index. 0 shows all ten units, and 1 to
    // 10 show one unit each in the popup's label order. For example, 2 shows only AR_M.
    var pos=0
    // Source unit of the typed number. The source popup sets it, and setdata pushes it to the
    // adapter.
    var unitsenum = UnitConversion.UnitsEnum.AR_KM//默认为平方千米
    override fun  getContentViewId() =R.layout.activity_mjdwhs

    override fun init() {
        topBar.run {
            addLeftBackImageButton().setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    finish()
                }
            })
            setTitle("面积转换")
        }
        showSecondPageAd_TwoBanner(findViewById(R.id.bannerView),findViewById(R.id.bannerView2))
        rv.layoutManager = LinearLayoutManager(activity)
        rv.adapter = adpter
        // Gives the adapter a source unit before any input. data stays empty until the first edit
        // or the first target choice.
        adpter.setEnums(unitsenum)
        rv.addItemDecoration(DividerItemDecoration(activity, 0,
            Utils.dp2px(activity,0.5f),  resources.getColor(R.color.white)))
        tv_mb.setOnClickListener(UnitPopupClickListener(this))
        tv_dqdw.setOnClickListener(SourceUnitPopupClickListener(this))
        edinput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

                // Non-empty text rebuilds the rows for pos and then loads the number. Empty text
                // keeps the rows but shows them with zero.
                if(!TextUtils.isEmpty(s)) {
                    getdata()
                    setdata()
                }else{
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
    // Rebuilds data from pos. A pos outside 0 to 10 leaves the list empty. Unlike setdata, it runs
    // whether or not there is input, so picking a target shows rows even before anything is typed.
    fun getdata(){

        data.clear()
        when(pos){
            0->{
                data.add(namemolde(UnitsEnum.AR_KM))
                data.add(namemolde(UnitsEnum.AR_M))
                data.add(namemolde(UnitsEnum.AR_FM))
                data.add(namemolde(UnitsEnum.AR_LM))
                data.add(namemolde(UnitsEnum.AR_HM))
                data.add(namemolde(UnitsEnum.AR_CM))
                data.add(namemolde(UnitsEnum.AR_Q))
                data.add(namemolde(UnitsEnum.AR_YM))
                data.add(namemolde(UnitsEnum.AR_YL))
                data.add(namemolde(UnitsEnum.AR_YC))
            }
            1->{
                data.add(namemolde(UnitsEnum.AR_KM))
            }
            2->{
                data.add(namemolde(UnitsEnum.AR_M))
            }
            3->{
                data.add(namemolde(UnitsEnum.AR_FM))
            }
            4->{
                data.add(namemolde(UnitsEnum.AR_LM))
            }
            5->{
                data.add(namemolde(UnitsEnum.AR_HM))
            }
            6->{
                data.add(namemolde(UnitsEnum.AR_CM))
            }
            7->{
                data.add(namemolde(UnitsEnum.AR_Q))
            }
            8->{
                data.add(namemolde(UnitsEnum.AR_YM))
            }
            9->{
                data.add(namemolde(UnitsEnum.AR_YL))
            }
            10->{
                data.add(namemolde(UnitsEnum.AR_YC))
            }
        }
        adpter.notifyDataSetChanged()

    }
    // Refreshes only when there is input. The text is parsed as a Double in the current source
    // unit, and a lone "." counts as zero.
    fun setdata(){
        if(!TextUtils.isEmpty(edinput.text)) {
            adpter.setNum(edinput.text.toString().toDoubleOrNull() ?: 0.0)
            // Resending unitsenum here is how a source unit picked in the popup reaches the
            // adapter.
            adpter.setEnums(unitsenum)
            adpter.notifyDataSetChanged()
        }
    }
}
