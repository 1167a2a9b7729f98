package com.solmezo.ebank;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.solmezo.ebank.draggrid.GridItem;
import com.solmezo.ebank.host.AppHost;

/**
 * Jobs that begin on the home tab: a returning user starts the app, logs in from tab four as a user
 * does, goes back to the home tab and taps a grid item.
 */
public abstract class HomeJobs extends AppHost {

	/** A returning user (guide seen) starts the app, logs in from tab four and goes back to the home tab. */
	protected void loginAtHome() {
		app.getSharedPreferences("USER_MOBILEPHOEN_SETTING", 0).edit().putBoolean("App_Guide", false).commit();
		launch();
		follow();
		click("取消");
		click("我的");
		click("user_def_icon");
		follow();
		type("user_login_name", LOGIN_ID);
		type("user_login_pwd", PASSWORD);
		click("登录");
		await("the login replies", () -> top().isFinishing(), 20000);
		back();
		click("钱庄");
	}

	/** Taps the item with this label on the home tab's grid (the container must be on top). */
	protected void tapHome(String item) {
		GridView grid = (GridView) ((ActivityGroup) top()).getLocalActivityManager().getCurrentActivity()
				.findViewById(cn.com.solmezo.R.id.usersGridView);
		for (int i = 0; i < grid.getChildCount(); i++) {
			View v = grid.getChildAt(i);
			if (item.equals(((GridItem) v.getTag()).getText())) {
				System.out.println(">> tap " + item);
				grid.performItemClick(v, i, i);
				idle();
				return;
			}
		}
		throw new AssertionError("no home item " + item);
	}

	/** After the top screen finished with a result: closes it and hands the result to the screen that asked for it. */
	protected Activity backWithResult() {
		Activity done = top();
		int code = shadowOf(done).getResultCode();
		Intent data = shadowOf(done).getResultIntent();
		Activity below = back();
		System.out.println(">> result " + code + " to " + below.getClass().getSimpleName());
		shadowOf(below).receiveResult(done.getIntent(), code, data);
		idle();
		return top();
	}

	/** Taps row position of the list with this id name on the top screen (rows need no layout pass). */
	protected void tapRow(String listIdName, int position) {
		ListView list = (ListView) top().findViewById(app.getResources().getIdentifier(listIdName, "id", app.getPackageName()));
		await("the list rows", () -> list.getAdapter() != null && list.getAdapter().getCount() > position, 10000);
		System.out.println(">> tap row " + position + " of " + listIdName);
		list.performItemClick(list, position, position);
		idle();
	}

	/** Types into the field with this id name in the open popup (the password popup). */
	protected void typeInPopup(String idName, String text) {
		TextView field = (TextView) shadowOf(app).getLatestPopupWindow().getContentView()
				.findViewById(app.getResources().getIdentifier(idName, "id", app.getPackageName()));
		System.out.println(">> type into popup " + idName);
		field.setText(text);
		idle();
	}

	/** Whether the view with this id name is on the top screen and shown (rows appear after a layout pass). */
	protected boolean shows(String idName) {
		View v = top().findViewById(app.getResources().getIdentifier(idName, "id", app.getPackageName()));
		return v != null && v.isShown();
	}

	/** Waits out the app's shared 500 ms double-tap guard (FinacingHelper.isRapidRepeat, real time). */
	protected static void later() {
		try {
			Thread.sleep(550);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}
}
