/*
 * Shows a two-item list dialog on the camera activity. The first item sends the restart action to
 * the activity and the second leaves through cancelFromActivity.
 */
package com.norromex.show.sticker;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Cancel button: offers to record again or to give up the recording.
 */
public class RecordMenuClickListener implements View.OnClickListener
{
    final StickerCameraActivity activity;

    public RecordMenuClickListener(StickerCameraActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setItems(new String[] { "重新拍摄", "放弃拍摄" }, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // The dialog is closed before acting, so it is gone on both paths, including when
                // the activity is cancelled.
                dialog.dismiss();
                // which is the index of the tapped item; any index other than 0 counts as giving
                // up.
                if (which == 0)
                    activity.handleAction(FsmAction.FSM_ACTION_RESRART);
                else
                    StickerCameraActivity.cancelFromActivity(activity);
            }
        });
        builder.show();
    }
}
