/*
 * All nine fields, score and renqi included, are Strings. LitePal therefore stores them as text,
 * and numeric sorting needs conversion.
 */
package com.calculator.ifour.entity;

import org.litepal.crud.LitePalSupport;

/**
 * 操作游戏数据类
 */
public class YouxiModel extends LitePalSupport {


    public String sysId;
    public String type;
    public String title;
    public String image;
    public String biaoqian;

    public String renqi;
    public String yunyingshang;
    public String score;

    public String huamian;


}
