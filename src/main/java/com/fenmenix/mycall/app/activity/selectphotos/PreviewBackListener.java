/*
 * Back button handler for PhotoPreviewFragment; it calls c() on the fragment's fragment manager.
 */
package com.fenmenix.mycall.app.activity.selectphotos;

import android.view.View;

class PreviewBackListener implements View.OnClickListener
{
    final PhotoPreviewFragment fragment;
    
    PreviewBackListener(PhotoPreviewFragment photoPreviewFragment)
    {
        fragment = photoPreviewFragment;
    }
    
    @Override
    public void onClick(View v)
    {
        fragment.getFragmentManager().c();
    }
}
