// Stand-in for the bank's backend: start, login, session, SMS, gesture and device handlers.
package bankserver;

import static bankserver.Reply.F1;
import static bankserver.Reply.F2;
import static bankserver.Reply.F3;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

final class LoginHandlers {
    private LoginHandlers() {
    }

    static void register(BankServer s) {
        s.route("login/verSionCheck.do", 1000, F1, false, LoginHandlers::checkVersion);
        s.route("login/ToBannerList.do", 3010, F1, false, LoginHandlers::bannerList);
        s.route("login/getMcryptKeyService.do", 2020, F1, false, r -> mcryptKey(r, 32));
        s.route("login/getMcryptKeyService16.do", 2222, F1, false, r -> mcryptKey(r, 16));
        s.route("login/mobile/v0/login.do", 50000, F2, false, LoginHandlers::login);
        s.route("pservice/v0/pullCustInfo.do", 278, F3, true, LoginHandlers::pullCustInfo);
        s.route("login/saveMobileInfo.do", 2031, F1, true, LoginHandlers::saveMobileInfo);
        s.route("transferSign/v0/signDeviceQuery.do", 77660, F2, true, LoginHandlers::signDeviceQuery);
        s.route("transferSign/v0/signDeviceMaintain.do", 77661, F2, true, LoginHandlers::signDeviceMaintain);
        s.route("transfer/bindSessionMobile.do", 93012, F1, true, LoginHandlers::signDeviceMaintain);
        s.route("public/sys/v0/synio.do", 74184, F2, false, LoginHandlers::syncDevice);
        s.route("sms/v2/sendSMSCode.do", 999992, F2, false, LoginHandlers::sendSms);
        s.route("data/sendSmsCode.do", 1020, F1, false, LoginHandlers::sendSms);
        s.route("sms/v2/verifySMSCode.do", 999993, F2, false, LoginHandlers::verifySms);
        s.route("sms/validateSmsCodeTrans.do", 1024, F2, false, LoginHandlers::verifySms);
        s.route("sms/v2/validateLoginSmsCode.do", 1024, F2, false, LoginHandlers::validateLoginSms);
        s.route("login/handpin/login.do", 2015, F3, false, LoginHandlers::handPinLogin);
        s.route("ebank/handpin/v0/sethandpwd.do", 2030, F3, true, LoginHandlers::setHandPwd);
        s.route("ebank/handpin/verify.do", 2037, F3, true, LoginHandlers::verifyHandPin);
        s.route("ebank/handpin/open.do", 2035, F3, true, r -> setGestureOn(r, true));
        s.route("ebank/handpin/close.do", 2036, F3, true, r -> setGestureOn(r, false));
        s.route("permission/v0/checktransopen.do", 1003, F2, true, LoginHandlers::checkTransOpen);
        s.route("security/v0/updatelpd.do", 310, F2, true, LoginHandlers::updateLoginPassword);
        s.route("login/v0/resetlpd.do", 1065, F1, false, LoginHandlers::resetLoginPassword);
        s.route("public/v0/qvid.do", 999964, F3, false, LoginHandlers::validateIdentity);
        s.route("login/v0/cku.do", 309, F2, false, LoginHandlers::checkUser);
        s.route("ebank/v0/updatecinfo.do", 311, F2, true, LoginHandlers::updateCustInfo);
        s.route("OP7201Service.do", 1040, F1, true, LoginHandlers::updateCustInfo);
        s.route("login/getObjectMessageListService.do", 80001, F1, false, LoginHandlers::noticeList);
        s.route("login/getObjectMessageShowService.do", 80002, F1, false, LoginHandlers::noticeList);
        s.route("login/mobile/v0/register.do", 305, F3, false, LoginHandlers::register);
        s.route("login/card/v0/verifybcscard.do", 308, F2, false, LoginHandlers::verifyBcsCard);
        s.route("loginv1/v0/scanCodeLogin.do", 2061, F2, true, LoginHandlers::scanCodeLogin);
        s.route("loginv1/v0/comitScanCodeLogin.do", 2062, F2, true, r -> Reply.ok(F2).put("orderSeq", r.s("orderSeq")));
    }

    // ---- passwords as PassGuard sends them -------------------------------------------------

    /**
     * PassGuardEdit.getOutput1: hex of AES/ECB/PKCS5(SHA-256(cipher key), text). The cipher key
     * each screen set is not sent, so the keys the session and the request know are tried.
     */
    static boolean passwordMatches(Req r, String sent, String plain) {
        if (sent == null || sent.isEmpty() || plain == null) {
            return false;
        }
        if (sent.equals(plain)) {
            return true;
        }
        for (String key : cipherKeys(r)) {
            if (plain.equals(passGuardOpen(sent, key))) {
                return true;
            }
        }
        return false;
    }

    private static java.util.List<String> cipherKeys(Req r) {
        java.util.List<String> keys = new java.util.ArrayList<String>();
        keys.add("");
        for (String k : new String[]{r.session.mcryptKey, r.session.sessionKey, r.session.tokenKey, r.session.verKey}) {
            if (k != null) {
                keys.add(k);
            }
        }
        JSONObject cust = r.customer();
        if (cust != null) {
            keys.add(cust.optString("mobileNo"));
            keys.add(cust.optString("custNo"));
            JSONArray cards = r.data().cards(cust);
            for (int i = 0; i < cards.length(); i++) {
                keys.add(cards.optJSONObject(i).optString("cardId"));
                keys.add(cards.optJSONObject(i).optString("cardNo"));
            }
        }
        Iterator<String> it = r.json.keys();
        while (it.hasNext()) {
            Object v = r.json.opt(it.next());
            if (v instanceof String && ((String) v).length() <= 64) {
                keys.add((String) v);
            }
        }
        return keys;
    }

    static String passGuardOpen(String sent, String cipherKey) {
        try {
            byte[] key = MessageDigest.getInstance("SHA-256").digest(cipherKey.getBytes(StandardCharsets.UTF_8));
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            return new String(c.doFinal(BankCrypto.decodeText(sent)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** The trade password of a card (its own, else the customer's). */
    static String tradePassword(JSONObject cust, JSONObject card) {
        if (card != null && card.has("tradePassword")) {
            return card.optString("tradePassword");
        }
        return cust == null ? null : cust.optString("tradePassword", null);
    }

    /** Checks the trade password in pin/AESpin/Pwd/...; null when it matches, else the error reply. */
    static Reply checkPin(Req r, int family, JSONObject card) throws Exception {
        String sent = r.s("pin", "PIN", "Pwd", "tradPwd", "jymm", "tranpw", "pwd");
        String aes = r.s("AESpin", "aesPin", "asePin");
        String plain = tradePassword(r.customer(), card);
        if (plain == null) {
            return null;
        }
        if (passwordMatches(r, sent, plain) || passwordMatches(r, aes, plain)) {
            return null;
        }
        return Reply.fail(family, "交易密码错误");
    }

    /** Pays amt from the card once its trade password checks: the error reply, else null with the balance taken and the transaction kept. */
    static Reply payFrom(Req r, int family, JSONObject card, BigDecimal amt, String type, String note, String counterpart) throws Exception {
        Reply bad = checkPin(r, family, card);
        if (bad != null) {
            return bad;
        }
        if (amt.compareTo(r.data().balance(card)) > 0) {
            return Reply.fail(family, "余额不足");
        }
        r.data().setBalance(card, r.data().balance(card).subtract(amt));
        r.data().addTransaction(r.customer(), card, amt.negate(), type, note, counterpart);
        return null;
    }

    // ---- SMS --------------------------------------------------------------------------------

    static String issueSms(Req r, String phone) {
        String code = BankCrypto.randomDigits(6);
        r.session.smsCodes.put(phone == null ? "" : phone, code);
        return code;
    }

    /** True when code is one this session was sent (for the phone, or any phone when none is named). */
    static boolean smsMatches(Req r, String phone, String code) {
        if (code == null || code.isEmpty()) {
            return false;
        }
        if (phone != null && !phone.isEmpty() && r.session.smsCodes.containsKey(phone)) {
            return code.equals(r.session.smsCodes.get(phone));
        }
        return r.session.smsCodes.containsValue(code);
    }

    // ---- handlers ---------------------------------------------------------------------------

    static Reply checkVersion(Req r) throws Exception {
        JSONObject app = r.data().root.optJSONObject("app");
        String current = r.s("CustVer");
        String latest = app.optString("version");
        boolean older = compareVersions(current, latest) < 0;
        return Reply.ok(F1).put("needUp", older ? "1" : "0").put("type", app.optString("type"))
                .put("desc", app.optString("desc")).put("url", app.optString("url")).put("version", latest);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (Exception e) {
            return 0;
        }
    }

    static Reply bannerList(Req r) throws Exception {
        JSONArray banners = r.data().arr(r.data().root, "banners");
        JSONArray list = new JSONArray();
        for (int i = 0; i < banners.length(); i++) {
            JSONObject b = banners.optJSONObject(i);
            String img = r.server.baseUrl() + b.optString("img");  // at this server, which has no art: the app shows its placeholder
            list.put(new JSONObject().put("MENU_NAME", b.optString("name")).put("MENU_DESC", b.optString("menu"))  // its menu: TabOneActivity shows "100000"'s
                    .put("MENU_URL", r.server.baseUrl() + b.optString("url")).put("IMG1", img).put("IMG1_DESC", b.optString("desc"))
                    .put("IMG2", img).put("IMG2_DESC", b.optString("name")));
        }
        return Reply.ok(F1).put("MENU_VERSION", String.valueOf(banners.toString().hashCode() & 0x7fffffff)).put("BANNER_MENU_LIST", list);
    }

    static Reply mcryptKey(Req r, int len) throws Exception {
        r.session.mcryptKey = BankCrypto.randomKey(len);
        return Reply.ok(F1).put("mcrypt_key", r.session.mcryptKey);
    }

    static Reply login(Req r) throws Exception {
        String id = r.s("loginId", "mobileNo");
        JSONObject cust = r.data().customerByLogin(id);
        if (cust == null) {
            return Reply.fail(F2, "用户" + id + "不存在");
        }
        if (!passwordMatches(r, r.s("lpd", "pwd", "password"), cust.optString("password"))) {
            return Reply.fail(F2, "登录密码错误");
        }
        Session s = r.server.login(r, cust);
        try {
            cust.put("lastDevice", r.s("uniKey"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return Reply.ok(F2).put("sessid", s.id).put("custNo", cust.optString("custNo")).put("custName", cust.optString("custName"));
    }

    /** 278: the app's RSA-encrypted 64-char key gives the session key; the customer goes back encrypted under it. */
    static Reply pullCustInfo(Req r) throws Exception {
        String raw = r.server.crypto.rsaDecrypt(r.s("ttkey"));
        if (raw.length() < 32) {
            return Reply.fail(F3, "密钥交换失败");
        }
        r.session.sessionKey = BankCrypto.extractKeyChars(raw);
        return custInfo(r, Reply.ok(F3));
    }

    static Reply custInfo(Req r, Reply reply) throws Exception {
        JSONObject cust = r.customer();
        JSONObject user = new JSONObject()
                .put("custNo", cust.optString("custNo")).put("custName", cust.optString("custName"))
                .put("idtype", cust.optString("idType")).put("idNo", cust.optString("idNo"))
                .put("level", cust.optString("level")).put("mobileNo", cust.optString("mobileNo"))
                .put("gender", cust.optString("gender")).put("state", cust.optString("state"))
                .put("token", r.session.id).put("vipLevel", cust.optString("vipLevel", "0"))
                .put("binddevice", cust.optBoolean("bindDevice", true))
                .put("cardList", r.data().cardList(cust));
        JSONArray cards = r.data().cards(cust);
        return reply.data(user, r.session.sessionKey)
                .put("referNo", cust.optString("referNo")).put("sessid", r.session.id)
                .put("hasMobile", cust.optString("mobileNo").isEmpty() ? "0" : "1").put("IsExistUser", "1")
                .put("cards", String.valueOf(cards.length())).put("hasPwd", cust.has("tradePassword") ? "1" : "0")
                .put("regType", cust.optString("regType", "01")).put("EMAIL", cust.optString("email"))
                .put("CONTACT_POSTCODE", cust.optString("postcode")).put("CONTACT_TELEPHONE", cust.optString("mobileNo"))
                .put("CONTACT_ADDRESS", cust.optString("address")).put("ACCOUNT_LEVEL", cust.optString("level", "1"))
                .put("SEQNO", r.data().nextSerial("S")).put("needHandSignal", cust.has("gesture") && !cust.isNull("gesture") ? "1" : "0")
                .put("handSignal", cust.optBoolean("gestureOn") ? "1" : "0").put("CHANNELTYPE", "02")
                .put("LAST_LOGIN_TIME", cust.optString("lastLoginTime")).put("USER_STATUS", "1")
                .put("FIRST_LOGIN", cust.has("lastLoginTime") ? "0" : "1");
    }

    static Reply saveMobileInfo(Req r) throws Exception {
        JSONObject dev = new JSONObject();
        for (String k : new String[]{"operationType", "phoneModel", "systemVersion", "androidId", "IMEI", "MAC", "clientVersion", "phoneUniqueKey"}) {
            dev.put(k, r.s(k));
        }
        r.customer().put("device", dev);
        r.customer().put("lastLoginTime", BankData.today() + BankData.now());
        return Reply.ok(F1);
    }

    /** 77660: the customer's signed devices and limits, encrypted under the session key ("aeskey"). */
    static Reply signDeviceQuery(Req r) throws Exception {
        JSONObject cust = r.customer();
        JSONArray list = new JSONArray();
        JSONArray signed = r.data().arr(cust, "signedDevices");
        for (int i = 0; i < signed.length(); i++) {
            list.put(signed.opt(i));
        }
        JSONObject payload = new JSONObject().put("SignStatus", cust.optString("signStatus", "OP01"))
                .put("CustDailyLimit", cust.optString("dailyLimit")).put("CustPerLimit", cust.optString("perLimit"))
                .put("SignPhoneNum", cust.optString("mobileNo")).put("List", list);
        return Reply.ok(F2).data(payload, r.session.sessionKey != null ? r.session.sessionKey : r.replyKey());
    }

    /** 77661 (BaseResponse2) and 93012/1025 on transfer/bindSessionMobile.do (BindRecordResponse, BaseResponse). */
    static Reply signDeviceMaintain(Req r) throws Exception {
        int fam = r.code == 77661 ? F2 : F1;
        JSONObject cust = r.customer();
        JSONObject dev = new JSONObject();
        for (String[] k : new String[][]{{"Ip", "ip"}, {"Location", "location"}, {"PhoneModel", "phoneModel"}, {"SystemVersion", "systemVersion"},
                {"AndroidId", "androidId"}, {"Imei", "IMEI"}, {"Mac", "MAC"}, {"Idfa", "IDFA"}, {"PhoneUniqueKey", "phoneUniqueKey"},
                {"ClientVersion", "clientVersion"}}) {
            dev.put(k[0], r.s(k[0], k[1]));
        }
        String daily = r.s("CustDailyLimit", "custDailyLimit");
        String per = r.s("CustPerLimit", "custPerLimit");
        if (!daily.isEmpty()) {
            cust.put("dailyLimit", daily);
        }
        if (!per.isEmpty()) {
            cust.put("perLimit", per);
        }
        dev.put("CustDailyLimit", cust.optString("dailyLimit")).put("CustPerLimit", cust.optString("perLimit"));
        String op = r.s("OperationType", "operationType");
        JSONArray signed = r.data().arr(cust, "signedDevices");
        if (op.equalsIgnoreCase("D") || op.equals("02") || op.equalsIgnoreCase("delete")) {
            JSONArray keep = new JSONArray();
            for (int i = 0; i < signed.length(); i++) {
                if (!signed.optJSONObject(i).optString("PhoneUniqueKey").equals(dev.optString("PhoneUniqueKey"))) {
                    keep.put(signed.opt(i));
                }
            }
            cust.put("signedDevices", keep);
        } else {
            signed.put(dev);
            cust.put("signStatus", "OP02");
        }
        return Reply.ok(fam).put("SignStatus", cust.optString("signStatus"));
    }

    /** 74184: the server date and a request key, encrypted under the request's "ak"; the card list when signed in. */
    static Reply syncDevice(Req r) throws Exception {
        String key = r.s("ak");
        // The app keeps sysDate as its token and encrypts some bodies under it, so it is 16 characters (an AES key).
        String sysDate = BankData.today() + BankData.now() + BankCrypto.randomDigits(2);
        r.session.sysKey = sysDate;
        Reply reply = Reply.ok(F2).put("sysDate", sysDate)
                .put("CARDIDList", r.customer() == null ? new JSONArray() : r.data().cardList(r.customer()));
        JSONObject payload = new JSONObject().put("sysDate", sysDate).put("rocKey", BankCrypto.randomKey(8));
        if (key.length() == 16 || key.length() == 32) {
            reply.data(payload, key);
        } else if (r.session.tokenKey != null) {
            reply.data(payload, r.session.tokenKey);
        }
        return reply;
    }

    static Reply sendSms(Req r) throws Exception {
        String phone = r.s("phoneNo", "Mobile", "mobileNo", "customerMobile", "phone_num");
        if (phone.isEmpty() && r.customer() != null) {
            phone = r.customer().optString("mobileNo");
        }
        if (!phone.matches("1\\d{10}")) {
            return Reply.fail(r.code == 1020 ? F1 : F2, "手机号码" + phone + "格式不正确");
        }
        String code = issueSms(r, phone);
        int fam = r.code == 1020 ? F1 : F2;
        return Reply.ok(fam).put("SMSNO", code).put("phoneNo", phone).put("Mobile", phone)
                .put("sMsg", "验证码已发送至" + BankData.mask(phone)).put("SMSFLOWNO", r.data().nextSerial("M"))
                .put("SEQNO", r.data().nextSerial("S")).put("TransTm", BankData.today() + BankData.now());
    }

    static Reply verifySms(Req r) throws Exception {
        String phone = r.s("phoneNo", "Mobile", "mobileNo", "customerMobile");
        String code = r.s("smsCode", "VALICODE", "smsNo", "SMSNO");
        if (!smsMatches(r, phone, code)) {
            return Reply.fail(F2, "短信验证码错误");
        }
        r.session.verKey = BankCrypto.randomKey(16);
        return Reply.ok(F2).put("verKey", r.session.verKey);
    }

    /** 1024 from device binding: with the code checked, this device is bound to the logged-in customer. */
    static Reply validateLoginSms(Req r) throws Exception {
        Reply reply = verifySms(r);
        if (r.customer() != null && "0".equals(reply.json.optString("STATUS"))) {
            r.customer().put("bindDevice", true);
        }
        return reply;
    }

    /** 2015: gesture login with the token and sequence set by sethandpwd. */
    static Reply handPinLogin(Req r) throws Exception {
        String htoken = r.s("htoken");
        JSONObject cust = null;
        for (int i = 0; i < r.data().customers().length(); i++) {
            JSONObject c = r.data().customers().optJSONObject(i);
            JSONObject g = c.optJSONObject("gesture");
            if (g != null && g.optString("htoken").equals(htoken)) {
                cust = c;
            }
        }
        if (cust == null) {
            return Reply.fail(F3, "手势密码未设置，请使用登录密码登录");
        }
        JSONObject g = cust.optJSONObject("gesture");
        if (!g.optBoolean("on", true)) {
            return Reply.fail(F3, "手势密码已关闭").put("STATUS", "8009");
        }
        if (!g.optString("handpin").equals(r.s("handpin"))) {
            int left = g.optInt("left", 5) - 1;
            g.put("left", left);
            if (left <= 0) {
                g.put("on", false);
                return Reply.fail(F3, "手势密码错误次数过多，已关闭").put("STATUS", "8008");
            }
            return Reply.fail(F3, "手势密码错误，还可输入" + left + "次").put("STATUS", "1002");
        }
        g.put("left", 5);
        r.server.login(r, cust);
        return gestureReply(r, cust, Reply.ok(F3)).put("sesstoken", r.session.id);
    }

    private static Reply gestureReply(Req r, JSONObject cust, Reply reply) throws Exception {
        JSONObject g = cust.optJSONObject("gesture");
        g.put("htoken", BankCrypto.randomKey(32));
        g.put("hseq", String.valueOf(g.optInt("hseqNo", 0) + 1));
        g.put("hseqNo", g.optInt("hseqNo", 0) + 1);
        JSONObject payload = new JSONObject().put("htoken", g.optString("htoken")).put("hseq", g.optString("hseq"))
                .put("sesstoken", r.session.id);
        String key = r.s("ak");
        return reply.data(payload, key.isEmpty() ? r.replyKey() : key);
    }

    static Reply setHandPwd(Req r) throws Exception {
        JSONObject cust = r.customer();
        String pin = r.s("handpin");
        if (pin.isEmpty()) {
            return Reply.fail(F3, "手势密码不能为空");
        }
        JSONObject g = new JSONObject().put("handpin", pin).put("on", true).put("left", 5).put("device", r.s("uniKey"));
        cust.put("gesture", g);
        cust.put("gestureOn", true);
        return gestureReply(r, cust, Reply.ok(F3));
    }

    static Reply verifyHandPin(Req r) throws Exception {
        JSONObject g = r.customer().optJSONObject("gesture");
        if (g == null || !g.optString("handpin").equals(r.s("handpin"))) {
            return Reply.fail(F3, "手势密码错误");
        }
        return Reply.ok(F3);
    }

    static Reply setGestureOn(Req r, boolean on) throws Exception {
        JSONObject g = r.customer().optJSONObject("gesture");
        if (g == null && on) {
            return Reply.fail(F3, "请先设置手势密码");
        }
        if (g != null) {
            g.put("on", on);
        }
        r.customer().put("gestureOn", on);
        return Reply.ok(F3);
    }

    static Reply checkTransOpen(Req r) throws Exception {
        String code = r.s("transCode");
        JSONObject cust = r.customer();
        JSONArray closed = cust.optJSONArray("closedTrans");
        if (closed != null) {
            for (int i = 0; i < closed.length(); i++) {
                if (code.equals(closed.optString(i))) {
                    return Reply.fail(F2, "该功能暂未开通").put("transCode", code);
                }
            }
        }
        // TransCodeResponse reads "field" as JSON text and takes its "code" (TRFC0001: "province" or the city flow).
        JSONObject field = r.data().root.optJSONObject("transFields") == null ? null : r.data().root.optJSONObject("transFields").optJSONObject(code);
        // 1001 (CheckResponse) decrypts "data" under the session key; its screens read nothing from it.
        Reply reply = Reply.ok(F2).put("transCode", code).put("field", field == null ? "" : field.toString());
        return r.session.sessionKey == null ? reply : reply.data(new JSONObject().put("transCode", code), r.session.sessionKey);
    }

    static Reply updateLoginPassword(Req r) throws Exception {
        JSONObject cust = r.customer();
        if (!passwordMatches(r, r.s("opwd", "oldPwd", "lpd"), cust.optString("password"))) {
            return Reply.fail(F2, "原登录密码错误");
        }
        String npwd = openAny(r, r.s("npwd", "newPwd"));
        if (npwd == null) {
            return Reply.fail(F2, "新密码格式不正确");
        }
        cust.put("password", npwd);
        return Reply.ok(F2);
    }

    /** The plain text of a PassGuard output under any of the cipher keys this request knows. */
    static String openAny(Req r, String sent) {
        if (sent == null || sent.isEmpty()) {
            return null;
        }
        for (String k : cipherKeys(r)) {
            String p = passGuardOpen(sent, k);
            if (p != null && p.matches("[\\x20-\\x7e]+")) {  // a wrong key may pass the padding check but gives no typed text
                return p;
            }
        }
        return sent;
    }

    static Reply resetLoginPassword(Req r) throws Exception {
        JSONObject cust = r.data().customerByLogin(r.s("idNo"));
        if (cust == null) {
            cust = r.data().customerByLogin(r.s("mobileNo"));
        }
        if (cust == null || !cust.optString("custName").equals(r.s("custName", cust.optString("custName")))) {
            return Reply.fail(F1, "客户信息不匹配");
        }
        if (r.session.verKey == null || !r.session.verKey.equals(r.s("vkey", "verKey"))) {
            return Reply.fail(F1, "请先完成短信验证");
        }
        String npwd = openAny(r, r.s("npwd"));
        cust.put("password", npwd);
        // ForgetPwdActivity tests getStatus() == 0 on 1065; RESPCODE 1 lets CustomerMobileResponse read its field.
        return Reply.ok(F1).header("0", "1").put("customerMobile", cust.optString("mobileNo"));
    }

    static Reply validateIdentity(Req r) throws Exception {
        JSONObject cust = r.data().customerByLogin(r.s("idNo"));
        if (cust == null || !cust.optString("custName").equals(r.s("custName"))) {
            return Reply.fail(F3, "证件号码与姓名不匹配");
        }
        String key = r.s("ak");
        JSONObject payload = new JSONObject().put("mobileNo", cust.optString("mobileNo"));
        return Reply.ok(F3).data(payload, key.isEmpty() ? r.replyKey() : key).put("mobileNo", BankData.mask(cust.optString("mobileNo")));
    }

    static Reply checkUser(Req r) throws Exception {
        JSONObject cust = r.data().customerByLogin(r.s("idNo"));
        if (cust == null) {
            cust = r.data().customerByLogin(r.s("mobileNo"));
        }
        JSONArray list = cust == null ? new JSONArray() : r.data().cardList(cust);
        // channelId: the channel a card's owner is registered in, only for an e-bank customer.
        for (int i = 0; cust != null && cust.has("password") && i < list.length(); i++) {
            list.optJSONObject(i).put("channelId", "EBANK");
        }
        // rt "1": the customer already has the e-bank (a login password); "0": a bank customer or a stranger who may register.
        JSONObject payload = new JSONObject().put("rt", cust == null || !cust.has("password") ? "0" : "1").put("list", list)
                .put("cardNo", list.length() > 0 ? list.optJSONObject(0).optString("cardNo") : "");
        String key = r.s("ak");
        return Reply.ok(F2).data(payload, key.isEmpty() ? r.replyKey() : key).put("rt", payload.optString("rt")).put("channelId", "EBANK");
    }

    static Reply updateCustInfo(Req r) throws Exception {
        JSONObject cust = r.customer();
        String mobile = r.s("customerMobile", "mobileNo");
        if (!mobile.isEmpty()) {
            cust.put("mobileNo", mobile);
        }
        for (String[] k : new String[][]{{"email", "EMAIL"}, {"address", "CONTACT_ADDRESS"}, {"postcode", "CONTACT_POSTCODE"}, {"referNo", "referNo"}}) {
            String v = r.s(k[1], k[0]);
            if (!v.isEmpty()) {
                cust.put(k[0], v);
            }
        }
        return Reply.ok(r.code == 1040 ? F1 : F2).put("customerMobile", cust.optString("mobileNo"));
    }

    static Reply noticeList(Req r) throws Exception {
        JSONArray notices = r.data().arr(r.data().root, "notices");
        String id = r.s("afficheID");
        JSONArray list = new JSONArray();
        for (int i = 0; i < notices.length(); i++) {
            JSONObject n = notices.optJSONObject(i);
            if (!id.isEmpty() && !id.equals(n.optString("id"))) {
                continue;
            }
            list.put(new JSONObject().put("ID", n.optString("id")).put("TITLE", n.optString("title")).put("CONTENT", n.optString("content"))
                    .put("CREATE_TIME", n.optString("time")).put("PUBLISH_TIME", n.optString("time")).put("STATE", "1")
                    .put("QUYCON", r.s("QUYCON")));
        }
        return Reply.ok(F1).put("msgList", list).put("List", list);
    }

    static Reply scanCodeLogin(Req r) throws Exception {
        String qr = r.s("qrCode");
        if (qr.isEmpty()) {
            return Reply.fail(F2, "二维码无效");
        }
        return Reply.ok(F2).put("OrderSeq", r.data().nextSerial("Q"));
    }

    /** 305: checks the SMS code and the card's trade password, then opens the customer's session. */
    static Reply register(Req r) throws Exception {
        JSONObject cust = r.data().customerByLogin(r.s("idNo"));
        if (cust == null || !cust.optString("custName").equals(r.s("name", cust.optString("custName")))) {
            return Reply.fail(F3, "证件号码与姓名不匹配");
        }
        if (!smsMatches(r, r.s("mobileNo"), r.s("smsCode"))) {
            return Reply.fail(F3, "短信验证码错误");
        }
        if (!r.s("mobileNo").isEmpty()) {
            cust.put("mobileNo", r.s("mobileNo"));
        }
        cust.put("password", openAny(r, r.s("pin")));
        Session s = r.server.login(r, cust);
        return Reply.ok(F3).put("sessid", s.id);
    }

    /** 308: a debit card and its trade password; the holder's details go back encrypted under the request's "ak". */
    static Reply verifyBcsCard(Req r) throws Exception {
        JSONObject card = r.data().findCard(r.acct("cardNo"));
        if (card == null) {
            return Reply.fail(F2, "卡号" + r.s("cardNo") + "不存在");
        }
        JSONObject cust = r.data().ownerOf(card);
        String plain = tradePassword(cust, card);
        int left = card.optInt("pinLeft", 5);
        if (!passwordMatches(r, r.s("pin"), plain) && !passwordMatches(r, r.s("AESpin"), plain)) {
            card.put("pinLeft", left - 1);
            return Reply.fail(F2, "交易密码错误，还可输入" + (left - 1) + "次");
        }
        card.put("pinLeft", 5);
        JSONObject payload = new JSONObject().put("mobileNo", cust.optString("mobileNo")).put("custName", cust.optString("custName"))
                .put("idNo", cust.optString("idNo")).put("idType", cust.optString("idType")).put("leftNum", "5");
        String key = r.s("ak");
        return Reply.ok(F2).put("ak", key).data(payload, key.isEmpty() ? r.replyKey() : key);
    }
}
