/*
 * Opens one article, fetches its web page on a background thread, trims the HTML to the article
 * body and shows it in a web view, with two banner ads. showDetail is the entry point: it passes
 * the ArticleModel through the intent, and init reads it back and starts getArticle. Results
 * return to the main thread through topBar.post.
 */
package com.calculator.ifour.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.calculator.ifour.ad.AdActivity;
import com.calculator.ifour.entity.ArticleModel;
import com.calculator.ifour.view.ProgressWebView;
import com.mand.ifour.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ArticleDetailActivity extends AdActivity {

    @BindView(com.calculator.ifour.R.id.webView)
    ProgressWebView webView;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    /**
     * The model travels as a Serializable extra under the key "model", which init reads back with
     * the same key.
     */
    public static void showDetail(Context context, ArticleModel model) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        topBar.addLeftImageButton(com.calculator.ifour.R.mipmap.back_white_icon, com.calculator.ifour.R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        // Precondition: the activity was started with a "model" extra, as showDetail does; without
        // it model is null and reading its url below fails.
        ArticleModel model = (ArticleModel) intent.getSerializableExtra("model");
        topBar.setTitle("详情");
        getArticle(model.url);
        showSecondPageAd_TwoBanner(bannerView, findViewById(com.calculator.ifour.R.id.bannerView2));
    }

    /**
     * The fetch runs on a new thread because Android does not allow network I/O on the main
     * thread. The loading indicator stays up until either the success or the error branch hides
     * it.
     */
    private void getArticle(String url) {
        showLoading("加载中...");
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Document document = Jsoup.connect(url).get();
                    // The edits below are made on the whole document, and these matches belong to
                    // the same tree, so the edits show up in the HTML read from them afterwards.
                    Elements elements = document.getElementsByClass("single-content");
                    Elements imgs = document.getElementsByTag("img");
                    for (Element element : imgs) {
                        element.removeAttr("style");
                        // Inline styles are dropped and each image gets full width with automatic
                        // height, so it scales to the web view.
                        element.attr("width", "100%").attr("height", "auto");
                    }
                    Elements links = document.getElementsByTag("a");
                    for (Element a : links) {
                        // Removing every href makes links inert inside the web view.
                        a.removeAttr("href");
                    }
                    Elements read = document.getElementsByClass("reply-read");
                    if (read != null) {
                        read.remove();
                    }
                    // html() joins the inner HTML of all matches; if the page has no
                    // single-content element the string is empty and the web view shows a blank
                    // page.
                    final String result = elements.html();
                    // Views may be touched only on the main thread, so the result is posted
                    // through topBar.
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            webView.loadDataWithBaseURL(null, result, "text/html", "utf-8", null);
                        }
                    });
                } catch (IOException e) {
                    // Only IOException is caught, which covers Jsoup's network and HTTP errors.
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            showErrorTip(topBar, "加载失败，请重试！");
                        }
                    });
                }

            }
        }.start();

    }

    @Override
    protected int getContentViewId() {
        return com.calculator.ifour.R.layout.web_ui;
    }


}
