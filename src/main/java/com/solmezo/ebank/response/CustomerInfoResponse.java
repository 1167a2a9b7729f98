/*
 * Maps a successful BaseResponse body onto the UserInfo in customer, field by field with fixed
 * defaults. It then appends one BankCard per element of CARDIDList to customer.cardList.
 */
package com.solmezo.ebank.response;

import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.UserInfo;
import com.bravobex.studio.module.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerInfoResponse extends BaseResponse {
    public UserInfo customer = new UserInfo();
  
    @Override
    public void parse(JSONObject json) throws JSONException{

        customer.custName = json.optString("customerName", "");
        customer.mobileNo = json.optString("customerMobile", "");
        // The mobile number is cleaned: every "]" is removed, and a literal "null" in any letter
        // case becomes empty. For example, "123]" becomes "123" and "NULL" becomes "".
        if(!StringUtils.isEmpty(customer.mobileNo)){
            customer.mobileNo = customer.mobileNo.replace("]", "");
            if(customer.mobileNo.equalsIgnoreCase("null")){
                customer.mobileNo = "";
            }
               
        }
        customer.hasMobile = json.optString("hasMobile", "");
        customer.isExistUser = json.optString("IsExistUser", "");
        customer.cards = json.optString("cards", "");
        customer.hasPwd = json.optString("hasPwd", "");
        customer.regType = json.optString("regType", "");
        customer.idNo = json.optString("customerId", "");
        customer.custNo = json.optString("CUST_ID", "");
        // Absent keys fall back to fixed values: USER_STATUS to "1", ACCOUNT_LEVEL to "2", and the
        // two hand-signal flags below to "0".
        customer.userStatus = json.optString("USER_STATUS", "1");
        customer.accountLevel = json.optString("ACCOUNT_LEVEL", "2");
        
        customer.needHandSignal = json.optString("needHandSignal","0");
        customer.handSignal = json.optString("handSignal", "0");
        
        //CARDIDList
        JSONArray cardsJson = json.optJSONArray("CARDIDList");
        // Cards are added to the existing cardList without clearing it first, so parsing again on
        // the same instance accumulates entries.
        if (cardsJson != null) {

            for (int i = 0; i < cardsJson.length(); i++) {
                JSONObject oj = (JSONObject) cardsJson.get(i);
                BankCard card = new BankCard();
                card.fromJson(oj);
                customer.cardList.add(card);
            }
        }

        System.out.println("card size=" + customer.cardList.size());
    }
}
