/*
 * Watches the accelerometer z axis and reports a turn only when the reading crosses from beyond
 * one extreme to beyond the other, using two flags to remember the last extreme reached.
 */
package com.renvibex.utils.listener;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class TurnListener implements SensorEventListener {
	private static final int TURN_THRESHOLD_UP  	= 9;
	private static final int TURN_THRESHOLD_DOWN 	= -9;

	private SensorManager mgr = null;

	private Context context;

	private double zAxis = 0;
	
	/**
	 * Both flags start false, so the first extreme reading only sets its flag; for example, lying
	 * face up (z near 9.8) sets turnUp, flipping to -9.8 fires onTurnDown, and flipping back fires
	 * onTurnUp.
	 */
	private boolean turnUp = false;
	private boolean turnDown = false;
	
	private OnTurnListener mTurnListener;

	public TurnListener(Context context) {
		this.context = context;
		mgr = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		mgr.registerListener(this, mgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),SensorManager.SENSOR_DELAY_UI);
	}

	public interface OnTurnListener {
		public void onTurnUp();
		public void onTurnDown();
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			zAxis = event.values[2];
			// Readings between -9 and 9 leave both flags unchanged, and staying past one threshold
			// never repeats the callback.
			if(zAxis > TURN_THRESHOLD_UP){
				turnUp = true;
				if(turnDown){
					turnDown = false;
					mTurnListener.onTurnUp();
				}
			}
			if(zAxis < TURN_THRESHOLD_DOWN){
				turnDown = true;
				if(turnUp){ 
					turnUp = false;
					mTurnListener.onTurnDown();
				}
			}
		}
	}
	
	public void setOnTurnListener(OnTurnListener listener) {
		mTurnListener = listener;
	}

	/**
	 * Lets the sensor go. The screen that made this listener calls it when it no longer needs it.
	 */
	public void unregister() {
		mgr.unregisterListener(this);
	}

	public Context getContext() {
		return context;
	}
}
