// Stand-in for the bank's backend: wealth products and holdings, the money-market fund, credit cards.
package bankserver;

import static bankserver.Reply.F1;
import static bankserver.Reply.F2;
import static bankserver.Reply.F3;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.json.JSONArray;
import org.json.JSONObject;

final class WealthHandlers {
    private WealthHandlers() {
    }

    static void register(BankServer s) {
        s.route("login/CPREWealthLX_C00036Service.do", 3030, F1, false, WealthHandlers::productList);
        s.route("CPREWealthLX_C00038Service.do", 3050, F1, true, WealthHandlers::holdings);
        s.route("fm/getFMProtocolInfo.do", 3070, F1, false, WealthHandlers::protocol);
        s.route("LTTS0041Service.do", 3035, F1, true, WealthHandlers::riskInfo);
        s.route("LTTS9020Service.do", 3060, F1, true, WealthHandlers::riskUpdate);
        s.route("ebank/cust/v0/isWealthCust.do", 768, F3, true, r -> Reply.ok(F3).put("wealthLevel", r.customer().optString("riskLevel", "0")));
        s.route("finance/v1/openFinanceCard.do", 4060, F3, true, WealthHandlers::buy);
        s.route("txb/v0/transferin.do", 4040, F1, true, WealthHandlers::fundIn);
        s.route("txb/v0/transferout.do", 4050, F1, true, WealthHandlers::fundOut);
        s.route("txb/v0/queryBaoInfo.do", 77777, F2, true, WealthHandlers::fundSummary);
        s.route("mlogin/txb/v0/queryBaoList.do", 77778, F2, false, WealthHandlers::fundList);
        s.route("finance/v0/queryFundAccnInfo.do", 999906, F2, true, WealthHandlers::fundSummary);
        s.route("finance/v0/queryCardProcess.do", 999903, F2, true, WealthHandlers::cardProcess);
        s.route("finance/v0/queryFundProfit.do", 999901, F2, true, r -> Reply.ok(F2).put("verKey", fundRate(r)));
        s.route("finance/v0/queryAddupBenefit.do", 999907, F2, true, WealthHandlers::fundSummary);
        s.route("finance/v0/queryThousBenefit.do", 999908, F2, true, WealthHandlers::fundSummary);
        s.route("billAsserts/queryProductInfo.do", 320, F2, true, WealthHandlers::billProducts);
        s.route("billAsserts/recodeAndUpdateCustInfo.do", 323, F2, true, r -> Reply.ok(F2).put("extTransNumber", r.customer().optString("custNo")));
        s.route("credit/selectSomeOneCredit.do", 100004, F1, true, WealthHandlers::creditInfo);
        s.route("credit/multipleSelectCredit.do", 100002, F1, true, WealthHandlers::creditInfo);
        s.route("credit/creditNoBillSelect.do", 100001, F1, true, WealthHandlers::creditRecords);
        s.route("credit/creditNoBillshow.do", 100006, F1, true, WealthHandlers::creditRecords);
        s.route("credit/queryCreditCardPoint.do", 100007, F1, true, WealthHandlers::creditPoints);
        s.route("credit/v1/returnCreditToBill.do", 100010, F1, true, WealthHandlers::repay);
        s.route("credit/bindCreditCard.do", 100005, F1, true, WealthHandlers::bindCredit);
    }

    static JSONObject productJson(JSONObject p) throws Exception {
        return new JSONObject().put("productId", p.optString("productId")).put("PRODUCTID", p.optString("productId"))
                .put("productName", p.optString("productName")).put("PRODUCTNAME", p.optString("productName")).put("rate", p.optString("rate"))
                .put("term", p.optString("term")).put("minAmount", p.optString("minAmount")).put("riskLevel", p.optString("riskLevel"))
                .put("startDate", p.optString("startDate")).put("endDate", p.optString("endDate")).put("state", p.optString("state"));
    }

    static Reply productList(Req r) throws Exception {
        JSONArray list = new JSONArray();
        for (int i = 0; i < r.data().products().length(); i++) {
            list.put(productJson(r.data().products().optJSONObject(i)));
        }
        return Reply.ok(F1).put("List", Reply.page(list, r.i("CurrentPage", 1), r.i("PageSize", 10))).put("TOTALNUM", String.valueOf(list.length()));
    }

    static Reply holdings(Req r) throws Exception {
        JSONArray hold = r.data().arr(r.customer(), "holdings");
        JSONArray list = new JSONArray();
        for (int i = 0; i < hold.length(); i++) {
            JSONObject h = hold.optJSONObject(i);
            JSONObject p = r.data().product(h.optString("productId"));
            list.put(productJson(p).put("amount", h.optString("amount")).put("buyDate", h.optString("date")).put("cardNo", h.optString("cardNo")));
        }
        return Reply.ok(F1).put("List", Reply.page(list, r.i("CurrentPage", 1), r.i("PageSize", 10))).put("TOTALNUM", String.valueOf(list.length()));
    }

    static Reply protocol(Req r) throws Exception {
        JSONObject p = r.data().product(r.s("productId"));
        if (p == null) {
            return Reply.fail(F1, "产品" + r.s("productId") + "不存在");
        }
        return Reply.ok(F1).put("protocol", r.s("protocolType")).put("protocolContent", p.optString("protocol")).put("productName", p.optString("productName"));
    }

    static Reply riskInfo(Req r) throws Exception {
        JSONObject c = r.customer();
        return Reply.ok(F1).put("idtftp", c.optString("idType")).put("idtfno", c.optString("idNo")).put("custna", c.optString("custName"))
                .put("risklv", c.optString("riskLevel", "0")).put("asstdt", c.optString("riskDate", "20240101")).put("aseddt", "20991231")
                .put("systdt", BankData.today());
    }

    static Reply riskUpdate(Req r) throws Exception {
        String lv = r.s("risklv");
        if (!lv.isEmpty()) {
            r.customer().put("riskLevel", lv).put("riskDate", BankData.today());
        }
        return Reply.ok(F1).put("rst", "1").put("risklv", r.customer().optString("riskLevel"));
    }

    /** 4060: buys a product (or opens the fund) with a card: debits it and adds a holding. */
    static Reply buy(Req r) throws Exception {
        JSONObject card = r.data().findCard(r.customer(), r.acct("cardno", "cardNo"));
        if (card == null) {
            return Reply.fail(F3, "卡号" + r.s("cardno") + "不存在");
        }
        BigDecimal amt = BankData.amount(r.s("amt"));
        if (amt == null || amt.signum() <= 0) {
            return Reply.fail(F3, "购买金额不正确");
        }
        Reply bad = LoginHandlers.checkPin(r, F3, card);
        if (bad != null) {
            return bad;
        }
        if (amt.compareTo(r.data().balance(card)) > 0) {
            return Reply.fail(F3, "余额不足");
        }
        String pid = r.s("productId", "fundCode");
        if (pid.isEmpty()) {
            pid = "FUND";
        }
        r.data().setBalance(card, r.data().balance(card).subtract(amt));
        r.data().addTransaction(r.customer(), card, amt.negate(), "理财", "购买" + pid, "");
        addHolding(r, pid, amt, card);
        return Reply.ok(F3).put("amt", amt.toPlainString());
    }

    static void addHolding(Req r, String pid, BigDecimal amt, JSONObject card) throws Exception {
        JSONArray hold = r.data().arr(r.customer(), "holdings");
        JSONObject h = BankData.find(hold, "productId", pid);
        if (h == null) {
            h = new JSONObject().put("productId", pid).put("amount", "0.00").put("date", BankData.today()).put("cardNo", card.optString("cardNo"));
            hold.put(h);
        }
        h.put("amount", BankData.amount(h.optString("amount")).add(amt).toPlainString());
    }

    static BigDecimal fundBalance(Req r) {
        JSONObject h = BankData.find(r.data().arr(r.customer(), "holdings"), "productId", "FUND");
        return h == null ? BigDecimal.ZERO.setScale(2) : BankData.amount(h.optString("amount"));
    }

    static String fundRate(Req r) {
        JSONObject p = r.data().products().optJSONObject(0);
        return p == null ? "0" : p.optString("rate");
    }

    static Reply fundIn(Req r) throws Exception {
        JSONObject card = r.data().findCard(r.customer(), r.acct("outcard"));
        BigDecimal amt = BankData.amount(r.s("amt"));
        if (card == null) {
            return Reply.fail(F1, "转出卡号不存在");
        }
        if (amt == null || amt.signum() <= 0) {
            return Reply.fail(F1, "金额不正确");
        }
        Reply bad = LoginHandlers.checkPin(r, F1, card);
        if (bad != null) {
            return bad;
        }
        if (amt.compareTo(r.data().balance(card)) > 0) {
            return Reply.fail(F1, "余额不足");
        }
        r.data().setBalance(card, r.data().balance(card).subtract(amt));
        r.data().addTransaction(r.customer(), card, amt.negate(), "转入", "转入添现宝", "");
        addHolding(r, "FUND", amt, card);
        return Reply.ok(F1).put("AVAIL_BAL", fundBalance(r).toPlainString());
    }

    static Reply fundOut(Req r) throws Exception {
        JSONObject card = r.data().findCard(r.customer(), r.acct("incard"));
        BigDecimal amt = BankData.amount(r.s("amt"));
        if (card == null) {
            return Reply.fail(F1, "转入卡号不存在");
        }
        if (amt == null || amt.signum() <= 0 || amt.compareTo(fundBalance(r)) > 0) {
            return Reply.fail(F1, "转出金额超过可用份额" + fundBalance(r).toPlainString());
        }
        Reply bad = LoginHandlers.checkPin(r, F1, card);
        if (bad != null) {
            return bad;
        }
        addHolding(r, "FUND", amt.negate(), card);
        r.data().setBalance(card, r.data().balance(card).add(amt));
        r.data().addTransaction(r.customer(), card, amt, "转出", "添现宝转出", "");
        return Reply.ok(F1).put("AVAIL_BAL", fundBalance(r).toPlainString());
    }

    static Reply fundSummary(Req r) throws Exception {
        BigDecimal bal = fundBalance(r);
        BigDecimal rate = BankData.amount(fundRate(r));
        BigDecimal daily = bal.multiply(rate).divide(new BigDecimal("36500"), 2, RoundingMode.HALF_UP);
        BigDecimal thous = new BigDecimal("10000").multiply(rate).divide(new BigDecimal("36500"), 4, RoundingMode.HALF_UP);
        JSONArray list = new JSONArray().put(new JSONObject().put("date", BankData.today()).put("rate", rate.toPlainString()).put("benefit", daily.toPlainString()));
        return Reply.ok(F2).put("fundAmt", bal.toPlainString()).put("avaBalance", bal.toPlainString()).put("totalAmt", bal.toPlainString())
                .put("benefit", daily.toPlainString()).put("thousProfit", thous.toPlainString()).put("ystAmt", daily.toPlainString())
                .put("rate", rate.toPlainString()).put("avRate", rate.toPlainString()).put("date", BankData.today()).put("list", list)
                .put("addupAmt", daily.toPlainString()).put("benAmt", daily.toPlainString()).put("ACTION", bal.signum() > 0 ? "1" : "0");
    }

    static Reply fundList(Req r) throws Exception {
        JSONArray list = new JSONArray();
        for (int i = 0; i < r.data().products().length(); i++) {
            JSONObject p = r.data().products().optJSONObject(i);
            list.put(new JSONObject().put("fundCode", p.optString("productId")).put("fundName", p.optString("productName")).put("fundType", "1")
                    .put("riskLevel", p.optString("riskLevel")).put("initAmt", p.optString("minAmount")).put("benefits", p.optString("rate"))
                    .put("thousand", p.optString("rate")).put("STATUS", "0"));
        }
        return Reply.ok(F2).put("prolist", list);
    }

    static Reply cardProcess(Req r) throws Exception {
        boolean has = BankData.find(r.data().arr(r.customer(), "holdings"), "productId", "FUND") != null;
        return Reply.ok(F2).put("progressCode", has ? "2" : "0").put("progressMsg", has ? "已开通" : "未开通").put("detailMsg", r.customer().optString("custName"));
    }

    static JSONObject creditCard(Req r) {
        JSONObject c = r.data().findCard(r.customer(), r.acct("CARDNBR", "cardNo", "receiverCardNo"));
        return c != null ? c : r.data().cardOfType(r.customer(), "BCSDJ");
    }

    static Reply creditInfo(Req r) throws Exception {
        JSONObject c = creditCard(r);
        if (c == null) {
            return Reply.fail(F1, "信用卡不存在");
        }
        return Reply.ok(F1).put("CARDNBR", c.optString("cardNo")).put("CREDLIMIT", c.optString("creditLimit")).put("AVAIL_BAL", c.optString("balance"))
                .put("STMTDATE", c.optString("billDate")).put("DUE_DATE", c.optString("dueDate")).put("STMTAMT", c.optString("billAmount"))
                .put("MINPAY", c.optString("minPayment")).put("NAME", r.customer().optString("custName"));
    }

    static Reply creditRecords(Req r) throws Exception {
        JSONObject c = creditCard(r);
        if (c == null) {
            return Reply.fail(F1, "信用卡不存在");
        }
        JSONArray tx = r.data().transactions(r.customer(), c.optString("cardNo"), null, null);
        JSONArray list = new JSONArray();
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        for (int i = 0; i < tx.length(); i++) {
            JSONObject t = tx.optJSONObject(i);
            BigDecimal a = BankData.amount(t.optString("amount"));
            sum = sum.add(a.abs());
            list.put(new JSONObject().put("VAL_DATE", t.optString("date")).put("PUR_DATE", t.optString("date")).put("PUR_TIME", t.optString("time"))
                    .put("TRANNO", t.optString("serial")).put("TRANTYPE", t.optString("type")).put("AMOUNT", a.abs().toPlainString())
                    .put("DESLINE1", t.optString("note")).put("AMOUNT_FL", a.signum() < 0 ? "-" : "+").put("AMT_FLAG", a.signum() < 0 ? "-" : "+")
                    .put("COUNTS", String.valueOf(tx.length())));
        }
        return Reply.ok(F1).put("List", list).put("AMOUNT", sum.toPlainString()).put("RTN_IND", "0");
    }

    static Reply creditPoints(Req r) throws Exception {
        JSONObject c = creditCard(r);
        if (c == null) {
            return Reply.fail(F1, "信用卡不存在");
        }
        return Reply.ok(F1).put("NAME", r.customer().optString("custName")).put("POINTS", c.optString("points", "0")).put("POINT1", c.optString("points", "0"))
                .put("PT_NEW", "0").put("PT_CLM", "0").put("PT_ADJ", "0");
    }

    /** 100010: repays the credit card from a debit card. */
    static Reply repay(Req r) throws Exception {
        JSONObject from = r.data().findCard(r.customer(), r.acct("payCardNo"));
        JSONObject credit = creditCard(r);
        BigDecimal amt = BankData.amount(r.s("transMoney"));
        if (from == null || credit == null) {
            return Reply.fail(F1, "卡号不存在");
        }
        if (amt == null || amt.signum() <= 0) {
            return Reply.fail(F1, "还款金额不正确");
        }
        Reply bad = LoginHandlers.checkPin(r, F1, from);
        if (bad != null) {
            return bad;
        }
        if (amt.compareTo(r.data().balance(from)) > 0) {
            return Reply.fail(F1, "余额不足");
        }
        r.data().setBalance(from, r.data().balance(from).subtract(amt));
        r.data().setBalance(credit, r.data().balance(credit).add(amt));
        BigDecimal bill = BankData.amount(credit.optString("billAmount", "0")).subtract(amt);
        credit.put("billAmount", bill.signum() < 0 ? "0.00" : bill.toPlainString());
        r.data().addTransaction(r.customer(), from, amt.negate(), "还款", "信用卡还款", r.customer().optString("custName"));
        r.data().addTransaction(r.customer(), credit, amt, "还款", "还款", r.customer().optString("custName"));
        return Reply.ok(F1).put("billAmount", credit.optString("billAmount"));
    }

    static Reply bindCredit(Req r) throws Exception {
        if (!LoginHandlers.smsMatches(r, r.s("customerMobile"), r.s("VALICODE"))) {
            return Reply.fail(F1, "短信验证码错误");
        }
        JSONObject c = creditCard(r);
        if (c == null) {
            return Reply.fail(F1, "信用卡不存在");
        }
        c.put("state", "0");
        return Reply.ok(F1).put("CARDIDList", new JSONArray().put(r.data().cardJson(r.customer(), c)));
    }

    /** 320: a page of products (InvestProjectPage), encrypted under the session key. */
    static Reply billProducts(Req r) throws Exception {
        JSONArray all = new JSONArray();
        for (int i = 0; i < r.data().products().length(); i++) {
            all.put(productJson(r.data().products().optJSONObject(i)));
        }
        int size = r.i("pageSize", 10);
        int page = r.i("pageNo", 1);
        JSONArray list = Reply.page(all, page, size);
        BigDecimal total = BigDecimal.ZERO.setScale(2);
        JSONArray hold = r.data().arr(r.customer(), "holdings");
        for (int i = 0; i < hold.length(); i++) {
            total = total.add(BankData.amount(hold.optJSONObject(i).optString("amount")));
        }
        int pages = (all.length() + size - 1) / size;
        JSONObject payload = new JSONObject().put("recordsIndex", String.valueOf((page - 1) * size)).put("pageFlag", page < pages ? "1" : "0")
                .put("pageCount", String.valueOf(pages)).put("extTransNumber", r.customer().optString("custNo"))
                .put("totalAmount", total.toPlainString()).put("totalIncome", "0.00").put("List", list);
        return Reply.ok(F2).data(payload, r.replyKey());
    }
}
