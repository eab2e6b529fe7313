/*
 * Shows the about screen: a titled top bar whose left button closes the activity, and a label
 * holding the app version.
 */
package com.calculator.ifour.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.calculator.ifour.BuildConfig;
import com.calculator.ifour.base.BaseActivity;
import com.mand.ifour.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(com.calculator.ifour.R.id.version)
    TextView version;

    @Override
    protected void init() {
        topBar.setTitle("关于我们");
        topBar.addLeftImageButton(com.calculator.ifour.R.mipmap.back_white_icon, com.calculator.ifour.R.id.topbar_right_btn).setOnClickListener((View v) -> finish());
        // The text is "V" followed by VERSION_NAME, so this build shows V1.1.
        version.setText("V" + BuildConfig.VERSION_NAME);
    }

    @Override
    protected int getContentViewId() {
        return com.calculator.ifour.R.layout.about_ui;
    }
}
