/*
 * Routes the dialog choice on the user info screen. Item 0 calls startGetImageByCamera, item 1
 * calls startGetImageBySdcard, item 2 only dismisses the dialog, and any other index does nothing.
 */
package com.fenmenix.mycall.app.activity.settings;

import android.content.DialogInterface;

class UserInfoOptionListener implements android.content.DialogInterface.OnClickListener
{
    final UserinfoActivity activity;

    UserInfoOptionListener(UserinfoActivity userinfoactivity)
    {
        super();
        activity = userinfoactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        switch (i)
        {
        default:
            break;

        case 0:
            activity.startGetImageByCamera();
            break;

        case 1:
            activity.startGetImageBySdcard();
            break;

        case 2:
            dialoginterface.dismiss();
            break;
        }
    }
}
