/*
 * Channel callbacks for the game's Application: base-context attach, creation and termination,
 * each given the Application.
 */
package com.android.gemstone.sdk.online.core.proxyable;

import android.app.Application;

/**
 * Channel hooks for the game's Application.
 */
public interface IGemApplicationProxy {

    void attachBaseContext(Application application);

    void onApplicationCreate(Application application);

    void onTerminate(Application application);
}
