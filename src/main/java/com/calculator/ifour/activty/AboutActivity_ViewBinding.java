/*
 * Binds AboutActivity's top bar and version label to its layout views and releases both on unbind;
 * a missing id or wrong view type fails during construction.
 */
package com.calculator.ifour.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mand.ifour.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * With no root given, the lookups search the window's decor view.
   */
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.version = Utils.findRequiredViewAsType(source, com.calculator.ifour.R.id.version, "field 'version'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is nulled before the fields, so a repeated unbind throws "Bindings already cleared."
    // instead of passing silently.
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.version = null;
  }
}
