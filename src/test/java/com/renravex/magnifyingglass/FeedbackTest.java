/*
 * Drives the feedback activity. Tapping a tag puts its label in front of the typed text, and
 * submit wraps a mailto send intent in a chooser and finishes the screen. The second test makes
 * started intents resolve against installed activities, so with no email app the screen shows a
 * toast instead; it also checks that back finishes a fresh instance.
 */
package com.renravex.magnifyingglass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.renravex.magnifier.flash.magnifyingglass.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The feedback screen. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    private final Activity feedback =
            Robolectric.buildActivity(TestFeedbackActivity.class).setup().get();

    @Test
    public void tagsGoBeforeTheTextAndSubmitOffersTheEmailApps() {
        EditText text = feedback.findViewById(R.id.editText);
        text.setText("blurry");
        TextView slow = feedback.findViewById(R.id.tag_2);
        // Tags are added at the front in click order, each followed by two spaces. "blurry"
        // becomes "Slow  blurry" and then "Crash  Slow  blurry". A tapped tag also takes the
        // colour A3.
        slow.performClick();
        feedback.findViewById(R.id.tag_1).performClick();
        assertEquals("Crash  Slow  blurry", text.getText().toString());
        assertEquals(feedback.getResources().getColor(R.color.A3), slow.getCurrentTextColor());

        feedback.findViewById(R.id.submit).performClick();
        // The chooser carries the real email intent in EXTRA_INTENT, and that intent's body is the
        // edited text.
        Intent chooser = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getData().getScheme());
        assertEquals("User Feedback", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Crash  Slow  blurry", email.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void withoutAnEmailAppItToastsAndBackCloses() {
        // With checkActivities on, starting an intent that no activity resolves fails. The screen
        // handles that and shows the toast instead of crashing the test.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        feedback.findViewById(R.id.submit).performClick();
        assertEquals("Not Installed an E-mail", ShadowToast.getTextOfLatestToast());

        // A separate instance keeps the back check apart from the failed submit.
        Activity again = Robolectric.buildActivity(TestFeedbackActivity.class).setup().get();
        again.findViewById(R.id.back).performClick();
        assertTrue(again.isFinishing());
    }
}
