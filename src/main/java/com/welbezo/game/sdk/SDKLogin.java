/*
 * Makes the SDKLogin name resolve to the Downjoy-backed login class, adding nothing.
 */
package com.welbezo.game.sdk;

public class SDKLogin extends SDKLoginDangLe {

}
