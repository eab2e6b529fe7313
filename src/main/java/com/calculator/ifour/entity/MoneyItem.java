/*
 * An immutable pair of an amount and a date, both kept as the text given. InOutType names the two
 * kinds of entry, cost and earning.
 */
package com.calculator.ifour.entity;

/**
 * One cost or earning of an account book.
 */
public class MoneyItem {
    private final String money;
    private final String date;

    public MoneyItem(String money, String date) {
        this.money = money;
        this.date = date;
    }

    public String getMoney() {
        return money;
    }

    public String getDate() {
        return date;
    }

    public enum InOutType {
        COST, EARN
    }
}
