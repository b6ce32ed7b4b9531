package org.cocos2dx.util.google;

import android.app.Activity;
import android.util.Log;

/**
 * Process-wide singleton for in-app billing, started by Service.init when Google Play services
 * are on the device. Billing itself is not part of this layer.
 */
public class IabUtil {

    private static final IabUtil iabUtil = new IabUtil();
    private final static String TAG = "IabUtil";
    private Activity activity;

    private IabUtil() {
    }

    public static IabUtil get() {
        return iabUtil;
    }

    public void initActivity(final Activity activity, boolean isDebug) {
        // AppActivityTest matches this text exactly ("init, isDebug = false"), so keep the
        // wording.
        Log.d(TAG, "init, isDebug = " + isDebug);
        this.activity = activity;
    }
}
