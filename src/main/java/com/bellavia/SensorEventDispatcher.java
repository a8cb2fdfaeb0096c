/*
 * Receives sensor events and copies each event's values into the buffer in a shared
 * ComponentContainer chosen by sensor type. Proximity goes to its own buffer type. Other sensor
 * types are dropped.
 */
package com.bellavia;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public final class SensorEventDispatcher implements SensorEventListener {

    public final ComponentContainer readings;

    public SensorEventDispatcher(ComponentContainer readings) {
        this.readings = readings;
    }

    /**
     * Accuracy changes are ignored.
     */
    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        float[] values = sensorEvent.values;
        // Events with null or empty values are skipped before the sensor type is read.
        if (values == null || values.length == 0) {
            return;
        }
        // Compared against Android's sensor type numbers; the early returns mean one event updates
        // at most one buffer.
        int type = sensorEvent.sensor.getType();
        ComponentContainer readings = this.readings;
        // Accelerometer
        if (type == 1) {
            ((SensorSampleBuffer) readings.accelerometer).update(values);
            return;
        }
        // Magnetic field
        if (type == 2) {
            ((SensorSampleBuffer) readings.magneticField).update(values);
            return;
        }
        // Gyroscope
        if (type == 4) {
            ((SensorSampleBuffer) readings.gyroscope).update(values);
            return;
        }
        // Light
        if (type == 5) {
            ((SensorSampleBuffer) readings.light).update(values);
            return;
        }
        // Proximity
        if (type == 8) {
            ((ProximitySampleBuffer) readings.proximity).update(values);
        }
    }
}
