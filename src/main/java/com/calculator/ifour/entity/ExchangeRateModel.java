/*
 * A display row for one currency: an image resource id, an amount string, a display name and a
 * currency code. getui builds the preset rows, each starting at amount "0.0", and callers change
 * the amount later through setJine.
 */
package com.calculator.ifour.entity;

import com.calculator.ifour.R;

import java.util.ArrayList;
import java.util.List;

public class ExchangeRateModel {
    public Integer img;
    /**
     * The amount is kept as text, not as a number, so any arithmetic needs parsing first.
     */
    public String jine;
    public String title;
    public String miaoshu;

    public ExchangeRateModel(Integer img, String jine, String title, String miaoshu) {
        this.img = img;
        this.jine = jine;
        this.title = title;
        this.miaoshu = miaoshu;
    }

    public Integer getImg() {
        return img;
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

    /**
     * Returns a new list on each call, in the order USD, AUD, GBP, RUB. The code is stored in
     * miaoshu, so getMiaoshu on the first row returns "USD".
     */
    public static List<ExchangeRateModel> getui() {

        List<ExchangeRateModel> moneyMoldes = new ArrayList<>();
        moneyMoldes.add(new ExchangeRateModel(R.mipmap.ic_usd
                , "0.0",
                "美元",
                "USD"));
        moneyMoldes.add(new ExchangeRateModel(R.mipmap.ic_aud,
                "0.0",
                "澳大利元",
                "AUD"));
        moneyMoldes.add(new ExchangeRateModel(R.mipmap.ic_gbp,
                "0.0",
                "英镑",
                "GBP"));
        moneyMoldes.add(new ExchangeRateModel(R.mipmap.ic_rub,
                "0.0",
                "俄罗斯卢布",
                "RUB"));

        return moneyMoldes;
    }

}
