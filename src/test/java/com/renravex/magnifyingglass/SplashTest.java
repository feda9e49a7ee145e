/*
 * Tests the splash launcher activity. It asks for storage and camera permissions when they are
 * missing, and opens the main screen 2000 ms after creation or after the permission answer. It
 * also logs to the SDK and records the first open time, which drives the second-day and
 * seventh-day events. Timing runs on the paused main looper, whose clock moves only when idled.
 * launch() notes the uptime before building, so waits are measured from that moment.
 */
package com.renravex.magnifyingglass;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.SystemClock;

import com.renravex.magnifyingglass.util.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The splash screen, the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * The request must equal this array in exactly this order, as assertArrayEquals checks.
     */
    private static final String[] PERMISSIONS = {WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA};
    private static final long HOUR = 60 * 60 * 1000;

    /** When the splash was created; drawing its first frames moves the clock on a little. */
    private long created;

    private Activity launch() {
        created = SystemClock.uptimeMillis();
        return Robolectric.buildActivity(TestSplashActivity.class).setup().get();
    }

    private static void assertOpensMainAfter2000ms(Activity splash, long since) {
        // Idles up to 1 ms before the 2000 ms mark, minus time already spent: if setup moved the
        // clock 16 ms past since, it idles 1983 ms. Nothing may start yet; one more millisecond
        // must start main and finish the splash.
        ShadowLooper.idleMainLooper(since + 1999 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(TestMainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /**
     * Matches by prefix, so an event logged with extra text after its name still counts.
     */
    private static long firebaseEvents(String name) {
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .filter(item -> item.msg.startsWith("logEvent " + name)).count();
    }

    @Test
    public void withAllPermissionsTheMainScreenOpensAfter2000ms() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        Activity splash = launch();
        // With everything granted there is no request, and the SDK log gets "a
        // TestSplashActivity".
        assertNull(shadowOf(splash).getLastRequestedPermission());
        assertTrue(ShadowLog.getLogsForTag("ClientSdk.b").stream()
                .anyMatch(item -> item.msg.equals("a TestSplashActivity")));
        assertOpensMainAfter2000ms(splash, created);
    }

    @Test
    public void withoutThemItAsksAndMovesOnWhateverTheAnswer() {
        Activity splash = launch();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(12, request.requestCode);
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        // Clears any started intent, then 5000 ms pass with nothing new, so without an answer the
        // splash waits.
        shadowOf(splash).getNextStartedActivity();
        ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());

        int denied = PackageManager.PERMISSION_DENIED;
        long answered = SystemClock.uptimeMillis();
        // Even with every permission denied, main opens 2000 ms after the answer.
        splash.onRequestPermissionsResult(12, PERMISSIONS, new int[] {denied, denied, denied});
        assertOpensMainAfter2000ms(splash, answered);
    }

    @Test
    public void dailyUseIsLoggedOnceOnTheSecondAndTheSeventhDay() {
        Activity splash = launch();
        // openData is written on the first launch and is not overwritten by later launches.
        long firstOpen = PreferenceUtils.getLongPreference(splash, "openData", 0);
        assertTrue(firstOpen > 0);
        launch();
        assertEquals(firstOpen, PreferenceUtils.getLongPreference(splash, "openData", 0));
        assertEquals(0, firebaseEvents("secd_daily_user"));

        // A first open 30 hours back counts as the second day. Two launches log secd_daily_user
        // only once.
        PreferenceUtils.savePreference(splash, "openData", System.currentTimeMillis() - 30 * HOUR);
        launch();
        launch();
        assertEquals(1, firebaseEvents("secd_daily_user"));
        assertEquals(0, firebaseEvents("sevd_daily_user"));

        // 100 hours is about 4.2 days, too early for the seventh-day event.
        PreferenceUtils.savePreference(splash, "openData", System.currentTimeMillis() - 100 * HOUR);
        launch();
        assertEquals(0, firebaseEvents("sevd_daily_user"));

        // 170 hours is about 7.1 days. Two launches log sevd_daily_user once, and the second-day
        // event does not repeat.
        PreferenceUtils.savePreference(splash, "openData", System.currentTimeMillis() - 170 * HOUR);
        launch();
        launch();
        assertEquals(1, firebaseEvents("sevd_daily_user"));
        assertEquals(1, firebaseEvents("secd_daily_user"));
    }
}
