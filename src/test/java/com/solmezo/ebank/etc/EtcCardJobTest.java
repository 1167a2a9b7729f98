package com.solmezo.ebank.etc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solmezo.ebank.HomeJobs;

import org.junit.Test;

/** The ETC card job from the home tab's ETC查询 item. */
public class EtcCardJobTest extends HomeJobs {

	@Test
	public void theCustomersEtcCards() {
		login("钱庄");
		clickItem("ETC查询");
		assertTrue(follow() instanceof EtcXiangCardListActivity);
		await("the card row", () -> shows("tv_car_num"), 10000);
		assertEquals("湘A12345", text("tv_car_num"));
		assertEquals("湘通卡 : 4301230000012345", text("tv_etc_card_num"));
		assertEquals("356.00", text("tv_money_rest"));
		assertEquals("储值卡余额 :  ¥", text("tv_money_type"));
	}
}
