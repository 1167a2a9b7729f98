/*
 * Base for replies whose whole payload is one JSON object. onResponse turns the raw bytes into a
 * string and then a JSONObject. It copies STATUS, MSG and cmd into the inherited header fields,
 * and only calls the subclass's parseJson when the status is 0. Any exception along the way is
 * printed and dropped, so a failed reply leaves its fields at their defaults.
 */
package com.solmezo.ebank.response;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

import com.net.http.client.NetClient;

/**
 * 包头body回复体，发送之后统一处理
 * 
 */
public abstract class BaseResponse2 extends com.network.http.response.BaseResponse {

    // 这个是服务端返回给客户端的包体内容
    public String body = "";

    public JSONObject json;

    // 客户端处理状态标志
    public int state = 1;

    // 将返回的报文，解析成JSON对象
    @Override
    public void onResponse(byte[] data, NetClient callback) {
        try {
            // 取得响应体 解析成JSONObject
            this.body = new String(data);
            this.json = new JSONObject(this.body);

            // 报文头的处理
            this.handleHeader(this.json);
            if (getStatus() == 0) {
                this.parseJson(json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 处理头部
    protected void handleHeader(JSONObject json) {
        if (json != null) {
            // A missing STATUS counts as "0", so parsing goes ahead; a non-numeric value throws
            // NumberFormatException, caught below before parseJson runs.
            setStatus(Integer.parseInt(json.optString("STATUS", "0")));
            setMessage(json.optString("MSG", ""));
            setCmd(json.optInt("cmd",-9999));
            System.out.println("cmd="+getCmd()+"  state="+getStatus());
        }

    }

    public abstract void parseJson(JSONObject json) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException;

}
