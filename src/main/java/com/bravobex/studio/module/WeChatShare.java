/*
 * One call builds a webpage message with title, description and thumbnail, wraps it in a request
 * and sends it through the IWXAPI passed in.
 */
package com.bravobex.studio.module;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;

/**
 * Shares a web page link through WeChat, to a chat or (timeline true) to the friends' timeline,
 * with the drawable thumbRes as its 100x100 thumbnail.
 */
public class WeChatShare {

	public static void shareWebpage(Context context, IWXAPI api, String url, String title, String description,
			int thumbRes, boolean timeline) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage message = new WXMediaMessage(webpage);
		message.title = title;
		message.description = description;
		// thumbRes must decode to a bitmap; the thumbnail is stretched to exactly 100x100 whatever
		// the image's shape, and PNG ignores the quality argument.
		Bitmap icon = BitmapFactory.decodeResource(context.getResources(), thumbRes);
		ByteArrayOutputStream thumb = new ByteArrayOutputStream();
		Bitmap.createScaledBitmap(icon, 100, 100, true).compress(Bitmap.CompressFormat.PNG, 100, thumb);
		message.thumbData = thumb.toByteArray();

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The millisecond count makes the transaction differ from one share to the next, e.g.
		// "webpage" followed by the current time in milliseconds.
		req.transaction = "webpage" + System.currentTimeMillis();
		req.message = message;
		req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		api.sendReq(req);
	}
}
