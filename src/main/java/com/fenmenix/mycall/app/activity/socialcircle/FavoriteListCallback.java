/*
 * Receives network results for FavoriteListActivity and turns them into handler messages, so list
 * changes reach the UI thread. Result code 409 replaces the activity's favorites with the fetched
 * list and posts message 1. Code 408 reports a deletion: success posts 3 with the row position,
 * and failure posts 2 with an error text.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.os.Message;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.manager.RequestResultListener;
import com.fenmenix.mycall.entity.BaseEntity;
import com.fenmenix.mycall.entity.FavoriteListEntity;
import com.fenmenix.mycall.net.HttpRequest2;

class FavoriteListCallback implements RequestResultListener {
    final FavoriteListActivity activity;
    FavoriteListCallback(FavoriteListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResult(int code, int actionType, HttpRequest2 impl, Object data,
                         int param1, int param2, Object param3) {
        if (code == 409) {// 查询收藏列表
            FavoriteListEntity listEntity = null;
            if (data != null && data instanceof FavoriteListEntity) {
                listEntity = (FavoriteListEntity) data;
            }
            // The server status must be the string "200". On any other status, or a payload that
            // is not a FavoriteListEntity, the old favorites stay, but message 1 is still posted
            // so the refresh indicator stops.
            if (listEntity != null && listEntity.getCode().equalsIgnoreCase("200")) {
                activity.favoriteList = listEntity.getFavoriteEntityList();

                // The adapter-backed favorites list is cleared and refilled in place, so a null or
                // empty result leaves it empty rather than stale.
                activity.favorites.clear();
                if (activity.favoriteList != null && activity.favoriteList.size() > 0) {
                    activity.favorites.addAll(activity.favoriteList);
                }
            }
            // The 1 ms delay only queues message 1 behind current work; FavoriteListHandler then
            // notifies the adapter and ends the refresh.
            activity.handler.sendEmptyMessageDelayed(1, 1);
        } else if (code == 408 && data != null && data instanceof BaseEntity) {// 删除收藏
            BaseEntity baseEntity = (BaseEntity) data;
            if (baseEntity.getCode().equalsIgnoreCase("200")) {
                Message msg1 = new Message();
                msg1.what = 3;
                // param1 becomes arg1, which FavoriteListHandler treats as the row position and
                // bounds-checks before removing.
                msg1.arg1 = param1;
                activity.handler.sendMessage(msg1);
            } else {
                Message msg = new Message();
                msg.what = 2;
                // The failure text is the localized prefix followed directly by the server's
                // message.
                msg.obj = activity.getString(R.string.favoritelist_delete_failed)
                        + baseEntity.getMessage();
                activity.handler.sendMessage(msg);
            }
        }
    }
}
