/*
 * Labels of the three float menu items; FloatMenuManager dispatches taps by these exact strings.
 */
package com.android.gemstone.sdk.online.proxy.floatmenu;

public interface Const {

    String SWITCH = "切换账号";

    String LOGOUT = "注销";

    String INFO = "测试报告";

    //悬浮窗按钮内容
    String[] MENU_ITEMS = {
            SWITCH,
            LOGOUT,
            INFO,
    };
}
