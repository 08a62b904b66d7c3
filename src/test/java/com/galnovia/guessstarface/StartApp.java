/*
 * Walks up to five screens from Welcome, saving each as a PNG. After each save it waits for the
 * activity that screen starts next and opens that one by its class name.
 */
package com.galnovia.guessstarface;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.galnovia.guessstarface.util.ScreenShot;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the game from its launcher activity and saves each screen it reaches as a PNG under
 * target/screens/. Run it with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends GameTestSupport {

	@Test
	public void start() throws Exception {
		Activity activity = Robolectric.buildActivity(Welcome.class).setup().get();
		// Stops after five screens or as soon as a screen starts no other activity within
		// nextStarted's wait.
		for (int screens = 0; screens < 5 && activity != null; screens++) {
			save(activity);
			Intent next = nextStarted(activity);
			activity = next == null ? null
					: open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
		}
	}

	private static void save(Activity activity) throws Exception {
		File dir = new File("target/screens");
		dir.mkdirs();
		Bitmap bitmap = ScreenShot.takeScreenShot(activity);
		// Files are named by simple class name, so a screen reached twice overwrites its first
		// image; PNG is lossless, so quality 100 has no effect.
		try (FileOutputStream out = new FileOutputStream(new File(dir, activity.getClass().getSimpleName() + ".png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved target/screens/" + activity.getClass().getSimpleName() + ".png");
	}
}
