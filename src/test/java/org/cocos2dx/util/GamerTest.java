/*
 * Robolectric tests of Gamer's device helpers (sharing, dialogs, links, saving pictures, network
 * and storage facts) and of Service.getRegService, run against a real AppActivity built before
 * each test. Results are read back through Robolectric shadows: the next started intent, the
 * latest dialog or toast, and files on the emulated external storage.
 */
package org.cocos2dx.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import com.obririo.overlap.AppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class GamerTest {

    private AppActivity activity;

    @Before
    public void start() {
        // Marked mounted before setup so the activity and Gamer find external storage available;
        // deviceFacts later switches it to removed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * Takes the next started intent, checks that it is a chooser wrapping the shared intent with
     * the expected subject and text, and returns the inner intent; each call consumes one started
     * activity.
     */
    private Intent sharedIntent() {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("subject", shared.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("text", shared.getStringExtra(Intent.EXTRA_TEXT));
        return shared;
    }

    @Test
    public void shareCopiesTheImageToExternalPictures() throws Exception {
        byte[] image = {1, 2, 3, 4, 5};
        // openFileOutput writes into the app's private files dir, where Gamer is expected to find
        // the image by its bare name.
        OutputStream out = activity.openFileOutput("shot.png", Context.MODE_PRIVATE);
        out.write(image);
        out.close();

        Gamer.shareTextAndImage("subject", "text", "shot.png");
        Intent shared = sharedIntent();
        assertEquals("image/jpeg", shared.getType());
        File copy = new File(((Uri) shared.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        // The image is expected to be copied under the fixed name share.png into the app's
        // external Pictures dir, with the stream URI pointing at that copy.
        assertEquals(new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share.png"), copy);
        assertArrayEquals(image, Files.readAllBytes(copy.toPath()));

        // With a null image name the share falls back to plain text with no stream extra.
        Gamer.shareTextAndImage("subject", "text", null);
        shared = sharedIntent();
        assertEquals("text/plain", shared.getType());
        assertFalse(shared.hasExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void dialogIsCancelableOnlyWithClose() {
        Gamer.showDialog("title", "message", true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("title", shadowOf(dialog).getTitle().toString());
        assertEquals("message", shadowOf(dialog).getMessage().toString());
        assertTrue(shadowOf(dialog).isCancelable());
        // With close true the dialog can be cancelled and shows a negative button labelled 取消.
        assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        Gamer.showDialog("title", "message", false);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        // With close false, cancelling is off and the negative button is hidden as GONE rather
        // than removed.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void openUrlViewsTheLink() {
        Gamer.openUrl("https://example.com/overlap");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com/overlap"), view.getData());
    }

    @Test
    public void saveImageWritesJpegIntoCamera() throws Exception {
        // The target is DCIM/camera under external storage; only DCIM is created here, so whether
        // the camera folder exists shows whether a save happened.
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/camera");
        new File(Environment.getExternalStorageDirectory(), "DCIM").mkdirs();

        // A missing source file must give the read-failure toast and create no camera folder.
        Gamer.tapSaveImageToIphone(new File(activity.getFilesDir(), "missing.png").getPath());
        assertEquals("图片读取失败", ShadowToast.getTextOfLatestToast());
        assertFalse(camera.exists());

        File source = new File(activity.getFilesDir(), "shot.png");
        FileOutputStream out = new FileOutputStream(source);
        // A 4 by 4 PNG gives a source that decodes; the saved copy is expected as one non-empty
        // .jpg file.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        Gamer.tapSaveImageToIphone(source.getPath());
        assertEquals("图片成功保存到 DCIM/camera", ShadowToast.getTextOfLatestToast());
        File[] saved = camera.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        assertTrue(saved[0].length() > 0);
    }

    @Test
    public void deviceFacts() throws Exception {
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        // The address bytes 10, 1, 2, 3 are expected back as the dotted string 10.1.2.3.
        shadowOf(wifiInfo).setInetAddress(InetAddress.getByAddress(new byte[] {10, 1, 2, 3}));
        shadowOf((WifiManager) activity.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
        assertEquals("10.1.2.3", Gamer.getLocalIpAddress());

        ShadowBuild.setModel("Test Phone");
        assertEquals("Test Phone", Gamer.getDeviceModel());
        // Only checks that some UUID comes back, not its form.
        assertNotNull(Gamer.getUUID());

        assertEquals(Environment.getExternalStorageDirectory().getPath(), Gamer.getSDCardPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        // Once storage is reported removed, getSDCardPath is expected to return null.
        assertNull(Gamer.getSDCardPath());
    }

    @Test
    public void regServiceJoinsTheServicesFound() {
        // Mopub and MixAd exist only in the test sources, so the expected result is the names
        // found, joined by a bar, in this order.
        assertEquals("Mopub|MixAd", Service.getRegService());
    }
}
