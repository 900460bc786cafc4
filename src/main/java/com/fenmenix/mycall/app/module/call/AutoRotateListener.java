/*
 * Turns raw sensor angles into four rotation steps and reports each change to a weakly held
 * listener, but only while the system auto-rotate setting is on. start reads that setting and
 * registers a RotationSettingObserver, which calls back into onSettingChanged to keep it current.
 * start then enables the sensor, and disable undoes both.
 */
package com.fenmenix.mycall.app.module.call;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Handler;
import android.provider.Settings;
import android.view.OrientationEventListener;

import java.lang.ref.WeakReference;

/**
 * 监听设备旋转方向
 */
public class AutoRotateListener extends OrientationEventListener implements SettingsChangeListener {

	/**
	 * Last rotation step, from 0 to 3; start seeds it and each angle change updates it.
	 */
	public int rotation;
	private Context context;
	private int autoRotate;
	/**
	 * A weak reference does not keep the listener alive; once it is collected, angle changes are
	 * silently ignored.
	 */
	private WeakReference<OrientationListener> listenerRef;
	private RotationSettingObserver settingsObserver;

	public AutoRotateListener(Context context, Handler handler) {
		super(context);
		this.context = context;
		this.settingsObserver = new RotationSettingObserver(handler);
		this.settingsObserver.setListener(this);
	}

	public OrientationListener getListener() {
		return this.listenerRef == null ? null : this.listenerRef.get();
	}

	public void start(int rotation) {
		this.rotation = rotation;
		ContentResolver resolver = context.getContentResolver();
		try {
			autoRotate = Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION);
		} catch (Settings.SettingNotFoundException e) {
			// A missing setting counts as auto-rotate on.
			autoRotate = 1;
			e.printStackTrace();
		}
		settingsObserver.register(resolver, Settings.System.ACCELEROMETER_ROTATION);
		enable();
	}

	public void setListener(OrientationListener listener) {
		this.listenerRef = listener == null ? null : new WeakReference<>(listener);
	}

	@Override
	public void onSettingChanged(RotationSettingObserver so) {
		try {
			autoRotate = Settings.System.getInt(context.getContentResolver(),
					Settings.System.ACCELEROMETER_ROTATION);
		} catch (Settings.SettingNotFoundException e) {
			autoRotate = 1;
			e.printStackTrace();
		}
	}

	@Override
	public void disable() {
		super.disable();
		this.settingsObserver.unregister(context.getContentResolver());
	}

	@Override
	public void onOrientationChanged(int orientation) {
		if (this.autoRotate != 0) {
			OrientationListener listener = this.getListener();
			if (listener != null) {
				int tmpRotation = this.rotation;
				// Angles in [45, 315) map by 90-degree bands: 100 gives 3, 180 gives 2 and 270
				// gives 1. Everything else gives 0, including 0 to 44, 315 to 359 and the -1 the
				// base class reports when the device lies flat.
				if (orientation >= 45 && orientation < 315) {
					if (orientation >= 45 && orientation < 135)
						this.rotation = 3;
					else if (orientation >= 135 && orientation < 225)
						this.rotation = 2;
					else if (orientation >= 225 && orientation < 315)
						this.rotation = 1;
				} else
					this.rotation = 0;
				// Only a change of step is reported, passing the new value and then the previous
				// one.
				if (this.rotation != tmpRotation)
					listener.onRotationChanged(this.rotation, tmpRotation);
			}
		}
	}
}
