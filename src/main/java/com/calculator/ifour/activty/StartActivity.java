/*
 * Entry screen that gates LauncherActivity behind the privacy dialog. Accepting opens the launcher
 * and declining closes this screen.
 */
package com.calculator.ifour.activty;

import android.content.Intent;

import com.calculator.ifour.R;
import com.calculator.ifour.base.BaseActivity;
import com.calculator.ifour.view.PrivacyDialog;

public class StartActivity extends BaseActivity {

    @Override
    protected void init() {
        // When showPrivacy returns true, the two callbacks decide what happens. On false, the
        // launcher starts at once below. Every path calls finish, so this screen leaves the back
        // stack.
        if (!PrivacyDialog.showPrivacy(this, new PrivacyDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                startActivity(new Intent(activity, LauncherActivity.class));
                finish();
            }

            @Override
            public void onNegtiveClick() {
                finish();
            }
        })) {
            startActivity(new Intent(this, LauncherActivity.class));
            finish();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_start_ui;
    }
}
