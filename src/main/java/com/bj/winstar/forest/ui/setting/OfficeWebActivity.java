/*
 * Shows a web page in a WebView, taking the address from the "url" intent extra, with a progress
 * bar and loading dialog while pages load and a retry panel when the main page fails. initView
 * stores the address. initData shows the loading state, builds both clients, then configures the
 * WebView and loads the page. The clients keep pb and the loading dialog in step with each page's
 * start, progress and finish, and on a main-frame error they swap the WebView for flNoNet, whose
 * retry button reloads. Back walks the WebView history before leaving, and onDestroy tears the
 * WebView down.
 */
package com.bj.winstar.forest.ui.setting;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity;
import com.bj.winstar.forest.component.AppComponent;

public class OfficeWebActivity extends BaseActivity {

    @BindView(R.id.wb_office)
    WebView webView;
    @BindView(R.id.fl_no_net)
    FrameLayout flNoNet;
    @BindView(R.id.pb)
    ProgressBar pb;
    /**
     * Set once in initView. getStringExtra yields null when the intent has no "url" extra, and
     * loadWebPage passes the value to loadUrl unchanged.
     */
    private String url;
    /**
     * Both client fields stay null until createWebClients runs.
     */
    private WebViewClient webViewClient;
    private WebChromeClient chromeClient;

    @Override
    public int getLayoutId() {
        return R.layout.activity_office_web;
    }

    @Override
    public void setPresenter(AppComponent appComponent) {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url");
    }

    @Override
    public void initData() {
        // Shows loading straight away, before the first onPageStarted callback can fire.
        pb.setVisibility(View.VISIBLE);
        showLoadingDialog();
        // Must run before loadWebPage, which hands chromeClient and webViewClient to the
        // WebView. In the other order both fields would still be null when they are set.
        createWebClients();
        loadWebPage();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwarding the activity lifecycle lets the WebView pause its own processing while the
        // screen is hidden.
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @OnClick({R.id.btn_retry})
    public void buttonOnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_retry:
                // The WebView is made visible again before reload, so the onPageStarted callback
                // can show the loading state over the page. flNoNet is hidden last.
                webView.setVisibility(View.VISIBLE);
                webView.reload();
                flNoNet.setVisibility(View.GONE);
                break;
            default:
                break;

        }
    }

    /**
     * Applies the WebView settings, installs the clients built by createWebClients, then starts
     * loading url.
     */
    private void loadWebPage() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(false);
        //将图片调整到适合WebView大小
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDomStorageEnabled(true);

        webSettings.setJavaScriptEnabled(true);

        // setMixedContentMode exists only from API 21, so the guard keeps older devices from
        // calling it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);

        webView.loadUrl(url);
    }

    private void createWebClients() {
        chromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // newProgress runs from 0 to 100 and is passed straight to the bar.
                pb.setProgress(newProgress);
            }
        };
        webViewClient = new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Skips showing the dialog when a load starts while the activity is already
                // closing.
                if (!isFinishing()) {
                    pb.setVisibility(View.VISIBLE);
                    showLoadingDialog();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Clears both indicators that initData or onPageStarted turned on.
                pb.setVisibility(View.GONE);
                hideLoadingDialog();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // This overload is called for subresources as well as the main page, so only a
                // failed main page request swaps the page for the retry panel.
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
        // The null check matters because onDestroy sets webView to null.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.handleBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Loading an empty page stops the current content before the history is cleared. The
            // WebView is then detached from its parent before destroy().
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        // Dismisses any dialog still open, so it does not outlive the activity.
        hideLoadingDialog();
        super.onDestroy();
    }
}
