/*
 * Lets the user delete a row of a BookItemAdapter list by swiping it to the right and confirming
 * in a dialog. getMovementFlags reports up/down drag and right swipe, but onMove returns false, so
 * a drag never reorders the adapter. On a swipe, a dialog asks for confirmation. Confirming
 * removes the item at the swiped position. Pressing cancel, pressing back or tapping outside
 * refreshes every row so the swiped row returns. Each outcome then sets the same adapter on the
 * RecyclerView again.
 */
package com.calculator.ifour.util;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.calculator.ifour.R;
import com.calculator.ifour.adapter.BookItemAdapter;

public class BookItemCallback extends ItemTouchHelper.SimpleCallback {
    private Context context;
    private BookItemAdapter adapter;
    private RecyclerView recyclerView;

    public BookItemCallback(Context context, RecyclerView recyclerView, BookItemAdapter adapter) {
        // These defaults are not used, because getMovementFlags below supplies the flags itself.
        super(0, ItemTouchHelper.RIGHT);
        this.context = context;
        this.adapter = adapter;
        this.recyclerView = recyclerView;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int swipeFlags = ItemTouchHelper.RIGHT;
        // The drag flags let ItemTouchHelper start a drag gesture, but with onMove returning false
        // no item changes place.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }
    @Override
    public void onSwiped(final RecyclerView.ViewHolder viewHolder, int direction) {
        // The position is read when the swipe ends and then used later, when a dialog button is
        // pressed.
        final int position = viewHolder.getAdapterPosition();
        if (direction == ItemTouchHelper.RIGHT) { //  删除
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(R.string.delete_item_alarm);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            adapter.removeItem(position);
                            // Setting the adapter again makes the RecyclerView rebuild its rows
                            // from the adapter's current data after the removal.
                            recyclerView.setAdapter(adapter);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Rebinding all rows redraws the swiped row, which ItemTouchHelper
                            // left moved aside, back in its place.
                            adapter.notifyDataSetChanged();
                            recyclerView.setAdapter(adapter);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Back or a tap outside cancels too, and brings the row back the same
                            // way.
                            adapter.notifyDataSetChanged();
                            recyclerView.setAdapter(adapter);
                        }
                    }).show();

        }
    }

}
