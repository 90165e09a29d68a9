/*
 * Shows one web page inside a WebView, chosen by the integer "code" extra of the launching Intent,
 * and sets the title text to match. init() maps the code to a URL and a title, loads the page and
 * turns on zoom and viewport settings. It then installs a client that cancels the load when a
 * certificate check fails.
 */
package com.dravadex.yuxinvoicestudy.utils;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dravadex.yuxinvoicestudy.R;
import com.dravadex.yuxinvoicestudy.DravaDexActivity;

public class WebActivity extends DravaDexActivity {

    private WebView webView;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        init();
    }

    private void init() {
        TextView title = findViewById(R.id.title);
        webView = findViewById(R.id.webView);
        // When the Intent has no "code" extra, the default 0 selects the first case.
        int code = getIntent().getIntExtra("code", 0);
        switch (code) {
            case 0:
                url = "http://www.study-forum.example";//官网
                title.setText("示例学堂网站");
                break;
            case 1:
                url = "http://www.study-forum.example/forum.php?mod=forumdisplay&fid=54";
                title.setText("新人七天学习");
                break;
            case 3:
                url = "https://weidian.com/?userid=0000000000";//微店
                title.setText("示例微店");
                break;
            case 4:
                url = "http://www.study-forum.example/forum.php?mod=forumdisplay&fid=61";
                title.setText("亲子教育");
                break;
            case 5:
                url = "http://www.study-forum.example/forum.php?mod=forumdisplay&fid=48";
                title.setText("读书会");
                break;
            case 6:
                url = "http://www.study-forum.example/forum.php?mod=forumdisplay&fid=69";//课程预告
                title.setText("课程预告");
                break;
            case 7:
                url = "http://www.study-forum.example/forum.php?gid=57";
                title.setText("示例云课堂");
                break;
        }
        webView.loadUrl(url);
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(true);//设置支持缩放
        // This lets page scripts open windows without a user gesture.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setBuiltInZoomControls(true);//设置内置的缩放控件
        settings.setUseWideViewPort(true);//使用宽视口
        settings.setLoadWithOverviewMode(true);//设置自适应
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            // This callback only fires for HTTPS pages whose certificate check fails. Cancelling
            // the handler leaves the WebView without that page instead of continuing the load.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                // 证书错误时拒绝加载
                handler.cancel();
            }


        });

    }

    /**
     * The View parameter gives this method the signature of a click handler. It simply closes the
     * activity.
     */
    public void finish(View view) {
        finish();
    }

}
