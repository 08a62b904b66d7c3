package com.galnovia.guessstarface.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

	/** The format of the stored sign-in and share dates; DateUtil.getQuot reads it back. */
	static final String DATE_FORMAT = "yyyy-MM-dd";

	public static String getCurrentTimeInString() {
		return new SimpleDateFormat(DATE_FORMAT).format(new Date());
	}
}
