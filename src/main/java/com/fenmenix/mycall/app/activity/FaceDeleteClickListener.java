/*
 * Confirms deletion of one face package from the manager list. Packages whose zip id is
 * Mickey_file_id or Verney_file_id are only marked deleted in preferences. Any other package has
 * its folder and zip file removed from storage and its database rows updated. Whenever a delete
 * succeeds, the entry at the stored position is removed, the adapter is refreshed and the list is
 * hidden once empty.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.fenmenix.mycall.app.FaceVnPreferences;
import com.fenmenix.mycall.common.tools.FaceHelper;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.entity.FaceEntity;
import com.fenmenix.mycall.entity.FaceMarketEntity;
import com.lidroid.xutils.DbHelper;

class FaceDeleteClickListener implements DialogInterface.OnClickListener {

    final FaceManagerActivity activity;
    final FaceMarketEntity entity;
    final int position;

    FaceDeleteClickListener(FaceManagerActivity activity, FaceMarketEntity entity, int position) {
        this.activity = activity;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // The preference write is part of the condition, so if it returns false this branch is
            // skipped and control falls through to the next check, ending in the file-deletion
            // branch.
            if ("Mickey_file_id".equals(entity.getZipFileid())
                    && FaceVnPreferences.setMickeyDeleted(activity, true)) {
                Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
                activity.faces.remove(position);
                activity.adapter.setItems(activity.faces);
                activity.adapter.notifyDataSetChanged();
                if (activity.faces.size() == 0) {
                    activity.listView.setVisibility(View.GONE);
                }
            } else if ("Verney_file_id".equals(entity.getZipFileid())
                    && FaceVnPreferences.setVerneyDeleted(activity, true)) {
                Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
                activity.faces.remove(position);
                activity.adapter.setItems(activity.faces);
                activity.adapter.notifyDataSetChanged();
                if (activity.faces.size() == 0) {
                    activity.listView.setVisibility(View.GONE);
                }
            } else {
                boolean isFolderDeleted = IUtil
                        .deletePath(FaceHelper.getFaceFolder(entity.getZipFileid()));
                IUtil.deleteFileIfExists(FaceHelper.getFaceZipPath(entity.getZipFileid()));
                // Success depends on the folder removal only; the zip is removed either way and
                // its result is not checked.
                if (isFolderDeleted) {
                    // modified is set only on this branch, not for the two preference-only
                    // packages.
                    activity.modified = true;
                    Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
                    activity.faces.remove(position);
                    activity.adapter.setItems(activity.faces);
                    activity.adapter.notifyDataSetChanged();
                    if (activity.faces.size() == 0) {
                        activity.listView.setVisibility(View.GONE);
                    }
                    // The market row is kept with download flag 2, while every FaceEntity row with
                    // this zipFileId is deleted.
                    entity.setIsDownLoaded(2);
                    DbHelper.getInstance().getUserDb().saveOrUpdate(entity); // 数据库表情市场表

                    DbHelper.getInstance().getUserDb()
                            .delete(FaceEntity.class,
                                    com.lidroid.xutils.db.sqlite.WhereBuilder.b("zipFileId", "=", entity.getZipFileid())); // 数据库表情表条目也需要同步删除

                } else {
                    Toast.makeText(activity, "删除失败", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            // Any exception, including a database failure after the list was already updated, is
            // only printed.
            e.printStackTrace();
        }
    }
}
