/*
 * Keeps seven strings that fromJson reads from same-named keys, with getters for the first three.
 */
package com.solmezo.ebank.model;

import org.json.JSONObject;

public class UserFeeInfo extends BaseModel {






    private String yhmc;
    private String yjje;
    private String glcxjyjz;

    private String zyjsf;


    private String zwyj;
    private String qfys;
    private String dqbh;


    public UserFeeInfo() {
        super();
    }

    /**
     * Each key defaults to null, so a getter returns null when the reply lacked its key. The field
     * names match the keys one for one.
     */
    public void fromJson(JSONObject jsonobj) {
        this.yhmc = jsonobj.optString("yhmc", null);
        this.yjje = jsonobj.optString("yjje", null);

        this.glcxjyjz = jsonobj.optString("glcxjyjz", null);
        this.zyjsf = jsonobj.optString("zyjsf", null);
        this.zwyj = jsonobj.optString("zwyj", null);
        this.qfys = jsonobj.optString("qfys", null);
        this.dqbh = jsonobj.optString("dqbh", null);
    }

    public String getYhmc() {
        return yhmc;
    }

    public String getYjje() {
        return yjje;
    }

    public String getGlcxjyjz() {
        return glcxjyjz;
    }

}
