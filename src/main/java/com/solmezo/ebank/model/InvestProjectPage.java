/*
 * Parses one page of investment projects together with paging and total figures. Projects can
 * arrive as an encrypted string under data, which decrypts to a JSON array, and as a plain array
 * under List. fromJson handles both, in that order, and appends every element to the single
 * projects list. Decryption uses the key held in GlobalStore under "aesKey".
 */
package com.solmezo.ebank.model;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solmezo.ebank.crypto.AesUtil;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

public class InvestProjectPage extends BaseModel {


    public boolean pageFlag;
    public String pageCount;
    public String extTransNumber;
    public String totalAmount;
    public String totalIncome;


    /**
     * A raw list of InvestProject objects. fromJson never clears it, so parsing twice into one
     * instance appends the second page after the first.
     */
    public ArrayList projects = new ArrayList();
    public String aesKey;
    public String recordsIndex;
    public String data;

    public InvestProjectPage() {
        super();
    }

    public void fromJson(JSONObject jsonobj) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        this.recordsIndex = jsonobj.optString("recordsIndex", null);
        this.pageFlag = jsonobj.optBoolean("pageFlag", false);
        this.pageCount = jsonobj.optString("pageCount", null);
        this.extTransNumber = jsonobj.optString("extTransNumber", null);
        this.totalAmount = jsonobj.optString("totalAmount", null);
        this.totalIncome = jsonobj.optString("totalIncome", null);

        // The key is read at parse time, so the page uses whatever GlobalStore holds when fromJson
        // runs.
        aesKey = (String) GlobalStore.getInstance().get("aesKey");


        data = jsonobj.optString("data", null);
        // an encrypted project list may come in "data", a plain one in "List"
        if (!StringUtils.isEmpty(data)) {
            byte[] dataByte = com.tencent.mm.a.a_2.a(data);
            // The bytes returned by a_2.a are decrypted with the key's bytes and read as UTF-8. If
            // aesKey is null, getBytes throws NullPointerException, and the declared crypto
            // exceptions propagate to the caller.
            data = new String(AesUtil.decrypt(dataByte, aesKey.getBytes()), "utf-8");


            JSONArray listArray = new JSONArray(data);
            if (listArray != null) {
                for (int i = 0; i < listArray.length(); i++) {
                    // Each element is cast to JSONObject, so a non-object entry throws
                    // ClassCastException and stops parsing partway, keeping the projects already
                    // added.
                    JSONObject jsonRecord = (JSONObject) listArray.get(i);
                    InvestProject project = new InvestProject();
                    project.fromJson(jsonRecord);

                    projects.add(project);

                }
            }
        }

        System.out.println("jsonObj>>>>>>>>>>>>>>>>>>>>>" + jsonobj.toString());

        // This step runs whether or not data was present, so a response carrying both yields the
        // decrypted projects first, then the plain ones.
        JSONArray listArray = jsonobj.optJSONArray("List");
        if (listArray != null) {
            for (int i = 0; i < listArray.length(); i++) {

                JSONObject jsonRecord = (JSONObject) listArray.get(i);

                InvestProject project = new InvestProject();
                project.fromJson(jsonRecord);

                projects.add(project);

            }
        }


    }
}
