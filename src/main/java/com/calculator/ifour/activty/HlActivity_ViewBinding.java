/*
 * Binds HlActivity's list, topbar and et_put fields to views found by id, and clears them again in
 * unbind.
 */
package com.calculator.ifour.activty;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calculator.ifour.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class HlActivity_ViewBinding implements Unbinder {
  private HlActivity target;

  /**
   * Looks the views up from the window's decor view; each findRequiredViewAsType call throws when
   * an id is absent or the view has another type.
   */
  public HlActivity_ViewBinding(HlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HlActivity_ViewBinding(HlActivity target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.topbar = Utils.findRequiredViewAsType(source, com.mand.ifour.R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.et_put = Utils.findRequiredViewAsType(source, R.id.et_put, "field 'et_put'", EditText.class);
  }

  /**
   * A second call throws, since target is set to null on the first.
   */
  @Override
  public void unbind() {
    HlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.topbar = null;
    target.et_put = null;
  }
}
