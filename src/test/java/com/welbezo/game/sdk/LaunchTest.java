/*
 * Launches the package's launcher activity, DangleActivity, checks it shows the app name, then
 * advances the main looper one second to see it start MainActivity and finish. Starting that
 * intent must register an SDKLogin and open exactly one login dialog.
 */
package com.welbezo.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.downjoy.Downjoy;
import com.welbezo.game.BaseSDKLogin;
import com.welbezo.ljlw.dl.MainActivity;
import com.welbezo.ljlw.dl.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The app's start: the launcher's splash, then the game and its channel SDK. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launcherShowsTheSplashThenStartsTheGameOneSecondLater() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.welbezo.ljlw.dl");
		DangleActivity splash = Robolectric.buildActivity(DangleActivity.class, launch).setup().get();
		// The test takes the first child of the content view as the TextView the splash shows.
		TextView shown = (TextView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(splash.getString(R.string.app_name), shown.getText().toString());

		// Nothing is started right after setup, so the hand-over depends on the one-second wait.
		assertNull(shadowOf(splash).getNextStartedActivity());
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		Robolectric.buildActivity(MainActivity.class, next).setup();
		assertTrue(BaseSDKLogin.get() instanceof SDKLogin);
		// Downjoy.last is the SDK the newest getInstance made; its count shows one login dialog
		// during setup.
		assertEquals(1, Downjoy.last.loginDialogs);
	}
}
