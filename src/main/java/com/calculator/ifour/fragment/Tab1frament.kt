/*
 * Shows a QR code for the text typed into a field, or opens SettingActivity from the top bar's
 * left button, and both actions wait behind showVideoAd. Each click stores the action it asked for
 * in type. fragmentAdClose then performs that action on a posted runnable and resets type.
 */
package com.calculator.ifour.fragment

import android.content.Intent
import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.calculator.ifour.R
import com.calculator.ifour.activty.SettingActivity
import com.calculator.ifour.ad.AdFragment
import com.king.zxing.util.CodeUtils
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout

class Tab1frament : AdFragment() {
    /**
     * 0 means make a QR code, 1 means open settings, and -1 means nothing is pending.
     */
    private var type = -1
    override fun initKotlinWidget() {
        requireView().findViewById<QMUITopBarLayout>(R.id.topbar).setTitle("二维码")
        requireView().findViewById<QMUITopBarLayout>(R.id.topbar)
            .addLeftImageButton(R.mipmap.tab_mine, R.id.qmui_topbar_item_left_back)
            .setOnClickListener {
                type = 1
                showVideoAd()
            }
        requireView().findViewById<QMUIAlphaImageButton>(R.id.qib1).setOnClickListener {
            val content =
                requireView().findViewById<EditText>(R.id.tv_calc)
            // Empty text is refused before any ad is requested, so type stays unchanged.
            if (TextUtils.isEmpty(content.text)) {
                Toast.makeText(requireActivity(), "内容不能为空", Toast.LENGTH_SHORT).show()
            } else {
                type = 0
                showVideoAd()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_tab1

    override fun fragmentAdClose() {
        super.fragmentAdClose()
        requireView().findViewById<QMUITopBarLayout>(R.id.topbar).post {
            when (type) {
                0 -> {
                    // The text is read again when the ad closes and passed to
                    // CodeUtils.createQRCode with 800 and colorPrimary.
                    requireView().findViewById<ImageView>(R.id.iv_waiting_connection)
                        .setImageBitmap(
                            CodeUtils.createQRCode(
                                requireView().findViewById<EditText>(R.id.tv_calc).text.toString(),
                                800,
                                ContextCompat.getColor(mActivity, R.color.colorPrimary)
                            )
                        )
                }
                1 -> {
                    startActivity(Intent(mActivity, SettingActivity::class.java))
                }
            }
            // Reset after either branch, so a later close with no new click does nothing.
            type = -1
        }
    }
}
