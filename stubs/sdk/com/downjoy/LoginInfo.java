/* Stand-in for the Downjoy channel SDK's login answer (the SDK is a sign-in and billing service that no registry serves). */
package com.downjoy;

public class LoginInfo {

	private final String umid;
	private final String userName;
	private final String nickName;
	private final String msg;

	public LoginInfo(String umid, String userName, String nickName, String msg) {
		this.umid = umid;
		this.userName = userName;
		this.nickName = nickName;
		this.msg = msg;
	}

	public String getUmid() {
		return umid;
	}

	public String getUserName() {
		return userName;
	}

	public String getNickName() {
		return nickName;
	}

	public String getMsg() {
		return msg;
	}
}
