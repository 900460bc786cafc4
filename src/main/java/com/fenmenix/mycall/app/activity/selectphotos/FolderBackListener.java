/*
 * Closes the hosting activity when the folder list's back button, wired up in
 * PhotoFolderFragment.initViews, is pressed.
 */
package com.fenmenix.mycall.app.activity.selectphotos;

import android.view.View;

class FolderBackListener implements View.OnClickListener
{
    
    final PhotoFolderFragment fragment;
    
    FolderBackListener(PhotoFolderFragment photoFolderFragment)
    {
        fragment = photoFolderFragment;
    }
    
    @Override
    public void onClick(View v)
    {
        fragment.getActivity().finish();
    }
}
