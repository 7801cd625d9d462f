/*
 * Receives the game Activity and its saved state when that Activity is created.
 */
package com.android.gemstone.sdk.online.core.proxyable;

import android.app.Activity;
import android.os.Bundle;

/**
 * Channel hook for the game Activity's onCreate.
 */
public interface IGemCreateProxy {

    void onCreate(Activity activity, Bundle savedInstanceState);
}
