/*
 * Drives the card screens from tab four. openCardList logs in and opens 我的银行卡, openCardDetail taps
 * a card there by its masked number, and each test walks one job from that point. Pager forms are
 * driven through clickOnPage, which presses a control on the page in view, because every page
 * holds a control with the same id. Dates are set by pickDate on the open dialog's wheels. Some
 * tests first restart the bank with a changed sample customer, then check results through rows,
 * toasts or the account info the app keeps.
 */
package com.solmezo.ebank.ui.tab4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.bravobex.studio.module.AppUtil;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.BankCard;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Area E3's card jobs, from tab four's 我的银行卡: adding a card (J1); from a card's detail: unbinding
 * it (J2), its transactions (J6), no-card payment signing and its limits (J5), the trade password (J12), the safe card (J3), signing another device (J4); new-card activation from the home grid.
 */
public class CardJobsTest extends E3Host {

	@Test
	public void addedDebitCardAppearsInTheList() {
		openCardList();
		click("添加银行卡");
		click("添加借记卡");
		assertTrue(follow() instanceof CardInfoActivity);
		typeKeys("et_cardno", "6222020000001111");
		clickOnPage("btn_next");
		type("et_mobile", "13800138000");
		clickOnPage("btn_next");
		// The sent-code message shows the mobile masked, 13800138000 as 138****8000.
		assertTrue(show(top()).contains("验证码已发送至手机138****8000"));
		clickOnPage("btn_next");
		await("the card to be added", () -> top().isFinishing(), 10000);
		backWithResult(100);
		// The card is expected at index 2, masked to its first and last four digits
		// (6222020000001111 shows as 6222********1111), next to its bank's name; rows is read anew
		// for each message so a failure shows the list as it is.
		assertTrue(rows("list_card").toString(), rows("list_card").get(2).contains("6222********1111"));
		assertTrue(rows("list_card").toString(), rows("list_card").get(2).contains("中国工商银行"));
	}

	@Test
	public void unboundCardLeavesTheList() {
		openCardDetail("6214********2222");
		click("layout_delete_card");
		click("确定");
		assertTrue(show(top()).contains("删除成功"));
		click("返回");
		await("the card list", () -> top().isFinishing(), 10000);
		backWithResult(100);
		// Two rows remain after the unbinding, and none shows the removed card's mask.
		assertEquals(2, rows("list_card").size());
		assertTrue(rows("list_card").toString(), !rows("list_card").toString().contains("6214********2222"));
	}

	@Test
	public void cardTransactionsByDateAndDirection() {
		openCardDetail("6214********2222");
		click("layout_trade_detail");
		assertTrue(follow() instanceof CTradeDetailActivity);
		// Before a start date is picked, the list shows no moves.
		assertEquals("[]", rows("list_trade_detail").toString());
		click("et_start");
		pickDate(2024, 1, 1);
		click("查询");
		// From 2024-01-01 three sample moves show, newest first; the last row has no text, hence
		// the trailing ", ".
		assertEquals("[转账 20240108 ¥ -300.00, 代发工资 20240105 ¥ +8500.00, 消费 20240102 ¥ -120.00, ]", rows("list_trade_detail").toString());
		click("全部");
		ListView filter = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(cn.com.solmezo.R.id.list_fliter);
		System.out.println(">> tap filter 转入");
		// Index 1 of the filter popup is 转入, which keeps only the +8500.00 salary credit.
		filter.performItemClick(filter.getAdapter().getView(1, null, filter), 1, 1);
		assertEquals("[代发工资 20240105 ¥ +8500.00, ]", rows("list_trade_detail").toString());
	}

	@Test
	public void noCardPaymentSignUpAndAdjust() {
		openCardDetail("6214********2222");
		click("layout_tv_nocard_pay");
		// After the first tap the row shows 未签约; the second tap leads to the sign-up screen.
		assertEquals("未签约", text("tv_state_qy"));
		click("layout_tv_nocard_pay");
		assertTrue(follow() instanceof NoCardPayActivity);
		type("single_pay", "1000");
		type("day_pay", "5000");
		click("checkbox");
		click("open");
		typePin(TRADE_PASSWORD);
		click("确定");
		// Returning with 1 brings the card detail back, which then shows 已签约.
		backWithResult(1);
		assertEquals("已签约", text("tv_state_qy"));

		click("layout_tv_nocard_pay");
		assertTrue(follow() instanceof NoCardPayDetailActivity);
		assertEquals("单笔限额：1000元", text("single_pay"));
		click("adjust");
		assertTrue(follow() instanceof AdjustNoCardPayActivity);
		type("single_pay", "2000");
		click("确认修改");
		typePin(TRADE_PASSWORD);
		click("确定");
		// Two returns, 1 from the adjust screen and then 2 from the detail screen, reach the card
		// detail; the detail is then opened again to read the new limit.
		backWithResult(1);
		backWithResult(2);
		click("layout_tv_nocard_pay");
		follow();
		assertEquals("单笔限额：2000元", text("single_pay"));
	}

	@Test
	public void changedTradePasswordReplacesTheOldOne() {
		openCardDetail("6214********2222");
		click("layout_card_pwdchange");
		assertTrue(follow() instanceof ChangeTradePwdActivity);
		// The first change succeeds; the second try still gives TRADE_PASSWORD as the old one,
		// which is now 258369, so the bank answers 原交易密码错误.
		changeTradePassword(TRADE_PASSWORD, "258369");
		assertTrue(show(top()).contains("交易密码修改成功"));
		click("确定");
		back();
		click("layout_card_pwdchange");
		follow();
		changeTradePassword(TRADE_PASSWORD, "369258");
		assertTrue(show(top()).contains("原交易密码错误"));
	}

	/** J3: the safe card (mark 1), which the fund pays out to, is changed for another debit card while the fund is empty. */
	@Test
	public void safeCardChangedForAnotherDebitCard() throws Exception {
		// The first sample card becomes the safe card (mark 1); a copy with another number and
		// cardId joins as an ordinary debit card, along with an LCK card holding 0.00.
		JSONArray cards = sampleData().getJSONArray("customers").getJSONObject(0).getJSONArray("cards");
		cards.getJSONObject(0).put("mark", "1");
		cards.put(new JSONObject(cards.getJSONObject(0).toString()).put("cardNo", "6214000055550000").put("cardId", "C0005").put("mark", "0"));
		cards.put(new JSONObject().put("cardNo", "6214009000001234560").put("cardType", "LCK").put("cardId", "C0006").put("state", "0")
				.put("mark", "0").put("lckType", "1").put("balance", "0.00"));
		startBankWithCustomer("cards", cards);
		openCardDetail("6214********2222");
		click("layout_aqk_change");
		assertTrue(follow() instanceof CardListActivity);
		// The choice offers one card, the copy ending 0000.
		assertEquals(1, rows("list_card").size());
		tapRow("list_card", "6214********0000");
		assertTrue(follow() instanceof ChangeAQKActivity);
		await("the SMS code (test mode fills it in)", () -> !text("et_verify").isEmpty(), 10000);
		click("确定");
		clickOnPage("btn_submit");
		// The change is seen once the app's account info holds card 6214000055550000 with mark 1;
		// the pager then rests on page index 2.
		await("the refreshed card list", () -> ((CSApplication) app).getAccountInfo().cardList.stream()
				.anyMatch(c -> ((BankCard) c).cardNo.equals("6214000055550000") && ((BankCard) c).mark.equals("1")), 10000);
		assertEquals(2, ((ViewPager) top().findViewById(cn.com.solmezo.R.id.vPager)).getCurrentItem());
	}

	/** J4: on a phone signed for transfers, another device the customer logged in with is signed from a card's 转账签约, within the signed limits. */
	@Test
	public void anotherLoginDeviceIsSignedForTransfers() throws Exception {
		// With a line number and READ_PHONE_STATE granted, AppUtil.getDeviceId reads this device's
		// id, which the sample then lists as already signed, with the ADR prefix on its key.
		shadowOf(app.getSystemService(TelephonyManager.class)).setLine1Number("13800138000");
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		String id = AppUtil.getDeviceId(app);
		startBankWithCustomer("signedDevices", new JSONArray().put(new JSONObject().put("Imei", id).put("PhoneUniqueKey", "ADR" + id).put("PhoneModel", "本机")));
		openCardDetail("6214********2222");
		click("layout_card_transfer_sign");
		assertTrue(follow() instanceof CardTransferSignActivity);
		click("btn_ok");
		assertTrue(follow() instanceof BindOtherDeviceActivity);
		await("the devices that logged in", () -> rows("device_list").size() == 1, 10000);
		tapRow("device_list", "Pad 10");
		assertTrue(follow() instanceof BindOtherDeviceActivityStepTwo);
		type("perlimmit_et", "5000.00");
		type("daylimmit_et", "10000.00");
		click("确认签约");
		await("the signing (1025)", () -> top().isFinishing(), 10000);
		// The success shows only as a toast, read through ShadowToast.
		assertEquals("签约成功", ShadowToast.getTextOfLatestToast());
		backWithResult();
		await("the device list to close", () -> top().isFinishing(), 10000);
		assertTrue(backWithResult() instanceof CardTransferSignActivity);
		// Afterwards the sign list holds two devices, this phone and the one just signed.
		await("both signed devices", () -> rows("bind_list").size() == 2, 10000);
	}

	/** New-card activation from the home grid: a card the bank has issued, checked against the customer, its SMS code and a trade password of its own. */
	@Test
	public void newCardActivatedFromTheHomeGrid() {
		login("钱庄");
		clickItem("新卡激活");
		assertTrue(follow() instanceof NewCardActivationInfoActivity);
		// The id number is the one the sample customer's identity check accepts.
		type("et_cardactivation_cardno", "6214000066660000123");
		type("et_cardactivation_idno", "430102199001011234");
		click("btn_cardactivation_next");
		assertTrue(follow() instanceof NewCardActivationCodeActivity);
		await("the SMS code (test mode fills it in)", () -> !text("et_cardactivation_code").isEmpty(), 10000);
		click("确定");
		type("et_cardactivation_pwd", "246810");
		type("et_cardactivation_repwd", "246810");
		click("btn_cardactivation_finish");
		assertTrue(follow() instanceof NewCardActivationFinishActivity);
		// The activated card is looked up in the app's account info by its full number.
		assertTrue(((CSApplication) app).getAccountInfo().cardList.stream().anyMatch(c -> ((BankCard) c).cardNo.equals("6214000066660000123")));
	}

	/**
	 * Types the old password, then the new one twice, and submits.
	 */
	private void changeTradePassword(String old, String now) {
		type("et_changepwd_pwdbefore", old);
		type("et_changepwd_pwdnew", now);
		type("et_changepwd_pwdrep", now);
		click("btn_changepwd");
	}

	/** A card's detail from the card list (tab four's 我的银行卡, after logging in). */
	private void openCardDetail(String maskedCardNo) {
		openCardList();
		tapRow("list_card", maskedCardNo);
		assertTrue(follow() instanceof CardDetailActivity);
	}

	/** Tab four's 我的银行卡, after logging in. */
	private void openCardList() {
		login("我的");
		click("layout_cards");
		assertTrue(follow() instanceof CardListActivity);
	}

	/** Presses the control with this id on the pager's page in view (each page has its own 下一步). */
	private void clickOnPage(String idName) {
		// The page in view is found once the scroll settles, as the child whose left edge equals
		// scrollX; for example, page 1 of a 480 wide pager sits at left 480.
		ViewPager pager = top().findViewById(cn.com.solmezo.R.id.vPager);
		// no frames are drawn here: run the pager's scroll as each frame's draw would
		await("the page to scroll in", () -> {
			pager.computeScroll();
			// The scroll has settled when scrollX equals the current item times the pager width.
			return pager.getScrollX() == pager.getCurrentItem() * pager.getWidth();
		}, 5000);
		for (int i = 0; i < pager.getChildCount(); i++)
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				System.out.println(">> press [" + idName + "] on the page in view");
				pager.getChildAt(i).findViewById(app.getResources().getIdentifier(idName, "id", app.getPackageName())).performClick();
				settle();
				return;
			}
		// Reached when no child lines up with scrollX, for instance when the scroll never settled
		// within the wait.
		throw new AssertionError("no page in view");
	}

	/** Turns the year, month and day wheels of the open date dialog, as a user does, and confirms. */
	private void pickDate(int... ymd) {
		// The wheels are the first child of the first child of the dialog's content; ymd gives
		// year, month and day in the wheels' order, set as given.
		ViewGroup wheels = (ViewGroup) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		for (int i = 0; i < 3; i++) ((NumberPicker) wheels.getChildAt(i)).setValue(ymd[i]);
		System.out.println(">> pick " + java.util.Arrays.toString(ymd));
		click("确定");
	}
}
