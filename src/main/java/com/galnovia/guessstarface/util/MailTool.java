package com.galnovia.guessstarface.util;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends feedback mail over SMTP. The server is javax.mail's own setting: the system properties
 * mail.smtp.host and mail.smtp.port, by default port 25 on this machine.
 */
public class MailTool {

	public static final String FEEDBACK_ADDRESS = "feedback@guessstarface.galnovia.com";

	public static void sendMail(String subject, String body) throws MessagingException {
		MimeMessage message = new MimeMessage(Session.getInstance(System.getProperties()));
		message.setFrom(new InternetAddress(FEEDBACK_ADDRESS));
		message.setRecipient(Message.RecipientType.TO, new InternetAddress(FEEDBACK_ADDRESS));
		message.setSubject(subject, "UTF-8");
		message.setText(body, "UTF-8");
		Transport.send(message);
	}
}
