/*
 * Receives text from the comment dialog. When the text is non-empty and a network is available, it
 * posts the comment for the current video with a callback that remembers the text; offline it only
 * shows a toast.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.common.tools.IUtil;

class CommentPostHandler implements OnTextSelectedListener {
    final MyVideoDetailsActivity activity;

    CommentPostHandler(MyVideoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(String content){
        Log.e("yxc", "Content is "+content);
        if(!TextUtils.isEmpty(content)){
            if(!IUtil.isNetworkAvailable(activity)){
                Toast.makeText(activity, R.string.dialog_title_network_disabled, Toast.LENGTH_SHORT).show();
            }else{
                MyVideoNetApi.saveComment(activity, String.valueOf(activity.videoInfo.getId()), content, new CommentPostCallback(this, content));
            }
        }
    }
}
