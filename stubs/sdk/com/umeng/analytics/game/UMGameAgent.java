/* Stand-in for the Umeng game analytics agent, which no registry serves: it keeps what it is told, for tests to read. */
package com.umeng.analytics.game;

import android.content.Context;

public class UMGameAgent {

	public static boolean debugMode;
	public static Context started;
	public static int resumes;
	public static int pauses;

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void init(Context context) {
		started = context;
	}

	public static void onResume(Context context) {
		resumes++;
	}

	public static void onPause(Context context) {
		pauses++;
	}
}
