/*
 * Mails one feedback record through MailTool, with the feed time in the subject and the content
 * plus contact details in the body, and reports 0 on success or 1 on failure.
 */
package com.galnovia.guessstarface.feedback;

import android.content.Context;

import com.galnovia.guessstarface.model.FeedBackRecord;
import com.galnovia.guessstarface.util.MailTool;

import javax.mail.MessagingException;

public class FeedbackAction  {

	private Context mContext = null;
	private static final int SUCCESS = 0;
	private static final int FAILURE = 1;

	public FeedbackAction(Context context) {
		mContext = context;
	}

	public int sendFeedbackMessage(FeedBackRecord fbr) {
		int status = SUCCESS;
		try {
			MailTool.sendMail(
					"猜猜大明星_用户反馈_" + fbr.getFeedtime(),
					fbr.getFeedcontent() + "\n\n联系方式:" + fbr.getFeedContact());
		} catch (MessagingException e) {
			e.printStackTrace();
			// Only MessagingException maps to FAILURE; other exceptions reach the caller.
			status = FAILURE;
		}
		return status;
	}
}
