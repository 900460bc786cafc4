/*
 * Stand-in for the device under the call engine: an installed app always has a native library
 * directory, which Robolectric leaves unset. The engine's capture set-up then looks in that
 * (empty) directory for a camera driver, finds none and captures through CamView, as it would on
 * a device without the driver library.
 */
package com.zenrimex.shadows;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

@Implements(className = "com.zenrimex.zmf.VideoCapture")
public class ShadowVideoCapture {

    @Implementation
    protected static Object create(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        // Changes the context's shared ApplicationInfo before the real create runs; a directory
        // that is already set is kept.
        if (info.nativeLibraryDir == null) {
            info.nativeLibraryDir = context.getDir("lib", 0).getPath();
        }
        return reflector(VideoCaptureReflector.class).create(context);
    }

    @ForType(className = "com.zenrimex.zmf.VideoCapture")
    interface VideoCaptureReflector {
        @Static
        @Direct
        Object create(Context context);
    }
}
