/*
 * Stand-in for the touch-gesture and orientation detector library, which no registry here
 * serves: the orientation detector. It reads the accelerometer and tells its listener which side
 * of the device is up whenever that changes; lying flat changes nothing.
 */
package com.c.a.a;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class a_2 implements SensorEventListener {
    private static final float MIN_TILT = SensorManager.GRAVITY_EARTH / 2;
    private static final int TOP = 0, RIGHT = 1, BOTTOM = 2, LEFT = 3;

    private final SensorManager sensorManager;
    private final a_3 listener;
    private int sideUp = -1;

    a_2(Context context, a_3 listener) {
        this.listener = listener;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /** Stops listening. */
    void stop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        if (Math.max(Math.abs(x), Math.abs(y)) < MIN_TILT) {
            return;
        }
        // Gravity reads positive along the axis that points up.
        int side = Math.abs(y) >= Math.abs(x) ? (y > 0 ? TOP : BOTTOM) : (x > 0 ? RIGHT : LEFT);
        if (side == sideUp) {
            return;
        }
        sideUp = side;
        switch (side) {
            case TOP:
                listener.d();
                break;
            case RIGHT:
                listener.c();
                break;
            case LEFT:
                listener.a();
                break;
            default:
                listener.b();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface a_3 {
        /** The left side is up (landscape, turned the other way). */
        void a();

        /** The bottom side is up (portrait, upside down). */
        void b();

        /** The right side is up (landscape). */
        void c();

        /** The top side is up (portrait). */
        void d();
    }
}
