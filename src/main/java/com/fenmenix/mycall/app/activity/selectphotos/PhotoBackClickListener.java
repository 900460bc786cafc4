/*
 * Click listener for the photo grid's back button, which calls c on the owning fragment's fragment
 * manager.
 */
package com.fenmenix.mycall.app.activity.selectphotos;

import android.view.View;

class PhotoBackClickListener implements View.OnClickListener {
    final PhotoGridFragment fragment;

    PhotoBackClickListener(PhotoGridFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.getFragmentManager().c();
    }
}
