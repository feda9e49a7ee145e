/*
 * Tests the main magnifier screen on the two-camera device from Launch.giveCameras. Permissions
 * decide whether the preview starts. Seek bars and pinch gestures drive zoom and exposure, and
 * buttons switch torch, preview, colour filter, camera and capture; back, launches and lifecycle
 * events bring up dialogs and SDK log lines. Helpers read the camera view's private camera field
 * by reflection to get the live Camera and its parameters. They also drain the activity's
 * background handler so saved files exist before they are listed. Preferences are written before
 * start so that creating and resuming the activity sees them.
 */
package com.renravex.magnifyingglass;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renravex.magnifier.flash.magnifyingglass.R;
import com.renravex.magnifyingglass.dialog.ConfirmDialog;
import com.renravex.magnifyingglass.dialog.ExitDialog;
import com.renravex.magnifyingglass.dialog.RatingDialog;
import com.renravex.magnifyingglass.util.DisplayUtils;
import com.renravex.magnifyingglass.util.PreferenceUtils;
import com.renravex.magnifyingglass.util.ThrottleUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The main screen, as the splash screen opens it on a device with two cameras. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Runs before every test, so each starts with back and front cameras, max zoom 30 and three
     * effects. A test may still override camera 0 afterwards.
     */
    @Before
    public void giveCameras() {
        Launch.giveCameras();
    }

    /**
     * Permissions must be granted before building, because setup creates, starts and resumes the
     * activity in one go, and the screen checks them then.
     */
    private static Activity start(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        return Robolectric.buildActivity(TestMainActivity.class).setup().get();
    }

    /**
     * Read by field name. It is null while no camera is open, as in the denied-permission test.
     */
    private static Camera camera(Activity main) {
        return ReflectionHelpers.getField(main.findViewById(R.id.cameraView), "camera");
    }

    private static Camera.Parameters parameters(Activity main) {
        return camera(main).getParameters();
    }

    private static void click(Activity main, int id) {
        main.findViewById(id).performClick();
    }

    private static String text(Activity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Sends a touch to the preview, one pointer at each x, all at y 500. */
    private static void touch(Activity main, int action, float... xs) {
        // Each pointer's id equals its index, and all pointers sit at y 500, so only the
        // horizontal distance changes between events.
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        int[] ids = new int[xs.length];
        for (int i = 0; i < xs.length; i++) {
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 500;
            ids[i] = i;
        }
        main.findViewById(R.id.cameraView).dispatchTouchEvent(
                MotionEvent.obtain(0, 0, action, xs.length, ids, coords, 0, 1, 1, 0, 0, 0, 0));
    }

    private static List<String> sdkLog(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void previewStartsOnResumeWithTheStoredSettings() {
        // Auto light true should bring up the torch with flash tag on. Shutter sound false should
        // silence the camera.
        PreferenceUtils.savePreference(RuntimeEnvironment.getApplication(), "_key_auto_light_", true);
        PreferenceUtils.savePreference(RuntimeEnvironment.getApplication(), "_key_shutter_sound_", false);
        Activity main = start(CAMERA);

        assertTrue(shadowOf(camera(main)).isPreviewing());
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, parameters(main).getFlashMode());
        assertEquals("on", main.findViewById(R.id.flashLight).getTag());
        assertFalse(shadowOf(camera(main)).isShutterSoundEnabled());
        // Keep-screen is not stored here, yet the flag is set, so it defaults to on.
        assertTrue((main.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals("on", main.findViewById(R.id.previewState).getTag());
        assertEquals("4x", text(main, R.id.max_zoom));
        // A camera that can zoom and can disable its shutter sound triggers neither warning toast.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void aCameraWithoutZoomOrSilentShutterIsToldAndTheScreenMayDim() {
        // A default CameraInfo leaves canDisableShutterSound false, so the stored silent shutter
        // cannot be honoured and shutter_error appears. zoom-supported false adds
        // not_support_zoom.
        Camera.CameraInfo loud = new Camera.CameraInfo();
        ShadowCamera.addCameraInfo(0, loud);
        Camera.open(0).getParameters().set("zoom-supported", "false");
        PreferenceUtils.savePreference(RuntimeEnvironment.getApplication(), "_key_shutter_sound_", false);
        PreferenceUtils.savePreference(RuntimeEnvironment.getApplication(), "_key_keep_screen_", false);
        Activity main = start(CAMERA);

        assertTrue(ShadowToast.showedToast(main.getString(R.string.shutter_error)));
        assertTrue(ShadowToast.showedToast(main.getString(R.string.not_support_zoom)));
        assertEquals(0, main.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Auto light is not stored, so the flash starts off.
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, parameters(main).getFlashMode());
    }

    @Test
    public void withoutCameraPermissionItAsksAndToldWhenDenied() {
        // Nothing is granted, so setup ends with a CAMERA request with code 1 and no open camera,
        // and the zoom label stays at 1x.
        ActivityController<TestMainActivity> controller =
                Robolectric.buildActivity(TestMainActivity.class).setup();
        Activity main = controller.get();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(CAMERA, request.requestedPermissions[0]);
        assertNull(camera(main));
        assertEquals("1x", text(main, R.id.max_zoom));

        // A denied answer shows the camera_permission_not_granted toast.
        main.onRequestPermissionsResult(1, new String[] {CAMERA},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(main.getString(R.string.camera_permission_not_granted),
                ShadowToast.getTextOfLatestToast());

        // Once a rationale is due, the next resume shows a ConfirmDialog instead of asking
        // directly. Its positive button repeats the request with code 1 and closes the dialog.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        controller.pause().resume();
        Dialog rationale = ShadowDialog.getLatestDialog();
        assertTrue(rationale instanceof ConfirmDialog);
        rationale.findViewById(R.id.positive).performClick();
        assertEquals(1, shadowOf(main).getLastRequestedPermission().requestCode);
        assertFalse(rationale.isShowing());
    }

    @Test
    public void zoomSeekBarZoomsAndShowsTheBubbleWhileDragging() {
        Activity main = start(CAMERA);
        SeekBar magnify = main.findViewById(R.id.magnify);
        // 50 % of max zoom 30 is zoom 15. Setting the progress from code still fires the change
        // listener, so the bubble shows without a drag start.
        magnify.setProgress(50);
        assertEquals(15, parameters(main).getZoom());
        assertEquals(View.VISIBLE, main.findViewById(R.id.float_ball).getVisibility());
        assertEquals("2x", text(main, R.id.float_text));

        // Calling onStopTrackingTouch by hand simulates lifting the finger, which hides the
        // bubble.
        shadowOf(magnify).getOnSeekBarChangeListener().onStopTrackingTouch(magnify);
        assertEquals(View.GONE, main.findViewById(R.id.float_ball).getVisibility());
    }

    @Test
    public void pinchZoomFollowsTheFingers() {
        Activity main = start(CAMERA);
        SeekBar magnify = main.findViewById(R.id.magnify);
        // ACTION_POINTER_DOWN with index 1 in the pointer-index bits marks the second finger
        // landing.
        int second = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        touch(main, MotionEvent.ACTION_DOWN, 100);
        touch(main, second, 100, 200);
        touch(main, MotionEvent.ACTION_MOVE, 50, 350);

        // The fingers go from 100 px to 300 px apart, a gain of 200 px. Zoom is that gain as a
        // share of screen width times 30, and progress is that zoom as a percentage of 30. On a
        // 480 px screen: 200/480*30 = 12.5, progress (int)(100*12.5/30) = 41, camera zoom
        // 30*41/100 = 12.
        float zoom = 200f / DisplayUtils.getScreenWidth(main) * 30;
        assertEquals((int) (100 * zoom / 30), magnify.getProgress());
        assertEquals(30 * magnify.getProgress() / 100, parameters(main).getZoom());
        assertTrue(parameters(main).getZoom() > 0);

        // Back at the starting distance the gain is zero, so progress and zoom return to 0.
        touch(main, MotionEvent.ACTION_MOVE, 100, 200);
        assertEquals(0, magnify.getProgress());
        assertEquals(0, parameters(main).getZoom());
    }

    @Test
    public void exposureSeekBarMapsOntoTheCameraRange() {
        Activity main = start(CAMERA);
        SeekBar explore = main.findViewById(R.id.explore);
        // The checks show a linear mapping onto -6..6: min + progress*(max-min)/100. At 75 that is
        // -6 + 75*12/100 = 3.
        explore.setProgress(0);
        assertEquals(-6, parameters(main).getExposureCompensation());
        explore.setProgress(75);
        assertEquals(3, parameters(main).getExposureCompensation());
        explore.setProgress(100);
        assertEquals(6, parameters(main).getExposureCompensation());
    }

    @Test
    public void flashButtonTogglesTheTorchAndStoresIt() {
        Activity main = start(CAMERA);
        // The flash starts off, so the first click turns the torch on and stores true. Each read
        // passes the opposite default, so a missing key would fail.
        click(main, R.id.flashLight);
        assertEquals("on", main.findViewById(R.id.flashLight).getTag());
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, parameters(main).getFlashMode());
        assertTrue(PreferenceUtils.getBooleanPreference(main, "_key_auto_light_", false));

        click(main, R.id.flashLight);
        assertEquals("off", main.findViewById(R.id.flashLight).getTag());
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, parameters(main).getFlashMode());
        assertFalse(PreferenceUtils.getBooleanPreference(main, "_key_auto_light_", true));
    }

    @Test
    public void previewButtonPausesAndResumesThePreview() {
        Activity main = start(CAMERA);
        // The preview stops and restarts on the same Camera object, and the tag tracks its state.
        click(main, R.id.previewState);
        assertEquals("off", main.findViewById(R.id.previewState).getTag());
        assertFalse(shadowOf(camera(main)).isPreviewing());

        click(main, R.id.previewState);
        assertEquals("on", main.findViewById(R.id.previewState).getTag());
        assertTrue(shadowOf(camera(main)).isPreviewing());
    }

    @Test
    public void filterBarArrowsAndSwipesStepThroughTheColourEffects() {
        Activity main = start(CAMERA);
        // The arrows cycle through none, mono, negative and wrap at both ends. Right from none
        // gives mono, two more clicks give negative and then none, and left from none wraps to
        // negative.
        click(main, R.id.aisle);
        assertEquals(View.VISIBLE, main.findViewById(R.id.Aislelayout).getVisibility());
        click(main, R.id.right_arrow);
        assertEquals("mono", parameters(main).getColorEffect());
        click(main, R.id.right_arrow);
        click(main, R.id.right_arrow);
        assertEquals("none", parameters(main).getColorEffect());
        click(main, R.id.left_arrow);
        assertEquals("negative", parameters(main).getColorEffect());

        // A swipe to the right steps backwards, one to the left forwards, a tap not at all.
        touch(main, MotionEvent.ACTION_DOWN, 100);
        touch(main, MotionEvent.ACTION_MOVE, 200);
        touch(main, MotionEvent.ACTION_UP, 200);
        assertEquals("mono", parameters(main).getColorEffect());
        touch(main, MotionEvent.ACTION_DOWN, 200);
        touch(main, MotionEvent.ACTION_MOVE, 100);
        touch(main, MotionEvent.ACTION_UP, 100);
        assertEquals("negative", parameters(main).getColorEffect());
        touch(main, MotionEvent.ACTION_DOWN, 100);
        touch(main, MotionEvent.ACTION_UP, 100);
        assertEquals("negative", parameters(main).getColorEffect());

        // Closing the bar resets the effect to none, and a swipe then changes nothing, so gestures
        // act only while the bar is visible.
        click(main, R.id.aisle);
        assertEquals(View.GONE, main.findViewById(R.id.Aislelayout).getVisibility());
        assertEquals("none", parameters(main).getColorEffect());
        touch(main, MotionEvent.ACTION_DOWN, 100);
        touch(main, MotionEvent.ACTION_MOVE, 200);
        touch(main, MotionEvent.ACTION_UP, 200);
        assertEquals("none", parameters(main).getColorEffect());
    }

    @Test
    public void rotateSwitchesBetweenTheBackAndFrontCamera() {
        Activity main = start(CAMERA);
        // Rotate releases the old camera, opens the other one and starts its preview. A second
        // click returns to camera 0.
        Camera back = camera(main);
        click(main, R.id.rotate);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(back).isReleased());
        assertTrue(shadowOf(camera(main)).isPreviewing());
        click(main, R.id.rotate);
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
    }

    private static File[] savedPictures(Activity main) {
        // Saves run on the activity's background handler. Idling its looper runs the queued work,
        // so files exist before listing. listFiles gives null when DCIM is missing, and that
        // becomes an empty array.
        Handler background = ReflectionHelpers.getField(main, "backgroundHandler");
        shadowOf(background.getLooper()).idle();
        File[] files = new File(Environment.getExternalStorageDirectory(), "DCIM").listFiles();
        return files == null ? new File[0] : files;
    }

    @Test
    public void takePictureSavesTheJpegAndThePausedFrame() throws Exception {
        // Camera plus both storage permissions, so capture skips the storage request path.
        Activity main = start(CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        click(main, R.id.takePicture);
        File[] saved = savedPictures(main);
        assertEquals(main.getString(R.string.picture_taken), ShadowToast.getTextOfLatestToast());
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("magnifier_\\d+\\.jpg"));
        assertTrue(shadowOf(camera(main)).isPreviewing());

        // The short sleep keeps the second file's numeric name from matching the first; with a
        // clash the directory would still hold one file and the check for 2 would fail.
        Thread.sleep(2);
        click(main, R.id.previewState);
        // Preview is paused, and a zeroed buffer of 640*480*3/2 bytes is fed to the preview
        // callback. The next capture saves that paused frame.
        shadowOf(camera(main)).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
        click(main, R.id.takePicture);
        saved = savedPictures(main);
        assertEquals(2, saved.length);
        for (File file : saved) {
            assertTrue(file.getName().matches("magnifier_\\d+\\.jpg"));
        }
    }

    @Test
    public void takePictureWithoutStorageAsksForIt() {
        // Without storage permissions, capture asks for write and then read, with code 2.
        Activity main = start(CAMERA);
        click(main, R.id.takePicture);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(2, request.requestCode);
        assertEquals(WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        assertEquals(READ_EXTERNAL_STORAGE, request.requestedPermissions[1]);
    }

    @Test
    public void settingsButtonOpensTheSettings() {
        Activity main = start(CAMERA);
        click(main, R.id.setting);
        assertEquals(TestSettingActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ratingDialogShowsOnTheSecondLaunchOnly() {
        // The first start shows no dialog and the second shows a RatingDialog. The third shows
        // nothing new, so the latest dialog is still that same instance.
        start(CAMERA);
        assertNull(ShadowDialog.getLatestDialog());
        start(CAMERA);
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating instanceof RatingDialog);
        start(CAMERA);
        assertSame(rating, ShadowDialog.getLatestDialog());
    }

    @Test
    public void backAsksBeforeClosing() {
        Activity main = start(CAMERA);
        // Back shows an ExitDialog. Negative closes it and keeps the activity; positive finishes
        // it.
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof ExitDialog);
        exit.findViewById(R.id.negative).performClick();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void sdkIsToldOfTheLaunchTheLifecycleAndAtMostOneAdIn30Seconds() {
        // lastCheckTime is static, so it is reset first to make the first ad eligible.
        ReflectionHelpers.setStaticField(ThrottleUtils.class, "lastCheckTime", 0L);
        ActivityController<TestMainActivity> controller =
                Robolectric.buildActivity(TestMainActivity.class).setup();
        // The activity resumes twice, yet only one full ad is logged, because the second falls
        // inside the 30 s window.
        controller.pause().stop().start().resume().pause().stop().destroy();

        List<String> log = sdkLog("ClientSdk");
        assertTrue(log.contains("logEvent app_launch"));
        assertEquals(1, log.stream().filter("showAd full"::equals).count());
        for (String step : new String[] {"onCreate TestMainActivity", "onStart",
                "onResume TestMainActivity", "onPause", "onStop", "onDestroy"}) {
            assertTrue(step, log.contains(step));
        }

        // 30001 ms ago lies just past the window, so the next launch logs a second ad. The log
        // accumulates, which is why the total is 2.
        ReflectionHelpers.setStaticField(ThrottleUtils.class, "lastCheckTime",
                System.currentTimeMillis() - 30001);
        Robolectric.buildActivity(TestMainActivity.class).setup();
        assertEquals(2, sdkLog("ClientSdk").stream().filter("showAd full"::equals).count());
    }
}
