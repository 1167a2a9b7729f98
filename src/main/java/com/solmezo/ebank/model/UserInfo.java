/*
 * Holds a signed-in user's profile, cards and status flags. fromJson decrypts the data string with
 * the AES key from GlobalStore. It reads the personal details and card list from that inner JSON,
 * then reads the remaining status and contact fields from the outer object. findCard searches the
 * parsed cards by number, and saveToPreferences writes four profile values to app preferences.
 */
package com.solmezo.ebank.model;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solmezo.ebank.crypto.AesUtil;
import com.bravobex.studio.module.GlobalStore;

public class UserInfo extends BaseModel {



    public boolean bindDevice;

    public String vipLevel;

    public String custNo;
    public String custName;
    public String idType;
    public String idNo;
    public String level;
    public String mobileNo;
    public String gender;
    public String state;
    public String token;

    public String referNo;
    public String sessId;
    public String data;

    public String aesKey;


    /**
     * A raw list of BankCard objects filled by fromJson. That method never clears the list, so a
     * second parse into the same instance adds the cards again.
     */
    public ArrayList cardList = new ArrayList();


    public String hasMobile;
    public String isExistUser;
    public String cards;
    public String hasPwd;
    public String regType;

    public String email;
    public String contactPostcode;
    public String contactTelephone;
    public String contactAddress;

    /**
     * accountLevel, needHandSignal and handSignal start with defaults that fromJson reapplies when
     * their keys are missing, so these fields are never null after a parse.
     */
    public String accountLevel="1";


    public String entType;

    public String seqNo;

    public String needHandSignal="0";


    public String handSignal="0";


    public String mediumStatus;

    public String channelType;
    public String clientIp;
    public String lastLoginTime;
    public String lastLogonTimeSucc;
    public String serviceId;
    public String firstLogin;
    public String registerDt;
    public String clientInfo;

    /**
     * Starts as "0", but fromJson uses "1" when USER_STATUS is absent. A parsed user without that
     * key therefore reads "1", while an unparsed one reads "0".
     */
    public String  userStatus="0";







    public UserInfo() {
        super();
    }

    /**
     * Returns the first card whose cardNo equals the argument exactly, or null when none matches
     * or the argument is null. Cards built by fromJson never hold a null cardNo, because BankCard
     * reads it with an empty default.
     */
    public BankCard findCard(String cardNo) {
        for (Iterator iterator = cardList.iterator(); iterator.hasNext(); ) {
            BankCard card = (BankCard) iterator.next();

            if (card.cardNo.equals(cardNo)) {
                return card;
            }
        }
        return null;
    }

    public void fromJson(JSONObject jsonobj) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        referNo = jsonobj.optString("referNo", null);
        sessId = jsonobj.optString("sessid", null);
        data = jsonobj.optString("data", null);
        aesKey = (String) GlobalStore.getInstance().get("aesKey");

        // the user details arrive encrypted with the session AES key
        byte[] dataByte = com.tencent.mm.a.a_2.a(data);
        // The bytes from a_2.a are decrypted with the key's bytes and read as UTF-8. If aesKey is
        // null, getBytes throws before any profile field is set, leaving only referNo, sessId,
        // data and aesKey assigned. Crypto failures propagate as the declared exceptions.
        data = new String(AesUtil.decrypt(dataByte, aesKey.getBytes()),"utf-8");
        // Throws JSONException when the decrypted text is not a JSON object, so no field below is
        // set.
        JSONObject userJson = new JSONObject(data);

        custNo = userJson.optString("custNo", null);
        custName = userJson.optString("custName", null);
        idType = userJson.optString("idtype", null);
        idNo = userJson.optString("idNo", null);
        level = userJson.optString("level", null);
        mobileNo = userJson.optString("mobileNo", null);
        gender = userJson.optString("gender", null);
        state = userJson.optString("state", null);
        token = userJson.optString("token", null);

        vipLevel = userJson.optString("vipLevel", null);
        // bindDevice defaults to true when binddevice is absent. vipLevel ends as the JSON value
        // or "0", since the second read replaces the first.
        bindDevice = userJson.optBoolean("binddevice", true);
        vipLevel = userJson.optString("vipLevel", "0");

        JSONArray listArray = userJson.optJSONArray("cardList");
        if (listArray != null) {
            for (int i = 0; i < listArray.length(); i++) {
                // Each entry must be a JSON object. Any other type throws ClassCastException, and
                // the cards added before it stay in the list.
                JSONObject json = (JSONObject) listArray.get(i);
                BankCard card = new BankCard();
                card.fromJson(json);

                cardList.add(card);

            }
        }



        // From here on the fields come from the outer object, not from the decrypted payload, so
        // these keys must sit beside data, not inside it.
        hasMobile = jsonobj.optString("hasMobile", null);
        isExistUser = jsonobj.optString("IsExistUser", null);
        cards = jsonobj.optString("cards", null);
        hasPwd = jsonobj.optString("hasPwd", null);

        regType = jsonobj.optString("regType", null );

        email = jsonobj.optString("EMAIL",null) ;
        contactPostcode = jsonobj.optString("CONTACT_POSTCODE",null) ;
        contactTelephone = jsonobj.optString("CONTACT_TELEPHONE",null) ;
        contactAddress = jsonobj.optString("CONTACT_ADDRESS",null) ;

        accountLevel = jsonobj.optString("ACCOUNT_LEVEL","1") ;

        entType = jsonobj.optString("ENT_TYPE",null) ;

        seqNo = jsonobj.optString("SEQNO",null) ;

        needHandSignal = jsonobj.optString("needHandSignal","0") ;
        handSignal = jsonobj.optString("handSignal","0") ;
        mediumStatus = jsonobj.optString("MEDIUM_STATUS",null) ;
        channelType = jsonobj.optString("CHANNELTYPE",null) ;
        clientIp = jsonobj.optString("client_ip",null) ;
        lastLoginTime = jsonobj.optString("LAST_LOGIN_TIME",null) ;
        lastLogonTimeSucc = jsonobj.optString("LASTLOGONTIME_SUCC",null) ;
        serviceId = jsonobj.optString("ServiceId",null) ;
        firstLogin = jsonobj.optString("FIRST_LOGIN",null) ;
        registerDt = jsonobj.optString("REGISTER_DT",null) ;
        clientInfo = jsonobj.optString("clientInfo",null) ;
        userStatus = jsonobj.optString("USER_STATUS","1") ;




    }

    /**
     * Writes the customer number, name, ID number and mobile number to a private preferences file
     * (mode 0). Returns commit's result, true when the write reached storage. Call it after
     * fromJson, or the fields are still null, and putting null removes those entries instead.
     */
    public boolean saveToPreferences(Context context) {
        SharedPreferences userPref = context.getSharedPreferences("USER_MOBILEPHOEN_SETTING", 0);
        SharedPreferences.Editor editor = userPref.edit();
        editor.putString("CUST_ID", this.custNo);
        editor.putString("USER_NAME", this.custName);
        editor.putString("USER_IDNO", this.idNo);
        editor.putString("USER_PHONE", this.mobileNo);
        return editor.commit();
    }

}
