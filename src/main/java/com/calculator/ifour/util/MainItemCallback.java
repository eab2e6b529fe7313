/*
 * Lets the user delete a row of a MoneyItemAdapter list by swiping it to the right and confirming
 * in a dialog. There is no getMovementFlags override, so the constructor's flags apply: right
 * swipe only, no drag. Confirming removes the item at the swiped position and refreshes the whole
 * list. Pressing cancel, pressing back or tapping outside rebinds only the swiped row so it
 * returns. Each outcome then sets the same adapter on the RecyclerView again.
 */
package com.calculator.ifour.util;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.calculator.ifour.R;
import com.calculator.ifour.adapter.MoneyItemAdapter;

public class MainItemCallback extends ItemTouchHelper.SimpleCallback {
    private Context context;
    private MoneyItemAdapter adapter;
    private RecyclerView recyclerView;

    public MainItemCallback(Context context, RecyclerView recyclerView, MoneyItemAdapter adapter) {
        // With no getMovementFlags override, SimpleCallback uses these values: no drag directions
        // and a right swipe.
        super(0, ItemTouchHelper.RIGHT);
        this.context = context;
        this.adapter = adapter;
        this.recyclerView = recyclerView;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Since no drag direction is enabled, drags never start and this is not used to move
        // items.
        return false;
    }

    @Override
    public void onSwiped(final RecyclerView.ViewHolder viewHolder, int direction) {
        // The position is captured at swipe time and used later, when a dialog button is pressed.
        final int position = viewHolder.getAdapterPosition();
        if (direction == ItemTouchHelper.RIGHT) { //  删除
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(R.string.delete_item_alarm);
            builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            adapter.removeItem(position);
                            // After the removal every row is rebound, so the rows after it show
                            // their new positions.
                            adapter.notifyDataSetChanged();
                            recyclerView.setAdapter(adapter);
                        }
                    })
                    .setNegativeButton(R.string.cancle, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the swiped row is rebound, which brings it back from the offset
                            // ItemTouchHelper gave it.
                            adapter.notifyItemChanged(position);
                            recyclerView.setAdapter(adapter);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Back or a tap outside cancels too, and rebinds the swiped row the
                            // same way.
                            adapter.notifyItemChanged(position);
                            recyclerView.setAdapter(adapter);
                        }
                    }).show();

        }
    }
}
