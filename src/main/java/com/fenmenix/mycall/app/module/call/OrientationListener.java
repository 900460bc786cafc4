/*
 * Receives rotation steps from AutoRotateListener, each from 0 to 3, with the new value first and
 * the previous one second.
 */
package com.fenmenix.mycall.app.module.call;

/**
 * 横竖屏监听
 */
public interface OrientationListener {

	public void onRotationChanged(int newRotation, int oldRotation);
}
