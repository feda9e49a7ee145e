/*
 * Camera magnifier screen that drives a CameraView through seek bars for exposure and zoom, a
 * touch listener for pinch zoom and swipes, and toggles for flash, preview and aisle. onResume
 * starts the camera only once CAMERA permission is granted, and then restores flash, shutter
 * sound, screen-on and zoom handling from preferences. Pinch zoom and the zoom seek bar both call
 * setZoom and keep each other in step. Images come in through cameraCallback and are written under
 * DCIM on a lazily created HandlerThread, which onDestroy quits.
 */
package com.renravex.magnifyingglass;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.android.client.ClientSdk;
import com.google.android.cameraview.CameraView;
import com.renravex.magnifier.flash.magnifyingglass.R;
import com.renravex.magnifyingglass.dialog.ConfirmDialog;
import com.renravex.magnifyingglass.dialog.ExitDialog;
import com.renravex.magnifyingglass.dialog.OnConfirmListener;
import com.renravex.magnifyingglass.dialog.RatingDialog;
import com.renravex.magnifyingglass.util.DisplayUtils;
import com.renravex.magnifyingglass.util.PreferenceUtils;
import com.renravex.magnifyingglass.util.ThrottleUtils;
import com.renravex.magnifyingglass.view.TextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class TestMainActivity extends TestBaseActivity implements View.OnClickListener
{

	private CameraView cameraView;

	private FrameLayout mainLayout;

	/**
	 * Floating label that shows while the zoom changes, placed along the zoom seek bar and hidden
	 * on release or ACTION_UP.
	 */
	private FrameLayout zoomBall;

	private TextView zoomText;

	private SeekBar exposureSeekBar;

	private SeekBar zoomSeekBar;

	private ImageView flashButton;

	private ImageView previewButton;

	private FrameLayout aisleLayout;

	private ImageView aisleButton;

	/**
	 * Stays null until getBackgroundHandler is first called, and is set back to null in onDestroy.
	 */
	private Handler backgroundHandler;

	private TextView maxZoomText;

	private DrawerLayout drawerLayout;

	/**
	 * Both keys default to true. On the first launch only parse_1 is cleared and nothing is shown.
	 * On the second, parse_2 is cleared and the rating dialog appears. Later launches show
	 * nothing.
	 */
	private void showStartupDialogs()
	{
		if (PreferenceUtils.getBooleanPreference(this , "parse_1" , true))
		{

			PreferenceUtils.savePreference(this , "parse_1" , false);
		}
		else if (PreferenceUtils.getBooleanPreference(this , "parse_2" , true))
		{
			PreferenceUtils.savePreference(this , "parse_2" , false);
			new RatingDialog(this).show();
		}

	}


	@Override
	public void onBackPressed()
	{
		// Does not call super, so Back closes the screen only when the exit dialog is confirmed.
		new ExitDialog(this).setListener(new OnConfirmListener()
		{
			@Override
			public void onConfirm()
			{
				TestMainActivity.this.finish();
			}
		}).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Must come before any content is added, so it runs even before super.onCreate, which
		// applies the immersive flags.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		ClientSdk.logEvent("app_launch");


		setContentView(R.layout.activity_main);

		zoomText = findViewById(R.id.float_text);
		zoomBall = findViewById(R.id.float_ball);

		cameraView = findViewById(R.id.cameraView);
		// Only adding the callback is guarded. The listeners below and onResume use cameraView
		// without a null check.
		if (cameraView != null)
		{
			cameraView.addCallback(cameraCallback);
		}

		findViewById(R.id.setting).setOnClickListener(this);
		drawerLayout = findViewById(R.id.drawerlayout);
		exposureSeekBar = findViewById(R.id.explore);
		zoomSeekBar = findViewById(R.id.magnify);
		previewButton = findViewById(R.id.previewState);

		aisleLayout = findViewById(R.id.Aislelayout);
		findViewById(R.id.takePicture).setOnClickListener(this);
		findViewById(R.id.left_arrow).setOnClickListener(this);
		findViewById(R.id.right_arrow).setOnClickListener(this);

		flashButton = findViewById(R.id.flashLight);
		flashButton.setOnClickListener(this);

		aisleButton = findViewById(R.id.aisle);
		aisleButton.setOnClickListener(this);

		// Replaces the default of 1080. Pinch zoom divides by this width.
		screenWidth = DisplayUtils.getScreenWidth(this);
		screenHeight = DisplayUtils.getScreenHeight(this);

		mainLayout = findViewById(R.id.main);

		maxZoomText = findViewById(R.id.max_zoom);

		showStartupDialogs();

		findViewById(R.id.rotate).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Switches facing between 0 and 1. Any value other than 0 goes to 0.
				if (cameraView.getFacing() == 0)
					cameraView.setFacing(1);
				else
					cameraView.setFacing(0);
			}
		});

		exposureSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				// Maps progress, taken as 0 to 100, linearly onto the compensation range. For
				// example, min -12 and max 12 with progress 75 give 0.75 × 24 − 12 = 6. Progress
				// 30 gives −4.8, which the cast cuts to −4.
				int min = cameraView.getMinExposureCompensation();
				int newExposure = (int) (progress / 100f * (cameraView.getMaxExposureCompensation
						() - min) + min);

				cameraView.setExposureCompensation(newExposure);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar)
			{

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar)
			{

			}
		});


		zoomSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				// Integer arithmetic, with multiplication before division. With maxZoom 99, seek
				// max 100 and progress 50, the zoom is 4950 / 100 = 49 and the label is 49 / 10 +
				// 1 = "5x". Progress 0 gives "1x". The pinch code's setProgress also lands here.
				cameraView.setZoom(cameraView.getMaxZoom() * progress / seekBar.getMax());
				zoomBall.setVisibility(View.VISIBLE);
				zoomText.setVisibility(View.VISIBLE);
				zoomText.setText(cameraView.getMaxZoom() * progress / seekBar.getMax() / 10 + 1 +
						"x");
				// Ball x is a fixed dp_78 offset plus progress's share of the track width without
				// padding. For width 800, padding 20 on each side, max 100 and progress 25: 25 ×
				// 760 / 100 = 190.
				float origin = getResources().getDimensionPixelSize(R.dimen.dp_78);
				float add = (float) progress * (zoomSeekBar.getWidth() - zoomSeekBar.getPaddingLeft() -
						zoomSeekBar.getPaddingRight()) / zoomSeekBar.getMax();
				Log.e("CAMERA" , "origin=" + origin + " add=" + add);
				zoomBall.setX(origin + add);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar)
			{
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar)
			{
				zoomBall.setVisibility(View.GONE);
			}
		});

		Log.e("CAMERA" , "" + cameraView.getMaxZoom());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		return super.onTouchEvent(event);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// Shows the full-screen ad on start only when ThrottleUtils reports that its interval has
		// passed.
		if (ThrottleUtils.isIntervalElapsed())
		{
			ClientSdk.showAd("full");
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// The camera starts and the settings are restored only on this branch. The two other
		// branches ask for permission, and the next resume tries again.
		if (ContextCompat.checkSelfPermission(this , Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
		{
			cameraView.start();
			restoreFlashState();
			restoreShutterSound();
			keepScreenOn();
			setupZoom();
			setupPreview();
		}
		else if (ActivityCompat.shouldShowRequestPermissionRationale(this , Manifest.permission
				.CAMERA))
		{
			// When a rationale is due, the request waits for the user to confirm the dialog. It
			// uses code 1, the only code onRequestPermissionsResult handles.
			new ConfirmDialog(this).setListener(new OnConfirmListener()
			{
				@Override
				public void onConfirm()
				{
					String[] permissions = {Manifest.permission.CAMERA};
					Log.e("CAMERA" , "onPositive");
					ActivityCompat.requestPermissions(TestMainActivity.this , permissions,
							1);
				}
			}).show();
		}
		else
		{
			String[] permissions = {Manifest.permission.CAMERA};
			try
			{
				ActivityCompat.requestPermissions(this , permissions,
						1);
			}
			catch (RuntimeException e)
			{
				e.printStackTrace();
			}
		}

		// Runs on all three branches, even when the camera was not started. maxZoom 99, for
		// example, gives 99 / 10 + 1 = "10x".
		maxZoomText.setText(cameraView.getMaxZoom() / 10 + 1 + "x");
	}

	@Override
	protected void onPause()
	{
		// Stops the camera before super.onPause, the mirror of the start in onResume.
		cameraView.stop();
		super.onPause();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (backgroundHandler != null)
		{
			// quitSafely, available from JELLY_BEAN_MR2, lets saves already due on the looper
			// finish. quit drops all pending messages.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
				backgroundHandler.getLooper().quitSafely();

			else
				backgroundHandler.getLooper().quit();

			backgroundHandler = null;
		}

	}


	@Override
	public void onRequestPermissionsResult(int requestCode ,
										   @NonNull String[] permissions ,
										   @NonNull int[] grantResults)
	{
		// Only code 1, the camera request, is checked. Code 2, the storage request from
		// onPictureTaken, ends here without action, and the image that asked for it is not kept.
		if (requestCode == 1)
		{
			try
			{
				// The exception is caught just below, so a result of unexpected length is only
				// logged.
				if (permissions.length != 1 || grantResults.length != 1)
				{
					throw new RuntimeException("Error on requesting camera permission.");
				}
				if (grantResults[0] != PackageManager.PERMISSION_GRANTED)
				{
					Toast.makeText(this , R.string.camera_permission_not_granted ,
							Toast.LENGTH_SHORT).show();
				}
			}
			catch (RuntimeException e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Creates one thread on first use, so all saves run one after another on it.
	 */
	private Handler getBackgroundHandler()
	{
		if (backgroundHandler == null)
		{
			HandlerThread thread = new HandlerThread("background");
			thread.start();
			backgroundHandler = new Handler(thread.getLooper());
		}
		return backgroundHandler;
	}

	/**
	 * The stored flag (default false) picks flash mode 0 with tag "off" or mode 2 with tag "on".
	 * onClick reads the tag to decide which way to toggle.
	 */
	private void restoreFlashState()
	{
		if (!PreferenceUtils.getBooleanPreference(this , "_key_auto_light_" , false))
		{
			cameraView.setFlash(0);
			flashButton.setImageResource(R.mipmap.flash_off);
			flashButton.setTag("off");
			return;
		}
		cameraView.setFlash(2);
		flashButton.setImageResource(R.mipmap.flash_open);
		flashButton.setTag("on");
	}

	private void restoreShutterSound()
	{
		boolean value = PreferenceUtils.getBooleanPreference(this ,
				"_key_shutter_sound_" , true);
		// A false return from setShutterSoundState is reported with a toast.
		if (!cameraView.setShutterSoundState(value))
		{
			Toast.makeText(this , R.string.shutter_error , Toast.LENGTH_SHORT).show();
		}
	}

	private void keepScreenOn()
	{
		// Only adds the flag when the preference is true, which is the default.
		if (PreferenceUtils.getBooleanPreference(this , "_key_keep_screen_" , true))
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	private void setupZoom()
	{
		// Without zoom support no touch listener is set, so both pinch zoom and the swipe aisle
		// change are unavailable.
		if (!cameraView.isSupportZoom())
		{
			Toast.makeText(this , R.string.not_support_zoom , Toast.LENGTH_SHORT).show();
			return;
		}

		cameraView.setOnTouchListener(touchListener);
	}

	private void setupPreview()
	{
		// Every resume sets the preview toggle back to "on", whatever it was before the pause.
		previewButton.setTag("on");
		previewButton.setImageResource(R.mipmap.open_camera);
		previewButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.takePicture:

				try
				{
					cameraView.takePicture();
				}
				catch (IllegalStateException e)
				{
					e.printStackTrace();
				}
				catch (NullPointerException e)
				{
					e.printStackTrace();
				}
				break;

			case R.id.flashLight:
				try
				{
					// The tag is set only in restoreFlashState, which runs after the camera
					// permission is granted. Before that getTag returns null, the
					// NullPointerException is caught and the tap does nothing.
					if (flashButton.getTag().equals("on"))
					{
						PreferenceUtils.savePreference(this , "_key_auto_light_" , false);
						cameraView.setFlash(0);
						flashButton.setTag("off");
						flashButton.setImageResource(R.mipmap.flash_off);
					}
					else if (flashButton.getTag().equals("off"))
					{
						PreferenceUtils.savePreference(this , "_key_auto_light_" , true);
						cameraView.setFlash(2);
						flashButton.setTag("on");
						flashButton.setImageResource(R.mipmap.flash_open);
					}
				}
				catch (NullPointerException e)
				{
					e.printStackTrace();
				}

				break;

			case R.id.previewState:
				try
				{
					if (previewButton.getTag().equals("on"))
					{
						previewButton.setTag("off");
						previewButton.setImageResource(R.mipmap.pause_camera);
						cameraView.setPreviewState(false);
					}
					else if (previewButton.getTag().equals("off"))
					{
						previewButton.setTag("on");
						previewButton.setImageResource(R.mipmap.open_camera);
						cameraView.setPreviewState(true);
					}
				}
				catch (NullPointerException e)
				{
					e.printStackTrace();
				}
				break;

			case R.id.aisle:
				// Hiding the aisle layout also resets the aisle to its default. Showing it changes
				// nothing on the camera.
				if (aisleLayout.getVisibility() == View.VISIBLE)
				{
					aisleLayout.setVisibility(View.GONE);
					aisleButton.setImageResource(R.mipmap.filiter_close);
					cameraView.setDefaultAisle();
				}
				else
				{
					aisleLayout.setVisibility(View.VISIBLE);
					aisleButton.setImageResource(R.mipmap.filiter_open);
				}
				break;

			case R.id.left_arrow:
				cameraView.setAisleOpposite();
				break;
			case R.id.right_arrow:
				cameraView.setAisle();
				break;

			case R.id.setting:
				startActivity(new Intent(this , TestSettingActivity.class));
				break;

			default:
				break;
		}
	}


	/**
	 * Camera events. Both save paths post to the background handler so that file writes stay off
	 * the calling thread.
	 */
	private CameraView.Callback cameraCallback = new CameraView.Callback()
	{
		@Override
		public void onCameraOpened(CameraView cameraView)
		{
			Log.d("CAMERA" , "onCameraOpened");
		}

		@Override
		public void onCameraClosed(CameraView cameraView)
		{
			Log.d("CAMERA" , "onCameraClosed");
		}

		@Override
		public void onPictureTaken(final CameraView cameraView , final byte[] data)
		{
			Log.e("CAMERA" , "onPictureTaken");
			Log.d("CAMERA" , "onPictureTaken " + data.length);

			// Both storage permissions are needed to save. Otherwise they are requested with code
			// 2 and this image's data is not written.
			if (ActivityCompat.checkSelfPermission(TestMainActivity.this , Manifest.permission
					.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat
					.checkSelfPermission(TestMainActivity.this , Manifest.permission
					.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
			{
				getBackgroundHandler().post(new Runnable()
				{
					@Override
					public void run()
					{

						File dir = new File(Environment.getExternalStorageDirectory()
								.getAbsolutePath() , "DCIM");
						if (!dir.exists())
						{
							dir.mkdirs();
						}
						// The name uses the current time in milliseconds under DCIM.
						File file = new File(Environment.getExternalStorageDirectory()
								.getAbsolutePath() , "DCIM/magnifier_" +
								System.currentTimeMillis() + ".jpg");
						Log.e("CAMERA" , "file save path=" + file.getAbsolutePath());

						OutputStream os = null;
						try
						{
							os = new FileOutputStream(file);
							os.write(data);
							// Closed here on success and again in finally. The second close's
							// IOException is ignored.
							os.close();
							Toast.makeText(cameraView.getContext() , R.string.picture_taken , Toast
									.LENGTH_SHORT).show();

						}
						catch (IOException e)
						{
							Log.w("CAMERA" , "Cannot write to " + file , e);

						}
						finally
						{
							if (os != null)
							{
								try
								{
									os.close();
								}
								catch (IOException e)
								{
								}
							}
						}
					}
				});
			}
			else
			{
				ActivityCompat.requestPermissions(TestMainActivity.this , new
					String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE , Manifest
					.permission.READ_EXTERNAL_STORAGE} , 2);
			}
		}

		@Override
		public void onCatchScreen(final Bitmap bitmap)
		{
			super.onCatchScreen(bitmap);
			// Unlike onPictureTaken, this path checks no storage permission before writing.
			getBackgroundHandler().post(new Runnable()
			{
				@Override
				public void run()
				{
					File dir = new File(Environment.getExternalStorageDirectory()
							.getAbsolutePath() , "DCIM");
					if (!dir.exists())
					{
						dir.mkdirs();
					}
					FileOutputStream fos = null;
					try
					{
						fos = new FileOutputStream(new File(Environment
								.getExternalStorageDirectory().getAbsolutePath() ,
								"DCIM/magnifier_" + System.currentTimeMillis() + ".jpg"));
						// Writes the bitmap as JPEG at quality 100.
						bitmap.compress(Bitmap.CompressFormat.JPEG , 100 , fos);
						fos.flush();
						fos.close();

						Toast.makeText(TestMainActivity.this , R.string.picture_taken , Toast
								.LENGTH_SHORT).show();
					}
					catch (FileNotFoundException fe)
					{
						fe.printStackTrace();
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
					catch (NullPointerException e)
					{
						e.printStackTrace();
					}
					finally
					{
						if (fos != null)
						{
							try
							{
								fos.close();
							}
							catch (IOException e)
							{
							}
						}
					}
				}
			});
		}
	};

	private View.OnTouchListener touchListener = new View.OnTouchListener()
	{
		// Last x seen in the gesture, compared with swipeStartX on ACTION_UP.
		float x = 0;

		@Override
		public boolean onTouch(View v , MotionEvent event)
		{
			int action = event.getActionMasked();
			// The pointer index packed into the action, the same value getActionIndex returns.
			int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >>>
					MotionEvent.ACTION_POINTER_ID_SHIFT;
			switch (action)
			{
				case MotionEvent.ACTION_DOWN:
					touchPoints.add(new TouchPoint(event.getX(pointerIndex) , event.getY(pointerIndex) ,
							pointerIndex));
					// The start x of a swipe, compared on ACTION_UP.
					x = swipeStartX = event.getX(pointerIndex);
					break;

				case MotionEvent.ACTION_POINTER_DOWN:
					touchPoints.add(new TouchPoint(event.getX(pointerIndex) , event.getY(pointerIndex) ,
							pointerIndex));
					// Baseline distance between the first two stored points. A third finger does
					// not change which points are used.
					lastPointDistance = pointDistance(touchPoints.get(0) , touchPoints.get(1));
					break;

				case MotionEvent.ACTION_MOVE:

					// List position i is read as pointer i of the event. If the event has fewer
					// pointers, getX throws and the error is only logged. x ends as the last
					// pointer's x.
					for (int i = 0; i < touchPoints.size(); i++)
					{

						try
						{
							float x1 = event.getX(i);
							float y1 = event.getY(i);
							touchPoints.get(i).setPosition(x1 , y1);
							if (i == 0)
							{
								Log.e("CAMERA" , "start__x=" + x1);
							}
							x = x1;
						}
						catch (Exception e)
						{
							Log.d("CAMERA" , "onTouchEvent: point.id=" + touchPoints.get(i)
									.pointerIndex);
							e.printStackTrace();
						}

					}
					// pinch zoom: change of the two-finger distance, scaled by the screen width
					try
					{
						// With a single finger get(1) throws IndexOutOfBoundsException, so
						// one-finger moves never zoom.
						int pointerDistance = pointDistance(touchPoints.get(0) , touchPoints.get
								(1));
						// For example, screen 1080, maxZoom 99 and zoom 20, with the fingers 120
						// px further apart: 120 / 1080 × 99 + 20 ≈ 31. The result is clamped to
						// 0..maxZoom. With seek max 100, setProgress(31) runs the seek bar
						// listener, which sets zoom 30, and the setZoom below puts back 31.
						float zoom = (pointerDistance - lastPointDistance) * 1f / screenWidth *
								cameraView.getMaxZoom() + cameraView.getZoom();
						zoom = zoom >= cameraView.getMaxZoom() ? cameraView.getMaxZoom() : ((zoom <= 0) ? 0 : zoom);
						zoomSeekBar.setProgress((int) (zoomSeekBar.getMax() * zoom /cameraView.getMaxZoom()));
						Log.e("CAMERA" , "progress=" + (int) (zoomSeekBar.getMax() * zoom /
								cameraView.getMaxZoom()));
						cameraView.setZoom((int) zoom);
						// The baseline moves with every event, so the zoom builds up step by step.
						lastPointDistance = pointerDistance;
					}
					catch (IndexOutOfBoundsException e)
					{
						e.printStackTrace();
					}

					break;

				case MotionEvent.ACTION_POINTER_UP:
					// Removes by list position, taking the list order to match the pointer index.
					touchPoints.remove(pointerIndex);
					lastPointDistance = 0;
					break;

				case MotionEvent.ACTION_UP:
					if (aisleLayout.getVisibility() == View.VISIBLE)
					{
						// The final x is compared with the start x (swipeStartX): a swipe to
						// the right calls setAisleOpposite, one to the left calls setAisle, and a
						// tap does neither.
						if (x - swipeStartX > 0)
						{
							cameraView.setAisleOpposite();
						}
						if (swipeStartX - x > 0)
						{
							cameraView.setAisle();
						}
					}
					// Clears all gesture state and hides the zoom label.
					touchPoints.clear();
					lastPointDistance = 0;
					zoomBall.setVisibility(View.GONE);
					break;
				default:
					break;
			}

			// Returns false, so the view's own onTouchEvent still runs after this listener.
			return false;
		}
	};


	private ArrayList<TouchPoint> touchPoints = new ArrayList<TouchPoint>();

	private int screenWidth = 1080;
	private int screenHeight;
	private float swipeStartX;

	/**
	 * Finger distance in pixels. 0 means no pair yet, and it is reset when a finger lifts.
	 */
	private int lastPointDistance = 0;

	/**
	 * Euclidean distance, cut to an int. For example, (0,0) and (30,40) give 50.
	 */
	private int pointDistance(TouchPoint point1 , TouchPoint point2)
	{
		float x = Math.abs(point1.x - point2.x);
		float y = Math.abs(point1.y - point2.y);
		return (int) Math.sqrt(Math.pow(x , 2) + Math.pow(y , 2));
	}


	static class TouchPoint
	{
		/**
		 * Read only in the move-error log. Removal goes by list position.
		 */
		int pointerIndex;

		float x;

		float y;

		public TouchPoint(float x , float y , int pointerIndex)
		{
			this.x = x;
			this.y = y;
			this.pointerIndex = pointerIndex;
		}

		public void setPosition(float x , float y)
		{
			this.x = x;
			this.y = y;
		}

	}
}
