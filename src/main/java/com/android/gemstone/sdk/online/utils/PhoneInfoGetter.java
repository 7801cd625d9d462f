/*
 * Stateless helpers that read the device through the given context: the telephony device id, the
 * screen orientation and the app's own version name. Each call reads the current system state and
 * nothing is cached.
 */
package com.android.gemstone.sdk.online.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

/**
 * Some common methods.
 */
public class PhoneInfoGetter {
    /**
     * IMEI
     *
     * @param appContext
     *            application context of caller.
     * @return the device id, or an empty string if the phone state permission is denied
     */
    public static String getIMEI(Context appContext) {
        TelephonyManager telephonyManager = (TelephonyManager) appContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Before Android 6.0 the permission is granted at install time, so no runtime check is
        // made here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return telephonyManager.getDeviceId();
        }
        // From 6.0 on, a denied runtime permission returns an empty string instead of calling
        // getDeviceId.
        if (ActivityCompat.checkSelfPermission(appContext, Manifest.permission.READ_PHONE_STATE) ==
                PackageManager.PERMISSION_DENIED) {
            return "";
        }

        return telephonyManager.getDeviceId();
    }

    /**
     * if the user is using landscape.
     *
     * @param appContext
     *            application context of caller.
     * @return true if the current orientation is landscape
     */
    public static boolean isLandspace(Context appContext) {
        // Any other orientation value returns false.
        return appContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static String getAppVersionName(Activity context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            // Looks up the caller's own package with no flags. If that lookup fails, an empty
            // string is returned.
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
        return versionName ;
    }
}
