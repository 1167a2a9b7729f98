/*
 * Shows a web page in a WebView and completes payments for it. onCreate reads title and url from
 * the intent, creates the WeChat API, and loads the page with cookies copied from
 * BankClient.pendingList. Public setters store the amount, prompt, target class and request
 * description (pageData). When onPasswordEntered runs, the request is signed, wrapped and posted
 * through BankClient. A 900001 response is then passed to the page's revMsg script.
 */
package com.solmezo.ebank.ui.screen;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.PopupWindow;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.client.WithdrawPasswordActivity;
import com.solmezo.ebank.model.ValueHolder;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.Msg900001Handler;
import com.solmezo.ebank.ui.phoneWebMix.AndroidForPage;
import com.solmezo.ebank.util.AppUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.cookie.Cookie;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends WithdrawPasswordActivity {
    private WebView   webView;
    private String    url = "";
    private CSApplication app;
    /**
     * Request description read by onPasswordEntered; setPageData must have been called before
     * then.
     */
    private ValueHolder   pageData;

    private PopupWindow   popupWindow;
    private IWXAPI    wxApi;
    private String    pageTag;
    private Class     targetClass;

    private String    placeholder = "";
    private Handler   handler     = new Handler();


    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void setupWebView() {
        this.webView = (WebView) findViewById(R.id.web_view);
        this.app = (CSApplication) this.getApplication();

        this.webView.setWebViewClient(new BankWebViewClient(this));
        // JavaScript is enabled, while form data and passwords are not saved, and every request
        // uses LOAD_NO_CACHE.
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSaveFormData(false);
        settings.setSavePassword(false);
        settings.setJavaScriptEnabled(true);
        settings.setNeedInitialFocus(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Page scripts can call the AndroidForPage object under the name android; it receives this
        // activity as well as the base context.
        webView.addJavascriptInterface(new AndroidForPage(this.getBaseContext(), this), "android");
        // 获取cookie信息
        if (BankClient.pendingList != null) {
            // Runs only when BankClient holds a cookie list. Existing WebView cookies are removed
            // first, so only these remain.
            CookieSyncManager.createInstance(this);
            CookieManager cm = CookieManager.getInstance();
            cm.removeAllCookie();
            for (Cookie co : (List<Cookie>) BankClient.pendingList) {
                // Each cookie becomes a string such as "SID=42; domain=d", which is set for
                // this.url; cookies must be in place before loadUrl below.
                String cde = new StringBuilder(String.valueOf(co.getName())).append("=").append(co.getValue())
                    .append("; domain=").append(co.getDomain()).toString();
                System.out.println("MBankWebViewClient类中onPageStarted  :   " + co.getName() + "; domain=" + co.getDomain());
                cm.setAcceptCookie(true);
                cm.setCookie(this.url, cde);
                CookieSyncManager.getInstance().sync();
            }
        }
        
        this.webView.loadUrl(this.url);
    }

    /**
     * Builds {"data": externalData} plus each cachedParams entry as a top-level key. A map key
     * "data" overwrites the payload, a null payload leaves data absent, a null map adds nothing,
     * and a JSONException returns null.
     */
    public JSONObject buildParams(final String externalData, final Map cachedParams) {
        JSONObject params;
        try {
            params = new JSONObject();
            params.put("data", externalData);
            if (cachedParams != null) {
                Set<String> keys = (Set<String>) cachedParams.keySet();
                for (String key : keys) {
                    params.put(key, cachedParams.get(key));
                }
            }

        } catch (JSONException ex) {
            ex.printStackTrace();
            params = null;
        }
        return params;
    }

    public void setPageData(final ValueHolder pageData) {
        this.pageData = pageData;
    }

    public void setTargetClass(final Class targetClass) {
        this.targetClass = targetClass;
    }

    /**
     * Fills the inherited amount and prompt, then generates a key; buildSignedParams later reads
     * amount and prompt back through getAmount and getPromptText.
     */
    public void setHeadInfo(final String payMoney, final String showMsg) {
        super.setAmount(payMoney);
        super.setPromptText(showMsg);
        super.generateKey();

    }

    /**
     * Only records param as pageTag, which showPasswordDialog returns.
     */
    public void queryCardBalance(final String param) {
        this.pageTag = param;
    }

    /**
     * Splits on "#", then on "=". For example, "a=1#b=#c" gives a→"1", b→"" and c→"". A part like
     * "d=1=2" has three pieces and is dropped. Null input returns null.
     */
    public Map parseParams(final String paramsStr) {
        Map params = null;
        if (paramsStr != null) {
            params = new HashMap();
            String[] sps = paramsStr.split("#");
            for (String s : sps) {
                if (s != null) {
                    String[] item = s.split("=");
                    switch (item.length) {
                    case 1:
                        params.put(item[0], "");
                        break;
                    case 2:
                        params.put(item[0], item[1]);
                        break;
                    }
                }
            }
        }

        return params;
    }

    /**
     * Adds the password, plain card number, amount, prompt and key characters to the JSON in data,
     * or to a new object if data is null. It then encrypts the result with the phone number;
     * invalid JSON returns null.
     */
    public String buildSignedParams(final String data) {
        String signedData = null;
        try {
            String aqk = super.getInputPassword();
            String payCard = super.getSelectedCard().plainCardNo;
            String payMoney = super.getAmount();
            String memo = super.getPromptText();
            String keychars = super.getKeyChars();
            JSONObject params = null;
            if (data != null)
                params = new JSONObject(data);
            else
                params = new JSONObject();
            params.put("AcctPwd", aqk);
            params.put("payMoney", payMoney);
            params.put("tip", memo);
            params.put("PayCardNo", payCard);
            params.put("aesKey", keychars);
            signedData = AppUtils.encryptRequest(params, app.getPhone());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return signedData;
    }

    @Override
    public void onPasswordEntered() {
        // The pageData fields are reused: title is the request code, code is the JSON to sign,
        // note is the network value, and content is the "#" string for parseParams.
        String requestCode = this.pageData.getTitle();
        String plainData = this.pageData.getCode();
        String network = this.pageData.getNote();
        String encryptedData = buildSignedParams(plainData);
        Map params = parseParams(this.pageData.getContent());
        JSONObject json = buildParams(encryptedData, params);
        // parseInt throws NumberFormatException if note is not a decimal integer.
        BankClient.getInstance().postToUrlWithTag(json.toString(), requestCode,
            Integer.parseInt(network), true, this);

    }

    /**
     * Returns the class last given to setTargetClass, or null.
     */
    public Class loadBCSCards() {
        return this.targetClass;
    }

    /**
     * Returns pageTag as last set by queryCardBalance, or null.
     */
    public String showPasswordDialog() {
        return this.pageTag;
    }

    public PopupWindow showBalanceDialog() {
        return this.popupWindow;
    }

    public IWXAPI showCardSelectDialog() {
        return this.wxApi;
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then the activity's own onBackAction.
        super.onBackPressed();
        this.onBackAction();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_webview_url);
        String title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        this.wxApi.registerApp("YOUR_WECHAT_APP_ID");
        System.out.println("url=" + url);
        this.registerHeadComponent();
        this.setHeadTitle(title);
        this.getRightPanel().setVisibility(View.GONE);
        this.setupWebView();
    }

    @Override
    protected void onNetworkAction(int statusCode, BaseResponse baseResponse) {
        super.onNetworkAction(statusCode, baseResponse);
        // Only status 900001 is forwarded to the page. msgId and body are passed as quoted JS
        // strings, so id 7 with body ok gives revMsg("7","ok"), and a null body arrives as "null".
        if (statusCode == 900001) {
            Msg900001Handler msg = (Msg900001Handler) baseResponse;
            webView.loadUrl("javascript:revMsg(" + JSONObject.quote(String.valueOf(msg.getMsgId())) + ","
                + JSONObject.quote(String.valueOf(msg.body)) + ")");
        }

    }

}
