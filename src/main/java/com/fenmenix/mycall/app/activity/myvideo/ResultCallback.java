/*
 * Reports an integer outcome; DeleteFavoriteCallback treats 0 as success and anything else as
 * failure.
 */
package com.fenmenix.mycall.app.activity.myvideo;

public interface ResultCallback {
	void onResult(int result);

}
