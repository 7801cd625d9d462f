/*
 * Lets a channel react when the game Activity's configuration changes, given the activity and the
 * new configuration.
 */
package com.android.gemstone.sdk.online.core.proxyable;

import android.app.Activity;
import android.content.res.Configuration;

/**
 * Channel hook for the game Activity's configuration changes.
 */
public interface IGemConfigurationProxy {

    void onConfigurationChanged(Activity activity, Configuration newConfig);
}
