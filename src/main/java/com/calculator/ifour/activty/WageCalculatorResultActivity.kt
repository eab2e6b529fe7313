/*
 * Shows a personal income tax result from wage, social insurance and extra-deduction figures
 * passed as intent extras. For period 0 the wage is a yearly total, the monthly figures are scaled
 * by 12, and tax comes from one bracket lookup. For other periods tax is built month by month on
 * cumulative income. In that monthly path the fields are shared state: computeAllTax records tax
 * for months 1 to period-1 into mTax, then computeSalary taxes the final month, so each month's
 * tax is cumulative tax minus mTax.
 */
package com.calculator.ifour.activty

import android.content.Context
import android.view.View
import com.calculator.ifour.R
import com.calculator.ifour.ad.AdActivity
import com.calculator.ifour.util.BigDecimalUtil
import kotlinx.android.synthetic.main.activity_wage_calculator_result.*
import org.jetbrains.anko.startActivity

class WageCalculatorResultActivity : AdActivity() {

    private var mTimes: Int = 0
    private var mUnitMoney: Double = 0.0

    private var mTax: Double = 0.0
    private var mSumMoney: Double = 0.0
    private var mSocialFee: Double = 0.0
    private var mAdditional: Double = 0.0
    private var mStartTimes: Int = 1

    companion object {
        /**
         * Does nothing when context is null; the extra keys must match those read in
         * showResultFromIntent.
         */
        fun startActivity(context: Context?, wage: String, insurance: String, additional: String, period: Int) {
            context?.apply {
                startActivity<WageCalculatorResultActivity>("wage" to wage, "insurance" to insurance, "additional" to additional, "period" to period)
            }
        }
    }


    override fun getContentViewId(): Int {
        return R.layout.activity_wage_calculator_result
    }

    override fun init() {
        topBar.addLeftBackImageButton().setOnClickListener {
            onBackPressed()
        }
        topBar.setTitle("计算结果")

        showResultFromIntent()
    }

    private fun showResultFromIntent() {

        val wage = intent.getStringExtra("wage") ?: "0.00"
        val insurance = intent.getStringExtra("insurance") ?: "0.00"
        val additional = intent.getStringExtra("additional") ?: "0.00"

        val period = intent.getIntExtra("period", 1)

        if (period == 0) {
            tv_title_1.text = "累积应缴纳个税"
            tv_title_2.text = "年度收入构成"
            tv_1.text = wage
            ll_layout_1.visibility = if (insurance.toDouble() > 0) View.VISIBLE else View.GONE
            ll_layout_2.visibility = if (additional.toDouble() > 0) View.VISIBLE else View.GONE
            // The tax line reads these products back from tv_3 and tv_4, so the shown figures and
            // the computed tax use the same numbers.
            tv_3.text = BigDecimalUtil.mul(insurance, "12", 2)
            tv_4.text = BigDecimalUtil.mul(additional, "12", 2)

            // 应发工资-社保-附加扣除-60000
            val cTax = wage.toDouble() - tv_3.text.toString().toDouble() - tv_4.text.toString().toDouble() - 60000

            // Yearly taxable amount after the 60000 allowance; zero or below means no tax, and net
            // pay is the wage less yearly insurance.
            if (cTax <= 0) {
                tv_tax.text = "￥0.00"
                tv_2.text = "0.00"
                tv_5.text = (wage.toDouble() - tv_3.text.toString().toDouble()).toString()
            } else {
                // mTax is still 0 here, so the bracket result is the full yearly tax.
                val result = computeBracketTax(cTax)
                tv_tax.text = "￥$result"
                tv_2.text = result.toString()
                tv_5.text = (wage.toDouble() - result - tv_3.text.toString().toDouble()).toString()
            }

        } else
            computeSalary(wage.toDouble(), insurance.toDouble(), additional.toDouble(), period)
    }

    /**
     * 计算工资
     * @param cMoney 每月总工资
     * @param cSocialFee 每月保险费
     * @param cTimes 共计月数
     */
    fun computeSalary(cMoney: Double, cSocialFee: Double, additional: Double, cTimes: Int) {
        mTimes = cTimes
        mUnitMoney = cMoney
        mSocialFee = cSocialFee
        mAdditional = additional

        // Called only for its effect on mTax; with period 3 it records months 1 and 2 first.
        computeAllTax()
        val notRealMoney = mTimes * (mUnitMoney - 5000 - cSocialFee - additional)
        // Example: wage 15000, insurance 2000, no extra, period 3: month 1 taxes 8000 to 240,
        // month 2 taxes 16000 to 480-240=240, and here 24000 gives 720-480=240, so net pay shows
        // 15000-240-2000=12760.
        val result = computeTax(if (notRealMoney < 0) 0.0 else notRealMoney)

        tv_tax.text = "￥$result"
        tv_1.text = cMoney.toString()
        tv_2.text = result.toString()

        ll_layout_1.visibility = if (cSocialFee > 0) View.VISIBLE else View.GONE
        ll_layout_2.visibility = if (additional > 0) View.VISIBLE else View.GONE
        tv_3.text = cSocialFee.toString()
        tv_4.text = additional.toString()
        tv_5.text = (cMoney - result - cSocialFee).toString()
    }

    /**
     * 逐月累计计算之前各月的个人所得税
     * @return 累计已缴纳的个人所得税
     */
    private fun computeAllTax(): Double {
        // Recursion stops once mStartTimes reaches mTimes; a period of 1 records nothing.
        if (mStartTimes == mTimes)
            return mTax

        val tax = mStartTimes * (mUnitMoney - 5000 - mSocialFee - mAdditional)
        val result = computeTax(if (tax < 0) 0.0 else tax)
        println("第$mStartTimes" + "个月税额：$result")
        mStartTimes++
        return computeAllTax()
    }

    /**
     * 计算每月应缴税额以及每月实发工资
     * @param cTax 每个月总收入-5000-社保费
     */
    private fun computeTax(cTax: Double): Double {
        // Adding the result to mTax makes later calls subtract everything already charged.
        return computeBracketTax(cTax).also {
            mTax += it
            mSumMoney += (mUnitMoney - it)
        }
    }

    /**
     * 以不同的收入分类计算
     * @param cTax 每个月总收入-5000-社保费
     */
    private fun computeBracketTax(cTax: Double): Double {
        // The subtracted constants keep tax continuous at each boundary, e.g. 36000 gives 1080
        // under both the 3% and 10% rules.
        val result = when {
            cTax <= 36000 -> cTax * 0.03
            cTax > 36000 && cTax <= 144000 -> cTax * 0.1 - 2520
            cTax > 144000 && cTax <= 300000 -> cTax * 0.2 - 16920
            cTax > 300000 && cTax <= 420000 -> cTax * 0.25 - 31920
            cTax > 420000 && cTax <= 660000 -> cTax * 0.3 - 52920
            cTax > 660000 && cTax <= 960000 -> cTax * 0.35 - 85920
            else -> cTax * 0.45 - 181920
        }

        // Returns only the part not yet in mTax, e.g. cumulative 40000 with 600 recorded gives
        // 4000-2520-600=880.
        return result - mTax
    }
}
