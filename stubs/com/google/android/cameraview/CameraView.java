package com.google.android.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for the camera view library's CameraView, which no registry serves: written from its
 * callers in TestMainActivity, with only the members they call, over android.hardware.Camera (the
 * device). The preview shows on a SurfaceView. While no camera is open, the members that read
 * answer 0 or false and the others do nothing.
 */
public class CameraView extends FrameLayout implements SurfaceHolder.Callback {

    /** Receives the camera's events; each method does nothing unless overridden. */
    public abstract static class Callback {
        public void onCameraOpened(CameraView cameraView) {
        }

        public void onCameraClosed(CameraView cameraView) {
        }

        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }

        public void onCatchScreen(Bitmap bitmap) {
        }
    }

    /** Flash values 0..4 as the index into Camera.Parameters' flash modes: 0 off, 2 torch. */
    private static final String[] FLASH_MODES = {Camera.Parameters.FLASH_MODE_OFF,
            Camera.Parameters.FLASH_MODE_ON, Camera.Parameters.FLASH_MODE_TORCH,
            Camera.Parameters.FLASH_MODE_AUTO, Camera.Parameters.FLASH_MODE_RED_EYE};

    private final List<Callback> callbacks = new ArrayList<Callback>();
    private final SurfaceView surfaceView;
    private Camera camera;
    private int facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    private int flash = 0;
    private boolean previewing;
    /** The last preview frame (NV21) that the camera delivered; the frozen frame while paused. */
    private byte[] lastFrame;

    /**
     * The library's constructor reads its XML attributes such as facing, flash and auto-focus;
     * here attrs only reach FrameLayout.
     */
    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The library previews on a TextureView from API 14 on; this stub always uses a
        // SurfaceView.
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    /** Opens the camera that faces getFacing(), applies the flash and starts the preview. */
    public void start() {
        if (camera != null) {
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Only android.hardware.Camera is used; the library prefers Camera2 from API 21 and falls
        // back to this API when that fails.
        for (int id = 0; id < Camera.getNumberOfCameras() && camera == null; id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == facing) {
                camera = Camera.open(id);
            }
        }
        if (camera == null) {
            return;
        }
        setFlash(flash);
        camera.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera c) {
                lastFrame = data;
            }
        });
        showPreview();
        camera.startPreview();
        previewing = true;
        for (Callback callback : callbacks) {
            callback.onCameraOpened(this);
        }
    }

    public void stop() {
        if (camera == null) {
            return;
        }
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
        previewing = false;
        for (Callback callback : callbacks) {
            callback.onCameraClosed(this);
        }
    }

    private void showPreview() {
        try {
            camera.setPreviewDisplay(surfaceView.getHolder());
        } catch (IOException | RuntimeException e) {
            Log.w("CameraView", "Cannot show the preview", e);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera != null) {
            showPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    public int getFacing() {
        return facing;
    }

    /** 0 back, 1 front, as Camera.CameraInfo; a started view reopens on the other camera. */
    public void setFacing(int facing) {
        if (this.facing == facing) {
            return;
        }
        this.facing = facing;
        if (camera != null) {
            stop();
            start();
        }
    }

    public void setFlash(int flash) {
        this.flash = flash;
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            // The library sets a flash mode only if the camera lists it as supported; here the
            // value goes to the parameters unchecked.
            parameters.setFlashMode(FLASH_MODES[flash]);
            camera.setParameters(parameters);
        }
    }

    public int getMinExposureCompensation() {
        return camera == null ? 0 : camera.getParameters().getMinExposureCompensation();
    }

    public int getMaxExposureCompensation() {
        return camera == null ? 0 : camera.getParameters().getMaxExposureCompensation();
    }

    public void setExposureCompensation(int exposure) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setExposureCompensation(exposure);
            camera.setParameters(parameters);
        }
    }

    public boolean isSupportZoom() {
        return camera != null && camera.getParameters().isZoomSupported();
    }

    public int getMaxZoom() {
        return camera == null ? 0 : camera.getParameters().getMaxZoom();
    }

    public int getZoom() {
        return camera == null ? 0 : camera.getParameters().getZoom();
    }

    public void setZoom(int zoom) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setZoom(zoom);
            camera.setParameters(parameters);
        }
    }

    /** Answers whether the camera took the shutter sound setting. */
    public boolean setShutterSoundState(boolean enabled) {
        return camera != null && camera.enableShutterSound(enabled);
    }

    /** false stops the preview, so the frame freezes; true starts it again. */
    public void setPreviewState(boolean running) {
        if (camera == null) {
            return;
        }
        if (running) {
            camera.startPreview();
        } else {
            camera.stopPreview();
        }
        previewing = running;
    }

    /** Steps forwards through the camera's colour effects. */
    public void setAisle() {
        stepColorEffect(1);
    }

    /** Steps backwards through the camera's colour effects. */
    public void setAisleOpposite() {
        stepColorEffect(-1);
    }

    public void setDefaultAisle() {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setColorEffect(Camera.Parameters.EFFECT_NONE);
            camera.setParameters(parameters);
        }
    }

    private void stepColorEffect(int step) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> effects = parameters.getSupportedColorEffects();
        if (effects == null || effects.isEmpty()) {
            return;
        }
        int current = Math.max(effects.indexOf(parameters.getColorEffect()), 0);
        parameters.setColorEffect(effects.get((current + step + effects.size()) % effects.size()));
        camera.setParameters(parameters);
    }

    /**
     * With the preview running the camera takes a JPEG and the preview goes on; with the preview
     * paused the frozen frame comes back as a Bitmap through onCatchScreen.
     */
    public void takePicture() {
        // The library throws IllegalStateException when takePicture comes before start; this stub
        // just returns.
        if (camera == null) {
            return;
        }
        if (previewing) {
            // The library auto-focuses first when auto-focus is on; this stub shoots at once.
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera c) {
                    for (Callback callback : callbacks) {
                        callback.onPictureTaken(CameraView.this, data);
                    }
                    if (camera != null) {
                        camera.startPreview();
                    }
                }
            });
        } else if (lastFrame != null) {
            Camera.Size size = camera.getParameters().getPreviewSize();
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            new YuvImage(lastFrame, ImageFormat.NV21, size.width, size.height, null)
                    .compressToJpeg(new Rect(0, 0, size.width, size.height), 90, jpeg);
            Bitmap frame = BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size());
            for (Callback callback : callbacks) {
                callback.onCatchScreen(frame);
            }
        }
    }
}
