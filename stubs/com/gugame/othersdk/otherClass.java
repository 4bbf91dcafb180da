// Stand-in for the channel's billing SDK (not rebuilt): answers unpaid.
package com.gugame.othersdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class otherClass {
	private static final String TAG = "otherClass";
	private static otherClass instance;

	/** Whether the channel's payments are paid; only tests set it. */
	public static boolean paid = false;
	/** Pay names of payments confirmed after the fact; only tests add to it. */
	public static List<String> confirmed = new ArrayList<>();

	public static otherClass getInstance() {
		if (instance == null) {
			instance = new otherClass();
		}
		return instance;
	}

	public void init(Context context) {
		Log.i(TAG, "init");
	}

	public void init(Context context, Activity activity, GuGameOtherInitCallback callback) {
		for (String payName : confirmed) {
			callback.payQuery(payName, true);
		}
	}

	public void pay(String payCode, String payName, GuGameOtherCallback callback) {
		Log.i(TAG, "pay " + payCode);
		if (paid) {
			callback.paySusses();
		} else {
			callback.payFaild("not paid");
		}
	}

	public void otherExit(GuGameOtherExitCallback callback) {
		callback.GuGameExit();
	}

	public void onResume() {
		Log.i(TAG, "onResume");
	}

	public void onPuase() {
		Log.i(TAG, "onPause");
	}

	public void onDestroy() {
		Log.i(TAG, "onDestroy");
	}
}
