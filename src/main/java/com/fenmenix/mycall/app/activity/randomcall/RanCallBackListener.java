/*
 * Back-button handler for the settings screen. It saves the subject, opens RandomCallActivity with
 * a left-in, right-out animation, and finishes the settings activity 350 ms later through
 * FinishRanCallTask, so the transition starts before this screen closes.
 */
package com.fenmenix.mycall.app.activity.randomcall;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.fenmenix.mycall.R;

class RanCallBackListener implements View.OnClickListener {
    final RanCallSettingActivity activity;

    RanCallBackListener(RanCallSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveSubject();
        Intent intent = new Intent(activity, RandomCallActivity.class);
        activity.startActivityWithAnim(intent, R.anim.anim_left_in,
                R.anim.anim_right_out);
        new Handler().postDelayed(new FinishRanCallTask(this), 350);
    }
}
