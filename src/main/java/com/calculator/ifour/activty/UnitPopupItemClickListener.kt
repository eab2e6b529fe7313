package com.calculator.ifour.activty

import android.view.View
import android.widget.AdapterView
import kotlinx.android.synthetic.main.activity_mjdwhs.*

class UnitPopupItemClickListener(private val clickListener: UnitPopupClickListener, private val data: MutableList<String>) : AdapterView.OnItemClickListener {
    override fun onItemClick(
        parent: AdapterView<*>,
        itemView: View,
        position: Int,
        id: Long
    ) {
        if (clickListener.host.mNormalPopup != null) {
            clickListener.host.mNormalPopup!!.dismiss()
        }
        // pos must be set before getdata, which reads it and redraws the rows. setdata then pushes
        // the number only if there is input.
        clickListener.host.pos=position
        clickListener.host.getdata()
        clickListener.host.tv_mb.text = data[position]
        clickListener.host.setdata()
    }
}
