/*
 * A callback that receives a seek bar's current progress value whenever it redraws.
 */
package com.renravex.magnifyingglass.view;

public interface ProgressListener{
    void onProgressChanged(int progress);
}
