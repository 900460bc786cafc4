/*
 * Stand-in for the call engine's OpenGL ES 2 render view (zmf, the native media library the app
 * was built with); see RenderView.
 */
package com.zenrimex.zmf;

import android.content.Context;

public class GLES2View extends RenderView {

    public GLES2View(Context context) {
        super(context);
    }
}
