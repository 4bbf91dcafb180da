// Stand-in for the channel's billing SDK: the result of a payment.
package com.gugame.othersdk;

public interface GuGameOtherCallback {
	void paySusses();

	void payCancal();

	void payFaild(String reason);
}
