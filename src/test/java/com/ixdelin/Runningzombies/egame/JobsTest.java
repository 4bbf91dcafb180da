/*
 * Tests, under Robolectric, how the launched game activity reacts to channel switches, orders,
 * confirmed payments, lifecycle calls, input and support actions. Each test sets the public
 * statics of the billing and event classes before a launch. It then reads back what was logged,
 * toasted or started; under the tag "Unity" that is what the game received. These statics outlive
 * each test in one JVM, so the @Before method resets them, and a test that launches twice must
 * reset or set them itself between launches.
 */
package com.ixdelin.Runningzombies.egame;

import static com.ixdelin.Runningzombies.egame.GameLaunch.billingStarted;
import static com.ixdelin.Runningzombies.egame.GameLaunch.idle;
import static com.ixdelin.Runningzombies.egame.GameLaunch.launch;
import static com.ixdelin.Runningzombies.egame.GameLaunch.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.LCSDK.Ed_ShowActive;
import com.gugame.gusdk.GuGame;
import com.gugame.othersdk.otherClass;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** One test a job of JOBS.md, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

	/** Statics live on in one JVM: back to a new process's state (what onDestroy's System.exit gives). */
	@Before
	public void newProcess() throws Exception {
		// Both paid flags start false, so orders fail unless a test sets them; the numbers match
		// GuGame's own field defaults (ap and addPoint 1, the rest 0).
		GuGame.paid = otherClass.paid = false;
		otherClass.confirmed.clear();
		Ed_ShowActive.huoDong = "0,0";
		GuGame.c1 = GuGame.card = GuGame.dropA = GuGame.dropB = GuGame.dropC = GuGame.mianFei = 0;
		GuGame.ap = GuGame.addPoint = 1;
		// Both flags are private statics of the activity, so reflection writes them; if either is
		// renamed or stops being a static int, getDeclaredField or setInt throws and every test
		// fails in setup.
		for (String flag : new String[] {"isHuoDong_Web", "isHuoDong_GameInside"}) {
			Field field = UnityPlayerActivity.class.getDeclaredField(flag);
			field.setAccessible(true);
			field.setInt(null, 0);
		}
	}

	/**
	 * Throws IndexOutOfBoundsException on an empty list, so it is only called after something has
	 * been logged under that tag.
	 */
	private static String last(List<String> messages) {
		return messages.get(messages.size() - 1);
	}

	/** The event query runs on a thread of its own, unnamed. */
	private static void awaitEventQuery() throws InterruptedException {
		// "Thread-" is the default name prefix of an unnamed Thread, so every such live thread is
		// joined, each for at most one second; a test's own unnamed threads would be waited on
		// too.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().startsWith("Thread-")) {
				thread.join(1000);
			}
		}
	}

	@Test
	public void launchShowsTheGameThenStartsBilling() throws Exception {
		// With ap at 2, Buy answers 1 before the two idle seconds and 2 after, and Unicom logs its
		// start only once the looper has run.
		GuGame.ap = 2;
		UnityPlayerActivity activity = launch().get();
		Window window = activity.getWindow();
		// Masking with both flags checks that both bits are set, whatever other flags the window
		// carries.
		int flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		assertEquals(flags, window.getAttributes().flags & flags);
		assertTrue(window.hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof UnityPlayer);
		assertEquals(List.of("UICommunicator.SetAddcharacters(0)"), log("Unity"));
		assertEquals(1, activity.Buy());
		assertTrue(log("Unicom").isEmpty());
		idle(2);
		assertEquals(2, activity.Buy());
		assertEquals(1, log("Unicom").size());
	}

	@Test
	public void channelSwitchesSetWhatTheGameReads() throws Exception {
		// Buy, ScreenControl, ShowTip, ShowTipHD, TouShu, DropA, DropC, DropD, DropE, PaymentForCancel, DropB, DropFree
		String[] expected = {"000010000000", "101001111111", "201110100000", "010003101111", "211014110000"};
		for (int i = 0; i < expected.length; i++) {
			// Nothing is reset between iterations, but every switch the case reads is assigned
			// afresh here.
			GuGame.ap = GuGame.dropA = GuGame.dropC = GuGame.c1 = i;
			GuGame.addPoint = i % 3;
			GuGame.card = i + 1;
			GuGame.dropB = GuGame.mianFei = i % 2;
			// GuGame.init hands the switches to its callback when it is called, so they are set
			// before this launch.
			UnityPlayerActivity a = billingStarted();
			assertEquals("case " + i, expected[i], "" + a.Buy() + a.ScreenControl() + a.ShowTip() + a.ShowTipHD()
					+ a.TouShu() + a.DropA() + a.DropC() + a.DropD() + a.DropE() + a.PaymentForCancel() + a.DropB()
					+ a.DropFree());
		}
	}

	@Test
	public void paidOrderReachesTheGame() throws Exception {
		GuGame.paid = true;
		billingStarted().Order(5);
		// The text after '@' is the random UUID that GamePurchase.order gives each order, hence
		// the pattern.
		assertTrue(last(log("Unity")).matches("UICommunicator\\.OnBillingFinish\\(5@.+\\)"));
	}

	@Test
	public void ordersGoToTheirBillingAndOnlyPaidOnesReachTheGame() throws Exception {
		UnityPlayerActivity activity = billingStarted();
		GuGame.paid = true;
		// Order 105 goes to the channel's billing as "pay 5"; otherClass.paid is still false, so
		// it fails and the game gets nothing.
		activity.Order(105);
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertEquals("pay 5", last(log("otherClass")));
		// Order 100 is paid through GuGame; after the flags swap, 101 is paid by the channel and 5
		// fails in GuGame, so the game holds the start message plus 100 and 101.
		activity.Order(100);
		GuGame.paid = false;
		otherClass.paid = true;
		activity.Order(101);
		activity.Order(5);
		List<String> unity = log("Unity");
		assertEquals(3, unity.size());
		assertTrue(unity.get(1).startsWith("UICommunicator.OnBillingFinish(100@"));
		assertTrue(unity.get(2).startsWith("UICommunicator.OnBillingFinish(101@"));

		// A China Unicom SIM on channel "026" is refused before billing.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
				.applicationInfo.metaData.putInt("channelId", 1000026);
		// TelephoneUtils.getProvidersType maps "46001" to type 2.
		shadowOf(activity.getSystemService(TelephonyManager.class)).setSimOperator("46001");
		GuGame.paid = true;
		// A fresh launch reads the new meta-data and SIM; the log reaching 4 means only this
		// launch's start message was added and the paid order 5 never reached the game.
		billingStarted().Order(5);
		assertEquals("该运营商未开通,获取失败", ShadowToast.getTextOfLatestToast());
		assertEquals(4, log("Unity").size());
	}

	@Test
	public void confirmedPaymentsAreRedeliveredExceptRevive() throws Exception {
		// otherClass.init reports each confirmed name as paid through payQuery, in list order.
		otherClass.confirmed.addAll(List.of("原地复活", "体力小支援"));
		billingStarted();
		// Before the idle only the start message is there; afterwards only the second name yields
		// a gift and a toast, and the revive yields nothing.
		assertEquals(1, log("Unity").size());
		idle(2);
		assertEquals(List.of("UICommunicator.SetAddcharacters(0)", "UICommunicator.ActivityGift(20006:3)"), log("Unity"));
		assertEquals("体力小支援道具确认支付成功，补发道具完成", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void gamePaymentSendsEachGiftInOrder() {
		// Payment 20 sends two gifts and 12 sends one, all in the order asserted below.
		UnityPlayerActivity.GamePayment(20);
		UnityPlayerActivity.GamePayment(12);
		assertEquals(List.of("UICommunicator.ActivityGift(20004:8888)", "UICommunicator.ActivityGift(20011:1)",
				"UICommunicator.ActivityGift(20005:40)"), log("Unity"));
	}

	@Test
	public void backAndQuitGameFinishTheActivity() throws Exception {
		UnityPlayerActivity activity = billingStarted();
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
		// The first activity is already finishing, so QuitGame is checked on a second launch.
		activity = billingStarted();
		activity.QuitGame();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void lifecycleAndInputReachUnityAndTheSdks() throws Exception {
		ActivityController<UnityPlayerActivity> controller = launch();
		UnityPlayerActivity activity = controller.get();
		// The launch's setup already resumed once, which gives the first "resume" in the expected
		// calls.
		controller.pause().resume().windowFocusChanged(false);
		activity.onConfigurationChanged(new Configuration(activity.getResources().getConfiguration()));
		// Each dispatch reaches injectEvent, which always returns true; the last key event is the
		// constructor for a character string.
		assertTrue(activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
		assertTrue(activity.dispatchGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 1, 1, 0)));
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(0, "ab", 0, 0)));
		StringBuilder calls = new StringBuilder();
		for (String message : log("UnityPlayer")) {
			// Only the first word is kept, because the configuration and event messages carry the
			// object's text.
			calls.append(message.split(" ")[0]).append(' ');
		}
		assertEquals("resume pause resume windowFocusChanged configurationChanged "
				+ "injectEvent injectEvent injectEvent injectEvent ", calls.toString());
		assertEquals(List.of("onResume", "onPause", "onResume"), log("GamePurchase"));
		// otherClass logs "onPause" from its method onPuase.
		assertTrue(log("GuGame").contains("onPause") && log("otherClass").contains("onPause"));
	}

	@Test
	public void supportDialsOpensQqAndOnlyLogsFailures() throws Exception {
		UnityPlayerActivity activity = launch().get();
		assertEquals("0 4000000000 10000 10000@mail.example", activity.TouShu() + " " + activity.TouShuPhoneNumber()
				+ " " + activity.TouShuQQNumber() + " " + activity.TouShuQQEmail());
		assertEquals(0, activity.TouShuPhoneUI());
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL + " tel:4000000000", call.getAction() + " " + call.getDataString());
		assertEquals(0, activity.TouShuQQUI());
		assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=10000", shadowOf(activity).getNextStartedActivity().getDataString());

		// Nothing handles the intents: both still answer 0, and only the call's failure is logged.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// The sum is 0 only if both answers are 0.
		assertEquals(0, activity.TouShuPhoneUI() + activity.TouShuQQUI());
		assertTrue(last(log("Support")).contains("ActivityNotFoundException"));
	}

	@Test
	public void eventServerAnswerOpensEventsAndGifts() throws Exception {
		// "1,1" turns on both the web and the in-game switch; the query runs on its own thread, so
		// the test waits for it.
		Ed_ShowActive.huoDong = "1,1";
		UnityPlayerActivity activity = launch().get();
		awaitEventQuery();
		assertEquals(1, activity.GameAct());
		assertEquals(1, activity.GameInSideAct());
		assertEquals(1, activity.GameActStart());
		assertEquals(List.of("event page asked for"), log("StartActive"));
		UnityPlayerActivity.GameActGift(20006, 3);
		assertEquals("UICommunicator.ActivityGift(20006:3)", last(log("Unity")));
	}

	@Test
	public void eachEventSwitchIsReadFromItsOwnPlace() throws Exception {
		StringBuilder flags = new StringBuilder();
		// "1" has no second field and gives web on, inside off ("10"); "0,1" gives "01".
		for (String answer : new String[] {"1", "0,1"}) {
			// Called by hand because the first pass left the event flags set.
			newProcess();
			Ed_ShowActive.huoDong = answer;
			UnityPlayerActivity activity = launch().get();
			awaitEventQuery();
			flags.append(activity.GameAct()).append(activity.GameInSideAct()).append(' ');
		}
		assertEquals("10 01 ", flags.toString());
	}

	@Test
	public void phoneInformationReachesTheGame() throws Exception {
		TelephonyManager telephony = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
		// TelephoneUtils reads these ids through TelephonyManager, so they come back first and
		// second in the message.
		shadowOf(telephony).setDeviceId("860000000000001");
		shadowOf(telephony).setSubscriberId("460010000000001");
		UnityPlayerActivity activity = launch().get();
		activity.PhoneBasicInformation();
		assertEquals("UICommunicator.PhoneBaseInformation(860000000000001,460010000000001,02:00:00:00:00:00,305,1000001)",
				last(log("Unity")));
		assertEquals("305", activity.VersionCode());
	}

	@Test
	public void startMessageAndFixedAnswers() throws Exception {
		UnityPlayerActivity a = launch().get();
		a.FirstGameStart();
		assertEquals("UICommunicator.SetBuyInfo_Start()", last(log("Unity")));
		assertEquals("1101001011.5", "" + a.NewHand() + a.LimitTimeGift() + a.MoreGame() + a.MoreGameStart()
				+ a.ChannelVersion() + a.V_Image() + a.QuitGameCtr() + a.PackageType() + a.Splash_Control()
				+ a.PackageDelayTime());
		assertTrue(a.AboutInfo().startsWith("游戏名称:") && a.StateMent().isEmpty());
	}
}
