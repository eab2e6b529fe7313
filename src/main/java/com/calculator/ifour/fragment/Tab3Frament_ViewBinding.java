/*
 * Fills Tab3Frament's topbar and start fields from a root view, and nulls them on unbind. No
 * listeners are set here, since the fragment attaches its own start listener in init.
 */
package com.calculator.ifour.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mand.ifour.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class Tab3Frament_ViewBinding implements Unbinder {
  private Tab3Frament target;

  public Tab3Frament_ViewBinding(Tab3Frament target, View source) {
    this.target = target;

    // Throws if either id is missing or its view has the wrong type, naming the field in the
    // message.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.start = Utils.findRequiredViewAsType(source, com.calculator.ifour.R.id.start, "field 'start'", ImageView.class);
  }

  @Override
  public void unbind() {
    Tab3Frament target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.start = null;
  }
}
