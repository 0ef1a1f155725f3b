/*
 * Static holders shared process-wide: each setter overwrites the last value, and nothing resets
 * them.
 */
package com.welbezo.game;

/** The Java side of the hand-over to the game's native code: keeps what the game reads back. */
public class SDKLoginNativeFunTransferStation {

	public static int m_iSnsType;

	/**
	 * PurchaseTest expects 0 when the SDK pays and 1 otherwise.
	 */
	public static int m_iPayResult;
	public static String m_strPayMsg;

	public static void SDKLoginSetSnsType(int snsType) {
		m_iSnsType = snsType;
	}

	public static void SDKLoginFinishPay(int result, String msg) {
		m_iPayResult = result;
		m_strPayMsg = msg;
	}
}
