package com.galnovia.guessstarface.util;

import android.content.Context;

import cn.waps.AppConnect;
import cn.waps.UpdatePointsNotifier;

/**
 * Thin wrappers over the AppConnect instance for the given Context. Outcomes arrive through the
 * UpdatePointsNotifier passed in, never through a return value.
 */
public class AppCoinUtil {

	/**
	 * 消费金币
	 * 
	 * @param context
	 * @param coinnum:消费的金币数量
	 * @param	listener:回调函数，可处理成功或失败的情况
	 */
	public static void spendCoin(Context context, int coinnum, UpdatePointsNotifier listener) {
		AppConnect.getInstance(context).spendPoints(coinnum, listener);
	}

	/**
	 * 增加金币
	 * 
	 * @param context
	 * @param coinnum：增加的金币数量
	 * @param listener:回调函数，可处理成功或失败的情况
	 */
	public static void awardCoin(Context context, int coinnum, UpdatePointsNotifier listener) {
		AppConnect.getInstance(context).awardPoints(coinnum, listener);
	}

	/**
	 * 获取总的金币数量
	 * @param context
	 * @param listener:回调函数，可处理成功或失败的情况
	 */
	public static void getTotalCoin(Context context, UpdatePointsNotifier listener) {
		AppConnect.getInstance(context).getPoints(listener);
	}

	/**
	 * 显示推荐的应用列表
	 * 
	 * @param context
	 */
	public static void showAppWall(Context context) {
		AppConnect.getInstance(context).showOffers(context);
	}
}
