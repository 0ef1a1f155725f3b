/*
 * Stand-in for the Downjoy channel SDK, a sign-in and billing service that no registry serves. It shows no
 * dialog: each dialog answers at once with what a test set beforehand for the next one, else cancelled
 * (login), unpaid (payment) or stay (exit). It keeps the settings and calls it is given, for tests to read.
 */
package com.downjoy;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Downjoy {

	private static final int SUCCESS = 2000;
	private static final int FAILED = 2001;
	private static final int CANCEL = 2002;

	/** The SDK that getInstance made last. */
	public static Downjoy last;

	private static int nextLoginStatus = CANCEL;
	private static LoginInfo nextLoginInfo;
	private static boolean nextPaymentPays;
	private static int nextExitStatus = CANCEL;

	public boolean iconAfterLogined;
	public int initLocation;
	public int loginDialogs;
	public float paidAmount;
	public String paidGoodsName;
	public String paidOrderId;
	public int resumes;
	public int pauses;
	public boolean destroyed;

	/** A test's own call: the next login dialog answers this status and account. */
	public static void answerNextLogin(int statusCode, LoginInfo info) {
		nextLoginStatus = statusCode;
		nextLoginInfo = info;
	}

	/** A test's own call: the next payment dialog pays. */
	public static void payNextPayment() {
		nextPaymentPays = true;
	}

	/** A test's own call: the next exit dialog answers this status. */
	public static void answerNextExit(int statusCode) {
		nextExitStatus = statusCode;
	}

	public static Downjoy getInstance(Context context, String merchantId, String appId, String serverSeqNum,
			String appKey, final InitListener listener) {
		last = new Downjoy();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onInitComplete();
			}
		});
		return last;
	}

	public void showDownjoyIconAfterLogined(boolean show) {
		iconAfterLogined = show;
	}

	public void setInitLocation(int location) {
		initLocation = location;
	}

	public void openLoginDialog(Activity activity, CallbackListener<LoginInfo> listener) {
		loginDialogs++;
		int status = nextLoginStatus;
		LoginInfo info = nextLoginInfo;
		answerNextLogin(CANCEL, null);
		listener.callback(status, info);
	}

	public void openPaymentDialog(Activity activity, float amount, String goodsName, String goodsDescription,
			String orderId, CallbackListener<String> listener) {
		paidAmount = amount;
		paidGoodsName = goodsName;
		paidOrderId = orderId;
		boolean pays = nextPaymentPays;
		nextPaymentPays = false;
		listener.callback(pays ? SUCCESS : FAILED, pays ? "paid" : "not paid");
	}

	public void openExitDialog(Activity activity, CallbackListener<String> listener) {
		int status = nextExitStatus;
		nextExitStatus = CANCEL;
		listener.callback(status, null);
	}

	public void resume(Activity activity) {
		resumes++;
	}

	public void pause() {
		pauses++;
	}

	public void destroy() {
		destroyed = true;
	}
}
