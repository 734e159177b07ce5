/*
 * Shows the app's user agreement or privacy policy in a WebView. A radio group switches between
 * the two pages, and when the screen is opened for consent it also shows agree and disagree
 * buttons. The intent's "type" picks the first page and "isShowComfirm" shows the button row.
 * initView reads these and the COMPANY metadata, then initData sets up the WebView and loads the
 * page, so initView must run before initData. Agreeing stores the readprotocol flag and opens the
 * main screen, while disagreeing or pressing back only closes this screen.
 */
package com.hc.friendtrack.ui.activity.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.hc.friendtrack.R;
import com.hc.friendtrack.base.BaseActivity;
import com.hc.friendtrack.ui.viewmodel.EmptyViewModel;
import com.hc.friendtrack.utils.AppInfoUtils;
import com.hc.friendtrack.utils.JumpUtils;
import com.hc.friendtrack.utils.SPUtils;

public class WebActivity extends BaseActivity<EmptyViewModel> {
    /**
     * Taken from the "isShowComfirm" extra; false when the extra is absent, which hides the
     * agree/disagree row.
     */
    boolean isShowComfirm;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rb_user_protocol)
    RadioButton rbUserProtocol;
    @BindView(R.id.rb_privacy_protocol)
    RadioButton rbPrivacyProtocol;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    @BindView(R.id.tv_finsh)
    TextView tvFinsh;
    @BindView(R.id.ll_comfirm)
    LinearLayout llComfirm;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.iv_icon)
    AppCompatImageView ivIcon;
    /**
     * 0, which is also the default when the extra is missing, opens the user agreement; any other
     * value opens the privacy policy.
     */
    int type;
    /**
     * Read once in initView and used both in the remote privacy URL and by the JavaScript bridge,
     * so it must be set before initWebview runs.
     */
    private String company;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViewModel() {

    }


    @Override
    protected int layoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 0);
        isShowComfirm = getIntent().getBooleanExtra("isShowComfirm", false);
        company = AppInfoUtils.metadata("COMPANY");

        ivIcon.setImageResource(getApplicationInfo().icon);

        // When the tab changes, the user agreement always comes from the bundled asset and the
        // privacy policy from the remote page.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_user_protocol:
                    //用户协议
                    webview.loadUrl("file:///android_asset/agreement.html");
                    break;
                case R.id.rb_privacy_protocol:
                    //隐私条约
                    String url = AppInfoUtils.metadata("PRIVACY_BASE_URL") + "webapi/index/privacyOp?appName=" + AppInfoUtils.getAppName() + "&company=" + company;
                    webview.loadUrl(url);
                    break;
                default:
                    break;
            }
        });

    }

    @Override
    protected void initData() {
        // Settings and the JS bridge are applied before the first loadUrl, so the first page
        // already gets them.
        initWebview();
        if (type == 0) {
            webview.loadUrl("file:///android_asset/agreement.html");
            rbUserProtocol.setChecked(true);
        } else {
            //隐私条约
            String channel = AppInfoUtils.metadata("UMENG_CHANNEL");
            if (channel.contains("vivo")) {
                webview.loadUrl("file:///android_asset/privacy_vivo.html");
            } else if (channel.contains("oppo")) {
                webview.loadUrl("file:///android_asset/privacy_oppo.html");
            } else {
                webview.loadUrl("file:///android_asset/privacy.html");
            }

            // If this changes the checked state, it also fires the radio-group listener from
            // initView, which then loads that tab's own URL.
            rbPrivacyProtocol.setChecked(true);
        }

        if (isShowComfirm) {
            llComfirm.setVisibility(View.VISIBLE);
        } else {
            llComfirm.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_comfirm, R.id.tv_finsh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Only agreeing persists readprotocol; disagreeing leaves it unset.
            case R.id.tv_comfirm:
                //同意
                SPUtils.setParam("readprotocol", true);
                JumpUtils.goMain();
                finish();
                break;
            case R.id.tv_finsh:
                //不同意
                finish();
                break;
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    //initWebiew
    void initWebview() {
        webview.setHorizontalScrollBarEnabled(false);//水平不显示
        webview.setVerticalScrollBarEnabled(false); //垂直不显示
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Pages reach the bridge as the window object "LocationObject", e.g.
        // LocationObject.getAppName(); only the @JavascriptInterface methods are callable from the
        // page.
        webview.addJavascriptInterface(new JsInterface(this, AppInfoUtils.getAppName(), company), "LocationObject");
        webSettings.setUseWideViewPort(true);//当加载的网页需要缩放的时候,同时使用下面一个设置,缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        webSettings.setSupportZoom(false);//设置是否支持变焦
        webSettings.setBuiltInZoomControls(false);//设置是否使用其内置的变焦机制，该机制集合屏幕缩放控件使用，默认是false，不使用内置变焦机制
        webSettings.setDisplayZoomControls(false);//隐藏webview缩放按钮
        // Serves a cached copy when one exists, even if stale, and only goes to the network
        // otherwise.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowFileAccess(true);//允许访问文件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//Javascript可以打开窗口，默认为false
        webSettings.setLoadsImagesAutomatically(true);//是否自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8");

        // Every navigation, including links clicked inside the page, is loaded back into this same
        // WebView instead of being handed to another app.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

    }

    /**
     * Gives page scripts read access to the app name and company passed in at construction; the
     * fields are only assigned in the constructor.
     */
    public static class JsInterface {
        private Context mContext;
        private String appName;
        private String companyName;

        public JsInterface(Context context, String appName, String companyName) {
            this.mContext = context;
            this.appName = appName;
            this.companyName = companyName;
        }


        @JavascriptInterface
        public String getAppName() {
            return appName;
        }

        @JavascriptInterface
        public String getCompanyName() {
            return companyName;
        }

    }
}
