/*
 * onCreate builds SDKLogin and calls init with itself, which registers that instance for
 * BaseSDKLogin.get(). The lifecycle methods forward to it, so they rely on onCreate having run
 * first. The SDK reports login through SDKLoginCallback, which overwrites all three fields.
 */
package com.welbezo.game;

import android.app.Activity;
import android.os.Bundle;

import com.welbezo.game.sdk.SDKLogin;

/** The game's main activity: it starts the channel's SDK and keeps the login state that the SDK hands back. */
public class sgcard extends Activity {

	public boolean m_bLogined;
	public String m_strOpenId;
	public String m_strNickName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new SDKLogin().init(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		BaseSDKLogin.get().OnResume();
	}

	@Override
	protected void onPause() {
		BaseSDKLogin.get().onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		BaseSDKLogin.get().onDestroy();
		super.onDestroy();
	}

	public void SDKLoginCallback(boolean logined, String openid, String nickname) {
		m_bLogined = logined;
		m_strOpenId = openid;
		m_strNickName = nickname;
	}
}
