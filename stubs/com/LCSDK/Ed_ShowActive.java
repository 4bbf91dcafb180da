// Stand-in for the client of the game's event server (the server is not rebuilt).
package com.LCSDK;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;

public class Ed_ShowActive {
	/** The server's answer "web,inside": each switch 1 (on) or 0 (off). */
	public static String huoDong = "0,0";

	public static String showHuoDong(Activity activity) {
		return huoDong;
	}

	public static String getMacAddress(Context context) {
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		return wifi.getConnectionInfo().getMacAddress();
	}
}
