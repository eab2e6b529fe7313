/*
 * Builds the main screen: five tabs over a five-page pager, banner ads, and in one ad mode a
 * full-screen video ad. init builds the tabs, then the pages, then links the two, so tab i opens
 * page i of mPages. The three view fields are filled by MainActivity_ViewBinding.
 */
package com.calculator.ifour;

import android.graphics.Typeface;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.calculator.ifour.ad.AdActivity;
import com.calculator.ifour.ad.AdConfig;
import com.calculator.ifour.ad.AdManager;
import com.calculator.ifour.base.BaseFragment;
import com.calculator.ifour.fragment.CalculatorFragment;
import com.calculator.ifour.fragment.IncomeTaxCalculatorFragment;
import com.calculator.ifour.fragment.SettingFragment;
import com.calculator.ifour.fragment.Tab3Frament;
import com.calculator.ifour.fragment.UnitFrament;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends AdActivity {
    @BindView(com.mand.ifour.R.id.pager)
    QMUIViewPager viewPager;
    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;
    @BindView(com.mand.ifour.R.id.bannerView)
    FrameLayout bannerView;

    private Map<String, Boolean> dialogMap = new HashMap<>();
    private ArrayList<BaseFragment> mPages;

    /**
     * Tabs must exist before initPages links them to the pager, and the ads are requested last.
     */
    @Override
    protected void init() {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        initTabs();
        initPages();
        showDialogAd();
    }

    /**
     * Does nothing when ads are switched off. The video ad loads only when vacation equals
     * VACATION_HOLIDAY, while both banners are requested whenever ads are on.
     */
    private void showDialogAd() {
        if (AdConfig.adDisable) {
            return;
        }
        if (AdConfig.vacation == AdConfig.VACATION_HOLIDAY) {
            AdManager.getInstance().setActivity(this).loadFullVideoAd(false);
        }
        // The second banner container is looked up by id here because only the first one is a
        // bound field.
        showSecondPageAd_TwoBanner(bannerView, findViewById(R.id.bannerView2));
    }

    private void initTabs() {
        QMUITabBuilder builder = tabSegment.tabBuilder();
        builder.setTypeface(null, Typeface.DEFAULT_BOLD);
        builder.setSelectedIconScale(1f)
                .setTextSize(QMUIDisplayHelper.sp2px(this, 11), QMUIDisplayHelper.sp2px(this, 11))
                .setDynamicChangeIconColor(false);

        QMUITab tab1 = builder.setText("万能计算")
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(this);

        QMUITab tab2 = builder.setText("个税计算")
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(this);

        // One builder object serves all five tabs, so a drawable set here stays in place for later
        // build calls until it is replaced; tab4 sets its own drawable and tab5 sets none.
        QMUITab tab3 = builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_calculator))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_calculator))
                .setText("")
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(this);

        QMUITab tab4 = builder.setNormalDrawable(ContextCompat.getDrawable(this, R.drawable.bg_dialog))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.drawable.bg_dialog))
                .setText("体脂计算")
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(this);

        QMUITab tab5 = builder.setText("个人中心")
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(this);

        // Tab order must match the fragment order in initPages, since tabs and pages are paired by
        // position.
        tabSegment.addTab(tab1);

        tabSegment.addTab(tab2);

        tabSegment.addTab(tab3);

        tabSegment.addTab(tab4);

        tabSegment.addTab(tab5);

        tabSegment.notifyDataChanged();
    }

    /**
     * All five fragments are created up front and passed to the adapter in tab order.
     */
    private void initPages() {
        mPages = new ArrayList<>();
        mPages.add(new UnitFrament());
        mPages.add(new IncomeTaxCalculatorFragment(0));
        mPages.add(new CalculatorFragment());
        mPages.add(new Tab3Frament());
        mPages.add(new SettingFragment());
        viewPager.setAdapter(new PageAdapter(getSupportFragmentManager(), mPages));
        // With swiping off, pages change only when a tab is selected.
        viewPager.setSwipeable(false);
        // Passing false keeps the tabs built in initTabs rather than taking titles from the
        // adapter, which defines none.
        tabSegment.setupWithViewPager(viewPager, false);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    private class PageAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> list;

        public PageAdapter(FragmentManager fm, List<BaseFragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance; FragmentPagerAdapter asks for it only when it holds no
            // fragment for that position yet.
            return this.list.get(position);
        }

        @Override
        public int getCount() {
            return this.list.size();
        }
    }
}
