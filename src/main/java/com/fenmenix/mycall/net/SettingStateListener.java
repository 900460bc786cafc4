/*
 * Receives ServerSettingTask's state: 1 when the fetch starts, 2 after the settings are applied.
 */
package com.fenmenix.mycall.net;

public interface SettingStateListener {

    public void onStateChanged(int state);

}
