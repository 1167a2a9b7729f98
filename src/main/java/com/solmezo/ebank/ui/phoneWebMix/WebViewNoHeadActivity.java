/*
 * Hosts a bank web page in a full-screen WebView and links it to the card-payment flow inherited
 * from CardPaymentActivity. onCreate builds the start URL from BankClient.baseUrl plus the
 * intent's url extra and hides the header. registerComponent2 then configures the WebView, exposes
 * AndroidForPage to scripts as android, and loads that URL. Links stay in the WebView when they
 * share the start page's origin and go to another app when they don't; a link containing the tag
 * set with setMtag ends this screen. showPassWord checks the user's cards before the parent asks
 * for the password, onPayAction encrypts and posts data from the ValueHolder set with
 * setWebPayBean, and replies at position 900001 are pushed back into the page through revMsg.
 */
package com.solmezo.ebank.ui.phoneWebMix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.client.CardPaymentActivity;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.model.ValueHolder;
import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.Msg900001Handler;
import com.solmezo.ebank.ui.tab4.CardListActivity;
import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.activity.DialogClickListener;
import com.bravobex.studio.activity.MessageDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewNoHeadActivity extends CardPaymentActivity {

    private CSApplication csApp; //全局变量
    private String mtag; // webView返回主页对Tag标签对比值
    private Class claz; // 对应返回后进入对Activity
    private WebView mWebView;
    private Handler mHandler = new Handler();
    /**
     * The start page, fixed in onCreate. It is also the origin isSameOrigin compares against and
     * the page on which the back key closes the screen.
     */
    private String url =""; // Url地址
    private String title=""; //标题
    private ArrayList loadHistoryUrls = new ArrayList(); //存放历史加载url
    private SharedPreferences appPreferences;
    /**
     * Payment request parts, set from outside through setWebPayBean. onPayAction reads title as
     * the version, code as the JSON to encrypt, note as the numeric tag and content as
     * '#'-separated plain fields, so this must be set before onPayAction runs.
     */
    private ValueHolder webPayBean;
    /**
     * 加载URL
     */
    @SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
    @JavascriptInterface
    private void registerComponent2() {

        // Must run after url is set, because the start URL is recorded here, loaded at the end,
        // and used as the origin for every later link check.
        mWebView = (WebView)findViewById(R.id.web_view);

        this.loadHistoryUrls.add(this.url);

        mWebView.setWebViewClient(new WebViewClient(){
            //每次开始载入页面的时候显示进度条
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Paired with closeProgressDialog(100) in onPageFinished, so each page load opens
                // one progress dialog and then closes it.
                showProgressDialog(100);
            }

            //载入完毕进度条消失
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs for every finished load, including the bundled 404 page, so init() is
                // called on that page too.
                super.onPageFinished(view, url);
                closeProgressDialog(100);
                //调用JS的无参函数
                view.loadUrl("javascript:init();");
                view.requestFocus();
            }

            // On a load error the failing page is replaced with the bundled 404 page from assets.
            // isSameOrigin treats asset URLs as same-origin, so links inside that page stay in
            // this WebView.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl){
                view.loadUrl("file:///android_asset/www/h5/page404.html");
            }

            // Cancelling stops the load on any certificate error, with no prompt to the user.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel(); // 证书校验失败时取消加载
            }

            //同源页面直接显示在当前Webview,其他页面交由系统浏览器打开
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                String tags = WebViewNoHeadActivity.this.getMtag();
                Class claz = WebViewNoHeadActivity.this.getClaz();

                if (tags != null && url.contains(tags)) {

                    Intent intent = new Intent(WebViewNoHeadActivity.this, claz);
                    WebViewNoHeadActivity.this.startActivity(intent);
                    WebViewNoHeadActivity.this.finish();
                } else if (WebViewNoHeadActivity.this.isSameOrigin(url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        WebViewNoHeadActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        // When no app handles the URL, the exception is only logged and the
                        // current page stays.
                        e.printStackTrace();
                    }
                }
                return true ;
            }
        });

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDomStorageEnabled(true); //中默认关闭，如需要，可开启

        //設置 appCache 緩存文件
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);    //設置緩衝大小，我設的是8M
        webSettings.setAppCacheEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSaveFormData(true);
        webSettings.setSavePassword(false);
        // JavaScript must be on for the init() and revMsg() calls and for the android interface to
        // work.
        webSettings.setJavaScriptEnabled(true);

        webSettings.setNeedInitialFocus(false);

			/*
			 * LOAD_DEFAULT 根据 cache-control 决定是否从网络上取数据（默认） LOAD_NORMAL 默认缓存模式 LOAD_CACHE_ONLY
			 * 只从缓存取数据 LOAD_NO_CACHE 不从缓存取数据，只从网络获取数据 LOAD_CACHE_ELSE_NETWORK
			 * 只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据
			 */
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        String cacheDirPath = getApplicationContext().getCacheDir().getAbsolutePath();
        // 缓存路径
        webSettings.setAppCachePath(cacheDirPath);
        // Page scripts reach AndroidForPage as window.android. It receives both the base context
        // and this activity.
        mWebView.addJavascriptInterface(new AndroidForPage(this.getBaseContext(),this), "android");
        mWebView.loadUrl(url);
    }

    private boolean isSameOrigin(String target) {
        if (target.startsWith("file:///android_asset/")) {
            return true;
        }
        Uri a = Uri.parse(target);
        Uri b = Uri.parse(this.url);
        return a.getScheme() != null && a.getScheme().equalsIgnoreCase(b.getScheme())
                && a.getHost() != null && a.getHost().equalsIgnoreCase(b.getHost())
                && a.getPort() == b.getPort();
    }

    /**
     * Returns true when the logged-in user holds at least one card of type BCS, or of type
     * BCSEBANK whose state is "0". Returns false when there is no user or no such card. The type
     * comparison ignores case; the state comparison does not.
     */
    private boolean reloadCardDataBCS() {
        UserInfo user = csApp.getAccountInfo();
        if (user != null) {
            Iterator iterator = user.cardList.iterator();
            while (iterator.hasNext()) {
                BankCard card = (BankCard) iterator.next();
                if (card.cardType.equalsIgnoreCase("BCS")
                        || (card.cardType.equalsIgnoreCase("BCSEBANK")
                        && card.state.equals("0"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Tells the user a card must be added first. The OK button opens CardListActivity, and the
     * cancel listener does nothing itself. The dialog is shown only while the activity is not
     * finishing, so no window opens on a closing screen.
     */
    private void setPopupDialog(){
        MessageDialog dialog = new MessageDialog(this);
        dialog.setMessageGravity(Gravity.CENTER);
        dialog.setMessage("小e发现您还未加挂青禾信合借记卡,\n本功能需要成功加挂后才能使用哟~。");
        dialog.setTitle("温馨提示");
        dialog.setIconRes(R.drawable.alert_ic);
        dialog.setBackgroundRes(R.drawable.round_border_new);
        dialog.setOkButton("加挂银行卡", new DialogClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(CardListActivity.class);
            }
        });
        dialog.setCancelButton("返回首页", new DialogClickListener() {

            @Override
            public void onClick(View arg0) {
            }
        });
        if (!isFinishing()) {
            dialog.show(getWindow().getDecorView(), WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * 组装支付参数并加密
     *
     * @param dstr
     *            原始请求JSON字符串
     * @return 加密后的数据，失败时为null
     */
    public String ascData(String dstr) {
        // The JSON in dstr is kept, and the payment fields from the parent's state overwrite any
        // keys with the same names; a null dstr starts from an empty object. A malformed dstr
        // throws JSONException, which is logged, and null is returned.
        String aes = null;
        try {
            // 获取AES加密密码
            String pwd = super.getPwdStr();
            // 获取银行卡号
            String cardNo = super.getCard().plainCardNo;
            // 获取支付金额
            String payMoney = super.getPayMoney();
            // 获取小费金额
            String tip = super.getTip();
            // 获取本地公钥
            String aesKey = super.getPubKey();

            JSONObject js = null;
            if (dstr != null) {
                js = new JSONObject(dstr);
            } else {
                js = new JSONObject();
            }

            // 帐户密码
            js.put("AcctPwd", pwd);
            // 支付金额
            js.put("payMoney", payMoney);
            // 小费金额
            js.put("tip", tip);
            // 支付卡号
            js.put("PayCardNo", cardNo);
            js.put("aesKey", aesKey);
            // A fresh value from AppUtils.buildRequestId is added on every call, before the whole
            // object is encrypted for the current phone number.
            js.put("rocket", AppUtils.buildRequestId(csApp,"U", "01"));
            aes = AppUtils.encryptRequest(js, csApp.getPhone());

        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return aes;
    }

    public Class getClaz() {
        return claz;
    }

    public String getMtag() {
        return mtag;
    }

    /**
     * Parses '#'-separated key=value pieces into a map; null input gives null. Example:
     * "a=1#b#c=d=e" yields {a=1, b=""}. A piece with no '=' maps to an empty string, and a piece
     * with three parts is dropped; pieces with more parts are dropped too, since the switch has no
     * default. A later duplicate key overwrites the earlier one.
     */
    public Map getNoAesData(String bodystr) {
        Map maps = null;
        if (bodystr != null) {
            maps = new HashMap<String, String>();
            String[] str = bodystr.split("#");
            for (String s : str) {
                if (s != null) {
                    String[] t = s.split("=");
                    switch (t.length) {
                        case 0:
                            break;
                        case 1:
                            maps.put(t[0], "");
                            break;
                        case 2:
                            maps.put(t[0], t[1]);
                            break;
                        case 3:
                            break;
                    }
                }
            }
        }
        return maps;
    }

    /**
     *
     * @param data 加密后的数据
     * @param bodystr 附加的键值参数
     * @return json { data : ...,key:value,key:value... }，失败时为null
     */
    public JSONObject getRequestData(String data, Map bodystr) {
        // The encrypted text goes under "data" first and the map entries are copied after it, so a
        // map key named data replaces it. With org.json, a null data leaves no data key at all.
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("data", data);
            if (bodystr != null) {
                Set<String> set = bodystr.keySet();
                for (String s : set) {
                    json.put(s, bodystr.get(s));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            json = null;
        }
        return json;
    }

    public ValueHolder getWebPayBean() {
        return webPayBean;
    }

    public Handler getmHandler() {
        return mHandler;
    }

    public WebView getmWebView() {
        return mWebView;
    }

    /**
     * 物理返回按键事件
     */
    @Override
    public void onBackPressed() {
        // The superclass handles the back press first, then onBackAction runs. onKeyDown handles a
        // back key itself while the WebView has history.
        super.onBackPressed();
        WebViewNoHeadActivity.this.onBackAction();
    }

    /**
     * 创建主页面
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_webview_url);
        this.csApp = (CSApplication) getApplication();

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");// 接收的标题

        appPreferences = getSharedPreferences("USER_MOBILEPHOEN_SETTING", Activity.MODE_PRIVATE);
        // In test mode the stored APP_HOST value, or a built-in default, replaces
        // BankClient.baseUrl. Because baseUrl is static, the override outlives this screen.
        if (ApiConfig.testMode) {
            // 标记是否连接测试环境
            BankClient.baseUrl = appPreferences.getString("APP_HOST", "https://pbank.example/directBank/");
        }

        // The start URL is the base URL followed by the intent's url extra, so the extra is
        // expected to be a path relative to that base.
        this.url = BankClient.baseUrl + getIntent().getStringExtra("url");

        super.registerHeadComponent();

        // The parent registers the head bar and its right panel, and both are then hidden so the
        // WebView fills the screen. The title is still set on the hidden bar.
        View headBar = getHeadBar();
        headBar.setVisibility(View.GONE);

        setHeadTitle(title);

        View rightPanel = getRightPanel();

        rightPanel.setVisibility(View.GONE);
        registerComponent2();

    }

    /**
     * 点击手机back按键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back key with WebView history is handled here: on the start URL the screen
        // finishes, and anywhere else the WebView steps back one page. The check uses exact string
        // equality, so the start page reached with a different query or fragment counts as
        // elsewhere.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            if (mWebView.getUrl().equals(url)) {
                finish();
            } else {
                mWebView.goBack(); // goBack()表示返回WebView的上一页面
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNetworkAction(int positionCode, BaseResponse result) {
        super.onNetworkAction(positionCode, result);
        // Position 900001 carries a message for the page. Its id and body are turned into escaped
        // JavaScript string literals before being spliced into the revMsg call, so no character in
        // them can close the literal.
        if (900001 == positionCode) {
            Msg900001Handler handling = (Msg900001Handler) result;
            mWebView.loadUrl("javascript:revMsg(" + toJsStringLiteral(handling.getMsgId()) + ","+ toJsStringLiteral(handling.body) +")");
        }
    }

    private static String toJsStringLiteral(Object value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length() + 2);
        sb.append('\'');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                // toHexString gives one to four digits for a char, so zeros are padded on the left
                // up to four.
                for (int j = hex.length(); j < 4; j++) {
                    sb.append('0');
                }
                sb.append(hex);
            }
        }
        sb.append('\'');
        return sb.toString();
    }

    /**
     * Reads webPayBean, encrypts its code JSON together with the payment fields, puts the plain
     * content fields beside the result, and posts it with the version and tag. note must be a
     * decimal integer, or Integer.parseInt throws NumberFormatException.
     */
    @Override
    public void onPayAction() {
        String version = webPayBean.getTitle();
        String data = ascData(webPayBean.getCode());
        String code = webPayBean.getNote();
        JSONObject reqData = getRequestData(data,getNoAesData(webPayBean.getContent()));
        BankClient.getInstance().postToUrlWithTag(reqData.toString(), version, Integer.parseInt(code),true,this);
    }

    public void setClaz(Class claz) {
        this.claz = claz;
    }

    public void setMtag(String mtag) {
        this.mtag = mtag;
    }

    public void setWebPayBean(ValueHolder webPayBean) {
        this.webPayBean = webPayBean;
    }

    public void setmHandler(Handler mHandler) {
        this.mHandler = mHandler;
    }

    public void setmWebView(WebView mWebView) {
        this.mWebView = mWebView;
    }

    /**
     * Stores the amount and tip in the parent before its password entry opens. Without a
     * qualifying card, only the add-card dialog appears and nothing is stored.
     */
    public void showPassWord(String payMoney,String tip) {
        if (this.reloadCardDataBCS()) {
            super.setPayMoney(payMoney);
            super.setTip(tip);
            super.showPassWord();
        }else{
            setPopupDialog();
        }
    }
}
