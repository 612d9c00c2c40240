/*
 * Shows a page in a WebView under a title bar with a back button. The title and the address travel
 * as Intent extras: startH5Activity sets them, initView reads the title and initData reads the
 * address.
 */
package com.rallalio.childrenlock;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallalio.childrenlock.base.BaseActivity;

/**
 * Shows a web page (agreement, privacy policy) under a title bar.
 */
public class H5Activity extends BaseActivity {
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_URL = "url";

    private WebView webView;

    /**
     * title may be null, which leaves the title text empty; a null or empty url leaves the page
     * blank.
     */
    public static void startH5Activity(Context context, String title, String url) {
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_h5;
    }

    @Override
    protected void initView() {
        TextView tvTitle = findViewById(R.id.tv_title);
        ImageView ivBack = findViewById(R.id.iv_back);
        FrameLayout root = findViewById(R.id.app_h5_fl_root);
        tvTitle.setText(getIntent().getStringExtra(EXTRA_TITLE));
        ivBack.setOnClickListener(v -> finish());
        // The WebView is built in code and added to the root frame, filling it, so the layout
        // needs only the empty container.
        webView = new WebView(this);
        // Links open inside this page rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        root.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void initData() {
        // The address is null when the caller opens the page before the server sent it.
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView made in initView before the activity itself is torn down.
        webView.destroy();
        super.onDestroy();
    }
}
