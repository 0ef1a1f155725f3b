/*
 * Connects the game's login, payment, exit and lifecycle hooks to the Downjoy SDK and Umeng game
 * analytics. init posts SDK setup to the UI thread, and the SDK's init listener then opens the
 * first login dialog. A purchase first stores the item details in UtilComfig's static fields. It
 * then fetches an order id and price on a background thread. Once that succeeds, it opens the
 * Downjoy payment dialog on the UI thread. The downjoy field is shared by all these paths and is
 * set to null after destroy, which is why the lifecycle methods check it first.
 */
package com.welbezo.game.sdk;

import com.downjoy.CallbackListener;
import com.downjoy.Downjoy;
import com.downjoy.InitListener;
import com.downjoy.LoginInfo;
import com.umeng.analytics.game.UMGameAgent;
import com.welbezo.game.BaseSDKLogin;
import com.welbezo.game.GetOrderInfoListener;
import com.welbezo.game.GetOrderInfoThread;
import com.welbezo.game.SDKLoginNativeFunTransferStation;
import com.welbezo.game.sgcard;

public class SDKLoginDangLe extends BaseSDKLogin implements GetOrderInfoListener {

	/**
	 * Assigned only in goInit and cleared after destroy in the exit dialog or onDestroy, so it can
	 * be null before init and after shutdown.
	 */
	private Downjoy downjoy;
	/**
	 * Iprice and Iorderid carry the order result from getOrderSuccessCallback to goPay.
	 */
	private float Iprice;
	private String Iorderid;

	@Override
	public boolean init(sgcard act) {
		super.init(act);
		
		//---------------------
        m_oAct.runOnUiThread(new Runnable() {
			public void run() {					
				// Downjoy setup must run on the UI thread.
				goInit();				
			}	
		});		
		//---------------------
		
		downjoy.showDownjoyIconAfterLogined(true);// 登陆成功后默认显示悬浮按钮
		downjoy.setInitLocation(4); // 悬浮按钮的初始化位置
		return true;
	}
	
	//-------------------------------------
	public void goInit(){
		//---------------------
			    
		m_oAct.SDKLoginCallback(false, "", "");	
		SDKLoginNativeFunTransferStation.SDKLoginSetSnsType(UtilComfig.AppSnsType);
		
		System.out.println("SDKLoginDangLe.init()");
		//友盟统计
		UMGameAgent.setDebugMode(true);
		UMGameAgent.init(m_oAct);

		InitListener initListener = new InitListener() {
			@Override
			public void onInitComplete() {

				// Needed because downjoy is assigned only once Downjoy.getInstance returns. If
				// init completes before that, this automatic login dialog is skipped.
				if (downjoy != null) {
					downjoy.openLoginDialog(m_oAct,
							new CallbackListener<LoginInfo>() {
								@Override
								public void callback(int statusCode,
										LoginInfo msg) {
									// Status 2000 is treated as success, and only then, with a
									// non-null LoginInfo, are the user id and name stored and
									// reported.
									if (statusCode == 2000) {
										if (msg != null) {
											UtilComfig.openid = msg.getUmid();
											UtilComfig.nickname = msg.getUserName();
											m_oAct.SDKLoginCallback(true, UtilComfig.openid, UtilComfig.nickname);	
										}
									}
								}
							});
				}
			}
		};

		// The listener is handed to the SDK here. Its onInitComplete is what opens the first login
		// dialog.
		downjoy = Downjoy.getInstance(m_oAct, UtilComfig.merchantId,
				UtilComfig.appId, UtilComfig.serverSeqNum, UtilComfig.appKey,
				initListener);
		
	}
	
	@Override
	public void login(){
		
		m_oAct.runOnUiThread(new Runnable() {
			public void run() {					
				goLogin();				
			}	
		});				
		// Runs right after posting, so it does not wait for the login dialog to finish.
		super.login();
	}

	@Override
	public void ExitBackGame(){

		m_oAct.runOnUiThread(new Runnable() {
			public void run() {					
				downjoy.openExitDialog(m_oAct,
				new CallbackListener<String>() {
					@Override
					public void callback(int statusCode, String msg) {
						// 2000 means exit was confirmed, so the SDK is torn down before the
						// activity finishes. 2002 only logs, and the game keeps running.
						if (2000 == statusCode) {
							downjoy.destroy();	
							downjoy = null;
							m_oAct.finish();
						} else if (2002 == statusCode) {
							System.out.println("SDKLoginDangLe.ExitBackGame().new Runnable() {...}.run().new CallbackListener() {...}.callback()");
						}
					}
				}
				);					
			}	
		});	
		// Called as soon as the dialog is posted, before the user has answered it.
		super.ExitBackGame();
	}
	
	public void goLogin(){

		//	登录
		downjoy.openLoginDialog(m_oAct,
				new CallbackListener<LoginInfo>() {
					@Override
					public void callback(int statusCode,
							LoginInfo msg) {
						if (statusCode == 2000) {
							if (msg != null) {
						
								// The Downjoy umid becomes the game's openid. The user name, not
								// the nickname, is what gets reported back.
								UtilComfig.openid = msg.getUmid();
								UtilComfig.nickname = msg.getUserName();
								
							String nickname = msg.getNickName();
							System.out.println("SDKLoginDangLe.goLogin()"+"mid:"+ UtilComfig.openid+"\n"+"UtilComfig.nickname:"+UtilComfig.nickname+"\n"+"nickname:"+nickname);
								
							m_oAct.SDKLoginCallback(true, UtilComfig.openid, UtilComfig.nickname);
							
							}
						} else if (statusCode == 2001) {
							/**
							 * 登录失败
							 */
							if (msg != null) {
							System.out.println("SDKLoginDangLe.goLogin()"+"--onError"+ msg.getMsg());
							}
						} else if (statusCode == 2002) {
							if (msg != null) {
								System.out.println("SDKLoginDangLe.goLogin()"+"--CANCEL"+ msg.getMsg());
							}
						}
					}
				});
	
	}
	
	
	/**
	 * Static entry point for payments. It sends them to whichever BaseSDKLogin instance get
	 * returns, and does nothing if there is none.
	 */
	public static void payForGoods(String url, 
			int goods_id, String goods_name, int server_id, String server_name, int player_id, String player_name,int level,int gold
	)
	{
		BaseSDKLogin cls = BaseSDKLogin.get();
		if(cls != null)
		{
			cls.payWithInfo(url, goods_id, goods_name, server_id, server_name, player_id, player_name, level, gold)	;	
		}
	}

	@Override
	public void payWithInfo(String url, int goods_id, String goods_name, int server_id, String server_name,
			int player_id, String player_name, int level, int gold) {
		// Only these four values are kept. The server name, player name, level, gold and url
		// arguments are not stored here.
		UtilComfig.m_iGoodsId = goods_id;
		UtilComfig.m_strGoodsName = goods_name;
		UtilComfig.m_iServerId = server_id;
		UtilComfig.m_iPlayId = player_id;

		// Fetches the order on a background thread. It reports back through getOrderErrorCallback
		// or getOrderSuccessCallback on this object.
		new Thread(new GetOrderInfoThread(this)).start();
	}
	

	@Override
	public String getOrderLink() {
		// Built from the values stored by payWithInfo. For example, server 3, goods 12 and player
		// 45 give the prefix followed by sid=3&gid=12&idx=45.
		String orderinfolink = UtilComfig.appGetOrderUrlPrefix
			+ "sid=" + UtilComfig.m_iServerId
			+ "&gid=" + UtilComfig.m_iGoodsId
			+ "&idx=" + UtilComfig.m_iPlayId;
		System.out.println("SDKLoginDangLe.getOrderLink()" + orderinfolink);
		return orderinfolink;
	}

	@Override
	public void getOrderErrorCallback() {
	}

	@Override
	public void getOrderSuccessCallback(long orderid, double price) {
		// The price is narrowed to the float that openPaymentDialog takes, and the numeric order
		// id becomes its decimal string.
		Iprice = (float)price;
		Iorderid = orderid+"";


		//---------------------		
		m_oAct.runOnUiThread(new Runnable() {
			public void run() {					
				goPay();
			}			
		});				
		//---------------------			
	}	
	
	public void goPay(){
	
	//------------------------				
		if(UtilComfig.m_iServerId == 0){
			Iprice = 0.01f;
			UtilComfig.cpprivateinfo = UtilComfig.m_iServerId + "|"
					+ UtilComfig.openid + "|" + UtilComfig.nickname;			
		}
	//------------------------		
	
					downjoy.openPaymentDialog(m_oAct, // Activity
							Iprice, // float类型 支付金额
							UtilComfig.m_strGoodsName, // String类型 付费道具名
							UtilComfig.m_strGoodsName, // String类型 付费道具描述
							
							Iorderid,// String类型 订单号
							new CallbackListener<String>() {
								@Override
								public void callback(int statusCode, String msg) {
									// Any status other than 2000 is reported as failure code 1,
									// and 2000 as success code 0.
									if (2000 != statusCode) {
											System.out.println(
													"SDKLoginDangLe.goPay()"+"--error"	
													+ msg);
													SDKLoginNativeFunTransferStation.SDKLoginFinishPay(1, "用户支付失败");
									} else if (2000 == statusCode) {
											SDKLoginNativeFunTransferStation.SDKLoginFinishPay(0, "用户支付成功");	
									}
								}
							});
	} 
	
	
	@Override
	public void OnResume() {
		// The SDK is skipped if it has not been created yet or was already destroyed, but Umeng is
		// always notified.
		if (downjoy != null) {
			downjoy.resume(m_oAct);
		}
		//友盟统计
		UMGameAgent.onResume(m_oAct);
		super.OnResume();
	}

	@Override
	public void onPause() {
		if (downjoy != null) {
			downjoy.pause();
		}
		//友盟统计
		UMGameAgent.onPause(m_oAct);
		super.onPause();
	}

	@Override
	public void onDestroy() {
		if (downjoy != null) {
			downjoy.destroy();
			downjoy = null;
		}
		super.onDestroy();
	}
	
	
	
}
