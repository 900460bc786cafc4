/*
 * Settings screen for random calls, where the user edits the call subject and replaces the call
 * avatar. onCreate loads the stored profile and cached avatar, builds the views and shows the
 * current subject and picture. Tapping the head area opens a three-item dialog whose camera and
 * gallery choices both lead through onActivityResult to a square crop; the cropped bitmap is then
 * saved to a file, previewed and uploaded. The uploading flag blocks new picks until
 * HeadUploadCallback clears it, and photoPath is kept in the instance state so a camera result can
 * still find its file.
 */
package com.fenmenix.mycall.app.activity.randomcall;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.AppConstants;
import com.fenmenix.mycall.app.RandomCallPrefs;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.activity.BaseActivity;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.app.module.cache.ImageOptions;
import com.fenmenix.mycall.app.module.cache.ImageOptionsBuilder;
import com.fenmenix.mycall.app.randomcall.RandomCallManager;
import com.fenmenix.mycall.app.service.XmppConnector;
import com.fenmenix.mycall.common.tools.FileSizeFormatter;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.entity.ImageEntity;
import com.fenmenix.mycall.net.FilePart;
import com.fenmenix.mycall.net.HttpRequest2;
import com.fenmenix.mycall.net.NetworkHelper;
import com.fenmenix.mycall.net.UploadChatHeadApi;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class RanCallSettingActivity extends BaseActivity implements
        View.OnClickListener {
    private EditText subjectEdit;
    /**
     * Logged-in profile from UserInfoPrefs. saveSubject and uploadHead read its uid and phone, and
     * both image callbacks fall back to its head picture.
     */
    UserInfoTable userInfo;
    private View subjectLayout;
    ImageView headImage;
    private View headLayout;
    /**
     * Avatar stored after an earlier successful upload; when present, it is shown in preference to
     * the profile picture.
     */
    private ImageEntity cachedUser;
    /**
     * True from the start of uploadHead until HeadUploadCallback runs; while it is set, taps on
     * the head area only show a toast.
     */
    boolean uploading = false;
    /**
     * Target file of the last camera capture. It is kept in the saved instance state because the
     * activity can be recreated while the camera app is in front.
     */
    private String photoPath = "";

    /**
     * Must run before fillViews, which picks between the cached avatar and the profile picture
     * based on these two values.
     */
    private void initData() {
        userInfo = UserInfoPrefs.getUserInfo(this);
        cachedUser = RandomCallPrefs.getRandomCallAvatar(this);
    }

    private void initTitleBar() {
        TextView titleText = (TextView) findViewById(R.id.top_title);
        titleText.setText("碰碰通话设置");
        ImageView backBtn = (ImageView) findViewById(R.id.top_btn_left);
        backBtn.setOnClickListener(new RanCallBackListener(this));
        backBtn.setVisibility(View.VISIBLE);
    }

    private void initViews() {
        subjectLayout = findViewById(R.id.layout_random_call_setting_subject);
        subjectEdit = (EditText) findViewById(R.id.edittext_random_call_setting_subject);
        headLayout = findViewById(R.id.layout_random_call_setting_headview);
        headImage = (ImageView) findViewById(R.id.imageview_random_call_setting_headview);
    }

    /**
     * The subject field keeps its layout text when no subject is stored. The cached random call
     * avatar takes priority over the profile picture, and if neither exists the head image is left
     * as laid out.
     */
    private void fillViews() {
        String subject = RandomCallPrefs.getRandomCallSubject(this);
        if (!TextUtils.isEmpty(subject)) {
            subjectEdit.setText(subject);
        }
        if (cachedUser != null) {
            CacheImageLoader.getInstance(this).loadImageWithRound(headImage,
                    cachedUser.getMiniPic_IMG(), R.drawable.head_default_icon,
                    new HeadLoadCallback(this), 10);
        } else if (userInfo != null) {
            CacheImageLoader.getInstance(this).loadImageWithError(headImage,
                    userInfo.getHeadPicObj().getMiniPic_IMG(),
                    R.drawable.head_default_icon, 10);
        }
        headLayout.setOnClickListener(this);
    }

    /**
     * Request code 1 marks a gallery result in onActivityResult, which passes the chosen content
     * URI on to cropHead.
     */
    final void pickFromGallery() {
        Intent picIntent = new Intent(Intent.ACTION_PICK, null);
        picIntent.setDataAndType(Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(picIntent, 1);
    }

    /**
     * The file name follows the pattern yyyyMMddHHmmss plus .png under AppConstants.photoDir. The
     * path is stored in photoPath before launching because the request-code-0 result is checked
     * against this file, not against the returned intent.
     */
    final void takePhoto() {
        String photoDir = AppConstants.photoDir;
        String photoName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".png";

        photoPath = photoDir + File.separator + photoName;
        Intent capturePhotoIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        capturePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));
        startActivityForResult(capturePhotoIntent, 0);
    }

    /**
     * A blank or empty subject is replaced by the default text. Preferences are written only when
     * the subject differs from the stored one, but RandomCallManager.updateSubject is called every
     * time. It reads userInfo's uid and phone, so it needs a loaded profile.
     */
    final void saveSubject() {
        String subject = subjectEdit.getText().toString().trim();
        String preSubject = RandomCallPrefs.getRandomCallSubject(this);
        if (TextUtils.isEmpty(subject)) {
            subject = "Come on 随便聊聊";
        }
        if (subject != null && !subject.equals(preSubject)) {
            RandomCallPrefs.setRandomCallSubject(RanCallSettingActivity.this,
                    subject);
        }

        RandomCallManager.updateSubject(XmppConnector.getConnection(),
                userInfo.getUid(), userInfo.getPhone(),
               subject);
    }

    /**
     * Asks the system crop activity for a 1:1 crop scaled to 300 by 300 and returned as a bitmap
     * in the result extras. extractPhotoPath reads that bitmap when request code 2 comes back.
     */
    public void cropHead(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 2);
    }

    /**
     * The items come from R.array.set_head_array, and HeadPickDialogListener handles them by
     * position.
     */
    public void showHeadPickDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.setting_shangchuantouxiang));
        builder.setItems(getResources().getStringArray(R.array.set_head_array), new HeadPickDialogListener(this));
        builder.show();
    }

    /**
     * Writes the bitmap in the crop result's "data" extra to a new timestamped .png under
     * AppConstants.photoDir at quality 100 and returns its path. When the result has no extras it
     * returns an empty string, which onActivityResult treats as failure.
     */
    private String extractPhotoPath(Intent data) {
        String dirPath = AppConstants.photoDir + File.separator;
        String newDateName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".png";
        Bundle extras = data.getExtras();
        String headPath = "";
        if (extras != null) {
            Bitmap photoBmp = extras.getParcelable("data");
            IUtil.saveBitmap(photoBmp, dirPath, newDateName, 100);
            headPath = dirPath + newDateName;
        }
        return headPath;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; cancelled results are ignored without any message.
        if (resultCode == -1) {
            String headPath = "";
            switch (requestCode) {
                case 0:
                    // For a camera result the returned intent is not used. The file at photoPath
                    // must exist before it is size-processed and sent to the crop step.
                    File photoFile = new File(photoPath);
                    if (photoFile == null || !photoFile.exists() || !photoFile.isFile()) {
                        Toast.makeText(this, getResources().getString(R.string.setting_tupianhuoqushibai), Toast.LENGTH_SHORT).show();
                    } else {
                        FileSizeFormatter.processFile(photoPath);
                        cropHead(Uri.fromFile(photoFile));
                    }
                    break;
                case 1:
                    if (data == null || data.getData() == null) {
                        Toast.makeText(this, getResources().getString(R.string.setting_tupianhuoqushibai), Toast.LENGTH_SHORT).show();
                    } else {
                        cropHead(data.getData());
                    }
                    break;
                // For a crop result the saved file is previewed before the upload starts, so the
                // new picture shows while the request runs. If the upload fails,
                // HeadUploadCallback puts the profile picture back.
                case 2:
                    headPath = extractPhotoPath(data);
                    if (!TextUtils.isEmpty(headPath)) {
                        showHeadImage(headPath);
                        uploadHead(headPath);
                    } else {
                        Toast.makeText(this, getResources().getString(R.string.setting_tupianhuoqushibai), Toast.LENGTH_SHORT).show();
                    }

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Loads the local file through the image loader as a file URL, using the head options with a
     * rounding value of 10.
     */
    private void showHeadImage(String headPath) {
        CacheImageLoader.getInstance(this).loadImageWithOptions(headImage,
                "file:///" + headPath, buildHeadOptions(10));
    }

    /**
     * Sets uploading and shows the loading indicator before sending, so further head taps only
     * show a toast. The file goes as the multipart part "headPic" with action id 800. The shared
     * upload parameters get the user's uid and phone added, and HeadUploadCallback receives the
     * result.
     */
    private void uploadHead(String headPath) {
        showLoading(R.string.setting_touxiangshangchuanzhong, false);
        uploading = true;
        HttpRequest2 request = new HttpRequest2();
        request.setActionId(800);
        request.setUrl(UploadChatHeadApi.uploadChatHeadUrl);
        File file = new File(headPath);
        request.setFiles(new FilePart[]{new FilePart(file.getName(), file,
                "headPic", null)});

        Map<String, Object> params = UploadChatHeadApi
                .buildUploadChatHeadParams(this);
        params.put("uid", userInfo.getUid());
        params.put("phone", userInfo.getPhone());
        request.setParams(params);
        NetworkHelper.sendRequest(this, request, new HeadUploadCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_random_call_setting_headview:
                if (uploading) {
                    Toast.makeText(RanCallSettingActivity.this,
                            getResources().getString(R.string.setting_touxiangshangchuanzhong), Toast.LENGTH_SHORT)
                            .show();
                } else {
                    showHeadPickDialog();
                }
                break;
        }
    }

    /**
     * Shared by the local preview and by HeadUploadCallback's fallback load. The default head icon
     * shows both before loading and on failure, and radius is passed to setRoundPx.
     */
    public static ImageOptions buildHeadOptions(int radius) {
        ImageOptionsBuilder builder = new ImageOptionsBuilder()
                .setBeforeResId(R.drawable.head_default_icon)
                .setFailedResId(R.drawable.head_default_icon).setRoundPx(radius);
        return builder.build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_random_settinig);
        if (savedInstanceState != null && savedInstanceState.getString("photoPath") != null) {
            photoPath = savedInstanceState.getString("photoPath");
        }
        initData();
        initTitleBar();
        initViews();
        fillViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoPath", photoPath);
    }

    /**
     * Back acts like the title-bar back button: it saves the subject, opens RandomCallActivity and
     * finishes this screen 350 ms later. Other keys go straight to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveSubject();

            Intent intent = new Intent(RanCallSettingActivity.this, RandomCallActivity.class);
            startActivityWithAnim(intent, R.anim.anim_left_in,
                    R.anim.anim_right_out);
            Handler handler = new Handler();
            handler.postDelayed(new FinishSettingTask(this), 350);
        }

        return super.onKeyDown(keyCode, event);
    }
}
