/*
 * Shows a web page in a WebView with JavaScript, pinch zoom and a wide viewport. The URL comes
 * from the Keys.URL extra and the title from the "title" extra. A progress bar stays visible until
 * the WebViewClient reports that the page has finished. The toolbar and system bars are colored
 * from AppData, and the up button goes back.
 */
package com.zalnevex.live.view.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.zalnevex.live.R;
import com.zalnevex.live.config.AppData;
import com.zalnevex.live.controller.api.util.AppUtil;
import com.zalnevex.live.controller.api.util.Keys;

public class PrivacyActivity extends AppCompatActivity {

    private static final String TAG = PrivacyActivity.class.getSimpleName();
    private Toolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);

        toolbar = findViewById(R.id.toolbar);
        // Must come after the toolbar field is assigned, because setToolBarColor reads that field
        // to color it.
        setToolBarColor();
        AppUtil.removeToolbarPadding(toolbar);
        setSupportActionBar(toolbar);
        WebView webView = findViewById(R.id.webview_privacy);
        final ProgressBar progressBar = findViewById(R.id.progressBar);
        AppUtil.setProgressBarColor(progressBar);
        progressBar.setVisibility(View.VISIBLE);
        webView.getSettings().setSupportZoom(true);
        // The smallest initial scale, together with overview mode and the wide viewport below,
        // opens the page zoomed out to its full width.
        webView.setInitialScale(1);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        webView.getSettings().setBuiltInZoomControls(true);
        String url = getIntent().getStringExtra(Keys.URL);
        String title = getIntent().getStringExtra("title");
        Log.d(TAG, "onCreate: " + url);

        // With no URL nothing loads and onPageFinished never fires, so the progress bar keeps
        // spinning.
        if (url != null)
            webView.loadUrl(url);
        if (getSupportActionBar() != null) {
            // A missing "title" extra passes null here, which leaves the action bar with an empty
            // title.
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        webView.setWebViewClient(new WebViewClient(){
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The callback can arrive after the user has left. The check avoids touching views
                // of a finishing screen, and hiding the bar again on later page loads is harmless.
                if (!PrivacyActivity.this.isFinishing()) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    /**
     * Applies AppData's dark color to the status and navigation bars (API 21 and up) and its
     * primary color to the toolbar. Parse failures are only logged.
     */
    private void setToolBarColor() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(Color.parseColor(AppData.getInstance().colorPrimaryDark));
                getWindow().setStatusBarColor(Color.parseColor(AppData.getInstance().colorPrimaryDark));
            }
            if (toolbar != null && AppData.getInstance().colorPrimary != null) {
                toolbar.setBackgroundColor(Color.parseColor(AppData.getInstance().colorPrimary));
            }
        } catch (Exception e) {
            Log.e(TAG, "setToolBarColor: ", e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up is handled as back, closing this page and returning to the caller.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
