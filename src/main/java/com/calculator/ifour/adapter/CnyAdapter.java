/*
 * Each bound row shows the icon, title and rate text of its UiModel, and writes the converted
 * amount into the amount field.
 */
package com.calculator.ifour.adapter;

import com.calculator.ifour.R;
import com.calculator.ifour.entity.UiModel;
import com.calculator.ifour.util.BigDecimalUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Exchange-rate rows: the typed amount (jine, in CNY) converted at the rate that ends the row's
 * miaoshu ("... 汇率 = 0.1568").
 */
public class CnyAdapter extends BaseMultiItemQuickAdapter<UiModel, BaseViewHolder> {

    public CnyAdapter() {
        super(null);
        // Only view type 2 has a layout, so every item must report type 2.
        addItemType(2, R.layout.item_cny);
    }

    @Override
    protected void convert(BaseViewHolder holder, UiModel item) {
        // The rate is the text after the last '=', trimmed: "... 汇率 = 0.1568" gives "0.1568". With
        // no '=', the index -1 plus 1 is 0, so the whole text is used.
        String rate = item.getMiaoshu().substring(item.getMiaoshu().lastIndexOf('=') + 1).trim();
        holder.setImageResource(R.id.iv_icon, item.getImg())
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_rate, item.getMiaoshu())
                .setText(R.id.et_jine, BigDecimalUtil.mul(item.getJine(), rate, 4));
    }
}
