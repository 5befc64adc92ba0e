/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by the int "type"
 * extra that start puts in the intent. For the privacy policy, loadPolicy posts a form request and
 * renders the server's text, falling back to a bundled asset page when the reply is not usable or
 * the request fails. The user agreement always comes from a bundled asset. initData installs a
 * WebViewClient before any page loads, so each finished page gets the company name, the app name
 * and, on one channel, an extra notice pushed in through JavaScript calls.
 */
package com.ixsavo.rcone.activty;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.ixsavo.rcone.R;
import com.ixsavo.rcone.base.BaseActivity;
import com.ixsavo.rcone.entity.ApiConfig;
import com.ixsavo.rcone.entity.PolicyModel;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.DisposableObserver;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

public class PrivacyActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;


    /**
     * Shows the loading dialog, then posts the form. RxLife.to(this) ties the subscription to this
     * activity's lifecycle, so the callbacks are not kept running after the activity is gone. Each
     * of the three callbacks dismisses the dialog.
     */
    private void loadPolicy() {
        showLoading("加载中...");
        RxHttpFormParam request = RxHttp.postForm(ApiConfig.getPolicy);
        request.add("umengid", "com.ixsavo.rcone");
        request.asClass(PolicyModel.class).to(RxLife.to(this)).subscribe(new DisposableObserver<PolicyModel>() {

            @Override
            public void onComplete() {
                dismissLoading();
            }

            @Override
            public void onNext(PolicyModel model) {
                dismissLoading();
                // Server content is used only when code is 200, obj is non-null and privContent is
                // non-empty. Any other reply falls through to the asset page below.
                if(model.code==200 && model.obj!=null){
                    String content=model.obj.privContent;
                    if(!TextUtils.isEmpty(content)) {
                        // fromHtml parses the content and toString keeps only its text. Tags are
                        // dropped, while entity-escaped markup such as &lt;p&gt; comes out as real
                        // tags that the WebView then renders as HTML.
                        String html=Html.fromHtml(content).toString();
                        // With a null base URL the page has no real origin, so it can only use
                        // what is inline in the string.
                        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
                        return;
                    }
                }
                webView.loadUrl("file:///android_asset/privacy_policy.html");

            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();
                // A network or parse failure shows the same bundled page as an unusable reply, so
                // the screen is never left blank.
                webView.loadUrl("file:///android_asset/privacy_policy.html");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.privacy_ui;
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * type 0为隐私政策，其他为用户协议
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        // initData reads this extra with a default of 0, so an intent without it shows the privacy
        // policy.
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        int type = getIntent().getIntExtra("type", 0);
        // JavaScript must be on for the evaluateJavascript calls in onPageFinished to run the
        // page's functions.
        webView.getSettings().setJavaScriptEnabled(true);
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        // The client is set before the switch below starts any load, so onPageFinished also fires
        // for the first page. It runs for every finished page, from the server or from an asset.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The resource text is placed inside single quotes as the argument of the page
                // function. The result callbacks ignore whatever the functions return.
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
                webView.evaluateJavascript("textModify('" + getString(R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
                String channel=getString(R.string.channel);
                // The notice is sent only when the channel string resource is exactly "vivo";
                // other channels skip the setNotice call.
                if("vivo".equals(channel)){
                    String vivoText="为向您提供更便携、更准确的信息展示、搜索及推送服务，我们会根据您的设备信息和您的浏览使用信息，提取您的偏好特征，并基于特征标签产出间接人群画像，用于展示、推送信息和可能的商业广告。穿山甲有可能会启用定向推送向用户推送广告，用户可以在我的-个性化推荐-关闭个性化推荐。";
                    webView.evaluateJavascript("setNotice('" + vivoText + "')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {

                        }
                    });
                }
            }
        });
        // Type 0 goes through the network request with its fallback. Every other value loads the
        // agreement asset directly.
        switch (type) {
            case 0:
                topBar.setTitle("隐私政策");
                loadPolicy();
                break;
            default:
                topBar.setTitle("用户协议");
                webView.loadUrl("file:///android_asset/user_agreement.html");
                break;
        }
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));
    }
}
