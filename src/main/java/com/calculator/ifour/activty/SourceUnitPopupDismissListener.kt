/*
 * Empty callback given to the source-unit popup, so closing it runs nothing.
 */
package com.calculator.ifour.activty

import android.widget.PopupWindow

object SourceUnitPopupDismissListener : PopupWindow.OnDismissListener{

    override fun onDismiss() {

    }
}
