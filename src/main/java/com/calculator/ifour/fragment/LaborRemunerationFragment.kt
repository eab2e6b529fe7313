/*
 * Computes income tax on labor remuneration in one of two directions chosen by type: 0 takes a
 * gross amount and shows the tax and net pay, and any other value takes a tax amount and works
 * back to the gross. initKotlinWidget sets the labels for that direction and wires the calculate
 * button, which only records clickType and calls showVideoAd. The arithmetic itself runs later, in
 * fragmentAdClose, and only when clickType matches type. The forward direction keeps amounts as
 * strings passed through BigDecimalUtil, while the reverse direction divides Doubles.
 */
package com.calculator.ifour.fragment

import android.os.Bundle
import android.widget.ImageButton
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.calculator.ifour.R
import com.calculator.ifour.ad.AdFragment
import com.calculator.ifour.util.BigDecimalUtil
import me.dkzwm.widget.fet.MaskNumberEditText

/**
 * 劳务报酬计算
 */
class LaborRemunerationFragment(type: Int = 0) : AdFragment() {
    // Kept in the arguments, which the fragment manager hands to the new instance that it makes
    // with no arguments after a rotation or a process restore.
    init { arguments = Bundle().apply { putInt("type", type) } }
    private val type: Int get() = requireArguments().getInt("type")
    /**
     * Stays -1 until the button is clicked with input, so fragmentAdClose shows nothing before
     * that; it is not cleared after a calculation.
     */
    private var clickType: Int = -1
    override fun initKotlinWidget() {
//        type: 0-正向计算,1逆向计算
        if (type == 0) {
            requireView().findViewById<TextView>(R.id.tv_1).text = "劳务报酬 (元)"
            requireView().findViewById<MaskNumberEditText>(R.id.et_wage).hint = "请输入劳务报酬"
            requireView().findViewById<TextView>(R.id.tv_2).text = "应缴纳个税：0.00元"
        } else {
            requireView().findViewById<TextView>(R.id.tv_1).text = "缴纳个税 (元)"
            requireView().findViewById<MaskNumberEditText>(R.id.et_wage).hint = "请输入缴纳个税"
            requireView().findViewById<TextView>(R.id.tv_2).text = "应发劳务报酬：0.00元"
        }
        requireView().findViewById<ImageButton>(R.id.ib_calculate).setOnClickListener {
            // Only emptiness is checked here; the number is parsed after the ad, in
            // fragmentAdClose.
            if (requireView().findViewById<MaskNumberEditText>(R.id.et_wage).length() != 0) {
                clickType = type
                showVideoAd()
            } else {
                ToastUtils.showLong(if (type == 0) "请输入劳务报酬" else "请输入缴纳个税")
            }
        }
    }

    override fun fragmentAdClose() {
        super.fragmentAdClose()
        // The result is written from a runnable posted to the button, so it runs afterwards on the
        // UI thread rather than inside the close callback.
        requireView().findViewById<ImageButton>(R.id.ib_calculate).post {
            if (clickType == type) {
                if (type == 0) {
                    val wage: String =
                        requireView().findViewById<MaskNumberEditText>(R.id.et_wage).text.toString()
                            .replace(",", "")
                    // Up to 800 no tax is due, and the net pay shown is the entered amount
                    // unchanged.
                    if (wage.toDouble() <= 800.00) {
                        requireView().findViewById<TextView>(R.id.tv_2).text = "应缴纳个税：0.00元"
                        requireView().findViewById<TextView>(R.id.tv_3).text = "实发劳务报酬：$wage 元"
                    } else if (wage.toDouble() > 800.00 && wage.toDouble() <= 4000) {
                        // Between 800 and 4000 the deduction is a flat 800: 3000 gives (3000 −
                        // 800) × 0.2 = 440 tax and 2560 net.
                        val tax: String = BigDecimalUtil.mul(BigDecimalUtil.sub(wage, "800"), "0.2")
                        requireView().findViewById<TextView>(R.id.tv_2).text = "应缴纳个税：$tax 元"
                        requireView().findViewById<TextView>(R.id.tv_3).text =
                            "实发劳务报酬：${BigDecimalUtil.sub(wage, tax)} 元"
                    } else if (wage.toDouble() > 4000) {
                        // Above 4000 the deduction is 20%, so the taxable base is 80% of the
                        // gross.
                        val taxable: String = BigDecimalUtil.mul(wage, "0.8")
                        val result: String
                        // Each bracket subtracts a fixed deduction: 10000 gross gives 8000 × 0.2 =
                        // 1600, 30000 gives 24000 × 0.3 − 2000 = 5200, and 100000 gives 80000 ×
                        // 0.4 − 7000 = 25000.
                        if (taxable.toDouble() <= 20000.00) {
                            //20%
                            result = BigDecimalUtil.mul(taxable, "0.2")
                        } else if (taxable.toDouble() > 20000.00 && taxable.toDouble() <= 50000) {
                            //30%
                            result = BigDecimalUtil.sub(BigDecimalUtil.mul(taxable, "0.3"), "2000")
                        } else if (taxable.toDouble() > 50000.00) {
                            //40%
                            result = BigDecimalUtil.sub(BigDecimalUtil.mul(taxable, "0.4"), "7000")
                        } else {
                            result = BigDecimalUtil.mul(taxable, "0.2")
                        }
                        requireView().findViewById<TextView>(R.id.tv_2).text = "应缴纳个税：$result 元"
                        requireView().findViewById<TextView>(R.id.tv_3).text =
                            "实发劳务报酬：${BigDecimalUtil.sub(wage, result)} 元"
                    }
                } else {
                    // Here the field holds the tax, and each branch inverts one forward bracket;
                    // the cut points 640, 4000 and 13000 are the taxes at gross 4000, 25000 and
                    // 62500, so the branches meet where the forward ones do.
                    val wage: String =
                        requireView().findViewById<MaskNumberEditText>(R.id.et_wage).text.toString()
                            .replace(",", "")
                    if (wage.toDouble() > 0) {
                        if (wage.toDouble() <= 640.00) {
                            // Inverts tax = (gross − 800) × 0.2: a tax of 320 gives (320 + 160) /
                            // 0.2 = 2400 gross.
                            val result = (wage.toDouble() + 160) / 0.2
                            requireView().findViewById<TextView>(R.id.tv_2).text =
                                "应发劳务报酬：$result 元"
                            // The net pay is gross minus tax, with the Double converted to a
                            // string for BigDecimalUtil.
                            requireView().findViewById<TextView>(R.id.tv_3).text =
                                "实发劳务报酬：${
                                    BigDecimalUtil.sub(
                                        result.toString(),
                                        wage
                                    )
                                }元"
                        } else if (wage.toDouble() > 640.00 && wage.toDouble() <= 4000) {
                            // Inverts tax = gross × 0.8 × 0.2: a tax of 1000 gives 6250 in exact
                            // arithmetic, shown with Double's own formatting.
                            val result = wage.toDouble() / 0.8 / 0.2
                            requireView().findViewById<TextView>(R.id.tv_2).text =
                                "应发劳务报酬：$result 元"
                            requireView().findViewById<TextView>(R.id.tv_3).text =
                                "实发劳务报酬：${
                                    BigDecimalUtil.sub(
                                        result.toString(),
                                        wage
                                    )
                                }元"
                        } else if (wage.toDouble() > 4000 && wage.toDouble() <= 13000) {
                            // Inverts the 30% bracket: a tax of 5000 gives (5000 + 2000) / 0.8 /
                            // 0.3, about 29166.67.
                            val result = (wage.toDouble() + 2000) / 0.8 / 0.3
                            requireView().findViewById<TextView>(R.id.tv_2).text =
                                "应发劳务报酬：$result 元"
                            requireView().findViewById<TextView>(R.id.tv_3).text =
                                "实发劳务报酬：${
                                    BigDecimalUtil.sub(
                                        result.toString(),
                                        wage
                                    )
                                }元"
                        } else {
                            val result = (wage.toDouble() + 7000) / 0.8 / 0.4
                            requireView().findViewById<TextView>(R.id.tv_2).text =
                                "应发劳务报酬：$result 元"
                            requireView().findViewById<TextView>(R.id.tv_3).text =
                                "实发劳务报酬：${
                                    BigDecimalUtil.sub(
                                        result.toString(),
                                        wage
                                    )
                                }元"
                        }
                    } else {
                        // Zero or negative tax stops here with a message and leaves the previous
                        // result on screen.
                        ToastUtils.showLong("缴纳个税应该大于0")
                    }
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_labor_remuneration
}
