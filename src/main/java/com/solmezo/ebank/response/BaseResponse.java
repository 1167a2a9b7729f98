/*
 * Common base for JSON replies. onResponse turns the raw bytes into text and parses it into a
 * JSONObject. parseStatus then copies STATUS, RESPCODE, MSG and cmd into the inherited status
 * fields, and the subclass's parse runs only when the response code is 1.
 */
package com.solmezo.ebank.response;

import com.net.http.client.NetClient;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseResponse extends com.network.http.response.BaseResponse {

   
    public abstract void parse(JSONObject json) throws JSONException;
    
    public String body = "";
    public int pageIndex = 1;

    protected void parseStatus(JSONObject json) {
        if (json != null) {

            // Absent STATUS or RESPCODE default to "0", absent MSG to "" and absent cmd to -9999.
            String status = json.optString("STATUS", "0");
            String respCode = json.optString("RESPCODE", "0");

            // Integer.parseInt throws NumberFormatException on non-numeric STATUS or RESPCODE;
            // onResponse catches it, so parse is skipped.
            setStatus(Integer.parseInt(status));
            setMessage(json.optString("MSG", ""));
            setResponseCode(Integer.parseInt(respCode));
            setCmd(json.optInt("cmd", -9999));
            
            System.out.println("cmd="+getCmd()+"  state="+getResponseCode());
        }
    }

    public void onResponse(byte[] response,NetClient client) {
        try {
            // The bytes are decoded with the platform default charset.
            body = new String(response);
            System.out.println("response:" + body);
           
            JSONObject jsonOb = new JSONObject(body);
          
            parseStatus(jsonOb);
          
            // Example: {"RESPCODE":"1"} reaches parse, while a body without RESPCODE gets code 0
            // and skips it.
            if(getResponseCode() == 1){
                parse(jsonOb);
            }
           
        } catch (Exception e) {
            e.printStackTrace();
      
        }
    }
  
}
