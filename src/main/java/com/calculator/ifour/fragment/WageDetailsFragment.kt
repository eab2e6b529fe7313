/*
 * Collects a wage, optional monthly insurance and extra deductions, and, for type 0, a payment
 * period chosen from a wheel picker, then opens the wage result screen after a video ad closes.
 * Type 0 uses monthly labels and shows the period selector; any other type uses annual labels and
 * hides it. The calculate button checks the wage, records clickType and shows the ad;
 * fragmentAdClose then reads the fields and launches the result.
 */
package com.calculator.ifour.fragment

import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.ToastUtils
import com.calculator.ifour.R
import com.calculator.ifour.activty.WageCalculatorResultActivity
import com.calculator.ifour.ad.AdFragment
import com.calculator.ifour.util.Utils

import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener

import kotlinx.android.synthetic.main.fragment_wage_details.*

class WageDetailsFragment(type: Int = 0) : AdFragment() {
    // Kept in the arguments, which the fragment manager hands to the new instance that it makes
    // with no arguments after a rotation or a process restore.
    init { arguments = Bundle().apply { putInt("type", type) } }
    private val type: Int get() = requireArguments().getInt("type")


    override fun getLayoutId(): Int {
        return R.layout.fragment_wage_details
    }

    // Zero-based index into periodList; it is sent on as periodPos + 1, so picking the third entry
    // sends 3.
    var periodPos = 0
    var periodList:List<String> = ArrayList()

    override fun initKotlinWidget() {

        tv_periods.setOnClickListener {
            val picker = OptionPicker(mActivity)
            picker.setData(periodList)
            // Reopens the picker at the last chosen entry.
            picker.setDefaultPosition(periodPos)
            picker.setOnOptionPickedListener(OnOptionPickedListener { position, item ->
                tv_periods.text = "缴纳期数：" + item
                periodPos = position
            })
            picker.show()
        }

        ib_calculate.setOnClickListener {
            // Only emptiness is checked here; commas are stripped later.
            if (et_wage.length() == 0) {
                ToastUtils.showLong("请输入应发工资")
                return@setOnClickListener
            }
            clickType = type
            showVideoAd()
        }

        // For the annual type periodList stays empty, which is harmless because tv_periods is
        // invisible.
        if (type == 0) {
            periodList = Utils.getPeriodList()
            tv_1.text = "本月工资收入(元)"
            et_wage.hint = "请输入每月工资"
            tv_periods.visibility = View.VISIBLE
        } else {
            tv_1.text = "本年度工资收入(元)"
            et_wage.hint = "请输入年度工资收入"
            tv_periods.visibility = View.INVISIBLE
        }
    }

    // Set to this fragment's type when its calculate button requested the ad
    private var clickType = -1


    override fun fragmentAdClose() {
        super.fragmentAdClose()

        ib_calculate.post {
            if (clickType == type) {
                // Commas are removed, so "12,000" becomes "12000"; empty optional fields fall back
                // to "0.00".
                val wage = et_wage.text.toString().replace(",", "")
                val monthInsurance =
                    if (et_insurance.length() == 0) "0.00" else et_insurance.text.toString()
                        .replace(",", "")
                val additionalDeducts =
                    if (et_additional.length() == 0) "0.00" else et_additional.text.toString()
                        .replace(",", "")
                // The annual type sends period 0 and the monthly type sends the one-based period.
                WageCalculatorResultActivity.startActivity(
                    mContext,
                    wage,
                    monthInsurance,
                    additionalDeducts,
                    if (type == 0) periodPos + 1 else 0
                )
            }
        }
    }
}
