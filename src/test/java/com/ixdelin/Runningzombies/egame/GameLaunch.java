// The start: launches the app as Android does, from the manifest's launcher intent, and lets billing start.
// Run it with: mvn -B -q test -Dtest=GameLaunch -Drobolectric.logging=stdout
package com.ixdelin.Runningzombies.egame;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameLaunch {

	/** Starts the manifest's launcher activity; Robolectric has created the Application from the manifest. */
	@SuppressWarnings("unchecked")
	static ActivityController<UnityPlayerActivity> launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<?> launcher = Class.forName(intent.getComponent().getClassName());
		return (ActivityController<UnityPlayerActivity>) Robolectric.buildActivity(
				launcher.asSubclass(UnityPlayerActivity.class), intent).setup();
	}

	/** Launches and lets the main looper run the 2 s until billing has started. */
	static UnityPlayerActivity billingStarted() throws Exception {
		UnityPlayerActivity activity = launch().get();
		idle(2);
		return activity;
	}

	static void idle(int seconds) {
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/** What was logged under tag; under "Unity", what the game received. */
	static List<String> log(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void start() throws Exception {
		billingStarted();
	}
}
