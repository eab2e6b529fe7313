/*
 * Binds each ExchangeRateModel into the item_cny row layout. Unlike CnyAdapter, the amount is
 * shown exactly as the model holds it, with no rate applied here.
 */
package com.calculator.ifour.adapter;

import com.calculator.ifour.R;
import com.calculator.ifour.entity.ExchangeRateModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Currency rows of the exchange tab: icon, name, code and amount.
 */
public class ExchangeRateAdapter extends BaseQuickAdapter<ExchangeRateModel, BaseViewHolder> {

    public ExchangeRateAdapter() {
        // One layout id serves every row, so no view types are registered.
        super(R.layout.item_cny);
    }

    @Override
    protected void convert(BaseViewHolder holder, ExchangeRateModel item) {
        holder.setImageResource(R.id.iv_icon, item.getImg())
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_rate, item.getMiaoshu())
                .setText(R.id.et_jine, item.getJine());
    }
}
