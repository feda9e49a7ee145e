package com.renravex.magnifyingglass.util;

public final class ThrottleUtils {

    /**
     * 30 seconds, in milliseconds.
     */
    private static final long intervalTime = 30 * 1000;
    /**
     * Static, so one throttle is shared by every caller in the process and starts over when the
     * process restarts.
     */
    private static long lastCheckTime = 0;

    // Returns true on the first call and then at most once per interval
    public static boolean isIntervalElapsed(){
        // Zero means no call has passed yet.
        if(lastCheckTime == 0){
            lastCheckTime = System.currentTimeMillis();
            return true;
        }else{
            long elapseTime = System.currentTimeMillis() - lastCheckTime;
            // Strictly greater, so a call exactly 30000 ms later still returns false.
            if(elapseTime > intervalTime){
                lastCheckTime = System.currentTimeMillis();
                return true;
            }else {
                return false;
            }
        }
    }
}
