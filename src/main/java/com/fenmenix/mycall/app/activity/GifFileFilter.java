/*
 * Filename filter that accepts only names ending in lowercase .gif, so names ending in .GIF are
 * not accepted.
 */
package com.fenmenix.mycall.app.activity;

import java.io.File;
import java.io.FilenameFilter;

class GifFileFilter implements FilenameFilter {
    final CustomFaceActivity activity;

    GifFileFilter(CustomFaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean accept(File dir, String filename) {
        if (filename.endsWith(".gif")) {
            return true;
        }
        return false;
    }
}
