/*
 * Drives a WebViewActivity's browser. A progress dialog opens when a page starts, and it closes
 * when the page finishes, after which the page's init() script runs. Before a page starts and
 * before a link is followed, the cookies in BankClient.pendingList whose domain matches the URL's
 * host are written into the WebView cookie store. Links never fall through to default handling:
 * each URL is either loaded in the same view or, when it contains the activity's pattern, replaced
 * by the card activity.
 */
package com.solmezo.ebank.ui.screen;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Locale;

import org.apache.http.cookie.Cookie;

import com.solmezo.ebank.network.BankClient;

class BankWebViewClient extends WebViewClient
{
    final WebViewActivity activity;

    BankWebViewClient( WebViewActivity activity )
    {
        this.activity = activity;
    }

    /**
     * Matches when the URL's host equals the cookie domain or is a subdomain of it, ignoring case
     * and one leading dot. For domain ".a.com", host "m.a.com" matches but "xa.com" does not. A
     * null URL, a null host or an empty domain never matches.
     */
    private static boolean hostMatchesDomain( String url, String domain )
    {
        if ( null == url || null == domain )
        {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if ( null == host )
        {
            return false;
        }
        host = host.toLowerCase(Locale.US);
        String d = domain.toLowerCase(Locale.US);
        if ( d.startsWith(".") )
        {
            d = d.substring(1);
        }
        return d.length() > 0 && ( host.equals(d) || host.endsWith("." + d) );
    }

    @Override
    public void onPageFinished( WebView view, String url )
    {
        super.onPageFinished(view, url);
        activity.closeProgressDialog(100);
        // Calls init() in the loaded page each time any page finishes, including pages reached
        // through links.
        view.loadUrl("javascript:init();");
        view.requestFocus();
    }

    @Override
    public void onPageStarted( WebView view, String url, Bitmap favicon )
    {
        //给cookie赋值
        if ( null != BankClient.pendingList )
        {
            CookieSyncManager.createInstance(activity);
            CookieManager cookieManager = CookieManager.getInstance();
            // Wipes every stored cookie before copying the matching pending ones, so a page starts
            // with only those. shouldOverrideUrlLoading does not wipe; it only adds cookies.
            cookieManager.removeAllCookie();
            String cookieString = null;

            for ( Cookie cookie : BankClient.pendingList )
            {
                if ( !hostMatchesDomain(url, cookie.getDomain()) )
                {
                    continue;
                }
                cookieString = cookie.getName() + "=" + cookie.getValue() + "; domain=" + cookie.getDomain();
                // 只输出cookie名称，不输出其值
                System.out.println("MBankWebViewClient类中onPageStarted  :   " + cookie.getName());
                cookieManager.setAcceptCookie(true);
                cookieManager.setCookie(url, cookieString);
                CookieSyncManager.getInstance().sync();
            }
        }
        super.onPageStarted(view, url, favicon);
        activity.showProgressDialog(100);
    }

    @Override
    public void onReceivedError( WebView view, int errorCode, String description, String failingUrl )
    {
        activity.showToast("failingUrl=" + failingUrl);
    }

    @Override
    public void onReceivedSslError( WebView view, SslErrorHandler handler, SslError error )
    {
        // 证书校验失败时取消加载
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public boolean shouldOverrideUrlLoading( WebView view, String url )
    {
        if ( null != BankClient.pendingList )
        {
            String cookieString = null;
            CookieSyncManager.createInstance(activity);
            CookieManager cookieManager = CookieManager.getInstance();
            
            for ( Cookie cookie : BankClient.pendingList )
            {
                if ( !hostMatchesDomain(url, cookie.getDomain()) )
                {
                    continue;
                }
                cookieString = cookie.getName() + "=" + cookie.getValue() + "; domain=" + cookie.getDomain();
                // 只输出cookie名称，不输出其值
                System.out.println("MBankWebViewClient类中shouldOverrideUrlLoading  :   " + cookie.getName());
                cookieManager.setAcceptCookie(true);
                cookieManager.setCookie(url, cookieString);
                CookieSyncManager.getInstance().sync();
            }
        }
        // A null pattern skips the check, so the URL loads in place. A match opens the card
        // activity and finishes this one instead of loading.
        String pwdPattern = activity.showPasswordDialog();
        Class<?> cardActivity = activity.loadBCSCards();
        if ( null != pwdPattern && url.contains(pwdPattern) )
        {
            Intent intent = new Intent(activity, cardActivity);
            activity.startActivity(intent);
            activity.finish();
        }
        else
        {
            view.loadUrl(url);
        }
        // Returning true tells the WebView that this method handled the URL, so the WebView does
        // not load it a second time.
        return true;
    }
}
