/*
 * initActivity checks once whether the Google Play services package is installed and keeps the
 * answer in a flag, which the static hasGMS reads through the shared instance. The lifecycle and
 * result methods only log what they receive under the tag GooglePlayService.
 */
package org.cocos2dx.util.google;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * Process-wide singleton. initActivity finds out whether Google Play services are on the device.
 */
public class GooglePlayService {

    private static final GooglePlayService googlePlayService = new GooglePlayService();
    private final static String TAG = "GooglePlayService";
    private final static String GMS_PACKAGE = "com.google.android.gms";
    private Activity activity;
    private boolean hasGMS = false;

    private GooglePlayService() {
    }

    public static GooglePlayService get() {
        return googlePlayService;
    }

    public void initActivity(final Activity activity, boolean isDebug) {
        this.activity = activity;
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, so reaching
            // the next line means it is installed; flags 0 asks for no extra detail.
            activity.getPackageManager().getPackageInfo(GMS_PACKAGE, 0);
            hasGMS = true;
        } catch (PackageManager.NameNotFoundException e) {
            hasGMS = false;
        }
        Log.d(TAG, "init, hasGMS = " + hasGMS + ", isDebug = " + isDebug);
    }

    /**
     * Stays false until initActivity has run, since the field starts false.
     */
    public static boolean hasGMS() {
        return get().hasGMS;
    }

    public void onStart() {
        Log.d(TAG, "start");
    }

    public void onStop() {
        Log.d(TAG, "stop");
    }

    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        Log.d(TAG, "activity result " + requestCode + ", " + responseCode + ", " + intent);
    }
}
