/*
 * Opens the target of a tapped first-tab banner, whose model comes from the view's tag. Its menu
 * URL is used, or img2 when that URL is blank. A URL carrying isLogin=1 needs a valid session and
 * a non-blank customer number, which is appended to the URL. A goFinance marker opens the second
 * tab instead, and any other URL loads in the web view with the banner's img1Desc as title.
 */
package com.solmezo.ebank.ui.home;

import android.content.Intent;
import android.view.View;

import com.solmezo.ebank.model.MenuBanner;
import com.solmezo.ebank.ui.screen.UserLoginActivity;
import com.solmezo.ebank.ui.screen.WebViewActivity;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

class TabOneBannerClickListener implements View.OnClickListener {

	final TabOneActivity activity;

	TabOneBannerClickListener(TabOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MenuBanner banner = (MenuBanner) v.getTag();
		Intent intent = new Intent(activity, WebViewActivity.class);

		String url = banner.menuUrl;
		if (StringUtils.isBlank(url)) {
			url = banner.img2;
		}

		if (url.contains("isLogin=1")) {
			if (!activity.app.isSessionValid()) {
				activity.startActivity(UserLoginActivity.class);
				return;
			}

			String custId = activity.app.getAccountInfo().custNo;
			if (StringUtils.isBlank(custId)) {
				activity.showToast("客户编号错误,请重新登录");
				return;
			}
			// The number is joined with an ampersand, so ...?isLogin=1 with customer 123 becomes
			// ...?isLogin=1&custid=123.
			url += "&custid=" + custId;
		}

		if(url.contains("goFinance=1")){
			Intent it = new Intent(activity, TabTwoActivity.class);
			// goFinance=1 passes flagTag "1" and goFinance=2 passes "0". Both put vpage "0" into
			// GlobalStore before starting the second tab.
			it.putExtra("flagTag", "1");
			GlobalStore.getInstance().put("vpage", "0");
			activity.startActivity(it);
		}else if(url.contains("goFinance=2")){
			Intent it = new Intent(activity, TabTwoActivity.class);
			it.putExtra("flagTag", "0");
			GlobalStore.getInstance().put("vpage", "0");
			activity.startActivity(it);
		}else{
			intent.putExtra("url", url);
			intent.putExtra("title", banner.img1Desc);
			activity.startActivity(intent);
		}


	}
}
