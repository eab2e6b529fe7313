/*
 * On view creation, init gives each list an empty ArrayList, a LinearLayoutManager, its adapter
 * and an ItemTouchHelper with its swipe callback. Nothing is loaded here, so both the book list
 * and the money list start empty.
 */
package com.calculator.ifour.fragment;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import at.markushi.ui.CircleButton;

import com.calculator.ifour.R;
import com.calculator.ifour.adapter.BookItemAdapter;
import com.calculator.ifour.adapter.MoneyItemAdapter;
import com.calculator.ifour.base.BaseFragment;
import com.calculator.ifour.util.BookItemCallback;
import com.calculator.ifour.util.MainItemCallback;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;

/**
 * Bookkeeping page: the open book's costs and earnings, and a drawer with the list of books.
 * A right swipe on a row of either list asks before deleting it.
 */
public class Tab4Fragment extends BaseFragment {
    TextView showBtn;
    TextView monthlyCost;
    TextView monthlyEarn;
    RecyclerView MoneyItemRecyclerView;
    DrawerLayout drawerLayout;
    LinearLayout bookLinearLayout;
    RecyclerView bookItemRecyclerView;
    ImageView drawerBanner;
    QMUITopBarLayout topbar;
    CircleButton addBtn;
    ImageButton addBookButton;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab4;
    }

    @Override
    protected void init() {
        topbar.setTitle("记账");
        // The adapter keeps this list and reads it for every row, so rows appear only as items are
        // added to it.
        BookItemAdapter bookItemAdapter = new BookItemAdapter(new ArrayList<>());
        // A RecyclerView lays out no rows until it has a layout manager.
        bookItemRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        bookItemRecyclerView.setAdapter(bookItemAdapter);
        // The callback gets the context, the list view and the adapter it acts on.
        // attachToRecyclerView hooks its touch handling to this list only.
        new ItemTouchHelper(new BookItemCallback(mContext, bookItemRecyclerView, bookItemAdapter)).attachToRecyclerView(bookItemRecyclerView);
        MoneyItemAdapter moneyItemAdapter = new MoneyItemAdapter(new ArrayList<>());
        MoneyItemRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        MoneyItemRecyclerView.setAdapter(moneyItemAdapter);
        // The money list gets the same setup, with MainItemCallback over its own adapter and list
        // view.
        new ItemTouchHelper(new MainItemCallback(mContext, MoneyItemRecyclerView, moneyItemAdapter)).attachToRecyclerView(MoneyItemRecyclerView);
    }
}
