package com.galnovia.guessstarface.util;

import android.app.AlertDialog;
import android.content.Context;

public class DialogUtil {

	/**
	 * A builder with the title and message set; the caller adds its buttons and shows it.
	 */
	public static AlertDialog.Builder createSimpleDialog(Context context, String title, String message) {
		return new AlertDialog.Builder(context).setTitle(title).setMessage(message);
	}
}
