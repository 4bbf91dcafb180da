// Stand-in for the payment result: reports the open order to the game, or closes it unpaid.
package com.Funny;

import android.app.Activity;

import com.Unity.IAP.GamePurchase;
import com.Unity.IAP.IPurchase;

public class PaymentCtl {
	private static Activity activity;
	private static IPurchase purchase;

	public static void initFunction(Activity activity, IPurchase purchase) {
		PaymentCtl.activity = activity;
		PaymentCtl.purchase = purchase;
	}

	public static void success() {
		GamePurchase order = GamePurchase.Instance();
		purchase.onBillingFinish(0, order.payCode, order.orderId);
		order.orderId = null;
	}

	public static void fail() {
		GamePurchase.Instance().orderId = null;
	}
}
