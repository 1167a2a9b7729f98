/*
 * Decodes the raw response bytes into a Bitmap instead of parsing JSON, which is why parseJson is
 * left empty.
 */
package com.solmezo.ebank.response;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.net.http.client.NetClient;

import org.json.JSONObject;

/**
 * 获取图片
 */
public class ImageResponse extends BaseResponse2 {

	public Bitmap bitmap;

	@Override
	public void parseJson(JSONObject json) {
	}

	@Override
	public void onResponse(byte[] content, NetClient h) {
		try {
			// decodeByteArray returns null for bytes it cannot decode, leaving bitmap null.
			bitmap = BitmapFactory.decodeByteArray(content, 0, content.length);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
