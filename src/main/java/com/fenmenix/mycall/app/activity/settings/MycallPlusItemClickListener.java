/*
 * Routes taps on the main plus grid by the tapped item's type and id, and by whether the adapter
 * is in edit mode. Built-in items (type 0) either open their screen or, in edit mode, are hidden.
 * Items of type 1 are ads and are opened in a web page. Hiding item 3 is handed to the activity's
 * submitPlusItem, while the other built-in items are hidden only in the local table.
 */
package com.fenmenix.mycall.app.activity.settings;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenmenix.mycall.app.activity.WebActivity;
import com.fenmenix.mycall.app.activity.myvideo.MyVideoActivity;
import com.fenmenix.mycall.app.activity.randomcall.RandomCallMainActivity;
import com.fenmenix.mycall.app.activity.socialcircle.SocialCircleActivity;
import com.fenmenix.mycall.db.MycallPlusItemTable6;
import com.fenmenix.mycall.db.dao.MycallPlusItemDao;
import com.fenmenix.mycall.net.ServerUrlConfig;

/**
 * Item click for the plus grid.
 */
class MycallPlusItemClickListener implements AdapterView.OnItemClickListener {

    private final MycallPlusActivity activity;

    MycallPlusItemClickListener(MycallPlusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null entry, as getItemAt returns for the padding cells past the real items, is
        // ignored.
        MycallPlusItemTable6 table = activity.adapter.getItemAt(position);
        if (table != null) {
            // Types other than 0 and 1 are ignored.
            if (table.getType() == 0) {
                switch (table.getId()) {
                    case 0:
                        // 编辑
                        if (activity.adapter.isEditable()) {
                            // Edit mode is turned off and the grid redrawn before the new screen
                            // opens, so the grid is not left in edit mode behind it.
                            activity.adapter.setEditable(false);
                            activity.adapter.refresh();
                        }
                        Intent editIntent = new Intent(activity, MycallPlusEditActivity.class);
                        activity.startActivity(editIntent);
                        break;
                    case 1:
                        // 我的资料
                        if (activity.adapter.isEditable()) {
                            activity.adapter.setEditable(false);
                            activity.adapter.refresh();
                        }
                        Intent infoIntent = new Intent(activity, UserinfoActivity.class); // 我的资料
                        activity.startActivity(infoIntent);
                        break;
                    case 2:
                        // 设置
                        if (activity.adapter.isEditable()) {
                            activity.adapter.setEditable(false);
                            activity.adapter.refresh();
                        }
                        Intent settingIntent = new Intent(activity, SettingActivity.class); // 设置
                        activity.startActivity(settingIntent);
                        break;
                    // In edit mode item 3 is not changed here; the activity's submitPlusItem is
                    // asked to hide it with state "0".
                    case 3:
                        // 社交圈
                        if (activity.adapter.isEditable()) {
                            // 隐藏
                            activity.submitPlusItem(table.getModuleName(), "0", table);
                        } else {
                            Intent intent = new Intent(activity, SocialCircleActivity.class);
                            activity.startActivity(intent);
                        }
                        break;
                    // Ids 4 to 6 are hidden locally only, with no server call, and the grid is not
                    // refreshed here.
                    case 4:
                    case 5:
                    case 6:
                        // Edit mode takes priority: a tap then hides the item whatever its id.
                        // Only outside edit mode does the id pick a screen, and id 4 falls through
                        // to the web page.
                        if (activity.adapter.isEditable()) {
                            table.setShow(false);
                            MycallPlusItemDao.getInstance().updateColumns(table, "isShow");
                        } else if (table.getId() == 5) {
                            // Example: id 5 outside edit mode opens the random call screen, while
                            // id 5 in edit mode only sets isShow to false.
                            activity.startActivity(new Intent(activity, RandomCallMainActivity.class)); // 碰碰
                        } else if (table.getId() == 6) {
                            activity.startActivity(new Intent(activity, MyVideoActivity.class)); // 麦视
                        } else {
                            Intent intent = new Intent(activity, WebActivity.class);
                            intent.putExtra(
                                    "urldata",
                                    "http://www.10020.cn/m/index.do?channel=mycall"
                            );
                            activity.startActivity(intent);
                        }
                        break;
                    // Other built-in ids have no screen of their own. In edit mode they are
                    // hidden; otherwise the tap only clears the new-tip flag and stores that
                    // single column.
                    default:
                        if (activity.adapter.isEditable()) {
                            table.setShow(false);
                            MycallPlusItemDao.getInstance().updateColumns(table, "isShow");
                        } else {
                            table.setNewTip(false);
                            MycallPlusItemDao.getInstance().updateColumns(table, "isNewTip");
                        }
                        break;
                }
            } else if (table.getType() == 1) {
                // 广告
                if (activity.adapter.isEditable()) {
                    // Ads leave edit mode first, as ids 0 to 2 do, and are never hidden from here.
                    activity.adapter.setEditable(false);
                    activity.adapter.refresh();
                }
                Intent intent = new Intent(activity, WebActivity.class);
                // The target is a redirect address on the current API base URL, with the item's
                // uri appended as the ad query parameter.
                intent.putExtra(
                        "urldata",
                        ServerUrlConfig.currentApiUrl + "/mconfig/adredirect?ad=" + table.getUri()
                );
                activity.startActivity(intent);
            }
        }
    }
}
