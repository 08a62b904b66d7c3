/*
 * Walks the screens around the level screen (settings, level map, background choice, update info
 * and feedback), checking what each shows, where each button leads and what it stores. follow
 * clicks a view, checks the class of the activity started and opens it, so a test can chain
 * screens the way a player moves between them.
 */
package com.galnovia.guessstarface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.galnovia.guessstarface.feedback.FeedbackActivity;
import com.galnovia.guessstarface.util.PreUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends GameTestSupport {

	/** Clicks the view and opens the activity that the click started. */
	private <T extends Activity> T follow(Activity from, int id, Class<T> expected) {
		// getNextStartedActivity takes the intent off the queue, so each follow sees only the
		// start its own click made.
		from.findViewById(id).performClick();
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return open(expected, next);
	}

	private Setting openSettings(int level, int coins) throws Exception {
		return follow(startGame(level, coins), R.id.go_back, Setting.class);
	}

	private int shownResource(View view) {
		// Image views are checked by their drawable, other views by their background.
		return shadowOf(view instanceof ImageView ? ((ImageView) view).getDrawable() : view.getBackground()).getCreatedFromResId();
	}

	private void touch(View view, int action) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
	}

	@Test
	public void settingsShowProgressAndSwitchTheSound() throws Exception {
		countSounds();
		// Settings shows level and coins without the trailing space of the level screen's coin
		// label.
		Setting setting = openSettings(3, 40);
		assertEquals("3", text(setting, R.id.setting_cur_pass));
		assertEquals("40", text(setting, R.id.setting_cur_coin));

		// The first click turns music off and the second back on; after each, tapping a candidate
		// on a new level screen makes a sound ready only when music is on.
		for (boolean on : new boolean[] { false, true }) {
			setting.findViewById(R.id.setting_music_btn).performClick();
			assertEquals(on, PreUtil.getBoolean(app(), "app_setting", "MusicIsOn", !on));
			soundsCreated = 0;
			GuessStarFaceMain main = open(GuessStarFaceMain.class, new Intent(app(), GuessStarFaceMain.class));
			tap(main, candidate(main, 0).getText().toString());
			assertEquals(on, soundsCreated > 0);
		}
	}

	@Test
	public void ratingTheAppPays200Once() throws Exception {
		Setting setting = openSettings(1, 40);
		setting.findViewById(R.id.setting_share_social).performClick();
		Intent market = shadowOf(setting).getNextStartedActivity();
		assertEquals("market://details?id=com.galnovia.guessstarface", market.getDataString());
		// Returning from the market page with RESULT_OK pays 200 once: 40 + 200 = 240, and a
		// second return pays nothing.
		shadowOf(setting).receiveResult(market, Activity.RESULT_OK, null);
		assertEquals(240, savedPoint().getPoint_num());
		assertEquals("240", text(setting, R.id.setting_cur_coin));
		shadowOf(setting).receiveResult(market, Activity.RESULT_OK, null);
		assertEquals(240, savedPoint().getPoint_num());
	}

	@Test
	public void settingsEntriesOpenTheirScreensAndDialogs() throws Exception {
		Setting setting = openSettings(1, 0);
		UpdateInfo info = follow(setting, R.id.setting_update_info, UpdateInfo.class);
		info.findViewById(R.id.update_info_back_btn).performClick();
		// The update screen's back button finishes only that screen, leaving settings open.
		assertTrue(info.isFinishing());
		assertFalse(setting.isFinishing());

		setting.findViewById(R.id.setting_about_us).performClick();
		Dialog about = ShadowDialog.getLatestDialog();
		assertTrue(about.isShowing());
		about.findViewById(R.id.confirm_btn).performClick();
		assertFalse(about.isShowing());
		setting.findViewById(R.id.setting_check_update).performClick();
		assertEquals("正在检测是否有新版本!", ShadowToast.getTextOfLatestToast());

		follow(setting, R.id.setting_select_pass, SelectPass.class);
		follow(setting, R.id.setting_select_bg, SelectBg.class);
		// Going back to the level screen finishes settings.
		follow(setting, R.id.setting_back_btn, GuessStarFaceMain.class);
		assertTrue(setting.isFinishing());
	}

	@Test
	public void levelMapOpensOnTheCurrentPageAndOnlyUnlockedLevels() throws Exception {
		// At level 45 the map opens on its second page, index 1, with the second page marker
		// focused.
		SelectPass map = follow(openSettings(45, 0), R.id.setting_select_pass, SelectPass.class);
		ViewPager pager = (ViewPager) map.findViewById(R.id.guess_star_pass_viewpager);
		assertEquals(1, pager.getCurrentItem());
		assertEquals("2", text(map, R.id.cur_pass_page));
		assertEquals(R.drawable.top_index_focus, shownResource(map.findViewById(R.id.bottom_index2)));

		// Swiping to page 3 moves the focus marker and the page label with it.
		pager.setCurrentItem(2);
		assertEquals("3", text(map, R.id.cur_pass_page));
		assertEquals(R.drawable.top_index_focus, shownResource(map.findViewById(R.id.bottom_index3)));
		assertEquals(R.drawable.top_index_not_focus, shownResource(map.findViewById(R.id.bottom_index2)));
		pager.setCurrentItem(1);
		// Lets the pager settle back on page 2 before views are looked up by level tag.
		idle();

		// Each level's view is tagged with its number: 44 shows as passed and 45 as current; 46 is
		// locked and only toasts, while 44 starts the level screen with select_pass 44 and closes
		// the map.
		assertEquals(R.drawable.have_pass, shownResource(pager.findViewWithTag(44)));
		assertEquals(R.drawable.jiangbei, shownResource(pager.findViewWithTag(45)));
		pager.findViewWithTag(46).performClick();
		assertEquals("当前关卡还没有解锁哦！", ShadowToast.getTextOfLatestToast());
		assertFalse(map.isFinishing());
		pager.findViewWithTag(44).performClick();
		assertEquals(44, shadowOf(map).getNextStartedActivity().getIntExtra("select_pass", 0));
		assertTrue(map.isFinishing());
	}

	@Test
	public void levelMapButtonsAndBackKey() throws Exception {
		GuessStarFaceMain main = startGame(45, 0);
		// A configuration change rebuilds the pages, which keep their levels and the progress.
		SelectPass map = Robolectric.buildActivity(SelectPass.class, new Intent(main, SelectPass.class)).setup().recreate().get();
		idle();
		ViewPager pager = (ViewPager) map.findViewById(R.id.guess_star_pass_viewpager);
		assertEquals(R.drawable.jiangbei, shownResource(pager.findViewWithTag(45)));
		map.findViewById(R.id.about_me_btn).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		follow(map, R.id.feed_back_btn, FeedbackActivity.class);

		// Back on the map asks first, as on the level screen.
		map.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		// The map's back button returns to the saved level 45.
		GuessStarFaceMain back = follow(map, R.id.back_btn, GuessStarFaceMain.class);
		assertEquals("45", text(back, R.id.cur_pass_level));
	}

	@Test
	public void backgroundChoiceMovesTheMarkerAndIsUsed() throws Exception {
		SelectBg select = follow(openSettings(1, 0), R.id.setting_select_bg, SelectBg.class);
		assertEquals(View.VISIBLE, select.findViewById(R.id.bg_image1_select).getVisibility());

		// Pressing a thumbnail shows its pressed overlay; releasing hides it, moves the marker
		// from image 1 to image 5 and stores BgIndex 5.
		touch(select.findViewById(R.id.bg_image5), MotionEvent.ACTION_DOWN);
		assertEquals(View.VISIBLE, select.findViewById(R.id.bg_image5_layout).getVisibility());
		touch(select.findViewById(R.id.bg_image5), MotionEvent.ACTION_UP);
		assertEquals(View.GONE, select.findViewById(R.id.bg_image5_layout).getVisibility());
		assertEquals(View.VISIBLE, select.findViewById(R.id.bg_image5_select).getVisibility());
		assertEquals(View.GONE, select.findViewById(R.id.bg_image1_select).getVisibility());
		assertEquals(5, PreUtil.getInt(app(), "app_setting", "BgIndex", 0));

		// The level screen opened from finish shows bg_5, and back from a new selection screen
		// leads to settings.
		GuessStarFaceMain main = follow(select, R.id.bg_setting_finish, GuessStarFaceMain.class);
		assertEquals(R.drawable.bg_5, shownResource(main.findViewById(R.id.guess_main_layout)));
		follow(open(SelectBg.class, new Intent(app(), SelectBg.class)), R.id.bg_select_back_btn, Setting.class);
	}
}
