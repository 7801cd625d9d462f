/*
 * Runs the example under Robolectric as one JUnit test. It starts SdkServerStub and allows overlay
 * drawing. It builds the launcher and pumps the main looper until the splash finishes. It then
 * builds GameActivity from the intent the launcher started and prints the text that screen shows.
 * The server is stopped in finally, even when a step throws, so a failed run does not leave it
 * bound.
 */
package com.android.gemstone.sdk.online.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.gemstone.sdk.online.stubs.SdkServerStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

/**
 * Starts the example game under Robolectric, its Android host here, with the SDK server
 * stand-in running and overlays allowed: the splash plays, the game screen opens, and what that
 * screen shows is printed. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
public class ExampleStart {

    @Test
    public void start() throws Exception {
        SdkServerStub.start();
        ShadowSettings.setCanDrawOverlays(true);
        try {
            ExampleLauncher launcher = Robolectric.buildActivity(ExampleLauncher.class).setup().get();
            // At most 1000 rounds of idle plus a 10 ms sleep caps the wait at about 10 seconds;
            // the loop leaves early once splashEnd has called finish.
            for (int i = 0; i < 1000 && !launcher.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // This is the intent recorded by splashEnd's startActivity, passed to buildActivity so
            // GameActivity receives the same intent.
            Intent game = shadowOf(launcher).getNextStartedActivity();
            GameActivity activity = Robolectric.buildActivity(GameActivity.class, game).setup().get();
            StringBuilder screen = new StringBuilder("== game screen ==\n");
            print(activity.findViewById(android.R.id.content), screen);
            System.out.println(screen);
        } finally {
            SdkServerStub.stop();
        }
    }

    /**
     * Button is tested before TextView because Button extends TextView: buttons print in brackets,
     * other text views print as is, groups recurse in child order, and any other view adds
     * nothing.
     */
    private static void print(View view, StringBuilder screen) {
        if (view instanceof Button) {
            screen.append("[").append(((Button) view).getText()).append("]\n");
        } else if (view instanceof TextView) {
            screen.append(((TextView) view).getText()).append("\n");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), screen);
            }
        }
    }
}
