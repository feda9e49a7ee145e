/*
 * Hides the system bars when an activity is created and hands every lifecycle callback to
 * ClientSdk, each time after the matching super call. The subclasses below get both behaviours by
 * calling super in their own overrides.
 */
package com.renravex.magnifyingglass;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.android.client.ClientSdk;

public class TestBaseActivity extends AppCompatActivity
{
    /**
     * Does nothing at API level HONEYCOMB or below, because the first test is strict. Between
     * HONEYCOMB and KITKAT it hides the navigation and status bars. From KITKAT on it also adds
     * IMMERSIVE_STICKY, so bars revealed by a swipe hide again by themselves.
     */
    protected void setImmersive()
    {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
        {
            // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            this.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * The public (View) signature is the one a layout's onClick attribute needs.
     */
    public void onButtonBack(View v)
    {
        this.finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setImmersive();
        ClientSdk.onCreate(this , new ClientSdk.Config());
    }


    @Override
    protected void onStart()
    {
        super.onStart();
        ClientSdk.onStart();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        ClientSdk.onResume(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        ClientSdk.onPause();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        ClientSdk.onStop();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        ClientSdk.onDestroy();
    }
}
