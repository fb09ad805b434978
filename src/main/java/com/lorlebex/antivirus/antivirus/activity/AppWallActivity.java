package com.lorlebex.antivirus.antivirus.activity;

import android.os.Bundle;
import android.webkit.JavascriptInterface;

import unnamed.BaseWebActivity;
import unnamed.CommonUtils;
import unnamed.ry1;

public class AppWallActivity extends BaseWebActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null result closes the activity before any page loads.
        ry1 httpUrl = ry1.d("https://appwall.example/adswall");
        if (httpUrl == null) {
            finish();
            return;
        }
        ry1.a builder = httpUrl.f();
        builder.a("pkg_name", getPackageName());
        builder.a("device_type", "0");
        builder.a("app_ver", "1.0.5");
        builder.a("app_ver_code", String.valueOf(110));
        loadUrl(builder.a().h);
        backPressEnabled = true;
    }

    /**
     * Exposed to page script: goBack closes the screen and openUrl passes the page's URL to
     * CommonUtils.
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
