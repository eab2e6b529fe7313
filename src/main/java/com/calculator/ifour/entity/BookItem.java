package com.calculator.ifour.entity;

/**
 * An account book of the bookkeeping list.
 */
public class BookItem {
    private final String name;

    public BookItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
