/*
 * Voice group-call selector action. invoke opens CallGroupSelectorActivity with member_count 31,
 * the same value openMoreSelector uses, and the bottom-in animation. The stored context must be a
 * BaseActivity or the cast throws.
 */
package com.fenmenix.mycall.app.module.call;

import android.content.Context;
import android.content.Intent;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.BaseActivity;
import com.fenmenix.mycall.app.activity.CallGroupSelectorActivity;

final class GroupSelectorAction implements GroupSelectCallback {
    final Context context;
    GroupSelectorAction(Context context) {
    	this.context=context;
    }

    @Override
    public void invoke() {
        Intent intent = new Intent(context, CallGroupSelectorActivity.class);
        intent.putExtra("member_count", 31);
        ((BaseActivity)context).startActivityWithAnim(intent, R.anim.anim_bottom_in, R.anim.anim_alpha_out);
    }
}
