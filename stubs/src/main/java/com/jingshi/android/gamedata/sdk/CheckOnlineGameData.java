/*
 * Stand-in for the statistics SDK's self-check (see README): mLinkedHashMap holds every call made
 * so far, the method's name as the value and its parameters under a key ending in _parm.
 */
package com.jingshi.android.gamedata.sdk;

import java.util.LinkedHashMap;

public class CheckOnlineGameData {
    private static final LinkedHashMap<String, String> mLinkedHashMap = new LinkedHashMap<>();

    static synchronized void record(String method, String parm) {
        String key = mLinkedHashMap.size() / 2 + "_" + method;
        mLinkedHashMap.put(key, method);
        mLinkedHashMap.put(key + "_parm", parm);
    }
}
