/*
 * Deferred video-call start that runWithNetworkCheck runs once the network is acceptable.
 * onComplete checks canStartCall again at that point, since state can change while the dialog is
 * open. An empty number shows a toast; otherwise inCalling is set, listeners are notified, and
 * CallVideoActivity opens with number and user_name extras.
 */
package com.fenmenix.mycall.app.module.call;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.BaseActivity;
import com.fenmenix.mycall.app.activity.CallVideoActivity;

final class VideoCallAction implements CompleteListener {
    final Context context;
    /**
     * Arguments come as number, then user name; CallManager.startVideoCall passes the uid as
     * number.
     */
    VideoCallAction(Context context, String number, String userName) {
    	this.context=context;
    	this.number=number;
    	this.userName=userName;
    }
    final String number;
    final String userName;

    @Override
    public void onComplete() {
        if(CallManager.canStartCall(context))
            if(TextUtils.isEmpty(number))
                Toast.makeText(context, R.string.call_cannot_callout, Toast.LENGTH_SHORT).show();
            else
            {
                CallManager.setInCalling(true);
                Intent intent = new Intent(context, CallVideoActivity.class);
                intent.putExtra("number", number);
                intent.putExtra("user_name", userName);
                ((BaseActivity)context).startActivityWithAnim(intent, R.anim.anim_bottom_in, R.anim.anim_alpha_out);
            }
    }
}
