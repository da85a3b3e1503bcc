/*
 * Stand-in for the touch-gesture and orientation detector library, which no registry here
 * serves: the gesture detector, run on the touch events that c_2 hands on.
 */
package com.c.a.a;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class d_2 extends GestureDetector.SimpleOnGestureListener {
    private final GestureDetector detector;
    private final a_2 listener;

    d_2(Context context, a_2 listener) {
        this.listener = listener;
        detector = new GestureDetector(context, this);
    }

    void onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
    }

    // distanceX and distanceY are the last position less the new one.
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (Math.abs(distanceX) > Math.abs(distanceY)) {
            listener.b(distanceX < 0 ? 6 : 8);
        } else {
            listener.b(distanceY > 0 ? 5 : 7);
        }
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (Math.abs(velocityX) > Math.abs(velocityY)) {
            listener.a(velocityX > 0 ? 2 : 4);
        } else {
            listener.a(velocityY < 0 ? 1 : 3);
        }
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        listener.a();
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        listener.b();
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        listener.c();
        return true;
    }

    public interface a_2 {
        /** A double tap. */
        void a();

        /** A swipe, once: 1 up, 2 right, 3 down, 4 left. */
        void a(int direction);

        /** A long press. */
        void b();

        /** A scroll step: 5 up, 6 right, 7 down, 8 left. */
        void b(int direction);

        /** A single tap. */
        void c();

        /** A two-finger tap. */
        void d();

        /** A three-finger tap. */
        void e();
    }
}
