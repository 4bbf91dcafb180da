// Stand-in for the GuGame billing SDK: the result of its own billing.
package com.gugame.gusdk;

public interface GuGameCallback {
	void paySusses();

	void payFaild();

	void payCancal();
}
