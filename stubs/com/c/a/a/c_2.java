/*
 * Stand-in for the touch-gesture and orientation detector library, which no registry here
 * serves: the single entry point. Touch detection works on the events the activity hands to
 * a(MotionEvent) (d_2); orientation detection listens to the accelerometer (a_2).
 */
package com.c.a.a;

import android.content.Context;
import android.view.MotionEvent;

public class c_2 {
    private static c_2 instance;

    private Context context;
    private a_2 orientationDetector;
    private d_2 gestureDetector;

    /** The single instance. */
    public static c_2 a() {
        if (instance == null) {
            instance = new c_2();
        }
        return instance;
    }

    /** Prepares the detector for this context. */
    public void a(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Takes every touch event that the activity dispatches. */
    public void a(MotionEvent event) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
    }

    /** Starts orientation detection. */
    public void a(a_2.a_3 listener) {
        if (orientationDetector != null) {
            orientationDetector.stop();
        }
        orientationDetector = new a_2(context, listener);
    }

    /** Starts touch detection. */
    public void a(Context context, d_2.a_2 listener) {
        gestureDetector = new d_2(context, listener);
    }

    /** Stops both detections. */
    public void b() {
        if (orientationDetector != null) {
            orientationDetector.stop();
            orientationDetector = null;
        }
        gestureDetector = null;
    }
}
