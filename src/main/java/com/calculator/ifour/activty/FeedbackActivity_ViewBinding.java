/*
 * Binds FeedbackActivity's top bar and two text fields, and routes taps on the submit button to
 * onViewClick. unbind clears the fields and detaches the click listener.
 */
package com.calculator.ifour.activty;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mand.ifour.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Kept so that unbind can remove the listener set on the submit button.
   */
  private View submitButtonView;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, com.calculator.ifour.R.id.etContent, "field 'etContent'", EditText.class);
    target.etphonenum = Utils.findRequiredViewAsType(source, com.calculator.ifour.R.id.etphonenum, "field 'etphonenum'", EditText.class);
    submitButtonView = Utils.findRequiredView(source, com.calculator.ifour.R.id.btnSubmit, "method 'onViewClick'");
    // ButterKnife's debouncing listener ignores extra taps that arrive before the previous click
    // has been handled, so a quick double tap submits once.
    submitButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared first, so a second unbind throws rather than repeating the work.
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.etContent = null;
    target.etphonenum = null;

    // Removing the listener drops the listener's reference to the activity, and then the view
    // reference itself is released.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
