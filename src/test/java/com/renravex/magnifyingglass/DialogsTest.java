/*
 * Exercises the rating, confirm and exit dialogs, each shown on a settings activity that every
 * test builds fresh. The rating tests click stars and buttons by id. They then read back which
 * stars are selected, whether the dialog still shows, which activity the host started next, and
 * whether a particular SDK log line appeared. The confirm/exit test attaches one counting listener
 * to each dialog and shows the dialog twice, once for each button, so the count shows which button
 * calls it.
 */
package com.renravex.magnifyingglass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.renravex.magnifier.flash.magnifyingglass.R;
import com.renravex.magnifyingglass.dialog.BaseDialog;
import com.renravex.magnifyingglass.dialog.ConfirmDialog;
import com.renravex.magnifyingglass.dialog.ExitDialog;
import com.renravex.magnifyingglass.dialog.OnConfirmListener;
import com.renravex.magnifyingglass.dialog.RatingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The rating, confirm and exit dialogs. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * JUnit makes a new instance for each test method, so every test gets its own activity and its
     * own record of started intents.
     */
    private final Activity host = Robolectric.buildActivity(TestSettingActivity.class).setup().get();

    private RatingDialog rating() {
        RatingDialog dialog = new RatingDialog(host);
        dialog.show();
        return dialog;
    }

    /**
     * True once the log holds an entry under tag ClientSdk.b whose message is e; the rating tests
     * treat that entry as the hand-over to the SDK.
     */
    private static boolean sdkRated() {
        return ShadowLog.getLogsForTag("ClientSdk.b").stream().anyMatch(item -> item.msg.equals("e"));
    }

    @Test
    public void aStarSelectsItselfAndAllBeforeAndPositiveAsksForFeedback() {
        RatingDialog dialog = rating();
        int[] stars = {R.id.star_1, R.id.star_2, R.id.star_3, R.id.star_4, R.id.star_5};
        // Clicking star 4 and then star 3 shows that a click replaces the selection instead of
        // adding to it. Afterwards exactly stars 1 to 3 are selected, so the loop expects selected
        // only where i < 3.
        dialog.findViewById(R.id.star_4).performClick();
        dialog.findViewById(R.id.star_3).performClick();
        for (int i = 0; i < stars.length; i++) {
            assertEquals("star " + (i + 1), i < 3, dialog.findViewById(stars[i]).isSelected());
        }
        // With three stars chosen, positive closes the dialog without the SDK entry and starts the
        // feedback activity instead.
        dialog.findViewById(R.id.positive).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(sdkRated());
        assertEquals(TestFeedbackActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFifthStarHandsOverToTheSdkAndNegativeOnlyCloses() {
        RatingDialog dialog = rating();
        dialog.findViewById(R.id.negative).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(sdkRated());

        // A new dialog is needed because the first one was dismissed. Star 5 acts at once, without
        // positive: it closes the dialog, logs the SDK entry and starts no activity.
        dialog = rating();
        dialog.findViewById(R.id.star_5).performClick();
        assertTrue(sdkRated());
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void confirmAndExitCallTheListenerOnlyOnPositive() {
        for (BaseDialog dialog : new BaseDialog[] {new ConfirmDialog(host), new ExitDialog(host)}) {
            // A one-element array lets the anonymous listener increase a count that the loop can
            // read.
            final int[] calls = {0};
            OnConfirmListener listener = new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    calls[0]++;
                }
            };
            // setListener returns the dialog, so show can be chained onto it. Because the same
            // listener is set again for the second show, the count goes from 0 after negative to 1
            // after positive.
            dialog.setListener(listener).show();
            dialog.findViewById(R.id.negative).performClick();
            assertFalse(dialog.isShowing());
            assertEquals(0, calls[0]);

            dialog.setListener(listener).show();
            dialog.findViewById(R.id.positive).performClick();
            assertFalse(dialog.isShowing());
            assertEquals(1, calls[0]);
        }
    }
}
