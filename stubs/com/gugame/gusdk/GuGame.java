// Stand-in for the GuGame billing SDK (not rebuilt): hands on the channel's switches and answers unpaid.
package com.gugame.gusdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class GuGame {
	private static final String TAG = "GuGame";
	private static GuGame instance;

	/** The SDK's special channel switch. */
	public static int c1 = 0;
	/** The channel's switches; the defaults leave the game's own starting values. */
	public static int card = 0, ap = 1, addPoint = 1, youLike = 0;
	public static int dropA = 0, dropB = 0, dropC = 0, mianFei = 0;
	public static int happiness1 = 0, happiness2 = 0, happiness3 = 0;
	/** Whether its own billing is paid; only tests set it. */
	public static boolean paid = false;

	private Activity activity;

	public static GuGame getInstance() {
		if (instance == null) {
			instance = new GuGame();
		}
		return instance;
	}

	public void init(Activity activity, Context context, boolean a, boolean b, BuyInfoCallback callback) {
		this.activity = activity;
		callback.setKong(card, ap, addPoint, youLike);
		callback.setdrop(dropA, dropB, dropC);
		callback.setMianFei(mianFei);
		callback.setHappiness(happiness1, happiness2, happiness3);
		callback.onCreateAfter();
	}

	public void pay(String payCode, boolean aiDongman, GuGameCallback callback, OtherSDKCallback other) {
		Log.i(TAG, "pay " + payCode);
		if (paid) {
			callback.paySusses();
		} else {
			callback.payFaild();
		}
	}

	/** An order for the channel's SDK. */
	public void pay(String payCode, GuGameCallback callback, OtherSDKCallback other) {
		other.pay(payCode, payCode);
	}

	public void otherExit(OtherSDKCallback other) {
		other.orherExit();
	}

	public void GuGameExit() {
		activity.finish();
	}

	public void otherTj(int event) {
		Log.i(TAG, "otherTj " + event);
	}

	public void showToast(String text) {
		Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
	}

	public void onResume() {
		Log.i(TAG, "onResume");
	}

	public void onPause() {
		Log.i(TAG, "onPause");
	}
}
