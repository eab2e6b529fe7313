/*
 * Stand-in for AndroidPicker's OptionPicker (not served here): a dialog listing the options, the
 * default one checked; picking one closes it and tells the listener.
 */
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.AlertDialog;

import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;

import java.util.ArrayList;
import java.util.List;

public class OptionPicker {

    private final Activity activity;
    private List<?> data = new ArrayList<>();
    private int defaultPosition;
    private OnOptionPickedListener listener;

    public OptionPicker(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<?> data) {
        this.data = data;
    }

    public void setDefaultPosition(int position) {
        this.defaultPosition = position;
    }

    public void setOnOptionPickedListener(OnOptionPickedListener listener) {
        this.listener = listener;
    }

    public void show() {
        CharSequence[] items = new CharSequence[data.size()];
        for (int i = 0; i < items.length; i++) items[i] = String.valueOf(data.get(i));
        // Here a tap on an option picks it and closes the dialog at once; the library's
        // OptionPicker is a wheel whose choice reaches the listener only when its confirm button
        // is pressed.
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(items, defaultPosition, (dialog, which) -> {
                    dialog.dismiss();
                    if (listener != null) listener.onOptionPicked(which, data.get(which));
                })
                .show();
    }
}
