/*
 * Runs BankClient's queryAccountList against an in-process HTTP server on a free local port.
 * startServer points BankClient.baseUrl at the server and stopServer restores the old value, so
 * each test gets its own server. The server records the path and form body and answers with REPLY
 * at the status held in replyStatus. The Recorder callback logs the order of the callbacks and
 * releases the test thread on onFinished or onError. One test follows a 200 reply to a decoded
 * BalanceResponse; the other follows a 500 reply to onError.
 */
package com.lib.net.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lib.net.request.RequestCallback;
import com.network.http.response.BaseResponse;
import com.network.http.task.Task;
import com.network.http.task.TaskException;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.BalanceResponse;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Sends BankClient's balance query (request code 5005) to a local server and follows the reply
 * through the framework to the callback.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseClientTest {

    /**
     * Each field maps to a getter checked below: STATUS to getStatus, RESPCODE to getResultCode,
     * MSG to getMessage, cmd to getCmd, and AVAIL_BAL to availBal.
     */
    private static final String REPLY =
            "{\"STATUS\":\"1\",\"RESPCODE\":\"1\",\"MSG\":\"ok\",\"cmd\":7,\"AVAIL_BAL\":\"12.50\"}";

    private HttpServer server;
    private String savedBaseUrl;
    /**
     * Volatile because the server thread reads replyStatus and writes the received fields, while
     * the test thread does the reverse.
     */
    private volatile int replyStatus = 200;
    private volatile String receivedPath;
    private volatile String receivedForm;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, which is read back below through getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                receivedPath = exchange.getRequestURI().getPath();
                receivedForm = new String(readAll(exchange.getRequestBody()), "UTF-8");
                byte[] reply = REPLY.getBytes("UTF-8");
                // A positive length sends the reply with a fixed Content-Length.
                exchange.sendResponseHeaders(replyStatus, reply.length);
                exchange.getResponseBody().write(reply);
                exchange.close();
            }
        });
        server.start();
        // The static base URL is saved so stopServer can put it back for other tests.
        savedBaseUrl = BankClient.baseUrl;
        BankClient.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        BankClient.baseUrl = savedBaseUrl;
        // A zero delay stops the server at once.
        server.stop(0);
    }

    @Test
    public void replyReachesOnFinishedDecodedByMessageDecoder() throws Exception {
        Recorder callback = new Recorder();
        String body = "{\"ACC_NO\":\"6217 0001\"}";

        new BankClient().queryAccountList(body, false, callback);

        // Waits up to ten seconds for onFinished or onError, so a lost reply fails the test
        // instead of hanging it.
        assertTrue(callback.done.await(10, TimeUnit.SECONDS));
        // The progress shows before the request and closes before the reply is handed on.
        assertEquals(Arrays.asList("show", "close", "finished"), callback.calls);
        assertEquals("/CNT90046Service.do", receivedPath);
        // The JSON travels URL-encoded as a single form field named body.
        assertEquals("body=" + URLEncoder.encode(body, "UTF-8"), receivedForm);
        // 5005 is both the task's id and the response's message id.
        assertEquals(5005, callback.task.getId());
        BalanceResponse response = (BalanceResponse) callback.response;
        assertEquals(5005, response.getMsgId());
        assertEquals(1, response.getStatus());
        assertEquals(1, response.getResultCode());
        assertEquals("ok", response.getMessage());
        assertEquals(7, response.getCmd());
        assertEquals("12.50", response.availBal);
    }

    @Test
    public void serverErrorReachesOnErrorWithTaskId() throws Exception {
        replyStatus = 500;
        Recorder callback = new Recorder();

        new BankClient().queryAccountList("{}", false, callback);

        assertTrue(callback.done.await(10, TimeUnit.SECONDS));
        // Even on a 500 reply, the progress closes before onError.
        assertEquals(Arrays.asList("show", "close", "error"), callback.calls);
        // The error carries its task, so the caller can tell which request failed.
        assertEquals(5005, callback.error.getTask().getId());
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // Reads in 4096-byte chunks until the end of the stream.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static class Recorder implements RequestCallback {
        final CountDownLatch done = new CountDownLatch(1);
        /**
         * Synchronized because callbacks may arrive on threads other than the test's.
         */
        final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
        volatile Task task;
        volatile BaseResponse response;
        volatile TaskException error;

        @Override
        public boolean checkNetworkState() {
            // Always reports the network as up, so the request is sent.
            return true;
        }

        @Override
        public void showConnectionProgress(Task task) {
            calls.add("show");
        }

        @Override
        public void closeConnectionProgress(Task task) {
            calls.add("close");
        }

        @Override
        public void onProgress(Task task, int index) {
        }

        @Override
        public void onError(TaskException error) {
            this.error = error;
            calls.add("error");
            // Either ending releases the single-count latch.
            done.countDown();
        }

        @Override
        public void onFinished(Task task, BaseResponse response) {
            this.task = task;
            this.response = response;
            calls.add("finished");
            done.countDown();
        }
    }
}
