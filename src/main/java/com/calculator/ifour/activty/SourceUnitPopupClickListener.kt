/*
 * Opens a list popup of ten area-unit labels under the tapped view and stores it in
 * host.mNormalPopup, so the item listener can close it. A pick goes to
 * SourceUnitPopupItemClickListener with this same list. That listener maps each index to a unit,
 * so the label order here must match its when branches.
 */
package com.calculator.ifour.activty

import android.view.View
import android.widget.ArrayAdapter

import com.calculator.ifour.R
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import com.qmuiteam.qmui.widget.popup.QMUIPopups

class SourceUnitPopupClickListener(val host: MjdwhsActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val spinnerList = mutableListOf<String>()
        spinnerList.add("平方千米（k㎡）")
        spinnerList.add("平方米（㎡）")
        spinnerList.add("平方分米（d㎡）")
        spinnerList.add("平方厘米（c㎡）")
        spinnerList.add("平方毫米（m㎡）")

        spinnerList.add("亩（公亩）")
        spinnerList.add("顷（ha）")

        spinnerList.add("英亩（acre）")
        spinnerList.add("平方英里（sq.mi）")
        spinnerList.add("平方英尺（sq.ft）")
        // Builds the rows from the same spinnerList the item listener reads, so the text it copies
        // into tv_dqdw is the tapped label.
        val adapter = ArrayAdapter(host.activity, R.layout.simple_list_item, spinnerList)

        val onItemClickListener = SourceUnitPopupItemClickListener(this,spinnerList)
        // The popup is 150 dp wide and 300 dp tall. It opens below the view by preference and
        // shifts 5 dp when it must sit above.
        host.mNormalPopup = QMUIPopups.listPopup(host.activity,
                QMUIDisplayHelper.dp2px(host.activity, 150),
                QMUIDisplayHelper.dp2px(host.activity, 300),
                adapter, onItemClickListener
        )
                .animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER)
                .preferredDirection(QMUIPopup.DIRECTION_BOTTOM)
                .shadow(true)
                .offsetYIfTop(QMUIDisplayHelper.dp2px(host.activity, 5))
                .skinManager(QMUISkinManager.defaultInstance(host.activity))
                .onDismiss(SourceUnitPopupDismissListener)
                .show(v)
    }
}
