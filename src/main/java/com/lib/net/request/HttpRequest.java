/*
 * Mutable description of one exchange that BaseClient reads when it builds the method and decodes
 * the reply. Defaults are a POST, request type 0 (a url-encoded form), no timeout override and no
 * header. The client field starts empty; BaseClient fills it with a client it creates and shuts
 * down itself.
 */
package com.lib.net.request;

import com.lib.net.parser.ResponseParser;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.http.client.HttpClient;

/**
 * What to send: address, form fields or part map, optional header, method, timeout, parser and
 * client.
 */
public class HttpRequest {

    private String url;
    /**
     * Created here, so getParams never returns null. The LinkedHashMap keeps the order in which
     * fields were added.
     */
    private Map<String, String> params = new LinkedHashMap<String, String>();
    private int requestType = 0;
    /**
     * Read only when the request type selects multipart; it may stay null, which gives an empty
     * multipart body.
     */
    private Map<String, ?> paramMap;
    private String headerName;
    private String headerValue;
    /**
     * True by default, so a request goes out as a POST unless setPost(false) turns it into a GET.
     */
    private boolean post = true;
    private Object tag;
    private int timeout = 0;
    private ResponseParser parser;
    private HttpClient httpClient;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns the live map, so changes made through it before sending change what is posted.
     */
    public Map<String, String> getParams() {
        return params;
    }

    /**
     * A name added again replaces its earlier value.
     */
    public void addParam(String name, String value) {
        params.put(name, value);
    }

    /**
     * Compared against the client's multipart type; any other value gives a url-encoded form.
     */
    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public Map<String, ?> getParamMap() {
        return paramMap;
    }

    public void setParamMap(Map<String, ?> paramMap) {
        this.paramMap = paramMap;
    }

    public String getHeaderName() {
        return headerName;
    }

    public void setHeaderName(String headerName) {
        this.headerName = headerName;
    }

    public String getHeaderValue() {
        return headerValue;
    }

    public void setHeaderValue(String headerValue) {
        this.headerValue = headerValue;
    }

    public boolean isPost() {
        return post;
    }

    public void setPost(boolean post) {
        this.post = post;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public int getTimeout() {
        return timeout;
    }

    /**
     * In milliseconds; 0 keeps the client's own timeouts.
     */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public ResponseParser getParser() {
        return parser;
    }

    public void setParser(ResponseParser parser) {
        this.parser = parser;
    }

    public HttpClient getHttpClient() {
        return httpClient;
    }

    /**
     * A client set here is used as it is and is not shut down by BaseClient after the exchange.
     */
    public void setHttpClient(HttpClient httpClient) {
        this.httpClient = httpClient;
    }
}
