/*
 * A LitePal-persisted record that holds a title and an image string.
 */
package com.calculator.ifour.entity;

import org.litepal.crud.LitePalSupport;

public class DataModel extends LitePalSupport {

    public String title;
    public String image;

}
