/*
 * Builds each screen in Robolectric and checks where its controls lead. next takes the recorded
 * start intent and returns the short class name followed by its type extra, or -1 when there is
 * none. TestSupport.tap and texts drive views and read view or dialog texts. Pages that load over
 * the network run against a ConfigServer or a small local HttpServer, and each check waits until
 * the WebView shadow has recorded the load.
 */
package com.calculator.ifour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.calculator.ifour.activty.AboutActivity;
import com.calculator.ifour.activty.ArticleDetailActivity;
import com.calculator.ifour.activty.FeedbackActivity;
import com.calculator.ifour.activty.PrivacyActivity;
import com.calculator.ifour.activty.SettingActivity;
import com.calculator.ifour.entity.ArticleModel;
import com.calculator.ifour.fragment.SettingFragment;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.sun.net.httpserver.HttpServer;

import configserver.ConfigServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/**
 * Jobs 3 and 21-25: main screen, settings, feedback, privacy pages, about and article.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void setUp() {
        TestSupport.ads(false, 0);
    }

    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The regex drops everything up to the last dot, so a PrivacyActivity intent with type 1
        // gives "PrivacyActivity1".
        return intent.getComponent().getClassName().replaceAll(".*\\.", "") + intent.getIntExtra("type", -1);
    }

    @Test
    public void mainShowsTheFiveTabsAndSwitchesPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        QMUITabSegment tabs = main.findViewById(R.id.tabs);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.append(tabs.getTab(i).getText()).append('|');
        // The third title is empty, so two bars meet there, yet the segment still holds five tabs.
        assertEquals("万能计算|个税计算||体脂计算|个人中心|", titles.toString());
        QMUIViewPager pager = main.findViewById(R.id.pager);
        tabs.selectTab(4);
        TestSupport.idle();
        assertEquals(4, pager.getCurrentItem());
        SettingFragment settings = null;
        // The settings fragment is found by type among the attached fragments. If none is found,
        // settings stays null and the next use throws.
        for (Object page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof SettingFragment) settings = (SettingFragment) page;
        }
        // the personalised-ads switch is shown on the vivo channel only
        assertEquals(View.GONE, settings.requireView().findViewById(R.id.qib_user_notice).getVisibility());
        TestSupport.tap(settings.requireView().findViewById(R.id.policy));
        assertEquals("PrivacyActivity1", next(main));
    }

    @Test
    public void settingsRows() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TestSupport.tap(settings.findViewById(R.id.feedback));
        // The feedback row starts its screen without a type extra, hence the -1.
        assertEquals("FeedbackActivity-1", next(settings));
        TestSupport.tap(settings.findViewById(R.id.policy));
        assertEquals("PrivacyActivity1", next(settings));
        TestSupport.tap(settings.findViewById(R.id.layoutPrivacy));
        assertEquals("PrivacyActivity0", next(settings));
        TestSupport.tap(settings.findViewById(R.id.back));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void feedbackNeedsBothFields() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        TestSupport.tap(feedback.findViewById(R.id.btnSubmit));
        // With both fields empty, a dialog asks for them and the screen stays open. Filling both
        // gives a success dialog and finishes the screen.
        assertTrue(TestSupport.texts(ShadowDialog.getLatestDialog()).contains("请先填写意见或者联系方式"));
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.etContent)).setText("好用");
        ((EditText) feedback.findViewById(R.id.etphonenum)).setText("13800000000");
        TestSupport.tap(feedback.findViewById(R.id.btnSubmit));
        assertTrue(TestSupport.texts(ShadowDialog.getLatestDialog()).contains("提交成功"));
        assertTrue(feedback.isFinishing());
    }

    /**
     * Opens PrivacyActivity with the given type extra and returns its WebView's shadow, so loads
     * and script calls can be checked.
     */
    private static ShadowWebView rule(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class).putExtra("type", type);
        PrivacyActivity page = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        return shadowOf((WebView) page.findViewById(R.id.webView));
    }

    @Test
    public void privacyPages() throws Exception {
        ShadowWebView agreement = rule(PrivacyActivity.ShowUserAgreement);
        assertEquals("file:///android_asset/user_agreement.html", agreement.getLastLoadedUrl());
        // onPageFinished is called by hand on the recorded client. The screen must then pass the
        // app name to the page's textModify script.
        agreement.getWebViewClient().onPageFinished(null, agreement.getLastLoadedUrl());
        assertEquals("textModify('万能计算器')", agreement.getLastEvaluatedJavascript());

        ConfigServer server = TestSupport.startServer("stubs/config-server.json");
        ShadowWebView policy = rule(PrivacyActivity.ShowPolicy);
        // The policy from the config server arrives as data loaded with a base URL, so the wait
        // watches that field rather than the loaded URL.
        TestSupport.waitFor(() -> policy.getLastLoadDataWithBaseURL() != null);
        assertTrue(policy.getLastLoadDataWithBaseURL().data.startsWith("隐私政策"));
        server.stop();

        // a server without this app's policy, then none at all: the bundled page
        server = TestSupport.startServer(TestSupport.configFile("{}"));
        ShadowWebView none = rule(PrivacyActivity.ShowPolicy);
        TestSupport.waitFor(() -> none.getLastLoadedUrl() != null);
        assertEquals("file:///android_asset/privacy_policy.html", none.getLastLoadedUrl());
        server.stop();
        // With no server left, the base URL moves to a loopback port where requests fail, and the
        // bundled page must load again.
        System.setProperty("ifour.baseUrl", "http://127.0.0.1:9/m/");
        ShadowWebView down = rule(PrivacyActivity.ShowPolicy);
        TestSupport.waitFor(() -> down.getLastLoadedUrl() != null);
        assertEquals("file:///android_asset/privacy_policy.html", down.getLastLoadedUrl());
    }

    @Test
    public void aboutShowsTheVersion() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The version label's texts must include V1.1.
        assertTrue(TestSupport.texts(about.findViewById(R.id.version)).contains("V1.1"));
    }

    /**
     * A plain Activity hosts showDetail, and the intent it records is replayed into
     * ArticleDetailActivity, so the extras showDetail puts in are what the article screen reads.
     */
    private static ArticleDetailActivity article(String url) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ArticleDetailActivity.showDetail(host, new ArticleModel("标题", "", url));
        return Robolectric.buildActivity(ArticleDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void articleKeepsTheContentWithoutLinks() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        HttpServer site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        site.createContext("/a", exchange -> {
            // The page has a link in a nav block outside single-content, a link inside it and an
            // image with inline style, so each cleaning rule has something to remove.
            byte[] page = ("<html><body><div class='nav'><a href='/x'>首页</a></div><div class='single-content'>"
                    + "<p>正文 <a href='/y'>链接</a></p><img src='p.png' style='width:10px'></div></body></html>").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
        site.start();
        ArticleDetailActivity page = article("http://127.0.0.1:" + site.getAddress().getPort() + "/a");
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.webView));
        TestSupport.waitFor(() -> web.getLastLoadDataWithBaseURL() != null);
        site.stop(0);
        String shown = web.getLastLoadDataWithBaseURL().data;
        // Only the single-content text stays, the image gets width="100%", and no href, nav text
        // or style is left.
        assertTrue(shown, shown.contains("正文") && shown.contains("width=\"100%\""));
        assertFalse(shown, shown.contains("href") || shown.contains("首页") || shown.contains("style"));

        // A request to a loopback port with nothing listening must end in the load-failed dialog.
        article("http://127.0.0.1:9/a");
        TestSupport.waitFor(() -> TestSupport.texts(ShadowDialog.getLatestDialog()).contains("加载失败，请重试！"));
    }
}
