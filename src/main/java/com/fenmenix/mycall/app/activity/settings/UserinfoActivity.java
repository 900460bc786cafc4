/*
 * Shows and edits the signed-in user's profile. onCreate restores a pending camera path, loads
 * userInfo from UserInfoPrefs and wires the rows to onClick; onResume reloads userInfo and
 * refreshes the texts. An avatar change runs the camera (request 0) or the gallery (request 1)
 * into a crop (request 2), then shows the saved bitmap and uploads it. The head and signature
 * switches keep their state in the icon tags "0" and "1". A click sends the toggled value at once,
 * and onBackPressed sends it again for any switch whose tag differs from userInfo.
 */
package com.fenmenix.mycall.app.activity.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.AppConstants;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.activity.BaseActivity;
import com.fenmenix.mycall.app.activity.UpdatePhoneActivity;
import com.fenmenix.mycall.app.activity.qrcode.MineZxingActivity;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.app.module.cache.ImageOptions;
import com.fenmenix.mycall.app.module.cache.ImageOptionsBuilder;
import com.fenmenix.mycall.common.tools.FileSizeFormatter;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.common.tools.ViewHelper;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.net.FilePart;
import com.fenmenix.mycall.net.HeadPicUpdateSettingApi;
import com.fenmenix.mycall.net.HttpRequest2;
import com.fenmenix.mycall.net.NetworkHelper;
import com.fenmenix.mycall.net.SignatureUpdateSettingApi;
import com.fenmenix.mycall.net.UploadHeadPicApi;
import com.fenmenix.mycall.widget.LoadingDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * 编辑个人资料页面
 */
public class UserinfoActivity extends BaseActivity implements View.OnClickListener {

	RelativeLayout sinaLayout;

	/**
	 * Switch icons whose String tag, "0" or "1", is the state read by onClick and
	 * saveVisibilitySettings; "0" shows the on image.
	 */
	ImageView headStateIcon;
	ImageView signStateIcon;

	TextView nicknameText;
	TextView phoneText;
	TextView nameText;
	TextView sexText;
	TextView addressText;
	TextView signText;

	ImageView headImageView;// 头像
	ProgressBar headProgressBar;

	TextView sinaBindStateText;

	/**
	 * Snapshot of the stored user info, replaced in onCreate and on every onResume.
	 */
	UserInfoTable userInfo;
	/**
	 * Replaced by a new progress dialog each time a switch request starts.
	 */
	LoadingDialog loadingDialog11;

	private Handler mHandler = new Handler();

	/**
	 * Target file of the last camera capture. It is kept in the saved state so the path survives
	 * the activity being recreated while the camera is open.
	 */
	private String picPath = "";

	/**
	 * Builds the avatar options: icon_new_friend before loading and on failure, with corners
	 * rounded by radius; loadHeadImage passes 15.
	 */
	public static ImageOptions defaultImageOptions(int radius) {
		ImageOptionsBuilder builder = new ImageOptionsBuilder()
				.setBeforeResId(R.drawable.icon_new_friend)
				.setFailedResId(R.drawable.icon_new_friend)
				.setRoundPx(radius);
		return builder.build();
	}

	// /***********************个人头像拍照*********************/
	final void startGetImageByCamera() {
		// The camera writes the full image to picPath through EXTRA_OUTPUT, so request 0 reads the
		// file from picPath rather than from the result Intent.
		String localTempImgDir = AppConstants.photoDir;
		SimpleDateFormat sdd = new SimpleDateFormat("yyyyMMddHHmmss");
		String fileName = sdd.format(new Date()) + ".png";

		picPath = localTempImgDir + File.separator + fileName;

		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(picPath)));
		startActivityForResult(intent, 0);
	}

	/**
	 * Crop the image
	 */
	public void cropImageUri(Uri uri) {
		// Asks a crop activity for a 1:1 square scaled to 300 by 300 with return-data true. The
		// bitmap then comes back in the result extras under "data", which saveCroppedBitmap reads.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1); // 指定区域比例
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);// 指定裁切成的宽和高
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 2);// 裁剪完成返回下一个函数，若取消则直接返回首页
	}

	/**
	 * Offers the set_head_array choices: item 0 opens the camera and item 1 the gallery, so the
	 * array order must match these cases.
	 */
	public void isThemeChanged() {

		AlertDialog.Builder builder = new AlertDialog.Builder(UserinfoActivity.this);
		builder.setTitle(getResources().getString(R.string.setting_shangchuantouxiang));
		builder.setItems(
				getResources().getStringArray(R.array.set_head_array),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case 0:
							startGetImageByCamera();
							break;

						case 1:
							startGetImageBySdcard();
							break;
						}
					}
				});
		builder.show();

	}

	/**
	 * 个人头像相册获取图片
	 */
	final void startGetImageBySdcard() {
		// The picked image's Uri comes back under request code 1 and goes on to the crop step.
		Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, null);
		photoPickerIntent.setDataAndType(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		startActivityForResult(photoPickerIntent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled, so a cancelled camera, gallery or crop leaves the avatar
		// unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:// 返回 原图-》头像截图
				// A pick with no Uri shows the failure toast and stops.
				if (data != null && data.getData() != null) {
					cropImageUri(data.getData());
					return;
				} else {
					Toast.makeText(
							UserinfoActivity.this,
							getResources().getString(R.string.setting_tupianhuoqushibai),
							Toast.LENGTH_SHORT).show();
					return;
				}
			case 2:// 裁剪完成返回（头像截图完成后返回提示）
				// An empty path means the crop result had no extras. Otherwise the image is shown
				// locally before its upload starts.
				String iconPath = saveCroppedBitmap(data);
				if (!TextUtils.isEmpty(iconPath)) {
					loadHeadImage(iconPath);// 加载并上传
					uploadHeadPic(iconPath);
				} else {
					Toast.makeText(
							UserinfoActivity.this,
							getResources().getString(R.string.setting_tupianhuoqushibai),
							Toast.LENGTH_SHORT).show();
				}
				break;
			case 0:// 拍照返回
				File fileTemp = new File(picPath);
				// The capture must exist as a regular file; FileSizeFormatter.processImage runs on
				// that path before the crop reads it.
				if (fileTemp != null && fileTemp.exists() && fileTemp.isFile()) {
					FileSizeFormatter.processImage(picPath);
					cropImageUri(Uri.fromFile(fileTemp));
				} else {
					Toast.makeText(
							UserinfoActivity.this,
							getResources().getString(R.string.setting_tupianhuoqushibai),
							Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 保存裁剪后的图片
	 * 
	 * @param data
	 * @return 图片路径，没有图片时为空串
	 */
	private String saveCroppedBitmap(Intent data) {
		// data must be non-null, since getExtras is called on it. imgPath stays empty unless the
		// result carries extras, and that empty string is what onActivityResult treats as failure.
		String path = AppConstants.photoDir + File.separator;
		String fileName = new SimpleDateFormat("yyyyMMddHHmmss")
				.format(new Date()) + ".png";
		String imgPath = "";
		// 取得裁剪后的图片
		Bundle extras = data.getExtras();
		if (extras != null) {
			imgPath = path + fileName;
			Bitmap bitmap = extras.getParcelable("data");
			IUtil.saveBitmap(bitmap, path, fileName, 100);
		}
		return imgPath;
	}

	private void loadHeadImage(String picPath) {
		CacheImageLoader.getInstance(UserinfoActivity.this).loadImageWithOptions(headImageView, "file:///" + picPath, defaultImageOptions(15));
	}

	/***
	 * 上传头像
	 * 
	 * @param picPath
	 */
	private void uploadHeadPic(final String picPath) {
		// A visible progress bar marks an upload in progress, and onClick refuses a new avatar
		// choice while it is shown.
		headProgressBar.setVisibility(View.VISIBLE);
		HttpRequest2 httpRequest = new HttpRequest2();
		httpRequest.setActionId(400);
		httpRequest.setUrl(UploadHeadPicApi.uploadHeadPicUrl);

		File file = new File(picPath);
		FilePart[] files = new FilePart[1];
		// One multipart file under the form field "headPic", named after the saved file.
		files[0] = new FilePart(file.getName(), file, "headPic", null);
		httpRequest.setFiles(files);

		// Base params come from UploadHeadPicApi, with uid and phone from userInfo added on top.
		Map<String, Object> params = UploadHeadPicApi
				.buildUploadHeadParams(this);
		params.put("uid", userInfo.getUid());
		params.put("phone", userInfo.getPhone());
		httpRequest.setParams(params);
		NetworkHelper.sendRequest(this, httpRequest, new HeadPicLoadCallback(
				this));
	}

	/**
	 * 初始化
	 */
	private void initViews() {
		// 设置布局

		RelativeLayout headLayout = (RelativeLayout) findViewById(R.id.activity_setting_userhead_layout);
		RelativeLayout nameLayout = (RelativeLayout) findViewById(R.id.activity_userinfo_nameLayout);
		RelativeLayout sexLayout = (RelativeLayout) findViewById(R.id.activity_userinfo_sexLayout);
		RelativeLayout addressLayout = (RelativeLayout) findViewById(R.id.activity_userinfo_addressLayout);
		RelativeLayout signLayout = (RelativeLayout) findViewById(R.id.activity_userinfo_signLayout);
		RelativeLayout layout_edit_pwd = (RelativeLayout) findViewById(R.id.layout_edit_pwd);
		RelativeLayout phoneLayout = (RelativeLayout) findViewById(R.id.activity_userinfo_changePhoneNumLayout);
		RelativeLayout qrLayout = (RelativeLayout) findViewById(R.id.activity_userinfo_mine_qr);
		sinaLayout = (RelativeLayout) findViewById(R.id.activity_userinfo_sina_layout);

		nicknameText = (TextView) findViewById(R.id.activity_setting_nickname);
		phoneText = (TextView) findViewById(R.id.activity_setting_phoneNum);
		nameText = (TextView) findViewById(R.id.activity_userinfo_name);
		sexText = (TextView) findViewById(R.id.activity_userinfo_sex);
		addressText = (TextView) findViewById(R.id.activity_userinfo_address);
		signText = (TextView) findViewById(R.id.activity_userinfo_sign);

		headStateIcon = (ImageView) findViewById(R.id.activity_userinfo_updateHeadState);
		signStateIcon = (ImageView) findViewById(R.id.activity_userinfo_updateSignState);

		headImageView = (ImageView) findViewById(R.id.activity_setting_userhead_imageView);// 用户头像
		headProgressBar = (ProgressBar) findViewById(R.id.activity_setting_userhead_progressBar);
		headProgressBar.setVisibility(View.GONE);

		sinaBindStateText = (TextView) findViewById(R.id.activity_userinfo_sina_bindStateTxt);

		headLayout.setOnClickListener(this);

		nameLayout.setOnClickListener(this);
		sexLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		signLayout.setOnClickListener(this);
		layout_edit_pwd.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
		qrLayout.setOnClickListener(this);
		sinaLayout.setOnClickListener(this);

		headStateIcon.setOnClickListener(this);
		signStateIcon.setOnClickListener(this);

		// Anything other than "0", not only "1", shows the off image with tag "1"; the same rule
		// holds for the signature switch below.
		if (userInfo.getIsShowHeadPicUpdate().equals("0")) {
			headStateIcon
					.setImageResource(R.drawable.activity_userinfo_switch_on);
			headStateIcon.setTag("0");
		} else {
			headStateIcon
					.setImageResource(R.drawable.activity_userinfo_switch_off);
			headStateIcon.setTag("1");
		}

		if (userInfo.getIsShowSignatrueUpdate().equals("0")) {
			signStateIcon
					.setImageResource(R.drawable.activity_userinfo_switch_on);
			signStateIcon.setTag("0");
		} else {
			signStateIcon
					.setImageResource(R.drawable.activity_userinfo_switch_off);
			signStateIcon.setTag("1");
		}

		// The avatar starts from the server mini picture, with head_default_icon on error.
		CacheImageLoader.getInstance(UserinfoActivity.this).loadImageWithError(headImageView, userInfo.getHeadPicObj().getMiniPic_IMG(), R.drawable.head_default_icon, 10);

	}

	/**
	 * 初始化标题栏
	 */
	private void initTitleBar() {
		((TextView) findViewById(R.id.top_title)).setText(getResources().getString(R.string.setting_bianjigerenziliao));
		ImageView titleBackImgView = (ImageView) findViewById(R.id.top_btn_left);
		titleBackImgView.setImageResource(R.drawable.theme_icon_topbar_back);
		titleBackImgView.setVisibility(View.VISIBLE);
		// The back arrow goes through onClick to finish(), which does not pass through
		// onBackPressed and so does not call saveVisibilitySettings.
		titleBackImgView.setOnClickListener(this);
	}

	/**
	 * 开启更改头像更新可见性的请求
	 * 
	 * @param showOrNot
	 *            新的设置值
	 */
	private void updateHeadPicVisibility(final String showOrNot) {
		// The dialog is created and shown before the request goes out. HeadPicSwitchCallback
		// receives showOrNot, and this method leaves the icon and tag as they are.
		loadingDialog11 = ViewHelper.createProgressDialog(this, null, true, true);
		loadingDialog11.show();

		HttpRequest2 httpRequest = new HttpRequest2();
		httpRequest
				.setActionId(503);
		httpRequest.setUrl(HeadPicUpdateSettingApi.headPicUpdateUrl);
		httpRequest.setMethod("post");

		Map<String, Object> params = HeadPicUpdateSettingApi
				.buildHeadPicUpdateParams(UserinfoActivity.this);
		params.put("isShowHeadPicUpdate", showOrNot);
		params.put("phone", userInfo.getPhone());
		params.put("uid", userInfo.getUid());
		httpRequest.setParams(params);

		NetworkHelper.sendRequest(this, httpRequest,
				new HeadPicSwitchCallback(this,showOrNot));

	}

	/**
	 * 开启更改签名更新可见性的请求
	 * 
	 * @param showOrNot
	 *            新的设置值
	 */
	private void updateSignatureVisibility(final String showOrNot) {
		// Same flow as updateHeadPicVisibility, with action 504, the signature URL and the field
		// "isShowSignatrueUpdate".
		loadingDialog11 = ViewHelper.createProgressDialog(this, null, true, true);
		loadingDialog11.show();

		HttpRequest2 httpRequest = new HttpRequest2();
		httpRequest
				.setActionId(504);
		httpRequest.setUrl(SignatureUpdateSettingApi.signatureUpdateUrl);
		httpRequest.setMethod("post");

		Map<String, Object> params = SignatureUpdateSettingApi
				.buildSignatureUpdateParams(UserinfoActivity.this);
		params.put("isShowSignatrueUpdate", showOrNot);
		params.put("phone", userInfo.getPhone());
		params.put("uid", userInfo.getUid());
		httpRequest.setParams(params);

		NetworkHelper.sendRequest(this, httpRequest,
				new SignatureSwitchCallback(this,showOrNot));

	}

	private void saveVisibilitySettings() {
		// Any tag other than "0" counts as "1". A request goes out only when the tag differs from
		// userInfo. For example, stored "1" with tag "0" sends action 503 with "0", handled by
		// HeadPicCacheCallback, while equal values send nothing.
		final String headShowOrNot = headStateIcon.getTag().equals("0") ? "0"
				: "1";
		final String signatureShowOrNot = signStateIcon.getTag().equals("0") ? "0"
				: "1";

		if (!userInfo.getIsShowHeadPicUpdate().equals(headShowOrNot)) {
			HttpRequest2 httpRequest = new HttpRequest2();
			httpRequest
					.setActionId(503);
			httpRequest.setUrl(HeadPicUpdateSettingApi.headPicUpdateUrl);
			httpRequest.setMethod("post");

			Map<String, Object> params = HeadPicUpdateSettingApi
					.buildHeadPicUpdateParams(UserinfoActivity.this);
			params.put("isShowHeadPicUpdate", headShowOrNot);
			params.put("phone", userInfo.getPhone());
			params.put("uid", userInfo.getUid());
			httpRequest.setParams(params);
			NetworkHelper.sendRequest(this, httpRequest,
					new HeadPicCacheCallback(this, headShowOrNot));
		}

		// Checked independently of the head switch, so zero, one or two requests may go out.
		if (!userInfo.getIsShowSignatrueUpdate().equals(signatureShowOrNot)) {
			HttpRequest2 httpRequest = new HttpRequest2();
			httpRequest
					.setActionId(504);
			httpRequest.setUrl(SignatureUpdateSettingApi.signatureUpdateUrl);
			httpRequest.setMethod("post");

			Map<String, Object> params = SignatureUpdateSettingApi
					.buildSignatureUpdateParams(UserinfoActivity.this);
			params.put("isShowSignatrueUpdate", signatureShowOrNot);
			params.put("phone", userInfo.getPhone());
			params.put("uid", userInfo.getUid());
			httpRequest.setParams(params);
			NetworkHelper.sendRequest(this, httpRequest,
					new SignatureCacheCallback(this, signatureShowOrNot));
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The save requests go out after super.onBackPressed(), still reading this instance's
		// views and userInfo.
		saveVisibilitySettings();
	}

	@Override
	public void onClick(View v) {

		// Built on every click but used only by the four edit rows, where editType picks the
		// field: 0 nickname, 1 region, 2 sex, 3 signature.
		Intent intent = new Intent(UserinfoActivity.this,
				EditUserDetailActivity.class);

		switch (v.getId()) {
		case R.id.top_btn_left:// 返回
			finish();
			break;

		case R.id.activity_setting_userhead_layout:
			// A visible progress bar means an avatar upload is still running, so only a toast is
			// shown.
			if (headProgressBar.isShown()) {
				Toast.makeText(UserinfoActivity.this,
						getResources().getString(R.string.setting_touxiangshangchuanzhong),
						Toast.LENGTH_SHORT).show();
				return;
			}
			isThemeChanged();// 选择上传图片
			break;

		case R.id.activity_userinfo_nameLayout:// 昵称点击事件
			intent.putExtra("editType", 0);
			startActivity(intent);
			break;
		case R.id.activity_userinfo_sexLayout:// 性别点击事件
			intent.putExtra("editType", 2);
			startActivity(intent);
			break;
		case R.id.activity_userinfo_addressLayout:// 地区点击事件
			intent.putExtra("editType", 1);
			startActivity(intent);
			break;
		case R.id.activity_userinfo_signLayout:// 签名点击事件
			intent.putExtra("editType", 3);
			startActivity(intent);
			break;
		case R.id.layout_edit_pwd:// 密码
			Intent intent_pwd = new Intent();
			intent_pwd.setClass(UserinfoActivity.this, EditPwdActivityNew.class);
			startActivity(intent_pwd);
			break;
		case R.id.activity_userinfo_changePhoneNumLayout:// 更改手机号点击事件
			Intent intent_phone = new Intent();
			intent_phone.setClass(UserinfoActivity.this,
					UpdatePhoneActivity.class);
			startActivity(intent_phone);
			break;
		case R.id.activity_userinfo_mine_qr:// 跳转到我的二维码
			Intent intent_mine = new Intent();
			intent_mine
					.setClass(UserinfoActivity.this, MineZxingActivity.class);
			startActivity(intent_mine);
			break;
		case R.id.activity_userinfo_updateHeadState:
			// Sends the opposite of the current tag: "0" requests "1", and anything else requests
			// "0".
			if (headStateIcon.getTag().equals("0")) {
				updateHeadPicVisibility("1");
			} else {
				updateHeadPicVisibility("0");
			}
			break;
		case R.id.activity_userinfo_updateSignState:
			if (signStateIcon.getTag().equals("0")) {
				updateSignatureVisibility("1");
			} else {
				updateSignatureVisibility("0");
			}
			break;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The "pic_path" key is read back in onCreate.
		outState.putString("pic_path", picPath);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores picPath only when a saved value exists, so a fresh start keeps the empty
		// default.
		if (savedInstanceState != null && savedInstanceState.getString("pic_path") != null) {
			picPath = savedInstanceState.getString("pic_path");
		}
		setContentView(R.layout.activity_userinfo);
		// userInfo must be loaded before initViews, which reads its switch fields and avatar.
		userInfo = UserInfoPrefs.getUserInfo(getApplicationContext());
		initTitleBar();
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloaded on every resume, so the texts show what UserInfoPrefs holds after returning
		// from an edit screen.
		userInfo = UserInfoPrefs.getUserInfo(getApplicationContext());

		// Both nicknameText and nameText show getName.
		nicknameText.setText(userInfo.getName());
		phoneText.setText(userInfo.getPhone());
		nameText.setText(userInfo.getName());// 设置昵称
		// Gender "0" shows the female text and "1" the male text; any other value leaves sexText
		// as it was.
		if (userInfo.getGender().equals("0")) {
			sexText.setText(getResources().getString(R.string.setting_nv));// 设置性别
		} else if (userInfo.getGender().equals("1")) {
			sexText.setText(getResources().getString(R.string.setting_nan));// 设置性别
		}

		// Province and city are joined with no separator.
		addressText.setText(userInfo.getProvince() + userInfo.getCity());// 设置地区
		signText.setText(userInfo.getSignatrue());
	}

}
