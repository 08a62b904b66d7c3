/*
 * Drives FeedbackActivity through Robolectric against an in-process GreenMail SMTP server. Each
 * test points the mail.smtp.host and mail.smtp.port system properties at a port, fills both fields
 * through send, then checks the toast text and, where it matters, what the server received.
 */
package com.galnovia.guessstarface.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.galnovia.guessstarface.R;
import com.icegreen.greenmail.junit4.GreenMailRule;
import com.icegreen.greenmail.util.ServerSetup;

import jakarta.mail.internet.MimeMessage;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

	/**
	 * Port 0 lets GreenMail bind any free port; tests read the bound port back through
	 * getSmtp().getPort().
	 */
	@Rule
	public final GreenMailRule greenMail = new GreenMailRule(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));

	/** Fills the form, presses send and waits for the screen to report. */
	private String send(String content, String contact) throws InterruptedException {
		FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.feedback_content)).setText(content);
		((EditText) activity.findViewById(R.id.feedback_contact)).setText(contact);
		activity.findViewById(R.id.feedback_send).performClick();
		// Polls at most 1000 times, 10 ms apart (about 10 s), running queued main-looper work each
		// round until a toast shows; if none does, send returns null and the caller's assertEquals
		// fails.
		for (int i = 0; i < 1000 && ShadowToast.getTextOfLatestToast() == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ShadowToast.getTextOfLatestToast();
	}

	private void useSmtpPort(int port) {
		System.setProperty("mail.smtp.host", "127.0.0.1");
		System.setProperty("mail.smtp.port", String.valueOf(port));
	}

	/**
	 * System properties are shared by the whole JVM, so a port set by one test would otherwise
	 * carry into the next.
	 */
	@After
	public void clearSmtpSetting() {
		System.clearProperty("mail.smtp.host");
		System.clearProperty("mail.smtp.port");
	}

	@Test
	public void feedbackIsMailedWithItsContact() throws Exception {
		useSmtpPort(greenMail.getSmtp().getPort());
		assertEquals("反馈发送成功，谢谢！", send("第3关太难了", "qq 12345"));
		MimeMessage[] received = greenMail.getReceivedMessages();
		assertEquals(1, received.length);
		assertTrue(received[0].getSubject().startsWith("猜猜大明星_用户反馈_"));
		String body = received[0].getContent().toString();
		assertTrue(body.contains("第3关太难了") && body.contains("qq 12345"));
	}

	@Test
	public void failureIsReportedWhenNoServerListens() throws Exception {
		int closedPort;
		// Binds a free port and frees it at once, so the send most likely finds nothing listening
		// there.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		useSmtpPort(closedPort);
		assertEquals("反馈发送失败，请稍后再试", send("你好", ""));
	}

	@Test
	public void emptyFeedbackSendsNothing() throws Exception {
		useSmtpPort(greenMail.getSmtp().getPort());
		assertEquals("请输入反馈内容", send("  ", "qq 12345"));
		// Gives a send that did start 200 ms to reach the server before the count is checked.
		Thread.sleep(200);
		assertEquals(0, greenMail.getReceivedMessages().length);
	}
}
