/*
 * Shows one help topic in a WebView. processLogic reads the helpId extra and asks HelpPresenter
 * for the detail, and setHelpInfo wraps the returned HTML fragment into a full page with
 * getHtmlString before loading it. The page can also be filled from a content extra or a url2
 * extra. A chrome client drives the progress bar from load progress, and back presses step through
 * WebView history before closing the screen.
 */
package com.dorromex.lmm.ui.dw.mine.help;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.lmm.R;
import com.dorromex.lmm.base.BaseActivity;
import com.dorromex.lmm.util.StringUtils;

import java.util.List;

public class HelpDetailActivity extends BaseActivity implements HelpContract.View {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.wv)
    WebView wv;
    @BindView(R.id.pb)
    ProgressBar progressbar;
    /**
     * Replaced by the intent extra in processLogic, and null if that extra is absent.
     */
    String helpId = "";

    String url = "";
    String url2 = "";
    private String content;//富文本内容
    private HelpPresenter presenter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
    }

    /**
     * Only helpId goes into the intent, so screens started here get their page from the
     * presenter's detail request.
     */
    public static void launch(Context context,String helpId) {
        Intent intent = new Intent(context, HelpDetailActivity.class);
        intent.putExtra("helpId", helpId);
        context.startActivity(intent);
    }

    @Override
    protected void processLogic() {
        content = getIntent().getStringExtra("content");
        helpId = getIntent().getStringExtra("helpId");

        presenter = new HelpPresenter(this);
        // The request goes out before the WebView is configured, and the reply arrives later
        // through setHelpInfo.
        presenter.getHelpDetail(helpId);

        tvTitle.setText("详情");

        wv.setWebViewClient(new MyWebViewClient());
        wv.setWebChromeClient(new MyWebChromeClient());
        WebSettings settings = wv.getSettings();
        settings.setAppCacheEnabled(true);//开启缓存
        settings.setJavaScriptEnabled(true);//开启js
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        // SINGLE_COLUMN layout with overview mode fits content to the screen width, matching the
        // 100% widths set in getHtmlString.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wv.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);//webview本身的滚动条
        url = getIntent().getStringExtra("url");
        //设置富文本内容
        if (content != null) {
            // The content extra is wrapped into a full page and passed through
            // StringUtils.replaceEscapeCharactar before it is loaded as UTF-8 HTML.
            wv.loadDataWithBaseURL("about:blank", StringUtils.replaceEscapeCharactar(getHtmlString(content)), "text/html", "UTF-8", null);
        }
        //加载网络链接
        url2 = getIntent().getStringExtra("url2");
        // If both content and url2 are present, url2 loads second and replaces the rendered
        // content.
        if (url2 != null) {
            wv.loadUrl(url2);
        }
    }

    @OnClick(R.id.toolbar_back)
    public void onViewClicked() {
        onBackPressed();
    }

    //将本地的样式和html的body拼接,组成完整的html
    protected String getHtmlString(String body) {
        // The starting capacity is the body length plus 200, and the builder grows if the wrapper
        // markup needs more.
        StringBuilder html = new StringBuilder(body.length() + 200);
        //H5默认的css样式css定义
        html.append("<!DOCTYPE HTML><html><head>");
        html.append("<meta charset=\"utf-8\">");
        html.append("<meta name=\"viewport\" content=\"width=100%; initial-scale=1;maximum-scale=1;minimum-scale=1;user-scalable=no\" />");
        // Stretches images inside the content box to the page width so wide pictures stay within
        // the screen.
        html.append("<style>")
                .append(".contentbox img{width:100%;}")
                .append("</style>");
        html.append("</head><body style=\"padding:0; margin:0;width:100%;\">");
        html.append("<div class=\"contentbox\" style=\"padding:0em; line-height:1.0em; font-size:16px;width:100%;\">");
        html.append(body).append("</div></body></html>");
        return html.toString();
    }




    @Override
    public void onBackPressed() {
        // Pages opened inside the WebView are stepped back first, and the activity closes only
        // when there is no history left.
        if (wv.canGoBack()) {
            wv.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void setHelpInfo(HelpInfoBean info) {
        // A null detail leaves the WebView showing whatever it had before.
        if (info != null)
            wv.loadDataWithBaseURL("about:blank", StringUtils.replaceEscapeCharactar(getHtmlString(info.getContent())), "text/html", "UTF-8", null);
    }

    @Override
    public void setHelpList(List<HelpBean> dataList) {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onNetError() {

    }


    /*自定义MyWebViewClient*/
    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /*自定义WebChromeClient*/
    public class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        //辅助WebView处理 Javascript的对话框，网站图标，网站标题以及网页加载进度等
        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            // At 100 the bar is hidden. Any lower value shows the bar again if it was hidden and
            // sets its progress, so a later load after completion brings the bar back.
            if (newProgress == 100) {
                progressbar.setVisibility(View.GONE);//加载完网页进度条消失
            } else {
                if (progressbar.getVisibility() == View.GONE) {
                    progressbar.setVisibility(View.VISIBLE);
                }
                progressbar.setProgress(newProgress);//设置进度值
            }

            super.onProgressChanged(view, newProgress);
        }


    }

}
