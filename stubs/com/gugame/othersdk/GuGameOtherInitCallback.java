// Stand-in for the channel's billing SDK: payments it confirms after the fact.
package com.gugame.othersdk;

public interface GuGameOtherInitCallback {
	void payQuery(String payName, boolean paid);
}
