/*
 * Each test starts an OrderServer, routes the app's plain HTTP to it as a proxy, queues a
 * successful login and starts MainActivity. It then drives payForGoods or GetOrderInfoThread and
 * reads what the Downjoy stub and the server recorded.
 */
package com.welbezo.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.downjoy.Downjoy;
import com.downjoy.LoginInfo;
import com.welbezo.game.BaseSDKLogin;
import com.welbezo.game.GetOrderInfoListener;
import com.welbezo.game.GetOrderInfoThread;
import com.welbezo.game.SDKLoginNativeFunTransferStation;
import com.welbezo.ljlw.dl.MainActivity;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import orderserver.OrderServer;

/** Buying goods on a logged-in game: an order from the order server, then the SDK's payment dialog. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

	private OrderServer server;
	private Downjoy sdk;

	@Before
	public void startLoggedInGame() throws Exception {
		// Port 0 lets the system pick a free port; goods 7 costs 6.0 and goods 8 costs 30.0.
		server = new OrderServer(0, Map.of(7, 6.0, 8, 30.0));
		// As the HTTP proxy, the local server receives the order request whatever host the order
		// link names.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		Downjoy.answerNextLogin(2000, new LoginInfo("umid9", "user9", "nick9", null));
		Robolectric.buildActivity(MainActivity.class).setup();
		sdk = Downjoy.last;
	}

	@After
	public void stopServer() {
		// The proxy properties are JVM-wide, so they are cleared for later tests.
		server.stop();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/**
	 * Polls up to 500 times, 20 ms apart (about 10 s), running main-looper tasks each round, until
	 * the stub has recorded an order id.
	 */
	private void waitForPaymentDialog() throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (sdk.paidOrderId != null) {
				return;
			}
			Thread.sleep(20);
		}
		fail("no payment dialog");
	}

	@Test
	public void payForGoodsPaysTheServersOrderOnlyWhenTheSdkPays() throws Exception {
		// A value payForGoods never writes, so the last assertion proves a result was set.
		SDKLoginNativeFunTransferStation.m_iPayResult = -1;
		Downjoy.payNextPayment();
		// Goods 7 on server 3 for player 42; the query must carry sid=3, gid=7 and idx=42 from
		// these arguments.
		SDKLoginDangLe.payForGoods("", 7, "Gems", 3, "S3", 42, "p42", 10, 100);
		waitForPaymentDialog();
		assertEquals("sid=3&gid=7&idx=42", server.lastQuery);
		// The amount is the server's price for goods 7 (6.0), not any payForGoods argument.
		assertEquals(6.0f, sdk.paidAmount, 0);
		assertEquals("Gems", sdk.paidGoodsName);
		assertEquals(String.valueOf(server.lastOrderId.get()), sdk.paidOrderId);
		assertEquals(0, SDKLoginNativeFunTransferStation.m_iPayResult);

		// Cleared so the next wait sees only the second payment; payNextPayment is not called
		// again, so the stub refuses it and the result becomes 1.
		sdk.paidOrderId = null;
		SDKLoginDangLe.payForGoods("", 8, "Chest", 3, "S3", 42, "p42", 10, 100);
		waitForPaymentDialog();
		assertEquals(30.0f, sdk.paidAmount, 0);
		assertEquals(1, SDKLoginNativeFunTransferStation.m_iPayResult);
	}

	@Test
	public void orderErrorsOpenNoPaymentAndServerZeroPaysOneCent() throws Exception {
		final SDKLoginDangLe channel = (SDKLoginDangLe) BaseSDKLogin.get();
		final int[] errors = {0};
		GetOrderInfoListener recorder = new GetOrderInfoListener() {
			public String getOrderLink() {
				return channel.getOrderLink();
			}

			public void getOrderErrorCallback() {
				errors[0]++;
				channel.getOrderErrorCallback();
			}

			public void getOrderSuccessCallback(long orderid, double price) {
				channel.getOrderSuccessCallback(orderid, price);
			}
		};
		// Goods 99 is not in the price list, so the server answers 400, getInputStream throws and
		// the error callback runs once.
		UtilComfig.m_iServerId = 3;
		UtilComfig.m_iGoodsId = 99;
		UtilComfig.m_iPlayId = 42;
		new GetOrderInfoThread(recorder).run();
		assertEquals(1, errors[0]);
		// Runs any task the error path posted; no payment dialog may appear.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(sdk.paidOrderId);

		// Server id 0 makes the app pay 0.01 instead of 6.0, and cpprivateinfo is built as server
		// id, umid and user name joined by "|".
		SDKLoginDangLe.payForGoods("", 7, "Gems", 0, "S0", 42, "p42", 10, 100);
		waitForPaymentDialog();
		assertEquals(0.01f, sdk.paidAmount, 0);
		assertEquals("0|umid9|user9", UtilComfig.cpprivateinfo);

		// With the server stopped the connection fails, which also ends in the error callback.
		server.stop();
		new GetOrderInfoThread(recorder).run();
		assertEquals(2, errors[0]);
	}
}
