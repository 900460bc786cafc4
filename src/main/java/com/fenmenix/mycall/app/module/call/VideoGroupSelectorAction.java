/*
 * Video group-call selector action. invoke opens CallGroupSelectorActivity with is_video true and
 * member_count 3, matching openVideoMoreSelector and startVideoGroupCall. The stored context must
 * be a BaseActivity.
 */
package com.fenmenix.mycall.app.module.call;

import android.content.Context;
import android.content.Intent;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.BaseActivity;
import com.fenmenix.mycall.app.activity.CallGroupSelectorActivity;

final class VideoGroupSelectorAction implements GroupSelectCallback {
    final Context context;
    VideoGroupSelectorAction(Context context) {
    	this.context=context;
    }

    @Override
    public void invoke() {
        Intent intent = new Intent(context, CallGroupSelectorActivity.class);
        intent.putExtra("is_video", true);
        intent.putExtra("member_count", 3);
        ((BaseActivity)context).startActivityWithAnim(intent, R.anim.anim_bottom_in, R.anim.anim_alpha_out);
    }
}
