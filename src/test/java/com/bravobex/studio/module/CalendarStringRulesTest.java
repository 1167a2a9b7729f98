/*
 * Checks CalendarUtils and StringUtils against fixed examples. Calendars built by day() are
 * formatted, shifted and compared as text; parsed dates give day spans; amount, mobile and
 * server-date strings are checked for the forms that are accepted and rejected. The tests share no
 * state.
 */
package com.bravobex.studio.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

/**
 * Date and text rules the screens rely on: request dates compared as text, product terms from
 * parsed dates, amount and mobile checks, and server dates shown on screen.
 */
public class CalendarStringRulesTest {

	/**
	 * clear() zeroes every field, so the results carry no current time. month is 1-based here and
	 * is shifted by one because Calendar counts January as 0.
	 */
	private static Calendar day(int year, int month, int dayOfMonth) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(year, month - 1, dayOfMonth);
		return calendar;
	}

	@Test
	public void requestDatesAreFixedWidthSoTextOrderIsDateOrder() {
		assertEquals("20140305", CalendarUtils.formatDate(day(2014, 3, 5)));
		// "20140930" sorts before "20141001" because both are eight zero-padded digits.
		assertTrue(CalendarUtils.toRequestDate(day(2014, 9, 30)).compareTo(CalendarUtils.toRequestDate(day(2014, 10, 1))) < 0);
		// The month pickers keep the first seven characters of the shown date.
		assertEquals("2014-03", CalendarUtils.formatDashed(day(2014, 3, 5)).substring(0, 7));
	}

	@Test
	public void offsetDateCrossesMonthAndYearWithoutChangingTheCalendar() {
		Calendar newYearsEve = day(2014, 12, 31);
		assertEquals("20150101", CalendarUtils.formatOffsetDate(newYearsEve, 1));
		// 31 December minus 29 days is 2 December; the next assertion shows that the Calendar
		// passed in is left unchanged.
		assertEquals("20141202", CalendarUtils.formatOffsetDate(newYearsEve, -29));
		assertEquals("20141231", CalendarUtils.formatDate(newYearsEve));
	}

	@Test
	public void parsedDatesGiveTheProductTermInDays() {
		Date begin = CalendarUtils.parseDate("20140301");
		Date end = CalendarUtils.parseDate("20140331");
		// The millisecond gap divided by 86,400,000 per day: 1 March to 31 March gives 30.
		assertEquals(30, (end.getTime() - begin.getTime()) / (1000 * 60 * 60 * 24));
		// Month 13 gives null rather than rolling over into the next year.
		assertNull(CalendarUtils.parseDate("20141301"));
	}

	@Test
	public void amountsTakeAtMostTwoDecimals() {
		assertTrue(StringUtils.isValidAmount("100"));
		assertTrue(StringUtils.isValidAmount("0.5"));
		assertTrue(StringUtils.isValidAmount("12.34"));
		// Three decimals are rejected, as are a sign, a second point and empty text.
		assertFalse(StringUtils.isValidAmount("0.004"));
		assertFalse(StringUtils.isValidAmount("-1"));
		assertFalse(StringUtils.isValidAmount("1.2.3"));
		assertFalse(StringUtils.isValidAmount(""));
	}

	@Test
	public void mobileNumbersAreElevenDigitsStartingThirteenToNineteen() {
		assertTrue(StringUtils.isMobileNo("13900000000"));
		assertFalse(StringUtils.isMobileNo("1390000000"));
		assertFalse(StringUtils.isMobileNo("139000000001"));
		// A second digit of 2 is outside the accepted range.
		assertFalse(StringUtils.isMobileNo("12900000000"));
		assertFalse(StringUtils.isMobileNo("1390000000a"));
	}

	@Test
	public void serverDateShownWithSlashesComparesWithTodayOnceSlashesAreRemoved() {
		String shown = StringUtils.formatDate("20140305");
		assertEquals("2014/03/05", shown);
		assertEquals(0, CalendarUtils.formatDate(day(2014, 3, 5)).compareTo(shown.replace("/", "")));
		assertEquals("2014/03/05 14:30:00", StringUtils.formatTime("20140305143000"));
		// A six-character value comes back unchanged, without slashes.
		assertEquals("201403", StringUtils.formatDate("201403"));
	}
}
