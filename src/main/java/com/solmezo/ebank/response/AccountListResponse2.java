/*
 * Turns the "List" array of a successful BaseResponse body into BranchInfo objects, which are
 * collected in items.
 */
package com.solmezo.ebank.response;

import java.util.ArrayList;
import java.util.List;

import com.solmezo.ebank.model.BranchInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountListResponse2 extends BaseResponse {
    public List items = new ArrayList();
   
    @Override
    public void parse(JSONObject json) throws JSONException {
        
        // optJSONArray yields null when "List" is absent or not an array, so items then stays
        // empty instead of the loop failing.
        JSONArray listJson = json.optJSONArray("List");
        if(listJson != null){
            for(int i = 0 ; i < listJson.length();i++){
                 // Each element must be a JSON object; any other element makes this cast throw
                 // ClassCastException, which onResponse catches and prints, keeping the entries
                 // added so far.
                 JSONObject oj = (JSONObject) listJson.get(i);
                 BranchInfo info = new BranchInfo();
                 info.parseJson(oj);
                 items.add(info);
            }
        }
      
    }
}
