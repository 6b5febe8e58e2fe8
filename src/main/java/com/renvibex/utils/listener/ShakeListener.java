/*
 * Registers for accelerometer updates at UI rate as soon as it is constructed and turns each
 * reading into per-axis shake callbacks through OnShakeListener. Set a listener before readings
 * arrive, because onSensorChanged calls it without a check, and call unregister to stop the
 * updates.
 */
package com.renvibex.utils.listener;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeListener implements SensorEventListener {
	private static final int FORCE_THRESHOLD = 300;
	public static final int DIRECTION_UP = 201;
	public static final int DIRECTION_DOWN = 202;
	public static final int DIRECTION_LEFT = 203;
	public static final int DIRECTION_RIGHT = 204;
	public static final int DIRECTION_HIGH = 205;
	public static final int DIRECTION_BACK = 206;

	public int shakeLevel = 35;

	private SensorManager mgr = null;
	
	private Context context;

	/**
	 * These starting values are overwritten from the current axes before they are ever read, so
	 * the first reading is compared against zero on every axis.
	 */
	private double xAxisLast = -1.0;
	private double yAxisLast = -1.0;
	private double zAxisLast = -1.0;
	private double xAxis = 0;
	private double yAxis = 0;
	private double zAxis = 0;
	private OnShakeListener mShakeListener;

	public ShakeListener(Context context) {
		this.context = context;
		mgr = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		mgr.registerListener(this, mgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),SensorManager.SENSOR_DELAY_UI);
	}

	public interface OnShakeListener {
		public void onShake(int direction);
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
					xAxisLast = xAxis;
					yAxisLast = yAxis;
					zAxisLast = zAxis;
					xAxis = event.values[0];
					yAxis = event.values[1];
					zAxis = event.values[2];
					// The gate sums signed changes, so opposite moves cancel: x up 40 with y down
					// 40 gives 0 and no callback, while x up 40 alone gives 400, which is over
					// 300.
					float speed = Math.abs
							(	(float) (  xAxis + yAxis + zAxis - xAxisLast - yAxisLast - zAxisLast  )) *10;
					// Each axis is tested on its own against shakeLevel, so one reading can fire
					// up to three callbacks; with the default 35, a rise of 40 on x reports
					// DIRECTION_LEFT.
					if (speed > FORCE_THRESHOLD) {
						if (Math.abs(yAxis - yAxisLast) > shakeLevel) {
				            if(yAxis - yAxisLast > 0){
				            	mShakeListener.onShake(DIRECTION_UP);
				            }
				            else
				            	mShakeListener.onShake(DIRECTION_DOWN);
				        }
						if (Math.abs(xAxis - xAxisLast) > shakeLevel) {
							if(xAxis - xAxisLast > 0){
						    	mShakeListener.onShake(DIRECTION_LEFT);
							}
							else
								mShakeListener.onShake(DIRECTION_RIGHT);
				        }
						if (Math.abs(zAxis - zAxisLast) > shakeLevel) {//Hauteur
							if(zAxis - zAxisLast > 0){
						    	mShakeListener.onShake(DIRECTION_HIGH);
							}
							else
								mShakeListener.onShake(DIRECTION_BACK);
				        }
					}
		}
	}

	public void setShakeLevel(int level) {
		shakeLevel = level;
	}

	public void setOnShakeListener(OnShakeListener listener) {
		mShakeListener = listener;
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
