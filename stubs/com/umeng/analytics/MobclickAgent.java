/*
 * Plain stand-in for Umeng's page statistics (com.umeng.analytics, not served here): records
 * nothing.
 */
package com.umeng.analytics;

public class MobclickAgent {

    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
