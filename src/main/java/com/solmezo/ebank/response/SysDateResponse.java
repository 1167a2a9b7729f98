/*
 * Decrypts the data field with the ak key from GlobalStore, then reads the server date and rocKey
 * from the plaintext, falling back to locally made values.
 */
package com.solmezo.ebank.response;

import android.util.Log;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.module.CalendarUtils;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

public class SysDateResponse extends BaseResponse2 {
	public String sysDate;

	public String rocKey;

	@Override
	public void parseJson(JSONObject json) throws JSONException {
		String key = (String) GlobalStore.getInstance().get("ak");
		String content = AppUtils.decrypt(json.optString("data"), key);
		// the decrypted content carries rocKey, so it is not logged
		Log.i("Tag", "response decrypted");
		JSONObject j = new JSONObject(content);
		// Without sysDate, the current device time formatted by CalendarUtils is used.
		sysDate = j.optString("sysDate", CalendarUtils.format(Calendar.getInstance()));
		// Without rocKey, StringUtils.randomString(8) supplies one.
		rocKey = j.optString("rocKey", StringUtils.randomString(8));
	}
}
