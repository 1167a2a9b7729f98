// Stand-in for the bank's backend: the HTTP server, its router (path -> handler) and its sessions.
package bankserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

/**
 * Answers the app's BankClient paths under /directBank/ on 127.0.0.1. Start it with a data file
 * (sample-data.json); changes are kept in memory until stop().
 */
public class BankServer {
    static final String CONTEXT = "/directBank/";
    /** The web pages the app opens at the bank's host (社保 from 生活 and 钱庄, 添现宝's yield page). */
    static final java.util.Set<String> PAGES = java.util.Set.of("h5/social/socialSerivce.html", "h5/finance/tianxianbao.jsp");

    /** A handler for one path. */
    interface Handler {
        Reply handle(Req req) throws Exception;
    }

    static final class Route {
        final int code;
        final int family;
        final boolean needsSession;
        final Handler handler;

        Route(int code, int family, boolean needsSession, Handler handler) {
            this.code = code;
            this.family = family;
            this.needsSession = needsSession;
            this.handler = handler;
        }
    }

    final BankData data;
    final BankCrypto crypto;
    private final Map<String, Route> routes = new HashMap<String, Route>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<String, Session>();
    private HttpServer server;
    private ExecutorService pool;

    BankServer(BankData data, BankCrypto crypto) {
        this.data = data;
        this.crypto = crypto;
        LoginHandlers.register(this);
        CardHandlers.register(this);
        PayHandlers.register(this);
        WealthHandlers.register(this);
    }

    public static BankServer start(File dataFile) throws Exception {
        try (InputStream in = new FileInputStream(dataFile)) {
            return start(in, dataFile.getAbsoluteFile().getParentFile());
        }
    }

    public static BankServer start(InputStream dataFile) throws Exception {
        return start(dataFile, null);
    }

    private static BankServer start(InputStream in, File dir) throws Exception {
        BankData data = new BankData(new JSONObject(new String(BankCrypto.readAll(in), StandardCharsets.UTF_8)));
        BankServer s = new BankServer(data, BankCrypto.load(dir));
        s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.pool = Executors.newFixedThreadPool(4);
        s.server.setExecutor(s.pool);
        s.server.createContext(CONTEXT, s::serve);
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + CONTEXT;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** Registers a path (relative to /directBank/, no leading slash) with its request code and reply family. */
    void route(String path, int code, int family, boolean needsSession, Handler h) {
        routes.put(path, new Route(code, family, needsSession, h));
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        String sid = null;
        Route route = null;
        try {
            String path = ex.getRequestURI().getPath().substring(CONTEXT.length()).replaceAll("/+", "/");
            if (path.startsWith("/")) {
                path = path.substring(1);
            }
            route = routes.get(path);
            if (route == null && PAGES.contains(path)) {  // a plain page under its own name
                String name = path.substring(path.lastIndexOf('/') + 1, path.lastIndexOf('.'));
                send(ex, 200, ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h1>" + name + "</h1></body></html>")
                        .getBytes(StandardCharsets.UTF_8), null, "text/html;charset=UTF-8");
                return;
            }
            if (route == null) {
                send(ex, 404, ("no such path: " + path).getBytes(StandardCharsets.UTF_8), null, "text/plain");
                return;
            }
            Session session = findSession(ex);
            if (session == null) {
                session = new Session(BankCrypto.randomKey(32));
                sessions.put(session.id, session);
                sid = session.id;
            }
            Req req = new Req(this, path, route.code, session);
            req.query = parseQuery(ex.getRequestURI().getRawQuery());
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
                byte[] body = BankCrypto.readAll(ex.getRequestBody());
                String ct = ex.getRequestHeaders().getFirst("Content-Type");
                if (ct != null && ct.startsWith("multipart/")) {
                    req.form = parseMultipart(body, ct);
                } else {
                    req.form = parseQuery(new String(body, StandardCharsets.UTF_8));
                }
            }
            req.parseBody();
            synchronized (data) {
                if (route.needsSession && session.customer == null) {
                    reply = Reply.sessionInvalid(route.family);
                } else {
                    reply = route.handler.handle(req);
                }
            }
            if (reply.family != Reply.RAW) {
                reply.json.put("cmd", route.code);
            }
            if (session.id.equals(req.newSessionId)) {
                sid = session.id;
            } else if (req.newSessionId != null) {
                sid = req.newSessionId;
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.fail(route == null ? Reply.F1 : route.family, "系统繁忙: " + e);
        }
        send(ex, 200, reply.bytes(), sid, reply.family == Reply.RAW ? "image/png" : "application/json;charset=UTF-8");
    }

    /** Login: a fresh session for the customer, sent back as JSESSIONID. */
    Session login(Req req, JSONObject customer) {
        Session old = req.session;
        Session s = new Session(BankCrypto.randomKey(32));
        s.customer = customer;
        s.mcryptKey = old.mcryptKey;
        s.sysKey = old.sysKey;
        s.smsCodes.putAll(old.smsCodes);
        sessions.put(s.id, s);
        sessions.remove(old.id);
        req.session = s;
        req.newSessionId = s.id;
        return s;
    }

    void logout(Session s) {
        sessions.remove(s.id);
        s.customer = null;
    }

    private Session findSession(HttpExchange ex) {
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies == null) {
            return null;
        }
        for (String line : cookies) {
            for (String c : line.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("JSESSIONID")) {
                    Session s = sessions.get(kv[1]);
                    if (s != null) {
                        return s;
                    }
                }
            }
        }
        return null;
    }

    private static void send(HttpExchange ex, int code, byte[] body, String sid, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (sid != null) {
            ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + sid + "; Path=/");
        }
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> parseQuery(String q) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        if (q == null || q.isEmpty()) {
            return m;
        }
        for (String p : q.split("&")) {
            String[] kv = p.split("=", 2);
            try {
                m.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            } catch (Exception e) {
                m.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
        return m;
    }

    /** Text parts of a multipart/form-data body (type-30 requests); file parts are kept as their length. */
    static Map<String, String> parseMultipart(byte[] body, String contentType) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        String boundary = contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            if (head.contains("filename=")) {
                m.put(name.group(1), "file:" + value.length());
            } else {
                m.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return m;
    }
}
