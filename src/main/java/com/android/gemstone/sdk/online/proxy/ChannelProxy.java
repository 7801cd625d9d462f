/*
 * Enum whose constants each carry a channel proxy object; SIM, the only one, wraps a
 * SimulateChannel.
 */
package com.android.gemstone.sdk.online.proxy;

public enum ChannelProxy {

    // Channel proxy simulate
    SIM(new SimulateChannel()),
    ;

    private Object  channelProxy;

    ChannelProxy(Object proxy) {
        this.channelProxy = proxy;
    }

    public Object getChannelProxy() {
        return channelProxy;
    }
}
