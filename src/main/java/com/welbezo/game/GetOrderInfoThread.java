/*
 * Fetches the listener's link, reads the whole body as UTF-8 JSON, then calls either the success
 * callback with the order's id and price or, on any failure, the error callback. The callbacks run
 * on whatever thread calls run.
 */
package com.welbezo.game;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Asks the game's order server for an order: its answer is JSON with "orderid" and "price". */
public class GetOrderInfoThread implements Runnable {

	private final GetOrderInfoListener m_oListener;

	public GetOrderInfoThread(GetOrderInfoListener listener) {
		m_oListener = listener;
	}

	@Override
	public void run() {
		long orderid;
		double price;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(m_oListener.getOrderLink()).openConnection();
			// Both limits are 10 s, so a silent server ends in the error callback instead of
			// blocking.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			try {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				InputStream in = conn.getInputStream();
				byte[] buf = new byte[1024];
				// Stops at end of stream, where read gives -1; with a non-empty buffer read never
				// gives 0.
				for (int n; (n = in.read(buf)) > 0;) {
					body.write(buf, 0, n);
				}
				JSONObject order = new JSONObject(body.toString("UTF-8"));
				orderid = order.getLong("orderid");
				price = order.getDouble("price");
			} finally {
				conn.disconnect();
			}
		} catch (Exception e) { // no connection, an error status (getInputStream throws), no order in the answer
			System.out.println("GetOrderInfoThread.run()" + e);
			m_oListener.getOrderErrorCallback();
			return;
		}
		// Called outside the try, so an exception from the success callback is not turned into an
		// error callback.
		m_oListener.getOrderSuccessCallback(orderid, price);
	}
}
