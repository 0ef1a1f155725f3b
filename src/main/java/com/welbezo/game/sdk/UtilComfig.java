/*
 * Holds the Downjoy credentials, service URL prefixes and the mutable static login and order state
 * that SDKLoginDangLe reads and writes. Because the state is static, only one login and one order
 * are tracked at a time. The class also has its own payWithInfo and getOrderLink that follow the
 * same order-fetch path. This version stores all nine purchase arguments, but its success callback
 * does nothing with the result.
 */
package com.welbezo.game.sdk;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.welbezo.game.BaseSDKLogin;
import com.welbezo.game.GetOrderInfoListener;
import com.welbezo.game.GetOrderInfoThread;

import java.net.URL;

public class UtilComfig implements GetOrderInfoListener {
	/** 游戏开发者需要参与的参数 **/
	
	// 参数，商户ID
	public static final String merchantId = "YOUR_MERCHANT_ID";
	// 参数，游戏ID
	public static final String appId = "YOUR_APP_ID";
	// 参数，游戏服务器序号
	public static final String serverSeqNum = "1";
	// 参数，游戏key
	public static final String appKey = "YOUR_APP_KEY";

	/**
	 * Passed to SDKLoginSetSnsType during init.
	 */
	public static final int AppSnsType = 108; //dangle
	public static final String appGetsid = "http://gameapi.example/dangle/oauth?"; //dangle
	
	
	//获取订单号
	public static final String appGetOrderUrlPrefix = "http://gameapi.example/dangle/index?";
	
	public static final String notify = "";
	
	
	public static String accessToken;
	
	/**
	 * openid and nickname are filled from the Downjoy login result and read again for payment
	 * info.
	 */
	public static String openid;
	
	public static String nickname;
	
	public static String getLink;
	
	public static URL url;
	
	public static int m_iGoodsId;
	public static String m_strGoodsName;
	
	/**
	 * m_iServerId, m_iGoodsId and m_iPlayId are written by payWithInfo and read by getOrderLink to
	 * build the order request.
	 */
	public static int m_iServerId;
	public static int m_iPlayId;
	
	// 透传
	public static String cpprivateinfo; 
	
	// 订单号
	public static String Orderid; 
	
	// 金额
	public static int Price; 
	
	public static String m_strServerName;
	public static String m_strPlayName;
	public static int m_iLevel;
	public static int m_iGold;

	public ViewGroup view;
	
	public View v2;
	public Button gameSwitchBtn;
	public Button gameLoginBtn;
	
	/**
	 * Calls payWithInfo on the BaseSDKLogin instance, not on a UtilComfig, so this class's own
	 * payWithInfo is not used here.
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
	
	public void payWithInfo(String url, int goods_id, String goods_name, int server_id, String server_name,
			int player_id, String player_name, int level, int gold) {
		// Unlike SDKLoginDangLe, this also keeps the server name, player name, level and gold.
		m_iGoodsId = goods_id;
		m_strGoodsName = goods_name;
		m_iServerId = server_id;
		m_iPlayId = player_id;
		
		m_strServerName = server_name;
		m_strPlayName = player_name;
		m_iLevel = level;
		m_iGold = gold;
		new Thread(new GetOrderInfoThread(this)).start();
	}

	@Override
	public String getOrderLink() {
		return UtilComfig.appGetOrderUrlPrefix
			+ "sid=" + UtilComfig.m_iServerId
			+ "&gid=" + UtilComfig.m_iGoodsId
			+ "&idx=" + UtilComfig.m_iPlayId;
	}

	@Override
	public void getOrderErrorCallback() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
			}
		});
	}

	@Override
	public void getOrderSuccessCallback(long orderid, double price) {
	}

}
