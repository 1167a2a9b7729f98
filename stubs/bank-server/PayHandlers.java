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
        s.route("withdraw/reSendOrdeVerificationCode.do", 292, F1, true, PayHandlers::withdrawResend);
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
        s.route("signPay/v1/queryPlan.do", 74185, F2, true, PayHandlers::plans);
        s.route("signPay/v1/signPlan.do", 74186, F2, true, PayHandlers::signPlan);
        s.route("signPay/v1/modifyPlan.do", 999001, F2, true, PayHandlers::modifyPlan);
        s.route("signPay/v1/cancelPlan.do", 999000, F2, true, PayHandlers::cancelPlan);
        s.route("signPay/v1/selectPlanName.do", 999002, F2, true, PayHandlers::planNames);
        s.route("traffic/isPermited.do", 90100, F1, true, PayHandlers::trafficPermitted);
        s.route("traffic/registerLicenseInfo.do", 90700, F1, true, PayHandlers::registerLicense);
        s.route("traffic/getCarsOfLicense.do", 90900, F1, true, PayHandlers::carsOfLicense);
        s.route("traffic/bindCarToLicense.do", 91400, F1, true, PayHandlers::bindCar);
        s.route("traffic/getIllegalBehaviorOfCar.do", 91000, F1, true, PayHandlers::carViolations);
        s.route("traffic/queryBill.do", 90200, F1, true, PayHandlers::trafficBill);
        s.route("traffic/payBill.do", 90300, F1, true, PayHandlers::payTrafficBill);
        s.route("traffic/generatePayOrder.do", 91300, F1, true, PayHandlers::trafficOrder);
        s.route("traffic/payBillWithOrderId.do", 91800, F1, true, PayHandlers::payTrafficOrder);
        s.route("traffic/getFineByBillNo.do", 90400, F1, true, PayHandlers::paidBillPage);
        s.route("traffic/getTrafficPaymentHis.do", 91700, F1, true, PayHandlers::paymentHistory);
        s.route("traffic/queryUserBoundCarsInfo.do", 13601, F2, true, PayHandlers::boundCars);
        s.route("traffic/queryIllegalityByCarInfo.do", 13602, F2, true, PayHandlers::carFines);
        s.route("traffic/queryIllegalityByPenaltyNo.do", 13605, F2, true, PayHandlers::fineByNo);
        s.route("traffic/payTrafficPunishment.do", 13603, F2, true, PayHandlers::payFine);
        s.route("traffic/queryUserPaymentRecodes.do", 13606, F2, true, PayHandlers::finePayments);
        s.route("traffic/removeBoundCars.do", 13607, F2, true, PayHandlers::removeCar);
        s.route("traffic/removeHistoryCarInfo.do", 13611, F2, true, PayHandlers::removeHistoryCar);
        s.route("traffic/queryOrAddCarInfo.do", 13604, F2, true, PayHandlers::addCar);
        s.route("traffic/getHistoryLicenseNoInfo.do", 13610, F2, true, PayHandlers::licenseHistory);
        s.route("traffic/getHistoryCarInfo.do", 13609, F2, true, PayHandlers::historyCars);
        s.route("traffic/queryDriverLicenseInfo.do", 13608, F2, true, PayHandlers::license);
        s.route("traffic/userLoadAndRegister.do", 13600, F2, true, PayHandlers::registerTraffic);
        s.route("etc/search/searchCardNo.do", 90447, F2, true, PayHandlers::etcCards);
        s.route("etc/search/searchCardInforByCardNo.do", 90445, F2, true, PayHandlers::etcCard);
        s.route("etc/search/searchCardDetail.do", 90448, F2, true, PayHandlers::etcRecords);
        s.route("socialins/v0/endowEnt.do", 92020, F2, true, r -> socialInfo(r, "endowEnt"));
        s.route("socialins/v0/endowCity.do", 92030, F2, true, r -> socialInfo(r, "endowEnt"));
        s.route("socialins/v0/birthIns.do", 92040, F2, true, r -> socialInfo(r, "birth"));
        s.route("socialins/v0/birthInsType.do", 92041, F2, true, PayHandlers::socialTypes);
        s.route("socialins/v0/nojob.do", 92050, F2, true, r -> socialInfo(r, "nojob"));
        s.route("socialins/v0/jobInjury.do", 92060, F2, true, r -> socialInfo(r, "jobInjury"));
        s.route("socialins/v0/endowEntDetail.do", 92021, F2, true, r -> socialDetail(r, "endowEnt"));
        s.route("socialins/v0/endowCityDetail.do", 92031, F2, true, r -> socialDetail(r, "endowEnt"));
        s.route("socialins/v0/birthInsDetail.do", 92042, F2, true, r -> socialDetail(r, "birth"));
        s.route("socialins/v0/nojobDetail.do", 92051, F2, true, r -> socialDetail(r, "nojob"));
        s.route("socialins/v0/jobInjuryDetail.do", 92061, F2, true, r -> socialDetail(r, "jobInjury"));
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
            if (!biz.isEmpty() && !biz.equals(a.optString("bizType")) || a.optBoolean("unbound")) {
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

    /** 90516: unbinds a payee; the account (and its area, which 90512 lists) stays with the biller. */
    static Reply removeBind(Req r) throws Exception {
        JSONObject a = BankData.find(utilities(r), "id", r.s("id"));
        if (a == null || a.optBoolean("unbound")) {
            return Reply.fail(F2, "缴费户号不存在");
        }
        a.put("unbound", true);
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
        String due = unpaid(acc).toPlainString();
        String key = r.data().nextSerial("K");
        // Payload (90503), OrderDetail (90506, bills in tuiDetails) and UserFeeInfo (90509) read these at the top level.
        JSONObject payload = new JSONObject().put("userNo", acc.optString("userNo")).put("userName", acc.optString("userName"))
                .put("totalAmount", due).put("transAmt", due).put("List", bills)
                .put("relateTransKey", key).put("merchtCode", acc.optString("merchtCode"))
                .put("consName", acc.optString("userName")).put("money", due).put("areaCode", acc.optString("areaCode"))
                .put("tuiDetails", bills.toString()).put("yhmc", acc.optString("userName")).put("yjje", due).put("glcxjyjz", key)
                .put("zyjsf", due).put("zwyj", "0.00").put("qfys", String.valueOf(bills.length())).put("dqbh", acc.optString("areaCode"));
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
                .put("userNo", acc == null ? r.s("userNo", "phoneNo", "mobileNo") : acc.optString("userNo"));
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
        BigDecimal amt = BankData.amount(order.optString("amount"));
        String model = busyModel(r);
        String type = model.equals("water") ? "水费" : model.equals("electric") ? "电费" : model.equals("coal") ? "燃气费" : model.equals("phone") ? "话费" : "缴费";
        Reply bad = LoginHandlers.payFrom(r, fam, card, amt, type, "缴费 " + order.optString("userNo"), order.optString("userNo"));
        if (bad != null) {
            return bad;
        }
        JSONArray u = utilities(r);
        for (int i = 0; i < u.length(); i++) {
            JSONObject acc = u.optJSONObject(i);
            if (acc.optString("userNo").equals(order.optString("userNo"))) {
                JSONArray bills = acc.optJSONArray("bills");
                for (int j = 0; j < bills.length(); j++) {
                    bills.optJSONObject(j).put("paid", true);
                }
            }
        }
        // every payment, a phone top-up of any number too, under its bill type (StatementRecordActivity's transcode)
        String code = model.equals("water") ? "CBS01" : model.equals("electric") ? "CBS02" : model.equals("coal") ? "CBS03" : model.equals("phone") ? "CBS04" : "";
        r.data().arr(r.customer(), "lifePayments").put(new JSONObject().put("orderId", order.optString("orderId")).put("amount", amt.toPlainString())
                .put("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date())).put("cardNo", card.optString("cardNo"))
                .put("userNo", order.optString("userNo")).put("transcode", code));
        r.session.orders.remove(order.optString("orderId"));
        if (fam == F1) {
            return Reply.ok(F1).header("0", "0");  // nChargePhoneMainActivity tests getResultCode() == 0 on 90513
        }
        return Reply.ok(fam).put("orderId", order.optString("orderId"));
    }

    /** 90502: the customer's payments of one bill type (transcode) and number (yhhm) when asked, newest first. */
    static Reply payHistory(Req r) throws Exception {
        JSONArray list = new JSONArray();
        JSONArray p = r.data().arr(r.customer(), "lifePayments");
        String no = r.s("yhhm");
        for (int j = p.length() - 1; j >= 0; j--) {
            JSONObject x = p.optJSONObject(j);
            if (!no.isEmpty() && !no.equals(x.optString("userNo")) || !r.s("transcode").isEmpty() && !r.s("transcode").equals(x.optString("transcode"))) {
                continue;
            }
            JSONObject acc = BankData.find(utilities(r), "userNo", x.optString("userNo"));
            acc = acc == null ? new JSONObject() : acc;
            list.put(new JSONObject().put("yhhm", x.optString("userNo")).put("jyje", x.optString("amount")).put("transtime", x.optString("time"))
                    .put("jykh", x.optString("cardNo")).put("bizseqno", x.optString("orderId")).put("paystatus", "1")
                    .put("transcode", x.optString("transcode")).put("transname", acc.optString("merchtName")).put("dqdm", acc.optString("areaCode")));
        }
        JSONArray page = Reply.slice(list, Math.max(r.i("StartIndex", 0), 0), r.i("PageSize", 10));  // an offset: page * 10
        return Reply.ok(F2).put("List", page).put("StuCode", "0").put("RESPMSG", "共" + list.length() + "条");
    }

    // ---- standing transfer plans (signPay) ------------------------------------------------------

    static final String[] PLAN_KEYS = {"Remark_code", "Remark", "Custinfo_type", "Custinfo_num", "Custinfo_name", "Phone_no", "Pay_acno", "Acno",
            "Acname", "Acbank", "RevdirectParty", "Pay_date", "Pay_amount", "Pay_freq"};

    /** 74185: a page (Current_page from 1, Count) of the customer's plans; Page_flag "0" while more follow. */
    static Reply plans(Req r) throws Exception {
        JSONArray all = r.data().arr(r.customer(), "signPlans");
        int page = Math.max(r.i("Current_page", 1), 1);
        int size = r.i("Count", 10);
        JSONArray list = Reply.page(all, page, size);
        JSONObject payload = new JSONObject().put("Sign_size", String.valueOf(all.length())).put("Page_flag", page * size < all.length() ? "0" : "1")
                .put("List", list);
        return Reply.ok(F2).data(payload, r.replyKey());
    }

    /**
     * The next transfer date of a plan: once ("0") on Pay_date (yyyyMMdd, not before today);
     * monthly ("1") on day Pay_date of this or next month; null when the date is not valid.
     */
    static String nextPayDate(String freq, String date) {
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyyMMdd");
        java.util.Calendar c = java.util.Calendar.getInstance();
        if (!"0".equals(freq)) {
            int day;
            try {
                day = Integer.parseInt(date);
            } catch (Exception e) {
                return null;
            }
            if (day < 1 || day > 28) {
                return null;
            }
            if (c.get(java.util.Calendar.DAY_OF_MONTH) >= day) {
                c.add(java.util.Calendar.MONTH, 1);
            }
            c.set(java.util.Calendar.DAY_OF_MONTH, day);
            return f.format(c.getTime());
        }
        return date.matches("\\d{8}") && date.compareTo(BankData.today()) > 0 ? date : null;
    }

    /** Checks a plan's fields and the pay card's trade password; null when fine, else the error reply. */
    static Reply checkPlan(Req r, JSONObject plan) throws Exception {
        JSONObject card = r.data().findCard(r.customer(), plan.optString("Pay_acno"));
        if (card == null) {
            return Reply.fail(F2, "付款账号" + plan.optString("Pay_acno") + "不存在");
        }
        if (plan.optString("Acno").isEmpty() || plan.optString("Acno").equals(card.optString("cardNo"))) {
            return Reply.fail(F2, "收款账号不正确");
        }
        BigDecimal amt = BankData.amount(plan.optString("Pay_amount"));
        if (amt == null || amt.signum() <= 0) {
            return Reply.fail(F2, "转账金额不正确");
        }
        if (nextPayDate(plan.optString("Pay_freq"), plan.optString("Pay_date")) == null) {
            return Reply.fail(F2, "转账日期不正确");
        }
        return LoginHandlers.checkPin(r, F2, card);
    }

    /** 74186: a new plan; "data" holds its id and next transfer date. */
    static Reply signPlan(Req r) throws Exception {
        JSONObject plan = new JSONObject();
        for (String k : PLAN_KEYS) {
            plan.put(k, r.s(k));
        }
        plan.put("Pay_acno", r.acct("Pay_acno")).put("Acno", r.acct("Acno"));
        Reply bad = checkPlan(r, plan);
        if (bad != null) {
            return bad;
        }
        String next = nextPayDate(plan.optString("Pay_freq"), plan.optString("Pay_date"));
        plan.put("Sign_id", r.data().nextSerial("P")).put("Sign_date", BankData.today()).put("Pay_sdate", next)
                .put("Pay_edate", "0".equals(plan.optString("Pay_freq")) ? next : "");
        r.data().arr(r.customer(), "signPlans").put(plan);
        return Reply.ok(F2).data(new JSONObject().put("Sign_id", plan.optString("Sign_id")).put("Next_paydate", next), r.replyKey());
    }

    /** 999001: changes a plan; "data" holds its next transfer date. */
    static Reply modifyPlan(Req r) throws Exception {
        JSONObject plan = BankData.find(r.data().arr(r.customer(), "signPlans"), "Sign_id", r.s("Sign_id"));
        if (plan == null) {
            return Reply.fail(F2, "签约计划" + r.s("Sign_id") + "不存在");
        }
        JSONObject changed = new JSONObject(plan.toString());
        for (String k : PLAN_KEYS) {
            if (!r.s(k).isEmpty()) {
                changed.put(k, r.s(k));
            }
        }
        changed.put("Pay_acno", r.acct("Pay_acno").isEmpty() ? plan.optString("Pay_acno") : r.acct("Pay_acno"))
                .put("Acno", r.acct("Acno").isEmpty() ? plan.optString("Acno") : r.acct("Acno"));
        Reply bad = checkPlan(r, changed);
        if (bad != null) {
            return bad;
        }
        String next = nextPayDate(changed.optString("Pay_freq"), changed.optString("Pay_date"));
        java.util.Iterator<String> it = changed.keys();
        while (it.hasNext()) {
            String k = it.next();
            plan.put(k, changed.opt(k));
        }
        plan.put("Pay_sdate", next).put("Pay_edate", "0".equals(plan.optString("Pay_freq")) ? next : "");
        return Reply.ok(F2).data(new JSONObject().put("Next_paydate", next), r.replyKey());
    }

    /** 999000: ends a plan (trade password of its pay card). */
    static Reply cancelPlan(Req r) throws Exception {
        JSONArray all = r.data().arr(r.customer(), "signPlans");
        JSONObject plan = BankData.find(all, "Sign_id", r.s("Sign_id"));
        if (plan == null) {
            return Reply.fail(F2, "签约计划" + r.s("Sign_id") + "不存在");
        }
        Reply bad = LoginHandlers.checkPin(r, F2, r.data().findCard(r.customer(), plan.optString("Pay_acno")));
        if (bad != null) {
            return bad;
        }
        JSONArray keep = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (all.optJSONObject(i) != plan) {
                keep.put(all.opt(i));
            }
        }
        r.customer().put("signPlans", keep);
        return Reply.ok(F2);
    }

    /** 999002: the purposes a plan can name (ParamInfo). */
    static Reply planNames(Req r) throws Exception {
        return Reply.ok(F2).put("List", r.data().arr(r.data().root, "planNames"));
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

    /** A car by plate: the customer's own, else any on record whose engine number ends with the one given. */
    static JSONObject findCar(Req r, String carNo, String engineNo) {
        JSONObject car = BankData.find(cars(r), "carNo", carNo);
        for (int i = 0; car == null && i < r.data().customers().length(); i++) {
            JSONObject c = BankData.find(r.data().arr(r.data().customers().optJSONObject(i), "cars"), "carNo", carNo);
            if (c != null && !engineNo.isEmpty() && c.optString("engineNo").endsWith(engineNo)) {
                car = c;
            }
        }
        return car;
    }

    /** 13602: a car's violations; a car not among the customer's is kept in the query history (13609). */
    static Reply carFines(Req r) throws Exception {
        JSONObject car = findCar(r, r.s("carNo"), r.s("engineNo"));
        if (car == null) {
            return Reply.fail(F2, "未查询到车辆" + r.s("carNo") + "的信息");
        }
        JSONArray history = r.data().arr(r.customer(), "carHistory");
        if (BankData.find(cars(r), "carNo", car.optString("carNo")) == null && BankData.find(history, "carNo", car.optString("carNo")) == null) {
            history.put(new JSONObject().put("id", r.data().nextSerial("H")).put("carNo", car.optString("carNo")).put("carNoType", car.optString("carNoType"))
                    .put("engineNo", r.s("engineNo")).put("insertTime", BankData.today() + BankData.now()));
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
        Reply bad = payWithCard(r, F2, fine, r.data().findCard(r.customer(), r.acct("bankNo", "cardNo")));
        return bad != null ? bad : Reply.ok(F2).put("ACTION", "PAID");
    }

    static BigDecimal due(JSONObject fine) {
        return BankData.amount(fine.optString("fine")).add(BankData.amount(fine.optString("overdue", "0")));
    }

    /** Pays a fine from one of the customer's cards (trade password checked); null when paid, else the error reply. */
    static Reply payWithCard(Req r, int fam, JSONObject fine, JSONObject card) throws Exception {
        if (fine.optBoolean("paid")) {
            return Reply.fail(fam, "该罚单已缴款");
        }
        if (card == null) {
            return Reply.fail(fam, "付款卡号不存在");
        }
        BigDecimal amt = due(fine);
        Reply bad = LoginHandlers.payFrom(r, fam, card, amt, "罚款", "交通罚款 " + fine.optString("decisionNo"), fine.optString("dept"));
        if (bad != null) {
            return bad;
        }
        fine.put("paid", true).put("paidAmount", amt.toPlainString()).put("paidDate", BankData.today()).put("paidCard", card.optString("cardNo"))
                .put("paidBy", r.customer().optString("custNo"));
        return null;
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
        int from = Math.max(r.i("StartIndex", 0), 0) * r.i("PageSize", 10);  // PTrafficPayRecordAcitivity counts pages from 0
        JSONArray page = Reply.slice(list, from, r.i("PageSize", 10));
        String more = from + page.length() < list.length() ? "1" : "0";
        return Reply.ok(F2).data(new JSONObject().put("List", page).put("RTN_IND", more), r.replyKey()).put("RTN_IND", more);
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

    /** 13609: the cars the customer looked up that are not theirs (VehicleRegistration). */
    static Reply historyCars(Req r) throws Exception {
        JSONArray list = new JSONArray();
        JSONArray history = r.data().arr(r.customer(), "carHistory");
        for (int i = 0; i < history.length(); i++) {
            JSONObject h = history.optJSONObject(i);
            list.put(new JSONObject().put("id", h.optString("id")).put("custId", r.customer().optString("custNo")).put("custName", r.customer().optString("custName"))
                    .put("carNo", h.optString("carNo")).put("carNoType", h.optString("carNoType")).put("engineNo", h.optString("engineNo"))
                    .put("tpstype", "1").put("carStatus", "A").put("insertTime", h.optString("insertTime")));
        }
        return Reply.ok(F2).data(new JSONObject().put("List", list), r.replyKey());
    }

    /** 13611: drops a car from the query history. */
    static Reply removeHistoryCar(Req r) throws Exception {
        JSONArray history = r.data().arr(r.customer(), "carHistory");
        JSONArray keep = new JSONArray();
        for (int i = 0; i < history.length(); i++) {
            JSONObject h = history.optJSONObject(i);
            if (!h.optString("id").equals(r.s("id")) && !h.optString("carNo").equals(r.s("carNo"))) {
                keep.put(h);
            }
        }
        if (keep.length() == history.length()) {
            return Reply.fail(F2, "历史车辆" + r.s("carNo") + "不存在");
        }
        r.customer().put("carHistory", keep);
        return Reply.ok(F2);
    }

    /** 13604: binds a car (plate, type, engine number) to the customer. */
    static Reply addCar(Req r) throws Exception {
        String carNo = r.s("carNo");
        if (carNo.length() < 7 || r.s("engineNo").isEmpty()) {
            return Reply.fail(F2, "车辆信息不完整");
        }
        if (BankData.find(cars(r), "carNo", carNo) != null) {
            return Reply.fail(F2, "车辆" + carNo + "已绑定");
        }
        JSONObject known = findCar(r, carNo, r.s("engineNo"));
        JSONObject car = new JSONObject().put("carNo", carNo).put("carNoType", r.s("carNoType")).put("engineNo", r.s("engineNo"))
                .put("driveLicenseNo", r.s("driveLicenseNo")).put("ownerName", known == null ? r.customer().optString("custName") : known.optString("ownerName"))
                .put("brand", known == null ? "" : known.optString("brand")).put("color", known == null ? "" : known.optString("color"))
                .put("fines", known == null ? new JSONArray() : known.optJSONArray("fines"));
        cars(r).put(car);
        JSONObject payload = new JSONObject().put("hphm", carNo).put("hpzl", car.optString("carNoType")).put("syr", car.optString("ownerName"))
                .put("clpp1", car.optString("brand")).put("csys", car.optString("color")).put("zt", "A");
        return Reply.ok(F2).data(payload, r.replyKey());
    }

    /** The driving licence on record under a number, whoever holds it (the traffic authority's lookup): {customer, licence}. */
    static JSONObject[] licenseOf(Req r, String no) {
        for (int i = 0; i < r.data().customers().length(); i++) {
            JSONObject c = r.data().customers().optJSONObject(i);
            JSONObject lic = c.optJSONObject("license");
            if (lic != null && !no.isEmpty() && lic.optString("no").equalsIgnoreCase(no)) {
                return new JSONObject[]{c, lic};
            }
        }
        return null;
    }

    /** Points on a licence: the scores of the violations of the cars driven under it. */
    static int points(JSONObject cust, String licenseNo) {
        int score = 0;
        JSONArray cars = cust.optJSONArray("cars");
        for (int i = 0; cars != null && i < cars.length(); i++) {
            JSONObject c = cars.optJSONObject(i);
            JSONArray fines = c.optJSONArray("fines");
            for (int j = 0; c.optString("driveLicenseNo").equalsIgnoreCase(licenseNo) && fines != null && j < fines.length(); j++) {
                score += fines.optJSONObject(j).optInt("score");
            }
        }
        return score;
    }

    static JSONObject licenseJson(JSONObject cust, JSONObject lic) throws Exception {
        return new JSONObject().put("xm", lic.optString("name")).put("zjcx", lic.optString("type")).put("jszhm", lic.optString("no"))
                .put("ljjf", String.valueOf(points(cust, lic.optString("no")))).put("fzjg", lic.optString("issuer")).put("yxqs", lic.optString("validFrom"))
                .put("yxqz", lic.optString("validTo")).put("qfrq", lic.optString("issueDate")).put("zt", lic.optString("status")).put("yzc", "0");
    }

    /** The licence a request names (driveLicenseNo, realName), or the error reply. */
    static Object lookUpLicense(Req r) {
        JSONObject[] cl = licenseOf(r, r.s("driveLicenseNo"));
        if (cl == null) {
            return Reply.fail(F2, "驾驶证号" + r.s("driveLicenseNo") + "不存在");
        }
        if (!r.s("realName").isEmpty() && !r.s("realName").equals(cl[1].optString("name"))) {
            return Reply.fail(F2, "驾驶证号与姓名不符");
        }
        return cl;
    }

    /**
     * 13608: a licence, kept in the query history (13610). queryMark "0" asks only whether the
     * customer registered for the province's traffic service: "data" is then "0" (no) or "1".
     */
    static Reply license(Req r) throws Exception {
        if ("0".equals(r.s("queryMark"))) {
            return Reply.ok(F2).put("data", r.customer().has("trafficUser") ? "1" : "0");
        }
        Object found = lookUpLicense(r);
        if (found instanceof Reply) {
            return (Reply) found;
        }
        JSONObject[] cl = (JSONObject[]) found;
        JSONArray history = r.data().arr(r.customer(), "licenseHistory");
        if (BankData.find(history, "driveLicenseNo", cl[1].optString("no")) == null) {
            history.put(new JSONObject().put("driveLicenseNo", cl[1].optString("no")).put("realName", cl[1].optString("name"))
                    .put("tpstype", r.s("tpstype")).put("areaMark", r.s("areaMark")));
        }
        return Reply.ok(F2).data(licenseJson(cl[0], cl[1]), r.replyKey());
    }

    /** 13600: registers the customer for the province's traffic service with their licence and mobile. */
    static Reply registerTraffic(Req r) throws Exception {
        Object found = lookUpLicense(r);
        if (found instanceof Reply) {
            return (Reply) found;
        }
        JSONObject[] cl = (JSONObject[]) found;
        if (cl[0] != r.customer()) {
            return Reply.fail(F2, "驾驶证持有人与当前客户不符");
        }
        if (!r.s("phoneNo").matches("1\\d{10}")) {
            return Reply.fail(F2, "手机号码" + r.s("phoneNo") + "格式不正确");
        }
        r.customer().put("trafficUser", new JSONObject().put("driveLicenseNo", cl[1].optString("no")).put("realName", cl[1].optString("name"))
                .put("phoneNo", r.s("phoneNo")).put("date", BankData.today()));
        return Reply.ok(F2).data(licenseJson(cl[0], cl[1]), r.replyKey());
    }

    /** 13610: the licences the customer looked up; "data" is an encrypted JSON array. */
    static Reply licenseHistory(Req r) throws Exception {
        JSONArray history = r.data().arr(r.customer(), "licenseHistory");
        return Reply.ok(F2).put("data", BankCrypto.aesEncryptText(history.toString(), r.replyKey()));
    }

    // ---- traffic, the city's service (the older traffic/*.do paths, BaseResponse family) -------

    /** 90100: whether fines can be paid now (the service hours in the data file). */
    static Reply trafficPermitted(Req r) throws Exception {
        String[] hours = r.data().root.optJSONObject("app").optString("trafficHours", "00:00-24:00").split("-");
        String now = BankData.now().substring(0, 2) + ":" + BankData.now().substring(2, 4);
        return Reply.ok(F1).put("isPermited", now.compareTo(hours[0]) >= 0 && now.compareTo(hours[1]) < 0);
    }

    static JSONObject archiveJson(Req r, JSONObject cust, JSONObject lic) throws Exception {
        return new JSONObject().put("SEQNO", r.data().nextSerial("S")).put("jszhm", lic.optString("no")).put("dabh", lic.optString("fileNo"))
                .put("xm", lic.optString("name")).put("zzjdm", lic.optString("addressCode")).put("zzdipdz", lic.optString("address"))
                .put("ljjf", String.valueOf(points(cust, lic.optString("no")))).put("czlx", r.s("czlx")).put("jszzt", lic.optString("status"))
                .put("custid", cust.optString("custNo")).put("yxsj", lic.optString("validTo")).put("clmsdm", "").put("RSPCODE", "0000");
    }

    /**
     * 90700: with jszhm and dabh, registers the customer's licence for the service; without, the
     * licence registered before, or STATUS 0 with RESPCODE 666666 when there is none.
     */
    static Reply registerLicense(Req r) throws Exception {
        JSONObject cust = r.customer();
        JSONObject lic;
        if (r.s("jszhm").isEmpty()) {
            JSONObject arch = cust.optJSONObject("trafficArchive");
            JSONObject[] cl = arch == null ? null : licenseOf(r, arch.optString("no"));
            if (cl == null) {
                return Reply.ok(F1).header("0", "666666").put("MSG", "尚未登记驾驶证信息");
            }
            lic = cl[1];
        } else {
            JSONObject[] cl = licenseOf(r, r.s("jszhm"));
            if (cl == null || !cl[1].optString("fileNo").equals(r.s("dabh"))) {
                return Reply.fail(F1, "驾驶证号与档案编号不符");
            }
            if (cl[0] != cust) {
                return Reply.fail(F1, "驾驶证持有人与当前客户不符");
            }
            lic = cl[1];
            cust.put("trafficArchive", new JSONObject().put("no", lic.optString("no")).put("fileNo", lic.optString("fileNo")).put("date", BankData.today()));
        }
        return Reply.ok(F1).putAll(archiveJson(r, cust, lic));
    }

    static JSONArray openFines(JSONObject car) {
        JSONArray out = new JSONArray();
        JSONArray fines = car.optJSONArray("fines");
        for (int j = 0; fines != null && j < fines.length(); j++) {
            if (!fines.optJSONObject(j).optBoolean("paid")) {
                out.put(fines.optJSONObject(j));
            }
        }
        return out;
    }

    /** 90900: the cars driven under the registered licence, with their unpaid violations. */
    static Reply carsOfLicense(Req r) throws Exception {
        JSONObject[] cl = licenseOf(r, r.s("jszhm"));
        if (cl == null || cl[0] != r.customer() || !cl[1].optString("fileNo").equals(r.s("dabh"))) {
            return Reply.fail(F1, "驾驶证号与档案编号不符");
        }
        JSONArray list = new JSONArray();
        JSONArray cars = cars(r);
        int count = 0;
        for (int i = 0; i < cars.length(); i++) {
            JSONObject c = cars.optJSONObject(i);
            if (!c.optString("driveLicenseNo").equalsIgnoreCase(r.s("jszhm"))) {
                continue;
            }
            JSONArray open = openFines(c);
            BigDecimal sum = BigDecimal.ZERO.setScale(2);
            int score = 0;
            for (int j = 0; j < open.length(); j++) {
                sum = sum.add(due(open.optJSONObject(j)));
                score += open.optJSONObject(j).optInt("score");
            }
            count += open.length();
            String plate = c.optString("carNo");
            list.put(new JSONObject().put("SEQNO", r.data().nextSerial("S")).put("jszhm", r.s("jszhm")).put("dabh", r.s("dabh"))
                    .put("wfjls", String.valueOf(open.length())).put("clmsdm", "").put("yjzje", sum.toPlainString()).put("ljjf", String.valueOf(score))
                    .put("hpzl", c.optString("carNoType")).put("hphm", plate).put("fdjh", c.optString("engineNo"))
                    .put("fzjg", plate.length() >= 2 ? plate.substring(0, 2) : ""));
        }
        return Reply.ok(F1).put("SEQNO", r.data().nextSerial("S")).put("jszhm", r.s("jszhm")).put("dabh", r.s("dabh"))
                .put("wfjls", String.valueOf(count)).put("List", list);
    }

    /** 91400: binds a car (plate, type, engine number) to the registered licence. */
    static Reply bindCar(Req r) throws Exception {
        JSONObject arch = r.customer().optJSONObject("trafficArchive");
        if (arch == null || !arch.optString("no").equalsIgnoreCase(r.s("jszhm"))) {
            return Reply.fail(F1, "请先登记驾驶证信息");
        }
        String plate = r.s("hphm");
        if (plate.length() < 7 || r.s("fdjh").isEmpty()) {
            return Reply.fail(F1, "车辆信息不完整");
        }
        if (BankData.find(cars(r), "carNo", plate) != null) {
            return Reply.fail(F1, "车辆" + plate + "已绑定");
        }
        JSONObject known = findCar(r, plate, r.s("fdjh"));
        cars(r).put(new JSONObject().put("carNo", plate).put("carNoType", r.s("hpzl")).put("engineNo", r.s("fdjh"))
                .put("driveLicenseNo", arch.optString("no")).put("ownerName", r.customer().optString("custName"))
                .put("fines", known == null ? new JSONArray() : known.optJSONArray("fines")));
        return Reply.ok(F1);
    }

    /** 91000: a car's unpaid violations (ViolationRecord). */
    static Reply carViolations(Req r) throws Exception {
        JSONObject car = findCar(r, r.s("hphm"), r.s("fdjh"));
        if (car == null) {
            return Reply.fail(F1, "未查询到车辆" + r.s("hphm") + "的信息");
        }
        JSONArray open = openFines(car);
        JSONArray list = new JSONArray();
        for (int j = 0; j < open.length(); j++) {
            JSONObject f = open.optJSONObject(j);
            list.put(new JSONObject().put("wfjls", String.valueOf(open.length())).put("wfjlxh", f.optString("xh")).put("wfsj", f.optString("time"))
                    .put("wfdz", f.optString("place")).put("fltw", f.optString("place")).put("wfdm", f.optString("code")).put("wfxwms", f.optString("behavior"))
                    .put("wfjfs", f.optString("score"))
                    .put("fkje", yuan(f.optString("fine"))).put("zlj", yuan(f.optString("overdue"))).put("wfgd", "")
                    .put("jdsbh", f.optString("decisionNo")).put("clsyr", f.optString("deptCode")).put("jszhm", car.optString("driveLicenseNo"))
                    .put("fxjg", f.optString("deptCode")).put("fxjgmc", f.optString("dept")).put("jllx", "1").put("hpzl", car.optString("carNoType"))
                    .put("dabh", r.s("dabh")).put("hphm", car.optString("carNo")));
        }
        return Reply.ok(F1).put("wfjls", String.valueOf(open.length())).put("jszhm", r.s("jszhm")).put("dabh", r.s("dabh"))
                .put("hpzl", car.optString("carNoType")).put("hphm", car.optString("carNo")).put("fdjh", r.s("fdjh"))
                .put("SEQNO", r.data().nextSerial("S")).put("RESPMSG", open.length() == 0 ? "无未处理违法记录" : "").put("List", list);
    }

    /** Whole yuan ("200.00" as "200"): the city service's 91000 amounts, which the screens read with Integer.parseInt. */
    static String yuan(String amount) {
        return String.valueOf(BankData.amount(amount.isEmpty() ? "0" : amount).intValue());
    }

    /**
     * A fine by decision number, whoever's car it is (the authority's lookup): {car, fine}. The number
     * may come without its last (check) digit, as TrafficPunishActivity sends a 16- or 10-digit one.
     */
    static JSONObject[] fineAnywhere(Req r, String decisionNo) {
        for (int i = 0; i < r.data().customers().length(); i++) {
            JSONArray cars = r.data().arr(r.data().customers().optJSONObject(i), "cars");
            for (int j = 0; j < cars.length(); j++) {
                JSONArray fines = cars.optJSONObject(j).optJSONArray("fines");
                for (int k = 0; fines != null && k < fines.length(); k++) {
                    String no = fines.optJSONObject(k).optString("decisionNo");
                    if (!decisionNo.isEmpty() && (no.equals(decisionNo) || no.length() == decisionNo.length() + 1 && no.startsWith(decisionNo))) {
                        return new JSONObject[]{cars.optJSONObject(j), fines.optJSONObject(k)};
                    }
                }
            }
        }
        return null;
    }

    /** A fine as PaymentInfo / VehicleFineInfo / PaymentDetail / PaymentResult read it. */
    static JSONObject billJson(Req r, JSONObject car, JSONObject f) throws Exception {
        String date = f.optString("time").replaceAll("\\D", "");
        return new JSONObject().put("cfjdsh", f.optString("decisionNo")).put("kprq", date.length() >= 8 ? date.substring(0, 8) : date)
                .put("yjfkje", f.optString("fine")).put("yjzjfk", f.optString("overdue")).put("yjqtje", "0.00").put("yjzje", due(f).toPlainString())
                .put("dwbm", f.optString("deptCode")).put("dwmc", f.optString("dept")).put("jszhm", car.optString("driveLicenseNo"))
                .put("jsyxm", car.optString("ownerName")).put("cphm", car.optString("carNo")).put("mxjlts", "1").put("fqqdbs", "EBANK")
                .put("RSPCODE", "0000").put("SEQNO", r.data().nextSerial("S")).put("custid", r.customer().optString("custNo"))
                .put("Trandt", f.optString("paidDate")).put("Reptam", f.optString("paidAmount")).put("Acctno", f.optString("paidCard"))
                .put("Pypath", "EBANK").put("Pystat", f.optBoolean("paid") ? "1" : "0").put("szhm", car.optString("driveLicenseNo"));
    }

    /** 90200: a fine to pay, by decision number. */
    static Reply trafficBill(Req r) throws Exception {
        JSONObject[] cf = fineAnywhere(r, r.s("cfjdsh"));
        if (cf == null) {
            return Reply.fail(F1, "处罚决定书" + r.s("cfjdsh") + "不存在");
        }
        if (cf[1].optBoolean("paid")) {
            return Reply.fail(F1, "该罚单已缴款");
        }
        JSONObject bill = billJson(r, cf[0], cf[1]);
        // Signed as TrafficPunishActivity checks it: ApiConfig.buildSignature(cphm + cfjdsh, yjfkje + yjzjfk + yjzje + kprq + jsyxm).
        String signed = bill.optString("cphm") + bill.optString("cfjdsh") + bill.optString("yjfkje") + bill.optString("yjzjfk")
                + bill.optString("yjzje") + bill.optString("kprq") + bill.optString("jsyxm");
        return Reply.ok(F1).putAll(bill).put("SKEY", BankCrypto.digest("SHA-256", signed + "SIGN_SALT_PLACEHOLDER").toUpperCase());
    }

    /** 90300: pays a fine by decision number from the card jyzh, for the amount the bill showed. */
    static Reply payTrafficBill(Req r) throws Exception {
        JSONObject[] cf = fineAnywhere(r, r.s("cfjdsh"));
        if (cf == null) {
            return Reply.fail(F1, "处罚决定书" + r.s("cfjdsh") + "不存在");
        }
        BigDecimal asked = BankData.amount(r.s("yjzje"));
        if (asked != null && asked.compareTo(due(cf[1])) != 0) {
            return Reply.fail(F1, "缴款金额与罚单不符，应缴" + due(cf[1]).toPlainString() + "元");
        }
        JSONObject card = r.data().findCard(r.customer(), r.acct("jyzh"));
        Reply bad = payWithCard(r, F1, cf[1], card);
        if (bad != null) {
            return bad;
        }
        return Reply.ok(F1).putAll(billJson(r, cf[0], cf[1])).put("jyzh", card.optString("cardNo")).put("jfqd", r.s("jfqd"));
    }

    /** 91300: an order for one of a car's fines (by decision number, else violation serial). */
    static Reply trafficOrder(Req r) throws Exception {
        JSONObject[] cf = fineAnywhere(r, r.s("invoiceNo"));
        if (cf == null) {
            JSONObject car = findCar(r, r.s("carNo"), "");
            JSONObject f = car == null ? null : BankData.find(car.optJSONArray("fines"), "xh", r.s("illegalXh"));
            cf = f == null ? null : new JSONObject[]{car, f};
        }
        if (cf == null) {
            return Reply.fail(F1, "违法记录不存在");
        }
        if (cf[1].optBoolean("paid")) {
            return Reply.fail(F1, "该罚单已缴款");
        }
        String id = r.data().nextSerial("O");
        r.session.orders.put(id, new JSONObject().put("orderId", id).put("decisionNo", cf[1].optString("decisionNo"))
                .put("amount", due(cf[1]).toPlainString()).put("cardNo", r.acct("accntPayment")));
        return Reply.ok(F1).put("orderId", id);
    }

    /** 91800: pays the fine of an order from the card accntPayment. */
    static Reply payTrafficOrder(Req r) throws Exception {
        JSONObject order = r.session.orders.get(r.s("orderId"));
        JSONObject[] cf = order == null ? null : fineAnywhere(r, order.optString("decisionNo"));
        if (cf == null) {
            return Reply.fail(F1, "订单" + r.s("orderId") + "不存在");
        }
        Reply bad = payWithCard(r, F1, cf[1], r.data().findCard(r.customer(), r.acct("accntPayment")));
        if (bad != null) {
            return bad;
        }
        r.session.orders.remove(r.s("orderId"));
        return Reply.ok(F1);
    }

    /** The fines the customer paid, newest first. */
    static JSONArray paidBills(Req r) throws Exception {
        JSONArray out = new JSONArray();
        for (int i = 0; i < r.data().customers().length(); i++) {
            JSONArray cars = r.data().arr(r.data().customers().optJSONObject(i), "cars");
            for (int j = 0; j < cars.length(); j++) {
                JSONArray fines = cars.optJSONObject(j).optJSONArray("fines");
                for (int k = 0; fines != null && k < fines.length(); k++) {
                    JSONObject f = fines.optJSONObject(k);
                    if (f.optBoolean("paid") && r.customer().optString("custNo").equals(f.optString("paidBy", r.customer().optString("custNo")))
                            && r.data().findCard(r.customer(), f.optString("paidCard")) != null) {
                        // PaymentResult: "000000" = paid; the plate without its province (TrafficRecordDetailActivity adds "湘")
                        JSONObject bill = billJson(r, cars.optJSONObject(j), f).put("StuCode", "000000");
                        out.put(bill.put("cphm", bill.optString("cphm").replaceFirst("^[\\u4e00-\\u9fa5]", "")));
                    }
                }
            }
        }
        return out;
    }

    /** 90400: a page (StartIndex = offset) of the fines the customer paid. */
    static Reply paidBillPage(Req r) throws Exception {
        JSONArray page = Reply.slice(paidBills(r), r.i("StartIndex", 0), r.i("PageSize", 10));
        return Reply.ok(F1).put("CtList", page).put("PageSize", String.valueOf(r.i("PageSize", 10))).put("StartIndex", r.s("StartIndex"))
                .put("cxjlkss", r.s("cxjlkss")).put("fqqdbs", "EBANK").put("RSPCODE", "0000");
    }

    /** 91700: a page (StartIndex = offset) of the customer's fine payments. */
    static Reply paymentHistory(Req r) throws Exception {
        JSONArray all = paidBills(r);
        JSONArray page = Reply.slice(all, r.i("StartIndex", 0), r.i("PageSize", 10));
        return Reply.ok(F1).put("List", page).put("PageSize", String.valueOf(r.i("PageSize", 10))).put("StuCode", "0")
                .put("RESPMSG", "共" + all.length() + "条").put("SEQNO", r.data().nextSerial("S"));
    }

    // ---- ETC ----------------------------------------------------------------------------------

    static JSONArray etcList(Req r) {
        return r.data().arr(r.customer(), "etcCards");
    }

    /** 90447: the ETC cards under an id number, page ys of myjls; endPage "0" while more pages follow. */
    static Reply etcCards(Req r) throws Exception {
        JSONObject cust = r.customer();
        if (!r.s("zjhm").isEmpty() && !r.s("zjhm").equalsIgnoreCase(cust.optString("idNo"))) {
            return Reply.fail(F2, "证件号码" + r.s("zjhm") + "下没有ETC卡");
        }
        JSONArray all = new JSONArray();
        JSONArray etc = etcList(r);
        for (int i = 0; i < etc.length(); i++) {
            JSONObject e = etc.optJSONObject(i);
            all.put(new JSONObject().put("Flag", "1").put("xtkh", e.optString("cardNo")).put("cph", e.optString("carNo"))
                    .put("zhye", e.optString("balance")).put("kplx", etcCardType(e)).put("qysj", e.optString("openDate"))
                    .put("sxsj", e.optString("expireDate")));
        }
        int page = Math.max(r.i("ys", 1), 1);
        int size = r.i("myjls", 10);
        boolean last = page * size >= all.length();
        return Reply.ok(F2).put("List", Reply.page(all, page, size)).put("externInfo", new JSONObject().put("endPage", last ? "1" : "0"));
    }

    /** The card type code the ETC screens test: "23" a 记账卡 (debit-linked), "22" a 储值卡 (stored value). */
    static String etcCardType(JSONObject e) {
        return "记账卡".equals(e.optString("cardType")) ? "23" : "22";
    }

    /** 90445: one ETC card with its holder (CustomerInfo). */
    static Reply etcCard(Req r) throws Exception {
        JSONObject e = BankData.find(etcList(r), "cardNo", r.s("xtkh"));
        if (e == null) {
            return Reply.fail(F2, "ETC卡号" + r.s("xtkh") + "不存在");
        }
        JSONObject cust = r.customer();
        return Reply.ok(F2).put("xtkh", e.optString("cardNo")).put("zjlx", cust.optString("idType")).put("zjhm", cust.optString("idNo"))
                .put("xm", e.optString("owner")).put("xb", cust.optString("gender")).put("sjhm", cust.optString("mobileNo")).put("lxdz", cust.optString("address"))
                .put("khlx", "1").put("zhye", e.optString("balance")).put("cph", e.optString("carNo")).put("cpys", e.optString("plateColor"))
                .put("kplx", etcCardType(e)).put("qysj", e.optString("openDate")).put("sxsj", e.optString("expireDate"))
                .put("bdzt", e.optString("state")).put("obuid", e.optString("obuId")).put("sfbdobu", e.optString("obuId").isEmpty() ? "0" : "1")
                .put("yhzh", e.optString("bankCard")).put("hm", e.optString("owner")).put("bdkkzt", e.optString("bankCard").isEmpty() ? "0" : "1")
                .put("bdkkzh", e.optString("bankCard"));
    }

    /** 90448: a page of an ETC card's records between qsrq and jsrq; jylxz "1" = tolls, "0" = top-ups. */
    static Reply etcRecords(Req r) throws Exception {
        JSONObject e = BankData.find(etcList(r), "cardNo", r.s("xtkh"));
        if (e == null) {
            return Reply.fail(F2, "ETC卡号" + r.s("xtkh") + "不存在");
        }
        String kind = "0".equals(r.s("jylxz")) ? "充值" : "1".equals(r.s("jylxz")) ? "消费" : "";
        String from = r.s("qsrq").replace("-", "");
        String to = r.s("jsrq").replace("-", "");
        JSONArray list = new JSONArray();
        JSONArray rec = e.optJSONArray("records");
        for (int i = 0; i < rec.length(); i++) {
            JSONObject x = rec.optJSONObject(i);
            String d = x.optString("date");
            if (!kind.isEmpty() && !kind.equals(x.optString("type")) || !from.isEmpty() && d.compareTo(from) < 0 || !to.isEmpty() && d.compareTo(to) > 0) {
                continue;
            }
            String day = d.substring(0, 4) + "-" + d.substring(4, 6) + "-" + d.substring(6);  // MonthlyConsumeAdapter heads months by yyyy-MM
            list.put(new JSONObject().put("xtkh", e.optString("cardNo")).put("zhqzlsh", x.optString("serial")).put("zwrq", day).put("jyrq", d)
                    .put("jylx", "充值".equals(x.optString("type")) ? "0" : "1").put("jyje", x.optString("amount")).put("jyhkpye", x.optString("balance"))
                    .put("xtkye", x.optString("balance")).put("rksj", d + x.optString("time")).put("rkzm", x.optString("station"))
                    .put("sfsj", d + x.optString("time")).put("zm", x.optString("station")).put("cph", e.optString("carNo")));
        }
        return Reply.ok(F2).put("List", Reply.page(list, r.i("PageNo", 1), r.i("NoPerPage", 10)));
    }

    // ---- social insurance -------------------------------------------------------------------

    /** 92020/92030/92040/92050/92060: the insured person under one insurance, as the one row of "list". */
    static Reply socialInfo(Req r, String type) throws Exception {
        JSONObject cust = r.customer();
        JSONObject soc = cust.optJSONObject("social");
        if (soc == null || !cust.optString("idNo").equalsIgnoreCase(r.s("idno", cust.optString("idNo")))) {
            return Reply.fail(F2, "未查询到参保信息");
        }
        JSONArray rec = socialRecords(soc, type, "", "");
        JSONObject last = rec.length() == 0 ? new JSONObject() : rec.optJSONObject(0);
        String id = cust.optString("idNo");
        JSONObject row = new JSONObject().put("Name", cust.optString("custName")).put("IdNo", id).put("Gender", cust.optString("gender"))
                .put("BusName", soc.optString("unit")).put("UnitName", soc.optString("unit")).put("PayStatu", rec.length() > 0 ? "正常缴费" : "未缴费")
                .put("PaySala", last.optString("base")).put("HumSala", last.optString("base")).put("ExpBase", last.optString("base"))
                .put("Rate", soc.optString("rate")).put("FirstInDate", soc.optString("joinDate")).put("JoinTime", soc.optString("joinDate"))
                .put("FistJoinTime", soc.optString("joinDate")).put("CurJoinTime", soc.optString("joinDate")).put("CurMonNu", String.valueOf(rec.length()))
                .put("InsuStatue", soc.optString("status")).put("Zone", soc.optString("zone")).put("PayFee", last.optString("unit"))
                .put("BirthDate", id.length() >= 14 ? id.substring(6, 14) : "").put("HumType", soc.optString("personType"))
                .put("RegProp", soc.optString("regType")).put("EnjoyStat", "0");
        return Reply.ok(F2).put("list", new JSONArray().put(row));
    }

    /** The records of one insurance, newest first, months within [from, to] (yyyyMM, when given). */
    static JSONArray socialRecords(JSONObject soc, String type, String from, String to) {
        JSONArray out = new JSONArray();
        JSONArray rec = soc.optJSONArray("records");
        for (int i = 0; rec != null && i < rec.length(); i++) {
            JSONObject x = rec.optJSONObject(i);
            String m = x.optString("month");
            if (type.equals(x.optString("type")) && (from.length() < 6 || m.compareTo(from.substring(0, 6)) >= 0) && (to.length() < 6 || m.compareTo(to.substring(0, 6)) <= 0)) {
                out.put(x);
            }
        }
        return out;
    }

    /** 92021/92031/92042/92051/92061: the payments of one insurance between startdate and enddate. */
    static Reply socialDetail(Req r, String type) throws Exception {
        JSONObject cust = r.customer();
        JSONObject soc = cust.optJSONObject("social");
        if (soc == null) {
            return Reply.fail(F2, "未查询到参保信息");
        }
        JSONArray rec = socialRecords(soc, type, r.s("startdate").replace("-", ""), r.s("enddate").replace("-", ""));
        JSONArray list = new JSONArray();
        for (int i = 0; i < rec.length(); i++) {
            JSONObject x = rec.optJSONObject(i);
            BigDecimal total = BankData.amount(x.optString("personal")).add(BankData.amount(x.optString("unit")));
            list.put(new JSONObject().put("Name", cust.optString("custName")).put("IdNo", cust.optString("idNo")).put("StartDate", x.optString("month"))
                    .put("EndDate", x.optString("month")).put("CalDate", x.optString("month")).put("PmntPeiod", x.optString("month"))
                    .put("PerPayAmt", x.optString("personal")).put("UntPayAmt", x.optString("unit")).put("PayTotalAmt", total.toPlainString())
                    .put("PayAmt", total.toPlainString()).put("ExpBase", x.optString("base")).put("DemoName", soc.optString("unit"))
                    .put("InsurType", socialName(type)));
        }
        return Reply.ok(F2).put("list", list);
    }

    static String socialName(String type) {
        return type.equals("endowEnt") ? "养老保险" : type.equals("nojob") ? "失业保险" : type.equals("jobInjury") ? "工伤保险" : type.equals("birth") ? "生育保险" : type;
    }

    /** 92041: each insurance the person is in, with its state. */
    static Reply socialTypes(Req r) throws Exception {
        JSONObject cust = r.customer();
        JSONObject soc = cust.optJSONObject("social");
        if (soc == null) {
            return Reply.fail(F2, "未查询到参保信息");
        }
        JSONArray list = new JSONArray();
        for (String type : new String[]{"endowEnt", "nojob", "jobInjury", "birth"}) {
            JSONArray rec = socialRecords(soc, type, "", "");
            if (rec.length() > 0) {
                list.put(new JSONObject().put("Name", cust.optString("custName")).put("IdNo", cust.optString("idNo")).put("InsuType", socialName(type))
                        .put("InsuStatue", soc.optString("status")).put("ForzenStat", "0").put("InsuDate", soc.optString("joinDate")));
            }
        }
        return Reply.ok(F2).put("list", list);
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

    /** 293: the card's reserved mobile (Base64) and its medium and account states, "1" when usable. */
    static Reply withdrawInfo(Req r) throws Exception {
        JSONObject card = signalCard(r);
        if (card == null) {
            return Reply.fail(F1, "卡号不存在");
        }
        return Reply.ok(F1).put("mobitl", CardHandlers.b64(card.optString("mobileNo", r.customer().optString("mobileNo")))).put("dcmtst", "0".equals(card.optString("state")) ? "1" : "0")
                .put("acctst", "0".equals(card.optString("state")) ? "1" : "0").put("residue_Amt", r.data().balance(card).toPlainString());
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
                .put("code", LoginHandlers.issueSms(r, r.s("phone_num"))).put("short_msg_id", r.data().nextSerial("M"))
                .put("time", BankData.today() + BankData.now()).put("millis", System.currentTimeMillis()));
        return Reply.ok(F1).put("orderID", id).put("phone_num", r.s("phone_num")).put("primary_acct_num", card.optString("cardNo"))
                .put("amt_trans", amt.toPlainString()).put("SMSNO", r.session.smsCodes.get(r.s("phone_num")));
    }

    /** 291: the card-less withdrawal orders (OrderStatusInfo): 0 waiting (24 hours), 1 used, 2 cancelled, 3 expired. */
    static Reply withdrawList(Req r) throws Exception {
        JSONArray all = r.data().arr(r.customer(), "withdrawals");
        JSONArray list = new JSONArray();
        for (int i = all.length() - 1; i >= 0; i--) {
            JSONObject w = all.optJSONObject(i);
            long left = w.optLong("millis") + 24L * 3600 * 1000 - System.currentTimeMillis();
            if ("0".equals(w.optString("state")) && left <= 0) {
                w.put("state", "3");
            }
            long minutes = Math.max(left, 0) / 60000;
            list.put(new JSONObject().put("orderID", w.optString("orderID")).put("phone_num", w.optString("phone_num"))
                    .put("primary_acct_num", w.optString("primary_acct_num")).put("amt_trans", w.optString("amt_trans"))
                    .put("short_msg_id", w.optString("short_msg_id")).put("order_stat", w.optString("state"))
                    .put("last_time", w.optString("time")).put("remain_time", (minutes / 60) + "小时" + (minutes % 60) + "分"));
        }
        return Reply.ok(F1).put("ListNum", String.valueOf(list.length())).put("List", list);
    }

    /** 292: a new code for a waiting withdrawal order. */
    static Reply withdrawResend(Req r) throws Exception {
        JSONObject w = BankData.find(r.data().arr(r.customer(), "withdrawals"), "orderID", r.s("orderID"));
        if (w == null) {
            return Reply.fail(F1, "订单" + r.s("orderID") + "不存在");
        }
        if (!"0".equals(w.optString("state"))) {
            return Reply.fail(F1, "订单已失效");
        }
        w.put("code", LoginHandlers.issueSms(r, w.optString("phone_num"))).put("short_msg_id", r.data().nextSerial("M"));
        return Reply.ok(F1).put("short_msg_id", w.optString("short_msg_id")).put("SMSNO", w.optString("code"));
    }

    static Reply withdrawCancel(Req r) throws Exception {
        JSONObject w = BankData.find(r.data().arr(r.customer(), "withdrawals"), "orderID", r.s("orderID"));
        if (w == null) {
            return Reply.fail(F1, "订单" + r.s("orderID") + "不存在");
        }
        if (!"0".equals(w.optString("state"))) {
            return Reply.fail(F1, "订单已失效");
        }
        w.put("state", "2");
        return Reply.ok(F1).put("orderID", w.optString("orderID"));
    }
}
