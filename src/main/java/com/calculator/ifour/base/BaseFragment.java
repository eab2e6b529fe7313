/*
 * Fixes the lifecycle order for pages. Context and activity are stored on attach, then the layout
 * is inflated and its views bound, then init and initKotlinWidget run. The binding is released
 * when the view is destroyed. The tip helpers reuse BaseActivity's self-closing dialog.
 */
package com.calculator.ifour.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Base of every page: inflates getLayoutId, binds the page's *_ViewBinding, then calls init
 * (Java pages) and initKotlinWidget (Kotlin pages, whose synthetic views need the created view).
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;
    protected Context mContext;
    private Unbinder unbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // The host activity is attached by this point, so requireActivity does not throw here.
        mActivity = requireActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first, so the bound fields are set by the time init runs.
        unbinder = ButterKnife.bind(this, view);
        init();
        initKotlinWidget();
    }

    protected abstract int getLayoutId();

    /**
     * Both hooks are empty by default, so a page overrides only the one it uses.
     */
    protected void init() {
    }

    protected void initKotlinWidget() {
    }

    public void showErrorTip(View view, String msg) {
        BaseActivity.showTip(view, QMUITipDialog.Builder.ICON_TYPE_FAIL, msg);
    }

    public void showNormalTip(View view, String msg) {
        BaseActivity.showTip(view, QMUITipDialog.Builder.ICON_TYPE_NOTHING, msg);
    }

    @Override
    public void onDestroyView() {
        // Unbinding clears the bound view fields, so the fragment holds no views of a destroyed
        // layout. They are bound again in the next onViewCreated.
        unbinder.unbind();
        super.onDestroyView();
    }
}
