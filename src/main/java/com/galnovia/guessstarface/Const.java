/*
 * Holds shared string constants for preference file names and the keys stored in them, plus ad
 * unit identifiers and two static int fields that, unlike the rest, are not final and can be
 * reassigned at runtime.
 */
package com.galnovia.guessstarface;

public class Const {

	public static final String SETTING_PRE = "app_setting";
	public static final String QIANDAO_PREF = "qiandao_flag";
	public static final String KEY_CURRENT_DATE="cur_date";
	public static final String KEY_HAVE_QIANDAO_DATE="have_qiandao_date";
	public static final String KEY_SHARE_CURRENT_DATE="share_cur_date";
	public static final String KEY_CURRENT_DATE_SHARE="cur_date_share_num";
	
	public static final String KEY_XINBAN_JF_OPEN="Is_first_open2";
	
	public static final String KEY_BIG_INDEX="BgIndex";
	/**
	 * 360广告编号*/
	public   static final String AD360_BANNER_ID = "YOUR_AD360_BANNER_ID";
	/**
	 * 360闪屏
	 */
	public static final String AD360_SCREEN_ID = "YOUR_AD360_SCREEN_ID";
	
	
    /**
     * Not final, so any code can change it; it starts at 1.
     */
    public  static  int GATE_INDEX=1;
    public static  int SCREEN_GATE=10;
	
}
