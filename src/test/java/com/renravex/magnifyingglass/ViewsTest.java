/*
 * Robolectric tests of the app's TextView and VerticalSeekbar: fonts are read back through
 * Robolectric's shadow of the typeface, and the seekbar is driven by hand-built MotionEvents,
 * checking getProgress and the value its listener gets on draw.
 */
package com.renravex.magnifyingglass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.renravex.magnifier.flash.magnifyingglass.R;
import com.renravex.magnifyingglass.view.ProgressListener;
import com.renravex.magnifyingglass.view.TextView;
import com.renravex.magnifyingglass.view.VerticalSeekbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's own views. */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    /**
     * JUnit 4 makes a new instance per test, so each test gets its own freshly set-up activity.
     */
    private final Activity main = Robolectric.buildActivity(TestMainActivity.class).setup().get();

    private static String font(TextView view) {
        // Robolectric keeps the asset path of a typeface loaded from assets as its family name,
        // hence the path comparisons.
        return shadowOf(view.getTypeface()).getFontDescription().getFamilyName();
    }

    @Test
    public void textViewShowsTheBundledFontAndSwitchesByPath() {
        TextView maxZoom = main.findViewById(R.id.max_zoom);
        assertEquals("fonts/Roboto-Regular.ttf", font(maxZoom));

        // MONOSPACE is set first so the empty path below can be seen to leave the typeface
        // unchanged.
        maxZoom.setTypeface(Typeface.MONOSPACE);
        maxZoom.setTypeface("");
        assertSame(Typeface.MONOSPACE, maxZoom.getTypeface());
        maxZoom.setTypeface("fonts/Roboto-Regular.ttf");
        assertEquals("fonts/Roboto-Regular.ttf", font(maxZoom));
    }

    private static void touch(View view, int action, float y) {
        view.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 50, y, 0));
    }

    @Test
    public void verticalSeekbarFollowsADragOnItsTrackAndTellsEachDraw() {
        VerticalSeekbar bar = new VerticalSeekbar(main, null);
        // -1 means the listener has not been called yet.
        final int[] told = {-1};
        bar.setListener(new ProgressListener() {
            @Override
            public void onProgressChanged(int progress) {
                told[0] = progress;
            }
        });
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 1000, Bitmap.Config.ARGB_8888));
        touch(bar, MotionEvent.ACTION_DOWN, 250);
        assertEquals(50, bar.getProgress());

        bar.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 100, 1000);
        bar.draw(canvas);
        assertEquals(50, told[0]);

        touch(bar, MotionEvent.ACTION_DOWN, 250);
        // Laid out 1000 high, the expected values match 100 − y/10 held to 0..100: y 250 gives 75,
        // −100 gives 100, 2000 gives 0.
        assertEquals(75, bar.getProgress());
        touch(bar, MotionEvent.ACTION_MOVE, -100);
        assertEquals(100, bar.getProgress());
        touch(bar, MotionEvent.ACTION_MOVE, 2000);
        assertEquals(0, bar.getProgress());
        touch(bar, MotionEvent.ACTION_UP, 2000);
        // After ACTION_UP, moves no longer change the progress.
        touch(bar, MotionEvent.ACTION_MOVE, 500);
        assertEquals(0, bar.getProgress());

        bar.draw(canvas);
        assertEquals(0, told[0]);
    }
}
