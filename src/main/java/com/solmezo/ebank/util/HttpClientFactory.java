/*
 * getInstance creates the single factory lazily under the class lock, but createClient builds a
 * new client on every call, so the session is shared only while the caller keeps one returned
 * client. The scheme registry sends http through plain sockets on port 80 and https through the
 * default SSL socket factory on 443, and a thread-safe manager pools their connections. Nothing is
 * set on params, so timeouts and other settings are the library defaults.
 */
package com.solmezo.ebank.util;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;

/**
 * Makes the client BankClient keeps: one DefaultHttpClient whose connections may be used by
 * several requests at once, and whose cookie store carries the session to later requests.
 */
public class HttpClientFactory {

    private static HttpClientFactory instance;

    public static synchronized HttpClientFactory getInstance() {
        if (instance == null) {
            instance = new HttpClientFactory();
        }
        return instance;
    }

    public HttpClient createClient() {
        HttpParams params = new BasicHttpParams();
        SchemeRegistry registry = new SchemeRegistry();
        registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
        return new DefaultHttpClient(new ThreadSafeClientConnManager(params, registry), params);
    }
}
