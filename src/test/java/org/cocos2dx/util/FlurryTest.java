/*
 * Robolectric tests of the Flurry wrapper. Each reads the last message the FlurryAgent stub logged
 * to see which agent call and arguments a wrapper method produced. An AppActivity is set up before
 * each test, and the session test expects Flurry to pass that activity as the context.
 */
package org.cocos2dx.util;

import static org.junit.Assert.assertEquals;

import com.obririo.overlap.AppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FlurryTest {

    private AppActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private static String lastAgentLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FlurryAgent");
        // Throws when nothing has been logged under the tag yet, since index -1 is out of range.
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void sessionUsesTheStoredActivity() {
        Flurry.init("KEY", true);
        assertEquals("init " + activity + " KEY", lastAgentLog());
        Flurry.onStartSession("KEY");
        assertEquals("onStartSession " + activity + " KEY", lastAgentLog());
        Flurry.onEndSession();
        assertEquals("onEndSession " + activity, lastAgentLog());
    }

    @Test
    public void eventsTurnTimedWordsAndJsonParameters() {
        // Only the text true counts as timed, whatever its case: TRUE gives true, yes gives false.
        Flurry.logEventTimed("level", "TRUE");
        assertEquals("logEvent level timed true", lastAgentLog());
        Flurry.logEventTimed("level", "yes");
        assertEquals("logEvent level timed false", lastAgentLog());

        Map<String, String> params = new HashMap<String, String>();
        params.put("level", "3");
        params.put("mode", "hard");
        Flurry.logEventWithParameters("win", "{\"level\":\"3\",\"mode\":\"hard\"}");
        // The expected text is this HashMap's toString, so the check relies on the parsed map
        // printing the same two entries in the same order.
        assertEquals("logEvent win " + params, lastAgentLog());
        Flurry.logEventWithParametersTimed("win", "not json", true);
        // Text that is not JSON is expected to reach the agent as a null map rather than throw.
        assertEquals("logEvent win null timed true", lastAgentLog());
    }

    @Test
    public void settingsConvertSecondsAndGender() {
        Flurry.setSessionContinueSecond(10);
        // Seconds are multiplied by 1000 before the agent call: 10 gives 10000.
        assertEquals("setContinueSessionMillis 10000", lastAgentLog());
        Flurry.setGender("Male");
        // Male is expected to map to 1 and female to 0.
        assertEquals("setGender 1", lastAgentLog());
        Flurry.setGender("female");
        assertEquals("setGender 0", lastAgentLog());
    }

    @Test
    public void samplePrintsWhatJsonMakesOfIt() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        // The finally restores System.out even if main throws, so later output reaches the console
        // again.
        try {
            Flurry.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // main is expected to print only null; trim drops the trailing line break.
        assertEquals("null", printed.toString().trim());
    }
}
