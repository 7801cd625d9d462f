/*
 * Plays the example's splash screens and checks which images are shown, in which order and for how
 * long, and that the launcher then starts GameActivity. playSplash builds ExampleLauncher,
 * delivers a new intent, waits until it finishes, and identifies the images it showed by their
 * bitmap widths. A separate case checks that the splash still ends when none of its images can be
 * read.
 */
package com.android.gemstone.sdk.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.gemstone.sdk.online.example.ExampleLauncher;
import com.android.gemstone.sdk.online.example.GameActivity;
import com.android.gemstone.sdk.online.proxy.SimulateChannel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

public class SplashTest extends SdkTestBase {

    /** Plays the example's splash to its end; gives the widths of the images shown, in turn. */
    private List<Integer> playSplash() throws Exception {
        // Taken before the launcher is built, so the measured time covers the whole splash.
        long start = SystemClock.uptimeMillis();
        ActivityController<ExampleLauncher> controller = Robolectric.buildActivity(ExampleLauncher.class).setup();
        ExampleLauncher launcher = controller.get();
        assertTrue(SimulateChannel.demoLinkedMap.containsValue("闪屏接口"));
        controller.newIntent(new Intent());
        // The logged text must match this string exactly for the check to pass.
        assertTrue(ShadowLog.getLogsForTag("GemLog").stream().anyMatch(l -> l.msg.equals("luache onNewIntent")));

        waitUntil(launcher::isFinishing);
        assertEquals(GameActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        // The first child of the content view holds one ImageView per image shown, and the casts
        // below rely on that layout.
        ViewGroup container = (ViewGroup) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
        // Integer division: two images in 4100 ms give 2050 ms each, which passes; 4400 ms would
        // give 2200 and fail.
        long perImage = (SystemClock.uptimeMillis() - start) / container.getChildCount();
        assertTrue("ms per image: " + perImage, perImage >= 2000 && perImage < 2200);
        List<Integer> widths = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            ImageView image = (ImageView) container.getChildAt(i);
            widths.add(((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        }
        return widths;
    }

    /** Lists the example's splash images, but its loader threads find none of them. */
    public static class UnreadableSplash extends GemSplashActivity {
        boolean ended;

        @Override
        public AssetManager getAssets() {
            // Only the main thread gets the real assets, so the activity can list the images while
            // its loader threads read from the system assets, where they are absent.
            return Looper.myLooper() == Looper.getMainLooper() ? super.getAssets() : Resources.getSystem().getAssets();
        }

        @Override
        public void splashEnd() {
            // Only records the end, which the test waits for, instead of running
            // GemSplashActivity's own splashEnd.
            ended = true;
        }
    }

    @Test
    public void unreadableImagesAreSkippedAndTheSplashEnds() throws Exception {
        UnreadableSplash splash = Robolectric.buildActivity(UnreadableSplash.class).setup().get();
        waitUntil(() -> splash.ended);
    }

    @Test
    public void portraitPlaysThePortraitImagesInNameOrderThenEnds() throws Exception {
        // Widths 90 then 180 show both portrait images, in name order, and no others.
        assertEquals(List.of(90, 180), playSplash());
    }

    /**
     * Robolectric lists splash/portrait/01.png as "portrait/01.png", where a device lists the
     * folder "portrait": here the portrait images follow the landscape ones.
     */
    @Test
    @Config(qualifiers = "land")
    public void landscapePlaysTheSplashFolderFirst() throws Exception {
        // Only the first two entries are checked, because here the portrait images follow the
        // landscape ones.
        assertEquals(List.of(160, 320), playSplash().subList(0, 2));
    }
}
