// Stand-in for the Unity engine's player view: it logs what the app hands the game.
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
	private static final String TAG = "UnityPlayer";

	public UnityPlayer(Context context) {
		super(context);
	}

	/** The engine's settings; empty, so every setting keeps its default. */
	public Bundle getSettings() {
		return new Bundle();
	}

	public void quit() {
		Log.i(TAG, "quit");
	}

	public void pause() {
		Log.i(TAG, "pause");
	}

	public void resume() {
		Log.i(TAG, "resume");
	}

	public void configurationChanged(Configuration newConfig) {
		Log.i(TAG, "configurationChanged " + newConfig);
	}

	public void windowFocusChanged(boolean hasFocus) {
		Log.i(TAG, "windowFocusChanged " + hasFocus);
	}

	public boolean injectEvent(InputEvent event) {
		Log.i(TAG, "injectEvent " + event);
		return true;
	}

	/** What the game receives: logged under the tag "Unity" as gameObject.method(message). */
	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("Unity", gameObject + "." + method + "(" + message + ")");
	}
}
