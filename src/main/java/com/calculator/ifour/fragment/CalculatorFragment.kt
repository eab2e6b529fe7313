/*
 * A calculator screen that takes one binary operation at a time. Digit and dot buttons build the
 * expression as text in tv_calc. Each operator button first calls calc() to fold any pending
 * expression into a single number, then appends its own symbol, so the text normally holds one
 * operator after a number that may carry a leading minus. calc() and dot() find the operator by
 * checking ÷, ×, an inner minus and + in that order, and both show an error tip if anything
 * throws. When an ad closes, the value of type decides whether the settings screen opens.
 */
package com.calculator.ifour.fragment

import android.view.View
import com.calculator.ifour.R
import com.calculator.ifour.activty.SettingActivity
import com.calculator.ifour.ad.AdFragment
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import kotlinx.android.synthetic.main.fragment_calculator.*
import org.jetbrains.anko.startActivity

/**
 * 计算器Fragment
 */
class CalculatorFragment : AdFragment(), View.OnClickListener {

    /**
     * Only 0 has an effect here: fragmentAdClose opens SettingActivity when type is 0, then resets
     * it to -1.
     */
    var type = -1

    override fun initKotlinWidget() {
        topbar.setTitle("计算器")

        qit_calc_c.setOnClickListener(this)
        qib_calc_delete.setOnClickListener(this)
        qit_calc_0.setOnClickListener(this)
        qit_calc_1.setOnClickListener(this)
        qit_calc_2.setOnClickListener(this)
        qit_calc_3.setOnClickListener(this)
        qit_calc_4.setOnClickListener(this)
        qit_calc_5.setOnClickListener(this)
        qit_calc_6.setOnClickListener(this)
        qit_calc_7.setOnClickListener(this)
        qit_calc_8.setOnClickListener(this)
        qit_calc_9.setOnClickListener(this)
        qit_calc_0.setOnClickListener(this)
        qit_calc_dot.setOnClickListener(this)
        qit_calc_per_cent.setOnClickListener(this)
        qit_calc_divide.setOnClickListener(this)
        qit_calc_multiply.setOnClickListener(this)
        qit_calc_reduce.setOnClickListener(this)
        qit_calc_add.setOnClickListener(this)
        qit_calc_equal.setOnClickListener(this)
    }

    override fun fragmentAdClose() {
        super.fragmentAdClose()
        // Posting to topbar runs the check later on the UI thread, after the ad's close callback
        // has returned, and the reset to -1 keeps a later ad close from opening settings again.
        topbar.post {
            if (type == 0) {
                requireActivity().startActivity<SettingActivity>()
            }
            type = -1
        }
    }

    /**
     * 输入小数点
     */
    private fun dot() {
        // An empty display starts as "0." so the number always shows a leading digit.
        if (tv_calc.length() == 0) {
            tv_calc.text = "0."
            return
        }
        try {
            var text = tv_calc.text.toString()
            // The first operator found decides which operand is checked, and each operand may hold
            // at most one dot. For example, "12+3" becomes "12+3.", while "12+3." stays the same.
            when {
                text.contains("÷") -> {
                    // A dot typed right after an operator is ignored, so "12+" stays "12+".
                    if (!text.endsWith("÷")) {
                        if (!text.split("÷")[1].contains(".")) {
                            tv_calc.append(".")
                        }
                    }
                }
                text.contains("×") -> {
                    if (!text.endsWith("×")) {
                        if (!text.split("×")[1].contains(".")) {
                            tv_calc.append(".")
                        }
                    }
                }
                // A minus at the start is the sign of an earlier result, not an operator.
                text.lastIndexOf("-") > 0 -> {
                    if (!text.endsWith("-")) {
                        // The text after the last minus is checked because a leading minus sign
                        // would add an extra part. For "-3-2" that text is "2".
                        if (!text.substringAfterLast("-").contains(".")) {
                            tv_calc.append(".")
                        }
                    }
                }
                text.contains("+") -> {
                    if (!text.endsWith("+")) {
                        if (!text.split("+")[1].contains(".")) {
                            tv_calc.append(".")
                        }
                    }
                }
                else -> {
                    // With no operator, the whole text is one number, so one dot is allowed in it.
                    if (!text.contains(".")) {
                        tv_calc.append(".")
                    }
                }
            }
        } catch (e: Exception) {
            showErrorTip(topbar, "操作异常")
        }
    }

    /**
     * 开始运算
     */
    private fun calc() {
        // Empty text has nothing to evaluate and is left as it is.
        if (tv_calc.length() == 0) {
            return
        }
        try {
            var text = tv_calc.text.toString()
            when {
                text.contains("÷") -> {
                    // A trailing operator with no right operand is dropped, so "12÷" becomes "12".
                    if (text.endsWith("÷")) {
                        tv_calc.text = text.replace("÷", "")
                    } else {
                        // This uses Float arithmetic, so "7÷2" gives "3.5", "6÷3" gives "2.0", and
                        // a divisor of 0 gives "Infinity" rather than an exception.
                        tv_calc.text = (text.split("÷")[0].toFloat() / text.split("÷")[1].toFloat()).toString()
                    }
                }
                text.contains("×") -> {
                    if (text.endsWith("×")) {
                        tv_calc.text = text.replace("×", "")
                    } else {
                        // For example, "2.5×4" gives "10.0".
                        tv_calc.text = (text.split("×")[0].toFloat() * text.split("×")[1].toFloat()).toString()
                    }
                }
                // The operator is the last minus after the first character, so "-3.0-2" gives -5.0.
                text.lastIndexOf("-") > 0 -> {
                    if (text.endsWith("-")) {
                        // Only the last minus is removed, which keeps a leading sign, so "-3-"
                        // becomes "-3".
                        tv_calc.text = text.removeSuffix("-")
                    } else {
                        tv_calc.text = (text.substringBeforeLast("-").toFloat() - text.substringAfterLast("-").toFloat()).toString()
                    }
                }
                text.contains("+") -> {
                    if (text.endsWith("+")) {
                        tv_calc.text = text.replace("+", "")
                    } else {
                        // For example, "1+2" gives "3.0". Text with no operator, such as "5" or
                        // "-5", matches no branch and stays unchanged.
                        tv_calc.text = (text.split("+")[0].toFloat() + text.split("+")[1].toFloat()).toString()
                    }
                }
            }
        } catch (e: Exception) {
            // toFloat throws when an operand is not a number, such as a lone ".", and the text is
            // then left unchanged.
            showErrorTip(topbar, "操作异常")
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            qit_calc_c -> {
                tv_calc.text = ""
            }
            qib_calc_delete -> {
                // 退格符
                if (tv_calc.length() > 1) {
                    // Backspace removes only the last character, and removing the final one leaves
                    // the text empty.
                    tv_calc.text = tv_calc.text.subSequence(0, tv_calc.length() - 1)
                } else {
                    tv_calc.text = ""
                }
            }
            qit_calc_0, qit_calc_1, qit_calc_2, qit_calc_3, qit_calc_4, qit_calc_5, qit_calc_6,
            qit_calc_7, qit_calc_8, qit_calc_9, qit_calc_0 -> {
                // The digit appended is the button's own label, so its value comes from the layout
                // text.
                tv_calc.append((v as QMUIAlphaTextView).text.toString())
            }
            qit_calc_dot -> {
                dot()
            }
            qit_calc_per_cent -> {
                if (tv_calc.length() > 0) {
                    // Any pending expression is folded first, then the result is divided by 100.
                    // For example, "50+30" gives 80, which shows as "0.8". Text that is still no
                    // number, when calc() failed, stays as it is.
                    calc()
                    val text = tv_calc.text.toString()
                    text.toFloatOrNull()?.let { tv_calc.text = (it / 100.00F).toString() }
                }
            }
            qit_calc_divide -> {
                // 除
                if (tv_calc.length() > 0) {
                    // The pending expression is folded before the operator is added, so "2+3"
                    // followed by ÷ becomes "5.0÷".
                    calc()
                    tv_calc.append("÷")
                }
            }
            qit_calc_multiply -> {
                // 乘
                if (tv_calc.length() > 0) {
                    calc()
                    tv_calc.append("×")
                }
            }
            qit_calc_reduce -> {
                // 减
                if (tv_calc.length() > 0) {
                    calc()
                    // Operators need non-empty text, so a minus at the start can only come from an
                    // earlier negative result, which is why calc() and dot() skip index 0.
                    tv_calc.append("-")
                }
            }
            qit_calc_add -> {
                // 加
                if (tv_calc.length() > 0) {
                    calc()
                    tv_calc.append("+")
                }
            }
            qit_calc_equal -> {
                // 等于
                calc()
            }
        }
    }

    override fun getLayoutId() = R.layout.fragment_calculator
}
