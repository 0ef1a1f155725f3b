/*
 * Each test starts MainActivity through a Robolectric controller and checks, through the Downjoy
 * and UMGameAgent stubs, what the channel did: login at start and on request, the exit dialog, and
 * lifecycle forwarding.
 */
package com.welbezo.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.downjoy.Downjoy;
import com.downjoy.LoginInfo;
import com.umeng.analytics.game.UMGameAgent;
import com.welbezo.game.BaseSDKLogin;
import com.welbezo.game.SDKLoginNativeFunTransferStation;
import com.welbezo.ljlw.dl.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The game's start of the channel SDK, its login, exit and lifecycle, through MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class SDKLoginDangLeTest {

	/**
	 * Kept so a test can drive pause, stop and destroy after setup.
	 */
	private ActivityController<MainActivity> controller;

	private MainActivity startGame() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		return controller.get();
	}

	@Test
	public void gameStartLogsInWithTheAccountTheSdkAnswers() {
		// Reset first because the static field survives earlier tests; 108 afterwards shows login
		// set it.
		SDKLoginNativeFunTransferStation.m_iSnsType = 0;
		// 2000 is the stub's success status.
		Downjoy.answerNextLogin(2000, new LoginInfo("umid7", "user7", "nick7", null));
		MainActivity game = startGame();

		assertTrue(game.m_bLogined);
		assertEquals("umid7", game.m_strOpenId);
		assertEquals("user7", game.m_strNickName);
		assertEquals(108, SDKLoginNativeFunTransferStation.m_iSnsType);
		assertSame(game, UMGameAgent.started);
		assertTrue(Downjoy.last.iconAfterLogined);
		// The location the channel passed to setInitLocation.
		assertEquals(4, Downjoy.last.initLocation);
	}

	@Test
	public void failedLoginAtStartOrOnTheGamesCallLeavesTheGameNotLoggedIn() {
		// 2001 is the stub's failure status; a failed login leaves the open id empty rather than
		// null.
		Downjoy.answerNextLogin(2001, new LoginInfo(null, null, null, "wrong password"));
		MainActivity game = startGame();
		assertFalse(game.m_bLogined);
		assertEquals("", game.m_strOpenId);

		Downjoy.answerNextLogin(2001, new LoginInfo(null, null, null, "wrong password"));
		// Each login call opens a new dialog, counted with the one at start, giving 3.
		BaseSDKLogin.get().login();
		// 2002, cancel, also leaves the game not logged in.
		Downjoy.answerNextLogin(2002, new LoginInfo(null, null, null, "cancelled"));
		BaseSDKLogin.get().login();
		assertFalse(game.m_bLogined);
		assertEquals(3, Downjoy.last.loginDialogs);

		Downjoy.answerNextLogin(2000, new LoginInfo("umid8", "user8", "nick8", null));
		BaseSDKLogin.get().login();
		assertTrue(game.m_bLogined);
		assertEquals("umid8", game.m_strOpenId);
		assertEquals("user8", game.m_strNickName);
	}

	@Test
	public void exitDialogLeavesOnConfirmAndStaysOtherwise() {
		MainActivity game = startGame();
		Downjoy sdk = Downjoy.last;

		// With no answer queued the stub's exit dialog answers cancel, so the game stays and the
		// SDK is not destroyed.
		BaseSDKLogin.get().ExitBackGame();
		assertFalse(sdk.destroyed);
		assertFalse(game.isFinishing());

		// A confirmed exit destroys the SDK and finishes the activity.
		Downjoy.answerNextExit(2000);
		BaseSDKLogin.get().ExitBackGame();
		assertTrue(sdk.destroyed);
		assertTrue(game.isFinishing());
	}

	@Test
	public void activityLifecycleReachesTheSdkAndTheAnalyticsAgent() {
		// The agent's counters are static, so they are zeroed before counting.
		UMGameAgent.resumes = 0;
		UMGameAgent.pauses = 0;
		startGame();
		Downjoy sdk = Downjoy.last;
		// setup resumes the activity once, which reaches both the SDK and the agent.
		assertEquals(1, sdk.resumes);
		assertEquals(1, UMGameAgent.resumes);

		controller.pause();
		assertEquals(1, sdk.pauses);
		assertEquals(1, UMGameAgent.pauses);

		// Destroying the activity must also destroy the SDK.
		controller.stop().destroy();
		assertTrue(sdk.destroyed);
	}
}
