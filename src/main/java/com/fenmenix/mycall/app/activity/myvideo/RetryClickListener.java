/*
 * Retry button handler: it resets the entity's upload state to 0 and resubmits the entity through
 * UploadLauncher with the application context, which outlives the list's activity.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.view.View;

import com.fenmenix.mycall.app.activity.myvideo.entity.MyVideoUploadEntity;
import com.fenmenix.mycall.app.activity.myvideo.net.UploadLauncher;

class RetryClickListener implements View.OnClickListener {
    final MyVideoListAdapter adapter;
    final MyVideoUploadEntity entity ;
    RetryClickListener(MyVideoListAdapter adapter, MyVideoUploadEntity entity){
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        entity.setUploadState(0);
        UploadLauncher.submit(adapter.context2.getApplicationContext(), entity);
    }
}
