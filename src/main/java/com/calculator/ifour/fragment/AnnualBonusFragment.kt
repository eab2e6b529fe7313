/*
 * Computes annual bonus tax in one of two directions, chosen by type: type 0 turns a gross bonus
 * into its tax and net amount, and any other type turns a tax amount back into the gross bonus and
 * net amount. The calculate button checks that the field isn't empty, records the click in
 * clickType and shows a video ad. The result is computed only in fragmentAdClose, once the ad
 * closes. The bracket comes from the bonus divided by 12. calcTax applies that bracket's rate
 * minus a fixed deduction, and the reverse path tries the isInBracket checks in order, each
 * leaving its candidate gross bonus in wage.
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

class AnnualBonusFragment(type: Int = 0): AdFragment() {
    // Kept in the arguments, which the fragment manager hands to the new instance that it makes
    // with no arguments after a rotation or a process restore.
    init { arguments = Bundle().apply { putInt("type", type) } }
    /**
     * Read from the arguments on every access, so a recreated instance gets the value that init
     * stored.
     */
    private val type: Int get() = requireArguments().getInt("type")

    /**
     * Set on a calculate click. fragmentAdClose computes only when this equals type, so an ad that
     * closes while this is still -1 leaves the results unchanged, as long as type isn't -1.
     */
    private var clickType = -1
    private var wage = ""

    override fun initKotlinWidget() {

        if (type == 0) {
            requireView().findViewById<TextView>(R.id.tv_1).text = "应发年终奖 (元)"
            requireView().findViewById<MaskNumberEditText>(R.id.et_wage).hint = "请输入应发年终奖"
            requireView().findViewById<TextView>(R.id.tv_2).text = "应缴纳个税：0.00元"
        } else {
            requireView().findViewById<TextView>(R.id.tv_1).text = "缴纳个税 (元)"
            requireView().findViewById<MaskNumberEditText>(R.id.et_wage).hint = "请输入缴纳个税"
            requireView().findViewById<TextView>(R.id.tv_2).text = "应发年终奖：0.00元"
        }

        requireView().findViewById<ImageButton>(R.id.ib_calculate).setOnClickListener {
            // Blank input stops here with a toast, so neither the ad nor the calculation starts.
            if(requireView().findViewById<MaskNumberEditText>(R.id.et_wage).length() == 0) {
                ToastUtils.showLong(if (type == 0) "请输入应发年终奖" else "请输入缴纳个税")
                return@setOnClickListener
            }
            clickType = type
            showVideoAd()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_annual_bonus
    }

    override fun fragmentAdClose() {
        super.fragmentAdClose()
        // Queued on the button's view, so the result is shown on the UI thread after the ad-close
        // callback returns.
        requireView().findViewById<ImageButton>(R.id.ib_calculate).post {
            if (clickType == type) {
                // Strips the commas the masked field shows, so the amount parses as a number.
                val amount = requireView().findViewById<MaskNumberEditText>(R.id.et_wage).text.toString().replace(",", "")

                if (type == 0) {
                    // The monthly average picks the bracket. For example, 36000 / 12 = 3000 falls
                    // in the first bracket (<= 3000), so the tax is 36000 × 0.03 = 1080 and the
                    // net is 34920.
                    val cTax = BigDecimalUtil.div(amount, "12", 2)

                    val tax = calcTax(amount.toDouble(), cTax.toDouble()).toString()
                    requireView().findViewById<TextView>(R.id.tv_2).text = "应缴纳个税：${tax} 元"
                    requireView().findViewById<TextView>(R.id.tv_3).text = "实发年终奖：${BigDecimalUtil.sub(amount, tax)}元"
                } else {
                    // The checks are tried in order, and the first one that returns true leaves
                    // wage at that bracket's gross bonus. For example, a tax of 1080 gives 1080 /
                    // 0.03 = 36000, whose monthly 3000 is <= 3000, so the gross is 36000 and the
                    // net is 36000 − 1080 = 34920.
                    requireView().findViewById<TextView>(R.id.tv_2).text = if (isInBracket1(amount))
                        "应发年终奖：${wage}元"
                    else if (isInBracket2(amount))
                        "应发年终奖：${wage}元"
                    else if (isInBracket3(amount))
                        "应发年终奖：${wage}元"
                    else if (isInBracket4(amount))
                        "应发年终奖：${wage}元"
                    else if (isInBracket5(amount))
                        "应发年终奖：${wage}元"
                    else if (isInBracket6(amount))
                        "应发年终奖：${wage}元"
                    else if (isInBracket7(amount))
                        "应发年终奖：${wage}元"
                    else {
                        // No bonus is taxed this amount. wage takes the tax itself, so the net
                        // line below shows 0.00 as well instead of the last bracket's bonus.
                        wage = amount
                        "应发年终奖：0.00元"
                    }
                    requireView().findViewById<TextView>(R.id.tv_3).text = "实发年终奖：${BigDecimalUtil.sub(wage, amount)}元"
                }
            }
        }
    }

    // Each isInBracket derives the gross bonus from the tax for one bracket (stored in wage)
    // and checks whether its monthly average falls inside that bracket.
    private fun isInBracket1(tax: String): Boolean {
        wage = BigDecimalUtil.div(tax, "0.03", 2).toString()
        val cTax = BigDecimalUtil.div(wage, "12", 2)

        return cTax.toDouble() <= 3000
    }

    private fun isInBracket2(tax: String): Boolean {
        // Adding the deduction and then dividing by the rate inverts calcTax's rate × bonus −
        // deduction for this bracket.
        wage = BigDecimalUtil.div(BigDecimalUtil.add(tax, "210"), "0.10", 2).toString()
        val cTax = BigDecimalUtil.div(wage, "12", 2)

        return cTax.toDouble() > 3000 && cTax.toDouble() <= 12000
    }

    private fun isInBracket3(tax: String): Boolean {
        wage = BigDecimalUtil.div(BigDecimalUtil.add(tax, "1410"), "0.20", 2).toString()
        val cTax = BigDecimalUtil.div(wage, "12", 2)

        return cTax.toDouble() > 12000 && cTax.toDouble() <= 25000
    }

    private fun isInBracket4(tax: String): Boolean {
        wage = BigDecimalUtil.div(BigDecimalUtil.add(tax, "2660"), "0.25", 2).toString()
        val cTax = BigDecimalUtil.div(wage, "12", 2)

        return cTax.toDouble() > 25000 && cTax.toDouble() <= 35000
    }

    private fun isInBracket5(tax: String): Boolean {
        wage = BigDecimalUtil.div(BigDecimalUtil.add(tax, "4410"), "0.30", 2).toString()
        val cTax = BigDecimalUtil.div(wage, "12", 2)

        return cTax.toDouble() > 35000 && cTax.toDouble() <= 55000
    }

    private fun isInBracket6(tax: String): Boolean {
        wage = BigDecimalUtil.div(BigDecimalUtil.add(tax, "7160"), "0.35", 2).toString()
        val cTax = BigDecimalUtil.div(wage, "12", 2)

        return cTax.toDouble() > 55000 && cTax.toDouble() <= 80000
    }

    private fun isInBracket7(tax: String): Boolean {
        wage = BigDecimalUtil.div(BigDecimalUtil.add(tax, "15160"), "0.45", 2).toString()
        val cTax = BigDecimalUtil.div(wage, "12", 2)

        return cTax.toDouble() > 80000
    }

    /**
     * Applies the rate and fixed deduction of the bracket that cTax falls in. Each branch's lower
     * bound repeats what the earlier branches already excluded, and anything above 80000 takes the
     * 0.45 rate.
     */
    private fun calcTax(money: Double, cTax: Double): Double {
        return when {
            cTax <= 3000 -> BigDecimalUtil.mul(money.toString(), "0.03").toDouble()
            cTax > 3000 && cTax <= 12000 -> BigDecimalUtil.sub(BigDecimalUtil.mul(money.toString(), "0.10"), "210").toDouble()
            cTax > 12000 && cTax <= 25000 -> BigDecimalUtil.sub(BigDecimalUtil.mul(money.toString(), "0.20"), "1410").toDouble()
            cTax > 25000 && cTax <= 35000 -> BigDecimalUtil.sub(BigDecimalUtil.mul(money.toString(), "0.25"), "2660").toDouble()
            cTax > 35000 && cTax <= 55000 -> BigDecimalUtil.sub(BigDecimalUtil.mul(money.toString(), "0.30"), "4410").toDouble()
            cTax > 55000 && cTax <= 80000 -> BigDecimalUtil.sub(BigDecimalUtil.mul(money.toString(), "0.35"), "7160").toDouble()
            else -> BigDecimalUtil.sub(BigDecimalUtil.mul(money.toString(), "0.45"), "15160").toDouble()
        }
    }
}
