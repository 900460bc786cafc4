/*
 * Done button handler for PhotoPreviewFragment; it calls finishWithResult on the fragment's
 * SelectPhotoActivity, so the fragment must be attached to one.
 */
package com.fenmenix.mycall.app.activity.selectphotos;

import android.view.View;

class PreviewDoneListener implements View.OnClickListener
{
    final PhotoPreviewFragment fragment;
    
    PreviewDoneListener(PhotoPreviewFragment photoPreviewFragment)
    {
        fragment = photoPreviewFragment;
    }
    
    @Override
    public void onClick(View v)
    {
        fragment.activity.finishWithResult();
    }
}
