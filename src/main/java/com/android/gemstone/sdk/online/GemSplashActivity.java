/*
 * Abstract launcher screen that plays each image from the assets splash folder in turn, then hands
 * control to the subclass through splashEnd. onCreate goes fullscreen, tells ChannelProxyControl
 * the launcher was created, picks splash/portrait or splash by the current orientation, then sorts
 * and queues the file names. Each image is decoded on its own thread, added to a white FrameLayout
 * on the UI thread, and faded in and out. The end of that animation pulls the next image, and an
 * empty queue calls splashEnd.
 */
package com.android.gemstone.sdk.online;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.gemstone.sdk.online.core.ChannelProxyControl;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;

public abstract class GemSplashActivity extends Activity {

    private SplashQueue splashQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        // Window features have to be requested before any content is set, so this and the
        // fullscreen flag come first in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 这是隐藏顶部标题栏
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN); // 隐藏状态栏
        super.onCreate(savedInstanceState);

        // 通知渠道创建了启动界面Activity
        ChannelProxyControl.getProxyControl().onLauncherCreate(this,
                savedInstanceState);


        container = new FrameLayout(this);
        container.setBackgroundColor(Color.WHITE);
        setContentView(container);

        splashQueue = new SplashQueue();
        try {
            String[] splashs = null;
            String path;
            // Only the orientation at creation time counts; portrait reads the subfolder and any
            // other orientation reads the top splash folder.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                splashs = getAssets().list("splash/portrait");
                path = "splash/portrait/";
            } else {
                splashs =getAssets().list("splash");
                Log.d("222", "length:" + splashs.length);

                path = "splash/";
            }

            if (splashs != null && splashs.length > 0) {
                // The sort is by name as text, so "10.png" plays before "2.png".
                Arrays.sort(splashs);
                for (String fileName : splashs) {
                    // Listing the top folder also returns the portrait subfolder, which is skipped
                    // here; any other entry is queued as an image.
                    if(!"portrait".equals(fileName)){
                        Log.d("222", fileName);
                        splashQueue.addSplash(new Splash(path + fileName));
                    }

                }
            }
        } catch (IOException e) {
            // If listing fails, whatever was queued so far still plays; with nothing queued,
            // playSplash calls splashEnd at once.
            e.printStackTrace();
        }

        splashQueue.playSplash();
    }

    /**
     * Loaded images are added and never removed, so each new one is stacked above the earlier
     * ones.
     */
    private FrameLayout container;

    /**
     * Timeline per image: fade in over 0 to 500 ms, fully shown until 1500 ms, then fade out by
     * 2000 ms. Fill-after keeps the view transparent once it ends.
     */
    private AnimationSet buildAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(500);

        AlphaAnimation animation2 = new AlphaAnimation(1, 0);
        animation2.setStartOffset(1500);
        animation2.setDuration(500);

        animationSet.addAnimation(animation);
        animationSet.addAnimation(animation2);
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The end of one image's animation is the only trigger for the next image, so
                // images play strictly one after another.
                splashQueue.playSplash();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return animationSet;
    }

    public abstract void splashEnd();


    private class SplashQueue {

        /**
         * First in, first out. It is only touched from the UI thread (onCreate, the animation
         * listener and the error path's runOnUiThread), so it needs no locking.
         */
        private LinkedList<Splash> splashLinkedList = new LinkedList<>();

        private void addSplash(Splash splash) {
            splashLinkedList.add(splash);
        }

        /**
         * Takes the head, starts its background load and drops it from the queue right away, so
         * the next call moves on to the following image.
         */
        private void playSplash() {
            Iterator<Splash> it = splashLinkedList.iterator();
            if (it.hasNext()) {
                Splash s = it.next();
                s.loadImage(callback);
                it.remove();
            } else {
                splashEnd();
            }
        }

        /**
         * Called on the loader thread, so adding the view and starting the animation are posted to
         * the UI thread.
         */
        private SplashLoadCallback callback = new SplashLoadCallback() {
            @Override
            public void onLoadDone(final ImageView imageView) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        container.addView(imageView);
                        imageView.startAnimation(buildAnimation());
                    }
                });
            }
        };
    }

    private interface SplashLoadCallback {
        void onLoadDone(ImageView imageView);
    }

    private class Splash {

        private String path;

        private Splash(String splashPath) {
            this.path = splashPath;
        }

        /**
         * Each image gets a new thread. A file that opens but cannot be decoded gives a null
         * bitmap, so an empty view still animates and the queue still advances.
         */
        private void loadImage(final SplashLoadCallback callback) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        InputStream inputStream = getAssets().open(path);
                        if (inputStream != null) {
                            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                            inputStream.close();
                            ImageView im = new ImageView(GemSplashActivity.this);
                            // FIT_XY stretches the image to the full view, ignoring its aspect
                            // ratio.
                            im.setScaleType(ImageView.ScaleType.FIT_XY);
                            im.setImageBitmap(bitmap);
                            callback.onLoadDone(im);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // An image that can't be read is skipped, so the next one still plays.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                splashQueue.playSplash();
                            }
                        });
                    }
                }
            }).start();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // Forwards each new intent for the launcher to ChannelProxyControl.
        super.onNewIntent(intent);
        // 通知渠道启动界面收到新意图
        ChannelProxyControl.getProxyControl().onLauncherNewIntent(intent);
    }

}
