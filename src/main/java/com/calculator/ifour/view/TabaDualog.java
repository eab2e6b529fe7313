/*
 * Shows a one-button QMUI message dialog with the given index, ideal weight and range, plus a
 * fixed average line of 18.5 to 23.9. The button only dismisses it.
 */
package com.calculator.ifour.view;

import android.content.Context;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

/**
 * The BMI screen's result dialog.
 */
public class TabaDualog {

    public static void show(Context context, String bmi, String idealWeight, String range) {
        new QMUIDialog.MessageDialogBuilder(context)
                .setTitle("计算结果")
                .setMessage("指数：" + bmi + "\n平均指数：18.5~23.9\n理想体重：" + idealWeight + "\n范围：" + range)
                .addAction("确定", (dialog, index) -> dialog.dismiss())
                .show();
    }
}
