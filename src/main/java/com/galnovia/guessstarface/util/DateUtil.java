package com.galnovia.guessstarface.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class DateUtil {

	/**
	 * Whole days from date2 to date1, both in the TimeUtils format: ("2024-03-02", "2024-03-01")
	 * gives 1. Unreadable dates give 0.
	 */
	public static long getQuot(String date1, String date2) {
		SimpleDateFormat format = new SimpleDateFormat(TimeUtils.DATE_FORMAT);
		// Read as UTC so that a daylight-saving change does not shorten a day.
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		try {
			return (format.parse(date1).getTime() - format.parse(date2).getTime()) / (24 * 60 * 60 * 1000L);
		} catch (ParseException e) {
			e.printStackTrace();
			return 0;
		}
	}
}
