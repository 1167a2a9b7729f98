// Stand-in for the bank's backend: cards, balances, transactions, transfers and payees.
package bankserver;

import static bankserver.Reply.F1;
import static bankserver.Reply.F2;
import static bankserver.Reply.F3;

import java.math.BigDecimal;

import org.json.JSONArray;
import org.json.JSONObject;

final class CardHandlers {
    private CardHandlers() {
    }

    static void register(BankServer s) {
        s.route("card/v0/queryCardList.do", 77782, F2, true, CardHandlers::cardList);
        s.route("CNT90046Service.do", 5005, F1, true, CardHandlers::balance);
        s.route("card/v1/queryBalance.do", 77781, F3, true, CardHandlers::safeCardBalance);
        s.route("login/searchBindMobile.do", 93011, F1, true, CardHandlers::boundDevices);
        s.route("cardInfo/v1/queryCardInfos.do", 888870, F2, true, CardHandlers::cardInfos);
        s.route("cardInfo/queryCardInfos.do", 999984, F1, true, CardHandlers::cardInfos);
        s.route("card/v0/ate.do", 888862, F2, true, CardHandlers::activateEaccount);
        s.route("cardActivate/virtualAccount.do", 999981, F1, true, CardHandlers::activateEaccount);
        s.route("card/v0/verifyepin.do", 999962, F2, true, CardHandlers::verifyPin);
        s.route("public/v0/validCardPin.do", 200001, F2, false, CardHandlers::verifyPin);
        s.route("card/v0/qp.do", 999960, F2, true, CardHandlers::queryQp);
        s.route("card/v1/transfer.do", 888884, F2, true, CardHandlers::transfer);
        s.route("card/v1/transferNewJudge.do", 93022, F2, true, CardHandlers::transferJudge);
        s.route("CNT90045Service.do", 4030, F1, true, CardHandlers::accountRecords);
        s.route("v1/CNT90043Service.do", 5020, F2, true, CardHandlers::serviceRecords);
        s.route("CNT90020Service.do", 7010, F1, true, CardHandlers::review);
        s.route("trans/getTransDetails.do", 4998, F1, true, CardHandlers::transDetail);
        s.route("CNT00007Service.do", 4090, F1, true, CardHandlers::transList);
        s.route("trans/getAllTransTypeInfos.do", 4999, F1, true, CardHandlers::transTypes);
        s.route("trans/getTransReceipt.do", 66666, Reply.RAW, true, CardHandlers::transReceipt);
        s.route("transfer/v1/getNewCommonAccount.do", 93021, F2, true, CardHandlers::contacts);
        s.route("transfer/v2/getCardBin.do", 74187, F2, true, CardHandlers::cardBin);
        s.route("transfer/v2/selectRouter.do", 74188, F2, true, CardHandlers::selectRouter);
        s.route("transfer/v2/queryAccount.do", 74189, F2, true, CardHandlers::branches);
        s.route("transfer/v1/addNewCommonAccount.do", 74191, F2, true, CardHandlers::addContact);
        s.route("transfer/v1/delNewCommonAccount.do", 74192, F2, true, CardHandlers::deleteContact);
        s.route("public/transfer/v0/cardbinlist.do", 90444, F2, false, CardHandlers::bankList);
        s.route("public/transfer/v0/bankinfo.do", 90442, F2, false, CardHandlers::bankList);
        s.route("reservedphone/v1/getTelephoneNumber.do", 1021, F2, true, CardHandlers::reservedPhone);
        s.route("reservedphone/getTelephoneNumberFromCore.do", 999980, F1, true, CardHandlers::coreMobile);
        s.route("card/v1/getNewMobileNoOfCard.do", 999963, F3, true, CardHandlers::coreMobile);
        s.route("getCardNumberByCustID.do", 6012, F1, true, r -> Reply.ok(F1).put("cardNumber", r.data().cards(r.customer()).length()));
        s.route("CNT00019Service.do", 7000, F1, true, CardHandlers::reviews);
        s.route("card/v0/removeCards.do", 90007, F2, true, CardHandlers::removeCard);
        s.route("card/v0/addCard.do", 888871, F2, true, CardHandlers::addCard);
        s.route("asset/getUserAddCardListInfo.do", 899991, F2, true, CardHandlers::assetCards);
        s.route("asset/getShowOrHideAddCardInfo.do", 899992, F2, true, CardHandlers::showOrHide);
        s.route("asset/getUserAssetDetials.do", 899990, F2, true, CardHandlers::assetDetail);
        s.route("card/v0/updatetpwd.do", 999983, F1, true, CardHandlers::updateTradePassword);
        s.route("card/v0/resetTranspwd.do", 999961, F2, true, CardHandlers::resetTradePassword);
        s.route("ebank/v0/setTransPassword.do", 306, F2, true, CardHandlers::setTradePassword);
        s.route("card/v1/examSafeCard.do", 77779, F3, true, CardHandlers::examSafeCard);
        s.route("security/v0/applyreset.do", 2063, F2, true, CardHandlers::applyReset);
        s.route("biz05/toReworkTradePassword2.do", 2060, F1, true, CardHandlers::reworkTradePassword);
        s.route("card/v1/changeSafeCard.do", 77780, F3, true, CardHandlers::changeSafeCard);
        s.route("OP9200Service.do", 6020, F1, true, CardHandlers::limits);
        s.route("CNT90038Service.do", 4080, F1, true, CardHandlers::limits);
    }

    static JSONObject ownCard(Req r, String... names) {
        return r.data().findCard(r.customer(), r.acct(names));
    }

    /** 77782: the customer's cards, encrypted under the session key (GlobalStore "key"). */
    static Reply cardList(Req r) throws Exception {
        JSONArray cards = r.data().cardList(r.customer());
        JSONObject payload = new JSONObject().put("listNum", cards.length()).put("cardList", cards);
        return Reply.ok(F2).data(payload, r.replyKey()).put("listNum", cards.length());
    }

    static Reply balance(Req r) throws Exception {
        int fam = r.code == 5005 ? F1 : F2;
        JSONObject card = ownCard(r, "accNo", "cardNo", "primary_acct_num", "card");
        if (card == null) {
            return Reply.fail(fam, "卡号" + r.s("accNo", "cardNo") + "不存在");
        }
        String bal = r.data().balance(card).toPlainString();
        Reply reply = Reply.ok(fam).put("AVAIL_BAL", bal).put("avail_bal", bal).put("cardNo", card.optString("cardNo"));
        if (fam == F2) {
            reply.data(new JSONObject().put("AVAIL_BAL", bal).put("avail_bal", bal).put("onlnbl", bal), r.replyKey());
        }
        return reply;
    }

    /** 77781: the fund share held against the safe card and a safe-card change still under review ("9999"). */
    static Reply safeCardBalance(Req r) throws Exception {
        JSONObject card = ownCard(r, "cardNo");
        if (card == null) {
            return Reply.fail(F3, "卡号" + r.s("cardNo") + "不存在");
        }
        JSONObject apply = r.customer().optJSONObject("safeCardApply");
        return Reply.ok(F3).put("avail_bal", WealthHandlers.fundBalance(r).toPlainString())
                .put("APPLY_STATUS", apply == null ? "0000" : apply.optString("status"));
    }

    /** 93011: the devices signed for transfers; with operationType "03" also the other devices the customer logged in with (OP01, not signed). */
    static Reply boundDevices(Req r) throws Exception {
        JSONObject cust = r.customer();
        JSONArray list = new JSONArray();
        JSONArray signed = r.data().arr(cust, "signedDevices");
        JSONArray devices = new JSONArray(signed.toString());
        JSONArray logins = "03".equals(r.s("operationType")) ? r.data().arr(cust, "loginDevices") : new JSONArray();
        for (int i = 0; i < logins.length(); i++) {
            if (BankData.find(signed, "PhoneUniqueKey", logins.optJSONObject(i).optString("PhoneUniqueKey")) == null) {
                devices.put(logins.opt(i));
            }
        }
        for (int i = 0; i < devices.length(); i++) {
            JSONObject d = new JSONObject(devices.optJSONObject(i).toString());
            d.put("MobileNo", cust.optString("mobileNo")).put("DeviceNo", d.optString("Imei"))  // the device id the app compares with its own
                    .put("OperationType", i < signed.length() ? cust.optString("signStatus") : "OP01")
                    .put("CustPerLimit", d.optString("CustPerLimit", cust.optString("perLimit"))).put("CustDailyLimit", d.optString("CustDailyLimit", cust.optString("dailyLimit")));
            list.put(d);
        }
        return Reply.ok(F1).put("List", list).put("SignStatus", cust.optString("signStatus"));
    }

    /** 888870/999984: one card's account record (CardInfo keys), "data" encrypted under the session key. */
    static Reply cardInfos(Req r) throws Exception {
        JSONObject cust = r.customer();
        JSONObject card = ownCard(r, "acctno", "cardNo");
        if (card == null) {
            card = newCard(r, r.acct("acctno", "cardNo"));
        }
        if (card == null) {
            card = r.data().cardOfType(cust, "BCSEBANK");
        }
        if (card == null) {
            return Reply.fail(r.code == 999984 ? F1 : F2, "账户不存在");
        }
        String bal = r.data().balance(card).toPlainString();
        JSONObject info = new JSONObject().put("acctna", cust.optString("custName")).put("onlnbl", bal).put("lastbl", bal)
                .put("acctbr", r.data().root.optString("bankName")).put("sleptg", "0").put("acctno", card.optString("cardNo"))
                .put("acctst", card.optString("acctst", card.optString("state"))).put("dcmtst", card.optString("dcmtst", card.optString("state"))).put("dcmtno", card.optString("cardNo")).put("dcmttp", r.s("dcmttp", "799"))
                .put("crcycd", r.s("crcycd", "01")).put("idtfno", cust.optString("idNo")).put("idtftp", cust.optString("idType"))
                .put("pwerct", card.optString("pinErrors", "0")).put("opacdt", card.optString("openDate", "20200101"));
        Reply reply = r.code == 999984 ? Reply.ok(F1).putAll(info) : Reply.ok(F2);
        return reply.data(info, r.replyKey());
    }

    /** A card the bank has issued to the customer and that is not yet activated ("newCards" in the data). */
    static JSONObject newCard(Req r, String no) {
        return BankData.find(r.data().arr(r.customer(), "newCards"), "cardNo", no);
    }

    /** 888862 (EmptyResponse, BaseResponse2) and 999981 (CardListResponse3, BaseResponse: the cards in CARDIDList); 999981 activates a new card with the trade password it sets. */
    static Reply activateEaccount(Req r) throws Exception {
        int fam = r.code == 999981 ? F1 : F2;
        JSONObject card = ownCard(r, "cardNo");
        JSONObject fresh = card == null && r.code == 999981 ? newCard(r, r.acct("cardNo")) : null;
        if (fresh != null) {
            String pin = LoginHandlers.openAny(r, r.s("tradPwd"));
            if (pin == null || !pin.matches("\\d{6}")) {
                return Reply.fail(fam, "交易密码须为6位数字");
            }
            JSONArray issued = r.data().arr(r.customer(), "newCards");
            for (int i = 0; i < issued.length(); i++) {
                if (issued.opt(i) == fresh) {
                    issued.remove(i);
                }
            }
            r.data().cards(r.customer()).put(fresh.put("state", "0").put("tradePassword", pin));
            return Reply.ok(fam).put("cardNo", fresh.optString("cardNo")).put("state", "0").put("CARDIDList", r.data().cardList(r.customer()));
        }
        if (card == null) {
            card = r.data().cardOfType(r.customer(), "BCSEBANK");
        }
        if (card == null) {
            return Reply.fail(fam, "没有可激活的电子账户");
        }
        if (!r.s("idNumber").isEmpty() && !r.s("idNumber").equalsIgnoreCase(r.customer().optString("idNo"))) {
            return Reply.fail(fam, "证件号码不正确");
        }
        Reply bad = LoginHandlers.checkPin(r, fam, card);
        if (r.code == 999981 && bad != null) {
            return bad;
        }
        card.put("state", "0");
        return Reply.ok(fam).put("cardNo", card.optString("cardNo")).put("state", "0").put("CARDIDList", r.data().cardList(r.customer()));
    }

    static Reply verifyPin(Req r) throws Exception {
        JSONObject cust = r.customer();
        JSONObject card = cust == null ? r.data().findCard(r.acct("cardNo", "acctNo")) : ownCard(r, "cardNo", "acctNo");
        if (cust == null && card != null) {
            cust = r.data().ownerOf(card);
        }
        String plain = LoginHandlers.tradePassword(cust, card);
        if (plain == null) {
            return Reply.fail(F2, "卡号不存在");
        }
        String sent = r.s("pin", "PIN", "Pwd");
        String aes = r.s("AESpin", "aesPin");
        if (!LoginHandlers.passwordMatches(r, sent, plain) && !LoginHandlers.passwordMatches(r, aes, plain)) {
            return Reply.fail(F2, "交易密码错误");
        }
        return Reply.ok(F2).put("st", "0").put("retmsg", "密码校验通过").put("mobileNo", cust.optString("mobileNo"));
    }

    /** 999960: the trade-password reset application (2063): none "9", under review "0", approved "1", rejected "2" with the reason. */
    static Reply queryQp(Req r) throws Exception {
        JSONObject apply = r.customer().optJSONObject("tradePwdResetApply");
        String st = apply == null ? "9" : apply.optString("status");
        return Reply.ok(F2).put("st", st).put("retmsg", apply == null ? "" : apply.optString("reason"));
    }

    /** 888884 and 93010 (both TransferResponse, BaseResponse2): debits one card, credits the other if it is one of ours. */
    static Reply transfer(Req r) throws Exception {
        int fam = F2;
        JSONObject cust = r.customer();
        JSONObject from = ownCard(r, "fromAcc", "trans_src_acct_id", "outcard", "payCardNo");
        String toNo = r.acct("toAcc", "trans_dest_acct_id", "incard", "receiverCardNo");
        if (from == null) {
            return Reply.fail(fam, "转出卡号" + r.s("fromAcc", "trans_src_acct_id") + "不存在");
        }
        if (toNo.isEmpty() || toNo.equals(from.optString("cardNo"))) {
            return Reply.fail(fam, "转入卡号不正确");
        }
        BigDecimal amt = BankData.amount(r.s("amt", "amt_trans", "transMoney"));
        if (amt == null || amt.signum() <= 0) {
            return Reply.fail(fam, "转账金额不正确");
        }
        Reply bad = LoginHandlers.checkPin(r, fam, from);
        if (bad != null) {
            return bad;
        }
        BigDecimal per = BankData.amount(cust.optString("perLimit", "999999999"));
        if (per != null && amt.compareTo(per) > 0) {
            return Reply.fail(fam, "转账金额超过单笔限额" + per.toPlainString() + "元");
        }
        if (amt.compareTo(r.data().balance(from)) > 0) {
            return Reply.fail(fam, "余额不足，可用余额" + r.data().balance(from).toPlainString() + "元");
        }
        String recv = r.s("recvName", "receiver_name", "receiverName");
        r.data().setBalance(from, r.data().balance(from).subtract(amt));
        JSONObject t = r.data().addTransaction(cust, from, amt.negate(), "转账", "转账至" + BankData.mask(toNo), recv).put("counterCard", toNo);
        if ("LCK".equals(from.optString("cardType"))) {
            WealthHandlers.addFund(r, amt.negate(), from);  // 93010 FRB_OUT: the finance card's balance is its fund shares
        }
        JSONObject to = r.data().findCard(toNo);
        if (to != null) {
            JSONObject owner = r.data().ownerOf(to);
            r.data().setBalance(to, r.data().balance(to).add(amt));
            if ("LCK".equals(to.optString("cardType")) && owner == cust) {
                WealthHandlers.addFund(r, amt, to);  // 93010 FRB_IN
            }
            r.data().addTransaction(owner, to, amt, "转账", "来自" + BankData.mask(from.optString("cardNo")), cust.optString("custName"))
                    .put("counterCard", from.optString("cardNo"));
        }
        JSONObject receipt = new JSONObject().put("serialNo", t.optString("serial")).put("AVAIL_BAL", r.data().balance(from).toPlainString())
                .put("amt", amt.toPlainString()).put("toAcc", toNo).put("recvName", recv);
        // TransferResponse decrypts "data" (under the session key) before it reads anything.
        return Reply.ok(fam).putAll(receipt).data(receipt, r.replyKey());
    }

    static Reply transferJudge(Req r) throws Exception {
        JSONObject from = ownCard(r, "fromAcc", "outputCard");
        BigDecimal amt = BankData.amount(r.s("amt"));
        if (from == null) {
            return Reply.fail(F2, "转出卡号不存在");
        }
        if (amt != null && amt.compareTo(r.data().balance(from)) > 0) {
            return Reply.fail(F2, "余额不足");
        }
        return Reply.ok(F2);
    }

    /** A transaction as TransactionRecord3 reads it (4030); BILL_AMT in whole fen, as TradeAdapter shows it. */
    static JSONObject record3(JSONObject t) throws Exception {
        BigDecimal a = BankData.amount(t.optString("amount"));
        return new JSONObject().put("HS_INPD", t.optString("date")).put("HS_VALD", t.optString("date")).put("HS_INPT", t.optString("time"))
                .put("HS_TRNN", t.optString("serial")).put("HS_RELD", t.optString("date")).put("BILL_AMT", WealthHandlers.fen(a.abs()))
                .put("BILL_AMS", a.signum() < 0 ? "-" : "+").put("CRFLAG", a.signum() < 0 ? "D" : "C").put("CTFLAG", "0")
                .put("DESLINE1", t.optString("note")).put("NOTE", t.optString("counterpart")).put("TRANTYPE", t.optString("type"))
                .put("CURR_BAL", t.optString("balance")).put("TRN_CARD", t.optString("cardNo")).put("CUR_NUM", "156");
    }

    static Reply accountRecords(Req r) throws Exception {
        JSONObject cust = r.customer();
        String cardNo = r.acct("accNo", "cardNo", "CARDNBR");
        JSONObject card = r.data().findCard(cust, cardNo);
        if (!cardNo.isEmpty() && card == null) {
            return Reply.fail(F1, "卡号" + cardNo + "不存在");
        }
        JSONArray tx = r.data().transactions(cust, cardNo, r.s("STARTDATE", "startDate"), r.s("ENDDATE", "endDate"));
        JSONArray list = new JSONArray();
        for (int i = 0; i < tx.length(); i++) {
            list.put(record3(tx.optJSONObject(i)));
        }
        return Reply.ok(F1).put("List", list).put("CARDNBR", cardNo).put("NAME", cust.optString("custName"))
                .put("AVAIL_BAL", card == null ? "" : r.data().balance(card).toPlainString()).put("RTN_IND", "0")
                .put("STARTDATE", r.s("STARTDATE")).put("CURRNO", "156").put("SEQNO", r.data().nextSerial("S"));
    }

    /** 5020: a page of a card's transactions (TransactionRecord2 keys), encrypted under the session key. */
    static Reply serviceRecords(Req r) throws Exception {
        JSONObject cust = r.customer();
        JSONObject card = ownCard(r, "cardNo");
        if (card == null) {
            return Reply.fail(F2, "卡号" + r.s("cardNo") + "不存在");
        }
        JSONArray tx = r.data().transactions(cust, card.optString("cardNo"), r.s("startDate"), r.s("endDate"));
        int size = r.i("rcrdnm", 10);
        JSONArray page = Reply.slice(tx, Math.max(r.i("startIndex", 0), 0), size); // the app counts from 0 (page * 10)
        JSONArray list = new JSONArray();
        for (int i = 0; i < page.length(); i++) {
            JSONObject t = page.optJSONObject(i);
            BigDecimal a = BankData.amount(t.optString("amount"));
            list.put(new JSONObject().put("trandt", t.optString("date")).put("transq", t.optString("serial")).put("tranam", a.abs().toPlainString())
                    .put("amntcd", a.signum() < 0 ? "2" : "1").put("smrycd", t.optString("type")).put("trantp", t.optString("type"))
                    .put("tranbl", t.optString("balance")).put("tranbr", r.data().root.optString("bankName")).put("tranus", t.optString("counterpart"))
                    .put("smcode", t.optString("note")));
        }
        JSONObject payload = new JSONObject().put("totlnm", String.valueOf(tx.length())).put("rtrdnm", String.valueOf(list.length()))
                .put("AVAIL_BAL", r.data().balance(card).toPlainString()).put("List", list);
        return Reply.ok(F2).data(payload, r.replyKey());
    }

    static Reply cardBin(Req r) throws Exception {
        String cardNo = r.acct("cardNo");
        JSONObject bank = r.data().bankByCardNo(cardNo);
        if (bank == null) {
            return Reply.fail(F2, "无法识别卡号" + cardNo + "所属银行");
        }
        boolean ours = bank.optString("bankNo").equals(r.data().root.optString("bankNo"));
        JSONObject payload = new JSONObject().put("StandardParty", bank.optString("bankNo")).put("StandardPartyName", bank.optString("bankName"))
                .put("CardType", "0").put("CardName", bank.optString("shortName")).put("BankType", ours ? "0" : "1")
                .put("CNAPSBank", bank.optString("bankNo")).put("IBPSBank", bank.optString("bankNo")).put("CardLen", bank.optString("cardLen", "16")); // the bank's card length: the app asks at 10 digits
        return Reply.ok(F2).data(payload, r.replyKey());
    }

    static Reply selectRouter(Req r) throws Exception {
        JSONObject from = ownCard(r, "payAcNo");
        BigDecimal amt = BankData.amount(r.s("amount"));
        if (from == null) {
            return Reply.fail(F2, "付款卡号不存在");
        }
        if (amt != null && amt.compareTo(r.data().balance(from)) > 0) {
            return Reply.fail(F2, "余额不足");
        }
        JSONObject bank = r.data().bankByCardNo(r.acct("acNo"));
        if (bank == null) {
            bank = r.data().bankByNo(r.s("standardPaty"));
        }
        boolean ours = bank != null && bank.optString("bankNo").equals(r.data().root.optString("bankNo"));
        // Own bank: inner transfer. Other banks: the real-time system up to the large-value line,
        // above it the large-value system, which needs the payee's branch (showAccount "1111").
        BigDecimal line = BankData.amount(r.data().root.optString("largeValueLine", "50000"));
        boolean large = !ours && amt != null && line != null && amt.compareTo(line) > 0;
        String id = ours ? "INNER" : large ? "HVPS" : "IBPS";
        JSONObject payload = new JSONObject().put("routeId", id).put("routeName", ours ? "行内转账" : large ? "大额支付" : "超级网银")
                .put("routeDescription", ours ? "实时到账" : large ? "需选择收款行网点" : "预计5分钟内到账").put("showAccount", large ? "1111" : "0000");
        return Reply.ok(F2).data(payload, r.replyKey());
    }

    /** 90442/90444 (CardListResponse): the banks and their card BINs (BankCard.fromBankJson), none when the app's version is current. */
    static Reply bankList(Req r) throws Exception {
        JSONArray banks = r.data().banks();
        String version = String.valueOf(banks.toString().hashCode() & 0x7fffffff);
        JSONArray list = new JSONArray();
        for (int i = 0; i < banks.length() && !version.equals(r.s("currentVer")); i++) {
            JSONObject b = banks.optJSONObject(i);
            list.put(new JSONObject().put("bankNo", b.optString("bankNo")).put("bankName", b.optString("bankName")).put("shortName", b.optString("shortName"))
                    .put("binNo", b.optString("binNo")).put("unionNo", b.optString("bankNo")).put("bankKey", b.optString("bankKey", b.optString("shortName")))
                    .put("regionCode", b.optString("regionCode")).put("orderKey", String.valueOf(i + 1)));
        }
        return Reply.ok(F2).put("version", version).put("List", list);
    }

    /** 74189: the branches (net points) of bank_code in city_code whose name holds search_name. */
    static Reply branches(Req r) throws Exception {
        JSONObject bank = r.data().bankByNo(r.s("bank_code"));
        if (bank == null) {
            return Reply.fail(F2, "开户行" + r.s("bank_code") + "不存在");
        }
        JSONArray all = r.data().arr(bank, "branches");
        JSONArray list = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject b = all.optJSONObject(i);
            if (!r.s("city_code").isEmpty() && !r.s("city_code").equals(b.optString("city")) || !b.optString("name").contains(r.s("search_name"))) {
                continue;
            }
            list.put(new JSONObject().put("bank_code", b.optString("code")).put("bank_name", b.optString("name")));
        }
        return Reply.ok(F2).put("List", list);
    }

    /** 93021: the saved payees (CardApplyInfo), "data" encrypted under the session key. */
    static Reply contacts(Req r) throws Exception {
        JSONArray contacts = r.data().arr(r.customer(), "contacts");
        JSONArray list = new JSONArray();
        for (int i = 0; i < contacts.length(); i++) {
            JSONObject c = contacts.optJSONObject(i);
            list.put(new JSONObject().put("id", c.optString("id")).put("cardNo", c.optString("cardNo")).put("cardNoTM", BankData.mask(c.optString("cardNo")))
                    .put("receiverName", c.optString("receiverName")).put("cdtBranchId", c.optString("cdtBranchId"))
                    .put("cdtBranchName", c.optString("cdtBranchName")).put("insertTime", c.optString("insertTime")));
        }
        return Reply.ok(F2).data(new JSONObject().put("List", list), r.replyKey());
    }

    static Reply addContact(Req r) throws Exception {
        JSONArray contacts = r.data().arr(r.customer(), "contacts");
        String cardNo = r.acct("cardNo");
        if (cardNo.isEmpty() || r.s("receiverName").isEmpty()) {
            return Reply.fail(F2, "收款人信息不完整");
        }
        JSONObject c = new JSONObject().put("id", String.valueOf(contacts.length() + 1 + System.nanoTime() % 1000)).put("cardNo", cardNo)
                .put("receiverName", r.s("receiverName")).put("cdtBranchId", r.s("cdtBranchId")).put("cdtBranchName", r.s("cdtBranchName"))
                .put("insertTime", BankData.today() + BankData.now());
        contacts.put(c);
        return Reply.ok(F2).put("id", c.optString("id"));
    }

    static Reply deleteContact(Req r) throws Exception {
        JSONArray contacts = r.data().arr(r.customer(), "contacts");
        JSONArray keep = new JSONArray();
        boolean found = false;
        for (int i = 0; i < contacts.length(); i++) {
            JSONObject c = contacts.optJSONObject(i);
            if (c.optString("id").equals(r.s("id")) || c.optString("cardNo").equals(r.acct("cardNo"))) {
                found = true;
            } else {
                keep.put(c);
            }
        }
        if (!found) {
            return Reply.fail(F2, "常用收款人不存在");
        }
        r.customer().put("contacts", keep);
        return Reply.ok(F2);
    }

    static Reply reservedPhone(Req r) throws Exception {
        JSONObject card = ownCard(r, "cardNo", "primary_acct_num", "trans_src_acct_id");
        if (card == null) {
            return Reply.fail(F2, "卡号不存在");
        }
        String mobile = card.optString("mobileNo", r.customer().optString("mobileNo"));
        String code = LoginHandlers.issueSms(r, mobile);
        JSONObject payload = new JSONObject().put("mobileNo", mobile).put("SMSNO", code);
        return Reply.ok(F2).data(payload, r.replyKey()).put("mobileNo", mobile).put("SMSNO", code);
    }

    /** 999980 (MobileInfoResponse, BaseResponse: mobitl in Base64) and 999963 (MobileNoResponse2, BaseResponse3): a card's reserved mobile. */
    static Reply coreMobile(Req r) throws Exception {
        int fam = r.code == 999963 ? F3 : F1;
        JSONObject card = ownCard(r, "primary_acct_num", "trans_src_acct_id", "cardNo");
        if (card == null) {
            card = newCard(r, r.acct("primary_acct_num", "trans_src_acct_id", "cardNo"));
        }
        if (card == null) {
            return Reply.fail(fam, "卡号不存在");
        }
        String mobile = card.optString("mobileNo", r.customer().optString("mobileNo"));
        if (fam == F3) {
            Reply bad = LoginHandlers.checkPin(r, F3, card);
            return bad != null ? bad : Reply.ok(F3).put("MobileNo", mobile);
        }
        return Reply.ok(F1).put("mobitl", java.util.Base64.getEncoder().encodeToString(mobile.getBytes("UTF-8")))
                .put("dcmtst", card.optString("state")).put("acctst", card.optString("state"));
    }

    static Reply removeCard(Req r) throws Exception {
        JSONObject cust = r.customer();
        String no = r.acct("cardNo", "card");
        JSONArray list = r.json.optJSONArray("List");  // the screens send List [{cardNo, mediumType}]
        if (no.isEmpty() && list != null && list.length() > 0) {
            no = list.optJSONObject(0).optString("cardNo");
        }
        JSONArray cards = r.data().cards(cust);
        JSONArray keep = new JSONArray();
        boolean found = false;
        for (int i = 0; i < cards.length(); i++) {
            if (cards.optJSONObject(i).optString("cardNo").equals(no)) {
                found = true;
                if ("BCSDJ".equals(cards.optJSONObject(i).optString("cardType"))) {
                    r.data().arr(cust, "unboundCredit").put(cards.opt(i));  // a removed credit card may be bound again
                }
            } else {
                keep.put(cards.opt(i));
            }
        }
        if (!found) {
            return Reply.fail(F2, "卡号" + no + "不存在");
        }
        cust.put("cards", keep);
        return Reply.ok(F2).put("CARDIDList", r.data().cardList(cust));
    }

    static Reply addCard(Req r) throws Exception {
        JSONObject cust = r.customer();
        String no = r.acct("cardNo");
        if (!no.matches("\\d{12,19}")) {
            return Reply.fail(F2, "卡号格式不正确");
        }
        if (r.data().findCard(cust, no) != null) {
            return Reply.fail(F2, "该卡已加挂");
        }
        if (!LoginHandlers.smsMatches(r, r.s("mobileNo"), r.s("smsCode"))) {
            return Reply.fail(F2, "短信验证码错误");
        }
        JSONObject bank = r.data().bankByCardNo(no);
        JSONObject card = new JSONObject().put("cardNo", no).put("cardType", r.s("cardType").isEmpty() ? "BDK" : r.s("cardType"))
                .put("cardId", "C" + (r.data().cards(cust).length() + 1) + BankCrypto.randomDigits(3)).put("prodName", r.s("bankName", bank == null ? "" : bank.optString("bankName")))
                .put("nickName", r.s("nickName")).put("state", "0").put("mark", "0").put("balance", "0.00").put("mobileNo", r.s("mobileNo"));
        r.data().cards(cust).put(card);
        return Reply.ok(F2).data(r.data().cardJson(cust, card), r.replyKey());
    }

    static Reply assetCards(Req r) throws Exception {
        JSONObject cust = r.customer();
        JSONArray list = new JSONArray();
        JSONArray cards = r.data().cards(cust);
        for (int i = 0; i < cards.length(); i++) {
            JSONObject c = cards.optJSONObject(i);
            JSONObject o = r.data().cardJson(cust, c).put("balance", r.data().balance(c).toPlainString()).put("status", c.optString("hidden", "0").equals("1") ? "0" : "1");
            list.put(o);
        }
        JSONObject payload = new JSONObject().put("List", list).put("listNum", list.length());
        return Reply.ok(F2).data(payload, r.replyKey());
    }

    static Reply showOrHide(Req r) throws Exception {
        JSONObject card = ownCard(r, "cardNo");
        if (card == null) {
            return Reply.fail(F2, "卡号不存在");
        }
        card.put("hidden", "0".equals(r.s("status")) ? "1" : "0");
        return Reply.ok(F2).put("status", r.s("status"));
    }

    static Reply assetDetail(Req r) throws Exception {
        JSONObject cust = r.customer();
        BigDecimal total = BigDecimal.ZERO;
        JSONArray cards = r.data().cards(cust);
        JSONArray list = new JSONArray();
        for (int i = 0; i < cards.length(); i++) {
            JSONObject c = cards.optJSONObject(i);
            if (c.optString("cardType").matches("BCSDJ|LCK") || "1".equals(c.optString("hidden"))) {  // the fund counts below; hidden in the asset view (899992)
                continue;
            }
            total = total.add(r.data().balance(c));
            // AssetListResponse: category 01 (current), the product code the list names (0100001 card, 0100003 e-account), the medium
            list.put(new JSONObject().put("relaBizNo", c.optString("cardType").equals("BCSEBANK") ? "0100003" : "0100001").put("assetCate", "01")
                    .put("assetId", c.optString("cardNo")).put("currency", "01").put("assetBal", r.data().balance(c).toPlainString()).put("mediumType", c.optString("cardType")));
        }
        JSONArray hold = r.data().arr(cust, "holdings");
        for (int i = 0; i < hold.length(); i++) {
            JSONObject h = hold.optJSONObject(i);
            BigDecimal a = BankData.amount(h.optString("amount"));
            total = total.add(a);
            boolean fund = "FUND".equals(h.optString("productId"));  // the fund is 04 / 0410101, products 03 / 0300001
            list.put(new JSONObject().put("relaBizNo", fund ? "0410101" : "0300001").put("assetCate", fund ? "04" : "03").put("assetId", h.optString("itemId"))
                    .put("currency", "01").put("assetBal", a.toPlainString()).put("mediumType", fund ? "LCK" : ""));
        }
        JSONObject payload = new JSONObject().put("totalAmt", total.toPlainString()).put("List", list);
        return Reply.ok(F2).put("data", BankCrypto.aesEncryptText(payload.toString(), r.replyKey()));
    }

    static Reply updateTradePassword(Req r) throws Exception {
        JSONObject cust = r.customer();
        JSONObject card = ownCard(r, "cardInfo", "cardNo");
        String plain = LoginHandlers.tradePassword(cust, card);
        if (!LoginHandlers.passwordMatches(r, r.s("opwd"), plain)) {
            return Reply.fail(F1, "原交易密码错误");
        }
        String npwd = LoginHandlers.openAny(r, r.s("npwd"));
        if (npwd == null || !npwd.matches("\\d{6}")) {
            return Reply.fail(F1, "新交易密码须为6位数字");
        }
        (card != null && card.has("tradePassword") ? card : cust).put("tradePassword", npwd);
        return Reply.ok(F1);
    }

    static Reply resetTradePassword(Req r) throws Exception {
        JSONObject cust = r.customer();
        if (!cust.optString("idNo").equalsIgnoreCase(r.s("idNo")) && !r.s("idNo").isEmpty()) {
            return Reply.fail(F2, "证件号码不正确");
        }
        if (r.session.verKey == null || !r.session.verKey.equals(r.s("sv"))) {
            if (!LoginHandlers.smsMatches(r, null, r.s("sv"))) {
                return Reply.fail(F2, "短信验证码错误");
            }
        }
        String npwd = LoginHandlers.openAny(r, r.s("npwd"));
        if (npwd == null || !npwd.matches("\\d{6}")) {
            return Reply.fail(F2, "新交易密码须为6位数字");
        }
        cust.put("tradePassword", npwd);
        return Reply.ok(F2);
    }

    static Reply setTradePassword(Req r) throws Exception {
        String npwd = LoginHandlers.openAny(r, r.s("pin"));
        if (npwd == null || !npwd.matches("\\d{6}")) {
            return Reply.fail(F2, "交易密码须为6位数字");
        }
        r.customer().put("tradePassword", npwd);
        JSONObject card = r.data().cardOfType(r.customer(), "BCSEBANK");
        JSONObject payload = card == null ? new JSONObject() : r.data().cardJson(r.customer(), card);
        String key = r.s("ak");
        return Reply.ok(F2).data(payload, key.isEmpty() ? r.replyKey() : key).put("ak", key).put("sesstoken", r.session.id)
                .put("autoken", BankCrypto.md5Hex(r.session.id + npwd));
    }

    /** 77779: a safe-card change with identity photos (multipart), kept for review ("9999" in 77781). */
    static Reply examSafeCard(Req r) throws Exception {
        JSONObject card = ownCard(r, "cardNo");
        if (card == null) {
            return Reply.fail(F3, "卡号" + r.s("cardNo") + "不存在");
        }
        if (r.session.verKey == null || !r.session.verKey.equals(r.s("vkey"))) {
            return Reply.fail(F3, "请先完成短信验证");
        }
        int photos = photoCount(r);
        if (photos == 0) {
            return Reply.fail(F3, "请上传证件照片");
        }
        r.customer().put("safeCardApply", new JSONObject().put("status", "9999").put("cardNo", card.optString("cardNo"))
                .put("photos", photos).put("date", BankData.today()));
        return Reply.ok(F3);
    }

    /** File parts of a multipart request (kept as "file:<length>" by BankServer.parseMultipart). */
    static int photoCount(Req r) {
        int n = 0;
        for (String v : r.form.values()) {
            if (v.startsWith("file:") && !v.equals("file:0")) {
                n++;
            }
        }
        return n;
    }

    /** 2063: a trade-password reset with identity photos (multipart), kept for review. */
    static Reply applyReset(Req r) throws Exception {
        JSONObject cust = r.customer();
        if (!cust.optString("idNo").equalsIgnoreCase(r.s("idNo")) || !cust.optString("custName").equals(r.s("custName"))) {
            return Reply.fail(F2, "证件信息与客户信息不符");
        }
        if (r.session.verKey == null || !r.session.verKey.equals(r.s("vkey"))) {
            return Reply.fail(F2, "请先完成短信验证");
        }
        if (photoCount(r) < 3) {
            return Reply.fail(F2, "请上传身份证正反面及手持身份证照片");
        }
        cust.put("tradePwdResetApply", new JSONObject().put("status", "0").put("date", BankData.today()).put("photos", photoCount(r)));
        return Reply.ok(F2);
    }

    /** 2060: a new trade password for a card, after the SMS code sent to the customer's mobile. */
    static Reply reworkTradePassword(Req r) throws Exception {
        JSONObject cust = r.customer();
        JSONObject card = ownCard(r, "CARDNBR");
        if (card == null) {
            return Reply.fail(F1, "卡号" + r.s("CARDNBR") + "不存在");
        }
        if (!cust.optString("idNo").equalsIgnoreCase(r.s("IDNO"))) {
            return Reply.fail(F1, "证件号码不正确");
        }
        if (!LoginHandlers.smsMatches(r, r.s("customerMobile"), r.s("VALICODE"))) {
            return Reply.fail(F1, "短信验证码错误");
        }
        String npwd = LoginHandlers.openAny(r, r.s("PIN"));
        if (npwd == null || !npwd.matches("\\d{6}")) {
            return Reply.fail(F1, "交易密码须为6位数字");
        }
        (card.has("tradePassword") ? card : cust).put("tradePassword", npwd);
        return Reply.ok(F1);
    }

    static Reply changeSafeCard(Req r) throws Exception {
        JSONObject cust = r.customer();
        JSONObject card = ownCard(r, "cardNo");
        if (card == null) {
            return Reply.fail(F3, "卡号不存在");
        }
        if (r.session.verKey == null || !r.session.verKey.equals(r.s("vkey"))) {
            return Reply.fail(F3, "请先完成短信验证");
        }
        JSONArray cards = r.data().cards(cust);
        for (int i = 0; i < cards.length(); i++) {
            cards.optJSONObject(i).put("AQK_status", cards.optJSONObject(i) == card ? "1" : "0");
            if (!"LCK".equals(cards.optJSONObject(i).optString("cardType"))) {
                cards.optJSONObject(i).put("mark", cards.optJSONObject(i) == card ? "1" : "0");  // the safe card the screens find by mark
            }
        }
        cust.remove("safeCardApply");
        return Reply.ok(F3).put("cardNo", card.optString("cardNo"));
    }

    static Reply limits(Req r) throws Exception {
        JSONObject cust = r.customer();
        if (r.code == 4080 && !LoginHandlers.smsMatches(r, r.s("customerMobile"), r.s("VALICODE"))) {
            return Reply.fail(F1, "短信验证码错误");
        }
        BigDecimal amt = BankData.amount(r.s("amt_trans"));
        BigDecimal per = BankData.amount(cust.optString("perLimit"));
        if (amt != null && per != null && amt.compareTo(per) > 0) {
            return Reply.fail(F1, "超过单笔限额" + per.toPlainString() + "元");
        }
        return Reply.ok(F1).put("dbxe", cust.optString("perLimit")).put("drxe", cust.optString("dailyLimit"));
    }

    // ---- requests to review, the transaction history across services, receipts ---------------

    /** 7000: requests waiting for the customer's review (RequestRecord). */
    static Reply reviews(Req r) throws Exception {
        JSONArray all = r.data().arr(r.customer(), "reviews");
        JSONArray list = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject v = all.optJSONObject(i);
            if ("0".equals(v.optString("state"))) {
                list.put(new JSONObject().put("REQ_ID", v.optString("id")).put("REQ_DT", v.optString("date")).put("REQ_CONTENT", v.optString("content")));
            }
        }
        return Reply.ok(F1).put("CtList", list);
    }

    /** 7010: agrees ("0") to or rejects ("1") a request. */
    static Reply review(Req r) throws Exception {
        JSONObject v = BankData.find(r.data().arr(r.customer(), "reviews"), "id", r.s("REQ_BIZ_ID"));
        if (v == null || !"0".equals(v.optString("state"))) {
            return Reply.fail(F1, "待审核申请" + r.s("REQ_BIZ_ID") + "不存在");
        }
        String result = r.s("REVIEW_RESULT");
        if (!result.equals("0") && !result.equals("1")) {
            return Reply.fail(F1, "审核结果不正确");
        }
        v.put("state", result.equals("0") ? "1" : "2").put("reviewDate", BankData.today());
        return Reply.ok(F1);
    }

    /** A transaction as PaymentDetailResponse reads it; AMOUNT in hundredths with its sign for the list, as text for the detail. */
    static JSONObject payment(Req r, JSONObject t, boolean cents) throws Exception {
        JSONObject cust = r.customer();
        BigDecimal a = BankData.amount(t.optString("amount"));
        String when = t.optString("date") + t.optString("time");
        String counterCard = t.optString("counterCard");
        JSONObject o = new JSONObject().put("customerName", cust.optString("custName")).put("CARDNBR", t.optString("cardNo"))
                .put("AMOUNT", cents ? a.movePointRight(2).toBigInteger().toString() : (a.signum() > 0 ? "+" : "") + a.toPlainString())
                .put("RECV_NAME", t.optString("counterpart")).put("RECV_CARDNBR", counterCard).put("TRXDATE", when)
                .put("TRX_MSG", t.optString("note")).put("ORGSEQNO", when + t.optString("serial")).put("ICOPSEQNO", t.optString("serial"))
                .put("SEQNO", t.optString("serial")).put("SERVICE_ID", BankData.serviceId(t.optString("type"))).put("transName", t.optString("type"))
                .put("transType", t.optString("type")).put("transNote", t.optString("note")).put("_item_id", t.optString("serial"))
                .put("Remark", t.optString("counterpart"))  // the bills list's second line (BillRecordAdapter2)
                .put("jyje", a.abs().toPlainString()).put("jysj", when).put("skrmc", t.optString("counterpart"))
                .put("fkzhmc", cust.optString("custName")).put("fkzhkh", b64(t.optString("cardNo")));
        if (!counterCard.isEmpty()) {
            o.put("skkh", b64(counterCard));
        }
        return o;
    }

    static String b64(String s) throws Exception {
        return java.util.Base64.getEncoder().encodeToString(s.getBytes("UTF-8"));
    }

    /** 4090: a page (NEXT_KEY = offset, PAGESIZE) of the customer's transactions between STARTDATE and ENDDATE. */
    static Reply transList(Req r) throws Exception {
        JSONArray tx = r.data().transactions(r.customer(), null, r.s("STARTDATE"), r.s("ENDDATE"));
        if (r.i("NEXT_KEY", 0) > 0 && r.i("NEXT_KEY", 0) >= tx.length()) {
            return Reply.fail(F1, "没有更多账单记录"); // past the last page: TradeQuery keeps the rows it shows
        }
        JSONArray page = Reply.slice(tx, r.i("NEXT_KEY", 0), r.i("PAGESIZE", 10));
        JSONArray list = new JSONArray();
        for (int i = 0; i < page.length(); i++) {
            list.put(payment(r, page.optJSONObject(i), true));
        }
        return Reply.ok(F1).put("List", list).put("RTN_IND", r.i("NEXT_KEY", 0) + list.length() < tx.length() ? "1" : "0");
    }

    static JSONObject findTransaction(Req r) {
        JSONArray all = r.data().arr(r.customer(), "transactions");
        for (int i = 0; i < all.length(); i++) {
            JSONObject t = all.optJSONObject(i);
            String serial = t.optString("serial");
            if (serial.equals(r.s("icopSeqNo", "SEQNO")) || !r.s("orgSeqNo").isEmpty() && r.s("orgSeqNo").endsWith(serial)) {
                return t;
            }
        }
        return null;
    }

    /** 4998: one transaction (ExtraDetailResponse reads it at the top level). */
    static Reply transDetail(Req r) throws Exception {
        JSONObject t = findTransaction(r);
        if (t == null) {
            return Reply.fail(F1, "交易记录" + r.s("icopSeqNo") + "不存在");
        }
        // yhhm (the account the bill is about, SelectDetails shows it): the payee card of a transfer, else the billed user number
        return Reply.ok(F1).putAll(payment(r, t, false)).put("yhhm", t.optString("counterCard", t.optString("counterpart")));
    }

    /** 4999: the kinds of transaction the customer has, for the list's filter. */
    static Reply transTypes(Req r) throws Exception {
        JSONArray all = r.data().arr(r.customer(), "transactions");
        JSONArray list = new JSONArray();
        java.util.Set<String> seen = new java.util.HashSet<String>();
        for (int i = 0; i < all.length(); i++) {
            String type = all.optJSONObject(i).optString("type");
            if (seen.add(type)) {
                list.put(new JSONObject().put("transName", type).put("typeId", BankData.serviceId(type)).put("SERVICE_ID", BankData.serviceId(type)));
            }
        }
        return Reply.ok(F1).put("List", list);
    }

    /** 66666: the receipt of a transfer as a PNG, from the request's fields (card numbers in Base64) and the record. */
    static Reply transReceipt(Req r) throws Exception {
        JSONObject t = findTransaction(r);
        if (t == null) {
            return Reply.fail(F2, "交易记录" + r.s("SEQNO") + "不存在");
        }
        return Reply.image("电子回单", new String[]{
                "流水号: " + t.optString("serial"),
                "交易时间: " + r.s("jysj", t.optString("date") + t.optString("time")),
                "付款人: " + r.s("fkzhmc"), "付款账号: " + BankData.mask(r.acct("fkzhkh")),
                "收款人: " + r.s("skrmc", t.optString("counterpart")), "收款账号: " + BankData.mask(r.acct("skkh")),
                "金额: " + BankData.amount(t.optString("amount")).abs().toPlainString() + " 元", "摘要: " + t.optString("note")});
    }
}
