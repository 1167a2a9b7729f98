// Stand-in for the bank's backend: the reply header the app's three reply bases read, and paging.
package bankserver;

import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Families, after com.solmezo.ebank.response: F1 = BaseResponse (STATUS and RESPCODE, success 1),
 * F2 = BaseResponse2 (STATUS, success 0), F3 = BaseResponse3 (STATUS, success "0000"). STATUS 5
 * is the expired session every family reports to the screens.
 */
final class Reply {
    static final int RAW = 0;
    static final int F1 = 1;
    static final int F2 = 2;
    static final int F3 = 3;

    final int family;
    final JSONObject json = new JSONObject();
    byte[] raw;

    private Reply(int family) {
        this.family = family;
    }

    static Reply ok(int family) {
        Reply r = new Reply(family);
        try {
            if (family == F1) {
                r.json.put("STATUS", "1").put("RESPCODE", "1");
            } else if (family == F2) {
                r.json.put("STATUS", "0");
            } else if (family == F3) {
                r.json.put("STATUS", "0000");
            }
            r.json.put("MSG", "交易成功");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return r;
    }

    static Reply fail(int family, String msg) {
        Reply r = new Reply(family == RAW ? F1 : family);
        try {
            if (r.family == F1) {
                r.json.put("STATUS", "9").put("RESPCODE", "9");
            } else if (r.family == F2) {
                r.json.put("STATUS", "9");
            } else {
                r.json.put("STATUS", "9999");
            }
            r.json.put("MSG", msg);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return r;
    }

    static Reply sessionInvalid(int family) {
        Reply r = new Reply(family == RAW ? F1 : family);
        try {
            r.json.put("STATUS", "5").put("MSG", "会话已超时，请重新登录");
            if (r.family == F1) {
                r.json.put("RESPCODE", "5");
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return r;
    }

    /**
     * Success under the header a screen tests when it differs from its family's (Msg4040Handler,
     * Msg4050Handler and EmptyCxResponse2 read RESPCODE 0; ForgetPwd reads STATUS 0 on 1065).
     */
    Reply header(String status, String respCode) {
        put("STATUS", status);
        if (respCode != null) {
            put("RESPCODE", respCode);
        }
        return this;
    }

    /** A receipt as a PNG (ImageResponse decodes the body as a bitmap): a title and lines of text. */
    static Reply image(String title, String[] lines) {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(480, 60 + 28 * lines.length, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(java.awt.Color.BLACK);
        String family = java.awt.Font.SANS_SERIF;
        for (java.awt.Font f : java.awt.GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts()) {
            if (f.canDisplayUpTo(title) == -1) {
                family = f.getFamily();
                break;
            }
        }
        g.setFont(new java.awt.Font(family, java.awt.Font.BOLD, 20));
        g.drawString(title, 20, 36);
        g.setFont(new java.awt.Font(family, java.awt.Font.PLAIN, 16));
        for (int i = 0; i < lines.length; i++) {
            g.drawString(lines[i], 20, 72 + 28 * i);
        }
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return raw(out.toByteArray());
    }

    static Reply raw(byte[] bytes) {
        Reply r = new Reply(RAW);
        r.raw = bytes;
        return r;
    }

    Reply put(String k, Object v) {
        try {
            json.put(k, v == null ? "" : v);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    /** Puts every key of o at the top level. */
    Reply putAll(JSONObject o) {
        java.util.Iterator<String> it = o.keys();
        while (it.hasNext()) {
            String k = it.next();
            put(k, o.opt(k));
        }
        return this;
    }

    /** "data" = the payload AES-encrypted under key, as the reply classes decrypt it. */
    Reply data(JSONObject payload, String key) {
        try {
            return put("data", BankCrypto.aesEncryptText(payload.toString(), key));
        } catch (Exception e) {
            throw new IllegalStateException("cannot encrypt reply data with key " + key, e);
        }
    }

    byte[] bytes() {
        return raw != null ? raw : json.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** One page (1-based) of a list. */
    static JSONArray page(JSONArray all, int pageNo, int size) {
        JSONArray out = new JSONArray();
        if (size <= 0) {
            size = 10;
        }
        int from = Math.max(0, (Math.max(pageNo, 1) - 1) * size);
        for (int i = from; i < all.length() && i < from + size; i++) {
            out.put(all.opt(i));
        }
        return out;
    }

    /** Items from a 0- or 1-based start index. */
    static JSONArray slice(JSONArray all, int start, int size) {
        JSONArray out = new JSONArray();
        if (size <= 0) {
            size = 10;
        }
        for (int i = Math.max(start, 0); i < all.length() && out.length() < size; i++) {
            out.put(all.opt(i));
        }
        return out;
    }
}
