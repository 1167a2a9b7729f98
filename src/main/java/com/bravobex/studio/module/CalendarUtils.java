/*
 * Two patterns produce every string: formatDate for compact dates and format for dashed ones; each
 * other method forwards to one of them or to formatOffsetDate.
 */
package com.bravobex.studio.module;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date forms of a Calendar. Requests, day keys and comparisons use "yyyyMMdd" (fixed width, so
 * text order is date order); screens show "yyyy-MM-dd".
 */
public class CalendarUtils {

	/** "yyyyMMdd", e.g. "20140305". */
	public static String formatDate(Calendar calendar) {
		// A new SimpleDateFormat per call, since instances are not thread-safe; it formats in the
		// device's default time zone, not the Calendar's own.
		return new SimpleDateFormat("yyyyMMdd").format(calendar.getTime());
	}

	public static String formatCompact(Calendar calendar) {
		return formatDate(calendar);
	}

	public static String formatQueryDate(Calendar calendar) {
		return formatDate(calendar);
	}

	public static String toQueryDate(Calendar calendar) {
		return formatDate(calendar);
	}

	public static String toRequestDate(Calendar calendar) {
		return formatDate(calendar);
	}

	public static String toDayKey(Calendar calendar) {
		return formatDate(calendar);
	}

	/** "yyyy-MM-dd", e.g. "2014-03-05", as the screens show a date. */
	public static String format(Calendar calendar) {
		// Same per-call formatter and default time zone as formatDate.
		return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
	}

	public static String formatDisplayDate(Calendar calendar) {
		return format(calendar);
	}

	public static String toDisplayDate(Calendar calendar) {
		return format(calendar);
	}

	public static String formatDashed(Calendar calendar) {
		return format(calendar);
	}

	/** The date days after calendar (before it when negative), as formatDate; calendar is left unchanged. */
	public static String formatOffsetDate(Calendar calendar, int days) {
		// Working on a clone matters because add changes the calendar it is called on; e.g.
		// 2014-02-28 with days 1 gives "20140301", and 2014-03-01 with days -1 gives "20140228".
		Calendar shifted = (Calendar) calendar.clone();
		shifted.add(Calendar.DAY_OF_MONTH, days);
		return formatDate(shifted);
	}

	public static String addDays(Calendar calendar, int days) {
		return formatOffsetDate(calendar, days);
	}

	/** Parses "yyyyMMdd" as midnight of that day; null when the text is no such date. */
	public static Date parseDate(String date) {
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
			// Strict parsing makes impossible dates fail: "20140231" gives null instead of rolling
			// over to 3 March.
			format.setLenient(false);
			return format.parse(date);
		} catch (ParseException e) {
			return null;
		}
	}
}
