/*
 * Lists the statistics interface names a game should call, and reads the map of recorded calls out
 * of a statistics SDK class by reflection.
 */
package com.android.gemstone.sdk.online.proxy;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

public class JSDataCheck {

    /**
     * Names ending in 【必接】 are marked required, and that suffix is part of the string compared
     * against recorded values.
     */
    public static String ALL_DATA_INF[] = {
            "onGameStart" + "【必接】",
            "onGameEnd" + "【必接】",
            "loginInfo" + "【必接】",
            "loginRole" + "【必接】",
            "onCreateLeveRole" + "【必接】",
            "onLogout",
            "doPay" + "【必接】",
            "paySuccess" + "【必接】",
            "onReward",
            "onPurchase",
            "onConsume",
            "onBeginMission",
            "onFailedMission",
            "onMessage",
            "onRegister"

    };

    /**
     * 反射读取CheckOnlineGameData实例的mLinkedHashMap字段
     *
     * @return LinkedHashMap, 失败时为null
     */
    public static LinkedHashMap init() {
        try {
            Class<?> aClass = Class.forName("com.jingshi.android.gamedata.sdk.CheckOnlineGameData");
            Field f = aClass.getDeclaredField("mLinkedHashMap");
            f.setAccessible(true);
            // Needs an accessible no-argument constructor; any failure, including the class being
            // absent, is printed and turns into a null return.
            Object newInstance = aClass.newInstance();
            return (LinkedHashMap) f.get(newInstance);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
