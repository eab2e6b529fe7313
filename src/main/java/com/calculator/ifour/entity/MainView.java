/*
 * A callback contract for a screen. Through it the caller shows or hides a balance, pushes monthly
 * totals and item lists, and swaps the header or drawer image.
 */
package com.calculator.ifour.entity;

import java.util.List;

public interface MainView {

    void showBalance(String usingAmount);

    void hideBalance();

    void updateMonthlyEarn(String earn);

    void updateMonthlyCost(String cost);

    void setBookItemRecycler(List<BookItem> bookItemList);

    void setMainItemRecycler(List<MoneyItem> itemList);

    void navigateToAddItem();

    void openPicGallery(ImageType type);

    void updateHeaderImg(String uri);

    void updateDrawerImg(String uri);

    void setNewBook();

    enum ImageType {
        HEADER, DRAWER
    }

}
