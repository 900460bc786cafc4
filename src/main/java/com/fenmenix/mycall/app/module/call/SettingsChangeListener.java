/*
 * Callback for RotationSettingObserver changes; the observer passed in names the setting through
 * its settingName.
 */
package com.fenmenix.mycall.app.module.call;

/**
 * 系统设置变化监听
 */
public interface SettingsChangeListener {

	public void onSettingChanged(RotationSettingObserver so);

}
