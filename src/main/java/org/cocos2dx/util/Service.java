/*
 * Entry point called from the Cocos2d-x activity. init wires up the helper singletons, and the
 * lifecycle methods forward start, stop and activity results to GooglePlayService, while pause,
 * resume and destroy only log. In init, GooglePlayService is set up first because its hasGMS
 * answer decides whether GameCenter and IabUtil are initialised, and that answer is also stored in
 * Gamer. getRegService reports which optional service classes are present.
 */
package org.cocos2dx.util;

import android.content.Intent;
import android.util.Log;
import android.widget.FrameLayout;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.util.google.GameCenter;
import org.cocos2dx.util.google.GooglePlayService;
import org.cocos2dx.util.google.IabUtil;

public class Service {
    private final static String[] SERVICES = {"Mopub", "Facebook", "MixAd"};
    private final static String TAG = "Service";

    public static String getRegService() {
        String result = "";
        for (String service : SERVICES) {
            try {
                // A service counts as present when Class.forName finds org.cocos2dx.util.<name>;
                // e.g. if only Mopub and MixAd exist, the result is Mopub|MixAd, and with none it
                // is empty.
                Class.forName("org.cocos2dx.util." + service);
                result += (service + "|");
            } catch (ClassNotFoundException e) {
                Log.d(TAG, "no " + service);
            }
        }
        // drop the trailing separator, if any service was found
        return result.isEmpty() ? result : result.substring(0, result.length() - 1);
    }

    public static void init(Cocos2dxActivity activity, FrameLayout mFrameLayout, boolean isDebug) {
        Log.d(TAG, "service init");
        GooglePlayService.get().initActivity(activity, isDebug);
        boolean hasGMS = GooglePlayService.hasGMS();
        if (hasGMS) {
            GameCenter.get().setStatus(true);
            GameCenter.get().init(activity);
            IabUtil.get().initActivity(activity, isDebug);
        }

        Flurry.get().initContext(activity);
        Gamer.get().init(activity, hasGMS);

        AppsFlyer.get().initContext(activity);
        AppsFlyer.init();
    }

    public static void onPause() {
        Log.d(TAG, "pause");
    }

    public static void onDestroy() {
        Log.d(TAG, "destroy");
    }

    public static void onResume() {
        Log.d(TAG, "resume");
    }

    public static void onStart() {
        Log.d(TAG, "start");
        GooglePlayService.get().onStart();
    }

    public static void onStop() {
        Log.d(TAG, "stop");
        GooglePlayService.get().onStop();
    }

    public static void onActivityResult(int requestCode, int responseCode,
                                        Intent intent) {
        GooglePlayService.get().onActivityResult(requestCode, responseCode,
                intent);
    }
}
