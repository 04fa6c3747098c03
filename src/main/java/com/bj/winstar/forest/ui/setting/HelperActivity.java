/*
 * Shows a web page inside the app, with the title chosen by the "type" extra and the address taken
 * from the "url" extra. initView sets up the toolbar and title. initData then shows the progress
 * bar and loading dialog, builds the two web clients and loads the page. The clients drive the
 * bar, the dialog and the no-network frame as the page starts, progresses, finishes or fails. Back
 * presses walk the page history first, and onDestroy empties and releases the WebView.
 */
package com.bj.winstar.forest.ui.setting;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity;
import com.bj.winstar.forest.component.AppComponent;

/**
 * @ClassName HelperActivity
 * @Description 用户协议
 */

public class HelperActivity extends BaseActivity  {

    @BindView(R.id.tool_bar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.wb_helper)
    WebView webView;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.fl_no_net)
    FrameLayout flNoNet;
    @BindView(R.id.pb)
    ProgressBar pb;

    private WebChromeClient chromeClient;
    private WebViewClient webViewClient;

    /**
     * No presenter is injected here; the page needs only the WebView.
     */
    @Override
    public void setPresenter(AppComponent appCpt) {

    }

    @Override
    public void initView(@Nullable View view, @Nullable Bundle savedInstanceState) {
        mToolbar.setNavigationIcon(R.drawable.left_back_arrow);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Type 1 titles the screen as the agreement and type 2 as the privacy text. A missing
        // extra gives 0, and any other value leaves the title as the layout set it.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            tvTitle.setText(R.string.agreement);
        } else if (type == 2) {
            tvTitle.setText(R.string.privacy);
        }
    }

    @Override
    public void initData() {
        pb.setVisibility(View.VISIBLE);
        showLoadingDialog();
        // The clients must exist before loadWebPage, because it installs the chromeClient and
        // webViewClient fields; in the other order it would install null.
        createWebClients();
        loadWebPage(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwarding pause and resume to the WebView lets it suspend and restart its own work
        // along with the activity.
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    /**
     * The right-hand text reloads the current page. The retry button also undoes what
     * onReceivedError did, by showing the WebView again and hiding the no-network frame. If the
     * reload fails again, onReceivedError hides the WebView once more.
     */
    @OnClick({R.id.tv_right, R.id.btn_retry})
    public void buttonOnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                webView.reload();
                break;
            case R.id.btn_retry:
                webView.setVisibility(View.VISIBLE);
                webView.reload();
                flNoNet.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

    private void loadWebPage(String url) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(false);//支持缩放，默认为true
        webSettings.setUseWideViewPort(true);//调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadsImagesAutomatically(true);//支持自动加载图片
        webSettings.setDomStorageEnabled(true);//开启DOM storage API 功能

        // setMixedContentMode exists only from API 21, so older devices skip it; it lets a secure
        // page load content over plain HTTP.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        /**
         * 取消水平和垂直的滚动条
         */
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);

        // Loading starts only after all settings and clients are in place, so the first
        // onPageStarted and onProgressChanged calls reach these clients.
        webView.loadUrl(url);

    }

    private void createWebClients() {

        chromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // newProgress runs from 0 to 100, which matches the progress bar's default
                // maximum.
                pb.setProgress(newProgress);
            }
        };

        webViewClient = new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The check keeps a late page start from opening the loading dialog on an activity
                // that is already closing.
                if (!isFinishing()) {
                    pb.setVisibility(View.VISIBLE);
                    showLoadingDialog();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides both the bar and the dialog opened in initData or onPageStarted.
                pb.setVisibility(View.GONE);
                hideLoadingDialog();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // A failed main page replaces the page with the no-network frame until the retry
                // button is pressed; this overload is called for subresources as well.
                if (request.isForMainFrame()) {
                    hideLoadingDialog();
                    webView.setVisibility(View.GONE);
                    flNoNet.setVisibility(View.VISIBLE);
                }
            }

        };

    }

    @Override
    public void handleBackPressed() {
        // Back first steps through pages visited inside the WebView and leaves the screen only
        // when there is no earlier page. The null check covers calls made after onDestroy has
        // released the view.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.handleBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Loading an empty page and clearing history stop the current content. The view is
            // then detached from its parent before destroy, which must be the last call made on
            // it.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            // Nulling the field makes the null checks here and in handleBackPressed skip the released
            // view.
            webView = null;
        }
        // Closes any dialog still open from a load that had not finished.
        hideLoadingDialog();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_helper;
    }
}
