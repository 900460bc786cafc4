/*
 * Opens the publish page for a tapped draft, passing the entity under "data" and tag_page set to
 * true in the extras. Items with upload state 1, which the adapter labels as uploading, are
 * ignored.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fenmenix.mycall.app.activity.myvideo.entity.MyVideoUploadEntity;

class DraftItemClickListener implements AdapterView.OnItemClickListener {
    final MyVideoDraftListActivity activity;

    DraftItemClickListener(MyVideoDraftListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (((MyVideoUploadEntity) parent.getAdapter().getItem(position)).getUploadState() != 1) {
            //进入发布界面
            Intent intent = new Intent(activity, MyVideoPublishPageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", ((MyVideoUploadEntity) parent.getAdapter().getItem(position)));
            bundle.putBoolean("tag_page", true);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
}
