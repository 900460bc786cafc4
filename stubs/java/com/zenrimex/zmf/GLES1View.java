/*
 * Stand-in for the call engine's OpenGL ES 1 render view (zmf, the native media library the app
 * was built with); see RenderView.
 */
package com.zenrimex.zmf;

import android.content.Context;

public class GLES1View extends RenderView {

    public GLES1View(Context context) {
        super(context);
    }
}
