/*
 * Each bind converts num from the unit in enums into the row's own unit through
 * UnitConversion.convert. It stores the result on the row's item, then shows it. All rows share
 * enums and num.
 */
package com.calculator.ifour.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calculator.ifour.R;
import com.calculator.ifour.entity.namemolde;
import com.calculator.ifour.util.UnitConversion;

import java.util.List;

/**
 * Rows of a converter: each shows its target unit and num, typed in enums, converted into it.
 */
public class MeasuringAdapetr extends RecyclerView.Adapter<MeasuringAdapetr.ViewHolder> {

    private final List<namemolde> data;
    /**
     * Must be set before the first bind, since convert reads the factor of this unit.
     */
    private UnitConversion.UnitsEnum enums;
    private double num;

    public MeasuringAdapetr(List<namemolde> data) {
        this.data = data;
    }

    public UnitConversion.UnitsEnum getEnums() {
        return enums;
    }

    /**
     * The setters do not refresh any rows. A new unit or number shows only when rows are bound
     * again.
     */
    public void setEnums(UnitConversion.UnitsEnum enums) {
        this.enums = enums;
    }

    public double getNum() {
        return num;
    }

    public void setNum(double num) {
        this.num = num;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_measuring, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        namemolde item = data.get(position);
        // The result is also kept on the item, so its bm holds the value last shown for that row.
        item.setBm(UnitConversion.convert(num, enums, item.getName()));
        holder.unit.setText(item.getName().getUnitName());
        // stripTrailingZeros drops the scale left by rounding, so 212.00 shows as "212".
        // toPlainString avoids exponents, so 1E-9 shows as "0.000000001".
        holder.value.setText(item.getBm().stripTrailingZeros().toPlainString());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView unit;
        final TextView value;

        ViewHolder(View itemView) {
            super(itemView);
            unit = itemView.findViewById(R.id.tv_unit);
            value = itemView.findViewById(R.id.tv_value);
        }
    }
}
