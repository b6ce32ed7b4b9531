/*
 * Robolectric tests that drive AppActivity through its lifecycle and check what Service and its
 * Google helpers did, judged from log lines captured by ShadowLog. Expectations are exact message
 * strings read by tag. The Play services case is made by installing a package with the services'
 * name into the shadow package manager before setup.
 */
package com.obririo.overlap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.cocos2dx.util.Gamer;
import org.cocos2dx.util.Service;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /**
     * Collects the message text of each entry logged under tag, in logging order; a tag never
     * logged gives an empty list.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void startRunsServiceThroughTheLifecycle() {
        // setup runs create, start, post-create and resume, which is why the expected list below
        // has start and resume before pause.
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity activity = controller.get();

        assertEquals("com.obririo.overlap", activity.getPackageName());
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage("com.obririo.overlap");
        assertEquals(AppActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(logs("Service").contains("service init"));
        assertEquals(activity, Gamer.get().activity);

        controller.pause().stop().destroy();
        assertEquals(List.of("service init", "start", "resume", "pause", "stop", "destroy"), logs("Service"));
        // subList(1, 3) skips the first GooglePlayService message, the init line written by
        // initActivity, and checks that the next two are start and stop.
        assertEquals(List.of("start", "stop"), logs("GooglePlayService").subList(1, 3));
    }

    @Test
    public void playServicesStartGameCenterAndBilling() {
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        // With this package installed, getPackageInfo in GooglePlayService.initActivity succeeds,
        // so hasGMS becomes true.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);

        Robolectric.buildActivity(AppActivity.class).setup();

        assertTrue(Gamer.hasGms());
        assertEquals(List.of("status = true"), logs("GameCenter"));
        assertEquals(List.of("init, isDebug = false"), logs("IabUtil"));
    }

    @Test
    public void startWithoutPlayServices() {
        Robolectric.buildActivity(AppActivity.class).setup();

        assertFalse(Gamer.hasGms());
        // Without the package, GameCenter and IabUtil are expected to log nothing at all, meaning
        // neither is started.
        assertTrue(logs("GameCenter").isEmpty());
        assertTrue(logs("IabUtil").isEmpty());
    }

    @Test
    public void activityResultReachesGooglePlayService() {
        Robolectric.buildActivity(AppActivity.class).setup();
        // -1 is Activity.RESULT_OK; the call goes straight to Service rather than through the
        // activity.
        Service.onActivityResult(7, -1, null);
        // String concatenation turns the null intent into the text null.
        assertTrue(logs("GooglePlayService").contains("activity result 7, -1, null"));
    }

    @Test
    public void attributionPassesImeiAndAndroidId() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");

        Robolectric.buildActivity(AppActivity.class).setup();

        List<String> logs = logs("AppsFlyer");
        // The expected lines keep exact spacing: no space after the equals sign before the IMEI,
        // but one before the Android ID.
        assertTrue(logs.contains("APPSFLYER_IMEI =356938035643809"));
        assertTrue(logs.contains("APPSFLYER_ANDROID = 9774d56d682e549c"));
    }
}
