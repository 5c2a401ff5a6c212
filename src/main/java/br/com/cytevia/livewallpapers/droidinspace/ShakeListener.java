/*
 * Turns accelerometer readings into shake events for one registered callback. The constructor
 * subscribes this listener to the first accelerometer it finds. Each reading is converted to a
 * total force in g, and a shake is reported when that force falls back below the threshold after a
 * reading above it. pauseSensor and resumeSensor detach and reattach the subscription.
 */
package br.com.cytevia.livewallpapers.droidinspace;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.List;

public class ShakeListener implements SensorEventListener {

    private OnShakeListener mOnShakeListener = null;
    private SensorManager mSensorManager;
    private List<Sensor> mSensors;
    private Sensor mAccelerationSensor;
    private double mForceThreshHold = 1.5;

    /**
     * Starts at 0, so the first reading can never trigger a shake.
     */
    private double mTotalForcePrev;

    public ShakeListener(SensorManager sm) {
        mSensorManager = sm;
        registerShakeListener();
    }

    private void registerShakeListener(){
        mSensors = mSensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
        // With no accelerometer, nothing is registered and mAccelerationSensor stays null.
        if (mSensors.size()>0) {
            mAccelerationSensor = mSensors.get(0);

            mSensorManager.registerListener(this, mAccelerationSensor,
                    4);
        }
    }

    private void unregisterShakeListener(){
        mSensorManager.unregisterListener(this, mAccelerationSensor);
    }

    public void setForceThreshHold(double threshhold){
        mForceThreshHold = threshhold;
    }

    public double getForceThreshHold(){
        return mForceThreshHold;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        double totalForce = 0;
        // Dividing each axis by gravity gives units of g; a device at rest reads about (0,0,9.81),
        // or 1.0 in total.
        totalForce += Math.pow(event.values[0] / SensorManager.GRAVITY_EARTH, 2.0);
        totalForce += Math.pow(event.values[1] / SensorManager.GRAVITY_EARTH, 2.0);
        totalForce = Math.sqrt(totalForce + Math.pow(event.values[2] / SensorManager.GRAVITY_EARTH, 2.0));
        // Fires on the falling edge only, so a reading of 2.0 followed by 1.2 reports one shake,
        // while 1.2 followed by 1.0 reports none.
        if (totalForce < mForceThreshHold && mTotalForcePrev > mForceThreshHold ) {
            OnShake();
        }
        // Stored after the comparison, so it always holds the previous reading.
        mTotalForcePrev = totalForce;
    }

    public interface OnShakeListener {
        public void onShake();
    }

    public void setOnShakeListener(OnShakeListener listener) {
        mOnShakeListener = listener;
    }

    private void OnShake() {
        if (mOnShakeListener != null) {
            mOnShakeListener.onShake();
        }
    }

    public void pauseSensor() {
        // Removes this listener from every sensor, then again from the accelerometer specifically.
        mSensorManager.unregisterListener(this);
        unregisterShakeListener();
    }

    public void resumeSensor() {
        registerShakeListener();
    }
}
