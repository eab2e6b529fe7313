/*
 * Contract for a screen that enters a money item. The presenter reads the amount, the chosen
 * type's name and image resource name, and the pressed number-pad key. It sets the amount text,
 * raises one of three input alarms, opens the description page, and switches between cost and earn
 * fragments and their buttons. Fragment switches are framed by the begin, setup and end
 * transaction calls.
 */
package com.calculator.ifour.view;

import android.view.View;

import com.calculator.ifour.entity.MoneyItem;

public interface AddItemView {
    /**
     * 设置金额文本
     */
    public void setAmount(String value);

    /**
     * 获取金额
     */
    public String getMoney();

    /**
     * 获取所选类型的资源id名
     */
    public String getTypeImgResourceName();

    /**
     * 获取所选类型名称
     */
    public String getTypeName();

    /**
     * 获取按下的数字键的值
     */
    public String getPressedNumPadValue(View view);

    /**
     * 跳转到描述页
     */
    public void navigateToDescription();

    /**
     * 提示无金额输入
     */
    public void alarmNoMoneyInput();

    /**
     * 提示金额已有小数点
     */
    public void alarmAlreadyHasDot();

    /**
     * 提示无法继续输入
     */
    public void alarmCanNotContinueToInput();

    /**
     * 开始交易
     */
    public void beginTransaction();

    /**
     * 结束交易
     */
    public void endTransaction();

    /**
     * Returns one of the MoneyItem.InOutType values; the interface leaves open how the
     * implementation picks it.
     */
    public MoneyItem.InOutType getInOutFlag();

    public void highlightCostButton();

    public void highlightEarnButton();

    /**
     * 使用 花销 Fragment
     */
    public void useCostFragment();

    /**
     * 使用 收入 Fragment
     */
    public void useEarnFragment();

    /**
     * 设置交易
     */
    public void setupTransaction();
}
