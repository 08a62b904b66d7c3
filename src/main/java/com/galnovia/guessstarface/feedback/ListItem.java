/*
 * Plain holder pairing a content string with its date-time string.
 */
package com.galnovia.guessstarface.feedback;

public class ListItem {
	public String mContent;
	public String mDateTime;
}
