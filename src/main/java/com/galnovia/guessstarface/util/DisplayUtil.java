package com.galnovia.guessstarface.util;

import android.content.Context;

public class DisplayUtil {

	/**
	 * Converts dp to pixels with the display's density, rounded to the nearest pixel.
	 */
	public static int dip2px(Context context, float dipValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5f);
	}
}
