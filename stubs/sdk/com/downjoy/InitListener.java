/* Stand-in for the Downjoy channel SDK's start callback (the SDK is a sign-in and billing service that no registry serves). */
package com.downjoy;

public interface InitListener {

	void onInitComplete();
}
