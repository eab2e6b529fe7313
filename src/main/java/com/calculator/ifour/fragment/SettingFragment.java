/*
 * Settings screen fragment. init titles the top bar, chooses the notice icon from the flag
 * returned by TTAdManagerHolder.getNoticeState(), and shows that icon only when the channel string
 * resource matches one value. One click handler routes feedback, user agreement, privacy and
 * notice-toggle taps. The toggle reads the stored flag, writes its negation through updateNotice,
 * and swaps the icon and toast to match. SettingFragment_ViewBinding fills the view fields and
 * wires every click to viewClick.
 */
package com.calculator.ifour.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.calculator.ifour.R;
import com.calculator.ifour.activty.FeedbackActivity;
import com.calculator.ifour.activty.PrivacyActivity;
import com.calculator.ifour.ad.TTAdManagerHolder;
import com.calculator.ifour.base.BaseFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingFragment extends BaseFragment {

    @BindView(com.mand.ifour.R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void init() {
        topBar.setTitle("我的");
        // The icon comes from the stored flag each time init runs, so the screen reopens showing
        // the last saved choice rather than a default.
        if (TTAdManagerHolder.getNoticeState()) {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
        } else {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
        }
        // Only one channel value shows the toggle. GONE also removes it from layout space, but its
        // click binding stays attached.
        if ("vivo".equals(getString(R.string.channel))) {
            qib_user_notice.setVisibility(View.VISIBLE);
        } else {
            qib_user_notice.setVisibility(View.GONE);
        }
    }

    /**
     * All four ids share this handler, which dispatches on the clicked view's id. Ids without a
     * case fall to default and do nothing.
     */
    @OnClick({R.id.qib_user_notice,R.id.policy, R.id.layoutPrivacy, R.id.feedback})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.feedback:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.policy:
                // The policy id opens the user agreement, while layoutPrivacy opens the policy
                // page.
                PrivacyActivity.showRule(getContext(), PrivacyActivity.ShowUserAgreement);
                break;
            case R.id.layoutPrivacy:
                PrivacyActivity.showRule(getContext(), PrivacyActivity.ShowPolicy);
                break;
            case R.id.qib_user_notice:
                // The flip is based on the stored flag, not the icon. For example, stored true
                // sets the closed icon, saves false and shows the "turned off" toast.
                if (TTAdManagerHolder.getNoticeState()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    TTAdManagerHolder.updateNotice(false);
                    Toast.makeText(getActivity(),"个性化推荐已关闭",Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    TTAdManagerHolder.updateNotice(true);
                    Toast.makeText(getActivity(),"个性化推荐已开启",Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
}
