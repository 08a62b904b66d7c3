/*
 * Drives the level screen through a player's actions and checks the coins and progress saved after
 * each. Each test starts from Welcome through GameTestSupport, often with a level and coin count
 * written first. It then clicks buttons and reads toasts, dialogs, labels and the saved
 * GuessPoint. Opening GuessStarFaceMain with a select_pass extra replays an earlier level, which
 * the tests use to show that replays earn no reward.
 */
package com.galnovia.guessstarface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.waps.AppConnect;
import cn.waps.UpdatePointsNotifier;

import com.galnovia.guessstarface.model.GuessPoint;
import com.galnovia.guessstarface.util.PreUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GuessStarFaceMainTest extends GameTestSupport {

	/**
	 * Answer slot i of the add_answer row; level 1 has two, and a cleared slot shows an empty
	 * string.
	 */
	private TextView slot(GuessStarFaceMain main, int i) {
		return (TextView) ((LinearLayout) main.findViewById(R.id.add_answer)).getChildAt(i);
	}

	/** Solves the level shown and presses "next" on the success overlay. */
	private Intent solveAndMoveOn(GuessStarFaceMain main) {
		// The level number comes from the screen's own label, so this works for a replayed level
		// too; the intent is null when pressing next starts no activity.
		tap(main, answerOf(Integer.parseInt(text(main, R.id.cur_pass_level))));
		main.findViewById(R.id.tip_next_pass_btn).performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	private static String daysAgo(int days) {
		// Same yyyy-MM-dd form as the stored sign-in and share dates; the long literal keeps days
		// times a day's milliseconds from overflowing int.
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - days * 86400000L));
	}

	@Test
	public void playFillsSlotsGivesThemBackAndChecksTheBar() throws Exception {
		// With music off, no sound may be made ready, which soundsCreated checks at the end.
		PreUtil.setBoolean(app(), "app_setting", "MusicIsOn", false);
		countSounds();
		GuessStarFaceMain main = startGame();
		String answer = answerOf(1);

		tap(main, answer.substring(0, 1));
		assertEquals(answer.substring(0, 1), slot(main, 0).getText().toString());
		slot(main, 0).performClick();
		assertEquals("", slot(main, 0).getText().toString());
		tap(main, answer.substring(0, 1));

		String wrong = "";
		// Picks the first candidate whose character is not in the answer; with level 1's
		// two-character answer, the first character plus this one fills both slots with a wrong
		// answer.
		for (int i = 0; wrong.isEmpty(); i++) {
			String c = candidate(main, i).getText().toString();
			wrong = answer.contains(c) ? "" : c;
		}
		tap(main, wrong);
		assertEquals("答错了，要不试一下提示功能吧!", ShadowToast.getTextOfLatestToast());
		assertNull(main.findViewById(R.id.tip_pass_level));

		// Clearing slot 1 hands the wrong character back, so tapping the rest completes the answer
		// and the overlay shows the level, the answer and a hit rate.
		slot(main, 1).performClick();
		tap(main, answer.substring(1));
		assertEquals("1", text(main, R.id.tip_pass_level));
		assertEquals("本题答案: " + answer, text(main, R.id.tip_result));
		assertEquals("0.21%", text(main, R.id.hit_rate));
		assertEquals(0, soundsCreated);
	}

	@Test
	public void nextLevelRewardsNewProgressOnly() throws Exception {
		GuessStarFaceMain main = startGame();
		// New progress starts with 0 coins, so solving level 1 moves the saved level to 2 and pays
		// 10 coins.
		Intent next = solveAndMoveOn(main);
		assertEquals(2, savedPoint().getGuess_star_id());
		assertEquals(10, savedPoint().getPoint_num());
		assertEquals("2", text(open(GuessStarFaceMain.class, next), R.id.cur_pass_level));

		// select_pass 1 replays level 1: the next intent points at level 2, but the saved level
		// and the 10 coins stay as they were.
		GuessStarFaceMain replay = open(GuessStarFaceMain.class, new Intent(app(), GuessStarFaceMain.class).putExtra("select_pass", 1));
		next = solveAndMoveOn(replay);
		assertEquals(2, next.getIntExtra("select_pass", 0));
		assertEquals(2, savedPoint().getGuess_star_id());
		assertEquals(10, savedPoint().getPoint_num());
	}

	@Test
	public void clearingTheLastLevelLeadsToTheLevelMap() throws Exception {
		// Level 486 is the last installed level; solving it starts no activity but shows a dialog
		// whose negative button opens the level map, and the saved level stays 486.
		GuessStarFaceMain main = startGame(486, 0);
		assertNull(solveAndMoveOn(main));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("恭喜，您已经全部通关了！您可以去关卡地图中自由选关了", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(SelectPass.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertEquals(486, savedPoint().getGuess_star_id());
	}

	@Test
	public void tipCostsThirtyOnceALevel() throws Exception {
		// 40 coins pay for one tip, 40 - 30 = 10, and the coin label keeps its trailing space; a
		// second tip on the same screen costs nothing.
		GuessStarFaceMain main = startGame(1, 40);
		String tip = app().cur_guessStartInfo.getTiptext();
		main.findViewById(R.id.tip_btn).performClick();
		assertEquals(tip, ShadowToast.getTextOfLatestToast());
		assertEquals(10, savedPoint().getPoint_num());
		assertEquals("10 ", text(main, R.id.add_coin));
		ShadowToast.reset();
		main.findViewById(R.id.tip_btn).performClick();
		assertEquals(tip, ShadowToast.getTextOfLatestToast());
		assertEquals(10, savedPoint().getPoint_num());

		// A new screen for the same level charges again, and 10 coins are fewer than 30, so the
		// tip is refused.
		GuessStarFaceMain poor = open(GuessStarFaceMain.class, new Intent(app(), GuessStarFaceMain.class));
		poor.findViewById(R.id.tip_btn).performClick();
		assertEquals("金币不够了，去赚点金币吧!", ShadowToast.getTextOfLatestToast());
		assertEquals(10, savedPoint().getPoint_num());
	}

	@Test
	public void removingWrongCharactersCostsTenAtMostThreeTimes() throws Exception {
		GuessStarFaceMain main = startGame(1, 100);
		// Three removals at 10 each: 100 - 3 × 10 = 70, three candidates go blank and every answer
		// character is still among the rest; a fourth is refused.
		for (int i = 0; i < 3; i++) {
			main.findViewById(R.id.delete_item_btn).performClick();
		}
		int blank = 0;
		String left = "";
		for (int i = 0; i < 24; i++) {
			left += candidate(main, i).getText();
			blank += candidate(main, i).getText().length() == 0 ? 1 : 0;
		}
		assertEquals(3, blank);
		for (char c : answerOf(1).toCharArray()) {
			assertTrue(left.indexOf(c) >= 0);
		}
		assertEquals(70, savedPoint().getPoint_num());
		main.findViewById(R.id.delete_item_btn).performClick();
		assertEquals("同一关卡删除字数不能超过3个哦！", ShadowToast.getTextOfLatestToast());
		assertEquals(70, savedPoint().getPoint_num());
	}

	@Test
	public void revealNeeds150AndCostsOnMovingOn() throws Exception {
		// 149 coins is one short of the 150 a reveal needs.
		GuessStarFaceMain main = startGame(2, 149);
		main.findViewById(R.id.kaigua_item_btn).performClick();
		assertEquals("金币不够了，去赚点金币吧!", ShadowToast.getTextOfLatestToast());

		// select 0 reveals the saved level 2, select 1 replays level 1, each from 200 coins.
		// Moving on from level 2 pays the reward, 200 - 150 + 10 = 60; the replay pays none, 200 -
		// 150 = 50; the saved level is 3 after both.
		for (int select = 0; select <= 1; select++) {
			GuessPoint point = savedPoint();
			point.setPoint_num(200);
			app().getDbManager().update(point);
			GuessStarFaceMain reveal = open(GuessStarFaceMain.class, new Intent(app(), GuessStarFaceMain.class).putExtra("select_pass", select));
			reveal.findViewById(R.id.kaigua_item_btn).performClick();
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			idle();
			assertEquals("本题答案: " + answerOf(select == 0 ? 2 : 1), text(reveal, R.id.tip_result));
			reveal.findViewById(R.id.tip_next_pass_btn).performClick();
			assertEquals(select == 0 ? 60 : 50, savedPoint().getPoint_num());
			assertEquals(3, savedPoint().getGuess_star_id());
		}
	}

	@Test
	public void signInPaysAGrowingStreakOnceADay() throws Exception {
		GuessStarFaceMain main = startGame();
		// Rows are {days since the stored sign-in date, stored count, expected pay}: a next-day
		// sign-in pays more as the count grows, up to 100, while a two-day gap pays 50 again and
		// leaves the count at 1.
		int[][] lastSignIn = { { 1, 1, 60 }, { 1, 5, 100 }, { 1, 7, 100 }, { 2, 7, 50 } };
		main.findViewById(R.id.qiandao_btn).performClick();
		assertEquals(50, savedPoint().getPoint_num());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		main.findViewById(R.id.qiandao_btn).performClick();
		assertEquals("今天已经签过到啦!", ShadowToast.getTextOfLatestToast());
		assertEquals(50, savedPoint().getPoint_num());

		int coins = 50;
		for (int[] day : lastSignIn) {
			PreUtil.setString(app(), "qiandao_flag", "cur_date", daysAgo(day[0]));
			PreUtil.setInt(app(), "qiandao_flag", "have_qiandao_date", day[1]);
			main.findViewById(R.id.qiandao_btn).performClick();
			coins += day[2];
			assertEquals(coins, savedPoint().getPoint_num());
		}
		assertEquals(1, PreUtil.getInt(app(), "qiandao_flag", "have_qiandao_date", 0));
	}

	@Test
	public void sharesPayThirtyThreeTimesADay() throws Exception {
		// Captures the shared entity so the text and image can be checked; unregistered in finally
		// so it does not outlive the test.
		final SocializeEntity[] shared = new SocializeEntity[1];
		SocializeListeners.SnsPostListener listener = new SocializeListeners.SnsPostListener() {
			public void onStart() {
			}

			public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
				shared[0] = entity;
			}
		};
		UMSocialService service = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);
		service.registerListener(listener);
		try {
			GuessStarFaceMain main = startGame();
			// Three of the four shares pay 30 each, 3 × 30 = 90; the fourth only shows the
			// daily-limit toast.
			for (int i = 0; i < 4; i++) {
				main.findViewById(R.id.qiuzhu_btn).performClick();
			}
			assertEquals(90, savedPoint().getPoint_num());
			assertEquals("分享成功，今天分享奖励到达上限，明天继续分享吧！", ShadowToast.getTextOfLatestToast());

			// Moving the share date to yesterday starts a new day's count, so sharing from the
			// success overlay pays 30 again, 90 + 30 = 120.
			PreUtil.setString(app(), "qiandao_flag", "share_cur_date", daysAgo(1));
			tap(main, answerOf(1));
			main.findViewById(R.id.tip_share_btn).performClick();
			assertEquals(120, savedPoint().getPoint_num());
			assertTrue(shared[0].shareContent.contains("我已经过了1关了"));
			assertTrue(shared[0].shareImage.bitmap.getWidth() > 0);
		} finally {
			service.unregisterListener(listener);
		}
	}

	@Test
	public void coinsButtonAndOfferWallBalance() throws Exception {
		ActivityController<GuessStarFaceMain> controller = Robolectric.buildActivity(GuessStarFaceMain.class, launchWelcome()).setup();
		GuessStarFaceMain main = controller.get();
		// While IsOpenJifen is true qiucai_btn shows no toast; with it false a click on the coin
		// label shows one.
		assertTrue(app().IsOpenJifen);
		main.findViewById(R.id.qiucai_btn).performClick();
		assertNull(ShadowToast.getLatestToast());
		app().IsOpenJifen = false;
		main.findViewById(R.id.add_coin).performClick();
		assertEquals("每天签到可以获取免费金币哦！", ShadowToast.getTextOfLatestToast());

		// After a pause and resume, the 300 points awarded here show as 300 saved coins and on the
		// label.
		AppConnect.getInstance(app()).awardPoints(300, new UpdatePointsNotifier() {
			public void getUpdatePoints(String name, int total) {
			}

			public void getUpdatePointsFailed(String error) {
			}
		});
		controller.pause().resume();
		assertEquals(300, savedPoint().getPoint_num());
		assertEquals("300 ", text(main, R.id.add_coin));
	}

	@Test
	public void newVersionDialogShowsOnceAndGivesCoinsToAnEmptyPurse() throws Exception {
		// The first level screen shows a dialog; confirming it with an empty purse gives 100
		// coins, and a second screen shows no new dialog.
		GuessStarFaceMain main = startGame();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.confirm_btn).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(100, savedPoint().getPoint_num());

		open(GuessStarFaceMain.class, new Intent(app(), GuessStarFaceMain.class));
		assertSame(dialog, ShadowDialog.getLatestDialog());
	}

	@Test
	public void backKeyAsksBeforeLeaving() throws Exception {
		GuessStarFaceMain main = startGame();
		// Back opens a confirm dialog; the activity finishes only after its positive button.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(exit.isShowing());
		assertFalse(main.isFinishing());
		exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(main.isFinishing());
	}

	@Test
	public void eachBackgroundChoiceShowsItsBackground() throws Exception {
		Intent intent = launchWelcome();
		// Choice 1 maps to bg_13 and choices 2 to 12 to bg_2 to bg_12, read from BgIndex each time
		// a screen opens from the same intent.
		int[] backgrounds = { R.drawable.bg_13, R.drawable.bg_2, R.drawable.bg_3, R.drawable.bg_4, R.drawable.bg_5, R.drawable.bg_6,
				R.drawable.bg_7, R.drawable.bg_8, R.drawable.bg_9, R.drawable.bg_10, R.drawable.bg_11, R.drawable.bg_12 };
		for (int index = 1; index <= 12; index++) {
			app().BgIndex = index;
			GuessStarFaceMain main = open(GuessStarFaceMain.class, intent);
			assertNotNull(main.findViewById(R.id.guess_main_layout).getBackground());
			assertEquals(backgrounds[index - 1], shadowOf(main.findViewById(R.id.guess_main_layout).getBackground()).getCreatedFromResId());
		}
	}
}
