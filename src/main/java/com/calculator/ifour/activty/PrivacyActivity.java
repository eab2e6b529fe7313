/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by the int "type"
 * extra that showRule puts on the launch intent. The user agreement comes from a bundled asset.
 * The policy is fetched from the server and falls back to a bundled asset. After any page finishes
 * loading, the page's setCompany and textModify scripts receive the company and app names.
 */
package com.calculator.ifour.activty;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.calculator.ifour.BuildConfig;
import com.calculator.ifour.base.BaseActivity;
import com.calculator.ifour.entity.ApiConfig;
import com.calculator.ifour.entity.PolicyModel;
import com.mand.ifour.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.ResourceObserver;

import rxhttp.wrapper.param.RxHttp;

//隐私策略页面
public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(com.calculator.ifour.R.id.webView)
    WebView webView;

    /**
     * Any type other than ShowPolicy shows the user agreement; a missing extra defaults to
     * ShowPolicy.
     */
    public static final int ShowPolicy = 0;
    public static final int ShowUserAgreement = 1;

    public static void showRule(Context context, int isShowPolicy) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", isShowPolicy);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return com.calculator.ifour.R.layout.privacy_ui;
    }

    @Override
    protected void init() {
        int isShowPolicy = getIntent().getIntExtra("type", ShowPolicy);
        WebSettings settings = webView.getSettings();
        // JavaScript must be on for the evaluateJavascript calls in onPageFinished to run.
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The names are placed inside single quotes with no escaping, so they must not
                // contain a quote. The values the scripts return are ignored.
                webView.evaluateJavascript("setCompany('" + getString(com.calculator.ifour.R.string.companyname) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
                webView.evaluateJavascript("textModify('" + getString(com.calculator.ifour.R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            }
        });
        if (isShowPolicy == ShowPolicy) {
            topBar.setTitle("隐私政策");
            getPolicy();
        } else {
            topBar.setTitle("用户协议");
            // The agreement is read from the bundled asset, with no network request.
            webView.loadUrl("file:///android_asset/user_agreement.html");
        }
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
    }

    private void getPolicy() {
        // hideLoading is called from onNext, onError and onComplete, so a successful request calls
        // it twice.
        showLoading("加载中...");
        // Fetches the server policy for the application id. A code other than 200, a missing obj,
        // empty content or a request error all load the bundled privacy_policy.html.
        RxHttp.postForm(ApiConfig.getPolicy)
                .add("umengid", BuildConfig.APPLICATION_ID)
                .asClass(PolicyModel.class)
                .to(RxLife.toMain(PrivacyActivity.this))
                .subscribe(new ResourceObserver<PolicyModel>() {
                    @Override
                    public void onNext(PolicyModel response) {
                        hideLoading();
                        if (response.code == PolicyModel.SUCCESSCODE) {
                            if (response.obj != null) {
                                String privContent = response.obj.privContent;
                                if (!TextUtils.isEmpty(privContent)) {
                                    // fromHtml decodes entities and drops tags before the text is
                                    // loaded as HTML. So "&lt;p&gt;Hi&lt;/p&gt;" becomes
                                    // "<p>Hi</p>" and renders as markup, while raw "<p>Hi</p>" is
                                    // reduced to "Hi".
                                    String string = Html.fromHtml(privContent).toString();
                                    // A null base URL loads the content under about:blank.
                                    webView.loadDataWithBaseURL(null, string, "text/html", "UTF-8", null);
                                } else webView.loadUrl("file:///android_asset/privacy_policy.html");
                            } else webView.loadUrl("file:///android_asset/privacy_policy.html");
                        } else webView.loadUrl("file:///android_asset/privacy_policy.html");
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        webView.loadUrl("file:///android_asset/privacy_policy.html");
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }
}
