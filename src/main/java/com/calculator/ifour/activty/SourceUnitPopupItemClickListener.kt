/*
 * Handles a pick in the source-unit popup. It closes the popup, shows the picked label in tv_dqdw,
 * sets host.unitsenum from the index and refreshes the rows. Indices 0 to 9 follow the label order
 * in SourceUnitPopupClickListener, and any other index leaves the unit unchanged.
 */
package com.calculator.ifour.activty

import android.view.View
import android.widget.AdapterView

import com.calculator.ifour.util.UnitConversion
import kotlinx.android.synthetic.main.activity_mjdwhs.*

class SourceUnitPopupItemClickListener(private val clickListener: SourceUnitPopupClickListener, private val data: MutableList<String>) : AdapterView.OnItemClickListener {
    override fun onItemClick(
        parent: AdapterView<*>,
        itemView: View,
        position: Int,
        id: Long
    ) {
        // Closes whichever popup was most recently stored in mNormalPopup by an open.
        if (clickListener.host.mNormalPopup != null) {
            clickListener.host.mNormalPopup!!.dismiss()
        }
        clickListener.host.tv_dqdw.text = data[position]
        when(position){

            0-> {
                clickListener.host.unitsenum = UnitConversion.UnitsEnum.AR_KM
            }
            1-> {
                clickListener.host.unitsenum = UnitConversion.UnitsEnum.AR_M
            }
            2-> {
                clickListener.host.unitsenum = UnitConversion.UnitsEnum.AR_FM
            }
            3-> {
                clickListener.host.unitsenum = UnitConversion.UnitsEnum.AR_LM
            }
            4-> {
                clickListener.host.unitsenum = UnitConversion.UnitsEnum.AR_HM
            }
            5-> {
                clickListener.host.unitsenum = UnitConversion.UnitsEnum.AR_CM
            }
            6-> {
                clickListener.host.unitsenum = UnitConversion.UnitsEnum.AR_Q
            }
            7-> {
                clickListener.host.unitsenum = UnitConversion.UnitsEnum.AR_YM
            }
            8-> {
                clickListener.host.unitsenum = UnitConversion.UnitsEnum.AR_YL
            }
            9-> {
                clickListener.host.unitsenum = UnitConversion.UnitsEnum.AR_YC
            }

        }
        // setdata pushes the new unit and number to the adapter only when there is input. getdata
        // then rebuilds the rows for the current pos and notifies again.
        clickListener.host.setdata()
        clickListener.host.getdata()
    }
}
