// Stand-in for the bank's backend: the data file's records, kept and changed in memory.
package bankserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/** Customers with their cards, transactions, cars, utility accounts, social insurance and ETC cards; products, banks, notices, banners. */
final class BankData {
    final JSONObject root;
    private int serial = 1;

    BankData(JSONObject root) {
        this.root = root;
    }

    JSONArray arr(JSONObject o, String key) {
        JSONArray a = o.optJSONArray(key);
        if (a == null) {
            a = new JSONArray();
            try {
                o.put(key, a);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return a;
    }

    JSONArray customers() {
        return arr(root, "customers");
    }

    /** By login id, mobile number or id number. */
    JSONObject customerByLogin(String id) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        for (int i = 0; i < customers().length(); i++) {
            JSONObject c = customers().optJSONObject(i);
            if (id.equals(c.optString("loginId")) || id.equals(c.optString("mobileNo")) || id.equalsIgnoreCase(c.optString("idNo"))) {
                return c;
            }
        }
        return null;
    }

    JSONObject customerByCustNo(String custNo) {
        for (int i = 0; i < customers().length(); i++) {
            JSONObject c = customers().optJSONObject(i);
            if (c.optString("custNo").equals(custNo)) {
                return c;
            }
        }
        return null;
    }

    JSONArray cards(JSONObject cust) {
        return arr(cust, "cards");
    }

    /** A card of any customer, by card number or card id. */
    JSONObject findCard(String no) {
        if (no == null || no.isEmpty()) {
            return null;
        }
        for (int i = 0; i < customers().length(); i++) {
            JSONObject c = findCard(customers().optJSONObject(i), no);
            if (c != null) {
                return c;
            }
        }
        return null;
    }

    JSONObject findCard(JSONObject cust, String no) {
        if (cust == null || no == null || no.isEmpty()) {
            return null;
        }
        JSONArray cards = cards(cust);
        for (int i = 0; i < cards.length(); i++) {
            JSONObject c = cards.optJSONObject(i);
            if (no.equals(c.optString("cardNo")) || no.equals(c.optString("cardId"))) {
                return c;
            }
        }
        return null;
    }

    JSONObject ownerOf(JSONObject card) {
        for (int i = 0; i < customers().length(); i++) {
            JSONObject cust = customers().optJSONObject(i);
            JSONArray cards = cards(cust);
            for (int j = 0; j < cards.length(); j++) {
                if (cards.optJSONObject(j) == card) {
                    return cust;
                }
            }
        }
        return null;
    }

    /** The first card of a type (BCS, BCSEBANK, BCSDJ ...). */
    JSONObject cardOfType(JSONObject cust, String type) {
        JSONArray cards = cards(cust);
        for (int i = 0; i < cards.length(); i++) {
            if (cards.optJSONObject(i).optString("cardType").equalsIgnoreCase(type)) {
                return cards.optJSONObject(i);
            }
        }
        return null;
    }

    /** A card as BankCard.fromJson reads it. */
    JSONObject cardJson(JSONObject cust, JSONObject card) {
        JSONObject o = new JSONObject();
        try {
            for (String k : new String[]{"cardNo", "cardType", "cardId", "prodName", "state", "mark", "nickName", "AQK_status", "lckType"}) {
                o.put(k, card.optString(k));
            }
            JSONObject bank = bankByCardNo(card.optString("cardNo"));  // a card of another bank that the customer added keeps its bank
            bank = bank == null ? root : bank;
            o.put("bankNo", bank.optString("bankNo"));
            o.put("bankName", card.optString("bankName", bank.optString("bankName")));  // the fund card names its fund
            o.put("shortName", bank.optString("shortName", bank.optString("bankName")));
            o.put("binNo", card.optString("cardNo").length() >= 6 ? card.optString("cardNo").substring(0, 6) : "");
            o.put("mobileNo", cust.optString("mobileNo"));
            o.put("phone", cust.optString("mobileNo"));
            o.put("accountName", cust.optString("custName"));
            o.put("receiverName", cust.optString("custName"));
            o.put("desc", card.optString("prodName") + " " + mask(card.optString("cardNo")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return o;
    }

    JSONArray cardList(JSONObject cust) {
        JSONArray out = new JSONArray();
        JSONArray cards = cards(cust);
        for (int i = 0; i < cards.length(); i++) {
            out.put(cardJson(cust, cards.optJSONObject(i)));
        }
        return out;
    }

    static String mask(String no) {
        if (no == null || no.length() < 8) {
            return no;
        }
        return no.substring(0, 4) + "****" + no.substring(no.length() - 4);
    }

    static BigDecimal amount(String s) {
        try {
            return new BigDecimal(s.trim().replace(",", "")).setScale(2, RoundingMode.HALF_UP);
        } catch (Exception e) {
            return null;
        }
    }

    BigDecimal balance(JSONObject card) {
        BigDecimal b = amount(card.optString("balance", "0"));
        return b == null ? BigDecimal.ZERO.setScale(2) : b;
    }

    void setBalance(JSONObject card, BigDecimal b) {
        try {
            card.put("balance", b.setScale(2, RoundingMode.HALF_UP).toPlainString());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    String nextSerial(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", serial++);
    }

    static String today() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    static String now() {
        return new SimpleDateFormat("HHmmss").format(new Date());
    }

    /** The service code the app's transaction screens label a kind of movement with (SelectDetailsActivity). */
    static String serviceId(String type) {
        String[][] codes = {{"转账", "OP920003"}, {"转入", "OP_920001"}, {"转出", "OP_920002"}, {"理财", "CNT90034"}, {"赎回", "CNT90035"},
                {"水费", "CBS0002"}, {"电费", "CBS0004"}, {"燃气费", "CBS0006"}, {"话费", "CBS0009"}, {"罚款", "TPS10052"}};
        for (String[] c : codes) {
            if (c[0].equals(type)) {
                return c[1];
            }
        }
        return "";
    }

    /** Records a movement on a card of cust; a negative amount is a debit. */
    JSONObject addTransaction(JSONObject cust, JSONObject card, BigDecimal amt, String type, String note, String counterpart) {
        JSONObject t = new JSONObject();
        try {
            t.put("cardNo", card.optString("cardNo"));
            t.put("date", today());
            t.put("time", now());
            t.put("amount", amt.toPlainString());
            t.put("type", type);
            t.put("note", note);
            t.put("counterpart", counterpart == null ? "" : counterpart);
            t.put("serial", nextSerial("T"));
            t.put("balance", balance(card).toPlainString());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        arr(cust, "transactions").put(t);
        return t;
    }

    /** Transactions of one card (or all when cardNo is empty), newest first, dates within [from, to] when given. */
    JSONArray transactions(JSONObject cust, String cardNo, String from, String to) {
        JSONArray all = arr(cust, "transactions");
        JSONArray out = new JSONArray();
        for (int i = all.length() - 1; i >= 0; i--) {
            JSONObject t = all.optJSONObject(i);
            String d = t.optString("date");
            if (cardNo != null && !cardNo.isEmpty() && !cardNo.equals(t.optString("cardNo"))) {
                continue;
            }
            String f = from == null ? "" : from.replace("-", "");
            String e = to == null ? "" : to.replace("-", "");
            if (f.length() == 8 && d.compareTo(f) < 0 || e.length() == 8 && d.compareTo(e) > 0) {
                continue;
            }
            out.put(t);
        }
        return out;
    }

    JSONArray products() {
        return arr(root, "products");
    }

    JSONObject product(String id) {
        for (int i = 0; i < products().length(); i++) {
            if (products().optJSONObject(i).optString("productId").equals(id)) {
                return products().optJSONObject(i);
            }
        }
        return null;
    }

    JSONArray banks() {
        return arr(root, "banks");
    }

    JSONObject bankByCardNo(String cardNo) {
        for (int i = 0; i < banks().length(); i++) {
            JSONObject b = banks().optJSONObject(i);
            if (cardNo != null && cardNo.startsWith(b.optString("binNo"))) {
                return b;
            }
        }
        return null;
    }

    JSONObject bankByNo(String no) {
        for (int i = 0; i < banks().length(); i++) {
            if (banks().optJSONObject(i).optString("bankNo").equals(no)) {
                return banks().optJSONObject(i);
            }
        }
        return null;
    }

    /** The record of a list whose key equals value. */
    static JSONObject find(JSONArray list, String key, String value) {
        for (int i = 0; i < list.length(); i++) {
            JSONObject o = list.optJSONObject(i);
            if (o != null && o.optString(key).equals(value)) {
                return o;
            }
        }
        return null;
    }
}
