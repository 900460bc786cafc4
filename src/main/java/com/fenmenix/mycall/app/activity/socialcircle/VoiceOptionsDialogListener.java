/*
 * Carries out the photo source menu built by PublishHelper.showVoiceOptions, holding the gallery
 * limit, both request codes and the camera save path passed there. Item 0 opens the gallery, item
 * 1 starts the camera, and item 2 dismisses the dialog. Item indexes follow the order of
 * R.array.publish_voice_item.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.DialogInterface;

import com.fenmenix.mycall.app.activity.BaseActivity;

/** 
 *图片来源选项处理类 
 */
final class VoiceOptionsDialogListener implements DialogInterface.OnClickListener
{

    /** 从相册获取按钮 */
    private static final int PHOTO_FROM_GALLERY = 0;

    /** 照相按钮 */
    private static final int PHOTO_FROM_CAMERA = 1;

    /** 取消 */
    private static final int DIALOG_CANCEL = 2;

    final BaseActivity activity;

    final int galleryLimit;

    final int galleryRequest;

    final int cameraRequest;

    final String cameraPath;

    VoiceOptionsDialogListener(BaseActivity activity, int galleryLimit, int galleryRequest,
            int cameraRequest, String cameraPath)
    {
        this.activity = activity;
        this.galleryLimit = galleryLimit;
        this.galleryRequest = galleryRequest;
        this.cameraRequest = cameraRequest;
        this.cameraPath = cameraPath;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        switch (which)
        {
        // 进入相册
        case PHOTO_FROM_GALLERY:
        {
            // galleryLimit reaches ImageCompressor.pickImages through openGallery together with
            // galleryRequest.
            PublishHelper.openGallery(activity, galleryLimit, galleryRequest);
            dialog.dismiss();
            break;
        }
        // 触发拍照
        case PHOTO_FROM_CAMERA:
        {
            // cameraPath is the file the camera is told to write to, so the caller can read the
            // picture back from that path.
            PublishHelper.startCamera(activity, cameraRequest, cameraPath);
            dialog.dismiss();
            break;
        }
        case DIALOG_CANCEL:
        {
            dialog.dismiss();
            break;
        }
        }
    }
}
