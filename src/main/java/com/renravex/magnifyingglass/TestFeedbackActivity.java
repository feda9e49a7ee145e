/*
 * Feedback screen with four tag views and a text box. Tapping a tag puts its text at the front of
 * the box and restyles that tag. Submit hands the box's text to an email chooser and then closes
 * the screen.
 */
package com.renravex.magnifyingglass;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renravex.magnifier.flash.magnifyingglass.R;

public class TestFeedbackActivity extends TestBaseActivity
{

    /**
     * Filled by initViews in step with tagIds, so it must be at least as long as tagIds or the
     * loop goes out of bounds.
     */
    private TextView[] tagViews = new TextView[4];
    private int[] tagIds ={R.id.tag_1,R.id.tag_2,R.id.tag_3,R.id.tag_4};

    private EditText feedbackText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Adds the full-screen window flag on top of the bars the base class already hid, before
        // the layout is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_feedback);
        initViews();
    }

    private void initViews()
    {
        feedbackText = findViewById(R.id.editText);

        for (int i = 0; i < tagIds.length; i++)
        {
            tagViews[i] = findViewById(tagIds[i]);
            // A final copy of the loop index, because the listener can't capture the changing i.
            final int index = i;
            tagViews[i].setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    // The tag goes first, followed by two spaces. For example, tag "Crash" with
                    // box "slow" gives "Crash  slow". Each further tap puts its text in front
                    // again.
                    String text = tagViews[index].getText().toString() + "  " + feedbackText.getText().toString() ;
                    feedbackText.setText(text);
                    selectTag(index);
                }
            });
        }

        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                sendFeedbackEmail();
                finish();
            }
        });
    }

    /**
     * Only the view at index tag gets the background and colour. The other tags are left as they
     * are.
     */
    private void selectTag(int tag)
    {
        for (int i = 0; i < tagViews.length; i++)
            if (i == tag)
            {
                tagViews[i].setBackgroundResource(R.drawable.feedback_background);
                tagViews[i].setTextColor(getResources().getColor(R.color.A3));
            }
    }

    private void sendFeedbackEmail()
    {
        try
        {
            Uri uri = Uri.parse("mailto:feedback@magnifier-app.example");
            // ACTION_SENDTO with a mailto URI limits the choice to apps that handle that scheme,
            // and the chooser lets the user pick one.
            Intent it = new Intent(Intent.ACTION_SENDTO, uri);
            it.putExtra(Intent.EXTRA_SUBJECT, "User Feedback");
            it.putExtra(Intent.EXTRA_TEXT, feedbackText.getText().toString());
            startActivity(Intent.createChooser(it, "Please select an Email:"));
        }
        catch (ActivityNotFoundException ex)
        {
            // If no activity takes the intent, a short toast is shown instead. The submit handler
            // still calls finish afterwards.
            Toast.makeText(this, "Not Installed an E-mail", Toast.LENGTH_SHORT).show();
            ex.printStackTrace();
        }
    }
}
