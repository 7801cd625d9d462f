/*
 * Lazily fetches and caches the proxy object carried by the first ChannelProxy constant;
 * releaseFactory clears the cache so the next call reads the enum again.
 */
package com.android.gemstone.sdk.online.core;

import com.android.gemstone.sdk.online.proxy.ChannelProxy;
import com.android.gemstone.sdk.online.utils.GemLog;

public final class ChannelProxyFactory {

    static Object channelProxy = null;

    static synchronized Object getChannelProxy() {
        if (channelProxy != null) return channelProxy;

        GemLog.d(ChannelProxyFactory.class, "Reflect Channel Proxy from channel enum");
        ChannelProxy[] proxy = ChannelProxy.values();
        // With no constants the cache stays null and null is returned.
        if (proxy != null && proxy.length > 0) {
            channelProxy = proxy[0].getChannelProxy();
        }
        return channelProxy;
    }

    static synchronized void releaseFactory() {
        channelProxy = null;
    }
}
