/*
 * Final registration step: the user picks a nickname and an avatar, then registers with the phone,
 * password, code and country number from the launching intent. An avatar comes from the camera
 * (request 0) or the gallery (request 1); both go through a crop (request 2), and the cropped
 * bitmap is saved under AppConstants.photoDir and set as avatarPath. register passes the fields to
 * LoginUtil.registerUser with RegisterComplateUserInfoCallback; login reuses the progress dialog
 * created there, and goToMain chooses where to go next. cameraPath is kept in the saved instance
 * state so the camera result can still be found if the activity is recreated.
 */
package com.fenmenix.mycall.app.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.AppConstants;
import com.fenmenix.mycall.app.activity.share.ShareToMessageActivity;
import com.fenmenix.mycall.app.activity.share.ShareToSocialActivity;
import com.fenmenix.mycall.app.manager.ActivityStack;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.app.module.cache.ImageOptions;
import com.fenmenix.mycall.app.module.cache.ImageOptionsBuilder;
import com.fenmenix.mycall.common.tools.FileSizeFormatter;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.common.tools.LoginUtil;
import com.fenmenix.mycall.common.tools.ViewHelper;
import com.fenmenix.mycall.entity.LoginEntity;
import com.fenmenix.mycall.widget.LoadingDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * register 注册
 * 1、输入昵称，选择头像
 */
public class RegisterComplateUserInfoActivity extends BaseActivity {

    /**
     * These four fields come from intent extras in onCreate and are null if an extra is missing.
     */
    private String phone;
    private String code;
    private String password;
    private String countryNum;
    EditText nickEdit;
    private ImageView avatarView;
    TextView doneView;
    String nickName;
    /**
     * Set from the crop result; empty when the crop returned no extras.
     */
    String avatarPath;
    /**
     * Starts empty so that new File(cameraPath) in onActivityResult works before any photo is
     * taken.
     */
    private String cameraPath = "";
    /**
     * Created in register and reused by login, so login must follow register.
     */
    LoadingDialog loadingDialog6;

    /**
     * Uses the same drawable as placeholder and as failure image, with corners rounded by radius
     * pixels.
     */
    public static ImageOptions buildImageOptions(int radius) {
        return new ImageOptionsBuilder().setBeforeResId(R.drawable.icon_new_friend)
                .setFailedResId(R.drawable.icon_new_friend).setRoundPx(radius)
                .build();
    }

    /**
     * 保存裁剪返回的图片，返回保存路径，没有图片时返回空串
     */
    private String saveBitmapFromIntent(Intent data) {
        //设置剪切图片的存放路径
        String fileSaveFolder = AppConstants.photoDir + File.separator;
        //获取当前时间到秒
        String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        // Names use second resolution, so two saves within the same second get the same name.
        String fileName = now + ".png";
        String picPath = "";
        // A null intent or missing extras leaves picPath empty, which onActivityResult shows as a
        // failure.
        Bundle extras = data != null ? data.getExtras() : null;
        if (extras != null) {
            // The bitmap is under "data" because cropImage asks for return-data.
            Bitmap photo = extras.getParcelable("data");
            //保存图片到指定路径
            IUtil.saveBitmap(photo, fileSaveFolder, fileName, 100);
            picPath = fileSaveFolder + fileName;
        }
        return picPath;
    }

    /**
     * Changes the text of the open dialog, saves the login data, and then starts
     * RegisterComplateUserInfoTask.
     */
    void login(LoginEntity loginEntity) {
        loadingDialog6.setMessage(getResources().getString(R.string.logining));
        LoginUtil.saveLoginInfo(this, loginEntity);
        new RegisterComplateUserInfoTask(this, loginEntity).execute();
    }


    private void showAvatar(String avatar) {
        // Shows the saved file with corners rounded by 15 pixels.
        CacheImageLoader.getInstance(this).loadImageWithOptions(
                avatarView, "file:///" + avatar,
                buildImageOptions(15));
    }

    private void initViews() {
        TextView tvTitle = (TextView) findViewById(R.id.top_title);
        ImageView btnLeft = (ImageView) findViewById(R.id.top_btn_left);
        doneView = (TextView) findViewById(R.id.top_right_txt);

        String title = getResources()
                .getString(R.string.topbar_complete_userinfo);

        tvTitle.setText(title);

        btnLeft.setBackgroundResource(
                R.drawable.theme_icon_topbar_back);

        doneView.setBackgroundResource(R.drawable.top_bar_right_bg);

        btnLeft.setVisibility(View.VISIBLE);
        doneView.setVisibility(View.VISIBLE);
        doneView.setText(getResources().getString(R.string.topbar_done));

        avatarView = (ImageView) findViewById(R.id.img_photo);
        nickEdit = (EditText) findViewById(R.id.edt_nick);

        TextView nickNumView = (TextView) findViewById(R.id.tv_nicknum);
        ImageView nickClearBtn = (ImageView) findViewById(R.id.img_clear_nick);

        // The four clickable views share one listener class, and the counter view is handed to the
        // nickname watcher.
        btnLeft.setOnClickListener(new RegisterComplateUserInfoClickListener(this));
        doneView.setOnClickListener(new RegisterComplateUserInfoClickListener(this));
        avatarView.setOnClickListener(new RegisterComplateUserInfoClickListener(this));
        nickClearBtn.setOnClickListener(new RegisterComplateUserInfoClickListener(this));
        nickEdit.addTextChangedListener(new NicknameLengthWatcher(this, nickNumView));

    }

    final void pickFromGallery() {
                /*
                 * 调用Gallery显示手机上的图片
				 */
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Request code 1 is handled in onActivityResult by cropping the returned URI.
        startActivityForResult(intent, 1);
    }

    final void takePhoto() {
                /*
                 * 调用照相机拍照
				 */
        String cameraSaveFolder = AppConstants.photoDir;
        String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String fileName = now + ".png";

        // Kept in a field because the camera writes to this path and returns no image in its
        // result.
        cameraPath = cameraSaveFolder + File.separator + fileName;

        Intent getImageByCamera = new Intent(
                "android.media.action.IMAGE_CAPTURE");
        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(cameraPath)));

        // Request code 0 is handled by checking that the file exists and then cropping it.
        startActivityForResult(getImageByCamera, 0);
    }

    final void register() {
        // Stops the done button from starting a second registration while this one runs.
        doneView.setClickable(false);
        loadingDialog6 = ViewHelper.createProgressDialog(
                RegisterComplateUserInfoActivity.this,
                getResources().getString(R.string.dialog_registing),
                false, false);
        loadingDialog6.show();

        LoginUtil.registerUser(this,
                countryNum, phone, password, code,
                nickName, avatarPath,
                new RegisterComplateUserInfoCallback(
                        this));
    }

    final void goToMain() {
        // Defaults to 0x3E7 (999) when the extra is missing; only 0x3E8 (1000) takes the share
        // branch, which closes the other pages but keeps the two share screens.
        int flag = getIntent().getIntExtra("third_flag", 0x3E7);
        if (flag == 0x3E8) {
            ActivityStack.getInstance().closePagesExcept(ShareToSocialActivity.class, ShareToMessageActivity.class);
        } else {
            // Any other value starts the core service and then opens TabsActivity.
            LoginUtil.startCoreService(this);

            Intent gotoTabsIntent = new Intent(this, TabsActivity.class);
            startActivityWithAnim(gotoTabsIntent, 0, 0);
        }
    }

    /**
     * 裁剪图片方法实现
     */
    public void cropImage(Uri uri) {

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // Asks for a square 300 by 300 crop whose bitmap comes back in the result extras, which
        // saveBitmapFromIntent reads.
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        // Request code 2 is handled by saving the bitmap and showing it as the avatar.
        startActivityForResult(intent, 2);
    }

    /**
     * 选择查看选项
     */
    public void isThemeChanged() {
        String[] items = getResources().getStringArray(R.array.select_user_icon);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.dialog_select));
        builder.setItems(items, new RegisterComplateUserInfoPickListener(this));
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled camera, gallery or crop step ends the chain here.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 0:
                File cameraFile = new File(cameraPath);
                // The camera must have written a regular file at cameraPath, otherwise a failure
                // toast is shown.
                if (cameraFile != null && cameraFile.exists()
                        && cameraFile.isFile()) {
                    FileSizeFormatter.getFileSize(cameraPath);
                    cropImage(Uri.fromFile(cameraFile));
                } else {
                    Toast.makeText(RegisterComplateUserInfoActivity.this, getResources().getString(R.string.get_photo_fail), Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                // The gallery returns the chosen image as the intent's data URI.
                if (data == null || data.getData() == null) {
                    Toast.makeText(RegisterComplateUserInfoActivity.this, getResources().getString(R.string.get_photo_fail), Toast.LENGTH_SHORT).show();
                } else {
                    Uri beforeUri = data.getData();
                    cropImage(beforeUri);
                }
                break;
            case 2:
                // An empty path means no bitmap came back, so the avatar is left unchanged.
                avatarPath = saveBitmapFromIntent(data);
                if (!TextUtils.isEmpty(avatarPath)) {
                    showAvatar(avatarPath);
                } else {
                    Toast.makeText(RegisterComplateUserInfoActivity.this, getResources().getString(R.string.get_photo_fail), Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                break;
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored in onCreate so the camera result can still be found after recreation.
        outState.putString("camera_path", cameraPath);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores only a non-null saved value, otherwise the empty default stays.
        if (savedInstanceState != null && savedInstanceState.getString("camera_path") != null) {
            cameraPath = savedInstanceState.getString("camera_path");
        }

        setContentView(R.layout.activity_register_complate_userinfo);

        Intent intent = getIntent();
        phone = intent.getStringExtra("data_phone");

        password = intent.getStringExtra("data_pass");
        code = intent.getStringExtra("data_code");
        countryNum = intent.getStringExtra("data_countryNum");

        // Runs after setContentView, because it looks up views from that layout.
        initViews();
    }

}
