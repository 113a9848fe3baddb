/*
 * Shows the user agreement in a WebView. processLogic asks AgreementPresenter for the agreement
 * and configures the WebView, and a progress bar tracks page loading. The presenter's callback
 * setAgreement wraps the returned HTML fragment in a full page and loads it. Back, from the
 * toolbar or the system key, first steps back through the WebView's history and only leaves the
 * screen when there is none.
 */
package com.dorromex.lmm.ui.dw.mine.login.register;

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

public class AgreementActivity extends BaseActivity implements AgreementContract.View{
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.wv)
    WebView wv;
    @BindView(R.id.pb)
    ProgressBar progressbar;

    private AgreementPresenter presenter;
    public static void launch(Context context) {
        context.startActivity(new Intent(context, AgreementActivity.class));
    }
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        // The title is a fixed string here, unlike the other screens, which take theirs from
        // string resources.
        tvTitle.setText("用户协议");
    }

    @Override
    protected void processLogic() {
        presenter = new AgreementPresenter(this);
        // The request goes out before the WebView is set up. setAgreement only loads content, so
        // the settings below must be in place by the time the response arrives.
        presenter.getAgreement();
        wv.setWebViewClient(new MyWebViewClient());
        wv.setWebChromeClient(new MyWebChromeClient());
        WebSettings settings = wv.getSettings();
        settings.setAppCacheEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Overview mode with a single-column layout fits the page to the screen width.
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    }
    /**
     * Hands every URL decision to the default WebViewClient, so links open inside this WebView and
     * add to the history that onBackPressed walks.
     */
    public class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    public class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar hides. Below 100 it is shown and updated only if it was hidden, so
            // later values are not applied while it stays visible: 10 shows it at 10, 50 leaves it
            // at 10, 100 hides it.
            if (newProgress == 100) {
                progressbar.setVisibility(View.GONE);
            } else if (progressbar.getVisibility() == View.GONE) {
                progressbar.setVisibility(View.VISIBLE);
                progressbar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
    @Override
    public void onEmpty() {

    }

    @Override
    public void onNetError() {

    }

    @OnClick(R.id.toolbar_back)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void setAgreement(AgreementBean bean) {
        // A null result leaves the WebView unchanged.
        if (bean != null) {
            String html = getHtmlString(bean.getUserAgreement());
            // Loads the wrapped page, after StringUtils.replaceEscapeCharactar has run over it, as
            // UTF-8 text/html with about:blank as its base and no history URL.
            wv.loadDataWithBaseURL("about:blank", StringUtils.replaceEscapeCharactar(html), "text/html", "UTF-8", null);
        }
    }

    /** 获取html代码 */
    protected String getHtmlString(String msg) {
        // Wraps the fragment in a full page with a fixed viewport, and a contentbox div whose
        // images scale to full width. The builder starts at the fragment length plus 200 for the
        // markup. msg must not be null, because msg.length() is called first.
        StringBuilder html = new StringBuilder(msg.length() + 200);
        html.append("<!DOCTYPE HTML><html><head>");
        html.append("<meta charset=\"utf-8\">");
        html.append("<meta name=\"viewport\" content=\"width=100%; initial-scale=1;maximum-scale=1;minimum-scale=1;user-scalable=no\" />");
        html.append("<style>").append(".contentbox img{width:100%;}").append("</style>");
        html.append("</head><body style=\"padding:0; margin:0;width:100%;\">");
        html.append(
                "<div class=\"contentbox\" style=\"padding:0em; line-height:1.0em; font-size:16px;width:100%;\">")
                .append(msg)
                .append("</div>");
        html.append("</body></html>");
        return html.toString();
    }
    @Override
    public void onBackPressed() {
        // Walks back through pages opened inside the WebView before leaving. The toolbar back
        // button also comes here through onViewClicked.
        if (wv.canGoBack()) {
            wv.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
