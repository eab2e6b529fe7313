/*
 * Settings screen whose only behavior is routing four taps: back closes it, one tap opens
 * feedback, and the other two open the two texts PrivacyActivity can show.
 */
package com.calculator.ifour.activty;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.calculator.ifour.R;
import com.calculator.ifour.ad.AdActivity;

public class SettingActivity extends AdActivity {

    @OnClick({R.id.back, R.id.feedback, R.id.policy, R.id.layoutPrivacy})
    public void viewClick(View view) {
        // The binding wires only these four ids to this method, so no other case is needed.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.feedback:
                startActivity(new Intent(activity, FeedbackActivity.class));
                break;
            case R.id.policy:
                PrivacyActivity.showRule(activity, PrivacyActivity.ShowUserAgreement);
                break;
            case R.id.layoutPrivacy:
                PrivacyActivity.showRule(activity, PrivacyActivity.ShowPolicy);
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_setting_ui;
    }

    /**
     * Nothing to prepare here; all of the screen's behavior comes from the click bindings.
     */
    @Override
    protected void init() {

    }
}
