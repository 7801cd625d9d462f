/*
 * Hooks for the splash Activity: its creation, with the activity and saved state, and new intents,
 * given only the intent.
 */
package com.android.gemstone.sdk.online.core.proxyable;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Channel hooks for the launcher (splash) Activity.
 */
public interface IGemLauncherProxy {

    void onLauncherCreate(Activity activity, Bundle savedInstanceState);

    void onLauncherNewIntent(Intent intent);
}
