/*
 * Shows an in-app web page. initExtraBundle builds the address to load from the intent, initView
 * sets up the WebView and the bottom bar, and initData loads the page. The url, title and type
 * extras are read once into fields and not reassigned afterwards. type decides both which query
 * parameters are added to url and whether the agree/disagree bar is shown. Agreeing stores the
 * "agreement" flag and posts a loginMessageEvent before the page closes.
 */
package lala.nolong.goaway.window.infoPage;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.entity.loginMessageEvent;
import com.example.mylibrary.utils.SharedPreferencesUtils;

import lala.nolong.goaway.R;
import lala.nolong.goaway.window.ProtectedActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * In-app web page. Shows the page at the "url" extra under the "title" extra. Type
 * "registerAgreement" adds agree/disagree buttons in front of login; type "repay" opens the repay
 * page for the order in "orderNo", with the optional "status" and coupon "id" extras.
 */
public class NolongWebActivity extends ProtectedActivity {

    @BindView(R.id.common_back_layout)
    RelativeLayout commonBackLayout;
    @BindView(R.id.common_back_img)
    ImageView common_back_img;
    @BindView(R.id.html_title)
    RelativeLayout html_title;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.html_webview)
    WebView mWebView;
    @BindView(R.id.html_disagree)
    TextView htmlDisagree;
    @BindView(R.id.html_agree)
    TextView htmlAgree;
    @BindView(R.id.html_bottomlayout)
    RelativeLayout htmlBottomlayout;
    @BindView(R.id.activity_relative)
    RelativeLayout activityRelative;

    /**
     * Never null after initExtraBundle: a missing extra becomes an empty string.
     */
    private String url = "";
    private String title = "";
    private String type = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_nolong_web;
    }

    @Override
    protected void initExtraBundle() {
        // Callers use both Jump.forward bundles and plain Intent extras; both arrive as extras.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        // These defaults let the equals calls and Uri.parse below run without null handling.
        if (url == null) url = "";
        if (title == null) title = "";
        if (type == null) type = "";
        if ("repay".equals(type)) {
            // The repay page is told which order to pay; status and the coupon id are only sent
            // when the caller put them.
            Uri.Builder builder = Uri.parse(url).buildUpon()
                    .appendQueryParameter("orderNo", getIntent().getStringExtra("orderNo"));
            // hasExtra is needed because getIntExtra can't tell a missing value from a real 0.
            if (getIntent().hasExtra("status")) {
                builder.appendQueryParameter("status", getIntent().getIntExtra("status", 0) + "");
            }
            if (getIntent().hasExtra("id")) {
                builder.appendQueryParameter("id", getIntent().getIntExtra("id", 0) + "");
            }
            url = builder.build().toString();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        commonTitle.setText(title);
        // Only the registration agreement asks for a decision.
        htmlBottomlayout.setVisibility("registerAgreement".equals(type) ? View.VISIBLE : View.GONE);
        WebSettings settings = mWebView.getSettings();
        // JavaScript and DOM storage are off by default in a WebView and are turned on for every
        // page this screen shows.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links open inside this page instead of an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // Callers that pass an empty title get the page's own.
                if (TextUtils.isEmpty(title) && commonTitle != null) {
                    commonTitle.setText(pageTitle);
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mWebView.loadUrl(url);
    }

    @OnClick({R.id.common_back_layout, R.id.html_disagree, R.id.html_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_back_layout:
            // Disagreeing, like going back, writes nothing, so the stored agreement flag stays as
            // it was.
            case R.id.html_disagree:
                finish();
                break;
            case R.id.html_agree:
                // Agreeing is remembered, so later login prompts go straight to the login gateway.
                SharedPreferencesUtils.saveboolean(context, "agreement", true);
                // Whichever screen subscribes to loginMessageEvent acts on the goLogin request;
                // this page only closes.
                EventBus.getDefault().post(new loginMessageEvent("goLogin"));
                finish();
                break;
        }
    }
}
