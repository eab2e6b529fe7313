package com.calculator.ifour.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Utils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The monthly tax picker's entries: the number of months paid so far, 1 to 12.
     */
    public static List<String> getPeriodList() {
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }
}
