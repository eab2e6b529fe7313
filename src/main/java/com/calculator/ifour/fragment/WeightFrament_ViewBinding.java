/*
 * Binds a WeightFrament's view fields to views found under a source view, and sends clicks on its
 * five image buttons to the fragment's onClick. The constructor looks up each required view by id,
 * casts it to the field's type and stores it on the target. For each clickable button it also
 * keeps the view in a private field so that unbind can detach the listener later. unbind is valid
 * only once after construction and reverses every assignment.
 */
package com.calculator.ifour.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mand.ifour.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class WeightFrament_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private WeightFrament target;

  /**
   * The qibNClickView fields keep the button views whose listeners unbind must remove, independent
   * of the target's own fields.
   */
  private View qib1ClickView;

  private View qib2ClickView;

  private View qib3ClickView;

  private View qib4ClickView;

  private View qib5ClickView;

  public WeightFrament_ViewBinding(final WeightFrament target, View source) {
    this.target = target;

    View view;
    // Butter Knife's lookup throws if the id is absent or the view has another type, using the
    // quoted description in the message, so a layout change fails here instead of later.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    view = Utils.findRequiredView(source, R.id.qib1, "field 'qib1' and method 'onClick'");
    target.qib1 = Utils.castView(view, R.id.qib1, "field 'qib1'", QMUIAlphaImageButton.class);
    qib1ClickView = view;
    // The listener captures target and forwards to its single onClick, which must tell the buttons
    // apart by the clicked view. The debouncing base class drops a second click that arrives
    // before it re-enables itself, so a fast double tap yields one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.calculator.ifour.R.id.qib2, "field 'qib2' and method 'onClick'");
    target.qib2 = Utils.castView(view, com.calculator.ifour.R.id.qib2, "field 'qib2'", QMUIAlphaImageButton.class);
    qib2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.iv = Utils.findRequiredViewAsType(source, com.calculator.ifour.R.id.iv, "field 'iv'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, com.calculator.ifour.R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, com.calculator.ifour.R.id.tv2, "field 'tv2'", TextView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, com.calculator.ifour.R.id.seekbar, "field 'seekbar'", SeekBar.class);
    view = Utils.findRequiredView(source, com.calculator.ifour.R.id.qib3, "field 'qib3' and method 'onClick'");
    target.qib3 = Utils.castView(view, com.calculator.ifour.R.id.qib3, "field 'qib3'", QMUIAlphaImageButton.class);
    qib3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.calculator.ifour.R.id.qib4, "field 'qib4' and method 'onClick'");
    target.qib4 = Utils.castView(view, com.calculator.ifour.R.id.qib4, "field 'qib4'", QMUIAlphaImageButton.class);
    qib4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.iv1 = Utils.findRequiredViewAsType(source, com.calculator.ifour.R.id.iv1, "field 'iv1'", ImageView.class);
    // tv3 is bound as an EditText, so the fragment's field must be declared with that type or the
    // cast fails.
    target.tv3 = Utils.findRequiredViewAsType(source, com.calculator.ifour.R.id.tv3, "field 'tv3'", EditText.class);
    target.tv4 = Utils.findRequiredViewAsType(source, com.calculator.ifour.R.id.tv4, "field 'tv4'", TextView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, com.calculator.ifour.R.id.iv2, "field 'iv2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.qib5, "field 'qib5' and method 'onClick'");
    target.qib5 = Utils.castView(view, R.id.qib5, "field 'qib5'", QMUIAlphaImageButton.class);
    qib5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WeightFrament target = this.target;
    // A second unbind call throws here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are nulled, so a failure partway through still
    // leaves this binding marked as cleared.
    this.target = null;

    target.topbar = null;
    target.qib1 = null;
    target.qib2 = null;
    target.iv = null;
    target.tv1 = null;
    target.tv2 = null;
    target.seekbar = null;
    target.qib3 = null;
    target.qib4 = null;
    target.iv1 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.iv2 = null;
    target.qib5 = null;

    // Removing the listeners drops the anonymous instances that capture target, so the views no
    // longer reference the fragment.
    qib1ClickView.setOnClickListener(null);
    qib1ClickView = null;
    qib2ClickView.setOnClickListener(null);
    qib2ClickView = null;
    qib3ClickView.setOnClickListener(null);
    qib3ClickView = null;
    qib4ClickView.setOnClickListener(null);
    qib4ClickView = null;
    qib5ClickView.setOnClickListener(null);
    qib5ClickView = null;
  }
}
