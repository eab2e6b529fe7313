/*
 * Converts an entered amount over a list of exchange rates shown in a RecyclerView, and opens
 * SettingActivity from the top bar's left button. Both buttons only set type and call showVideoAd.
 * fragmentAdClose then acts on type from a posted runnable and clears it. The adapter is created
 * with the fragment, attached once in initKotlinWidget, and given new data on each conversion.
 */
package com.calculator.ifour.fragment

import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calculator.ifour.R
import com.calculator.ifour.activty.SettingActivity
import com.calculator.ifour.ad.AdFragment
import com.calculator.ifour.adapter.ExchangeRateAdapter
import com.calculator.ifour.entity.ExchangeRateModel
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import org.jetbrains.anko.startActivity

class Tab2Frament : AdFragment() {
    /**
     * 0 opens settings, 1 converts the amount, and -1 means nothing is pending.
     */
    var type = -1
    val adapter = ExchangeRateAdapter()
    override fun initKotlinWidget() {
        requireView().findViewById<QMUITopBarLayout>(R.id.topbar).setTitle("汇率换算")
        requireView().findViewById<QMUITopBarLayout>(R.id.topbar)
            .addLeftImageButton(R.mipmap.tab_mine, R.id.qmui_topbar_item_left_back)
            .setOnClickListener {
                type = 0
                showVideoAd()
            }
        requireView().findViewById<RecyclerView>(R.id.recycler_exchange_rate).layoutManager =
            LinearLayoutManager(mActivity)
        requireView().findViewById<RecyclerView>(R.id.recycler_exchange_rate).adapter = adapter
        requireView().findViewById<QMUIAlphaImageButton>(R.id.qib5).setOnClickListener {
            // The ad is requested without checking the amount; the empty check happens after the
            // ad closes.
            type = 1
            showVideoAd()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_tab2

    override fun fragmentAdClose() {
        super.fragmentAdClose()
        requireView().findViewById<QMUITopBarLayout>(R.id.topbar).post {
            when (type) {
                0 -> {
                    requireActivity().startActivity<SettingActivity>()
                }
                1 -> {
                    QMUIKeyboardHelper.hideKeyboard(requireView().findViewById<EditText>(R.id.et_amount))
                    val amount = requireView().findViewById<EditText>(R.id.et_amount).text.toString()
                    // An empty amount shows a tip on the top bar and leaves the list as it was.
                    if (amount.isEmpty()) {
                        showNormalTip(requireView().findViewById<QMUITopBarLayout>(R.id.topbar), "请输入金额")
                    } else {
                        // Every item from ExchangeRateModel.getui() gets the same amount in jine;
                        // map is used only for that side effect, and its returned list is dropped.
                        val data = ExchangeRateModel.getui()
                        data.map {
                            it.jine = amount
                        }
                        adapter.setNewInstance(data)
                    }
                }
            }
            type = -1
        }
    }
}
