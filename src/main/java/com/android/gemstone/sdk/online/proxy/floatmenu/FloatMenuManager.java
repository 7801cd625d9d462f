/*
 * Builds and drives a floating overlay menu that simulates a channel's account features while a
 * game integration is tested. One shared instance is created lazily, and onCreateFloateMenu builds
 * the menu once, storing the activity, uid, token and callback that the click handlers later use.
 * Taps are dispatched by item label: switch shows a pick list and reports the chosen token and uid
 * through onLogin, logout forwards to onLogout, and the report item lists which interfaces were or
 * were not called. showFloat, hideFloat and destroyFloat act on the built menu and do nothing
 * before it exists.
 */
package com.android.gemstone.sdk.online.proxy.floatmenu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.gemstone.sdk.online.GemResultCode;
import com.android.gemstone.sdk.online.core.callback.IUserProxyCallback;
import com.android.gemstone.sdk.online.proxy.JSDataCheck;
import com.android.gemstone.sdk.online.proxy.SimulateChannel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class FloatMenuManager implements View.OnClickListener {
    /**
     * Single shared instance, created on the first getInstance call and never cleared in this
     * class.
     */
    private static FloatMenuManager mInstance;
    /**
     * Null until a build passes the overlay permission check, and reset to null by destroyFloat so
     * that a later onCreateFloateMenu can build a new menu.
     */
    private FloatMenu mFloatMenu;
    /**
     * Listener for login and logout results, set only when the menu is built and read by the
     * switch and logout items.
     */
    private IUserProxyCallback callback;
    /**
     * Owner of every dialog shown from the menu, set together with the menu.
     */
    private Activity activity;
    /**
     * Index of the account picked in the switch dialog, written by the single-choice listener and
     * read by its confirm button.
     */
    int yourChoice;
    private String token;
    private String uid;

    /**
     * Private so that instances come only from getInstance.
     */
    private FloatMenuManager() {
    }

    /**
     * Double-checked locking: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each creating one.
     */
    public static FloatMenuManager getInstance() {

        if (mInstance == null) {
            synchronized (FloatMenuManager.class) {
                if (mInstance == null) {
                    mInstance = new FloatMenuManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Builds the float menu the first time it succeeds and records the activity, uid, token and
     * callback for the click handlers. Once a menu exists, later calls return at once and keep the
     * values from the first build until destroyFloat clears the menu.
     */
    public void onCreateFloateMenu(Activity activity, String uid, String token, IUserProxyCallback callback) {
        if (mInstance == null) {
            return;
        }
        // Same double-check pattern as getInstance, locking on the class, so concurrent first
        // calls build only one menu.
        if (mFloatMenu == null) {
            synchronized (FloatMenuManager.class) {
                if (mFloatMenu == null) {
                    // Overlay permission is checked from API 23 on. If it is refused, nothing
                    // is stored and mFloatMenu stays null, so a later call can try again.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!Settings.canDrawOverlays(activity)) {
                            return;
                        }
                    }

                    // Stored only on a build, so the handlers keep the session that was current
                    // when the menu was created.
                    this.activity = activity;
                    this.uid = uid;
                    this.token = token;
                    this.callback = callback;
                    // Resource id of a drawable named app_icon, looked up by name through
                    // IdentifierGetter and used as the floating button's logo.
                    int floatLogo = IdentifierGetter.getDrawableIdentifier(activity,"app_icon");
                    // A color resource id, not a packed color value; it is passed to each menu
                    // item unchanged.
                    int itemTextColor = android.R.color.black;
                    Log.d("222", "itemTextColor" + itemTextColor);
                    int strokeWidth = 4;//边框宽
                    int roundRadius = 50;//圆角半径
                    int strokeColor = Color.parseColor("#2E3135");//边框颜色
                    int fillColor = Color.parseColor("#DFDFE0");//内部填充颜色

                    // The menu background is a rounded rectangle with a 4 px border, a 50 px
                    // corner radius and a solid fill, all taken from the values above.
                    GradientDrawable gd = new GradientDrawable();//创建drawable
                    gd.setColor(fillColor);
                    gd.setCornerRadius(roundRadius);
                    gd.setStroke(strokeWidth, strokeColor);

                    // Built on the Application rather than the Activity. The three items take the
                    // Const labels in order and use this manager as their click listener, so
                    // onClick receives every item tap.
                    mFloatMenu = new FloatMenu.Builder(activity.getApplication())
                            .floatLoader(-1)//设置悬浮按钮图片加载器
                            .floatLogo(floatLogo)//设置悬浮按钮logo
                            .addMenuItem(-1, Const.MENU_ITEMS[0], itemTextColor, this)//添加折叠菜单item按钮
                            .addMenuItem(-1, Const.MENU_ITEMS[1], itemTextColor, this)
                            .addMenuItem(-1, Const.MENU_ITEMS[2], itemTextColor, this)
                            .menuBackground(gd)//设置菜单的背景drawable
                            .build();
                }
            }
        }
    }

    /**
     * Dispatches a tap by the tapped item's label text, so each case must match a Const label
     * exactly; a label with no case is ignored.
     */
    @Override
    public void onClick(View v) {

        // Taps on any other view are ignored, since only MenuItemView carries a menu item label.
        if (!(v instanceof MenuItemView)) {
            return;
        }
        MenuItemView menuItemView = (MenuItemView) v;
        String menuItemLabel = menuItemView.getMenuItem().getLabel();
        switch (menuItemLabel) {
            case Const.SWITCH:
                // First shows an explanation dialog. Only its positive button opens the account
                // picker, and cancel just closes it.
                new AlertDialog.Builder(activity)
                        .setTitle("模拟用户切换账号功能")
                        .setMessage("点击切换账号按钮后,切换账号成功,cp需要将界面刷新到登录成功后的那个页面，角色信息换成当前登录账号的信息.")
                        .setPositiveButton("切换账号", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                //弹出选择的账号
                                final String[] items = {"055ba0a34db6a24f5f14df5ddfbb53923d" + ":" + "5033346", "055ba0a34db6a24f5f14df5ddfbb539123" + ":" + "5033347", "055ba0a34db6a24f5f14df5ddfbb539888" + ":" + "5033348", "055ba0a34db6a24f5f14df5ddfbb539999" + ":" + "5033349", "055ba0a34db6a24f5f14df5ddfbb539555" + ":" + "5033345"};
                                // Single-choice list of fixed test accounts, each written as a
                                // token and a uid joined by a colon.
                                AlertDialog.Builder singleChoiceDialog = new AlertDialog.Builder(activity);
                                singleChoiceDialog.setTitle("模拟用户登录功能");
                                // 与默认选中的第一项保持一致
                                yourChoice = 0;
                                //弹出列表的序列,数组
                                singleChoiceDialog.setSingleChoiceItems(items, 0,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Records the tapped row; the dialog stays open
                                                // until the confirm button is pressed.
                                                yourChoice = which;
                                            }
                                        });
                                singleChoiceDialog.setPositiveButton("确定",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (yourChoice != -1) {
                                                    String info = items[yourChoice];
                                                    // Splitting on the colon gives the token first and
                                                    // the uid second, so an entry "abc:123" yields token
                                                    // abc and uid 123.
                                                    String[] s = info.split(":");
                                                    String token = s[0];
                                                    String uid = s[1];
                                                    if (callback != null) {
                                                        // Reports the switch through onLogin with
                                                        // SWITCH_SUCCESS and the chosen token and uid.
                                                        callback.onLogin(GemResultCode.SWITCH_SUCCESS, token, uid);
                                                    }
                                                    // While the menu exists, this call returns without
                                                    // storing the new uid, token or callback.
                                                    FloatMenuManager.getInstance().onCreateFloateMenu(activity, uid, token, callback);
                                                    Toast.makeText(activity, "切换成功", Toast.LENGTH_SHORT).show();
                                                    dialog.dismiss();

                                                    // After the picker closes, a second dialog shows the
                                                    // new uid and reminds the game to replace its role
                                                    // data.
                                                    logSwitchDialog(activity, callback, token, uid);
                                                }
                                            }
                                        });
                                singleChoiceDialog.show();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();


                break;

            // Logout only forwards to the stored callback; this code neither hides nor destroys
            // the menu.
            case Const.LOGOUT:
                if (callback != null) {
                    callback.onLogout();
                }
                break;
            case Const.INFO:
                // Three report options; the index of the chosen row selects the case below, 0 to 2
                // in list order.
                String[] items = {"点击显示【母包接口调用】测试结果",
                        "点击显示【成功进入游戏】的角色信息",
                        "点击显示【统计接口】信息"};
                AlertDialog dialog = new AlertDialog.Builder(activity)
                        .setTitle("测试报告")
                        .setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //点击后的触发内容
                                switch (which) {

                                    // Called-interface report: every value in
                                    // SimulateChannel.demoLinkedMap counts as called, and every
                                    // name in SimulateChannel.allIntf with no equal value counts
                                    // as not called.
                                    case 0:
                                        StringBuffer info = new StringBuffer();
                                        Map<String, String> map = new HashMap<>();
                                        LinkedHashMap<String, String> linkedMap = SimulateChannel.demoLinkedMap;
                                        Iterator<Map.Entry<String, String>> entries = linkedMap.entrySet().iterator();
                                        info.append("【注意:接口只有触发了才会显示已调用,生命周期接口只需代码确定是否调用即可。】" + "\n");
                                        info.append("-----------------------华丽的分割线------------------" + "\n");
                                        int diaoyong = 0;
                                        info.append("已经调用的接口:" + "\n");
                                        // Each entry adds one to the called count, so duplicate
                                        // values are counted twice but collapse to one key in map.
                                        while (entries.hasNext()) {
                                            diaoyong++;
                                            Map.Entry<String, String> entry = entries.next();
                                            info.append(entry.getValue() + "\n" + "\n");
                                            map.put(entry.getValue(), entry.getValue());
                                        }
                                        info.append("-----------------------华丽的分割线------------------" + "\n");
                                        info.append("没有调用的接口:" + "\n");
                                        int notdiaoyong = 0;

                                        // map.get returns null for a name that was never recorded,
                                        // and equals(null) is false, so such names are listed. For
                                        // example, the values login and pay checked against
                                        // allIntf entries login, pay and logout give 2 called and
                                        // 1 not called.
                                        for (String notIntf : SimulateChannel.allIntf) {
                                            String s = map.get(notIntf);
                                            if (!notIntf.equals(s)) {
                                                info.append(notIntf + "\n"+"\n");
                                                notdiaoyong++;
                                            }
                                        }
                                        // The title repeats both counts so they can be read
                                        // without scrolling the list.
                                        AlertDialog testDialog = new AlertDialog.Builder(activity)
                                                .setTitle("测试详情:已调用" + diaoyong + "个接口,未调用" + notdiaoyong + "个接口")
                                                .setMessage(info)
                                                .create();
                                        testDialog.show();
                                        break;

                                    // Role report: shows the role text collected in
                                    // SimulateChannel.roinfoBuffer or, when that text is empty, a
                                    // hint naming the call and event that fill it.
                                    case 1:
                                        String msg = "";
                                        if (TextUtils.isEmpty(SimulateChannel.roinfoBuffer.toString())) {
                                            msg = "请调用【GemOnlineApi.getInstance().updateExtendData】接口的角色进入游戏【GemGameEvent.ENTER_SERVER】事件获取角色信息";
                                        } else {
                                            msg = SimulateChannel.roinfoBuffer.toString();
                                        }
                                        AlertDialog roleInfoDialog = new AlertDialog.Builder(activity)
                                                .setTitle("角色信息参数详情")
                                                .setMessage(msg)
                                                .create();
                                        roleInfoDialog.show();
                                        break;
                                    case 2:
                                        // Statistics report built from the map JSDataCheck reads
                                        // by reflection; null means that lookup failed.
                                        LinkedHashMap linkedHashMap = JSDataCheck.init();
                                        StringBuffer info2 = new StringBuffer();
                                        int diaoyong2 = 0;
                                        int td_notdiaoyong = 0;
                                        if (linkedHashMap != null) {
                                            Map<String, String> map2 = new HashMap<>();
                                            Iterator<Map.Entry<String, String>> iterator = linkedHashMap.entrySet().iterator();
                                            info2.append("已经调用的接口:" + "\n");
                                            while (iterator.hasNext()) {
                                                Map.Entry<String, String> entry = iterator.next();
                                                // Entries whose key contains _parm are printed but
                                                // neither counted nor used for matching.
                                                if (!entry.getKey().contains("_parm")) {
                                                    diaoyong2++;
                                                    map2.put(entry.getValue(), entry.getValue());
                                                }
                                                info2.append(entry.getValue() + "\n" + "\n");

                                            }

                                            info2.append("-----------------------华丽的分割线------------------" + "\n");
                                            info2.append("没有调用的接口:" + "\n");
                                            // A name in ALL_DATA_INF counts as called only if it
                                            // equals a recorded value exactly, suffix included;
                                            // for example, a recorded value doPay does not match
                                            // doPay【必接】.
                                            for (String s1 : JSDataCheck.ALL_DATA_INF) {
                                                String s2 = map2.get(s1);
                                                if (!s1.equals(s2)) {
                                                    info2.append(s1 + "\n" + "\n");
                                                    td_notdiaoyong++;
                                                }
                                            }
                                        }
                                        // info2 is empty only when the map was null, because a
                                        // non-null map, even an empty one, adds the header. In
                                        // that case both counts stay 0 and a setup hint is shown
                                        // instead.
                                        if (TextUtils.isEmpty(info2)) {
                                            info2.append("未接入晶石统计,或是晶石统计初始化失败." + "\n" +
                                                    "1.请检查统计参数参数传入是否正确." + "\n" +
                                                    "2.请检查asset/channel.properties文件中是否‘IS_MOTHER_PACKAGE = true’.");
                                        }
                                        AlertDialog dataInfoDialog = new AlertDialog.Builder(activity)
                                                .setTitle("统计参数详情:已调用" + diaoyong2 + "个接口,未调用" + td_notdiaoyong + "个接口")
                                                .setMessage(info2)
                                                .create();
                                        dataInfoDialog.show();
                                        break;
                                    default:
                                        break;

                                }
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
                dialog.show();
                break;
        }
    }


    /**
     * Shows the uid after a successful switch; its only button closes it.
     */
    private void logSwitchDialog(Activity activity, IUserProxyCallback callback, String token, String uid) {
        new AlertDialog.Builder(activity)
                .setTitle("账号切换成功")
                .setMessage("登录信息\n" + "用户UID:" + uid + "\n" + "注意:游戏内对应的角色信息也要换成新的.")

                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }


    /**
     * Removes the item at index 5 only when at least six items exist, and does nothing before the
     * menu is built. At size 6 that is the last item, and at larger sizes it is a middle one.
     */
    public void removeMenuItem() {
        if (mFloatMenu == null) {
            return;
        }
        int size = mFloatMenu.getMenuItems().size();
        if (size >= 6) {
            mFloatMenu.removeMenuItem(5);
        }
    }



    /**
     * Show and hide do nothing until onCreateFloateMenu has built the menu, for example while
     * overlay permission is still refused.
     */
    public void showFloat() {
        if (mFloatMenu != null) {
            mFloatMenu.show();
        }

    }

    public void hideFloat() {
        if (mFloatMenu != null) {
            mFloatMenu.hide();
        }
    }

    /**
     * Hides the menu before destroying it.
     */
    public void destroyFloat() {
        hideFloat();
        if (mFloatMenu != null) {
            mFloatMenu.destroy();
        }
        // Dropping the reference lets the next onCreateFloateMenu build a new menu and record a
        // fresh activity, uid, token and callback.
        mFloatMenu = null;
    }
}
