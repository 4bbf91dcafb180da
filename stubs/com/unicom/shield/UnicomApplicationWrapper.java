// Stand-in for China Unicom's billing wrapper application.
package com.unicom.shield;

import android.app.Application;
import android.util.Log;

public class UnicomApplicationWrapper extends Application {
	@Override
	public void onCreate() {
		Log.i("Unicom", "Unicom billing started");
		super.onCreate();
	}
}
