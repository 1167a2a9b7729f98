/*
 * A plain holder of five private strings (code, content, title, note and value), set and read
 * through accessors with no parsing or checks. It does not extend BaseModel, so it has no
 * fromJson.
 */
package com.solmezo.ebank.model;

public class ValueHolder {

    public ValueHolder() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNote() {
        return note;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setNote(String note) {
        this.note = note;
    }

    private String value;

    private String title;

    private String content;

    private String code;

    private String note;
}
