/*
 * Checks the settings screen. Three switches mirror boolean preferences: each tap flips the
 * switch's selection, writes its key, and the values survive into a new activity. Other buttons
 * open the rating and save-path dialogs, and back finishes. SWITCHES and KEYS are parallel arrays,
 * where index i pairs a view id with its preference key.
 */
package com.renravex.magnifyingglass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.widget.TextView;

import com.renravex.magnifier.flash.magnifyingglass.R;
import com.renravex.magnifyingglass.dialog.RatingDialog;
import com.renravex.magnifyingglass.dialog.SavePathDialog;
import com.renravex.magnifyingglass.util.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The order must match KEYS, because assertSwitches and the tap loop both pair entries by
     * index.
     */
    private static final int[] SWITCHES = {R.id.switchKeepScreen, R.id.switchAutoLight,
            R.id.switchShutterSound};
    private static final String[] KEYS = {"_key_keep_screen_", "_key_auto_light_",
            "_key_shutter_sound_"};

    private static Activity open() {
        return Robolectric.buildActivity(TestSettingActivity.class).setup().get();
    }

    private static void assertSwitches(Activity settings, boolean... expected) {
        for (int i = 0; i < SWITCHES.length; i++) {
            assertEquals(KEYS[i], expected[i], settings.findViewById(SWITCHES[i]).isSelected());
        }
    }

    @Test
    public void switchesRestoreTheirValuesAndStoreEachTap() {
        Activity settings = open();
        // With nothing stored, keep screen and shutter sound start on and auto light starts off.
        assertSwitches(settings, true, false, true);

        for (int i = 0; i < SWITCHES.length; i++) {
            settings.findViewById(SWITCHES[i]).performClick();
            // After its tap, only switch 1 (auto light) is on. The default passed is the opposite
            // of the expected value (i != 1), so an unwritten key fails the check.
            assertEquals(KEYS[i], i == 1, PreferenceUtils.getBooleanPreference(settings, KEYS[i], i != 1));
        }
        assertSwitches(settings, false, true, false);
        // A new activity reads the stored values and shows the same state.
        assertSwitches(open(), false, true, false);

        // A second tap flips auto light back and writes false.
        settings.findViewById(SWITCHES[1]).performClick();
        assertFalse(PreferenceUtils.getBooleanPreference(settings, KEYS[1], true));

        settings.findViewById(R.id.back).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void rateOpensTheRatingAndSavePathShowsDcim() {
        Activity settings = open();
        settings.findViewById(R.id.rate).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RatingDialog);

        settings.findViewById(R.id.save_path).performClick();
        Dialog savePath = ShadowDialog.getLatestDialog();
        assertTrue(savePath instanceof SavePathDialog);
        // The dialog shows the absolute DCIM path under external storage, the directory where
        // MainScreenTest finds saved pictures.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "DCIM").getAbsolutePath(),
                ((TextView) savePath.findViewById(R.id.savePath)).getText().toString());
        savePath.findViewById(R.id.ok).performClick();
        assertFalse(savePath.isShowing());
    }
}
