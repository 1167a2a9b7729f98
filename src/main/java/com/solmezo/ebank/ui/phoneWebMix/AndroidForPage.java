/*
 * Exposes methods to JavaScript running in a web view so page scripts can open native screens,
 * load local asset pages, send backend requests, share to WeChat, show dialogs and toasts, and
 * pass payment data to a password prompt. Each instance is bound by its constructor to one of two
 * host screens: the first constructor sets the WebViewActivity handle, the second the no-header
 * activity. Each method routes its work to one of these hosts. JavaScript interface calls arrive
 * on a WebView thread rather than the UI thread, so UI work is posted to the main looper or passed
 * to runOnUiThread.
 */
package com.solmezo.ebank.ui.phoneWebMix;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.PopupWindow;
import android.widget.Toast;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.model.ValueHolder;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.ui.screen.WebViewActivity;
import com.bravobex.studio.activity.DialogClickListener;
import com.bravobex.studio.activity.MessageDialog;
import com.bravobex.studio.module.WeChatShare;

public class AndroidForPage extends BankBaseActivity {

	/**
	 * Set only by the first constructor; the share methods and showPassword1 work through it.
	 */
	private WebViewActivity webViewHandle;
	/**
	 * Set only by the second constructor; enterPage and showAlert test it for null to choose which
	 * host to use.
	 */
	private WebViewNoHeadActivity webView;
	Context mContext;
	/**
	 * Only read and written through getStorage and setStorage.
	 */
	private String storage;

	private PopupWindow wxPopupWindow;

	public AndroidForPage(Context mContext, WebViewActivity webView2) {
		this.mContext = mContext;
		this.webViewHandle = webView2;
		// showBalanceDialog is called once, at construction, and the returned popup is kept.
		this.wxPopupWindow = webView2.showBalanceDialog();
	}

	public AndroidForPage(Context mContext, WebViewNoHeadActivity webViewNoHeadActivity) {
		this.mContext = mContext;
		this.webView = webViewNoHeadActivity;
	}

	/**
	 * 关闭网页
	 */
	@JavascriptInterface
	public void backWebView() {
		webView.finish();
	}

	/**
	 * 网页跳转到本地页面
	 * 
	 * @param className 跳转到本地的类名
	 */
	@JavascriptInterface
	public void enterPage(String className) {
		try {
			// Passing false loads the class without initializing it, so a page-supplied name does
			// not run static initializers.
			Class claz = Class.forName(className, false, getClass().getClassLoader());
			// 只跳转本应用声明的页面，其余类名按页面不存在处理
			mContext.getPackageManager().getActivityInfo(new ComponentName(mContext, claz), 0);
			// The no-header host gets both the name and the class; otherwise the handle gets the
			// name through queryCardBalance and the class through setTargetClass.
			if (webView != null) {
				webView.setMtag(className);
				webView.setClaz(claz);
			} else {
				webViewHandle.queryCardBalance(className);
				webViewHandle.setTargetClass(claz);
			}
		} catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// Both failures end in the same toast, and the page gets no return value either way.
			this.showToast("页面不存在！");
		}
	}

	public String getStorage() {
		return storage;
	}

	/**
	 * 调用网页
	 */
	@JavascriptInterface
	public void loadUrlPage(final String url) {
		showAlert(url);
		webView.runOnUiThread(new Runnable() {
			public void run() {
				webView.getmWebView().loadUrl("file:///android_asset/" + url);// 加载url
			}
		});
	}

	/**
	 * ajax方式与后台交互
	 */
	@JavascriptInterface
	public void sendMsg(String url, String data, String method) {
		try {
			// method becomes an integer request code, for example "2" becomes 2. Non-numeric text
			// throws NumberFormatException, the catch swallows it, and no request is sent.
			BankClient.getInstance().postToUrlWithTag(data, url, Integer.parseInt(method), true, webView);
		} catch (Exception e) {
		}
	}

	/**
	 * h5网页以ajax形式与后台交互 并加载另一个页面
	 * 
	 * @param url
	 *            要交互的url地址
	 * @param data
	 *            交互时向后台传的数据
	 * @param page
	 *            要加载的页面地址
	 * @param method
	 *            请求方式代码
	 */
	@JavascriptInterface
	public void sendMsgToPage(String url, String data, final String page, String method) {
		try {
			// The page load is only queued here, so if the method parse below fails, the page
			// still loads even though no request is sent.
			webView.runOnUiThread(new Runnable() {
				public void run() {
					webView.getmWebView().loadUrl("file:///android_asset/www/h5/" + page);
				}
			});
			BankClient.getInstance().postToUrlWithTag(data, url, Integer.parseInt(method), true, webView);
		} catch (Exception e) {
		}
	}

	public void setStorage(String storage) {
		this.storage = storage;
	}

	@JavascriptInterface
	public void shareFriend(String title, String description, String webpageUrl) {
		try {
			// webpageUrl is appended to a fixed base URL. The final false is the only argument
			// that differs from shareFriendRound.
			WeChatShare.shareWebpage(mContext, webViewHandle.showCardSelectDialog(),
					"https://pbank.bank.example/directBank/" + webpageUrl, title, description,
					R.drawable.wx_share_ebank_logo, false);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	//朋友圈分享
	@JavascriptInterface
	public void shareFriendRound(String title, String description, String webpageUrl) {
		try {
			WeChatShare.shareWebpage(mContext, webViewHandle.showCardSelectDialog(),
					"https://pbank.bank.example/directBank/" + webpageUrl, title, description,
					R.drawable.wx_share_ebank_logo, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@JavascriptInterface
	public void sharePage(String title, String description, String url, boolean flag) {
		
	}

	@JavascriptInterface
	public void showAlert(final String msg) {
		// Dialogs must be built on the UI thread, hence the post to the main looper.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				MessageDialog md = new MessageDialog(mContext);
				md.setMessageGravity(Gravity.CENTER);
				md.setOkButton("确定", new DialogClickListener() {
					@Override
					public void onClick(View v) {
					}
				});
				md.setTitle("温馨提示");
				md.setMessage(msg);
				// The dialog is anchored to the decor view of whichever host is set, preferring
				// the no-header screen.
				md.show((webView != null ? webView.getWindow() : webViewHandle.getWindow()).getDecorView(), -1, -1);
			}
		});
	}

	// 设置支付信息并弹出密码框
	@JavascriptInterface
	public void showPassword(final String providerBoardCardNo, final String accountName, String devBusinessNo, String tradePwd,
			String fixdebitAmount, String remark) {
		// Code and content are set only when non-null; title, value and note are set even when
		// null.
		ValueHolder bean = new ValueHolder();
		if (devBusinessNo != null)
			bean.setCode(devBusinessNo);
		if (tradePwd != null)
			bean.setContent(tradePwd);

		bean.setTitle(fixdebitAmount);
		bean.setValue(accountName);
		bean.setNote(remark);
		// The bean is stored on the host before the prompt is queued.
		webView.setWebPayBean(bean);
		webView.runOnUiThread(new Runnable() {
			public void run() {
				webView.showPassWord(accountName, providerBoardCardNo);
			}
		});
	}

	@JavascriptInterface
	public void showPassword1(String providerBoardCardNo, String accountName, String devBusinessNo, String tradePwd,
			String fixdebitAmount, String remark) {
		ValueHolder bean = new ValueHolder();
		if (devBusinessNo != null)
			bean.setCode(devBusinessNo);
		if (tradePwd != null)
			bean.setContent(tradePwd);
		bean.setTitle(fixdebitAmount);
		bean.setValue(accountName);
		bean.setNote(remark);
		// Same mapping as showPassword, but it goes to the handle screen and is applied directly
		// on the calling thread without posting.
		webViewHandle.setPageData(bean);
		webViewHandle.setHeadInfo(accountName, providerBoardCardNo);
	}

	@Override
	@JavascriptInterface
	public void showToast(final String msg) {
		// This override also handles enterPage's error toast, and it posts to the main looper so
		// JavaScript-thread calls are safe to display.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

}
