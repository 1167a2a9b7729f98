/*
 * Holds one notice's id, state, content, times, query condition and title. fromJson parses them,
 * and getters expose the content, publish time and title.
 */
package com.solmezo.ebank.model;

import org.json.JSONObject;

public class Notice extends BaseModel {



    private String id;

    private String state;

    private String content;


    private String createTime;

    private String publishTime;


    private String quyCon;


    private String title;



    public Notice() {
    }

    public String getContent() {
        return content;
    }

    /**
     * Keys are upper-case and default to null, so a getter returns null for any key the JSON
     * lacked.
     */
    public void fromJson(JSONObject jsonobj) {
        this.id = jsonobj.optString("ID", null);
        this.state = jsonobj.optString("STATE", null);
        this.content = jsonobj.optString("CONTENT", null);
        this.createTime = jsonobj.optString("CREATE_TIME", null);

        this.publishTime = jsonobj.optString("PUBLISH_TIME", null);

        this.quyCon =  jsonobj.optString("QUYCON", null);
        this.title =  jsonobj.optString("TITLE", null);


    }



    public String getPublishTime() {
        return publishTime;
    }

    public String getTitle() {
        return title;
    }

}
