/*
 * Collects written feedback and a contact number, checks that both are filled in, then confirms
 * and closes the screen.
 */
package com.calculator.ifour.activty;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.calculator.ifour.R;
import com.calculator.ifour.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class FeedbackActivity extends BaseActivity {
    @BindView(com.mand.ifour.R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.etphonenum)
    EditText etphonenum;

    @Override
    protected void init() {
        topBar.setTitle("建议反馈");
        topBar.addLeftImageButton(R.mipmap.back_icon, R.id.topbar_right_btn).setOnClickListener((View v) -> finish());
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_feedback;
    }

    @OnClick({R.id.btnSubmit})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                // Both fields must be non-empty; if either is blank a tip is shown and the screen
                // stays open.
                if (TextUtils.isEmpty(etphonenum.getText()) || TextUtils.isEmpty(etContent.getText())) {
                    showNormalTip(etContent, "请先填写意见或者联系方式");
                    return;
                }
                // On success the tip is shown, the content field is emptied and the activity
                // finishes.
                showSuccessTip(etContent, "提交成功");
                etContent.setText("");
                finish();
                break;
        }
    }
}
