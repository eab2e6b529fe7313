/*
 * A one-time consent dialog. showPrivacy reads the "first" flag from the "LuckyPrivacy"
 * preferences and opens the dialog only while that flag is unset or true. The dialog cannot be
 * dismissed except through its two image buttons. Agreeing stores false so the dialog is not shown
 * again, then notifies the listener; declining only notifies it, so the dialog returns on the next
 * call. The message text has two clickable ranges that open PrivacyActivity on the user agreement
 * or the policy.
 */
package com.calculator.ifour.view;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calculator.ifour.R;
import com.calculator.ifour.activty.PrivacyActivity;

public class PrivacyDialog extends Dialog {

    private ImageView negtiveBn;
    private ImageView positiveBn;
    private TextView messageTv;

    /**
     * The listener is called without a null check on either button, so a non-null one must be
     * passed.
     */
    public PrivacyDialog(Context context, OnClickBottomListener onClickBottomListener) {
        super(context, R.style.CustomDialog);
        this.onClickBottomListener = onClickBottomListener;
    }

    /**
     * Returns true when the dialog was shown. For example, it returns true on a fresh install and
     * false after the user has tapped agree once.
     */
    public static boolean showPrivacy(Context context,OnClickBottomListener onClickBottomListener) {
        SharedPreferences privacy = context.getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE);
        boolean first = privacy.getBoolean("first", true);
        if (first) {
            new PrivacyDialog(context,onClickBottomListener).show();
        }
        return first;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        // Together with setCancelable(false), this ignores outside touches and the back key,
        // leaving the two buttons as the only way out.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
        refreshView();
        initEvent();
    }

    private void initEvent() {
        // apply() writes to disk in the background, but the in-memory preference changes at once.
        // So a showPrivacy call made right after this already returns false.
        positiveBn.setOnClickListener(view -> {
            SharedPreferences privacy = getContext().getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = privacy.edit();
            edit.putBoolean("first", false);
            edit.apply();
            onClickBottomListener.onPositiveClick();
            dismiss();
        });
        // Nothing is persisted here, so "first" stays true.
        negtiveBn.setOnClickListener(view -> {
            onClickBottomListener.onNegtiveClick();
            dismiss();
        });
    }

    /**
     * 设置TextView的内容和点击事件
     */
    private void refreshView() {
        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append(msgString);
        ClickableSpan userAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
               PrivacyActivity.showRule(getContext(), PrivacyActivity.ShowUserAgreement);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overrides the default link styling with a coral colour, no underline and no
                // shadow.
                ds.setColor(Color.parseColor("#FD7B7F"));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                PrivacyActivity.showRule(getContext(), PrivacyActivity.ShowPolicy);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#FD7B7F"));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };
        // Offsets index into msgString with the end exclusive: 9–13 covers 用户协议 and 16–20 covers
        // 隐私政策.
        span.setSpan(userAgreementSpan, 9, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(privacySpan, 16, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not send taps to the ClickableSpans.
        messageTv.setMovementMethod(LinkMovementMethod.getInstance());
        messageTv.setText(span);
    }

    @Override
    public void show() {
        // On the first show, super.show() runs onCreate, which already calls refreshView. The text
        // therefore ends up set by refreshView, replacing what initView built.
        super.show();
        refreshView();
    }

    private void initView() {
        negtiveBn = findViewById(R.id.negtive);
        positiveBn = findViewById(R.id.positive);
        messageTv = findViewById(R.id.message);
        // Builds the message with the same ranges as refreshView, plus purple
        // ForegroundColorSpans; show() later replaces this text.
        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append(msgString);
        ClickableSpan userAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                PrivacyActivity.showRule(getContext(), PrivacyActivity.ShowUserAgreement);
            }
        };
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                PrivacyActivity.showRule(getContext(), PrivacyActivity.ShowPolicy);
            }
        };
        span.setSpan(userAgreementSpan, 9, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(privacySpan, 16, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageTv.setText(span);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#7A46FF"));
        ForegroundColorSpan colorSpanT = new ForegroundColorSpan(Color.parseColor("#7A46FF"));
        span.setSpan(colorSpanT, 9, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(colorSpan, 16, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageTv.setMovementMethod(LinkMovementMethod.getInstance());
        messageTv.setText(span);
    }

    /**
     * Assigned by the field initializer before the constructor body runs, so it is ready by
     * onCreate; the span offsets depend on its exact characters.
     */
    private String msgString = "请您先阅读并了解《用户协议》和《隐私政策》" +
            "我们将严格按照上述协议为您提供服务，保护您的信息安全，" +
            "点击“同意”即表示您已阅读并同意全部条款，可以继续使用我们的产品和服务。";

    public OnClickBottomListener onClickBottomListener;


    public interface OnClickBottomListener {
        void onPositiveClick();
        void onNegtiveClick();
    }
}
