/*
 * Fills WeightActivity's eight view fields and wires its two click targets to onClick, then undoes
 * both in unbind. Every lookup runs against one root view. The constructor throws on the first id
 * that is missing or of the wrong type. unbind may run once; it nulls the activity's fields and
 * the held views. Ids come from two R classes: com.mand.ifour.R is imported, and
 * com.calculator.ifour.R is written out in full.
 */
package com.calculator.ifour.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mand.ifour.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class WeightActivity_ViewBinding implements Unbinder {
  private WeightActivity target;

  private View rightView;

  private View qib5View;

  public WeightActivity_ViewBinding(WeightActivity target) {
    // With no explicit root, lookups search the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WeightActivity_ViewBinding(final WeightActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also casts to the given class. A view of the wrong type fails here,
    // with the field name in the message, rather than later as a ClassCastException.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.sex = Utils.findRequiredViewAsType(source, com.calculator.ifour.R.id.sex, "field 'sex'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, com.calculator.ifour.R.id.ll, "field 'll'", LinearLayout.class);
    target.height = Utils.findRequiredViewAsType(source, com.calculator.ifour.R.id.height, "field 'height'", EditText.class);
    target.weight = Utils.findRequiredViewAsType(source, com.calculator.ifour.R.id.weight, "field 'weight'", EditText.class);
    target.result = Utils.findRequiredViewAsType(source, com.calculator.ifour.R.id.result, "field 'result'", TextView.class);
    target.man = Utils.findRequiredViewAsType(source, com.calculator.ifour.R.id.man, "field 'man'", QMUIAlphaTextView.class);
    target.lady = Utils.findRequiredViewAsType(source, com.calculator.ifour.R.id.lady, "field 'lady'", QMUIAlphaTextView.class);
    view = Utils.findRequiredView(source, com.calculator.ifour.R.id.right, "method 'onClick'");
    rightView = view;
    // Both click targets forward to the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qib5, "method 'onClick'");
    qib5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the field be cleared first while the old activity can still be reached
    // to null its views.
    WeightActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.sex = null;
    target.ll = null;
    target.height = null;
    target.weight = null;
    target.result = null;
    target.man = null;
    target.lady = null;

    rightView.setOnClickListener(null);
    rightView = null;
    qib5View.setOnClickListener(null);
    qib5View = null;
  }
}
