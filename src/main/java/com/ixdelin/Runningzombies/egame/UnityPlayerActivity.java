/*
 * Hosts the Unity player view as the game's only screen and bridges it to the billing and
 * promotion code. onCreate builds a full-screen, screen-on window around the player, initializes
 * GamePurchase and PaymentCtl right away, reads promotion flags from Ed_ShowActive on a background
 * thread, and starts PayClass two seconds later. Lifecycle callbacks go to the player, then
 * GamePurchase, then PayClass. Public capitalized methods return configuration flags held in
 * fields or constants. Results go back to the player as UnitySendMessage calls to
 * "UICommunicator". The static activity reference and the two static promotion flags are shared by
 * the instance code, the background thread and the static gift helpers.
 */
package com.ixdelin.Runningzombies.egame;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.Funny.PaymentCtl;
import com.LCSDK.Ed_ShowActive;
import com.LCSDK.StartActive;
import com.LCSDK.TelephoneUtils;
import com.Unity.IAP.GamePurchase;
import com.Unity.IAP.IPurchase;
import com.unity3d.player.UnityPlayer;

@SuppressLint("NewApi") 
public class UnityPlayerActivity extends Activity implements IPurchase {
	protected UnityPlayer mUnityPlayer;
	
	/**
	 * Set in onCreate so static helpers and the background thread can reach the activity; it
	 * always points at the most recently created instance.
	 */
	public static Activity activity;
	
	/**
	 * The drop flags start at 0 and change only through their setters; DropA() through DropE() and
	 * DropFree() return them unchanged.
	 */
	private int DropA = 0;
	private int DropB = 0;
	private int DropC = 0;
	private int DropD = 0;
	private int DropE = 0;
	private int DropFree = 0;
	
	/**
	 * Starts at 1, so Buy() returns 1 until setBuyButton is called.
	 */
	private int BuyButton = 1;
	private int TipHD = 0;// tip提示
	private int Screen = 0;// channel切屏的问题
	private int Tip = 1;// channel退出是否要提示
	private int Tou = 0;// 是否要投诉手机，QQ，邮箱
	private int SpecialNumber=0;//  0默认显示购买按钮，1表示所有不显示购买按钮, 3表示MM计费屏蔽按钮，4表示MM点过购买按钮后屏蔽掉其他按钮，5表示Funny计费屏蔽按钮

	public int getSpecialNumber() {
		return SpecialNumber;
	}

	public void setSpecialNumber(int specialNumber) {
		SpecialNumber = specialNumber;
	}
	// Setup activity layout
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before any content is set, so this call has to stay
		// ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		activity = this;
		getWindow().setFormat(PixelFormat.RGBX_8888);
		getWindow()
				.setFlags(
						WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
						WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// The player must exist before its settings are read; if "hide_status_bar" is absent it
		// defaults to true and the window goes full-screen.
		mUnityPlayer = new UnityPlayer(this);
		if (mUnityPlayer.getSettings().getBoolean("hide_status_bar", true))
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();
		Log.e("GameLog", "UnityPlayerActivity onCreate");
		
		GamePurchase.Instance().RegisterContext(this);
		GamePurchase.Instance().Init(this);
		
		PaymentCtl.initFunction(this,this);
		
		// The result string is read by position: a first character of '1' sets the web flag, and a
		// third character that parses to 1 sets the in-game flag. For example, "1,1" sets both
		// flags, and "0" sets neither because it is shorter than three characters.
		new Thread(new Runnable() {
			@Override
			public void run() {
				String result = Ed_ShowActive.showHuoDong(activity);
				Log.i("", "apple-huoDong=" + result);
				if ("1".equals(result.substring(0,1))) {
					Log.i("", "apple-huoDong1");
					isHuoDong_Web = 1;
				}
				// The length check guards substring(2,3). A non-digit third character makes
				// parseInt throw, which ends this thread and leaves the in-game flag at 0.
				if (result.length()>=3 && Integer.parseInt(result.substring(2, 3))==1) {
					Log.i("", "apple-huoDong2");
					isHuoDong_GameInside = 1;
				}
			}
		}).start();
		
		Addcharacters();
		
		// The Handler is created on the main thread, so PayClass.init runs there 2000 ms later.
		// onResume therefore calls PayClass.onResume before this init runs.
		new Handler().postDelayed(new Runnable() {
				public void run() {
					// 计费初始化
					PayClass.getInstance().init(UnityPlayerActivity.this,UnityPlayerActivity.this);
					
				}
			}, 2000);
	}

	@Override
	protected void onDestroy() {
		// Teardown order is GamePurchase, then the player, then PayClass, then super.
		// System.exit(0) then ends the process, so no static state outlives this activity.
		GamePurchase.Instance().onDestroy();
		mUnityPlayer.quit();
		// 注销计费
		PayClass.getInstance().onDestroy();
		super.onDestroy();
		// Kill游戏进程
		System.exit(0);
	}

	// Pause Unity
	@Override
	protected void onPause() {
		super.onPause();
		mUnityPlayer.pause();
		GamePurchase.Instance().onPause();
		PayClass.getInstance().onPause();
	}

	// Resume Unity
	@Override
	protected void onResume() {
		super.onResume();
		mUnityPlayer.resume();
		GamePurchase.Instance().onResume();
		PayClass.getInstance().onResume();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	// Notify Unity of the focus change.
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	// Multiple key events are injected straight into UnityPlayer.
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only ACTION_MULTIPLE events bypass normal dispatch; all other key events reach onKeyDown
		// and onKeyUp.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.injectEvent(event);
		return super.dispatchKeyEvent(event);
	}

	// Pass any events not handled by (unfocused) views straight to UnityPlayer
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	// Back key hands over to the payment exit flow
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key-down events are never injected into the player, and returning false for every key
		// leaves them unconsumed. Only Back has an effect here, starting the PayClass exit flow,
		// while key-up events still reach the player.
		if( keyCode ==KeyEvent.KEYCODE_BACK) {
			PayClass.getInstance().exit();
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	public boolean onGenericMotionEvent(MotionEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	// unity send orderType
	public void Order(int orderType) {
		Log.e("GameLog", "Order orderType="+orderType);
		GamePurchase.Instance().order(orderType);
	}

	public void OnInitFinish(int resultCode) {
	}

	// 退出游戏
	public void QuitGame() {
		PayClass.getInstance().exit();
	}

	// 计费结束回调
	public void onBillingFinish(int code, String unitPayId, String orderId) {
		Log.e("GameLog", "onBillingFinish code="+code+" payCode="+unitPayId+" tradeId="+orderId);
		// The code value is only logged. The payload joins the pay id and order id with "@", for
		// example "5" and "T1" become "5@T1".
		UnityPlayer.UnitySendMessage("UICommunicator", "OnBillingFinish", unitPayId+"@"+orderId);
	}
	
	// Buy:1是需要屏蔽购买按钮，0是不屏蔽;但是对于有些渠道，不需要屏蔽购买，但是不想显示限时特惠的，但是商品购买界面屏蔽的，则这个返回2；而且显示限时特惠界面，也看购物渠道如果不屏蔽限时特惠，则要把限时特惠按钮给禁用
	public int Buy() {
		return getBuyButton();
	}

	// 返回1，则表示DropE和DropFree按道具掉落量要存储boss，而且是50%的成功率，返回0，则不需要记录，100%掉落
	public int DropFree() {
		return getDropFree();
	}

	// 返回1，则表示各个界面上面的Tip动态提示要出现，返回0，则不需要各种Tip
	// 返回2:则不需要显示静态图片
	public int ShowTip() {
		return getTip();
	}

	public int TouShu() {
		return getTou();
	}

	/**
	 * The contact values come from constants, and the QQ and phone UI methods build their URIs
	 * from these.
	 */
	public String TouShuPhoneNumber() {
		return "4000000000";
	}

	public String TouShuQQNumber() {
		return "10000";
	}

	public String TouShuQQEmail() {
		Log.e("Support", "Mail");
		return "10000@mail.example";
	}

	// 投诉手机界面，可能有些渠道需要用电话打开
	public int TouShuPhoneUI() {
		Log.e("Support", "PhoneUI");
		try {
			// ACTION_CALL places the call directly and needs the CALL_PHONE permission. Any
			// failure is logged, and the method returns 0 either way.
			Intent intent = new Intent(Intent.ACTION_CALL,
					Uri.parse("tel:" + TouShuPhoneNumber()));
			startActivity(intent);
		} catch (Throwable e) {
			Log.e("Support", e.toString());
		}

		return 0;
	}
	
	public void Addcharacters() {
		try {
			UnityPlayer.UnitySendMessage("UICommunicator", "SetAddcharacters", StartApplication.addCharacters);
		} catch (Throwable e) {
		}
	}

	public int TouShuQQUI() {
		try {
			// If no installed app handles this URI scheme, startActivity throws and the error is
			// silently dropped; the method returns 0 either way.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri
					.parse("mqqwpa://im/chat?chat_type=wpa&uin="+ TouShuQQNumber()));
			startActivity(intent);
		} catch (Throwable e) {
		}
		return 0;
	}
	
	// 1显示新手礼包
	public int NewHand() {
		return 1;
	}
	public int LimitTimeGift() {
		return 1;
	}
	
	// 显示 更多游戏2,其他显示0
	// 是否需要加载更多精品游戏链接到ui界面中 其他显示0
	public int MoreGame() {
		return 0;
	}
	
	// 显示 更多游戏1。在标题界面中增加更多精品游戏的banner条，其他显示0  更多精品游戏到ui界面中 其他显示0
	public int MoreGameStart() {
		return 1;
	}

	// 切换不同版本，0位黑名单版，1是渠道，默认是0；2是投诉任我吧，3未在线下载砖石版，4在线下载砖石版
	public int ChannelVersion() {
		return 0;
	}

	// 锁屏奖励
	// 1：随机传送锁屏（一定会掉）；
	// 2：随机传送锁屏（10%概率掉落）；
	// 3：无渠道默认开关。本地大图+ 老的预知力、靴子、磁铁道具+锁屏道具开关
	// 4：随机传送锁屏提前开启界面，带关闭按钮。关闭后，无锁屏道具。
	// 5：联运版，自带的All SDK随机传送锁屏奖励
	// 6：都都向右奔跑锁屏奖励(100%掉宝剑)
	// 7：都都向右奔跑锁屏奖励(10%概率掉宝剑)
	public int V_Image() {
		return 0;
	}

	public String AboutInfo() {
		return "游戏名称:超级飞侠之荒野大冒险\n";
	}

	public String StateMent() {
		return "";
	}

	public int DropA() {
		return getDropA();
	}

	public int DropB() {
		return getDropB();
	}

	public int DropC() {
		return getDropC();
	}

	public int DropD() {
		return getDropD();
	}

	public int DropE() {
		return getDropE();
	}

	/**
	 * Stays 0 until the background thread in onCreate sees a leading '1', so an early call can
	 * return 0.
	 */
	public int GameAct() {
		return isHuoDong_Web;
	}
	
	public int GameActStart() {
		Log.e("GameLog", "GameActStart");

		StartActive.start(UnityPlayerActivity.activity);
		return 1;
	}

	/**
	 * The payload is "ID:count", for example GameActGift(20006,3) sends "20006:3".
	 */
	public static void GameActGift(int ID, int count) {
		Log.e("GameLog", "GameActGift ID="+ID+" count="+count);
		UnityPlayer.UnitySendMessage("UICommunicator", "ActivityGift",(ID + ":" + count));
	}
	public int QuitGameCtr() {
		return 1;
	}

	public int ScreenControl() {
		return getScreen();
	}

	public int ShowTipHD() {
		return getTipHD();
	}


	public int GameInSideAct() {
		return isHuoDong_GameInside;
	}

	public float PackageDelayTime() {
		return 1.5f;
	}

	public int PackageType() {
		return 0;
	}

	public int getDropA() {
		return DropA;
	}

	public void setDropA(int dropA) {
		DropA = dropA;
	}

	public int getDropB() {
		return DropB;
	}

	public void setDropB(int dropB) {
		DropB = dropB;
	}

	public int getDropC() {
		return DropC;
	}

	public void setDropC(int dropC) {
		DropC = dropC;
	}

	public int getDropD() {
		return DropD;
	}

	public void setDropD(int dropD) {
		DropD = dropD;
	}

	public int getDropE() {
		return DropE;
	}

	public void setDropE(int dropE) {
		DropE = dropE;
	}

	public int getDropFree() {
		return DropFree;
	}

	public void setDropFree(int dropFree) {
		DropFree = dropFree;
	}

	public int getBuyButton() {
		return BuyButton;
	}

	public void setBuyButton(int buyButton) {
		BuyButton = buyButton;
	}

	public int getTipHD() {
		return TipHD;
	}

	public void setTipHD(int tipHD) {
		TipHD = tipHD;
	}

	public int getScreen() {
		return Screen;
	}

	public void setScreen(int screen) {
		Screen = screen;
	}

	public int getTip() {
		return Tip;
	}

	public void setTip(int tip) {
		Tip = tip;
	}

	public int getTou() {
		return Tou;
	}

	public void setTou(int tou) {
		// Accepted values collapse to a single flag: setTou(3) makes TouShu() return 1, and
		// setTou(2) makes it return 0.
		if (tou == 1 || tou == 3 || tou == 5) {
			Tou = 1;
		} else {
			Tou = 0;
		}
	}

	/**
	 * Static, and written only by the background thread started in onCreate.
	 */
	private static int isHuoDong_Web = 0;
	private static int isHuoDong_GameInside = 0;
	
	/**
	 * Maps item ids 1 to 19 to one or more gift messages, sent in case order; any other id sends
	 * nothing. Different items can send the same gift, for example items 2 and 9 both send 20006
	 * with count 3.
	 */
	public static void GamePayment(int itemId)
	{
		switch (itemId)
		{
			case 1:
				GameActGift(20003,0);
				break;
			case 2:
				GameActGift(20006,3);
				break;
			case 3:
				GameActGift(20006,12);
				break;
			case 4:
				GameActGift(20004,10000);
				break;
			case 5:
				GameActGift(20004,22887);
				break;
			case 6:
				GameActGift(20005,100);
				break;
			case 7:
				GameActGift(20005,220);
				break;
			case 8:
				GameActGift(20005,340);
				break;
			case 9:
				GameActGift(20006,3);
				GameActGift(20011,3);
				GameActGift(20004,9999);
				break;
			case 10:
				GameActGift(20007,0);
				break;
			case 11:
				GameActGift(20004,6000);
				GameActGift(20006,12);
				GameActGift(20005,50);
				break;
			case 12:
				GameActGift(20004,8888);
				GameActGift(20011,1);
				GameActGift(20005,40);
				break;
			case 13:
				GameActGift(20008,0);
				break;
			case 14:
				GameActGift(20009,0);
				break;
			case 15:
				GameActGift(20004,1000);
				GameActGift(20005,10);
				break;
			case 16:
				GameActGift(20006,10);
				break;
			case 17:
				GameActGift(20006,20);
				break;
			case 18:
				GameActGift(20012,0);
				break;
			case 19:
				GameActGift(20010,0);
				break;
		}

	}
	
	public String VersionCode() {
        PackageInfo pinfo = null;
        try {
            // The package's own name is looked up, and only its versionCode is used below,
            // converted to a decimal string.
            pinfo = getPackageManager().getPackageInfo(getPackageName(),PackageManager.GET_CONFIGURATIONS);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
		return String.valueOf(pinfo.versionCode);
	}
	
	public void PhoneBasicInformation() {
		// The payload is IMEI, IMSI, MAC address, version code and channel id joined by commas.
		// Any Throwable, including one raised inside VersionCode, drops the message silently, but
		// the log line below still prints.
		try {
			UnityPlayer.UnitySendMessage("UICommunicator", "PhoneBaseInformation",
					(TelephoneUtils.getIMEI(this)+ ","+ TelephoneUtils.getIMSI(this)+ ","+ Ed_ShowActive.getMacAddress(this) + ","+ VersionCode() + ","+ TelephoneUtils.getChannelID(this,"channelId")));
		} catch (Throwable e) {
		}

		Log.e("GameLog", "PhoneBasicInformation");
	}

	/**
	 * Returns SpecialNumber, whose values are listed on its field.
	 */
	public int PaymentForCancel() {
		return getSpecialNumber();
	}

	public void FirstGameStart() {
		try {
			// Sends an empty payload; any Throwable from the send is ignored.
			UnityPlayer.UnitySendMessage("UICommunicator", "SetBuyInfo_Start", "");
		} catch (Throwable e) {
		}
	}

	// 是否需要启动页面，带vedio的启动页面.0表示不需要启动页，1表示有启动页
	public int Splash_Control() {
		return 1;
	}

}
