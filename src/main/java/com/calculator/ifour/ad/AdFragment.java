package com.calculator.ifour.ad;

import android.os.Bundle;

import com.calculator.ifour.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This is the fragment counterpart of AdActivity and uses AdActivity.curVideoClass, so activities
 * and fragments compete for the same video slot.
 */
public abstract class AdFragment extends BaseFragment {

    private boolean isShowDialog = false;
    /**
     * Set when this instance asked for the video: a pager may hold two pages of one class.
     */
    private boolean askedVideo = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /***
     * 加载视频广告并且显示
     */
    protected void showVideoAd() {
        if (AdConfig.adDisable) {
            fragmentAdClose();
            return;
        }
        // Storing the class name claims the next ADCloseEvent for this fragment class, and
        // askedVideo for this instance of it.
        AdActivity.curVideoClass = getClass().getName();
        askedVideo = true;
        if (AdConfig.vacation == AdConfig.VACATION_HOLIDAY) {
            // requireActivity throws if the fragment is not attached.
            AdManager.getInstance().setActivity(requireActivity()).showVideoAdOnce();
        } else {
            fragmentAdClose();
        }
    }


    /**
     * This runs when the video closes, or at once when ads are off or it is not a holiday.
     * Subclasses override it.
     */
    protected void fragmentAdClose() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(ADCloseEvent adCloseEvent) {
        if (askedVideo && getClass().getName().equals(AdActivity.curVideoClass)) {
            AdActivity.curVideoClass = null;
            askedVideo = false;
            fragmentAdClose();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(ADDialogCloseEvent adCloseEvent) {
        if (isShowDialog) {
            isShowDialog = false;
        }
    }
}
