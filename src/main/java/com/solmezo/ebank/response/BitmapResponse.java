/*
 * Decodes the raw reply bytes into an Android Bitmap instead of parsing JSON.
 */
package com.solmezo.ebank.response;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.net.http.client.NetClient;

public class BitmapResponse extends com.network.http.response.BaseResponse {

    public Bitmap bitmap;

    public void onResponse(byte[] response,NetClient client) {
        try {
            // decodeByteArray returns null for bytes it cannot decode, so bitmap may be null after
            // a reply.
            bitmap = BitmapFactory.decodeByteArray(response, 0, response.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
