package com.galnovia.guessstarface;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import cn.waps.AppConnect;

import com.galnovia.guessstarface.db.DbManager;

import java.time.Duration;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the game as the launcher does, and drops the singletons that outlive one test. */
public abstract class GameTestSupport {

	protected GlobalApplication app() {
		return (GlobalApplication) RuntimeEnvironment.getApplication();
	}

	/** Runs Welcome until its splash hands over, and returns the intent it started. */
	protected Intent launchWelcome() throws InterruptedException {
		Activity welcome = Robolectric.buildActivity(Welcome.class).setup().get();
		Intent next = null;
		for (int i = 0; i < 500 && next == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
			next = shadowOf(welcome).getNextStartedActivity();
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

	@After
	public void dropSingletons() {
		app().getDbManager();
		DbManager.close();
		AppConnect.getInstance(app()).close();
	}
}
