/*
 * Holds one shared instance that keeps the activity given to init and a status flag. setStatus
 * logs each new value under the tag GameCenter, which the tests read back.
 */
package org.cocos2dx.util.google;

import android.app.Activity;
import android.util.Log;

/**
 * Process-wide singleton, started by Service.init when Google Play services are on the device.
 */
public class GameCenter {

    private static final GameCenter gameCenter = new GameCenter();
    private final static String TAG = "GameCenter";
    private Activity activity;
    private boolean status = false;

    private GameCenter() {
    }

    public static GameCenter get() {
        return gameCenter;
    }

    public void setStatus(boolean status) {
        Log.d(TAG, "status = " + status);
        this.status = status;
    }

    public void init(final Activity activity) {
        this.activity = activity;
    }
}
