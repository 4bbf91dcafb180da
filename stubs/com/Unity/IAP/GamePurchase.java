// Stand-in for the game's payment bridge: opens an order and hands it to the app's billing.
package com.Unity.IAP;

import android.app.Activity;
import android.util.Log;

import com.ixdelin.Runningzombies.egame.PayClass;

import java.util.UUID;

public class GamePurchase {
	private static final String TAG = "GamePurchase";
	private static GamePurchase instance;

	/** The open order, until PaymentCtl closes it. */
	public String payCode;
	public String orderId;
	private Activity context;
	private IPurchase purchase;

	public static GamePurchase Instance() {
		if (instance == null) {
			instance = new GamePurchase();
		}
		return instance;
	}

	public void RegisterContext(Activity activity) {
		context = activity;
	}

	public void Init(IPurchase purchase) {
		this.purchase = purchase;
		purchase.OnInitFinish(0);
	}

	public void order(int orderType) {
		payCode = String.valueOf(orderType);
		orderId = UUID.randomUUID().toString();
		PayClass.getInstance().pay(orderType);
	}

	public void onPause() {
		Log.i(TAG, "onPause");
	}

	public void onResume() {
		Log.i(TAG, "onResume");
	}

	public void onDestroy() {
		Log.i(TAG, "onDestroy");
	}
}
