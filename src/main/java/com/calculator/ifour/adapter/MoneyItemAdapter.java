/*
 * Binds each MoneyItem's date and amount text into an item_money row. Rows are removed by position
 * from the list it was given, which is not copied.
 */
package com.calculator.ifour.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calculator.ifour.R;
import com.calculator.ifour.entity.MoneyItem;

import java.util.List;

/**
 * The costs and earnings of the open account book, one row each with its date and amount.
 */
public class MoneyItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<MoneyItem> list;

    public MoneyItemAdapter(List<MoneyItem> list) {
        this.list = list;
    }

    /**
     * Position must be in range. The list shrinks first, so getItemCount already matches when
     * RecyclerView animates the removal.
     */
    public void removeItem(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The anonymous subclass is needed because ViewHolder is abstract. Views are looked up on
        // each bind rather than held by the holder.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_money, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Both ids must exist in item_money, since each findViewById result is cast and used at
        // once.
        MoneyItem item = list.get(position);
        ((TextView) holder.itemView.findViewById(R.id.iotem_date)).setText(item.getDate());
        ((TextView) holder.itemView.findViewById(R.id.tv_value)).setText(item.getMoney());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
