/*
 * Connects the views of a Tab4Fragment layout to that fragment's fields and later releases them.
 * The constructor runs once with the fragment and its inflated root view and fills eleven fields.
 * unbind clears the same eleven fields and may be called only once.
 */
package com.calculator.ifour.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import at.markushi.ui.CircleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calculator.ifour.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class Tab4Fragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. unbind sets it to null, and that null also marks the
   * bindings as cleared.
   */
  private Tab4Fragment target;

  public Tab4Fragment_ViewBinding(Tab4Fragment target, View source) {
    this.target = target;

    // Each lookup searches source by resource ID and casts the view to the given class.
    // ButterKnife's Utils throws IllegalStateException naming the quoted field when the view is
    // absent or of the wrong type, so a layout lacking any of these IDs fails here instead of
    // leaving a null field.
    target.showBtn = Utils.findRequiredViewAsType(source, R.id.show_money_button, "field 'showBtn'", TextView.class);
    target.monthlyCost = Utils.findRequiredViewAsType(source, R.id.monthly_cost_money, "field 'monthlyCost'", TextView.class);
    target.monthlyEarn = Utils.findRequiredViewAsType(source, R.id.monthly_earn_money, "field 'monthlyEarn'", TextView.class);
    target.MoneyItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.in_and_out_items, "field 'MoneyItemRecyclerView'", RecyclerView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_of_books, "field 'drawerLayout'", DrawerLayout.class);
    target.bookLinearLayout = Utils.findRequiredViewAsType(source, R.id.left_drawer, "field 'bookLinearLayout'", LinearLayout.class);
    target.bookItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.book_list, "field 'bookItemRecyclerView'", RecyclerView.class);
    target.drawerBanner = Utils.findRequiredViewAsType(source, R.id.drawer_banner, "field 'drawerBanner'", ImageView.class);
    target.topbar = Utils.findRequiredViewAsType(source, com.mand.ifour.R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.addBtn = Utils.findRequiredViewAsType(source, R.id.add_button, "field 'addBtn'", CircleButton.class);
    target.addBookButton = Utils.findRequiredViewAsType(source, R.id.add_book_button, "field 'addBookButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    Tab4Fragment target = this.target;
    // Reading and clearing this.target before touching the fields makes a second unbind call throw
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the fragment outlive its view hierarchy without holding
    // those views. The fields stay null until the fragment is bound again.
    target.showBtn = null;
    target.monthlyCost = null;
    target.monthlyEarn = null;
    target.MoneyItemRecyclerView = null;
    target.drawerLayout = null;
    target.bookLinearLayout = null;
    target.bookItemRecyclerView = null;
    target.drawerBanner = null;
    target.topbar = null;
    target.addBtn = null;
    target.addBookButton = null;
  }
}
