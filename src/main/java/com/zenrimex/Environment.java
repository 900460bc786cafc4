/*
 * Native video and voice setup calls, each taking a Context and returning an int.
 */
package com.zenrimex;

import android.content.Context;

public class Environment {
    public static native int initVideo(Context context);
    public static native int initVoice(Context context);
}
