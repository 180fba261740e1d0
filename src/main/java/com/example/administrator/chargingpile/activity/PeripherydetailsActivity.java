/*
 * Shows a web page whose address comes from the launching Intent's "docid" extra, with the stored
 * user name added as a "/username/<name>" path segment. onCreate binds the views through init,
 * reads the name from the "userInfo" preferences, starts the load and then configures the WebView
 * through initWebView. The back bar closes the activity, and onResume recolours the status bar
 * each time the activity returns to the front.
 */
package com.example.administrator.chargingpile.activity;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.chargingpile.R;
import com.example.administrator.chargingpile.view.ImmersedNotificationBar;

public class PeripherydetailsActivity extends AppCompatActivity {

    private ImmersedNotificationBar notificationBar;
    private RelativeLayout back;
    private TextView textView;
    /**
     * Set by init, so init must run before onCreate calls loadUrl on it.
     */
    WebView webView;
    private String userName;
    String url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_periphery_details);
        notificationBar=new ImmersedNotificationBar(this);

        init();

        SharedPreferences sharedPreferences=getSharedPreferences("userInfo", MODE_PRIVATE);
        // With no stored user this is the empty string, so the URL still ends in "/username/".
        userName=sharedPreferences.getString("username","");
         url=getIntent().getStringExtra("docid");
        // Example: docid "A" and user name "u1" give "A/username/u1"; if the extra is missing, url
        // is null and the address becomes "null/username/u1".
        webView.loadUrl(url+"/username/"+userName);
        initWebView(webView);
    }

    private void initWebView(WebView wv) {
        wv.setVerticalScrollBarEnabled(false);
        WebSettings settings = wv.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.supportMultipleWindows();
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        // Cached content is served when present and the network is used only otherwise.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportZoom(false);// 隐藏缩放按钮
        settings.setBuiltInZoomControls(false);
        wv.clearCache(true);
        wv.clearHistory();
        // Every navigation is reloaded into this same WebView and reported as handled by returning
        // true, so links never leave the activity.
        wv.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // The decision on a certificate error is left to WebViewClient's default handling.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume rather than once in onCreate, so the bar colour is reapplied
        // whenever the activity comes back to the front.
        notificationBar.setStateBarColor(getResources().getColor(R.color.colorblue));

    }

    private void init(){
        back=(RelativeLayout) findViewById(R.id.back);
        textView=(TextView) findViewById(R.id.tv_btwz);
        webView=(WebView) this.findViewById(R.id.webview_list);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
