package com.solmezo.ebank.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.solmezo.ebank.gestureLock.GestureHelper;
import com.solmezo.ebank.gestureLock.LockPatternView.Cell;

import java.util.Arrays;

import org.junit.Test;

/**
 * Rules the screens rest on: how card, phone and ID numbers are masked for display, and how a drawn
 * gesture becomes the string that setup and login digest and compare.
 */
public class MaskAndGestureRulesTest {

	@Test
	public void cardNumberKeepsFirstAndLastFourDigits() {
		assertEquals("6214********5678", MaskUtil.maskCardNo("6214830012345678"));
		// Screens show "尾号" + the last four characters of the masked number.
		String masked = MaskUtil.maskCardNo("6214830012345678901");
		assertEquals("8901", masked.substring(masked.length() - 4));
		assertEquals("", MaskUtil.maskCardNo(""));
	}

	@Test
	public void mobileNumberHidesTheMiddleFourDigits() {
		assertEquals("138****5678", MaskUtil.maskMobile("13812345678"));
		assertEquals("138****5678", MaskUtil.maskPhone("13812345678"));
	}

	@Test
	public void idNumberKeepsFirstSixAndLastFourAndItsLength() {
		assertEquals("430102********123X", MaskUtil.maskIdNumber("43010219900101123X"));
		assertEquals("430102*****1234", MaskUtil.formatIdNo("430102900101234"));
	}

	@Test
	public void nameHidesTheFirstCharacter() {
		assertEquals("*三", MaskUtil.maskName("张三"));
	}

	@Test
	public void gestureIsOneDigitPerCellInDrawingOrder() {
		String pattern = GestureHelper.patternToString(Arrays.asList(Cell.of(0, 0), Cell.of(0, 1),
				Cell.of(0, 2), Cell.of(1, 1), Cell.of(2, 2)));
		assertEquals("12359", pattern);
		assertNotEquals(pattern, GestureHelper.patternToString(Arrays.asList(Cell.of(2, 2),
				Cell.of(1, 1), Cell.of(0, 2), Cell.of(0, 1), Cell.of(0, 0))));
	}
}
