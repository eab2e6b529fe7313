package com.calculator.ifour.ad;

/***
 * 视频播放完毕事件处理
 */
public class ADCloseEvent {
}
