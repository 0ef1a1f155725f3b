/*
 * Channel classes extend this base: init stores the activity and makes that instance the one get
 * returns, and every other hook does nothing until a subclass overrides it.
 */
package com.welbezo.game;

/** The base of a channel's SDK class: the game reaches the channel through the instance that init registered. */
public class BaseSDKLogin {

	private static BaseSDKLogin s_oInstance;

	protected sgcard m_oAct;

	/**
	 * Null until some init has run; each later init replaces the registered instance.
	 */
	public static BaseSDKLogin get() {
		return s_oInstance;
	}

	public boolean init(sgcard act) {
		m_oAct = act;
		s_oInstance = this;
		return true;
	}

	public void login() {
	}

	public void ExitBackGame() {
	}

	public void payWithInfo(String url, int goods_id, String goods_name, int server_id, String server_name,
			int player_id, String player_name, int level, int gold) {
	}

	public void OnResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}
}
