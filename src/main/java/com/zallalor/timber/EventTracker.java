/*
 * Writes a single info line to the log at construction, naming the screen and the simple class
 * name of the context it was given.
 */
package com.zallalor.timber;

import android.content.Context;
import android.util.Log;

/**
 * Records that a screen was opened. No analytics service is reachable, so a log line under
 * TAG is the whole record.
 */
public class EventTracker {
    public static final String TAG = "EventTracker";

    public EventTracker(String screenName, Context context) {
        Log.i(TAG, "opened " + screenName + " in " + context.getClass().getSimpleName());
    }
}
