package com.galnovia.guessstarface;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import cn.waps.AppConnect;

import com.galnovia.guessstarface.db.DbManager;
import com.galnovia.guessstarface.model.GuessPoint;
import com.galnovia.guessstarface.model.GuessStarInfo;

import java.time.Duration;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Starts the game as the launcher does, and drops the singletons that outlive one test. */
public abstract class GameTestSupport {

	/** How many sounds were made ready to play since countSounds. */
	protected int soundsCreated;

	protected void countSounds() {
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			@Override
			public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
				soundsCreated++;
				return new ShadowMediaPlayer.MediaInfo(100, 0);
			}
		});
	}

	protected GlobalApplication app() {
		return (GlobalApplication) RuntimeEnvironment.getApplication();
	}

	/** Runs Welcome until its splash hands over, and returns the intent it started. */
	protected Intent launchWelcome() throws InterruptedException {
		return nextStarted(Robolectric.buildActivity(Welcome.class).setup().get());
	}

	/** Lets the activity's worker threads and delayed messages run until it starts another one; null if it starts none. */
	protected Intent nextStarted(Activity activity) throws InterruptedException {
		Intent next = null;
		for (int i = 0; i < 500 && next == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
			next = shadowOf(activity).getNextStartedActivity();
		}
		return next;
	}

	protected <T extends Activity> T open(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	/** Lets posted work run, a second's delay included. */
	protected void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
	}

	/** The level screen that a player reaches from the launcher. */
	protected GuessStarFaceMain startGame() throws InterruptedException {
		return open(GuessStarFaceMain.class, launchWelcome());
	}

	/** The level screen as Welcome opens it, with the saved progress set first. */
	protected GuessStarFaceMain startGame(int level, int coins) throws InterruptedException {
		Intent intent = launchWelcome();
		GuessPoint point = savedPoint();
		point.setGuess_star_id(level);
		point.setPoint_num(coins);
		app().getDbManager().update(point);
		return open(GuessStarFaceMain.class, intent);
	}

	protected GuessPoint savedPoint() {
		return app().getDbManager().findAllByWhere(GuessPoint.class, "").get(0);
	}

	protected String answerOf(int level) {
		return app().getDbManager().findAllByWhere(GuessStarInfo.class, "id=" + level).get(0).getResulttext();
	}

	protected String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Candidate button i, 0 to 23. */
	protected TextView candidate(Activity activity, int i) {
		return (TextView) activity.findViewById(
				activity.getResources().getIdentifier("all_result_text" + (i + 1), "id", activity.getPackageName()));
	}

	/** Taps the candidates that spell the given characters, in order. */
	protected void tap(Activity activity, String characters) {
		for (char c : characters.toCharArray()) {
			for (int i = 0; i < 24; i++) {
				TextView candidate = candidate(activity, i);
				if (candidate.getText().toString().equals(String.valueOf(c))) {
					candidate.performClick();
					break;
				}
			}
		}
	}

	@After
	public void dropSingletons() {
		app().getDbManager();
		DbManager.close();
		AppConnect.getInstance(app()).close();
	}
}
