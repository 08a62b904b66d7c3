/*
 * Sends a player's feedback. The send button reads the two text fields and builds a FeedBackRecord
 * stamped with the current local time. It hands the record to FeedbackAction on a new thread, so
 * the click returns at once, and the status that comes back becomes a toast on the UI thread.
 */
package com.galnovia.guessstarface.feedback;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.galnovia.guessstarface.R;
import com.galnovia.guessstarface.model.FeedBackRecord;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Feedback screen of the level map: the text and a contact are mailed through FeedbackAction on a
 * worker thread, and the result is shown as a toast.
 */
public class FeedbackActivity extends Activity {

	private EditText feedback_content;
	private EditText feedback_contact;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		feedback_content = (EditText) findViewById(R.id.feedback_content);
		feedback_contact = (EditText) findViewById(R.id.feedback_contact);
		Button feedback_send = (Button) findViewById(R.id.feedback_send);
		feedback_send.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String content = feedback_content.getText().toString().trim();
				// The text is trimmed first, so input of only spaces counts as empty and nothing
				// is sent; the contact field may stay empty.
				if (content.equals("")) {
					Toast.makeText(FeedbackActivity.this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
					return;
				}
				final FeedBackRecord record = new FeedBackRecord(
						new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), content,
						feedback_contact.getText().toString().trim());
				new Thread(new Runnable() {

					@Override
					public void run() {
						final int status = new FeedbackAction(FeedbackActivity.this).sendFeedbackMessage(record);
						// Toasts are shown from the UI thread, so the result goes back through
						// runOnUiThread; status 0 reads as success and any other value as failure.
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								Toast.makeText(FeedbackActivity.this, status == 0 ? "反馈发送成功，谢谢！" : "反馈发送失败，请稍后再试",
										Toast.LENGTH_SHORT).show();
							}
						});
					}
				}).start();
			}
		});
	}
}
