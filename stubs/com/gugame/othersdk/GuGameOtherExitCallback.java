// Stand-in for the channel's billing SDK: its exit confirmation.
package com.gugame.othersdk;

public interface GuGameOtherExitCallback {
	void GuGameExit();
}
