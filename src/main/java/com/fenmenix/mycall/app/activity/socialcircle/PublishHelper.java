/*
 * Collects static helpers for composing a post. These include the request codes and the nine-photo
 * limit, resolving a media Uri to a file path, keeping a photo list with a trailing "+" entry,
 * launching the camera or gallery, hiding the emoji and photo panels together with the keyboard,
 * and showing the photo source menu. The photo list follows one shared convention: real paths come
 * first, and while there is room, a "+" entry comes last to mark a free slot. canAddPhoto and
 * showVoiceOptions apply the same test to that list, and the menu's choices are carried out by
 * VoiceOptionsDialogListener.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.BaseActivity;
import com.fenmenix.mycall.common.tools.ImageCompressor;
import com.fenmenix.mycall.widget.ExpressViewPager;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

public class PublishHelper
{

    /**
     * 拍照
     */
    public static int cameraRequestCode = 1;

    /**
     * 相册
     */
    public static int galleryRequestCode = 2;

    /**
     * 录音
     */
    public static int recordRequestCode = 3;

    /**
     * 最多放九张图片
     */
    public static int maxPhotoCount = 9;

    /**
     * 从URI中取得在SD卡中的绝对地址
     * 
     * @param activity
     * 
     * @param contentUri
     * 
     * @return
     */
    public static String getRealPath(Activity activity, Uri contentUri)
    {
        /* 从uri中取得路径 */
        String[] proj = { MediaStore.Images.Media.DATA };
        // managedQuery ties the cursor to the activity's lifecycle; when it returns null, the
        // Uri's own path is used as the result.
        Cursor cursor = activity.managedQuery(contentUri, proj, null, null, null);
        if (cursor == null)
        {
            return contentUri.getPath();
        }

        // The DATA column of the first row supplies the stored file path.
        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String result = cursor.getString(columnIndex);
        try
        {
            // A path that does not exist as given is URL-decoded so that escaped characters such
            // as Chinese names come out readable. If decoding fails, the raw value is kept.
            if (!new File(result).exists())
            {
                result = URLDecoder.decode(result, "UTF-8");// 处理路径中的中文
            }
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        catch (IllegalArgumentException e)
        {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 设置显示List
     * 
     * @param list
     * @param position
     * @param maxCount
     */
    public static ArrayList<String> updatePhotoList(ArrayList<String> list, int position,
            int maxCount)
    {
        // Removes the entry at position unless it is the "+" entry, so tapping that entry never
        // removes it; a position past the end removes nothing.
        if (list != null && list.size() > position)
        {
            if (!("+".equalsIgnoreCase(list.get(position))))
            {
                list.remove(position);
            }
        }

        // Then re-appends "+" when the list is below maxCount and does not already end with it.
        // Example with maxCount 9: nine real paths, remove position 2, eight remain, so "+" is
        // added as the ninth.
        if (!("+".equalsIgnoreCase(list.get(list.size() - 1))) && list.size() < maxCount)
        {
            list.add("+");
        }

        // The same list object is changed in place and returned.
        return list;
    }

    /**
     * 拍照操作
     * 
     * @param activity
     * @param requestCode
     */
    public static void startCamera(Activity activity, int requestCode, String savePath)
    {
        // The camera is asked to write its picture to savePath through EXTRA_OUTPUT, and the
        // result returns to the activity tagged with requestCode.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(android.provider.MediaStore.Images.ImageColumns.ORIENTATION, 0);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(savePath)));
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 隐藏表情输入视图
     * 
     * @param inputView
     * @param faceButton
     * @param facePanel
     * @param photoPanel
     * @param imm
     */
    public static void hideFaceInput(EditText inputView, ImageView faceButton,
            ExpressViewPager facePanel, LinearLayout photoPanel, InputMethodManager imm)
    {
        // Focus is cleared before both panels are hidden and the keyboard is closed through the
        // input view's window token.
        if (inputView.isFocused())
        {
            inputView.clearFocus();
        }
        faceButton.setImageResource(R.drawable.icon_publish_face_selector);
        faceButton.setTag(R.string.tag_key_isface, true);
        facePanel.setVisibility(View.GONE);
        photoPanel.setVisibility(View.GONE);
        imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
    }

    public static void openGallery(final BaseActivity activity, int maxCount, int requestCode)
    {
        // Passes the count limit and request code unchanged to ImageCompressor.pickImages.
        ImageCompressor.pickImages(activity, maxCount, requestCode);
    }

    /**
     * 显示图片的选择面板
     * 
     * @param activity
     * @param list
     * @param maxCount
     * @param galleryLimit
     * @param cameraRequestCode
     * @param savePath
     * @param galleryRequestCode
     */
    public static void showVoiceOptions(final BaseActivity activity, ArrayList<String> list,
            int maxCount, final int galleryLimit, final int cameraRequestCode,
            final String savePath, final int galleryRequestCode)
    {
        // This is the same rule as canAddPhoto: the menu is allowed when the list is null, not
        // exactly maxCount long, or ends with "+". With maxCount 9 and nine real paths, no menu is
        // shown.
        boolean canTakePhoto =
            list == null || list.size() != maxCount
                || list.get(maxCount - 1).equalsIgnoreCase("+");

        if (canTakePhoto)
        {
            // The item order of R.array.publish_voice_item must match VoiceOptionsDialogListener:
            // gallery at 0, camera at 1, cancel at 2.
            String[] photoItems = activity.getResources().getStringArray(R.array.publish_voice_item);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.dialog_title_select);
            builder.setItems(photoItems, new VoiceOptionsDialogListener(activity, galleryLimit,
                galleryRequestCode, cameraRequestCode, savePath));
            builder.show();
        }
    }

    /**
     * 是否可以添加图片
     * 
     * @param photoPathList
     * @param maxPhotoCount
     */
    public static boolean canAddPhoto(ArrayList<String> photoPathList, int maxPhotoCount)
    {
        // A null list counts as room for more.
        if (photoPathList == null){
            return true;
        }
        
        // Any size other than maxPhotoCount allows adding.
        if (photoPathList.size() != maxPhotoCount){
            return true;
        }

        // At exactly the limit, adding depends on the last entry: with maxPhotoCount 9, eight
        // photos plus "+" give true, and nine photos give false.
        return photoPathList.get(maxPhotoCount - 1).equalsIgnoreCase("+");
    }

}
