/*
 * Click listener for the grid's done button that ends photo selection through the owning
 * activity's finishWithResult.
 */
package com.fenmenix.mycall.app.activity.selectphotos;

import android.view.View;

/**
 * 完成选择
 */
class DoneClickListener implements View.OnClickListener {
    final PhotoGridFragment fragment;

    DoneClickListener(PhotoGridFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.activity.finishWithResult();
    }
}
