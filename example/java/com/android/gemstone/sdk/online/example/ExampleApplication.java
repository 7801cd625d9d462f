/*
 * Forwards the Application's lifecycle to ChannelProxyControl: initialisation and base-context
 * attach when the context arrives, then creation and termination.
 */
package com.android.gemstone.sdk.online.example;

import android.app.Application;
import android.content.Context;

import com.android.gemstone.sdk.online.core.ChannelProxyControl;

/**
 * The example game's Application: hands its moments to the SDK.
 */
public class ExampleApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // initialize runs before attachBaseContext, so the control is set up before any channel
        // hook receives the application.
        ChannelProxyControl.getProxyControl().initialize(this);
        ChannelProxyControl.getProxyControl().attachBaseContext(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ChannelProxyControl.getProxyControl().createGemApplication(this);
    }

    @Override
    public void onTerminate() {
        // The SDK is told before super.onTerminate, the reverse of the super-first order used on
        // the way up.
        ChannelProxyControl.getProxyControl().terminateGemApplication(this);
        super.onTerminate();
    }
}
