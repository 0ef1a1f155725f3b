/* Stand-in for the Downjoy channel SDK's answer callback (the SDK is a sign-in and billing service that no registry serves). */
package com.downjoy;

public interface CallbackListener<T> {

	void callback(int statusCode, T msg);
}
