/*
 * Builds a WebView in code as the whole screen and loads the url taken from the intent extra.
 */
package cn.eltevia.runner.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import cn.eltevia.runner.util.PrefKeys;

/**
 * Shows the page whose url it is given.
 */
public class WebPageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        // Callers must put the url under this same key.
        webView.loadUrl(getIntent().getStringExtra(PrefKeys.PRIVATE_CIRCLE_WEB_URL));
    }
}
