// Stand-in for the GuGame billing SDK: how it hands orders and exit to the channel's SDK.
package com.gugame.gusdk;

public interface OtherSDKCallback {
	void pay(String payCode, String payName);

	void orherExit();
}
