/*
 * Runs HTTP exchanges through the Apache HttpClient API on a shared thread pool. sendRequest wraps
 * the request code and tag in a Task and queues runTask. runTask builds the GET, form or multipart
 * method in buildMethod and reads the body in execute, then decodes it with the request's
 * ResponseParser. Every callback call is wrapped on its own, so a throwing listener neither stops
 * the sequence nor turns a success into an error.
 */
package com.lib.net.client;

import android.util.Log;

import com.lib.net.parser.ResponseParser;
import com.lib.net.request.HttpRequest;
import com.lib.net.request.RequestCallback;
import com.net.http.client.NetClient;
import com.network.http.response.BaseResponse;
import com.network.http.task.Task;
import com.network.http.task.TaskException;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * Sends requests on its own worker threads and reports each one to its callback: network check,
 * progress shown, then progress closed and exactly one of onFinished or onError.
 */
public class BaseClient {

    private static final String TAG = "BaseClient";

    /** Request type whose fields go as multipart/form-data from the param map. */
    private static final int TYPE_MULTIPART = 30;

    /**
     * A cached pool reuses idle threads and starts a new one whenever all are busy, so concurrent
     * requests never wait in a queue.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public BaseClient() {
    }

    /**
     * Returns at once; the exchange runs on the thread pool. isLogin has no effect here.
     */
    public void sendRequest(final HttpRequest request, final int requestCode, boolean isLogin, final RequestCallback callback) {
        // Built on the caller's thread before dispatch, so the Task keeps the tag the request had
        // at send time even if it changes later.
        final Task task = new Task(requestCode, request.getTag());
        executor.execute(new Runnable() {
            public void run() {
                runTask(request, requestCode, task, callback);
            }
        });
    }

    private void runTask(HttpRequest request, int requestCode, Task task, RequestCallback callback) {
        // Without a callback the request is still sent, and nobody hears of its reply.
        if (callback == null) {
            try {
                // Only IOException is caught on this path, and no parser runs, because nobody
                // would receive the result.
                execute(request);
            } catch (IOException e) {
                Log.w(TAG, "request " + requestCode + " failed", e);
            }
            return;
        }
        // When the callback reports no network, onError comes before any progress call, and
        // neither show nor close progress is called.
        if (!callback.checkNetworkState()) {
            notifyError(callback, new TaskException(task, "网络不可用，请检查网络设置", null));
            return;
        }
        try {
            // A throwing progress display is only logged, so the request is still sent.
            callback.showConnectionProgress(task);
        } catch (RuntimeException e) {
            Log.e(TAG, "showConnectionProgress failed", e);
        }
        BaseResponse response;
        try {
            // Any non-2xx status, missing parser, null reply or exception from decoding lands in
            // the catch below, so all of them reach onError the same way.
            byte[] body = execute(request);
            ResponseParser parser = request.getParser();
            if (parser == null) {
                throw new IllegalStateException("no parser for request " + requestCode);
            }
            // The message code of the reply is the request code.
            response = parser.decode(body, new NetClient(requestCode));
            if (response == null) {
                throw new IllegalStateException("no reply for message " + requestCode);
            }
            response.setRequest(request);
        } catch (Exception e) {
            Log.w(TAG, "request " + requestCode + " failed", e);
            // Progress is closed before onError, so the listener sees the close first on both the
            // failure and the success path.
            closeProgress(callback, task);
            notifyError(callback, new TaskException(task, describe(e), e));
            return;
        }
        // Progress is closed after decoding succeeds, so decoding time counts as part of the
        // visible connection.
        closeProgress(callback, task);
        try {
            // onFinished sits outside the request try block, so an exception it throws is only
            // logged and never leads to a second report through onError.
            callback.onFinished(task, response);
        } catch (RuntimeException e) {
            Log.e(TAG, "onFinished failed", e);
        }
    }

    /**
     * Runs the exchange and returns the body, empty when the reply has none. A request without a
     * client gets its own, which is shut down after reading.
     */
    private byte[] execute(HttpRequest request) throws IOException {
        HttpClient client = request.getHttpClient();
        boolean ownClient = client == null;
        // The new client is stored on the request before the exchange, so the request holds it
        // afterwards.
        if (ownClient) {
            client = new DefaultHttpClient();
            request.setHttpClient(client);
        }
        try {
            HttpRequestBase method = buildMethod(request);
            HttpResponse response = client.execute(method);
            HttpEntity entity = response.getEntity();
            // The body is read in full before the status is checked, so an error reply is consumed
            // like any other. A reply without an entity gives an empty array rather than null.
            byte[] body = entity == null ? new byte[0] : EntityUtils.toByteArray(entity);
            int code = response.getStatusLine().getStatusCode();
            // For example, a 404 reply becomes HttpResponseException(404), which describe turns
            // into the busy-server message ending in "(404)".
            if (code < 200 || code >= 300) {
                throw new HttpResponseException(code, response.getStatusLine().getReasonPhrase());
            }
            return body;
        } finally {
            if (ownClient) {
                // Only a client created here is shut down; a client supplied by the caller stays
                // open for its owner.
                client.getConnectionManager().shutdown();
            }
        }
    }

    private HttpRequestBase buildMethod(HttpRequest request) throws IOException {
        HttpRequestBase method;
        // A GET is built from the URL alone; neither the params nor the part map is sent with it.
        if (!request.isPost()) {
            method = new HttpGet(request.getUrl());
        } else if (request.getRequestType() == TYPE_MULTIPART) {
            HttpPost post = new HttpPost(request.getUrl());
            MultipartEntityBuilder builder = MultipartEntityBuilder.create();
            Map<String, ?> parts = request.getParamMap();
            if (parts != null) {
                for (Map.Entry<String, ?> part : parts.entrySet()) {
                    Object value = part.getValue();
                    // Values that are already ContentBody parts, such as files, go in as they are.
                    // Any other value becomes UTF-8 text via String.valueOf, so a null value is
                    // sent as the text "null". A null map gives an empty multipart body.
                    if (value instanceof ContentBody) {
                        builder.addPart(part.getKey(), (ContentBody) value);
                    } else {
                        builder.addTextBody(part.getKey(), String.valueOf(value),
                                ContentType.create("text/plain", "UTF-8"));
                    }
                }
            }
            post.setEntity(builder.build());
            method = post;
        } else {
            HttpPost post = new HttpPost(request.getUrl());
            List<NameValuePair> fields = new ArrayList<NameValuePair>();
            // The form fields follow the map's iteration order, which is insertion order for the
            // LinkedHashMap that HttpRequest creates.
            for (Map.Entry<String, String> param : request.getParams().entrySet()) {
                fields.add(new BasicNameValuePair(param.getKey(), param.getValue()));
            }
            post.setEntity(new UrlEncodedFormEntity(fields, "UTF-8"));
            method = post;
        }
        // At most one extra header is set, and only when a header name is present.
        if (request.getHeaderName() != null) {
            method.setHeader(request.getHeaderName(), request.getHeaderValue());
        }
        // The same number of milliseconds is used for both the connect timeout and the socket read
        // timeout. A value of 0 or less leaves the client's defaults in place.
        if (request.getTimeout() > 0) {
            HttpConnectionParams.setConnectionTimeout(method.getParams(), request.getTimeout());
            HttpConnectionParams.setSoTimeout(method.getParams(), request.getTimeout());
        }
        return method;
    }

    private static String describe(Exception e) {
        // InterruptedIOException covers the socket and connect timeouts thrown by HttpClient, so
        // this check has to come before the general IOException branch.
        if (e instanceof InterruptedIOException) {
            return "网络连接超时，请稍后再试";
        }
        if (e instanceof HttpResponseException) {
            // The status code is appended so the message tells the failure codes apart.
            return "服务器繁忙，请稍后再试(" + ((HttpResponseException) e).getStatusCode() + ")";
        }
        // Any other I/O failure, such as a refused connection or an unknown host, gets the
        // connection-failed message. Exceptions that are not IOException fall through to the
        // data-handling message.
        if (e instanceof IOException) {
            return "网络连接失败，请检查网络设置";
        }
        return "数据处理失败，请稍后再试";
    }

    private static void closeProgress(RequestCallback callback, Task task) {
        // Like notifyError, this catches only RuntimeException, so a listener failure cannot
        // escape the worker thread.
        try {
            callback.closeConnectionProgress(task);
        } catch (RuntimeException e) {
            Log.e(TAG, "closeConnectionProgress failed", e);
        }
    }

    private static void notifyError(RequestCallback callback, TaskException error) {
        try {
            callback.onError(error);
        } catch (RuntimeException e) {
            Log.e(TAG, "onError failed", e);
        }
    }
}
