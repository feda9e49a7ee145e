/*
 * Shows a splash layout, records second-day and eighth-day return launches to Firebase Analytics,
 * then opens TestMainActivity after a delay. onCreate requests storage and camera permissions only
 * when one is missing. Both the already-granted path and the permission callback lead to
 * startMainDelayed, whose posted task onDestroy clears. Each lifecycle step is also passed on to
 * b.
 */
package com.renravex.magnifyingglass;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

import com.android.client.b;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.renravex.magnifier.flash.magnifyingglass.R;
import com.renravex.magnifyingglass.util.PreferenceUtils;

public class TestSplashActivity extends AppCompatActivity {

  /**
   * Created while the activity is constructed on the main thread, so the delayed task also runs on
   * the main thread.
   */
  private final Handler handler = new Handler();

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);
    b.a(this);
    trackDailyUser();
    checkPermissions();
  }

  private void checkPermissions() {
    // All three must be granted to skip the request; if any one is missing, all three are
    // requested together under request code 12.
    if (ActivityCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE) == PERMISSION_GRANTED
        && ActivityCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE) == PERMISSION_GRANTED
        && ActivityCompat.checkSelfPermission(this, CAMERA) == PERMISSION_GRANTED) {
      startMainDelayed();
    } else {
      ActivityCompat.requestPermissions(this,
          new String[] {
              WRITE_EXTERNAL_STORAGE,
              READ_EXTERNAL_STORAGE,
              CAMERA}, 12);
    }
  }

  /**
   * Keeps the splash visible for 2000 ms, then opens the main screen. It finishes itself so that
   * Back does not return here. A splash that is destroyed first cancels it in onDestroy.
   */
  public void startMainDelayed() {
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        startActivity(new Intent(TestSplashActivity.this, TestMainActivity.class));
        finish();
      }
    }, 2000);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                         @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Goes on to the main screen whatever the request code or results, so a denied permission does
    // not keep the user on the splash.
    startMainDelayed();
  }

  @Override
  protected void onStart() {
    super.onStart();
    b.a();
  }

  @Override
  protected void onResume() {
    super.onResume();
    b.b(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    b.c();
  }

  @Override
  protected void onStop() {
    super.onStop();
    b.b();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    handler.removeCallbacksAndMessages(null);
  }

  /**
   * On the first launch this stores the current time under "openData" and logs nothing. Later
   * launches compute the whole hours since that time, and each event is logged at most once,
   * guarded by its own boolean flag.
   */
  private void trackDailyUser() {
    long firstOpenMillis = PreferenceUtils.getLongPreference(this, "openData", 0);
    // 0 is passed as the fallback, so a zero result is treated as the first launch.
    if (firstOpenMillis == 0) {
      PreferenceUtils.savePreference(this, "openData", System.currentTimeMillis());
      return;
    }
    long now = System.currentTimeMillis();
    // Integer division truncates, so 30 h 59 min gives 30. Both bounds below are exclusive: 25–47
    // hours logs the second-day event, and 169–191 hours (7*24=168, 8*24=192) logs the later one.
    int past = (int) ((now - firstOpenMillis) / 1000 / 60 / 60);
    if (past > 24 && past < 48) {
      if (!PreferenceUtils.getBooleanPreference(this, "secd_daily_user", false)) {
        FirebaseAnalytics.getInstance(this).logEvent("secd_daily_user", null);
        PreferenceUtils.savePreference(this, "secd_daily_user", true);
      }
    } else if (past > 7 * 24 && past < 8 * 24) {
      if (!PreferenceUtils.getBooleanPreference(this, "sevd_daily_user", false)) {
        FirebaseAnalytics.getInstance(this).logEvent("sevd_daily_user", null);
        PreferenceUtils.savePreference(this, "sevd_daily_user", true);
      }
    }
  }
}
