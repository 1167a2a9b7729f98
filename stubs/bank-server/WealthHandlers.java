// Stand-in for the bank's backend: wealth products and holdings, the money-market fund, the finance card, bill financing, credit cards.
package bankserver;

import static bankserver.Reply.F1;
import static bankserver.Reply.F2;
import static bankserver.Reply.F3;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

final class WealthHandlers {
    private WealthHandlers() {
    }

    static void register(BankServer s) {
        s.route("login/CPREWealthLX_C00036Service.do", 3030, F1, false, WealthHandlers::productList);
        s.route("CPREWealthLX_C00038Service.do", 3050, F1, true, WealthHandlers::holdings);
        s.route("CNT90034Service.do", 3040, F1, true, WealthHandlers::buyProduct);
        s.route("CNT90035Service.do", 3045, F1, true, WealthHandlers::redeem);
        s.route("finance/v0/genFinanceHoldRcp.do", 3046, Reply.RAW, true, WealthHandlers::holdingReceipt);
        s.route("fm/getFMProtocolInfo.do", 3070, F1, false, WealthHandlers::protocol);
        s.route("LTTS0041Service.do", 3035, F1, true, WealthHandlers::riskInfo);
        s.route("LTTS9020Service.do", 3060, F1, true, WealthHandlers::riskUpdate);
        s.route("ebank/v0/ql/riskexam.do", 769, F3, true, WealthHandlers::riskQuestions);
        s.route("ebank/cust/v0/isWealthCust.do", 768, F3, true, r -> Reply.ok(F3).put("wealthLevel", r.customer().optString("riskLevel", "0")));
        s.route("finance/v1/openFinanceCard.do", 4060, F3, true, WealthHandlers::openFund);
        s.route("txb/v0/transferin.do", 4040, F1, true, WealthHandlers::fundIn);
        s.route("txb/v0/transferout.do", 4050, F1, true, WealthHandlers::fundOut);
        s.route("txb/v0/queryBaoInfo.do", 77777, F2, true, WealthHandlers::fundSummary);
        s.route("mlogin/txb/v0/queryBaoList.do", 77778, F2, false, WealthHandlers::fundList);
        s.route("finance/v0/queryFundAccnInfo.do", 999906, F2, true, WealthHandlers::fundSummary);
        s.route("finance/v0/queryCardProcess.do", 999903, F2, true, WealthHandlers::cardProcess);
        s.route("finance/v0/applyFinanceCard.do", 999902, F2, true, WealthHandlers::applyCard);
        s.route("finance/v0/activateFundCard.do", 999904, F2, true, WealthHandlers::activateCard);
        s.route("finance/v0/queryFundProfit.do", 999901, F2, true, WealthHandlers::fundProfit);
        s.route("finance/v0/queryAddupBenefit.do", 999907, F2, true, WealthHandlers::fundSummary);
        s.route("finance/v0/queryThousBenefit.do", 999908, F2, true, WealthHandlers::fundSummary);
        s.route("billAsserts/queryProductInfo.do", 320, F2, true, WealthHandlers::billProducts);
        s.route("billAsserts/queryPayAmountForSecondPays.do", 321, F2, true, WealthHandlers::billInvests);
        s.route("billAsserts/bidCutPaymentApply.do", 322, F2, true, WealthHandlers::billInvest);
        s.route("billAsserts/recodeAndUpdateCustInfo.do", 323, F2, true, r -> Reply.ok(F2).put("extTransNumber", r.customer().optString("custNo")));
        s.route("credit/selectSomeOneCredit.do", 100004, F1, true, WealthHandlers::creditInfo);
        s.route("credit/multipleSelectCredit.do", 100002, F1, true, WealthHandlers::creditInfo);
        s.route("credit/creditNoBillSelect.do", 100001, F1, true, WealthHandlers::creditRecords);
        s.route("credit/creditNoBillshow.do", 100006, F1, true, WealthHandlers::creditRecords);
        s.route("credit/queryCreditCardPoint.do", 100007, F1, true, WealthHandlers::creditPoints);
        s.route("credit/creditHistoryPointshow.do", 100008, F1, true, WealthHandlers::creditPointHistory);
        s.route("credit/creditBillReturnMessage.do", 100009, F1, true, WealthHandlers::repayments);
        s.route("credit/v1/returnCreditToBill.do", 100010, F2, true, WealthHandlers::repay);
        s.route("credit/referenceCreditMessage.do", 100011, F1, true, WealthHandlers::checkCredit);
        s.route("credit/bindCreditCard.do", 100005, F1, true, WealthHandlers::bindCredit);
    }

    // ---- wealth products ------------------------------------------------------------------------

    /** A product as FinancialProduct reads it (dates yyyyMMdd). */
    static JSONObject productJson(JSONObject p) throws Exception {
        BigDecimal quota = BankData.amount(p.optString("quota", "0"));
        BigDecimal sold = BankData.amount(p.optString("sold", "0"));
        return new JSONObject().put("finacd", p.optString("productId")).put("_item_id", p.optString("productId")).put("finanm", p.optString("productName"))
                .put("inrtad", p.optString("extraRate", "0")).put("instrt", p.optString("rate")).put("inrt02", p.optString("rate"))
                .put("termcd", p.optString("term")).put("miniam", p.optString("minAmount")).put("multam", p.optString("step", "1000.00"))
                .put("idnmax", p.optString("maxAmount", quota.toPlainString())).put("risklv", p.optString("riskLevel"))
                .put("sabgdt", p.optString("saleStart", p.optString("startDate"))).put("saeddt", p.optString("saleEnd", p.optString("endDate")))
                .put("bgindt", p.optString("startDate")).put("matutd", p.optString("endDate")).put("crcycd", "01").put("finatp", p.optString("type", "1"))
                .put("totlcu", quota.toPlainString()).put("saleam", quota.toPlainString()).put("remnam", quota.subtract(sold).toPlainString())
                .put("show_detail", "1").put("show_color", "").put("is_show", p.optString("state"));
    }

    static Reply productList(Req r) throws Exception {
        JSONArray list = new JSONArray();
        for (int i = 0; i < r.data().products().length(); i++) {
            list.put(productJson(r.data().products().optJSONObject(i)));
        }
        return Reply.ok(F1).put("List", Reply.page(list, r.i("CurrentPage", 1), r.i("PageSize", 10))).put("TOTALNUM", String.valueOf(list.length()));
    }

    /** 3050: the products held (FinancialProductDetail); the fund is not among them. */
    static Reply holdings(Req r) throws Exception {
        JSONArray hold = r.data().arr(r.customer(), "holdings");
        JSONArray list = new JSONArray();
        for (int i = 0; i < hold.length(); i++) {
            JSONObject h = hold.optJSONObject(i);
            JSONObject p = r.data().product(h.optString("productId"));
            if (p == null) {
                continue;
            }
            list.put(new JSONObject().put("finacd", p.optString("productId")).put("finanm", p.optString("productName")).put("finaac", h.optString("itemId"))
                    .put("_item_id", h.optString("itemId")).put("prloam", h.optString("amount")).put("saleam", h.optString("amount"))
                    .put("onlnbl", h.optString("amount")).put("instrt", p.optString("rate")).put("acinrt", p.optString("rate"))
                    .put("acctno", h.optString("cardNo")).put("saledt", h.optString("date")).put("bgindt", p.optString("startDate"))
                    .put("matudt", p.optString("endDate")).put("termcd", p.optString("term")).put("crcycd", "01").put("finatp", p.optString("type", "1"))
                    .put("totlcu", p.optString("quota")));
        }
        return Reply.ok(F1).put("List", Reply.page(list, r.i("CurrentPage", 1), r.i("PageSize", 10))).put("TOTALNUM", String.valueOf(list.length()));
    }

    /** 3040: buys a product with a card (trade password tranpw, the customer's risk level, minimum and step). */
    static Reply buyProduct(Req r) throws Exception {
        JSONObject p = r.data().product(r.s("finacd"));
        if (p == null || !"1".equals(p.optString("state"))) {
            return Reply.fail(F1, "产品" + r.s("finacd") + "不在销售期");
        }
        JSONObject card = r.data().findCard(r.customer(), r.acct("acctno"));
        if (card == null) {
            return Reply.fail(F1, "卡号" + r.s("acctno") + "不存在");
        }
        BigDecimal amt = BankData.amount(r.s("tranam"));
        BigDecimal min = BankData.amount(p.optString("minAmount"));
        BigDecimal step = BankData.amount(p.optString("step", "1000.00"));
        if (amt == null || amt.compareTo(min) < 0 || amt.subtract(min).remainder(step).signum() != 0) {
            return Reply.fail(F1, "购买金额须不低于" + min.toPlainString() + "元并以" + step.toPlainString() + "元递增");
        }
        if (r.customer().optInt("riskLevel", 0) < p.optInt("riskLevel")) {
            return Reply.fail(F1, "您的风险承受能力低于产品风险等级，请先进行风险评估");
        }
        BigDecimal left = BankData.amount(p.optString("quota", "0")).subtract(BankData.amount(p.optString("sold", "0")));
        if (amt.compareTo(left) > 0) {
            return Reply.fail(F1, "产品剩余额度" + left.toPlainString() + "元");
        }
        Reply bad = LoginHandlers.payFrom(r, F1, card, amt, "理财", "购买" + p.optString("productName"), "");
        if (bad != null) {
            return bad;
        }
        p.put("sold", BankData.amount(p.optString("sold", "0")).add(amt).toPlainString());
        JSONObject h = new JSONObject().put("itemId", r.data().nextSerial("F")).put("productId", p.optString("productId"))
                .put("amount", amt.toPlainString()).put("date", BankData.today()).put("cardNo", card.optString("cardNo"));
        r.data().arr(r.customer(), "holdings").put(h);
        return Reply.ok(F1).put("finaac", h.optString("itemId"));
    }

    /** 3045: takes back (part of) a holding, finaac, to the card it was bought with. */
    static Reply redeem(Req r) throws Exception {
        JSONObject h = BankData.find(r.data().arr(r.customer(), "holdings"), "itemId", r.s("finaac"));
        if (h == null) {
            return Reply.fail(F1, "理财账户" + r.s("finaac") + "不存在");
        }
        BigDecimal held = BankData.amount(h.optString("amount"));
        BigDecimal amt = r.s("tranam").isEmpty() ? held : BankData.amount(r.s("tranam"));
        if (amt == null || amt.signum() <= 0 || amt.compareTo(held) > 0) {
            return Reply.fail(F1, "赎回金额超过持有金额" + held.toPlainString() + "元");
        }
        JSONObject card = r.data().findCard(r.customer(), h.optString("cardNo"));
        h.put("amount", held.subtract(amt).toPlainString());
        if (held.compareTo(amt) == 0) {
            JSONArray keep = new JSONArray();
            JSONArray hold = r.data().arr(r.customer(), "holdings");
            for (int i = 0; i < hold.length(); i++) {
                if (hold.optJSONObject(i) != h) {
                    keep.put(hold.opt(i));
                }
            }
            r.customer().put("holdings", keep);
        }
        JSONObject p = r.data().product(h.optString("productId"));
        if (p != null) {
            p.put("sold", BankData.amount(p.optString("sold", "0")).subtract(amt).toPlainString());
        }
        r.data().setBalance(card, r.data().balance(card).add(amt));
        r.data().addTransaction(r.customer(), card, amt, "赎回", "赎回" + r.s("finanm"), "");
        return Reply.ok(F1);
    }

    /** 3046: the purchase receipt of a holding as a PNG. */
    static Reply holdingReceipt(Req r) throws Exception {
        JSONObject h = BankData.find(r.data().arr(r.customer(), "holdings"), "itemId", r.s("itemid"));
        if (h == null) {
            return Reply.fail(F2, "持有产品" + r.s("itemid") + "不存在");
        }
        JSONObject p = r.data().product(h.optString("productId"));
        return Reply.image("理财产品申购回单", new String[]{
                "客户: " + r.customer().optString("custName"), "产品: " + (p == null ? h.optString("productId") : p.optString("productName")),
                "理财账号: " + h.optString("itemId"), "扣款账号: " + BankData.mask(h.optString("cardNo")),
                "金额: " + h.optString("amount") + " 元", "申购日期: " + h.optString("date")});
    }

    static Reply protocol(Req r) throws Exception {
        JSONObject p = r.data().product(r.s("productId"));
        if (p == null) {
            return Reply.fail(F1, "产品" + r.s("productId") + "不存在");
        }
        // ProtocolResponse reads "protocol" as an object holding the text and the product's name.
        return Reply.ok(F1).put("protocol", new JSONObject().put("protocolType", r.s("protocolType"))
                .put("protocolContent", p.optString("protocol")).put("productName", p.optString("productName")));
    }

    static Reply riskInfo(Req r) throws Exception {
        JSONObject c = r.customer();
        return Reply.ok(F1).put("idtftp", c.optString("idType")).put("idtfno", c.optString("idNo")).put("custna", c.optString("custName"))
                .put("risklv", c.optString("riskLevel", "0")).put("asstdt", c.optString("riskDate", "")).put("aseddt", c.optString("riskExpire", ""))
                .put("systdt", BankData.today());
    }

    /** 3060: keeps the level the assessment gave (valid one year); RiskLevelResponse reads it from the object "rst". */
    static Reply riskUpdate(Req r) throws Exception {
        String lv = r.s("risklv");
        if (!lv.matches("[1-5]")) {
            return Reply.fail(F1, "风险等级不正确");
        }
        Calendar next = Calendar.getInstance();
        next.add(Calendar.YEAR, 1);
        r.customer().put("riskLevel", lv).put("riskDate", BankData.today())
                .put("riskExpire", new java.text.SimpleDateFormat("yyyyMMdd").format(next.getTime()));
        return Reply.ok(F1).put("rst", new JSONObject().put("risklv", lv)).put("risklv", lv);
    }

    /** 769: the assessment's questions; QuestionsResponse reads "questions" as hex of UTF-8 JSON. */
    static Reply riskQuestions(Req r) throws Exception {
        JSONObject q = new JSONObject().put("questions", r.data().arr(r.data().root, "riskQuestions"));
        return Reply.ok(F3).put("questions", BankCrypto.hex(q.toString().getBytes(StandardCharsets.UTF_8)));
    }

    // ---- the money-market fund and the finance card ---------------------------------------------

    static JSONObject fund(Req r) {
        return r.data().root.optJSONObject("fund");
    }

    static JSONObject fundHolding(Req r) {
        return BankData.find(r.data().arr(r.customer(), "holdings"), "productId", "FUND");
    }

    static BigDecimal fundBalance(Req r) {
        JSONObject h = fundHolding(r);
        return h == null ? BigDecimal.ZERO.setScale(2) : BankData.amount(h.optString("amount"));
    }

    static void addFund(Req r, BigDecimal amt, JSONObject card) throws Exception {
        JSONObject h = fundHolding(r);
        if (h == null) {
            h = new JSONObject().put("itemId", r.data().nextSerial("F")).put("productId", "FUND").put("amount", "0.00")
                    .put("date", BankData.today()).put("cardNo", card.optString("cardNo"));
            r.data().arr(r.customer(), "holdings").put(h);
        }
        h.put("amount", BankData.amount(h.optString("amount")).add(amt).toPlainString());
        JSONObject lck = r.data().cardOfType(r.customer(), "LCK");
        if (lck != null) {
            r.data().setBalance(lck, fundBalance(r));  // the finance card holds the fund's shares
            if (card != lck && amt.signum() != 0) {  // 4040/4050: the fund card's statement (4030) lists the move
                String type = amt.signum() > 0 ? "转入" : "转出";
                r.data().addTransaction(r.customer(), lck, amt, type, fund(r).optString("name") + type, BankData.mask(card.optString("cardNo")));
            }
        }
    }

    /**
     * 4060: opens the fund with a finance card (LCK). From BCashNoAQK (encrypted, trade password
     * checked) success is "0000"; TrafficCompleteMessage sends it plain and tests 1.
     */
    static Reply openFund(Req r) throws Exception {
        JSONObject cust = r.customer();
        if (r.encrypted) {
            Reply bad = LoginHandlers.checkPin(r, F3, null);
            if (bad != null) {
                return bad;
            }
        }
        JSONObject card = r.data().cardOfType(cust, "LCK");
        if (card == null) {
            card = newFinanceCard(r);
            card.put("state", "0");
            r.data().cards(cust).put(card);
        }
        addFund(r, BigDecimal.ZERO, card);
        return r.encrypted ? Reply.ok(F3) : Reply.ok(F3).header("1", null);
    }

    static JSONObject newFinanceCard(Req r) throws Exception {
        String no = r.customer().optString("fundCardNo", r.data().root.optJSONObject("fund").optString("cardBin", "621400") + BankCrypto.randomDigits(10));  // the number the bank keeps for the customer's fund, if any
        return new JSONObject().put("cardNo", no).put("cardType", "LCK").put("cardId", "C" + BankCrypto.randomDigits(4))
                .put("prodName", "理财卡").put("nickName", "理财卡").put("mark", "0").put("AQK_status", "0").put("lckType", "1")
                .put("balance", "0.00").put("mobileNo", r.customer().optString("mobileNo"));
    }

    /** 4040: moves money from a card into the fund (SMS code when sent). Msg4040Handler's screens test 0. */
    static Reply fundIn(Req r) throws Exception {
        JSONObject card = r.data().findCard(r.customer(), r.acct("outcard"));
        BigDecimal amt = BankData.amount(r.s("amt"));
        if (card == null) {
            return Reply.fail(F1, "转出卡号不存在");
        }
        if (amt == null || amt.signum() <= 0) {
            return Reply.fail(F1, "金额不正确");
        }
        if (!r.s("smsCode").isEmpty() && !LoginHandlers.smsMatches(r, null, r.s("smsCode"))) {
            return Reply.fail(F1, "短信验证码错误");
        }
        Reply bad = LoginHandlers.payFrom(r, F1, card, amt, "转入", "转入" + fund(r).optString("name"), "");
        if (bad != null) {
            return bad;
        }
        addFund(r, amt, card);
        if (BankData.find(r.data().cards(r.customer()), "mark", "1") == null) {
            card.put("mark", "1");  // the first card paying in becomes the fund's security card, the one it pays out to
        }
        return Reply.ok(F1).header("0", "0").put("AVAIL_BAL", fundBalance(r).toPlainString());
    }

    /** 4050: moves money from the fund to a card. Msg4050Handler's screen tests 0. */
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
        addFund(r, amt.negate(), card);
        r.data().setBalance(card, r.data().balance(card).add(amt));
        r.data().addTransaction(r.customer(), card, amt, "转出", fund(r).optString("name") + "转出", "");
        return Reply.ok(F1).header("0", "0").put("AVAIL_BAL", fundBalance(r).toPlainString());
    }

    static BigDecimal fundRate(Req r) {
        return BankData.amount(fund(r).optString("rate"));
    }

    /** The last seven days, oldest first, as yyyyMMdd. */
    static String[] lastDays() {
        String[] days = new String[7];
        Calendar c = Calendar.getInstance();
        for (int i = 6; i >= 0; i--) {
            c.add(Calendar.DAY_OF_MONTH, -1);
            days[i] = new java.text.SimpleDateFormat("yyyyMMdd").format(c.getTime());
        }
        return days;
    }

    /**
     * 77777 (FundSummary), 999906 (FundHomeInfo: daily rate as a fraction), 999907 (CumulativeIncome:
     * daily benefit), 999908 (AverageRateIncome: income per 10,000): the fund at the yearly rate of the data file.
     */
    static Reply fundSummary(Req r) throws Exception {
        BigDecimal bal = fundBalance(r);
        BigDecimal rate = fundRate(r);
        BigDecimal daily = bal.multiply(rate).divide(new BigDecimal("36500"), 2, RoundingMode.HALF_UP);
        BigDecimal thous = new BigDecimal("10000").multiply(rate).divide(new BigDecimal("36500"), 4, RoundingMode.HALF_UP);
        JSONObject h = fundHolding(r);
        String addup = h == null ? "0.00" : h.optString("addup", "0.00");
        JSONArray list = new JSONArray();
        for (String day : lastDays()) {
            JSONObject row = new JSONObject().put("date", day);
            if (r.code == 999906) {
                row.put("rate", rate.divide(new BigDecimal("100"), 6, RoundingMode.HALF_UP).toPlainString());
            } else if (r.code == 999907) {
                row.put("benefit", daily.toPlainString());
            } else if (r.code == 999908) {
                row.put("rate", thous.toPlainString());
            }
            list.put(row);
        }
        if (r.code == 77777) {
            list = new JSONArray();
            if (h != null) {
                list.put(new JSONObject().put("fundCode", fund(r).optString("code")).put("fundName", fund(r).optString("name"))
                        .put("holdAmt", bal.toPlainString()).put("accAmt", bal.toPlainString()).put("addupAmt", addup).put("hadBenefit", daily.toPlainString()));
            }
        }
        return Reply.ok(F2).put("fundAmt", bal.toPlainString()).put("avaBalance", bal.toPlainString()).put("totalAmt", bal.toPlainString())
                .put("benefit", daily.toPlainString()).put("thousProfit", thous.toPlainString()).put("ystAmt", daily.toPlainString())
                .put("rate", rate.toPlainString()).put("avRate", thous.toPlainString()).put("date", BankData.today()).put("list", list)
                .put("addupAmt", addup).put("benAmt", daily.toPlainString()).put("ACTION", h == null ? "0" : "1");
    }

    /** 77778: the fund as FundDetail reads it, with the last days' income per 10,000 (benList). */
    static Reply fundList(Req r) throws Exception {
        JSONObject f = fund(r);
        BigDecimal thous = new BigDecimal("10000").multiply(fundRate(r)).divide(new BigDecimal("36500"), 4, RoundingMode.HALF_UP);
        JSONArray ben = new JSONArray();
        for (String day : lastDays()) {
            ben.put(new JSONObject().put("date", day).put("sign", fundRate(r).toPlainString()).put("avgSign", fundRate(r).toPlainString())
                    .put("avgBen", thous.toPlainString()).put("benefits", thous.toPlainString()));
        }
        JSONArray list = new JSONArray().put(new JSONObject().put("STATUS", "0").put("MSG", "").put("fundCode", f.optString("code"))
                .put("fundName", f.optString("name")).put("fundType", "1").put("riskLevel", f.optString("riskLevel")).put("resumeType", "0")
                .put("initAmt", f.optString("minAmount")).put("benefits", fundRate(r).toPlainString()).put("benSign", "%").put("thousand", thous.toPlainString())
                .put("actType", "").put("actParam", "").put("actMsg", "").put("actLogo", "").put("jumpTo", "").put("itemMsg", f.optString("desc"))
                .put("benList", ben));
        return Reply.ok(F2).put("prolist", list);
    }

    static Reply fundProfit(Req r) throws Exception {
        return Reply.ok(F2).put("dayProfit", fundRate(r).movePointLeft(2).toPlainString());  // a fraction: F-Lead shows it x 100 as %
    }

    /**
     * 999903: the finance card's progress as the screens read it: 5 not applied, 0 waiting, 1
     * approved (card on its way), 6 activated.
     */
    static Reply cardProcess(Req r) throws Exception {
        JSONObject fc = r.customer().optJSONObject("financeCard");
        String code = fc == null ? "5" : fc.optString("status");
        String msg = code.equals("1") ? "卡号" + BankData.mask(fc.optString("cardNo")) + "的理财卡已寄出，收到后请激活"
                : code.equals("6") ? "理财卡" + BankData.mask(fc.optString("cardNo")) + "已激活" : code.equals("5") ? "未申请理财卡" : "申请审核中";
        return Reply.ok(F2).put("progressCode", code).put("progressMsg", msg).put("detailMsg", msg);
    }

    /** 999902: applies for the finance card; name in Base64, id number ("id#rocket") and mobile AES-encrypted under the session key. */
    static Reply applyCard(Req r) throws Exception {
        JSONObject cust = r.customer();
        JSONObject fc = cust.optJSONObject("financeCard");
        if (fc != null && !fc.optString("status").equals("2")) {
            return Reply.fail(F2, "您已申请过理财卡");
        }
        String name = new String(java.util.Base64.getMimeDecoder().decode(r.s("custName")), StandardCharsets.UTF_8);
        String id = BankCrypto.aesDecryptText(r.s("idNo"), r.session.sessionKey);
        String mobile = BankCrypto.aesDecryptText(r.s("mobileNo"), r.session.sessionKey);
        if (!name.equals(cust.optString("custName")) || id == null || !id.split("#")[0].equalsIgnoreCase(cust.optString("idNo"))) {
            return Reply.fail(F2, "姓名或证件号码与客户信息不符");
        }
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return Reply.fail(F2, "手机号码格式不正确");
        }
        if (r.s("address").isEmpty()) {
            return Reply.fail(F2, "请填写邮寄地址");
        }
        // The stand-in approves at once and issues the card number; activation (999904) completes it.
        // The card mailed to the customer: 19 digits (F-Activation takes no fewer), the fund's BIN then the customer number.
        String cardNo = (fund(r).optString("cardBin", "621400") + cust.optString("custNo") + "0000000000000").substring(0, 19);
        cust.put("financeCard", new JSONObject().put("status", "1").put("cardNo", cardNo).put("mobileNo", mobile)
                .put("address", r.s("province") + r.s("city") + r.s("area") + r.s("address")).put("applyDate", BankData.today()));
        return Reply.ok(F2);
    }

    /** 999904: activates the finance card received (card number as CryptoUtils.encrypt sends it) and sets its password. */
    static Reply activateCard(Req r) throws Exception {
        JSONObject cust = r.customer();
        JSONObject fc = cust.optJSONObject("financeCard");
        if (fc == null || !fc.optString("status").equals("1")) {
            return Reply.fail(F2, "没有待激活的理财卡");
        }
        if (!fc.optString("cardNo").equals(r.acct("cardNo"))) {
            return Reply.fail(F2, "卡号与寄出的理财卡不符");
        }
        String pin = LoginHandlers.openAny(r, r.s("pin"));
        if (pin == null || !pin.matches("\\d{6}")) {
            return Reply.fail(F2, "交易密码须为6位数字");
        }
        JSONObject card = newFinanceCard(r).put("cardNo", fc.optString("cardNo")).put("state", "0").put("tradePassword", pin)
                .put("bankName", r.data().root.optString("bankName") + "芙蓉宝")  // F-Main finds the fund card by this name
                .put("mobileNo", fc.optString("mobileNo"));
        r.data().cards(cust).put(card);
        fc.put("status", "6").put("referrer", r.s("referrer"));
        addFund(r, BigDecimal.ZERO, card);
        return Reply.ok(F2).put("cardinfo", new JSONObject().put("ID", card.optString("cardId")).put("cardType", "LCK")
                .put("bankName", r.data().root.optString("bankName")).put("lckType", card.optString("lckType")).put("AQK_status", card.optString("AQK_status"))
                .put("TMCardPhone", BankData.mask(fc.optString("mobileNo"))).put("TMCardNumber", BankData.mask(fc.optString("cardNo"))));
    }

    // ---- bill financing -------------------------------------------------------------------------

    /** The project state the screens test: COLLECTING while raising ("1"), SELLOUT once fully raised, PAID after. */
    static String projState(JSONObject p) {
        if (!"1".equals(p.optString("state"))) {
            return "PAID";
        }
        return BankData.amount(p.optString("raised", "0")).compareTo(BankData.amount(p.optString("financeAmount"))) >= 0 ? "SELLOUT" : "COLLECTING";
    }

    static JSONObject projectJson(JSONObject p) throws Exception {
        BigDecimal total = BankData.amount(p.optString("financeAmount"));
        BigDecimal raised = BankData.amount(p.optString("raised", "0"));
        return new JSONObject().put("projNo", p.optString("projNo")).put("projName", p.optString("projName")).put("description", p.optString("description"))
                .put("financeAmount", total.toPlainString()).put("unitInvestmentMin", p.optString("minAmount")).put("unitIncrementAmount", p.optString("step"))
                .put("unitInvestmentQuota", p.optString("maxAmount")).put("gryjje", p.optString("maxAmount"))
                .put("investableAmount", total.subtract(raised).toPlainString()).put("realInvestedAmount", raised.toPlainString())
                .put("billAccBank", p.optString("acceptor")).put("billAccBankNo", p.optString("acceptorNo")).put("interestRate", p.optString("rate"))
                .put("investmentDuration", p.optString("days")).put("noviceFlag", "0").put("Features", p.optString("features"))
                .put("paymentMethod", "ONCE").put("moneyPurpose", p.optString("purpose")).put("collectStartTime", p.optString("collectStart"))
                .put("collectDeadlineDate", p.optString("collectEnd")).put("paymentDeadlineDate", p.optString("dueDate")).put("projState", projState(p))
                .put("projStateName", "1".equals(p.optString("state")) ? "募集中" : "已结束").put("riskLevel", p.optString("riskLevel"))
                .put("borrDate", p.optString("borrDate")).put("dueDate", p.optString("dueDate"));
    }

    /** 320: a page of bill projects (InvestProjectPage; projNo picks one). */
    static Reply billProducts(Req r) throws Exception {
        JSONArray all = new JSONArray();
        JSONArray projects = r.data().arr(r.data().root, "billProjects");
        for (int i = 0; i < projects.length(); i++) {
            JSONObject p = projects.optJSONObject(i);
            if (r.s("projNo").isEmpty() || r.s("projNo").equals(p.optString("projNo"))) {
                all.put(projectJson(p));
            }
        }
        int size = r.i("pageSize", 10);
        int page = Math.max(r.i("pageNo", 1), 1);
        int pages = Math.max((all.length() + size - 1) / size, 1);
        return Reply.ok(F2).put("recordsIndex", String.valueOf((page - 1) * size)).put("pageFlag", page < pages).put("pageCount", String.valueOf(pages))
                .put("extTransNumber", r.customer().optString("custNo")).put("List", Reply.page(all, page, size));
    }

    /** 321: the customer's bill investments, "02" held, "03" paid out; "data" is hex AES of a JSON array under the session key. */
    static Reply billInvests(Req r) throws Exception {
        JSONArray invests = r.data().arr(r.customer(), "billInvests");
        JSONArray all = new JSONArray();
        BigDecimal total = BigDecimal.ZERO.setScale(2);
        BigDecimal income = BigDecimal.ZERO.setScale(2);
        String wanted = "03".equals(r.s("queryType")) ? "2" : "1";
        for (int i = 0; i < invests.length(); i++) {
            JSONObject v = invests.optJSONObject(i);
            JSONObject p = BankData.find(r.data().arr(r.data().root, "billProjects"), "projNo", v.optString("projNo"));
            if (p == null || !wanted.equals(v.optString("state"))) {
                continue;
            }
            BigDecimal amt = BankData.amount(v.optString("amount"));
            BigDecimal inc = amt.multiply(BankData.amount(p.optString("rate"))).multiply(new BigDecimal(p.optString("days", "0")))
                    .divide(new BigDecimal("36500"), 2, RoundingMode.HALF_UP);
            total = total.add(amt);
            income = income.add(inc);
            long left = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(), java.time.LocalDate.parse(p.optString("dueDate"), java.time.format.DateTimeFormatter.BASIC_ISO_DATE));
            all.put(new JSONObject().put("investRecordNo", v.optString("recordNo")).put("projNo", p.optString("projNo")).put("projName", p.optString("projName"))
                    .put("investAccount", amt.toPlainString()).put("investAmount", amt.toPlainString()).put("investTime", v.optString("time"))
                    .put("incomeRate", p.optString("rate")).put("investIncome", inc.toPlainString()).put("investState", v.optString("state"))
                    .put("investStateName", "1".equals(v.optString("state")) ? "持有中" : "已兑付").put("borrDate", p.optString("borrDate"))
                    .put("dueDate", p.optString("dueDate")).put("projState", projState(p)).put("leftDay", String.valueOf(Math.max(left, 0))));
        }
        int size = r.i("pageSize", 10);
        int page = Math.max(r.i("pageNo", 1), 1);
        int pages = Math.max((all.length() + size - 1) / size, 1);
        JSONArray list = Reply.page(all, page, size);
        return Reply.ok(F2).put("extTransNumber", r.customer().optString("custNo")).put("totalAmount", total.toPlainString())
                .put("totalIncome", income.toPlainString()).put("pageFlag", page < pages).put("pageCount", String.valueOf(pages))
                .put("data", BankCrypto.aesEncryptText(list.toString(), r.replyKey()));
    }

    /** 322: invests in a bill project from a card (password pwd checked): debits it and records the investment. */
    static Reply billInvest(Req r) throws Exception {
        JSONObject p = BankData.find(r.data().arr(r.data().root, "billProjects"), "projNo", r.s("projNo"));
        if (p == null || !"1".equals(p.optString("state"))) {
            return Reply.fail(F2, "项目" + r.s("projNo") + "不在募集期");
        }
        JSONObject card = r.data().findCard(r.customer(), r.acct("bankAccount"));
        if (card == null) {
            return Reply.fail(F2, "卡号" + r.s("bankAccount") + "不存在");
        }
        BigDecimal amt = BankData.amount(r.s("transAmt"));
        BigDecimal min = BankData.amount(p.optString("minAmount"));
        BigDecimal left = BankData.amount(p.optString("financeAmount")).subtract(BankData.amount(p.optString("raised", "0")));
        if (amt == null || amt.compareTo(min) < 0 || amt.compareTo(left) > 0) {
            return Reply.fail(F2, "投资金额须在" + min.toPlainString() + "元至" + left.toPlainString() + "元之间");
        }
        Reply bad = LoginHandlers.payFrom(r, F2, card, amt, "理财", "投资" + p.optString("projName"), "");
        if (bad != null) {
            return bad;
        }
        p.put("raised", BankData.amount(p.optString("raised", "0")).add(amt).toPlainString());
        String no = r.data().nextSerial("B");
        r.data().arr(r.customer(), "billInvests").put(new JSONObject().put("recordNo", no).put("projNo", p.optString("projNo"))
                .put("amount", amt.toPlainString()).put("time", BankData.today() + BankData.now()).put("state", "1").put("cardNo", card.optString("cardNo")));
        return Reply.ok(F2).put("extTransNumber", r.customer().optString("custNo")).put("investRecordNo", no);
    }

    // ---- credit cards ---------------------------------------------------------------------------

    static JSONObject creditCard(Req r) {
        JSONObject c = r.data().findCard(r.customer(), r.acct("CARDNBR", "cardNo", "receiverCardNo"));
        return c != null ? c : r.data().cardOfType(r.customer(), "BCSDJ");
    }

    /**
     * The card's statement date and due date: issued monthly on the day of its billDate, due on the day
     * of its dueDate (the month after when that day comes first). The latest issued one, or, for a month
     * (yyMM) not that one's, null: the card keeps only its latest statement.
     */
    static String[] statement(JSONObject c, String ym) {
        Calendar cal = Calendar.getInstance();
        String day = c.optString("billDate").substring(6);
        String due = c.optString("dueDate").substring(6);
        if (BankData.today().substring(6).compareTo(day) < 0) {
            cal.add(Calendar.MONTH, -1);  // this month's is not issued yet
        }
        String month = new java.text.SimpleDateFormat("yyyyMM").format(cal.getTime());
        if (!ym.isEmpty() && !month.substring(2).equals(ym)) {
            return null;
        }
        cal.add(Calendar.MONTH, due.compareTo(day) > 0 ? 0 : 1);
        return new String[]{month + day, new java.text.SimpleDateFormat("yyyyMM").format(cal.getTime()) + due};
    }

    /** 100002 (CreditStatement, the month TRAN_YM asks) and 100004 (CreditLimit): the card's statement and limits at the top level. */
    static Reply creditInfo(Req r) throws Exception {
        JSONObject c = creditCard(r);
        if (c == null) {
            return Reply.fail(F1, "信用卡不存在");
        }
        String[] st = statement(c, r.code == 100002 ? r.s("TRAN_YM") : "");
        if (st == null) {
            return Reply.fail(F1, "无该卡片的账单记录");  // CreditBillQueryActivity names the month
        }
        BigDecimal limit = BankData.amount(c.optString("creditLimit"));
        BigDecimal avail = r.data().balance(c);
        BigDecimal used = limit.subtract(avail);
        JSONObject last = BankData.find(r.data().arr(r.customer(), "creditRepayments"), "RECV_CARDNBR", c.optString("cardNo"));
        return Reply.ok(F1).put("CARDNBR", c.optString("cardNo")).put("NAME", r.customer().optString("custName"))
                .put("STMTDATE", st[0]).put("DUE_DATE", st[1]).put("OPENAMT", fen(c.optString("openAmount", "0.00")))
                .put("STMTAMT", fen(c.optString("billAmount"))).put("ST_AMOUNT", fen(c.optString("billAmount"))).put("MINPAY", fen(c.optString("minPayment")))
                .put("PAYED", fen(c.optString("paidAmount", "0.00"))).put("CREDITINST", "0").put("ADJUSTMENT", "0")
                .put("CREDIT_LIMIT", fen(limit)).put("AVLIMT", fen(avail)).put("CALIMITAVB", fen(avail.divide(new BigDecimal("2"))))
                .put("AGE_AMT", fen(used)).put("PAYMT_CLRD", fen(c.optString("paidAmount", "0.00"))).put("MIN_AMT", fen(c.optString("minPayment")))
                .put("LAST_PAY_AMT", last == null ? "0" : fen(last.optString("AMOUNT"))).put("LAST_PAY_DAY", last == null ? "" : last.optString("TRXDATE"))
                .put("CLOSE_BAL", fen(used)).put("BAL_FLAG", used.signum() > 0 ? "+" : "-");
    }

    /** The card host's amounts (credit-card replies): whole fen, no point, as AppUtils.formatAmount reads them. */
    static String fen(String yuan) {
        return fen(BankData.amount(yuan));
    }

    static String fen(BigDecimal yuan) {
        return yuan == null ? "0" : yuan.movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    /** 100001: the movements of the statement 100002 shows (up to its date); 100006: those after the last statement date. */
    static Reply creditRecords(Req r) throws Exception {
        JSONObject c = creditCard(r);
        if (c == null) {
            return Reply.fail(F1, "信用卡不存在");
        }
        JSONArray tx = r.data().transactions(r.customer(), c.optString("cardNo"), null, null);
        String stmt = statement(c, "")[0];
        JSONArray list = new JSONArray();
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        for (int i = 0; i < tx.length(); i++) {
            JSONObject t = tx.optJSONObject(i);
            String d = t.optString("date");
            if (r.code == 100006 ? d.compareTo(stmt) <= 0 : d.compareTo(stmt) > 0) {
                continue;
            }
            BigDecimal a = BankData.amount(t.optString("amount"));
            sum = sum.add(a.abs());
            list.put(new JSONObject().put("VAL_DATE", d).put("PUR_DATE", d).put("PUR_TIME", t.optString("time"))
                    .put("TRANNO", t.optString("serial")).put("TRANTYPE", t.optString("type")).put("AMOUNT", fen(a.abs()))
                    .put("DESLINE1", t.optString("note")).put("AMOUNT_FL", a.signum() < 0 ? "-" : "+").put("AMT_FLAG", a.signum() < 0 ? "-" : "+")
                    .put("RTN_IND", "0").put("RTN-IND", "0"));
        }
        for (int i = 0; i < list.length(); i++) {
            list.optJSONObject(i).put("COUNTS", String.valueOf(list.length()));
        }
        return Reply.ok(F1).put("List", list).put("AMOUNT", sum.toPlainString()).put("RTN_IND", "0");
    }

    static Reply creditPoints(Req r) throws Exception {
        JSONObject c = creditCard(r);
        if (c == null) {
            return Reply.fail(F1, "信用卡不存在");
        }
        int earned = 0;
        JSONArray h = pointHistory(r, c, "", "");
        for (int i = 0; i < h.length(); i++) {
            earned += h.optJSONObject(i).optInt("POINTS");
        }
        return Reply.ok(F1).put("NAME", r.customer().optString("custName")).put("POINTS", c.optString("points", "0")).put("POINT1", c.optString("points", "0"))
                .put("PT_NEW", String.valueOf(earned)).put("PT_CLM", "0").put("PT_ADJ", "0");
    }

    /** Points earned by the card's purchases (one point a yuan), dates within [from, to] when given. */
    static JSONArray pointHistory(Req r, JSONObject c, String from, String to) throws Exception {
        JSONArray tx = r.data().transactions(r.customer(), c.optString("cardNo"), from, to);
        JSONArray list = new JSONArray();
        for (int i = 0; i < tx.length(); i++) {
            JSONObject t = tx.optJSONObject(i);
            BigDecimal a = BankData.amount(t.optString("amount"));
            if (a.signum() >= 0) {
                continue;
            }
            list.put(new JSONObject().put("VAL_DATE", t.optString("date")).put("PUR_TIME", t.optString("time")).put("TRANNO", t.optString("serial"))
                    .put("AMOUNT", fen(a.abs())).put("POINTS", String.valueOf(a.abs().intValue())).put("DESLINE1", t.optString("note"))
                    .put("MONTH_NBR", t.optString("date").substring(0, 6)).put("PT-FLAG", "+").put("RTN-IND", "0"));
        }
        for (int i = 0; i < list.length(); i++) {
            list.optJSONObject(i).put("COUNTS", String.valueOf(list.length()));
        }
        return list;
    }

    /** 100008: the points history between STARTDATE and ENDDATE. */
    static Reply creditPointHistory(Req r) throws Exception {
        JSONObject c = creditCard(r);
        if (c == null) {
            return Reply.fail(F1, "信用卡不存在");
        }
        return Reply.ok(F1).put("List", pointHistory(r, c, r.s("STARTDATE").replaceAll("\\D", ""), r.s("ENDDATE").replaceAll("\\D", "")));
    }

    /** 100009: a page (NEXT_KEY = offset) of the credit-card repayments between STARTDATE and ENDDATE. */
    static Reply repayments(Req r) throws Exception {
        JSONArray all = r.data().arr(r.customer(), "creditRepayments");
        String from = r.s("STARTDATE").replaceAll("\\D", "");
        String to = r.s("ENDDATE").replaceAll("\\D", "");
        JSONArray list = new JSONArray();
        for (int i = all.length() - 1; i >= 0; i--) {
            JSONObject p = all.optJSONObject(i);
            String d = p.optString("TRXDATE").substring(0, 8);
            if (from.length() == 8 && d.compareTo(from) < 0 || to.length() == 8 && d.compareTo(to) > 0) {
                continue;
            }
            list.put(p);
        }
        int start = r.i("NEXT_KEY", 0);
        JSONArray page = Reply.slice(list, start, r.i("PAGESIZE", 10));
        for (int i = 0; i < page.length(); i++) {
            page.optJSONObject(i).put("RTN_IND", start + page.length() < list.length() ? "1" : "0");
        }
        return Reply.ok(F1).put("List", page);
    }

    /** 100010 (BlankResponse, BaseResponse2): repays the credit card from a debit card. */
    static Reply repay(Req r) throws Exception {
        JSONObject from = r.data().findCard(r.customer(), r.acct("payCardNo"));
        JSONObject credit = creditCard(r);
        BigDecimal amt = BankData.amount(r.s("transMoney"));
        if (from == null || credit == null) {
            return Reply.fail(F2, "卡号不存在");
        }
        if (amt == null || amt.signum() <= 0) {
            return Reply.fail(F2, "还款金额不正确");
        }
        Reply bad = LoginHandlers.checkPin(r, F2, from);
        if (bad != null) {
            return bad;
        }
        if (amt.compareTo(r.data().balance(from)) > 0) {
            return Reply.fail(F2, "余额不足");
        }
        r.data().setBalance(from, r.data().balance(from).subtract(amt));
        r.data().setBalance(credit, r.data().balance(credit).add(amt));
        BigDecimal bill = BankData.amount(credit.optString("billAmount", "0")).subtract(amt);
        credit.put("billAmount", bill.signum() < 0 ? "0.00" : bill.toPlainString());
        credit.put("paidAmount", BankData.amount(credit.optString("paidAmount", "0")).add(amt).toPlainString());
        r.data().addTransaction(r.customer(), from, amt.negate(), "还款", "信用卡还款", r.customer().optString("custName"))
                .put("counterCard", credit.optString("cardNo"));
        r.data().addTransaction(r.customer(), credit, amt, "还款", "还款", r.customer().optString("custName"));
        r.data().arr(r.customer(), "creditRepayments").put(new JSONObject().put("bizstatus", "1").put("RECV_CARDNBR", credit.optString("cardNo"))
                .put("CARDNBR", from.optString("cardNo")).put("AMOUNT", amt.toPlainString()).put("TRXDATE", BankData.today() + BankData.now())
                .put("SYSDATE", BankData.today()).put("TRX_MSG", "000000"));  // the host's success code (ReturnRecordAdapter)
        return Reply.ok(F2);
    }

    /** A field CreditAddCardActivity sends as Base64 of its text. */
    static String unBase64(Req r, String name) {
        try {
            return new String(java.util.Base64.getMimeDecoder().decode(r.s(name)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return r.s(name);
        }
    }

    /** 100011: checks a credit card (fields in Base64) against its holder's id, mobile and the card's CVV2 and expiry. */
    static Reply checkCredit(Req r) throws Exception {
        JSONObject c = r.data().findCard(unBase64(r, "CARDNBR"));
        JSONObject owner = c == null ? null : r.data().ownerOf(c);
        if (c == null && (c = BankData.find(r.data().arr(r.customer(), "unboundCredit"), "cardNo", unBase64(r, "CARDNBR"))) != null) {
            owner = r.customer();
        }
        if (c == null || !"BCSDJ".equals(c.optString("cardType"))) {
            return Reply.fail(F1, "信用卡卡号不存在");
        }
        if (owner != r.customer() || !owner.optString("idNo").equalsIgnoreCase(unBase64(r, "IDNO"))) {
            return Reply.fail(F1, "证件号码与持卡人不符");
        }
        if (!unBase64(r, "MOPHONE").equals(c.optString("mobileNo", owner.optString("mobileNo")))) {
            return Reply.fail(F1, "手机号码与预留手机号不符");
        }
        if (c.has("cvv2") && !c.optString("cvv2").equals(unBase64(r, "CVV2")) || c.has("expire") && !c.optString("expire").equals(unBase64(r, "EXPIRE"))) {
            return Reply.fail(F1, "CVV2或有效期不正确");
        }
        return Reply.ok(F1);
    }

    /** 100005: binds the credit card (acctno in Base64) after the SMS code, moving an unbound one into the card list; CardListResponse2 reads CARDIDList inside the object AllCardInfo. */
    static Reply bindCredit(Req r) throws Exception {
        if (!LoginHandlers.smsMatches(r, r.s("customerMobile"), r.s("VALICODE"))) {
            return Reply.fail(F1, "短信验证码错误");
        }
        String no = unBase64(r, "acctno");
        JSONArray unbound = r.data().arr(r.customer(), "unboundCredit");
        JSONObject c = r.data().findCard(r.customer(), no);
        for (int i = 0; c == null && i < unbound.length(); i++) {
            if (unbound.optJSONObject(i).optString("cardNo").equals(no)) {
                c = (JSONObject) unbound.remove(i);
                r.data().cards(r.customer()).put(c);
            }
        }
        if (c == null) {
            return Reply.fail(F1, "信用卡不存在");
        }
        c.put("state", "0");
        return Reply.ok(F1).put("AllCardInfo", new JSONObject().put("CARDIDList", r.data().cardList(r.customer())));
    }
}
