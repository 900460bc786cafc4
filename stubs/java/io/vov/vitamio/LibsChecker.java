/*
 * Stand-in for Vitamio's LibsChecker: the player here runs on android.media, which needs no
 * native libraries, so the check always passes.
 */
package io.vov.vitamio;

import android.app.Activity;

public final class LibsChecker {

    private LibsChecker() {
    }

    public static boolean checkVitamioLibs(Activity context) {
        // Vitamio's own check returns false when its native libraries are not yet set up,
        // finishing the given activity and opening its setup screen; this one never does.
        return true;
    }
}
