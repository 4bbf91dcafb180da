// Stand-in for the event server's page (not rebuilt): logs that the page was asked for.
package com.LCSDK;

import android.app.Activity;
import android.util.Log;

public class StartActive {
	public static void start(Activity activity) {
		Log.i("StartActive", "event page asked for");
	}
}
