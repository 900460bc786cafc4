/*
 * Stand-in for the vendor face-sticker SDK's GIF view: the library GifView (setGifImage,
 * playAnimation, pauseAnimation) under the SDK's name.
 */
package com.norromex.facesdk;

import android.content.Context;
import android.util.AttributeSet;

import com.norromex.libgif.GifView;

public class FaceSDKGifView extends GifView {

    public FaceSDKGifView(Context context) {
        super(context);
    }

    public FaceSDKGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
