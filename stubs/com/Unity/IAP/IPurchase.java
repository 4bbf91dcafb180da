// Stand-in for the game's payment bridge: what the app reports to the game.
package com.Unity.IAP;

public interface IPurchase {
	void OnInitFinish(int resultCode);

	void onBillingFinish(int code, String unitPayId, String orderId);
}
