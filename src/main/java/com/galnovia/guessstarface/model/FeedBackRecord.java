package com.galnovia.guessstarface.model;

/**
 * One feedback message: when it was written, its text and how to reach its writer.
 */
public class FeedBackRecord {

    private String feedtime;
    private String feedcontent;
    private String feedContact;

    public FeedBackRecord(String feedtime, String feedcontent, String feedContact) {
        this.feedtime = feedtime;
        this.feedcontent = feedcontent;
        this.feedContact = feedContact;
    }

    public String getFeedtime() {
        return feedtime;
    }

    public String getFeedcontent() {
        return feedcontent;
    }

    public String getFeedContact() {
        return feedContact;
    }
}
