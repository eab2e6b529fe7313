package com.calculator.ifour.activty;

import android.util.Log;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calculator.ifour.R;
import com.calculator.ifour.ad.AdActivity;
import com.calculator.ifour.adapter.CnyAdapter;
import com.calculator.ifour.entity.UiModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

// 汇率换算
public class HlActivity extends AdActivity {

    /**
     * HlActivity converts one typed amount across every row of the CnyAdapter list; the new rows
     * are shown only after the video ad closes.
     */
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(com.mand.ifour.R.id.topbar)
    QMUITopBarLayout topbar;
    private CnyAdapter mAdapter;
    @BindView(R.id.et_put)
    EditText et_put;
    private List<UiModel> mPendingRows;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_hl;
    }

    @Override
    protected void init() {
        topbar.setTitle("汇率换算");
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        initList();
        topbar.addRightTextButton("计算", R.id.topbar_right_btn).setOnClickListener(v -> {
            String putStr = et_put.getText().toString();
            Log.d("TAG", "putStr: --->" + putStr);
            // An empty amount stops here, before any list is built or an ad is shown.
            if (putStr.isEmpty()) {
                showErrorTip(topbar, "请输入金额");
                return;
            }
            // A fresh list from UiModel.getui() gets the typed amount and waits in mPendingRows
            // until adCloseCallBack hands it to the adapter.
            mPendingRows = UiModel.getui();
            for (UiModel uiModel : mPendingRows) {
                uiModel.setJine(putStr);
            }
            showVideoAd();
        });
        showSecondPageAd_TwoBanner(findViewById(com.mand.ifour.R.id.bannerView), findViewById(R.id.bannerView2));
    }

    private void initList() {
        mAdapter = new CnyAdapter();
        mAdapter.addData(UiModel.getui());
        mAdapter.addChildClickViewIds(R.id.et_jine, R.id.iv_to);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(mAdapter);
    }

    @Override
    protected void adCloseCallBack() {
        super.adCloseCallBack();
        list.post(new Runnable() {
            @Override
            public void run() {
                // Posted to the list so the swap runs on a later UI pass. mPendingRows is cleared
                // so a later ad close without a new calculation leaves the rows as they are.
                if (mPendingRows != null) mAdapter.setNewInstance(mPendingRows);
                mPendingRows = null;
            }
        });
    }
}
