/*
 * Shows a full-screen settings screen with three on/off toggles whose state is kept in boolean
 * preferences. onCreate binds the views and calls restoreSwitches, which copies the stored values
 * into each image view's selected state. Click listeners then flip that state and write it back.
 * Two public handlers open the rating and save-path dialogs, and the back view finishes the
 * activity.
 */
package com.renravex.magnifyingglass;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.renravex.magnifier.flash.magnifyingglass.R;
import com.renravex.magnifyingglass.dialog.RatingDialog;
import com.renravex.magnifyingglass.dialog.SavePathDialog;
import com.renravex.magnifyingglass.util.PreferenceUtils;

public class TestSettingActivity extends TestBaseActivity {

  private ImageView keepScreenSwitch;
  private ImageView autoLightSwitch;
  private ImageView shutterSoundSwitch;
  private ImageView backButton;

  /**
   * Takes a View so it can act as a click handler; each call builds and shows a new RatingDialog.
   */
  public void onFileStar(View v) {
    new RatingDialog(this).show();
  }

  public void onSavePath(View v) {
    new SavePathDialog(this).show();
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Hides the status bar for this screen only.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.activity_setting);

    keepScreenSwitch = findViewById(R.id.switchKeepScreen);
    autoLightSwitch = findViewById(R.id.switchAutoLight);
    shutterSoundSwitch = findViewById(R.id.switchShutterSound);
    // This id comes from the cameraview library's R class, not this app's, so the layout must use
    // it; otherwise findViewById returns null and the setOnClickListener call below throws.
    backButton = findViewById(com.google.android.cameraview.R.id.back);

    // restore switches
    restoreSwitches();

    keepScreenSwitch.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The selected state stands for the on/off value: a tap inverts it and saves the new value
        // under the same key restoreSwitches reads, so view and preference stay in step.
        if (keepScreenSwitch.isSelected()) {
          keepScreenSwitch.setSelected(false);
          PreferenceUtils.savePreference(TestSettingActivity.this, "_key_keep_screen_", false);
        } else {
          keepScreenSwitch.setSelected(true);
          PreferenceUtils.savePreference(TestSettingActivity.this, "_key_keep_screen_", true);
        }
      }
    });
    autoLightSwitch.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (autoLightSwitch.isSelected()) {
          autoLightSwitch.setSelected(false);
          PreferenceUtils.savePreference(TestSettingActivity.this, "_key_auto_light_", false);
        } else {
          autoLightSwitch.setSelected(true);
          PreferenceUtils.savePreference(TestSettingActivity.this, "_key_auto_light_", true);
        }
      }
    });
    shutterSoundSwitch.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (shutterSoundSwitch.isSelected()) {
          shutterSoundSwitch.setSelected(false);
          PreferenceUtils.savePreference(TestSettingActivity.this, "_key_shutter_sound_", false);
        } else {
          shutterSoundSwitch.setSelected(true);
          PreferenceUtils.savePreference(TestSettingActivity.this, "_key_shutter_sound_", true);
        }
      }
    });

    backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  /**
   * Passes true, false and true as the fallbacks for keep-screen, auto-light and shutter-sound, so
   * those are the states shown before the user has tapped a toggle.
   */
  private void restoreSwitches() {
    boolean keepScreen = PreferenceUtils.getBooleanPreference(this, "_key_keep_screen_", true);
    keepScreenSwitch.setSelected(keepScreen);

    boolean autoLight = PreferenceUtils.getBooleanPreference(this, "_key_auto_light_", false);
    autoLightSwitch.setSelected(autoLight);

    boolean shutterSound = PreferenceUtils.getBooleanPreference(this, "_key_shutter_sound_", true);
    shutterSoundSwitch.setSelected(shutterSound);
  }

}
