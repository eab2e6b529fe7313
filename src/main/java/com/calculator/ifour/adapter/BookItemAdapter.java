/*
 * Shows each book's name in a one-line text row. A row can be dropped by position, and the adapter
 * reads and edits the very list it was given.
 */
package com.calculator.ifour.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calculator.ifour.R;
import com.calculator.ifour.entity.BookItem;

import java.util.List;

/**
 * The drawer's list of account books.
 */
public class BookItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<BookItem> list;

    public BookItemAdapter(List<BookItem> list) {
        this.list = list;
    }

    /**
     * Position must be within the list. Notifying only this position lets RecyclerView animate
     * that row out and shift the rows below, instead of rebinding them all.
     */
    public void removeItem(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract. The
        // layout's root must be a TextView for the cast in onBindViewHolder.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_list_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(list.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
