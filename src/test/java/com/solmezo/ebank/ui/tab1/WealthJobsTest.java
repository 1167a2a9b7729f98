/*
 * Drives wealth products from the 理财 tab. openPurchase is the shared path: the product's row, its
 * detail and 购买. It then goes to the card picker, choosing the card ending 2222 and returning with
 * result 100 to the purchase screen. The tests buy 20000 and cancel it, remove the first product's
 * minAmount before restarting the bank, and retake the risk test to change the level. The last
 * test tries amounts against the step and balance rules before typing a wrong PIN.
 */
package com.solmezo.ebank.ui.tab1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solmezo.ebank.ui.screen.SelectedBCSCardActivity;

import org.json.JSONObject;
import org.junit.Test;

/**
 * J6 and J7: a wealth product from the 理财 tab's list (3030), its detail (3035), the purchase with a card,
 * an amount and the PIN (2020, 5005, 3040); the bought products (3050) then hold it until it is
 * cancelled (3045). J8: the risk assessment (769, 3060) sets the level the purchase checks (3035).
 */
public class WealthJobsTest extends E2Host {

	/** The first product from the 理财 tab to its purchase screen, paying with the debit card. */
	private void openPurchase() {
		tapRow(login("理财"), "稳健理财30天");
		assertTrue(follow() instanceof CFinanceProductDetailActivity);
		click("btn_buy");
		assertTrue(follow() instanceof CBuyFinanceProductActivity);
		click("ll_card");
		assertTrue(follow() instanceof SelectedBCSCardActivity);
		tapRow(top(), "2222");
		backWithResult(100);
	}

	@Test
	public void boughtProductIsHeldUntilCancelled() {
		openPurchase();
		// The purchase screen shows the chosen card's balance, 25680.50, which 20000 stays under
		// and 30000 exceeds.
		assertEquals("余额：(25680.50)", text("tv_restmoney"));
		type("et_amount", "20000");
		click("check_agree");
		click("btn_next");
		typePin(TRADE_PASSWORD);
		click("确定");
		assertTrue(top().isFinishing());

		back();
		click("我的理财");
		assertTrue(follow() instanceof CBoughtFinanceProdcutActivity);
		// row returns the row view on screen, so the cancel control found inside it belongs to
		// that same product.
		assertTrue(texts(row(top(), "稳健理财30天")).contains("持有 20000 元"));
		System.out.println(">> press [撤销]");
		row(top(), "稳健理财30天").findViewById(cn.com.solmezo.R.id.product_cancle).performClick();
		click("确定");
		assertTrue(show(top()).contains("暂无持有理财产品"));
	}

	/** A product the bank sells with no minimum purchase amount opens its detail and its purchase screen. */
	@Test
	public void productWithoutAMinimumAmountOpensItsDetailAndPurchase() throws Exception {
		JSONObject data = sampleData();
		// Only the first product loses minAmount; restartBank then starts the bank on the changed
		// data.
		data.getJSONArray("products").getJSONObject(0).remove("minAmount");
		restartBank(data);
		openPurchase();
		assertTrue(top() instanceof CBuyFinanceProductActivity);
	}

	@Test
	public void riskAssessmentSetsTheLevelThatBuyingChecks() {
		tapRow(login("理财"), "稳健理财30天");
		assertTrue(follow() instanceof CFinanceProductDetailActivity);
		click("我的理财");
		assertTrue(follow() instanceof CBoughtFinanceProdcutActivity);
		click("风险查询");
		assertTrue(follow() instanceof CUserFinanceInfoActivity);
		assertEquals("稳健型", text("tv_risk_level"));
		click("layout_test_again");
		assertTrue(follow() instanceof CRiskTestActivity);
		click("btn_start");
		// One answer is tapped per page, then 下一步; these six lead to 保守型 instead of 稳健型, after
		// which buying the same product is refused for the risk level.
		for (String answer : new String[] {"60岁以上", "10万元以下", "没有经验", "不能亏损", "保值", "1年以内"}) {
			tapRow(top(), answer);
			click("btn_next");
		}
		click("确定");
		backWithResult(100);
		assertEquals("保守型", text("tv_risk_level"));

		// Backs out through the review screens to the product detail, keeping the level just set.
		click("top_left_layout");
		back();
		click("top_left_layout");
		assertTrue(back() instanceof CFinanceProductDetailActivity);
		click("btn_buy");
		assertTrue(show(top()).contains("您的风险级别不够,请重新评测"));
	}

	@Test
	public void purchaseStepAndBalanceRulesAndTheBanksAnswerToAWrongPin() {
		openPurchase();
		// 15500 breaks the step rule and 30000 exceeds the 25680.50 balance; 20000 passes both and
		// reaches the PIN, where 111111 is refused.
		type("et_amount", "15500");
		click("check_agree");
		click("btn_next");
		assertTrue(show(top()).contains("起购剩余金额必须是递增金额的整倍"));
		type("et_amount", "30000");
		click("btn_next");
		assertTrue(show(top()).contains("卡内余额不足"));
		type("et_amount", "20000");
		click("btn_next");
		typePin("111111");
		assertTrue(show(top()).contains("交易密码错误"));
	}
}
