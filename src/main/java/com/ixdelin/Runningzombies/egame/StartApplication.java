/*
 * Application subclass that stores itself statically, formats a parameter string and initialises
 * both game SDKs at startup. It defers the wrapper superclass's onCreate until onCreateAfter is
 * called from PayClass's buy-info callback.
 */
package com.ixdelin.Runningzombies.egame;

import android.content.Context;
import android.util.Log;

import com.gugame.gusdk.GuGameApplication;
import com.gugame.gusdk.ParamTool;
import com.gugame.othersdk.otherClass;
import com.unicom.shield.UnicomApplicationWrapper;

public class StartApplication extends UnicomApplicationWrapper {

	public static StartApplication instance;
	public static String addCharacters;

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
	}
	

	public void onCreateAfter() {
		// 联通应用启动入口
		Log.i("ysj", "联通初始化");
		super.onCreate();
	}
	
	@Override
	public void onCreate() {
		// instance is assigned before SDK init so that the onCreateAfter callback can reach this
		// object.
		addCharacters = ParamTool.numFormat(this);
		instance = this;
		GuGameApplication.initApp(this, "YOUR_APP_ID", "YOUR_APP_KEY");
		otherClass.getInstance().init(this);
	}

}
