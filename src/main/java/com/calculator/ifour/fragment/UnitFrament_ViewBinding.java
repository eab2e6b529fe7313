/*
 * Attaches the top bar field and eight click targets of a UnitFrament layout to that fragment, and
 * detaches them again. The constructor looks up each view in the inflated root and wires a
 * listener that forwards to the fragment's onClick. It keeps each clickable view in its own field,
 * which unbind later uses to remove the listeners. Binding must come before unbinding, and unbind
 * may run only once per binding.
 */
package com.calculator.ifour.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mand.ifour.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class UnitFrament_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what makes a repeated unbind throw.
   */
  private UnitFrament target;

  /**
   * Kept only so unbind can remove this view's listener. The seven view fields below follow the
   * same pattern.
   */
  private View viewCny;

  private View viewTime;

  private View viewVolume;

  private View viewArea;

  private View viewTemp;

  private View viewWeight;

  private View viewSpeed;

  private View viewLength;

  /**
   * target is final because each anonymous listener captures it.
   */
  public UnitFrament_ViewBinding(final UnitFrament target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    View view;
    // findRequiredView throws IllegalStateException naming 'onClick' when source has no view with
    // this ID, so a missing button fails at bind time.
    view = Utils.findRequiredView(source, com.calculator.ifour.R.id.cny, "method 'onClick'");
    viewCny = view;
    // ButterKnife's DebouncingOnClickListener runs doClick for the first click and ignores further
    // clicks on any such listener until the main thread processes its re-enable post. This keeps a
    // double tap from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.calculator.ifour.R.id.time, "method 'onClick'");
    viewTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.calculator.ifour.R.id.volume, "method 'onClick'");
    viewVolume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.calculator.ifour.R.id.area, "method 'onClick'");
    viewArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.calculator.ifour.R.id.temp, "method 'onClick'");
    viewTemp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.calculator.ifour.R.id.weight, "method 'onClick'");
    viewWeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.calculator.ifour.R.id.speed, "method 'onClick'");
    viewSpeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.calculator.ifour.R.id.length, "method 'onClick'");
    viewLength = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    UnitFrament target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;

    // Each listener references the fragment, so removing it releases that reference. Nulling the
    // field afterwards drops the view as well.
    viewCny.setOnClickListener(null);
    viewCny = null;
    viewTime.setOnClickListener(null);
    viewTime = null;
    viewVolume.setOnClickListener(null);
    viewVolume = null;
    viewArea.setOnClickListener(null);
    viewArea = null;
    viewTemp.setOnClickListener(null);
    viewTemp = null;
    viewWeight.setOnClickListener(null);
    viewWeight = null;
    viewSpeed.setOnClickListener(null);
    viewSpeed = null;
    viewLength.setOnClickListener(null);
    viewLength = null;
  }
}
