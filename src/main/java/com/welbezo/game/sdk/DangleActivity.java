/*
 * Splash screen that shows the activity_anzhi layout, then after one second starts MainActivity
 * and finishes itself, so pressing Back never returns to this screen.
 */
package com.welbezo.game.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.welbezo.ljlw.dl.MainActivity;
import com.welbezo.ljlw.dl.R;

public class DangleActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_anzhi);
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				startActivity(new Intent(DangleActivity.this, MainActivity.class));
				finish();
			}
		}, 1000);
	}
}
