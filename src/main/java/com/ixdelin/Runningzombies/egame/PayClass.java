/*
 * Bridges the Unity game activity to two payment SDKs, and init must run before pay or exit
 * because it stores the activity and the carrier and channel data they read. pay hands a code to
 * GuGame, which either reports back through guGameCallback or passes the purchase to the secondary
 * SDK via otherSDKCallback, whose results arrive at guGameOtherCallback. Each of these outcomes
 * ends in PaymentCtl.success or PaymentCtl.fail. Exit follows the same GuGame-to-secondary chain,
 * while setBuyInfoCallback pushes values received by GuGame into the activity's UI setters.
 */
package com.ixdelin.Runningzombies.egame;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.Funny.PaymentCtl;
import com.LCSDK.TelephoneUtils;
import com.gugame.gusdk.BuyInfoCallback;
import com.gugame.gusdk.GuGame;
import com.gugame.gusdk.GuGameCallback;
import com.gugame.gusdk.OtherSDKCallback;
import com.gugame.gusdk.Shiming;
import com.gugame.othersdk.GuGameOtherCallback;
import com.gugame.othersdk.GuGameOtherExitCallback;
import com.gugame.othersdk.GuGameOtherInitCallback;
import com.gugame.othersdk.otherClass;

import java.util.HashMap;
import java.util.Map;

public class PayClass {
	/**
	 * Singleton instance, created on the first getInstance call.
	 */
	private static PayClass mPayClass;
	/**
	 * Static so the static callback objects below can reach the activity; it stays null until init
	 * runs, so every callback and every pay or exit call assumes init has already happened.
	 */
	private static UnityPlayerActivity mActivity;

	/**
	 * Set by setHappiness from its second argument, and passed to GuGame only for order types up
	 * to 100.
	 */
	private static boolean isAiDongman = false;
	/**
	 * Becomes true the first time setKong sees a card value from 2 to 5, so Shiming.isToNext is
	 * set only once.
	 */
	public static boolean isShiming = false;
	private PayClass() {
	}

	public static PayClass getInstance() {
		if (null == mPayClass) {
			synchronized (PayClass.class) {
				if (null == mPayClass) {
					mPayClass = new PayClass();
				}
			}
		}
		return mPayClass;
	}

	public void init(UnityPlayerActivity activity, Context context) {
		mActivity = activity;
		// Registers setBuyInfoCallback, which later drives the activity's UI setters and triggers
		// StartApplication.onCreateAfter.
		GuGame.getInstance().init(activity, context, true, true, setBuyInfoCallback);
		otherClass.getInstance().init(context, activity, new GuGameOtherInitCallback() {
			@Override
			public void payQuery(final String payName, final boolean paid) {
				// Re-deliver items for payments confirmed after the fact
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if (paid){
							int id = map.get(payName);
							// Id 1 is excluded from re-delivery, so only the other mapped ids are
							// re-granted.
							if(id!=1) {
								UnityPlayerActivity.GamePayment(id);
								Toast.makeText(mActivity, payName + "道具确认支付成功，补发道具完成", Toast.LENGTH_LONG).show();
							}
						}
					}
				}, 2000);
			}
		});
		Log.e(TAG, "init have success");

		phoneType = TelephoneUtils.getProvidersType(mActivity);
		ChannelID = TelephoneUtils.getChannelID(mActivity, "channelId")+"";
		// Keeps the channel string from its fifth character on; for example "1234026" becomes
		// "026", the value pay compares against.
		ChannelID = ChannelID.substring(4);
	}

	public void exit() {
		// Starts the exit chain: GuGame.otherExit calls back orherExit, which asks the secondary
		// SDK to exit and finally reaches GuGameExit through gameExitCallback.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GuGame.getInstance().otherExit(otherSDKCallback);
			}
		});
	}
	/**
	 * Maps item names from the secondary SDK to the game's numeric payment ids, which run from 1
	 * to 19; payQuery uses it.
	 */
	public static Map<String, Integer> map = new HashMap<String, Integer>() {{
		put("原地复活", 1);
		put("体力小支援", 2);
		put("活力大支援", 3);
		put("金币小福袋", 4);
		put("金币大福袋", 5);
		put("钻石小福袋", 6);
		put("钻石中福袋", 7);
		put("钻石大福袋", 8);
		put("冒险百宝箱", 9);
		put("小伙伴礼盒", 10);
		put("超级飞侠馈赠", 11);
		put("超级飞侠福利礼包", 12);
		put("酷飞", 13);
		put("小爱", 14);
		put("新手礼包", 15);
		put("体力x10", 16);
		put("体力x20", 17);

		put("小青", 18);
		put("多多", 19);
	}};

	private static String ChannelID;
	private static int phoneType;
	/**
	 * Invoked by GuGame when a purchase or exit should go through the secondary SDK; both steps
	 * are moved onto the UI thread.
	 */
	private static OtherSDKCallback otherSDKCallback = new OtherSDKCallback(){
		@Override
		public void pay(final String payCode, final String payName) {
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					otherClass.getInstance().pay(payCode, payName, guGameOtherCallback);
				}
			});
		}

		@Override
		public void orherExit() {
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					otherClass.getInstance().otherExit(gameExitCallback);
				}
			});
		}
	};

	/**
	 * Result listener for secondary SDK payments; each outcome resolves PaymentCtl and reports a
	 * code to GuGame.otherTj (20 for success, 30 for failure, 40 for cancel).
	 */
	public static GuGameOtherCallback guGameOtherCallback = new GuGameOtherCallback() {
		@Override
		public void paySusses() {
			PaymentCtl.success();
			Log.e(TAG, "san fang success");
			GuGame.getInstance().otherTj(20);
			GuGame.getInstance().showToast("支付成功");
		}

		@Override
		public void payCancal() {
			PaymentCtl.fail();
			GuGame.getInstance().otherTj(40);
		}

		@Override
		public void payFaild(String str) {
			PaymentCtl.fail();
			GuGame.getInstance().otherTj(30);
			GuGame.getInstance().showToast("支付失败");
		}
	};

	public void pay(int orderType) {
		// Codes above 100 select the pay variant without the isAiDongman flag and have the offset
		// removed, so order 105 is sent as "5".
		if (orderType>100){
			final String paycode = ""+(orderType-100);
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					GuGame.getInstance().pay(paycode, guGameCallback, otherSDKCallback);
				}
			});
		} else {
			Log.i("ysj", "aidongman="+isAiDongman);
			// With provider type 2 on channel "026", the purchase fails at once without reaching
			// any SDK, so the game still receives PaymentCtl.fail.
			if (phoneType == 2 && ChannelID.equals("026")){
				PaymentCtl.fail();
				Toast.makeText(mActivity, "该运营商未开通,获取失败", Toast.LENGTH_SHORT).show();
			} else {
				final String paycode = ""+orderType;
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						GuGame.getInstance().pay(paycode, isAiDongman, guGameCallback, otherSDKCallback);
					}
				});
			}
		}
	}

	/**
	 * Result listener for payments that GuGame completes itself; failure and cancel both map to
	 * PaymentCtl.fail.
	 */
	public static GuGameCallback guGameCallback = new GuGameCallback() {
		@Override
		public void paySusses() {
			Log.e(TAG, "SDK fang success");
			PaymentCtl.success();

		}

		@Override
		public void payFaild() {
			PaymentCtl.fail();
		}

		@Override
		public void payCancal() {
			PaymentCtl.fail();
		}
	};

	public static BuyInfoCallback setBuyInfoCallback = new BuyInfoCallback(){

		// Applies four configuration values to the activity; values outside the handled cases
		// leave the matching setting unchanged.
		@Override
		public void setKong(int card, int ap, int addPoint, int youLike) {
			mActivity.setTou(card);
			// On the first qualifying call, cards 4 and 5 set Shiming.isToNext to true, while
			// cards 2 and 3 set it to false.
			if ((card == 2 || card == 3 || card == 4 || card == 5) && !isShiming) {
				if(card == 4 || card == 5)
					Shiming.isToNext = true;
				else
					Shiming.isToNext = false;
				isShiming = true;
			}
			// ap picks the buy-button mode, and values 3 and 4 also call setScreen(1); for
			// example, ap 4 gives button 2 plus screen 1.
			if (ap == 0){
				mActivity.setBuyButton(0);
			} else if (ap == 1){
				mActivity.setBuyButton(1);
			} else if (ap == 2){
				mActivity.setBuyButton(2);
			} else if (ap == 3){
				mActivity.setBuyButton(0);
				mActivity.setScreen(1);
			} else if (ap == 4){
				mActivity.setBuyButton(2);
				mActivity.setScreen(1);
			}
			// addPoint 1 turns on only setTip, while 2 turns on both setTip and setTipHD.
			if (addPoint == 0){
				mActivity.setTip(0);
				mActivity.setTipHD(0);
			} else if (addPoint == 1){
				mActivity.setTip(1);
				mActivity.setTipHD(0);
			} else if (addPoint == 2){
				mActivity.setTip(1);
				mActivity.setTipHD(1);
			}
		}

		@Override
		public void setdrop(int a, int b, int c) {
			// a == 2 calls setDropFree(0) instead of setDropA; any other value is passed straight
			// to setDropA.
			if (a == 2) {
				mActivity.setDropFree(0);
			} else {
				mActivity.setDropA(a);
			}
			mActivity.setDropB(b);
			// c selects a combination of the C, D and E flags: 0 turns all off, 1 all on, 2 only
			// C, 3 C and E, 4 C and D.
			if (c == 0) {
				mActivity.setDropC(0);
				mActivity.setDropD(0);
				mActivity.setDropE(0);
			} else if (c == 1) {
				mActivity.setDropC(1);
				mActivity.setDropD(1);
				mActivity.setDropE(1);
			} else if (c == 2) {
				mActivity.setDropC(1);
				mActivity.setDropD(0);
				mActivity.setDropE(0);
			} else if (c == 3) {
				mActivity.setDropC(1);
				mActivity.setDropD(0);
				mActivity.setDropE(1);
			} else if (c == 4) {
				mActivity.setDropC(1);
				mActivity.setDropD(1);
				mActivity.setDropE(0);
			}
		}

		@Override
		public void setMonth(int a) {
		}

		@Override
		public void onCreateAfter() {
			// Runs the application's deferred superclass onCreate once GuGame signals it.
			StartApplication.instance.onCreateAfter();
		}

		@Override
		public void setMyDlog(int i) {

		}

		@Override
		public void setSound(boolean b) {

		}

		@Override
		public void setOtherKong(String a, String b, String c) {
		}

		@Override
		public void setMianFei(int a) {
			mActivity.setDropFree(a);
		}

		@Override
		public void setHappiness(int j1, int j2, int j3) {

			// Only j2 values 0 and 1 change isAiDongman; any other value keeps the previous
			// setting.
			if (j2 == 0) {
				isAiDongman = false;
			} else if(j2 == 1) {
				isAiDongman = true;
			}
			Log.e("LYCCC", "j1=="+j2);
			Log.e("LYC", ""+GuGame.c1);
			// The special number is 1 when GuGame.c1 is 1 or 3, and 0 otherwise.
			if(GuGame.c1 == 1 || GuGame.c1 == 3)
				mActivity.setSpecialNumber(1);
			else
				mActivity.setSpecialNumber(0);
		}

	};


	public static GuGameOtherExitCallback gameExitCallback = new GuGameOtherExitCallback() {

		@Override
		public void GuGameExit() {
			GuGame.getInstance().GuGameExit();
		}
	};

	public void onResume() {
		otherClass.getInstance().onResume();
		// Exceptions from GuGame's resume hook are caught and dropped; the secondary SDK has
		// already been resumed by then.
		try {
			GuGame.getInstance().onResume();
		} catch (Exception e) {
		}
	}

	public void onPause() {
		otherClass.getInstance().onPuase();
		try {
			GuGame.getInstance().onPause();
		} catch (Exception e) {
		}
	}

	public void onDestroy() {
		// Only the secondary SDK receives onDestroy here.
		otherClass.getInstance().onDestroy();
	}

	private static final String TAG = "PlayClass";



}
