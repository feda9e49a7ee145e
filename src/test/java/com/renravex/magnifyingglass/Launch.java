/*
 * Prints, step by step, what a user would meet when the app starts: the fake cameras, the launcher
 * intent, the permission grant, the splash delay and the main screen's labels and button tags.
 * giveCameras is shared: MainScreenTest calls it before each of its tests, so they all see the
 * same two-camera device. open turns any started intent into a resumed activity, and that is how
 * control passes from the splash to the main screen.
 */
package com.renravex.magnifyingglass;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.widget.TextView;

import com.renravex.magnifier.flash.magnifyingglass.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app in its host, Robolectric, as a phone's launcher does: `mvn -B test -Dtest=Launch`.
 * It gives the device a back and a front camera, answers the permission prompt as a user who
 * allows it, lets the splash's 2000 ms pass and prints the screen that then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    /** The device: camera 0 faces back, 1 front; both zoom up to 30 and know three colour effects. */
    static void giveCameras() {
        // Ids 0 and 1 also serve as facing values, because CAMERA_FACING_BACK is 0 and
        // CAMERA_FACING_FRONT is 1.
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id;
            info.canDisableShutterSound = true;
            ShadowCamera.addCameraInfo(id, info);
            // max-zoom 30 is the ceiling the main screen scales against. In MainScreenTest, for
            // example, 50 % seek progress gives camera zoom 15.
            Camera.Parameters parameters = Camera.open(id).getParameters();
            parameters.set("zoom-supported", "true");
            parameters.set("max-zoom", "30");
            parameters.set("effect-values", "none,mono,negative");
        }
    }

    /** Builds, creates, starts and resumes the activity that the intent names. */
    static Activity open(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component, so one helper opens both the launcher's
        // splash and whatever the splash starts next. asSubclass throws ClassCastException if that
        // class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void launch() throws Exception {
        giveCameras();
        // getLaunchIntentForPackage returns null when no launcher activity is registered for this
        // application id, and open would then fail on getComponent.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.renravex.magnifier.flash.magnifyingglass");
        Activity splash = open(launcher);
        System.out.println("Screen: " + splash.getClass().getSimpleName());

        // The splash asked during setup. Reading that request back lets the same permissions and
        // code be answered.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        System.out.println("Asks for " + String.join(", ", request.requestedPermissions)
                + " (code " + request.requestCode + "); the user allows them");
        // Granting in the shadow application makes later permission checks pass. The result
        // callback is then invoked directly, with every entry PERMISSION_GRANTED.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PERMISSION_GRANTED);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        // Moving the main looper's clock 2000 ms runs the splash's delayed hand-over to the main
        // screen.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        System.out.println("After 2000 ms the splash is finishing: " + splash.isFinishing());

        // The next started intent names the main screen, and open resumes it so its views can be
        // read.
        Activity main = open(shadowOf(splash).getNextStartedActivity());
        System.out.println("Screen: " + main.getClass().getSimpleName());
        System.out.println("Max zoom label: "
                + ((TextView) main.findViewById(R.id.max_zoom)).getText());
        System.out.println("Flash button: " + main.findViewById(R.id.flashLight).getTag());
        System.out.println("Preview button: " + main.findViewById(R.id.previewState).getTag());
    }
}
