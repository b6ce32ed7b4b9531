/*
 * Holds one shared Activity and uses it to read the device's IMEI and Android ID, pass both to the
 * AppsFlyer library, start tracking on the Activity's Application and register a listener that
 * only logs purchase-validation results. initContext must run before init, because every lookup
 * dereferences the stored Activity and would throw NullPointerException without it.
 */
package org.cocos2dx.util;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.appsflyer.AppsFlyerInAppPurchaseValidatorListener;
import com.appsflyer.AppsFlyerLib;

public class AppsFlyer {

    private static final AppsFlyer appsflyer = new AppsFlyer();
    private final static String TAG = "AppsFlyer";
    private Activity activity;

    private AppsFlyer() {
    }

    public static AppsFlyer get() {
        return appsflyer;
    }

    public void initContext(final Activity activity) {
        this.activity = activity;
    }

    private static String getAndroidId() {
        return Settings.Secure.getString(get().activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private static String getIMEI() {
        TelephonyManager telephonyManager = (TelephonyManager) get().activity.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();
    }

    public static void init() {

        Log.d(TAG, "APPSFLYER_IMEI =" + AppsFlyer.getIMEI());

        Log.d(TAG, "APPSFLYER_ANDROID = " + AppsFlyer.getAndroidId());

        // getIMEI and getAndroidId are each called twice in init, once for the log line and once
        // for the library, so each value is read from the system again rather than reused.
        AppsFlyerLib.getInstance().setImeiData(AppsFlyer.getIMEI());

        AppsFlyerLib.getInstance().setAndroidIdData(AppsFlyer.getAndroidId());

        AppsFlyerLib.getInstance().startTracking(get().activity.getApplication(), "YOUR_APPSFLYER_DEV_KEY");

        AppsFlyerLib.getInstance().registerValidatorListener(get().activity, new AppsFlyerInAppPurchaseValidatorListener() {
            @Override
            public void onValidateInApp() {
                Log.d(TAG, "Purchase validated successfully");
            }

            @Override
            public void onValidateInAppFailure(String error) {
                Log.d(TAG, "onValidateInAppFailure called:" + error);
            }
        });
    }
}
