/*
 * Empty callback given to the target-unit popup, so closing it triggers nothing.
 */
package com.calculator.ifour.activty

import android.widget.PopupWindow

object UnitPopupDismissListener : PopupWindow.OnDismissListener{
    override fun onDismiss() {

    }

}
