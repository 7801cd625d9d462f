/*
 * When the inherited splash sequence ends, opens GameActivity and finishes itself, so the splash
 * is not left on the back stack.
 */
package com.android.gemstone.sdk.online.example;

import android.content.Intent;

import com.android.gemstone.sdk.online.GemSplashActivity;

/**
 * The example game's launcher: plays the splash images, then opens the game screen.
 */
public class ExampleLauncher extends GemSplashActivity {

    @Override
    public void splashEnd() {
        startActivity(new Intent(this, GameActivity.class));
        finish();
    }
}
