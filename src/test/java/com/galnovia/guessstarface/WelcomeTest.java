/*
 * Checks what Welcome sets up on a first and a later launch: the level data in the GuessStarFace
 * database, and the saved level and coins that the level screen then shows.
 */
package com.galnovia.guessstarface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.LinearLayout;

import com.galnovia.guessstarface.model.GuessStarInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest extends GameTestSupport {

	@Test
	public void firstLaunchInstallsTheLevelsAndOpensLevelOne() throws Exception {
		Intent next = launchWelcome();
		assertEquals(GuessStarFaceMain.class.getName(), next.getComponent().getClassName());
		GuessStarFaceMain main = open(GuessStarFaceMain.class, next);

		assertEquals("1", text(main, R.id.cur_pass_level));
		// Level 1 starts with 24 one-character candidates, two answer slots and 0 coins.
		for (int i = 0; i < 24; i++) {
			assertEquals(1, candidate(main, i).getText().length());
		}
		assertEquals(2, ((LinearLayout) main.findViewById(R.id.add_answer)).getChildCount());
		assertEquals("0 ", text(main, R.id.add_coin));
	}

	@Test
	public void laterLaunchReinstallsTheLevelsKeepingLevelAndCoins() throws Exception {
		launchWelcome();
		// Writes straight to the database to set level 5 and 80 coins and drop the levels above
		// 300; the second launch restores all 486 levels, keeps the progress and leaves
		// initDataBase set.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(app().getDatabasePath("GuessStarFace").getPath(), null, 0);
		db.execSQL("UPDATE GuessPoint SET guess_star_id = ?, point_num = ?", new Object[] { 5, 80 });
		db.execSQL("DELETE FROM GuessStarInfo WHERE id > 300");
		db.close();

		GuessStarFaceMain main = open(GuessStarFaceMain.class, launchWelcome());

		assertEquals("5", text(main, R.id.cur_pass_level));
		assertEquals("80 ", text(main, R.id.add_coin));
		assertEquals(486, app().getDbManager().findAllByWhere(GuessStarInfo.class, "").size());
		assertTrue(app().getSharedPreferences("qiandao_flag", 0).getBoolean("initDataBase", false));
	}
}
