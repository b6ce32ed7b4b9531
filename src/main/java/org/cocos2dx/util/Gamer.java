/*
 * Static platform helpers the game calls: sharing text with an optional image, alert dialogs,
 * opening URLs, saving an image as a JPEG in the camera folder, and device details such as serial
 * number, Wi-Fi IP, model and external storage path. All of them read the single Gamer instance,
 * whose activity and hasGms flag are set by init. showDialog and openUrl post their work to the
 * activity's UI thread. Sharing copies an app-private file out with writeToExternal before
 * attaching it, and tapSaveImageToIphone decodes an image with getBmp before re-encoding it.
 */
package org.cocos2dx.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;

public class Gamer {

	private static Gamer gamer = new Gamer();
	private final static String TAG = "GAMER";
	public Activity activity = null;
	private boolean hasGms = false;

	private Gamer() {
	}

	public static Gamer get() {
		return gamer;
	}

	/**
	 * 分享图文内容
	 */
	public static void shareTextAndImage(String subject, String text, String imagePath) {

		Intent intent = new Intent(Intent.ACTION_SEND);

		if (subject == null)
			subject = "";
		if (text == null)
			text = "";

		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		if (imagePath != null) {
			File image = null;

			try {
				// imagePath is opened with openFileInput, so it names a file in the app's private
				// files directory, not a full path; its bytes are copied to share.png under the
				// external Pictures directory, and the Uri points to that copy.
				FileInputStream is = get().activity.openFileInput(imagePath);
				image = Gamer.writeToExternal(is, "share.png",
						Environment.DIRECTORY_PICTURES);
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
				Log.w("ExternalStorage", "Error writing " + imagePath, e);
			}

			System.out.println("image load : " + image);

			Uri uri = image != null ? Uri.fromFile(image) : null;

			// image is null when openFileInput throws or external storage is not mounted; the
			// intent then stays text/plain and is still sent.
			if (uri != null) {
				System.out.println("uri load : " + uri);
				intent.putExtra(Intent.EXTRA_STREAM, uri);
				intent.setType("image/jpeg");//设置分享内容的类型
			} else {
				Log.e("Share", "Error share cant read " + imagePath);
			}

		}
		if (get().activity != null)
			get().activity.startActivity(Intent.createChooser(intent, "share"));
	}

	public static void showDialog(final String title, final String message,
			final boolean close) {
		if (get().activity != null) {
			get().activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							get().activity);
					// setCancelable(close) ties back-button dismissal to the same flag that adds
					// the 取消 button, so with close false the dialog has no button and the back
					// button does not dismiss it.
					builder.setCancelable(close).setTitle(title)
							.setMessage(message).create();
					if (close) {
						builder.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
														int which) {
										dialog.dismiss();
									}
								});
					}
					builder.show();
				}
			});
		}
	}

	/**
	 * 写文件到外部存储
	 */
	private static File writeToExternal(InputStream is, String filename,
										String directory) {
		File file = null;

		// 判断是否有可读写的SD卡
		if (hasSDCardMounted()) {
			OutputStream os = null;
			file = new File(get().activity.getExternalFilesDir(directory),
					filename);

			try {
				// 创建文件输出流
				os = new FileOutputStream(file);
				// One buffer is sized from is.available() and filled by a single read call, and
				// then the whole buffer is written.
				byte[] buffer = new byte[is.available()];
				is.read(buffer);
				os.write(buffer);

			} catch (IOException e) {
				Log.w("ExternalStorage", "Error writing " + file, e);
			} finally {
				// 关闭文件流
				if (os != null) {
					try {
						os.close();
					} catch (IOException e) {
						Log.w("ExternalStorage", "Error writing " + file, e);
					}
				}
			}
		}

		return file;
	}

	/**
	 * 判断是否有可读写的SD卡
	 *
	 * @return SD卡可读写返回true，否则返回false
	 */
	public static boolean hasSDCardMounted() {
		String status = Environment.getExternalStorageState();
		if (status != null && status.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		}
		return false;
	}

	public static void openUrl(final String url) {
		get().activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final Intent i = new Intent(Intent.ACTION_VIEW);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				Log.d("OpenUrl", "url : " + url);
				i.setData(Uri.parse(url));
				get().activity.startActivity(i);
			}
		});
	}

	public static String getUUID() {
		String serialnum = null;
		try {
			// android.os.SystemProperties is reached by reflection. Any failure, such as a missing
			// class or method, is swallowed and null is returned, while an unset ro.serialno gives
			// the default "unknown".
			Class<?> c = Class.forName("android.os.SystemProperties");
			Method get = c.getMethod("get", String.class, String.class);
			serialnum = (String) (get.invoke(c, "ro.serialno", "unknown"));
		} catch (Exception ignored) {
		}
		return serialnum;
	}

	public static String getLocalIpAddress() {
		WifiManager wifiMgr = (WifiManager) get().activity.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
		int ip = wifiInfo.getIpAddress();
		// getIpAddress holds the first octet in the lowest byte, so bytes are read from least
		// significant up; e.g. 0x0100A8C0 gives 192.168.0.1.
		String ipStr = ((ip & 0xFF) + "." +
				((ip >>> 8) & 0xFF) + "." +
				((ip >>> 16) & 0xFF) + "." +
				((ip >>> 24) & 0xFF));
		Log.d(TAG, "get ip " + ipStr);
		return ipStr;
	}

	public static String getSDCardPath() {
		String sdPath = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			sdPath = Environment.getExternalStorageDirectory().getPath();
		}
		return sdPath;
	}

	public static boolean hasGms() {
		return get().hasGms;
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}

	public void init(Activity a, boolean hasGMS) {
		activity = a;
		hasGms = hasGMS;
	}

	public static void tapSaveImageToIphone(String imagePath) {
		Log.d(TAG, "tapSaveImageToIphone " + imagePath);
		Bitmap bmp = Gamer.getBmp(imagePath);
		// the image could not be read; getBmp has already told the user
		if (bmp == null) {
			return;
		}
		// mkdir creates only the last directory level, so this needs DCIM to exist already under
		// the external storage root.
		File appDir = new File(Environment.getExternalStorageDirectory(), "DCIM/camera");
		Log.d(TAG, "tapSaveImageToIphone " + Environment.getExternalStorageDirectory());
		if (!appDir.exists()) {
			appDir.mkdir();
		}
		// Millisecond names keep files apart unless two saves fall in the same millisecond, in
		// which case the later save overwrites the earlier file.
		String fileName = System.currentTimeMillis() + ".jpg";
		File file = new File(appDir, fileName);

		try (FileOutputStream fos = new FileOutputStream(file)) {
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			Toast.makeText(get().activity, "图片成功保存到 DCIM/camera", Toast.LENGTH_SHORT).show();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static Bitmap getBmp(String imagePath) {
		Bitmap thumb = null;
		Log.d(TAG, "tapSaveImageToIphone " + imagePath);
		// A missing file shows the 图片读取失败 toast and returns null; a file that cannot be decoded
		// makes decodeStream return null without any toast.
		try (InputStream in = new FileInputStream(imagePath)) {
			thumb = BitmapFactory.decodeStream(in);
		} catch (FileNotFoundException e) {
			Toast.makeText(get().activity, "图片读取失败", Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return thumb;
	}


}
