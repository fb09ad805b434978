/*
 * Hosts a WebView with a progress bar for subclasses to load pages into. onCreate inflates the
 * layout and calls initViews, which finds both views and runs setupWebView to enable JavaScript
 * and DOM storage, expose this activity to page scripts, and attach the progress and URL clients.
 * The progress client drives the bar, the URL client consults shouldBlockUrl, and onKeyDown walks
 * back through page history when backPressEnabled is set.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.lorlebex.antivirus.free.R;

public abstract class BaseWebActivity extends BaseActivity4 {

    public ProgressBar progressBar;
    public WebView webView;
    /**
     * When true, the back key steps back through the WebView history before the activity sees it;
     * it defaults to false.
     */
    public boolean backPressEnabled;

    /**
     * webView stays null until initViews has run, so this is only usable after onCreate.
     */
    public void loadUrl(String url) {
        StringUtils.concat("PayInWebActivity: url=", url);
        webView.loadUrl(url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_web_activity);

        initViews();
    }

    @Override
    public void onDestroy() {
        // Any step may throw, so catching Throwable here keeps super.onDestroy reachable.
        try {
            webView.stopLoading();
            // The view is detached from its parent before destroy so the layout no longer holds
            // it.
            ViewParent parent = webView.getParent();
            ((ViewGroup)parent).removeView(webView);
            webView.removeAllViews();
            webView.clearCache(true);
            webView.clearHistory();
            webView.destroy();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed only when there is page history to return to; otherwise the
        // activity's default handling runs.
        if (backPressEnabled && keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void initViews() {
        webView = (WebView) findViewById(R.id.web_view);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        // Settings and clients are in place before any subclass calls loadUrl.
        setupWebView();
        webView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
    }

    @SuppressLint({ "SetJavaScriptEnabled", "AddJavascriptInterface", "JavascriptInterface" })
    public void setupWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true); // 启动可持久化的localStorage
        // Page scripts reach this activity as window.native.
        webView.addJavascriptInterface(this, "native");

        webView.setWebChromeClient(new ProgressChromeClient());
        webView.setWebViewClient(new UrlViewClient(this));

        if (Build.VERSION.SDK_INT >= 21) {
            // An HTTPS page may never load HTTP subresources; this setting exists only from API
            // 21.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // Loads an empty document so the view starts blank until loadUrl is called.
        webView.loadDataWithBaseURL("", "", "", "", "");

        if (Build.VERSION.SDK_INT >= 19) {
            // 4.4以上关闭WebView远程调试
            WebView.setWebContentsDebuggingEnabled(false);
        }
    }

    // 控制是否拦截url加载
    public boolean shouldBlockUrl() {
        // Returns false here, so no URL is blocked unless a subclass overrides this.
        return false;
    }

    public class UrlViewClient extends WebViewClient {
        public UrlViewClient(Context context) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {

            // 若传入的url为空，则url无效
            if (TextUtils.isEmpty(url)) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            // Returning true makes the WebView drop the navigation entirely.
            if (shouldBlockUrl()) {
                return true;
            }

            return super.shouldOverrideUrlLoading(view, url);
        }

    }

    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden; any lower value shows it again, so a later load brings it
            // back.
            if (newProgress == 100) {
                // 加载完成
                progressBar.setVisibility(View.GONE);
            } else {
                // 加载中
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }

            super.onProgressChanged(view, newProgress);
        }
    }
}
