/*
 * A multi-type list row for a BaseRecyclerViewAdapterHelper adapter. getItemType returns the type
 * field, and the adapter uses it to pick a layout for each row. Each row also carries an image
 * resource id, an amount string, a name and a description. getui supplies the preset rows.
 */
package com.calculator.ifour.entity;

import com.calculator.ifour.R;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class UiModel implements MultiItemEntity {
    public int type;
    public Integer img;
    public String jine;
    public String title;
    public String miaoshu;

    public UiModel(int type, Integer img, String jine, String title, String miaoshu) {
        this.type = type;
        this.img = img;
        this.jine = jine;
        this.title = title;
        this.miaoshu = miaoshu;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Integer getImg() {
        return img;
    }

    public void setImg(Integer img) {
        this.img = img;
    }

    public String getJine() {
        return jine;
    }

    public void setJine(String jine) {
        this.jine = jine;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMiaoshu() {
        return miaoshu;
    }

    public void setMiaoshu(String miaoshu) {
        this.miaoshu = miaoshu;
    }

    /**
     * Builds a new list on each call: four rows of type 2, each with amount "0.0", for USD, EUR,
     * HKD and MOP. The rate in each description is fixed text that nothing here reads, so changing
     * a rate means editing the string.
     */
    public static List<UiModel> getui() {

        List<UiModel> baseMultiItemModels = new ArrayList<>();
        baseMultiItemModels.add(new UiModel(2, R.mipmap.icon_us
                , "0.0",
                "美元",
                "1CNY = 0.1568 USD 汇率 = 0.1568"));
        baseMultiItemModels.add(new UiModel(2, R.mipmap.icon_euro,
                "0.0",
                "欧元",
                "1CNY = 0.1385 EUR 汇率 = 0.1385"));
        baseMultiItemModels.add(new UiModel(2, R.mipmap.icon_hk,
                "0.0",
                "港币",
                "1CNY = 1.2211 HKD 汇率 = 1.2211"));
        baseMultiItemModels.add(new UiModel(2, R.mipmap.icon_aomen,
                "0.0",
                "澳门币",
                "1CNY = 1.257 MOP 汇率 = 1.257"));
        return baseMultiItemModels;
    }


    /**
     * Returns the same value as getType, so setType also changes which layout the adapter picks
     * for this row.
     */
    @Override
    public int getItemType() {
        return type;
    }
}
