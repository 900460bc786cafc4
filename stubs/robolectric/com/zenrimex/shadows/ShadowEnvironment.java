/*
 * Stand-in for the call engine (the native libraries the app was built with): the voice and
 * video engine setup natives of com.zenrimex.Environment, as a Robolectric shadow. There is no
 * native engine to set up, so both succeed.
 */
package com.zenrimex.shadows;

import android.content.Context;

import com.zenrimex.Environment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Environment.class)
public class ShadowEnvironment {

    @Implementation
    protected static int initVideo(Context context) {
        return 0;
    }

    @Implementation
    protected static int initVoice(Context context) {
        return 0;
    }
}
