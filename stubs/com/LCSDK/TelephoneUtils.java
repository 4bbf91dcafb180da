// Stand-in for the LCSDK device helper: reads the phone's ids, carrier and channel through Android.
package com.LCSDK;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

public class TelephoneUtils {

	private static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public static String getIMEI(Context context) {
		return telephony(context).getDeviceId();
	}

	public static String getIMSI(Context context) {
		return telephony(context).getSubscriberId();
	}

	/** 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 anything else (from the SIM's MCC+MNC). */
	public static int getProvidersType(Context context) {
		switch (telephony(context).getSimOperator()) {
			case "46000": case "46002": case "46004": case "46007": case "46008":
				return 1;
			case "46001": case "46006": case "46009":
				return 2;
			case "46003": case "46005": case "46011":
				return 3;
			default:
				return 0;
		}
	}

	/** The application's meta-data value under key, or null. */
	public static Object getChannelID(Context context, String key) {
		try {
			return context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.get(key);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
