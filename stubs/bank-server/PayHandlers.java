// Stand-in for the bank's backend: utility and phone bills, traffic fines, ETC cards and social insurance.
package bankserver;

import static bankserver.Reply.F1;
import static bankserver.Reply.F2;

import java.math.BigDecimal;

import org.json.JSONArray;
import org.json.JSONObject;

final class PayHandlers {
    private PayHandlers() {
    }

    static void register(BankServer s) {
        s.route("signal/queryPaymentSignalInfo.do", 296, F1, true, PayHandlers::paymentSignal);
        s.route("signal/getOrCancelpaymentSignal.do", 295, F1, true, PayHandlers::setPaymentSignal);
        s.route("withdraw/getTelephoneAndResidueAmts.do", 293, F1, true, PayHandlers::withdrawInfo);
        s.route("withdraw/withdrawNoCardOrder.do", 289, F1, true, PayHandlers::withdrawOrder);
        s.route("withdraw/queryWithdrawNoCard.do", 291, F1, true, PayHandlers::withdrawList);
        s.route("withdraw/cancleWithdrawNoCardOrder.do", 290, F1, true, PayHandlers::withdrawCancel);
        s.route("lifePay/v1/getLifePayCustBindList.do", 90515, F2, true, PayHandlers::bindList);
        s.route("lifePay/v1/getAreaBizCodeList.do", 90512, F2, true, PayHandlers::areaList);
        s.route("lifePay/v1/removeLifePayCustBind.do", 90516, F2, true, PayHandlers::removeBind);
        s.route("lifePay/v1/searchPayHis.do", 90502, F2, true, PayHandlers::payHistory);
        s.route("water/v1/queryWaterBill.do", 90503, F2, true, PayHandlers::queryBill);
        s.route("electric/v1/queryElectricBill.do", 90506, F2, true, PayHandlers::queryBill);
        s.route("coal/v1/getCoalFareInfo.do", 90509, F2, true, PayHandlers::queryBill);
        s.route("water/v1/generateWaterPayOrder.do", 90504, F2, true, PayHandlers::order);
        s.route("electric/v1/generateElectricPayOrder.do", 90507, F2, true, PayHandlers::order);
        s.route("coal/v1/generateCoalPayOrder.do", 90510, F2, true, PayHandlers::order);
        s.route("telephone/v1/queryTeleFareBillAndGenerateOrder.do", 90514, F2, true, PayHandlers::order);
        s.route("water/v1/payWaterBillWithOrderId.do", 90505, F2, true, PayHandlers::pay);
        s.route("electric/v1/payElectricBillWithOrderId.do", 90508, F2, true, PayHandlers::pay);
        s.route("coal/v1/payCoalBill.do", 90511, F2, true, PayHandlers::pay);
        s.route("telephoneFare/v1/payTeleFareBill.do", 90513, F1, true, PayHandlers::pay);
        s.route("traffic/queryUserBoundCarsInfo.do", 13601, F2, true, PayHandlers::boundCars);
        s.route("traffic/queryIllegalityByCarInfo.do", 13602, F2, true, PayHandlers::carFines);
        s.route("traffic/queryIllegalityByPenaltyNo.do", 13605, F2, true, PayHandlers::fineByNo);
        s.route("traffic/payTrafficPunishment.do", 13603, F2, true, PayHandlers::payFine);
        s.route("traffic/queryUserPaymentRecodes.do", 13606, F2, true, PayHandlers::finePayments);
        s.route("traffic/removeBoundCars.do", 13607, F2, true, PayHandlers::removeCar);
        s.route("traffic/removeHistoryCarInfo.do", 13611, F2, true, PayHandlers::removeCar);
        s.route("traffic/getHistoryCarInfo.do", 13609, F2, true, PayHandlers::historyCars);
        s.route("traffic/queryDriverLicenseInfo.do", 13608, F2, true, PayHandlers::license);
        s.route("traffic/userLoadAndRegister.do", 13600, F2, true, PayHandlers::license);
        s.route("etc/search/searchCardNo.do", 90447, F2, true, PayHandlers::etcCards);
        s.route("etc/search/searchCardInforByCardNo.do", 90445, F2, true, PayHandlers::etcCard);
        s.route("etc/search/searchCardDetail.do", 90448, F2, true, PayHandlers::etcRecords);
        s.route("socialins/v0/endowEnt.do", 92020, F1, true, r -> social(r, "endowEnt", F1));
        s.route("socialins/v0/endowCity.do", 92030, F2, true, r -> social(r, "endowEnt", F2));
        s.route("socialins/v0/birthIns.do", 92040, F2, true, r -> social(r, "birth", F2));
        s.route("socialins/v0/nojob.do", 92050, F2, true, r -> social(r, "nojob", F2));
        s.route("socialins/v0/jobInjury.do", 92060, F2, true, r -> social(r, "jobInjury", F2));
        s.route("socialins/v0/endowEntDetail.do", 92021, F2, true, r -> social(r, "endowEnt", F2));
        s.route("socialins/v0/endowCityDetail.do", 92031, F2, true, r -> social(r, "endowEnt", F2));
        s.route("socialins/v0/birthInsDetail.do", 92042, F2, true, r -> social(r, "birth", F2));
        s.route("socialins/v0/nojobDetail.do", 92051, F2, true, r -> social(r, "nojob", F2));
        s.route("socialins/v0/jobInjuryDetail.do", 92061, F2, true, r -> social(r, "jobInjury", F2));
    }

    static JSONArray utilities(Req r) {
        return r.data().arr(r.customer(), "utilities");
    }

    static String busyModel(Req r) {
        String p = r.path;
        return p.startsWith("water") ? "water" : p.startsWith("electric") ? "electric" : p.startsWith("coal") ? "coal" : p.startsWith("telephone") ? "phone" : r.s("busyModel");
    }

    static Reply bindList(Req r) throws Exception {
        String biz = r.s("bizType");
        JSONArray list = new JSONArray();
        JSONArray u = utilities(r);
        for (int i = 0; i < u.length(); i++) {
            JSONObject a = u.optJSONObject(i);
            if (!biz.isEmpty() && !biz.equals(a.optString("bizType"))) {
                continue;
            }
            list.put(new JSONObject().put("id", a.optString("id")).put("bizType", a.optString("bizType")).put("bizAccnt", a.optString("userNo"))
                    .put("areaCode", a.optString("areaCode")).put("areaName", a.optString("areaName")).put("addtionalAreaCode", a.optString("areaCode"))
                    .put("addtionalAreaName", a.optString("areaName")).put("bizName", a.optString("merchtName")).put("note", a.optString("merchtCode"))
                    .put("custName", a.optString("userName")).put("channelFlag", "1"));
        }
        return Reply.ok(F2).put("List", list);
    }

    static Reply areaList(Req r) throws Exception {
        String biz = r.s("bizType");
        JSONArray list = new JSONArray();
        JSONArray u = utilities(r);
        for (int i = 0; i < u.length(); i++) {
            JSONObject a = u.optJSONObject(i);
            if (!biz.isEmpty() && !biz.equals(a.optString("bizType"))) {
                continue;
            }
            list.put(new JSONObject().put("id", a.optString("id")).put("bizType", a.optString("bizType")).put("areaName", a.optString("areaName"))
                    .put("areaCode", a.optString("areaCode")).put("addtionalAreaName", a.optString("areaName")).put("addtionalAreaCode", a.optString("areaCode"))
                    .put("status", "1").put("sortKey", String.valueOf(i)).put("channelFlag", "1").put("cityName", a.optString("areaName"))
                    .put("merchtCode", a.optString("merchtCode")));
        }
        return Reply.ok(F2).put("List", list);
    }

    static Reply removeBind(Req r) throws Exception {
        JSONArray u = utilities(r);
        JSONArray keep = new JSONArray();
        boolean found = false;
        for (int i = 0; i < u.length(); i++) {
            if (u.optJSONObject(i).optString("id").equals(r.s("id"))) {
                found = true;
            } else {
                keep.put(u.opt(i));
            }
        }
        if (!found) {
            return Reply.fail(F2, "缴费户号不存在");
        }
        r.customer().put("utilities", keep);
        return Reply.ok(F2);
    }

    static JSONObject account(Req r) {
        JSONArray u = utilities(r);
        String no = r.s("userNo", "yhhm", "phoneNo", "mobileNo");
        for (int i = 0; i < u.length(); i++) {
            if (u.optJSONObject(i).optString("userNo").equals(no)) {
                return u.optJSONObject(i);
            }
        }
        return null;
    }

    static BigDecimal unpaid(JSONObject acc) {
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        JSONArray bills = acc.optJSONArray("bills");
        for (int i = 0; bills != null && i < bills.length(); i++) {
            if (!bills.optJSONObject(i).optBoolean("paid")) {
                sum = sum.add(BankData.amount(bills.optJSONObject(i).optString("amount")));
            }
        }
        return sum;
    }

    static Reply queryBill(Req r) throws Exception {
        JSONObject acc = account(r);
        if (acc == null) {
            return Reply.fail(F2, "户号" + r.s("userNo") + "不存在");
        }
        JSONArray bills = new JSONArray();
        JSONArray all = acc.optJSONArray("bills");
        for (int i = 0; i < all.length(); i++) {
            JSONObject b = all.optJSONObject(i);
            if (!b.optBoolean("paid")) {
                bills.put(new JSONObject().put("month", b.optString("month")).put("amount", b.optString("amount")));
            }
        }
        JSONObject payload = new JSONObject().put("userNo", acc.optString("userNo")).put("userName", acc.optString("userName"))
                .put("totalAmount", unpaid(acc).toPlainString()).put("transAmt", unpaid(acc).toPlainString()).put("List", bills)
                .put("relateTransKey", r.data().nextSerial("K")).put("merchtCode", acc.optString("merchtCode"));
        return Reply.ok(F2).putAll(payload).data(payload, r.replyKey());
    }

    /** Pending order for an account's unpaid bills (or the amount asked for, for phone top-up). */
    static Reply order(Req r) throws Exception {
        JSONObject acc = account(r);
        BigDecimal amt = BankData.amount(r.s("transAmt", "totalAmount", "amount"));
        if (acc == null && !busyModel(r).equals("phone")) {
            return Reply.fail(F2, "户号" + r.s("userNo") + "不存在");
        }
        if (amt == null || amt.signum() <= 0) {
            amt = acc == null ? null : unpaid(acc);
        }
        if (amt == null || amt.signum() <= 0) {
            return Reply.fail(F2, "没有待缴账单");
        }
        String id = r.data().nextSerial("O");
        JSONObject order = new JSONObject().put("orderId", id).put("amount", amt.toPlainString())
                .put("userNo", acc == null ? r.s("phoneNo", "mobileNo") : acc.optString("userNo"));
        r.session.orders.put(id, order);
        return Reply.ok(F2).put("orderId", id).put("transAmt", amt.toPlainString());
    }

    static Reply pay(Req r) throws Exception {
        int fam = r.code == 90513 ? F1 : F2;
        JSONObject order = r.session.orders.get(r.s("orderId"));
        if (order == null) {
            return Reply.fail(fam, "订单" + r.s("orderId") + "不存在");
        }
        JSONObject card = r.data().findCard(r.customer(), r.acct("cardNo"));
        if (card == null) {
            return Reply.fail(fam, "付款卡号不存在");
        }
        Reply bad = LoginHandlers.checkPin(r, fam, card);
        if (bad != null) {
            return bad;
        }
        BigDecimal amt = BankData.amount(order.optString("amount"));
        if (amt.compareTo(r.data().balance(card)) > 0) {
            return Reply.fail(fam, "余额不足");
        }
        r.data().setBalance(card, r.data().balance(card).subtract(amt));
        r.data().addTransaction(r.customer(), card, amt.negate(), "缴费", "缴费 " + order.optString("userNo"), order.optString("userNo"));
        JSONArray u = utilities(r);
        for (int i = 0; i < u.length(); i++) {
            JSONObject acc = u.optJSONObject(i);
            if (acc.optString("userNo").equals(order.optString("userNo"))) {
                JSONArray bills = acc.optJSONArray("bills");
                for (int j = 0; j < bills.length(); j++) {
                    bills.optJSONObject(j).put("paid", true);
                }
                r.data().arr(acc, "payments").put(new JSONObject().put("orderId", order.optString("orderId")).put("amount", amt.toPlainString())
                        .put("time", BankData.today() + BankData.now()).put("cardNo", card.optString("cardNo")));
            }
        }
        r.session.orders.remove(order.optString("orderId"));
        return Reply.ok(fam).put("orderId", order.optString("orderId"));
    }

    static Reply payHistory(Req r) throws Exception {
        JSONArray list = new JSONArray();
        JSONArray u = utilities(r);
        String no = r.s("yhhm");
        for (int i = 0; i < u.length(); i++) {
            JSONObject acc = u.optJSONObject(i);
            if (!no.isEmpty() && !no.equals(acc.optString("userNo"))) {
                continue;
            }
            JSONArray p = r.data().arr(acc, "payments");
            for (int j = 0; j < p.length(); j++) {
                JSONObject x = p.optJSONObject(j);
                list.put(new JSONObject().put("yhhm", acc.optString("userNo")).put("jyje", x.optString("amount")).put("transtime", x.optString("time"))
                        .put("jykh", x.optString("cardNo")).put("bizseqno", x.optString("orderId")).put("paystatus", "1")
                        .put("transcode", r.s("transcode")).put("transname", acc.optString("merchtName")).put("dqdm", acc.optString("areaCode")));
            }
        }
        JSONArray page = Reply.slice(list, Math.max(r.i("StartIndex", 1) - 1, 0), r.i("PageSize", 10));
        return Reply.ok(F2).put("List", page).put("StuCode", "0").put("RESPMSG", "共" + list.length() + "条");
    }

    // ---- traffic ------------------------------------------------------------------------------

    static JSONArray cars(Req r) {
        return r.data().arr(r.customer(), "cars");
    }

    static JSONObject fineJson(JSONObject car, JSONObject f) throws Exception {
        return new JSONObject().put("xh", f.optString("xh")).put("wfsj", f.optString("time")).put("wfdz", f.optString("place"))
                .put("wfxw", f.optString("behavior")).put("wfjfs", f.optString("score")).put("fkje", f.optString("fine")).put("znj", f.optString("overdue"))
                .put("jdsbh", f.optString("decisionNo")).put("dsr", car.optString("ownerName")).put("jszhm", car.optString("driveLicenseNo"))
                .put("fxjg", f.optString("dept")).put("fxjgmc", f.optString("dept")).put("clsj", f.optString("time")).put("cljg", f.optString("dept"))
                .put("cljgmc", f.optString("dept")).put("zt", f.optBoolean("paid") ? "1" : "0").put("ztxx", f.optBoolean("paid") ? "已缴款" : "未缴款")
                .put("zdh", f.optString("code")).put("jkshh", f.optString("decisionNo")).put("quickpayid", f.optString("xh"))
                .put("hphm", car.optString("carNo"));
    }

    static Reply boundCars(Req r) throws Exception {
        JSONArray list = new JSONArray();
        JSONArray cars = cars(r);
        for (int i = 0; i < cars.length(); i++) {
            JSONObject c = cars.optJSONObject(i);
            int n = 0;
            BigDecimal amt = BigDecimal.ZERO.setScale(2);
            int score = 0;
            JSONArray fines = c.optJSONArray("fines");
            for (int j = 0; j < fines.length(); j++) {
                if (!fines.optJSONObject(j).optBoolean("paid")) {
                    n++;
                    amt = amt.add(BankData.amount(fines.optJSONObject(j).optString("fine")));
                    score += fines.optJSONObject(j).optInt("score");
                }
            }
            list.put(new JSONObject().put("hphm", c.optString("carNo")).put("hpzl", c.optString("carNoType")).put("fdjh", c.optString("engineNo"))
                    .put("syr", c.optString("ownerName")).put("zt", "A").put("un_num", String.valueOf(n)).put("un_scoring", String.valueOf(score))
                    .put("un_amount", amt.toPlainString()).put("un_updatetime", BankData.today()));
        }
        JSONObject payload = new JSONObject().put("cljls", String.valueOf(list.length())).put("List", list);
        return Reply.ok(F2).data(payload, r.replyKey()).put("cljls", String.valueOf(list.length()));
    }

    static Reply carFines(Req r) throws Exception {
        JSONObject car = BankData.find(cars(r), "carNo", r.s("carNo"));
        if (car == null) {
            return Reply.fail(F2, "车辆" + r.s("carNo") + "未绑定");
        }
        JSONArray list = new JSONArray();
        JSONArray fines = car.optJSONArray("fines");
        for (int j = 0; j < fines.length(); j++) {
            list.put(fineJson(car, fines.optJSONObject(j)));
        }
        return Reply.ok(F2).data(new JSONObject().put("List", list), r.replyKey());
    }

    static Object[] findFine(Req r, String decisionNo) {
        JSONArray cars = cars(r);
        for (int i = 0; i < cars.length(); i++) {
            JSONObject f = BankData.find(cars.optJSONObject(i).optJSONArray("fines"), "decisionNo", decisionNo);
            if (f != null) {
                return new Object[]{cars.optJSONObject(i), f};
            }
        }
        return null;
    }

    static Reply fineByNo(Req r) throws Exception {
        Object[] cf = findFine(r, r.s("decisionNo"));
        if (cf == null) {
            return Reply.fail(F2, "决定书编号" + r.s("decisionNo") + "不存在");
        }
        JSONObject fine = fineJson((JSONObject) cf[0], (JSONObject) cf[1]);
        return Reply.ok(F2).data(fine, r.replyKey());
    }

    static Reply payFine(Req r) throws Exception {
        Object[] cf = findFine(r, r.s("decisionNo"));
        if (cf == null) {
            return Reply.fail(F2, "决定书编号" + r.s("decisionNo") + "不存在");
        }
        JSONObject fine = (JSONObject) cf[1];
        if (fine.optBoolean("paid")) {
            return Reply.fail(F2, "该罚单已缴款");
        }
        JSONObject card = r.data().findCard(r.customer(), r.acct("bankNo", "cardNo"));
        if (card == null) {
            return Reply.fail(F2, "付款卡号不存在");
        }
        Reply bad = LoginHandlers.checkPin(r, F2, card);
        if (bad != null) {
            return bad;
        }
        BigDecimal amt = BankData.amount(fine.optString("fine")).add(BankData.amount(fine.optString("overdue", "0")));
        if (amt.compareTo(r.data().balance(card)) > 0) {
            return Reply.fail(F2, "余额不足");
        }
        r.data().setBalance(card, r.data().balance(card).subtract(amt));
        r.data().addTransaction(r.customer(), card, amt.negate(), "缴费", "交通罚款 " + fine.optString("decisionNo"), fine.optString("dept"));
        fine.put("paid", true).put("paidAmount", amt.toPlainString()).put("paidDate", BankData.today()).put("paidCard", card.optString("cardNo"));
        return Reply.ok(F2).put("ACTION", "PAID");
    }

    static Reply finePayments(Req r) throws Exception {
        JSONArray list = new JSONArray();
        JSONArray cars = cars(r);
        for (int i = 0; i < cars.length(); i++) {
            JSONObject c = cars.optJSONObject(i);
            JSONArray fines = c.optJSONArray("fines");
            for (int j = 0; j < fines.length(); j++) {
                JSONObject f = fines.optJSONObject(j);
                if (f.optBoolean("paid")) {
                    list.put(new JSONObject().put("cfjdsh", f.optString("decisionNo")).put("kprq", f.optString("time")).put("yjfkje", f.optString("fine"))
                            .put("yjzjfk", f.optString("overdue")).put("yjzje", f.optString("paidAmount")).put("dwmc", f.optString("dept"))
                            .put("jszhm", c.optString("driveLicenseNo")).put("jsyxm", c.optString("ownerName")).put("cphm", c.optString("carNo"))
                            .put("Trandt", f.optString("paidDate")).put("Reptam", f.optString("paidAmount")).put("Acctno", f.optString("paidCard"))
                            .put("Pystat", "1"));
                }
            }
        }
        JSONArray page = Reply.slice(list, Math.max(r.i("StartIndex", 1) - 1, 0), r.i("PageSize", 10));
        return Reply.ok(F2).data(new JSONObject().put("List", page).put("RTN_IND", page.length() < list.length() ? "1" : "0"), r.replyKey());
    }

    static Reply removeCar(Req r) throws Exception {
        JSONArray cars = cars(r);
        JSONArray keep = new JSONArray();
        boolean found = false;
        for (int i = 0; i < cars.length(); i++) {
            if (cars.optJSONObject(i).optString("carNo").equals(r.s("carNo"))) {
                found = true;
            } else {
                keep.put(cars.opt(i));
            }
        }
        if (!found) {
            return Reply.fail(F2, "车辆" + r.s("carNo") + "未绑定");
        }
        r.customer().put("cars", keep);
        return Reply.ok(F2);
    }

    static Reply historyCars(Req r) throws Exception {
        JSONArray list = new JSONArray();
        JSONArray cars = cars(r);
        for (int i = 0; i < cars.length(); i++) {
            JSONObject c = cars.optJSONObject(i);
            list.put(new JSONObject().put("id", String.valueOf(i + 1)).put("custId", r.customer().optString("custNo")).put("custName", c.optString("ownerName"))
                    .put("carNo", c.optString("carNo")).put("carNoType", c.optString("carNoType")).put("engineNo", c.optString("engineNo"))
                    .put("tpstype", "1").put("carStatus", "A").put("insertTime", BankData.today()));
        }
        return Reply.ok(F2).data(new JSONObject().put("List", list), r.replyKey());
    }

    static Reply license(Req r) throws Exception {
        String no = r.s("driveLicenseNo");
        JSONObject car = BankData.find(cars(r), "driveLicenseNo", no);
        if (car == null) {
            return Reply.fail(F2, "驾驶证号" + no + "不存在");
        }
        int score = 0;
        JSONArray fines = car.optJSONArray("fines");
        for (int j = 0; j < fines.length(); j++) {
            score += fines.optJSONObject(j).optInt("score");
        }
        JSONObject payload = new JSONObject().put("xm", car.optString("ownerName")).put("zjcx", "C1").put("jszhm", no).put("ljjf", String.valueOf(score))
                .put("fzjg", "湘A").put("yxqs", "20200101").put("yxqz", "20260101").put("qfrq", "20250101").put("zt", "A").put("yzc", "0");
        return Reply.ok(F2).data(payload, r.replyKey());
    }

    // ---- ETC ----------------------------------------------------------------------------------

    static Reply etcCards(Req r) throws Exception {
        JSONArray list = new JSONArray();
        JSONArray etc = r.data().arr(r.customer(), "etcCards");
        for (int i = 0; i < etc.length(); i++) {
            JSONObject e = etc.optJSONObject(i);
            list.put(new JSONObject().put("xtkh", e.optString("cardNo")).put("cph", e.optString("carNo")).put("xm", e.optString("owner"))
                    .put("zhye", e.optString("balance")).put("kplx", "储值卡"));
        }
        return Reply.ok(F2).put("List", list).put("myjls", String.valueOf(list.length()));
    }

    static Reply etcCard(Req r) throws Exception {
        JSONObject e = BankData.find(r.data().arr(r.customer(), "etcCards"), "cardNo", r.s("xtkh"));
        if (e == null) {
            return Reply.fail(F2, "ETC卡号" + r.s("xtkh") + "不存在");
        }
        JSONObject cust = r.customer();
        return Reply.ok(F2).put("xtkh", e.optString("cardNo")).put("zjlx", cust.optString("idType")).put("zjhm", cust.optString("idNo"))
                .put("xm", e.optString("owner")).put("sjhm", cust.optString("mobileNo")).put("zhye", e.optString("balance")).put("cph", e.optString("carNo"))
                .put("kplx", "储值卡").put("qysj", e.optString("openDate")).put("bdzt", e.optString("state"));
    }

    static Reply etcRecords(Req r) throws Exception {
        JSONObject e = BankData.find(r.data().arr(r.customer(), "etcCards"), "cardNo", r.s("xtkh"));
        if (e == null) {
            return Reply.fail(F2, "ETC卡号" + r.s("xtkh") + "不存在");
        }
        JSONArray list = new JSONArray();
        JSONArray rec = e.optJSONArray("records");
        for (int i = 0; i < rec.length(); i++) {
            JSONObject x = rec.optJSONObject(i);
            String d = x.optString("date");
            if (!r.s("qsrq").isEmpty() && d.compareTo(r.s("qsrq").replace("-", "")) < 0 || !r.s("jsrq").isEmpty() && d.compareTo(r.s("jsrq").replace("-", "")) > 0) {
                continue;
            }
            list.put(new JSONObject().put("jysj", d + x.optString("time")).put("jylx", x.optString("type")).put("jyje", x.optString("amount"))
                    .put("jydd", x.optString("station")));
        }
        return Reply.ok(F2).put("List", Reply.page(list, r.i("PageNo", 1), r.i("NoPerPage", 10))).put("total", String.valueOf(list.length()));
    }

    // ---- social insurance -------------------------------------------------------------------

    static Reply social(Req r, String type, int fam) throws Exception {
        JSONObject cust = r.customer();
        JSONObject soc = cust.optJSONObject("social");
        if (soc == null) {
            return Reply.fail(fam, "未查询到参保信息");
        }
        JSONArray list = new JSONArray();
        JSONArray rec = soc.optJSONArray("records");
        String from = r.s("startdate").replace("-", "");
        String to = r.s("enddate").replace("-", "");
        for (int i = 0; i < rec.length(); i++) {
            JSONObject x = rec.optJSONObject(i);
            String m = x.optString("month");
            if (!type.equals(x.optString("type")) || from.length() >= 6 && m.compareTo(from.substring(0, 6)) < 0 || to.length() >= 6 && m.compareTo(to.substring(0, 6)) > 0) {
                continue;
            }
            list.put(new JSONObject().put("month", m).put("PayMonth", m).put("base", x.optString("base")).put("PaySala", x.optString("base"))
                    .put("personal", x.optString("personal")).put("unit", x.optString("unit")).put("PayFee", x.optString("personal")));
        }
        return Reply.ok(fam).put("list", list).put("Name", cust.optString("custName")).put("BusName", soc.optString("unit")).put("IdNo", cust.optString("idNo"))
                .put("Gender", cust.optString("gender")).put("PayStatu", soc.optString("status")).put("PaySala", soc.optString("payBase"))
                .put("HumSala", soc.optString("payBase")).put("FirstInDate", soc.optString("joinDate")).put("JoinTime", soc.optString("joinDate"))
                .put("FistJoinTime", soc.optString("joinDate")).put("CurJoinTime", soc.optString("joinDate")).put("InsuStatue", soc.optString("status"))
                .put("Zone", "长沙市").put("ExpBase", soc.optString("payBase")).put("CurMonNu", String.valueOf(list.length())).put("EnjoyStat", "0")
                .put("RegProp", "城镇职工").put("HumType", "在职").put("BirthDate", cust.optString("idNo").length() >= 14 ? cust.optString("idNo").substring(6, 14) : "")
                .put("Rate", "8%").put("SMSNO", soc.optString("personNo"));
    }

    // ---- card-less payment and withdrawal ---------------------------------------------------

    static JSONObject signalCard(Req r) {
        return r.data().findCard(r.customer(), r.acct("jyzh", "certificateNo", "primary_acct_num", "accNo"));
    }

    static Reply paymentSignal(Req r) throws Exception {
        JSONObject card = signalCard(r);
        if (card == null) {
            return Reply.fail(F1, "卡号不存在");
        }
        JSONObject sig = card.optJSONObject("paymentSignal");
        boolean on = sig != null && sig.optBoolean("on");
        return Reply.ok(F1).put("qyzh", card.optString("cardNo")).put("qyzt", on ? "Y" : "N").put("qysxrq", on ? sig.optString("date") : "")
                .put("qydbxe", on ? sig.optString("single") : "").put("qydrxe", on ? sig.optString("daily") : "").put("qydjrq", on ? sig.optString("date") : "");
    }

    static Reply setPaymentSignal(Req r) throws Exception {
        JSONObject card = signalCard(r);
        if (card == null) {
            return Reply.fail(F1, "卡号不存在");
        }
        Reply bad = LoginHandlers.checkPin(r, F1, card);
        if (bad != null) {
            return bad;
        }
        boolean cancel = "2".equals(r.s("signType")) || "cancel".equalsIgnoreCase(r.s("signType"));
        JSONObject sig = new JSONObject().put("on", !cancel).put("date", BankData.today())
                .put("single", r.s("limitSignalAmt")).put("daily", r.s("limitDayAmt"));
        card.put("paymentSignal", sig);
        return Reply.ok(F1).put("dbxe", sig.optString("single")).put("drxe", sig.optString("daily"));
    }

    static Reply withdrawInfo(Req r) throws Exception {
        JSONObject card = signalCard(r);
        if (card == null) {
            return Reply.fail(F1, "卡号不存在");
        }
        return Reply.ok(F1).put("mobitl", r.customer().optString("mobileNo")).put("dcmtst", card.optString("state"))
                .put("acctst", card.optString("state")).put("residue_Amt", r.data().balance(card).toPlainString());
    }

    static Reply withdrawOrder(Req r) throws Exception {
        JSONObject card = signalCard(r);
        BigDecimal amt = BankData.amount(r.s("amt_trans"));
        if (card == null) {
            return Reply.fail(F1, "卡号不存在");
        }
        if (amt == null || amt.signum() <= 0 || amt.compareTo(r.data().balance(card)) > 0) {
            return Reply.fail(F1, "取现金额超过可用余额");
        }
        String id = r.data().nextSerial("W");
        r.data().arr(r.customer(), "withdrawals").put(new JSONObject().put("orderID", id).put("phone_num", r.s("phone_num"))
                .put("primary_acct_num", card.optString("cardNo")).put("amt_trans", amt.toPlainString()).put("state", "0")
                .put("code", LoginHandlers.issueSms(r, r.s("phone_num"))));
        return Reply.ok(F1).put("orderID", id).put("phone_num", r.s("phone_num")).put("primary_acct_num", card.optString("cardNo"))
                .put("amt_trans", amt.toPlainString()).put("SMSNO", r.session.smsCodes.get(r.s("phone_num")));
    }

    static Reply withdrawList(Req r) throws Exception {
        return Reply.ok(F1).put("List", r.data().arr(r.customer(), "withdrawals"));
    }

    static Reply withdrawCancel(Req r) throws Exception {
        JSONObject w = BankData.find(r.data().arr(r.customer(), "withdrawals"), "orderID", r.s("orderID"));
        if (w == null) {
            return Reply.fail(F1, "订单" + r.s("orderID") + "不存在");
        }
        w.put("state", "2");
        return Reply.ok(F1).put("orderID", w.optString("orderID"));
    }
}
