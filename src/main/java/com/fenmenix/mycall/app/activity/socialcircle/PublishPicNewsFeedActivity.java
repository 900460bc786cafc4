/*
 * Activity screen for composing a social-circle post from text, up to nine photos and an optional
 * location. Photos come back from the album or camera through onActivityResult and go to a
 * background compress task while a loading dialog shows. The paths live in imagePaths, which ends
 * with a "+" placeholder entry whenever fewer than nine photos are held, and the grid adapter is
 * rebuilt from that list. AMap updates started by requestLocation fill the location entity, and a
 * tag on locationView records whether the post includes it. submitNews builds a NewsFeedEntity,
 * queues it through the contact manager and returns it as the activity result.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.MyCallConfig;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.activity.BaseActivity;
import com.fenmenix.mycall.app.adapter.PhotoAdapter;
import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.common.tools.ImageCompressor;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.common.tools.ViewHelper;
import com.fenmenix.mycall.entity.NewsFeedEntity;
import com.fenmenix.mycall.entity.PhotoBrowserEntity;
import com.fenmenix.mycall.entity.SCImageEntity;
import com.fenmenix.mycall.entity.UserSimpleteInfoEntity;
import com.fenmenix.mycall.entity.message.LocationMsgEntity;
import com.fenmenix.mycall.widget.CustomGridView;
import com.fenmenix.mycall.widget.ExpressViewPager;
import com.fenmenix.mycall.widget.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;

/**
 * 社交圈 - 发布图片状态界面
 *
 */
public class PublishPicNewsFeedActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, AMapLocationListener{
	
	/**
	 * Request codes passed to startActivityForResult and matched again in onActivityResult; public
	 * static so other classes can use the same values.
	 */
	public static int albumRequestCode = 1;
	public static int cameraRequestCode = 2;
	public static int browserRequestCode = 3;
	/**
	 * Cap on list entries, not only on photos: the list holds either up to eight photos plus "+",
	 * or exactly nine photos with no "+".
	 */
	private static int maxPhotoCount = 9;
	
	private	ScrollView parentScrollView;
	private RelativeLayout topBar;
	private TextView titleView;
	private TextView cancelView;
	private TextView rightTextView;
	private ImageView rightIconView;
	EditText contentInput;
	private ScrollView photoScrollView;
	private LinearLayout photoParentLayout;
	CustomGridView photoGrid;
	TextView locationView;
	FrameLayout expressButtonLayout;
	private ImageView faceToggle;
	private ExpressViewPager expressPager;
	private LinearLayout expressIndicator;
	LoadingDialog loadingDialog15;
	InputMethodManager inputMethodManager;
	private UserSimpleteInfoEntity currentUser;

	/**
	 * Set in takePhoto and read back on the camera result, because the camera writes to the
	 * EXTRA_OUTPUT file and the returned intent does not need to carry the path.
	 */
	private String cameraImagePath = "";
	
	/**
	 * Photo paths in grid order; while not full, the last entry is the literal "+" that the grid
	 * shows as the add cell.
	 */
	private ArrayList<String> imagePaths;
	
	private LocationManagerProxy locationManager;
	private LocationMsgEntity location;
	private Timer locationTimer;
	
	private PhotoAdapter photoAdapter;
	
	/**
	 * Default only; onCreate replaces it with the screen width minus 50dp.
	 */
	private int availableWidth = 480;
	
	/**
	 * Default only; onCreate sets availableWidth / 4, and initPhotoGrid uses a quarter of the
	 * grid's width instead when that width is already known.
	 */
	int columnWidth = 160;
	Handler handler = new PublishPicHandler(this);

	/**
	 * Built once with this activity and attached to the location label and the top bar buttons in
	 * initViews and initTopBar.
	 */
	View.OnClickListener locationClickListener = new PublishPicLocationToggleListener(this);
    View.OnClickListener cancelClickListener = new PublishPicFirstClickListener(this);
	View.OnClickListener publishClickListener = new PublishPicSecondClickListener(this);
	
	/**
	 * 调用相机拍照
	 */
	final void takePhoto(){
		// A fresh file name for each shot, so a new capture never overwrites the previous photo
		// still listed in imagePaths.
		cameraImagePath = IUtil.getPhotoDir() + IUtil.generateImageFileName();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); 
		intent.putExtra(MediaStore.Images.Media.ORIENTATION,0);
		Uri uri = Uri.fromFile(new File(cameraImagePath)); 
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri); 
		startActivityForResultWithAnim(intent, cameraRequestCode, R.anim.anim_bottom_in, R.anim.anim_alpha_out);
	}

	/**
	 * 切换表情面板
	 */
	private void toggleFacePanel(){
	
		// A tag of true means the face icon is showing and the emoji panel is hidden; a null tag
		// counts as false. True: show the keyboard icon, hide the keyboard, open the panel.
		// Otherwise an already visible panel is closed and the keyboard brought back, and a hidden
		// one is simply opened.
		if(faceToggle.getTag(R.string.tag_key_isface) != null 
				&& ((Boolean)faceToggle.getTag(R.string.tag_key_isface))){
		
			faceToggle.setTag(R.string.tag_key_isface, false);
			faceToggle.setImageResource(R.drawable.icon_publish_keyboard_selector);
			inputMethodManager.hideSoftInputFromWindow(contentInput.getWindowToken(), 0);
			expressPager.setVisibility(View.VISIBLE);
			expressIndicator.setVisibility(View.VISIBLE);
		}else{
			if(expressPager.getVisibility() != View.VISIBLE){
				expressPager.setVisibility(View.VISIBLE);
				expressIndicator.setVisibility(View.VISIBLE);
			}else{
				faceToggle.setImageResource(R.drawable.icon_publish_face_selector);
				faceToggle.setTag(R.string.tag_key_isface, true);
				expressPager.setVisibility(View.GONE);
				expressIndicator.setVisibility(View.GONE);
				
				inputMethodManager.showSoftInput(contentInput, 0);
			}
		}
	
	}
	
	/**
	 * 是否带有位置信息
	 * @return
	 */
	private boolean hasLocation(){
		// A missing tag counts as no location.
		return locationView.getTag(R.string.tag_key_withlocation) != null 
			&& (Boolean)locationView.getTag(R.string.tag_key_withlocation);
	}
	
	/**
	 * 重置输入键盘和表情选择面板为初始状态
	 */
	private void resetInputState(){
		// Runs on every touch of the registered containers; it brings back the face icon and hides
		// both the emoji panel and the keyboard.
		if (contentInput.isFocused()) {
            contentInput.clearFocus();
        }
        faceToggle.setImageResource(R.drawable.icon_publish_face_selector);
        faceToggle.setTag(R.string.tag_key_isface, true);
        expressPager.setVisibility(View.GONE);
        expressIndicator.setVisibility(View.GONE);
        inputMethodManager.hideSoftInputFromWindow(contentInput.getWindowToken(), 0);
	}
	
	/**
	 * 删除指定位置的图片
	 */
	private ArrayList<String> removeImageAt(int position){
		// Only a real path at an index inside the list is removed; the "+" entry is never deleted
		// here.
		if(imagePaths != null && imagePaths.size() > position && !"+".equalsIgnoreCase(imagePaths.get(position))){
			imagePaths.remove(position);
		}
		// Put "+" back when the list lost it. Example: nine photos, remove index 2, leaving eight
		// photos; the last is not "+" and 8 < 9, so "+" is appended, giving nine entries again.
		if(!"+".equalsIgnoreCase(imagePaths.get(imagePaths.size()-1)) && imagePaths.size() < maxPhotoCount){
			imagePaths.add("+");
		}
		
		return imagePaths;
	}
	
	/**
	 * Returns the list untouched when it is already full, so extra paths from a batch are dropped.
	 */
	ArrayList<String> addImagePath(String path){
		if(!canAddMoreImages() ){
			return imagePaths;
		}
		if(imagePaths == null || imagePaths.size() < 1){
			imagePaths = createInitialImageList();
		}
		
		// At the cap, the path takes the "+" slot: eight photos plus "+" becomes nine photos.
		// Otherwise it goes just before the trailing "+": [a, "+"] becomes [a, b, "+"].
		if(imagePaths.size() == maxPhotoCount && imagePaths.get(maxPhotoCount-1).equalsIgnoreCase("+")){
			imagePaths.set(maxPhotoCount-1, path);
		}else{
			imagePaths.add(imagePaths.size()-1, path);
		}
		return imagePaths;
	}
	

    /**
     * 批量处理选中的图片
     * @param paths
     */
    private void uploadImages(ArrayList<String> paths) {
        // A non-cancellable dialog replaces the one made in onCreate; compression runs on its own
        // thread so the UI thread is not blocked.
        loadingDialog15 = ViewHelper.createProgressDialog(this, getString(R.string.publish_pic_loading), false, false);
        loadingDialog15.show();
        new Thread(new PublishPicBatchCompressTask(this, paths)).start();
    }

    /**
     * 初始化控件
     */
	private void initViews() {

        parentScrollView = (ScrollView) findViewById(R.id.publish_parentlayout);
        // Touches on these containers go to onTouch, which collapses the keyboard and emoji panel.
        parentScrollView.setOnTouchListener(this);

        initTopBar();

        contentInput = (EditText) findViewById(R.id.publish_input);
        // The input length is capped at the number held in MyCallConfig.refreshInterval.
        contentInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MyCallConfig.refreshInterval)}); //限制字数
        // The keyboard is requested 500 ms after creation rather than at once.
        new Handler().postDelayed(new PublishPicShowSoftInputRunnable(this), 500L);

        photoScrollView = (ScrollView) findViewById(R.id.publish_photo_scrollViewparent);
        photoParentLayout = (LinearLayout) findViewById(R.id.publish_photoparent_layout);
        photoGrid = (CustomGridView) findViewById(R.id.publish_photo_layout);

        photoScrollView.setOnTouchListener(this);
        photoParentLayout.setOnTouchListener(this);
        photoGrid.setOnTouchListener(this);

        ViewTreeObserver viewTreeObserver = photoGrid.getViewTreeObserver();
        // The grid's real width exists only after layout, so column sizing is left to the global
        // layout listener.
        viewTreeObserver.addOnGlobalLayoutListener(new PublishPicColumnWidthListener(this));

        locationView = (TextView) findViewById(R.id.publish_location);
        locationView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_location_gray_select, 0, 0, 0);
        // Location starts off; hasLocation and refreshLocationText read this tag.
        locationView.setTag(R.string.tag_key_withlocation, false);

        expressButtonLayout = (FrameLayout) findViewById(R.id.layout_express_button);
        faceToggle = (ImageView) findViewById(R.id.publish_control_face);
        faceToggle.setImageResource(R.drawable.icon_publish_face_selector);
        // True here means the emoji panel is closed; toggleFacePanel relies on this starting
        // value.
        faceToggle.setTag(R.string.tag_key_isface, true);

        contentInput.setOnClickListener(this);
        contentInput.setOnFocusChangeListener(new PublishPicFocusChangeListener(this));

        locationView.setOnClickListener(locationClickListener);
        faceToggle.setOnClickListener(this);

        expressPager = (ExpressViewPager) findViewById(R.id.publish_express);
        expressIndicator = (LinearLayout) findViewById(R.id.publish_express_position);

        // One indicator dot per emoji page with 10 px side margins; the first dot is then marked
        // selected, which needs a page count of at least one.
        int pageCount = expressPager.getPageCount();
        ArrayList<ImageView> lst = new ArrayList<ImageView>();
        for (int i = 0; i < pageCount; i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = 10;
            layoutParams.rightMargin = 10;
            ImageView im = new ImageView(this);
            im.setLayoutParams(layoutParams);//设置布局
            im.setImageResource(R.drawable.icon_express_page_normal);
            expressIndicator.addView(im);
            lst.add(im);
        }

        lst.get(0).setImageResource(R.drawable.icon_express_page_selected);

        // The page listener gets the dot list so it can move the selected image as pages change.
        expressPager.setOnPageChangeListener(new PublishPicPageIndicatorListener(this, lst));
        expressPager.setVisibility(View.GONE);
        expressIndicator.setVisibility(View.GONE);

        //关联文本框
        expressPager.setOnExpressSelectListener(new PublishPicTextInputListener(this));
    }

    //初始化TopBar
    private void initTopBar() {
        topBar = (RelativeLayout) findViewById(R.id.publish_topbar); //Top bar
        titleView = (TextView) topBar.findViewById(R.id.top_title); //中间标题
        cancelView = (TextView) topBar.findViewById(R.id.top_left_txt); //左侧取消
        rightIconView = (ImageView) topBar.findViewById(R.id.top_btn_right); //右侧图标
        rightTextView = (TextView) topBar.findViewById(R.id.top_right_txt); //右侧文字
        // Touching the bar or title also resets the input state through onTouch.
        topBar.setOnTouchListener(this);
        titleView.setOnTouchListener(this);
        //发表图片
        titleView.setText(R.string.topbar_publish_pic);
        cancelView.setVisibility(View.VISIBLE);
        cancelView.setText(R.string.base_cancel);
        cancelView.setOnClickListener(cancelClickListener);
        rightIconView.setVisibility(View.VISIBLE);
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText(R.string.topbar_btn_publish);
        rightTextView.setOnClickListener(publishClickListener);
        rightTextView.setBackgroundResource(R.drawable.top_bar_right_bg);
    }

    //初始化PhotoGrid
    private void initPhotoGrid() {
        // The grid starts with only the "+" add cell.
        imagePaths = createInitialImageList();

        // Before layout getWidth returns 0, so the value from onCreate is kept. Example: a 720 px
        // screen with 50dp = 100 px gives 620 / 4 = 155.
        int cw = photoGrid.getWidth() / 4;
        if (cw > 0) {
            columnWidth = cw;
        }
        photoAdapter = new PhotoAdapter(this, imagePaths, columnWidth);
        photoGrid.setSelector(R.drawable.draw_nothing);
        photoGrid.setColumnWidth(columnWidth);
        photoGrid.setNumColumns(4);
        photoGrid.setAdapter(photoAdapter);
        photoGrid.setOnItemClickListener(new PublishPicPhotoItemClickListener(this));
        photoGrid.setOnItemLongClickListener(new PublishPicPhotoItemLongClickListener(this));
    }

    private void initExtras() {

    }
	
	/**
	 * 刷新信息Location
	 */
	final void refreshLocationText(){
		faceToggle.setImageResource(R.drawable.icon_publish_face_selector);
		faceToggle.setTag(R.string.tag_key_isface, true);
		expressPager.setVisibility(View.GONE);
		expressIndicator.setVisibility(View.GONE);
		
		if(location != null && !TextUtils.isEmpty(location.getDesc())
				&& locationView.getTag(R.string.tag_key_withlocation) != null 
					&& ((Boolean)locationView.getTag(R.string.tag_key_withlocation))){
			locationView.setText(location.getDesc());
		}
		if(locationView.getTag(R.string.tag_key_withlocation) == null 
				|| !(Boolean)locationView.getTag(R.string.tag_key_withlocation)){
			locationView.setText(R.string.publish_location_none);
			locationView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_location_gray_select, 0, 0, 0);
		}
	}

    /**
     * 刷新图片相册
     */
	final void refreshPhotoAdapter(){
		// A new adapter is made for every change instead of updating the old one, using the
		// application context and a column width 2 px narrower.
		photoAdapter = new PhotoAdapter(getApplicationContext(), imagePaths, columnWidth -2);
		photoGrid.setAdapter(photoAdapter);
	}

    /**
     * 处理返回
     */
	final void handleCancel(){
		// With no text and no photo there is nothing to lose, so the screen closes at once;
		// otherwise a dialog asks to confirm leaving.
		if(!hasPublishableContent()){
			refreshLocationText();
			finish();
		}else{
			AlertDialog.Builder builder = IUtil.createAlertDialogBuilder(this);
			builder.setTitle(R.string.publish_dlg_title_cancelpublish);
			builder.setPositiveButton(R.string.base_ok, new PublishPicExitConfirmListener(this));
			builder.setNegativeButton(R.string.base_cancel,new PublishPicDismissListener(this));
			builder.show();
		}
	}

    /**
     * 处理发表状态
     */
	final void submitNews(){
		
		// A post needs text or at least one photo; otherwise only a toast is shown.
		if(!hasPublishableContent()){
			Toast.makeText(PublishPicNewsFeedActivity.this, 
					R.string.publish_none_count_1, Toast.LENGTH_SHORT).show();
		}else{
			refreshLocationText();
			NewsFeedEntity newsFeedEntity = new NewsFeedEntity(currentUser.getUid());
			long now = System.currentTimeMillis();
			newsFeedEntity.setMsgType(1);
			// Tag is uid plus creation time, e.g. uid 42 at now = 123456 gives "42_123456".
			newsFeedEntity.setMsgTag(currentUser.getUid()+"_"+now);
			newsFeedEntity.setMsgid("");
			newsFeedEntity.setCreateTime(now);
			newsFeedEntity.setUpdateTime(now);
			newsFeedEntity.setIsInSocialCircle(1);
			newsFeedEntity.setRetryCounts(0);
			
			if(hasText()){
				newsFeedEntity.setContent(contentInput.getText().toString().trim());
			}
			if(imagePaths != null && imagePaths.size() > 0){
				ArrayList<SCImageEntity> images = new ArrayList<SCImageEntity>();
				for(int i=0; i<imagePaths.size(); i++){
					// Only paths that are existing regular files become images, so the "+" entry
					// is not sent.
					if(IUtil.isRegularFile(new File(imagePaths.get(i)))){
						SCImageEntity imageEntity = new SCImageEntity();
						imageEntity.setLocalPath("file://"+imagePaths.get(i));
						images.add(imageEntity);
					}
				}
				if(images != null && images.size() > 0){
					newsFeedEntity.setImages(images);
				}
			}
			// Location is attached only when the toggle is on and a fix has arrived.
			if(hasLocation() && location != null){
				newsFeedEntity.setUserLocation(location);
			}
			
			//添加到队列
			getContactManager().sendNewsFeed(newsFeedEntity);
			
			Intent intent = new Intent();
			// The caller gets the queued entity back under the "newsfeedentity" key.
			intent.putExtra("newsfeedentity", newsFeedEntity);
			
			setResult(RESULT_OK,intent);
			finish();
		}
	
	}

    /**
     * 是否有文字或图片
     * @return
     */
	private boolean hasPublishableContent(){
		//只要有文字或图片任意一项
		return hasText() || hasPhotos();
	}

    /**
     * 是否有文字
     * @return
     */
	private boolean hasText(){
		// Text made only of whitespace counts as empty.
		return !TextUtils.isEmpty(contentInput.getText()) 
				&& !TextUtils.isEmpty(contentInput.getText().toString())
					&& !TextUtils.isEmpty(contentInput.getText().toString().trim());
	}
	
	/**
	 * Reads the adapter, not imagePaths: one photo plus "+" gives 2 items, and a full list of nine
	 * photos gives 9, so any count above 1 means photos.
	 */
	private boolean hasPhotos(){
		//加上"+号"是2个Item
		return photoGrid != null && photoGrid.getAdapter() != null && photoGrid.getAdapter().getCount() > 1;
	}

    /**
     * 创建初始化List - 默认带有"+"符号
     * @return
     */
	private ArrayList<String> createInitialImageList(){
		ArrayList<String> list = new ArrayList<String>();
		list.add("+");
		return list;
	}

    /**
     * 能否添加更多照片
     * @return
     */
	private boolean canAddMoreImages(){
		// False only when all nine slots hold photos. [a, "+"] is true; nine photos with no "+" is
		// false.
		return imagePaths == null || imagePaths.size() != maxPhotoCount 
				|| imagePaths.get(maxPhotoCount-1).equalsIgnoreCase("+"); //最后一条带有"+"
	}
	
	/**
	 * 去相册选择图片
	 */
	final void pickPhotos(){

		// The album may return at most maxPhotoCount - size + 1 images, since size counts the "+"
		// entry: [a, b, "+"] gives 9 - 3 + 1 = 7, the seven free slots.
		ImageCompressor.openAlbum(PublishPicNewsFeedActivity.this,
				albumRequestCode, maxPhotoCount-imagePaths.size()+1);

	}
	
	@Override
	public void finish() {
		super.finish();
	}


	/**
	 * 启动定位监听事件 
	 */
	public void requestLocation() {
		DebugLog.debug("PublishPicNewsFeedActivity", "requsetGetLocation()");
		// Starts only when no manager exists, so repeat calls do not register twice; updates use
		// provider "lbs", 8000 ms minimum interval and 10 m minimum distance, and a timer task
		// fires after 10 s if no fix arrives.
		if (locationManager == null) {
			locationManager = LocationManagerProxy.getInstance(this);
			locationManager.requestLocationUpdates("lbs", 8000L, 10.0F, this);
			locationTimer = new Timer(); // 10秒后定位超时
			locationTimer.schedule(new PublishPicLocationTimeoutTask(this), 10000L);
		}
	}

	/**
	 * 停止定位监听
	 */
	public void stopLocation() {
		DebugLog.debug("PublishPicNewsFeedActivity", "stopGetLocation()");
		// Cancels the timeout, removes updates and destroys the manager; nulling it lets
		// requestLocation start again later.
		if (locationTimer != null) {
			locationTimer.cancel();
			locationTimer = null;
		}
		if (locationManager != null) {// 移除定位请求
			locationManager.removeUpdates(this);
			locationManager.destory();// 销毁定位
		}
		locationManager = null;
	}

    /**
     * 显示选择照片的对话框
     */
	public void showPhotoOptionsDialog() {
		// Nothing appears once all nine slots hold photos; the chosen item goes to the source
		// dialog listener.
		if (canAddMoreImages()) {
			String[] mItems = getResources().getStringArray(R.array.publish_voice_item);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.dialog_title_select);
			builder.setItems(mItems, new PublishPicSourceDialogListener(this));
			builder.show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored for every request code.
		if(resultCode == RESULT_OK){
		    //多选图片返回
			if(requestCode == albumRequestCode){
				if(data !=null){
					// The album returns its chosen paths as a string list under "PATH".
					ArrayList<String> lstPaths = data.getStringArrayListExtra("PATH");
					uploadImages(lstPaths);
				}
            //拍照返回
			}else if(requestCode == cameraRequestCode){
				ArrayList<String> paths = new ArrayList<String>();
				// The camera result carries no path, so the one stored by takePhoto is used.
				paths.add(cameraImagePath);
				uploadImages(paths);
			//图片预览返回（删除图片）
			}else if(requestCode == browserRequestCode){
				PhotoBrowserEntity browserEntity = (PhotoBrowserEntity) data.getSerializableExtra("PhotoBrowserEntity");
				if(browserEntity != null && browserEntity.getData() != null){
					
					int index = -1;
					try{
						// The browser's payload is the index of the deleted photo; if it is not an
						// Integer, index stays -1.
						index = (Integer) browserEntity.getData();
					}catch(Exception ex){}
					
					if(imagePaths != null && imagePaths.size() > index){
						removeImageAt(index);
						refreshPhotoAdapter();
					}
				}
			}
			
			
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		// Tapping the text field closes the emoji panel and restores the face icon.
		case R.id.publish_input:
			faceToggle.setImageResource(R.drawable.icon_publish_face_selector);
			faceToggle.setTag(R.string.tag_key_isface, true);
			expressPager.setVisibility(View.GONE);
			expressIndicator.setVisibility(View.GONE);
			break;
        //表情
		case R.id.publish_control_face:
			toggleFacePanel();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {

		super.onCreate(bundle);

        setContentView(R.layout.activity_publish_newsfeed_pic);

        currentUser = UserInfoPrefs.getSimpleUserInfo(this);//当前用户信息
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Leaves 50dp of margin and splits the rest into four columns.
        availableWidth = IUtil.getScreenWidth(this) - IUtil.dipToPx(this, 50.0F);
        columnWidth = availableWidth/4;
        loadingDialog15 = new LoadingDialog(this);
        loadingDialog15.setCancelable(false);
        // initViews must run before initPhotoGrid, which uses the photoGrid it finds.
        initViews();
        initPhotoGrid();
        initExtras();
    }

    @Override
    protected void onNewIntent(Intent intent) {
	    super.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location updates and the timeout timer when the screen is destroyed.
        stopLocation();
    }
	
	@Override
	protected void onPause() {
		super.onPause();
		// Closes the loading dialog when leaving the screen so it does not stay shown in the
		// background.
		if(loadingDialog15.isShowing()){
			loadingDialog15.dismiss();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-syncs the location label and collapses the emoji panel each time the screen returns.
		refreshLocationText();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
    }

	@Override
	protected void onStop() {
		super.onStop();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back goes to handleCancel, which decides whether to close or ask first; super is not
			// called, so the default back action does not run.
			handleCancel();

			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returns false so the touch still reaches the view, leaving scrolling and clicks working.
		resetInputState();
		return false;
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		
		// A null fix is ignored; a real fix cancels the timeout timer and reuses the same location
		// entity.
		if (location != null){
			if(locationTimer != null){
				locationTimer.cancel();
				locationTimer = null;
			}
			if(this.location == null){
				this.location = new LocationMsgEntity();
			}
			
			this.location.setLon(location.getLongitude());
			this.location.setLat(location.getLatitude());
			this.location.setCity(location.getCity());
			// The readable description is taken from the "desc" key of the fix's extras.
			this.location.setDesc(location.getExtras().getString("desc"));
			
			// The toggle is switched on only when a description exists, so a fix without one
			// leaves the label and tag as they were.
			if(this.location != null && !TextUtils.isEmpty(this.location.getDesc())){
				locationView.setTag(R.string.tag_key_withlocation, true);
				locationView.setText(this.location.getDesc());
			}
			
			DebugLog.debug("PublishPicNewsFeedActivity", "onLocationChanged : " + this.location.toString());
		}
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
		
	}

	@Override
	public void onLocationChanged(Location arg0) {
		
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

}
