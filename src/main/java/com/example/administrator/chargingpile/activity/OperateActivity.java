/*
 * Shows one server web page for the signed-in user in a WebView. onCreate reads the saved
 * username, binds the views, loads the address from pageUrl and then configures the WebView. The
 * WebViewClient keeps link navigation inside the view. After each page finishes loading, a script
 * widens every image to the view's width.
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

import com.example.administrator.chargingpile.R;
import com.example.administrator.chargingpile.net.RetrofitNetClient;
import com.example.administrator.chargingpile.view.ImmersedNotificationBar;

public class OperateActivity extends AppCompatActivity implements View.OnClickListener {
    private RelativeLayout back;
    WebView webView;
    private ImmersedNotificationBar notificationBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operate);
        notificationBar=new ImmersedNotificationBar(this);

        // With no saved login, the username is an empty string and the address ends in
        // "username=".
        SharedPreferences spf = getSharedPreferences("userInfo", MODE_PRIVATE);
        String userName = spf.getString("username", "");

        init();
        // pageUrl is an overridable instance method, so a subclass's version decides the address
        // loaded here.
        webView.loadUrl(pageUrl(userName));
        initWebView(webView);

    }

    // Where the server's pages are; each web screen names its own in pageUrl.
    static final String WEB_PAGES = RetrofitNetClient.BASE_URL + "/charging/index.php/Home/Web/";

    // The page this screen shows; the other web screens override it.
    protected String pageUrl(String userName) {
        // For username "13812345678", this yields WEB_PAGES + "statics?username=13812345678". The
        // username is appended without URL encoding.
        return WEB_PAGES + "statics?username=" + userName;
    }

    private void  initWebView(WebView wv) {
        //取消WebView中滚动条
        wv.setVerticalScrollBarEnabled(false);
        //与js交互
        WebSettings webSettings = wv.getSettings();

        // JavaScript must be enabled for imgReset's javascript: URL to run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.supportMultipleWindows();
        //设置布局算法
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true); // 可添加LocalStorage
        webSettings.setAllowFileAccess(true);
        // With LOAD_CACHE_ELSE_NETWORK, a cached copy is used whenever one exists, even if
        // expired; otherwise the page is fetched from the network.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(true);

        // Passing true also deletes disk cache files. This runs after loadUrl has already been
        // issued in onCreate.
        wv.clearCache(true);
        wv.clearHistory();
        wv.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is reloaded into this same WebView instead of going to an
                // external browser; returning true marks it as handled.
                view.loadUrl(url);  //此句表示从当前webView 进入到新的webView中
                return true;  //返回true。还是在当前页面。网页webView中的网页打开了
            }

            // 在开始加载网页时会回调
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // 加载完成时回调
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // The image resizing runs after each page finish, including pages reached through
                // links.
                imgReset();
            }

            // 在页面加载过程中加载错误时会回调
            @Override
            public void onReceivedSslError(WebView webView,
                                           SslErrorHandler sslErrorHandler, SslError sslError) {
                // This defers to the default WebViewClient handling, which cancels the load on an
                // SSL error.
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }
        });

    }

    // 对图片进行重置大小，宽度就是手机屏幕宽度，高度根据宽度比便自动缩放
    private void imgReset() {
        // The script sets each img element's width to 100% and its height to auto, so a 400×200
        // image in a 1080-pixel-wide view becomes 1080×540.
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];       " +
                "img.style.width = '100%';       " +
                "img.style.height = 'auto';   " +
                "}" +
                "})()");
    }
    protected void onResume() {
        super.onResume();
        notificationBar.setStateBarColor(getResources().getColor(R.color.colorblue));
    }

    private void init() {
        back = (RelativeLayout) findViewById(R.id.back);
        webView = (WebView) findViewById(R.id.webview_operate);
        back.setOnClickListener(this);
    }

    /**
     * Only the back area is registered, so any click that arrives here closes the screen.
     */
    public void onClick(View view) {
        finish();

    }

}
