// Stand-in for the bank's backend: one request (its form/query fields and decrypted body) and the session it belongs to.
package bankserver;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/** The HTTP session (cookie JSESSIONID): the signed-in customer and the keys agreed with the app. */
final class Session {
    final String id;
    JSONObject customer;
    /** 16-char AES key derived from the key exchanged in pullCustInfo (278): the app's getPhone(). */
    String sessionKey;
    /** Key handed out by getMcryptKey (2020/2222). */
    String mcryptKey;
    /** Random 16-char key of the last buildSignedToken request. */
    String tokenKey;
    /** The server date handed out by synio (74184): the app keeps it as its token and encrypts some bodies with it. */
    String sysKey;
    /** Verification key returned by a successful SMS check. */
    String verKey;
    /** SMS codes sent in this session: phone -> code. */
    final Map<String, String> smsCodes = new LinkedHashMap<String, String>();
    /** Pending payment orders: orderId -> order. */
    final Map<String, JSONObject> orders = new LinkedHashMap<String, JSONObject>();

    Session(String id) {
        this.id = id;
    }
}

/** One request: fields of the "body" JSON (decrypted when it came as {"data": ...}), form and query. */
final class Req {
    final BankServer server;
    final String path;
    final int code;
    Session session;
    String newSessionId;
    Map<String, String> query = new LinkedHashMap<String, String>();
    Map<String, String> form = new LinkedHashMap<String, String>();
    JSONObject json = new JSONObject();
    /** True when the body came encrypted. */
    boolean encrypted;
    /** The key the body was encrypted with, if any. */
    String bodyKey;

    Req(BankServer server, String path, int code, Session session) {
        this.server = server;
        this.path = path;
        this.code = code;
        this.session = session;
    }

    BankData data() {
        return server.data;
    }

    JSONObject customer() {
        return session.customer;
    }

    void parseBody() throws Exception {
        String body = form.get("body");
        if (body == null && form.containsKey("data") && form.get("data").trim().startsWith("{")) {
            body = form.get("data");  // multipart (type 30): the JSON travels in the "data" part
        }
        if (body != null && body.trim().startsWith("{")) {
            json = new JSONObject(body.trim());
        }
        Object d = json.opt("data");
        if (d instanceof String && !((String) d).isEmpty()) {
            JSONObject inner = decrypt((String) d);
            if (inner != null) {
                encrypted = true;
                merge(inner);
            }
        }
        for (Map.Entry<String, String> e : form.entrySet()) {
            if (!json.has(e.getKey())) {
                json.put(e.getKey(), e.getValue());
            }
        }
        for (Map.Entry<String, String> e : query.entrySet()) {
            if (!json.has(e.getKey())) {
                json.put(e.getKey(), e.getValue());
            }
        }
    }

    private void merge(JSONObject inner) throws Exception {
        Iterator<String> it = inner.keys();
        while (it.hasNext()) {
            String k = it.next();
            json.put(k, inner.get(k));
        }
    }

    /**
     * "md5#rsaKey#aesText" (AppUtils.buildSignedToken): the key is RSA-decrypted first.
     * "md5#base64" (AppUtils.encryptRequest) or a bare AES text (AppUtils.encrypt): tried with the
     * keys this session knows and the request's own "ak".
     */
    private JSONObject decrypt(String text) {
        String[] parts = text.split("#");
        if (parts.length == 3) {
            try {
                String key = server.crypto.rsaDecrypt(parts[1]);
                String plain = BankCrypto.aesDecryptText(parts[2], key);
                if (plain != null) {
                    session.tokenKey = key;
                    bodyKey = key;
                    return new JSONObject(plain);
                }
            } catch (Exception e) {
                // not a signed token
            }
        }
        String cipher = parts[parts.length - 1];
        String[] keys = {session.sessionKey, session.mcryptKey, json.optString("ak", null),
                json.optString("aesKey", null), session.tokenKey, session.verKey, session.sysKey};
        for (String k : keys) {
            String plain = BankCrypto.aesDecryptText(cipher, k);
            if (plain != null && plain.trim().startsWith("{")) {
                try {
                    JSONObject o = new JSONObject(plain);
                    bodyKey = k;
                    return o;
                } catch (Exception e) {
                    // wrong key
                }
            }
        }
        return null;
    }

    /** First non-empty value among the names. */
    String s(String... names) {
        for (String n : names) {
            Object v = json.opt(n);
            if (v != null && v != JSONObject.NULL && !String.valueOf(v).isEmpty()) {
                return String.valueOf(v);
            }
        }
        return "";
    }

    int i(String name, int dflt) {
        try {
            return Integer.parseInt(s(name).trim());
        } catch (Exception e) {
            return dflt;
        }
    }

    /** A card or account number as sent: plain, AES-hex under the app's fixed key (CryptoUtils.encrypt), or Base64 (Base64Util.encode). */
    String acct(String... names) {
        String v = s(names);
        if (v.isEmpty() || data().findCard(v) != null || v.matches("\\d+")) {
            return v;
        }
        String app = BankCrypto.aesDecryptText(v, BankCrypto.APP_KEY);  // CryptoUtils.encrypt
        if (app != null && app.matches("\\d+")) {
            return app;
        }
        try {
            String dec = new String(Base64.getDecoder().decode(v), StandardCharsets.UTF_8);
            if (dec.matches("\\d+")) {
                return dec;
            }
        } catch (Exception e) {
            // not Base64
        }
        return v;
    }

    /** The key a reply's "data" is encrypted with: the request's own "ak" if it sent one, else the session key. */
    String replyKey() {
        String ak = s("ak");
        if (ak.length() == 16 || ak.length() == 32) {
            return ak;
        }
        if (session.sessionKey != null) {
            return session.sessionKey;
        }
        return bodyKey;
    }
}
