/*
 * Callers implement this to restart their preview after delayMS.
 */
package com.google.zxing.client.android.result;

public interface ActivityCallback {
	void restartPreviewAfterDelay(long delayMS);
}
