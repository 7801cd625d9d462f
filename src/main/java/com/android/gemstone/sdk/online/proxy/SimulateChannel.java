/*
 * Simulates a distribution-channel SDK so a game can exercise its proxy calls without a real
 * channel: initialization, login, payment, logout, exit and role reports are answered with dialogs
 * and toasts instead of network calls. Most entry points record themselves in the static
 * demoLinkedMap, and each value stored there matches an entry of allIntf, so the calls made so far
 * can be compared with the full list. Two instance flags gate the flow: initializeGameProxy sets
 * isInit, and the login dialog's confirm button sets isLogin. onLogin checks isInit, doPay checks
 * both flags and doLogout checks isLogin, so calls must come in the order initialize, login, then
 * pay or logout. The floating menu is created on login and is shown, hidden or destroyed from the
 * activity lifecycle callbacks.
 */
package com.android.gemstone.sdk.online.proxy;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.gemstone.sdk.online.GemGameEvent;
import com.android.gemstone.sdk.online.GemGameRole;
import com.android.gemstone.sdk.online.GemPayment;
import com.android.gemstone.sdk.online.GemResultCode;
import com.android.gemstone.sdk.online.core.ChannelProxyControl;
import com.android.gemstone.sdk.online.core.callback.IExitProxyCallback;
import com.android.gemstone.sdk.online.core.callback.IInitProxyCallback;
import com.android.gemstone.sdk.online.core.callback.IPurchaseProxyCallback;
import com.android.gemstone.sdk.online.core.callback.IUserProxyCallback;
import com.android.gemstone.sdk.online.core.proxyable.IGemApplicationProxy;
import com.android.gemstone.sdk.online.core.proxyable.IGemConfigurationProxy;
import com.android.gemstone.sdk.online.core.proxyable.IGemCreateProxy;
import com.android.gemstone.sdk.online.core.proxyable.IGemExitProxy;
import com.android.gemstone.sdk.online.core.proxyable.IGemGameProxy;
import com.android.gemstone.sdk.online.core.proxyable.IGemLauncherProxy;
import com.android.gemstone.sdk.online.core.proxyable.IGemPurchaseProxy;
import com.android.gemstone.sdk.online.core.proxyable.IGemUserProxy;
import com.android.gemstone.sdk.online.proxy.floatmenu.FloatMenuManager;
import com.android.gemstone.sdk.online.utils.GemLog;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/**
 * 模拟渠道代理对象.
 *
 */
public class SimulateChannel implements IGemGameProxy, IGemUserProxy,
		IGemExitProxy, IGemPurchaseProxy, IGemApplicationProxy,
		IGemLauncherProxy, IGemConfigurationProxy, IGemCreateProxy {

	// 标记渠道是否登录
	private boolean isLogin;
	// 渠道初始化是否成功
	private boolean isInit;
	private final String TAG = "LogInfo";

	/**
	 * Holds the row picked in the login dialog and is read when the confirm button is pressed. Each
	 * login dialog sets it back to 0, the row it preselects.
	 */
	int yourChoice;

	/**
	 * 记录已调用的接口,可以直接看此map里面调用了哪些接口
	 */
	public static LinkedHashMap<String, String> demoLinkedMap = new LinkedHashMap<String, String>();
	// 生命周期
	private static final String TEST_DEPICT_INFO = "生命周期";

	// 进入服务器时上报的角色信息
	public static StringBuffer roinfoBuffer = new StringBuffer();
	// 所有接口列表
	public static String[] allIntf = {
			"初始化" + "initializeGemOnlineApi",
			TEST_DEPICT_INFO + "onCreate",
			TEST_DEPICT_INFO + "onResume",
			TEST_DEPICT_INFO + "onPause",
			TEST_DEPICT_INFO + "onStart",
			TEST_DEPICT_INFO + "onDestroy",
			TEST_DEPICT_INFO + "onStop",
			TEST_DEPICT_INFO + "onRestart",
			TEST_DEPICT_INFO + "onNewIntent",
			TEST_DEPICT_INFO + "attachBaseContext",
			TEST_DEPICT_INFO + "onConfigurationChanged",
			TEST_DEPICT_INFO + "onActivityResult",
			"闪屏" + "接口",
			"login",
			"pay",
			"logout",
			"quitGame",
			"updateExtendData接口的ENTER_SERVER事件",
			"updateExtendData接口的LEVEL_UP事件",
			"updateExtendData接口的ROLE_CREATE事件",
			"updateExtendData接口的EXIT_SERVER事件",
			};

	/**
	 * isInit is set before sdkInitializedSuccess fires, so a login started from inside that
	 * callback already passes the isInit check in onLogin.
	 */
	@Override
	public void initializeGameProxy(final Activity activity, IInitProxyCallback initCallback) {
		GemLog.i(TAG, "activity initialize sdk");
		isInit = true;

		/**
		 * 模拟初始化,实现项目中把此处代码删掉
		 */
		initCallback.sdkInitializedSuccess();
		tip("调用[初始化]接口成功，还需要经过打包工具来打出最终的渠道包");

		// The key is the method name, but the value is the allIntf text, which is what lets the
		// recorded map be matched against the full list.
		demoLinkedMap.put("initializeGameProxy", "初始化" + "initializeGemOnlineApi");
	}

	@Override
	public void onCreate(Activity activity, Bundle savedInstanceState) {
		demoLinkedMap.put("onCreate", TEST_DEPICT_INFO + "onCreate");

		GemLog.i(TAG, "on activity onCreate");
	}

	@Override
	public void onResume(Activity activity) {
		demoLinkedMap.put("onResume", TEST_DEPICT_INFO + "onResume");

		GemLog.i(TAG, "on activity resume");
		// The menu is built by onCreateFloateMenu only in the login confirm handler, so it is
		// shown on resume only once isLogin has been set.
		if (isLogin) {
			FloatMenuManager.getInstance().showFloat();
		}
	}

	@Override
	public void onPause(Activity activity) {
		demoLinkedMap.put("onPause", TEST_DEPICT_INFO + "onPause");

		GemLog.i(TAG, "on activity pause");
		// Hidden on every pause whether or not a login happened; onResume brings it back only when
		// logged in.
		FloatMenuManager.getInstance().hideFloat();
	}

	@Override
	public void onStart(Activity activity) {
		demoLinkedMap.put("onStart", TEST_DEPICT_INFO + "onStart");

		GemLog.i(TAG, "on activity onStart");
	}

	@Override
	public void onDestroy(Activity activity) {
		demoLinkedMap.put("onDestroy", TEST_DEPICT_INFO + "onDestroy");

		GemLog.i(TAG, "on activity destroy");
		// Tears down the floating menu with the activity; a later login builds it again through
		// onCreateFloateMenu.
		FloatMenuManager.getInstance().destroyFloat();

	}

	@Override
	public void onStop(Activity activity) {
		demoLinkedMap.put("onStop", TEST_DEPICT_INFO + "onStop");

		GemLog.i(TAG, "on activity stop");
	}

	@Override
	public void onRestart(Activity activity) {
		demoLinkedMap.put("onRestart", TEST_DEPICT_INFO + "onRestart");

		GemLog.i("on activity restart");
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {
		demoLinkedMap.put("onNewIntent", TEST_DEPICT_INFO + "onNewIntent");
		GemLog.i(TAG, "on activity onNewIntent");
	}

	@Override
	public void attachBaseContext(Context newBase) {
		demoLinkedMap.put("attachBaseContext", TEST_DEPICT_INFO + "attachBaseContext");

		GemLog.i(TAG, "on activity attachBaseContext");
	}

	@Override
	public void onConfigurationChanged(Activity activity, Configuration newConfig) {
		demoLinkedMap.put("onConfigurationChanged", TEST_DEPICT_INFO + "onConfigurationChanged");
		GemLog.i(TAG, "on activity onConfigurationChanged");
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		demoLinkedMap.put("onActivityResult", TEST_DEPICT_INFO + "onActivityResult");
		GemLog.i(TAG, "on activity result");
	}
	
	/**
	 * Records nothing in demoLinkedMap, and allIntf has no entry for it, so it never shows up in
	 * the call comparison.
	 */
	@Override
    public void onRequestPermissionResult(int requestCode,
            String[] permissions, int[] grantResults) {
		GemLog.i(TAG, "on activity onRequestPermissionResult");
    }

	@Override
	public void onLauncherCreate(Activity activity, Bundle savedInstanceState) {
		// Key and value are the same text, and that text equals the splash entry in allIntf.
		demoLinkedMap.put("闪屏"  + "接口","闪屏"  + "接口");
		GemLog.i("on activity luacheOncreate");
	}

	/**
	 * Nothing is returned here; the login result comes back later through callback.onLogin, fired
	 * from the dialog's confirm button inside onLogin.
	 */
	@Override
	public void login(Activity activity,IUserProxyCallback callback) {


		demoLinkedMap.put("login" , "login" );
		GemLog.i(TAG, "sdk login");

		onLogin(activity, callback);

	}

	/**
	 * The purchase result arrives later through onPurchaseResult from the payment dialog buttons.
	 * If the flags or the parameter checks fail, only a toast is shown and the callback is never
	 * called.
	 */
	@Override
	public void pay(Activity activity,GemPayment payment,GemGameRole role,IPurchaseProxyCallback callback) {

		demoLinkedMap.put("pay" , "pay" );
		GemLog.i(TAG, "sdk pay");

		doPay(activity, payment, role, callback);

	}

	/**
	 * The callback fires only when a login is active; otherwise the failure is reported by toast
	 * alone.
	 */
	@Override
	public void logout(Activity activity,IUserProxyCallback callback) {

		demoLinkedMap.put("logout" , "logout" );
		GemLog.i(TAG, "sdk logout");

		doLogout(callback);

	}

	/**
	 * The role is validated before anything is recorded. On failure, a toast names the first
	 * missing field and this report leaves no trace in demoLinkedMap. An event that matches none
	 * of the four branches is validated but records nothing.
	 */
	@Override
	public void updateExtendData(Activity activity,GemGameEvent event,GemGameRole gameRole) {
		if( !checkGameRole(gameRole) ) {
			return;
		}

		 // 根据不同数据类型提交对应角色数据
        if (GemGameEvent.ENTER_SERVER == event) {// 进入服务器事件
        	demoLinkedMap.put("updateExtendData_ENTER_SERVER", "updateExtendData接口的ENTER_SERVER事件");
            tip("调用[进入服务器上报]接口成功，还需要经过打包工具来打出最终的渠道包");
            Toast.makeText(
                    activity,
                    "进入服务器角色上报:\n角色名称:"
                            + gameRole.getRoleName() + ",角色ID"
                            + gameRole.getRoleID() + ",角色等级:"
                            + gameRole.getRoleLevel(), Toast.LENGTH_LONG)
                    .show();

            // This class appends to the buffer and never clears it, so repeated enter-server
            // reports pile up back to back with no separator between role strings.
            SimulateChannel.roinfoBuffer.append( gameRole.toString() );
        } else if (GemGameEvent.LEVEL_UP == event) {//角色升级事件
        	demoLinkedMap.put("updateExtendData_LEVEL_UP", "updateExtendData接口的LEVEL_UP事件");
            Toast.makeText(
                    activity,
                    "角色升级上报:角色名称:"
                            + gameRole.getRoleName() + ",角色ID"
                            + gameRole.getRoleID() + ",角色等级:"
                            + gameRole.getRoleLevel(), Toast.LENGTH_SHORT)
                    .show();
            tip("调用[角色升级上报]接口成功，还需要经过打包工具来打出最终的渠道包");
        } else if (GemGameEvent.ROLE_CREATE == event) {// 创建角色事件
        	demoLinkedMap.put("updateExtendData_ROLE_CREATE", "updateExtendData接口的ROLE_CREATE事件");
            Toast.makeText(
                    activity,
                    "角色创建上报:"
                            + gameRole.getRoleCreateTime() + "角色名称:"
                            + gameRole.getRoleName() + ",角色ID"
                            + gameRole.getRoleID(), Toast.LENGTH_SHORT)
                    .show();
            tip("调用[角色创建上报]接口成功，还需要经过打包工具来打出最终的渠道包");
        } else if (GemGameEvent.EXIT_SERVER == event) {// 退出服务器事件
        	demoLinkedMap.put("updateExtendData_EXIT_SERVER", "updateExtendData接口的EXIT_SERVER事件");
            tip("调用[退出服务器上报]接口成功，还需要经过打包工具来打出最终的渠道包");
        }
	}

	/**
	 * Offers a choice between two exit paths. The positive button shows a simulated channel exit
	 * dialog, and onChannelExit fires only from its "Exit" button. The negative button calls
	 * onGameExit at once, so the game shows its own exit screen. The quitGame map entry is
	 * recorded before any choice is made.
	 */
	@Override
	public void quitGame(final Activity activity,final IExitProxyCallback callback) {
		demoLinkedMap.put("quitGame" , "quitGame" );
		GemLog.i("sdk quit game");

		new AlertDialog.Builder(activity)
				.setTitle("退出逻辑").setMessage("请选择要模拟的退出行为。渠道没有退出界面的,游戏需要显示自己的退出界面,渠道有退出界面的,要显示渠道退出界面")
		.setPositiveButton("渠道界面(点击显示模拟渠道退出界面)", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialogs,
								int which) {
				// The chooser is closed before the channel exit dialog is built, so only one
				// dialog is on screen at a time.
				dialogs.dismiss();
				Dialog dialog = new AlertDialog.Builder(activity)
						.setTitle("渠道退出界面")
						.setMessage("确定退出游戏吗?")
						.setCancelable(true)
						.setPositiveButton("Exit",
								new android.content.DialogInterface.OnClickListener() {

									public void onClick(
											DialogInterface dialog,
											int which) {
										dialog.dismiss();
										// Dismissal comes first; the exit callback is the last
										// thing done here, so nothing in this handler runs after
										// the game is told to quit.
										callback.onChannelExit();
									}
								})
						.setNegativeButton("Cancel",
								new android.content.DialogInterface.OnClickListener() {

									public void onClick(
											DialogInterface dialog,
											int which) {
										// Cancel only closes the dialog and sends no callback, so
										// the game keeps running as if quit had not been asked.
										dialog.dismiss();
									}
								})
						.setOnCancelListener(
								new DialogInterface.OnCancelListener() {

									public void onCancel(
											DialogInterface dialog) {

									}
								}).create();
				dialog.show();
			}
		}).setNegativeButton("游戏界面(点击显示游戏退出界面)", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// No extra dismiss is needed; AlertDialog closes itself after a button click.
				callback.onGameExit();
			}
		}).show();

	}

	/**
	 * A new HashMap with two fixed entries is built on each call, so a caller that changes the
	 * returned map does not affect later calls.
	 */
	@Override
	public Map<String, String> getChannelParams() {
		Map<String, String> pars = new HashMap<String, String>();
		// TODO 需要提供作为渠道使用的函数包名和函数类名
		pars.put("P_CHANNEL_NAME", "gwck");
		pars.put("P_FUCTION_PAR", "");
		return pars;
	}

	//登录之后弹出的登录成功对话框
	private void logSuccessDialog(Activity activity, final IUserProxyCallback callback, String token, String uid) {
		// Informational only: it shows the chosen uid, and its single button closes it without
		// calling back into the game.
		new AlertDialog.Builder(activity)
				.setTitle("用户登录成功")
				.setMessage("登录信息" + "\n用户UID:"
						+ uid
								+"\n说明:点击悬浮窗切换账号按钮，弹出的对话框中点击【切换账号按钮】用来模拟切换账号功能."
						)
				.setNegativeButton("取消", new Dialog.OnClickListener() {
					public void onClick(DialogInterface dialog,
										int which) {
						dialog.dismiss();
					}
				}).show();
	}
	
	/**
	 * Always reports success after the toast; no user center is opened.
	 */
	@Override
    public boolean intoUserCenter(Activity activity) {
		tip("调用[用户中心]接口成功，还需要经过打包工具来打出最终的渠道包");
        return true;
    }

	/**
	 * Reports AUTHENTICATE_UNSUPPORT synchronously, before the toast, so the caller learns the
	 * result during this call.
	 */
	@Override
	public void getRealNameAuthenticate(Activity activity, IUserProxyCallback callback) {
		
		
		GemLog.i("get realname authenticate");

		callback.realNameAuthenticate(GemResultCode.AUTHENTICATE_UNSUPPORT);
		Toast.makeText(activity, "调用用户防沉迷系统", Toast.LENGTH_SHORT).show();
	}

	/**
	 * nextInt(2) yields 0 or 1 with equal chance, so the result is true about half the time. A new
	 * Random is built on each call, so two calls in a row can disagree.
	 */
	@Override
	public boolean isShowGameCenter() {
		// 模拟:随机决定是否显示游戏中心
		boolean isShow = false;
		Random rdm = new Random();
		if (0 == rdm.nextInt(2)) {
			isShow = true;
		}
		return isShow;
	}

	@Override
	public void onApplicationCreate(Application application) {

		GemLog.i(TAG, "on Application ApplicationCreate");
		// Only a toast here. Because tip uses the application context held by ChannelProxyControl,
		// it works even though no activity exists yet.
		tip("调用[ApplicationCreate]接口成功，还需要经过打包工具来打出最终的渠道包");
	}

	@Override
	public void onTerminate(Application application) {//由于程序异常退出就会终止，所以onTerminate不一定会执行，所以最有用的还是attachBaseContext
		Log.d("222","onTerminate");
		
	}
	
	/**
	 * Uses the application context instead of an activity, so it can be called from methods that
	 * receive no Activity, such as onApplicationCreate and the validators.
	 */
	private void tip(String msg) {
		Toast.makeText(ChannelProxyControl.getProxyControl().getmAppContext(), msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onLauncherNewIntent(Intent intent) {
		/**
		 * launcherActivity中指闪屏页处的activity
		 */
		GemLog.i("luache onNewIntent");
	}
	/**
	 * Fields are checked in a fixed order, and the check stops at the first failure, which is
	 * toasted before false is returned. Text fields must be non-empty and the role ID must be
	 * non-zero. gameRole must not be null, because its getters are called directly. Example: a
	 * role with a game name but roleID 0 fails at the role ID check, and nothing after it is read.
	 */
	private boolean checkGameRole(GemGameRole gameRole) {
		// TODO 渠道完成后，删除此内容，渠道角色上报参数为空不影响渠道打包，参数为空相关内容自行处理，不要把测试文案出现在渠道代码中
		String gameName = gameRole.getGameName();
		if (TextUtils.isEmpty(gameName)) {
			tip("游戏名称不能位空");
			return false;
		}
		long roleID = gameRole.getRoleID();
		// A role ID of 0 is what rejects the role here.
		if (TextUtils.isEmpty(String.valueOf(roleID)) || roleID == 0) {
			tip("角色ID不能为空");
			return false;
		}
		String roleName = gameRole.getRoleName();
		if (TextUtils.isEmpty(roleName)) {
			tip("角色名称不能为空");
			return false;

		}
		int roleLevel = gameRole.getRoleLevel();
		if (TextUtils.isEmpty(String.valueOf(roleLevel))) {
			tip("角色等级不能为空");
			return false;
		}
		long roleCreateTime = gameRole.getRoleCreateTime();
		if (TextUtils.isEmpty(String.valueOf(roleCreateTime))) {
			tip("角色创建时间不能为空");
			return false;
		}
		long roleCapacity = gameRole.getRoleCapacity();
		if (TextUtils.isEmpty(String.valueOf(roleCapacity))) {
			tip("角色地位不能为空");
			return false;
		}
		long vcBalance = gameRole.getVcBalance();
		if (TextUtils.isEmpty(String.valueOf(vcBalance))) {
			tip("余额不能为空");
			return false;
		}
		int vipLevel = gameRole.getVipLevel();
		if (TextUtils.isEmpty(String.valueOf(vipLevel))) {
			tip("VIP等级不能为空");
			return false;
		}
		long zoneID = gameRole.getZoneID();
		if (TextUtils.isEmpty(String.valueOf(zoneID))) {
			tip("服务器ID不能为空");
			return false;
		}
		String zoneName = gameRole.getZoneName();
		if (TextUtils.isEmpty(zoneName)) {
			tip("服务器名称不能为空");
			return false;
		}
		long guildID = gameRole.getGuildID();
		if (TextUtils.isEmpty(String.valueOf(guildID))) {
			tip("所在帮会ID不能为空");
			return false;
		}
		String guildName = gameRole.getGuildName();
		if (TextUtils.isEmpty(guildName)) {
			tip("所在帮会名称不能为空");
			return false;
		}
		int guildLevel = gameRole.getGuildLevel();
		if (TextUtils.isEmpty(String.valueOf(guildLevel))) {
			tip("所在帮会等级不能为空");
			return false;
		}
		long guildLeaderID = gameRole.getGuildLeaderID();
		if (TextUtils.isEmpty(String.valueOf(guildLeaderID))) {
			tip("所在帮会首领 ID 不能为空");
			return false;
		}
		long partyroleID = gameRole.getPartyroleID();
		if (TextUtils.isEmpty(String.valueOf(partyroleID))) {
			tip("帮派称号 ID 不能为空");
			return false;
		}
		String partyroleName = gameRole.getPartyroleName();
		if (TextUtils.isEmpty(partyroleName)) {
			tip("帮派称号名称不能为空");
			return false;
		}
		long professionID = gameRole.getProfessionID();
		if (TextUtils.isEmpty(String.valueOf(professionID))) {
			tip("玩家职业 ID 不能为空");
			return false;
		}
		String profession = gameRole.getProfession();
		if (TextUtils.isEmpty(profession)) {
			tip("玩家职业名称不能为空");
			return false;
		}
		String gender = gameRole.getGender();
		if (TextUtils.isEmpty(gender)) {
			tip("玩家性别不能为空");
			return false;
		}
		int power = gameRole.getPower();
		if (TextUtils.isEmpty(String.valueOf(power))) {
			tip("玩家战斗力不能为空");
			return false;
		}

		return true;
	}

	/**
	 * Same contract as checkGameRole: true means the payment may be shown. Count and the amount
	 * read through getAmountsByCent must be non-zero, and each text field must be non-empty.
	 */
	private boolean checkPayParm(GemPayment gemPayment) {
		// TODO 渠道完成后，删除此内容，渠道支付参数检查不影响渠道打包，参数为空相关内容自行处理，不要把测试文案出现在渠道代码中
		// 数量
		int count = gemPayment.getCount();
		// A count of 0 fails this check, and the payment is rejected before any other field is
		// read.
		if (TextUtils.isEmpty(String.valueOf(count)) || count == 0) {
			tip("商品数量不能为空");
			return false;
		}
		String productID = gemPayment.getProductID();
		if (TextUtils.isEmpty(productID)) {
			tip("商品id不能为空");
			return false;
		}
		// The amount is read in cents; a value of 0 is rejected.
		long amount = gemPayment.getAmountsByCent().longValue();
		if (TextUtils.isEmpty(String.valueOf(amount)) || amount == 0) {
			tip("支付金额不能为空");
			return false;
		}
		String gameOrderId = gemPayment.getGameOrderID();
		if (TextUtils.isEmpty(gameOrderId)) {
			tip("游戏订单 ID 不能为空");
			return false;

		}
		String description = gemPayment.getDescription();
		if (TextUtils.isEmpty(description)) {
			tip("商品描述不能为空");
			return false;
		}
		String productName = gemPayment.getProductName();
		if (TextUtils.isEmpty(productName)) {
			tip("商品名称不能为空");
			return false;
		}
		// 兑换比例
		int rate = gemPayment.getRate();
		if (TextUtils.isEmpty(String.valueOf(rate))) {
			tip("兑换比列不能为空");
			return false;
		}
		String gameItemName = gemPayment.getGameMoneyName();
		if (TextUtils.isEmpty(gameItemName)) {
			tip("货币名称不能为空");
			return false;
		}

		return true;
	}

	@Override
	public void attachBaseContext(Application application) {
		Log.d("222","attachBaseContext");
	}

	/**
	 * Shows a single-choice list of preset token:uid pairs when initialized. When not initialized,
	 * it clears isLogin and only toasts, and the callback never fires.
	 */
	private void onLogin(final Activity activity, final IUserProxyCallback callback){
		if (isInit) {

			tip("调用[登录]接口成功，还需要经过打包工具来打出最终的渠道包");

			final String[] items = {"055ba0a34db6a24f5f14df5ddfbb53923d:5033346",
							"055ba0a34db6a24f5f14df5ddfbb539123:5033347",
							"055ba0a34db6a24f5f14df5ddfbb539888:5033348",
							"055ba0a34db6a24f5f14df5ddfbb539999:5033349",
							"055ba0a34db6a24f5f14df5ddfbb539555:5033345",
							};
			AlertDialog.Builder singleChoiceDialog =
					new AlertDialog.Builder(activity);
			singleChoiceDialog.setTitle("模拟用户登录功能");
			// 第2个参数是默认选项，此处设置为0
			yourChoice = 0;
			// The preselected row 0 matches the reset of yourChoice just above, so pressing
			// confirm without touching the list picks the first entry.
			singleChoiceDialog.setSingleChoiceItems(items, 0,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Only the remembered row changes here. The dialog stays open until
							// the confirm button is pressed.
							yourChoice = which;
						}
					});
			singleChoiceDialog.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The login flag is set as soon as confirm is pressed, before the
							// callback runs, so a pay started from inside callback.onLogin passes
							// the isLogin check.
							isLogin = true;
							if (yourChoice != -1) {
								String info = items[yourChoice];
								// Each entry is split on ':' into token and uid. For example,
								// "abc:123" gives token "abc" and uid "123".
								String[] data = info.split(":");
								String token = data[0];
								String uid = data[1];
								// The callback may be null here. The result is then not reported,
								// but the float menu and the success dialogs still appear.
								if (callback != null) {
									/**
									 * 将token和UID传给渠道，校验正确性完成登录
									 * token为渠道校验需要的码，根据渠道不尽相同
									 * uid为渠道生成的用户ID
									 */
									callback.onLogin(
											GemResultCode.LOG_SUCCESS,
											token,
											uid);
								}
								/**
								 * 先回调onLogin，再初始化悬浮窗菜单
								 */
								FloatMenuManager.getInstance().onCreateFloateMenu(activity,uid,token,callback);

								GemLog.i( "callback.onLogin");
								Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
								// The chooser is closed before the success dialog opens, so the
								// two never stack.
								dialog.dismiss();

								logSuccessDialog(activity, callback,token,uid);
							}
						}
					});

			singleChoiceDialog.show();
		}
		else {
			isLogin = false;
			tip("调用[登录]接口失败，请先调用初始化接口.");
		}

	}

	/**
	 * Checks run in nested order: a missing init toasts "请先初始化", a missing login toasts "请先进行登录",
	 * and a bad parameter toasts the field named by the checker. The payment is validated before
	 * the role, and && stops at the first false, so a bad payment produces a single toast and the
	 * role is not checked.
	 */
	private void doPay(final Activity activity, final GemPayment payment, GemGameRole role,
					   final IPurchaseProxyCallback callback) {
		if (isInit) {
			if (isLogin) {

			    if (checkPayParm(payment) && checkGameRole(role)) {
					tip("调用[支付]接口成功，还需要经过打包工具来打出最终的渠道包");
					// The dialog prints payment.toString() and role.toString(), so the developer
					// can check each field by eye before choosing a result.
					new AlertDialog.Builder(activity).setTitle("模拟用户支付【等号左边是字段,等号右边是传入的值】")
							.setMessage("【非真正支付】,只是查看参数正确性,正式支付需要打出渠道包.\n"
									+ "-----------------------华丽的分割线------------------\n"
							        + "支付信息\n"+ payment.toString() +"\n"
									+ role.toString())
							.setPositiveButton("支付", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
									// The same payment object is handed back with PAY_SUCCESS.
									// AlertDialog closes itself after the click, so no dismiss is
									// needed.
									callback.onPurchaseResult(GemResultCode.PAY_SUCCESS, payment);
								}
							}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Toast.makeText(activity, "取消支付", Toast.LENGTH_SHORT).show();
							// Cancel reports PAY_ERROR_CANCEL with the same payment, so the game
							// can match the result to its order.
							callback.onPurchaseResult(GemResultCode.PAY_ERROR_CANCEL, payment);

							dialog.dismiss();
						}
					}).show();
				}
			} else {
				Toast.makeText(activity, "请先进行登录", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity, "请先初始化", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * isLogin is cleared before onLogout is called, so a login started from that callback already
	 * sees the logged-out state. With no active login, only a toast is shown and the callback is
	 * not called.
	 */
	private void doLogout(IUserProxyCallback callback) {
		if (isLogin) {
			isLogin = false;
			callback.onLogout();
            tip("调用[注销]接口成功，还需要经过打包工具来打出最终的渠道包");

		} else {
			tip("调用[注销]接口失败，请先调用登录接口");

		}

	}
}
