/*
 * Supplies the order URL and receives the order or the failure.
 */
package com.welbezo.game;

public interface GetOrderInfoListener {

	String getOrderLink();

	void getOrderErrorCallback();

	void getOrderSuccessCallback(long orderid, double price);
}
