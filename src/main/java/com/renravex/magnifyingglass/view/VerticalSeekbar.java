/*
 * Draws a vertical slider and lets the user set it by touch, notifying a ProgressListener of the
 * value. A touch updates progress and calls invalidate(), and draw() then paints the track, the
 * filled part and the thumb. draw() also builds the trackRect that touch handling relies on, so
 * touches are ignored until the first draw.
 */
package com.renravex.magnifyingglass.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.renravex.magnifier.flash.magnifyingglass.R;
import com.renravex.magnifyingglass.util.DisplayUtils;

public class VerticalSeekbar extends View {

    private ProgressListener listener = null;
    /**
     * Set in onMeasure and used by draw() to centre the track horizontally and to size it
     * vertically.
     */
    private int viewWidth = 0;
    private int viewHeight = 0;
    private Bitmap thumbBitmap = null;
    private int thumbWidth = 0;
    private float cornerRadius = 0;
    private RectF trackRect = null;
    private RectF progressRect;
    private Paint paint = null;

    /**
     * Progress runs from 0 at the bottom to max at the top.
     */
    private int max = 100;
    private int progress = 50;
    private boolean dragging = false;

    public VerticalSeekbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VerticalSeekbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the size from each measure spec as given, whatever its mode, so a wrap_content
        // parent still gets the full available size.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(viewWidth, viewHeight);
    }

    private void init() {
        setClickable(true);
        if (thumbBitmap == null) {
            // Decoded only once, because init() runs from each constructor before thumbBitmap is
            // ever set.
            thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.circle);
        }
        cornerRadius = DisplayUtils.dpToPx(getContext(), 4);
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Half of this value is left empty above and below the track, which leaves room for the
        // thumb at both ends.
        int dimension = getResources().getDimensionPixelSize(R.dimen.dp_12);
        // The track is drawn half as wide as the inset dimension.
        thumbWidth = (int) (dimension * 0.5f);

        // The track is rebuilt on every draw, so it follows any size change. Its top is at
        // dimension/2 and its bottom at viewHeight - dimension/2.
        trackRect = new RectF(
                (viewWidth - thumbWidth) / 2,
                dimension / 2,
                (viewWidth + thumbWidth) / 2,
                viewHeight - dimension / 2);
        paint.setColor(Color.parseColor("#bc4b4a4a"));
        canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, paint);

        //calculate top position of extra track layer
        float trackTop = (1.0f - progress * 1.0f / max) * (viewHeight - dimension) + dimension / 2;
        // Fills from trackTop down to the track bottom. For example, with viewHeight 200,
        // dimension 20 and progress 50 of 100, trackTop is 0.5 * 180 + 10 = 100, so the lower half
        // of the track is filled.
        progressRect = new RectF(
                (viewWidth - thumbWidth) / 2,
                trackTop,
                (viewWidth + thumbWidth) / 2,
                viewHeight - dimension / 2);

        paint.setColor(Color.parseColor("#ff9e2b"));
        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, paint);

        // Top edge of the thumb, half a dimension above the fill edge.
        float progressTop = (1.0f - progress * 1.0f / max) * (viewHeight - dimension);
        // The thumb is centred horizontally using dimension as its width. Its top sits dimension/2
        // above the fill edge; in the example above, progressTop is 90.
        canvas.drawBitmap(thumbBitmap, (viewWidth - dimension) / 2, progressTop, null);

        // Called on every draw, not only when progress changes, so the listener may receive the
        // same value more than once.
        if(listener != null){
            listener.onProgressChanged(progress);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A drag starts only when the press lands inside the narrow track rectangle.
                // Presses elsewhere are ignored, as are all presses before the first draw, while
                // trackRect is still null.
                if (isTouchInside(event.getX(), event.getY())) {
                    dragging = true;
                    updateProgress(event.getY());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Clearing the flag on cancel as well as up ensures that later MOVE events do
                // nothing until the next press inside the track.
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    updateProgress(event.getY());
                }
        }
        // Because init() made the view clickable, the superclass returns true here. The view
        // therefore keeps getting the MOVE and UP events of the gesture.
        return super.onTouchEvent(event);
    }

    private boolean isTouchInside(float x, float y) {
        if (trackRect != null) {
            return trackRect.contains(x, y);
        } else {
            return false;
        }
    }

    private void updateProgress(float y) {
        // Maps y over the inset track that draw() lays out, from max at its top to 0 at its
        // bottom.
        progress = (int)((trackRect.bottom - y) / trackRect.height() * max);
        if (progress >= max) {
            progress = max;
        } else if (progress <= 0) {
            progress = 0;
        }
        Log.e("vertical seekbar", "progress = " + progress);
        // Triggers draw(), which repaints and reports the new progress to the listener.
        invalidate();
    }

    public int getMax() {
        return max;
    }

    /**
     * The new max is not checked against the current progress. The next draw uses the new ratio
     * progress/max.
     */
    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Stored without clamping, unlike touch input, so draw() uses whatever value is given here.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * Only one listener is kept; setting a new one replaces the previous one, and null stops
     * notifications.
     */
    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }
}
