/*
 * Contract for a description screen: read and set its input text, and show a word count.
 */
package com.calculator.ifour.view;

public interface DescriptionView {
    /**
     * 获取输入框的文本
     */
    public String getDescriptionText() ;

    /**
     * 设置描述字数
     */
    public void setWordsCounter(String text);

    /**
     * 设置描述文本
     */
    public void setDescriptionText(String text) ;
}
