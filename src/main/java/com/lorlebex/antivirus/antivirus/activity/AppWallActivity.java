/*
 * Opens a web page in BaseWebActivity with this app's package name and fixed device-type and
 * version values as query parameters, and enables back-press handling. goBack and openUrl are
 * marked for calls from page JavaScript.
 */
package com.lorlebex.antivirus.antivirus.activity;

import android.os.Bundle;
import android.webkit.JavascriptInterface;

import unnamed.BaseWebActivity;
import unnamed.CommonUtils;

import okhttp3.HttpUrl;

public class AppWallActivity extends BaseWebActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HttpUrl httpUrl = HttpUrl.parse("https://appwall.example/adswall");
        // HttpUrl.parse returns null for a malformed URL, and the activity closes instead of
        // loading nothing.
        if (httpUrl == null) {
            finish();
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        builder.addQueryParameter("pkg_name", getPackageName());
        builder.addQueryParameter("device_type", "0");
        builder.addQueryParameter("app_ver", "1.0.5");
        builder.addQueryParameter("app_ver_code", String.valueOf(110));
        loadUrl(builder.build().toString());
        backPressEnabled = true;
    }

    /**
     * Callable from page script once this object is registered as a JavaScript interface; such
     * calls come on a background thread.
     */
    @JavascriptInterface
    public void goBack() {
        finish();
    }

    @JavascriptInterface
    public void openUrl(String url) {
        CommonUtils.openUrl(this, url);
    }
}
