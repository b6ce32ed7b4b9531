/*
 * Wraps the static FlurryAgent API in static methods that log each call under the tag Flurry,
 * convert string arguments where needed and then forward the call. The singleton only holds the
 * Activity given to initContext, which init, onStartSession and onEndSession pass to the agent, so
 * initContext must run before them. Event parameters arrive as a JSON string and getEventParams
 * turns them into a string map through Json.jsonStringToMap. A JSONException is printed and yields
 * null, and that null is then passed to the agent as the map.
 */
package org.cocos2dx.util;

import android.app.Activity;
import android.util.Log;

import com.flurry.android.FlurryAgent;

import java.util.Map;

import org.json.JSONException;

public class Flurry {

	private static final Flurry flurry = new Flurry();
	private Activity activity;
	private final static String TAG = "Flurry";

	private Flurry() {
	}

	public static Flurry get() {
		return flurry;
	}

	public static void init(String api, boolean logEnabled) {
		FlurryAgent.setLogEnabled(logEnabled);
		FlurryAgent.init(get().activity, api);
		Log.d(TAG, api);
	}
	
	public static void logEvent(String eventID) {
		Log.d(TAG, "flurryLogEvent ... eventID = " + eventID);
		FlurryAgent.logEvent(eventID);
	}
	
	public static void logEventTimed(String eventID, String timed) {
		// Any text other than true or false, in any case, leaves t at false, so "yes" logs an
		// untimed event; a null timed throws NullPointerException.
		boolean t = false;
		
		if (timed.equalsIgnoreCase("false")) {
			t = false;
		} else if (timed.equalsIgnoreCase("true")) {
			t = true;
		}
		
		Log.d(TAG, "flurryLogEventTimed(), eventID = " + eventID + ", timed = " + t);
		FlurryAgent.logEvent(eventID, t);
	}
	
	public static void logEventWithParameters(String eventID, String jsonEventParameters) {
		
		Map<String, String> map = Flurry.getEventParams(jsonEventParameters);
		
		System.out.println("flurryLogEventWithParameters... event id = " + eventID + " params : " + map);
		Log.d(TAG, "flurryLogEventWithParameters... event id = " + eventID + " params : " + map);
		
		FlurryAgent.logEvent(eventID, map);
	}
	
	private static Map<String, String> getEventParams(String json) {
		try {
			//{["a"]="1",["b"]="2"}
			return Json.jsonStringToMap(json);			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * Standalone entry point that feeds the sample string from getEventParams's comment through it
	 * and prints the map, or null if parsing throws.
	 */
	public static void main(String args[]) {
		String jsonString = "{[\"a\"]=\"1\",[\"b\"]=\"2\"}";
		Map<String, String> result = Flurry.getEventParams(jsonString);
		
		
		System.out.println(result);
	}
	
	public static void logEventWithParametersTimed(String eventID, String jsonEventParameters, boolean timed) {
		Map<String, String> map = Flurry.getEventParams(jsonEventParameters);
		Log.d(TAG, "flurryLogEventWithParametersTimed... event id = " + eventID + " timed = " + timed);
		FlurryAgent.logEvent(eventID, map, timed);
	}
	
	public static void endTimedEvent(String eventID) {
		Log.d(TAG, "end timed event with id = " + eventID);
		FlurryAgent.endTimedEvent(eventID);
	}
	
	public static void logPageView() {
		Log.d(TAG, "log page view()...");
		FlurryAgent.onPageView();
	}
	
	public static void onStartSession(String api) {
		Log.d(TAG, "is trying to start session... " + api);
		FlurryAgent.onStartSession(get().activity, api);
	}
	
	public static void onEndSession() {
		Log.d(TAG, "flurry on end session");
		FlurryAgent.onEndSession(get().activity);
	}
	
	public static void setAppVersion(String ver) {
		Log.d(TAG, "set App Version = " + ver);
		FlurryAgent.setVersionName(ver);
	}
	
	public static void setLogEnabled(boolean enabled) {
		Log.d(TAG, "set log to " + enabled);
		FlurryAgent.setLogEnabled(enabled);
	}
	
	public static void setSessionContinueSecond(int second) {
		Log.d(TAG, "is set sessionn continue seconds to " + second);
		// Converts seconds to the milliseconds the agent takes, e.g. 10 becomes 10000; int
		// multiplication wraps for values above 2147483.
		FlurryAgent.setContinueSessionMillis(second * 1000);
	}
	
	public static void setUserID(String userID) {
		Log.d(TAG, "flurry set user id = " + userID);
		FlurryAgent.setUserId(userID);
	}
	
	public static void setAge(int age) {
		Log.d(TAG, "flurry set age = " + age);
		FlurryAgent.setAge(age);
	}
	
	public static void setGender(String gender) {
		// Only "male", in any case, maps to 1; every other string, including an empty one, maps to
		// 0 and is logged as female; a null gender throws NullPointerException.
		if (gender.equalsIgnoreCase("male")) {
			Log.d(TAG, "flurry set gender: male");
			FlurryAgent.setGender((byte) 1);
		} else {//female
			Log.d(TAG, "flurry set gender: female");
			FlurryAgent.setGender((byte) 0);
		}
	}
	
	public static void setReportLocation(boolean reportLocation) {
		Log.d(TAG, "reportLocation = " + reportLocation);
		FlurryAgent.setReportLocation(reportLocation);
	}
	
	public void initContext(final Activity activity) {
		this.activity = activity;
	}
}
