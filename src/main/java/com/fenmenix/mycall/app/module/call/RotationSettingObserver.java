/*
 * Content observer for one system setting that forwards each change to a weakly held
 * SettingsChangeListener, passing itself. register watches the named Settings.System entry and
 * records its name; unregister stops all notifications.
 */
package com.fenmenix.mycall.app.module.call;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

import java.lang.ref.WeakReference;

/**
 * 系统设置变化监听器
 */
public class RotationSettingObserver extends ContentObserver {

	public String settingName;
	private WeakReference<SettingsChangeListener> listenerRef;

	public RotationSettingObserver(Handler handler) {
		// Change callbacks are delivered on this handler's thread.
		super(handler);
	}

	public SettingsChangeListener getListener() {
		return this.listenerRef == null ? null : this.listenerRef.get();
	}

	public void unregister(ContentResolver resolver) {
		resolver.unregisterContentObserver(this);
	}

	public void register(ContentResolver resolver, String name) {
		// The false flag limits notifications to this exact URI and excludes its descendants.
		resolver.registerContentObserver(Settings.System.getUriFor(name), false, this);
		this.settingName = name;
	}

	public void setListener(SettingsChangeListener listener) {
		this.listenerRef = listener == null ? null : new WeakReference<>(listener);
	}

	@Override
	public void onChange(boolean selfChange) {
		SettingsChangeListener listener = this.getListener();
		if (listener != null)
			listener.onSettingChanged(this);
	}
}
