/*
 * Base for decoded replies; subclasses fill the header fields in onResponse. Result code and
 * message each have several getter names that return the same stored value. The result code
 * prefers a response code that was explicitly set over the status.
 */
package com.network.http.response;

import com.lib.net.request.HttpRequest;
import com.net.http.client.NetClient;

/**
 * A decoded reply: the parse entry and the header state (STATUS, RESPCODE, MSG, cmd).
 */
public abstract class BaseResponse {

    private int msgId;
    private Object tag;
    private HttpRequest request;
    /**
     * Both status and responseCode start at -1, so a reply that set neither reports -1 from every
     * result-code getter.
     */
    private int status = -1;
    private int responseCode = -1;
    /**
     * Tracks whether a response code was ever set, so that an explicit setResponseCode(-1) still
     * takes priority over the status.
     */
    private boolean hasResponseCode = false;
    /**
     * Starts as an empty string, so every message getter returns a non-null value.
     */
    private String message = "";
    private int cmd = -9999;

    public abstract void onResponse(byte[] data, NetClient header);

    public void handleCode(int messageCode) {
        this.msgId = messageCode;
    }

    public int getMsgId() {
        return msgId;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Returns whatever was stored through setTag.
     */
    public Object getResult() {
        return tag;
    }

    public HttpRequest getRequest() {
        return request;
    }

    public void setRequest(HttpRequest request) {
        this.request = request;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
        this.hasResponseCode = true;
    }

    /**
     * Unlike getResultCode, this ignores the status. It returns -1 when no response code was set,
     * even if the status was set.
     */
    public int getErrorCode() {
        return getResponseCode();
    }

    /**
     * The response code once one was set, else the status.
     */
    public int getResultCode() {
        // For example, after setStatus(0) alone this returns 0; after a later setResponseCode(5)
        // it returns 5.
        return hasResponseCode ? responseCode : status;
    }

    public int getCode() {
        return getResultCode();
    }

    public int getState() {
        return getResultCode();
    }

    public int getRetCode() {
        return getResultCode();
    }

    public int getStatusCode() {
        return getResultCode();
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResultMessage() {
        return getMessage();
    }

    public String getResultMsg() {
        return getMessage();
    }

    public String getRetMsg() {
        return getMessage();
    }

    public String getMsg() {
        return getMessage();
    }

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }
}
