/*
 * Lets the user compose a social-circle post from content another app shares, with text, photos up
 * to a maximum count and an optional location, and then hands the post to the contact manager.
 * onCreate wires the views and helper listeners, seeds the photo list with a '+' add cell and
 * reads the incoming share intent, starting background compression for each external image.
 * Background work reports back through handler. Tags on the face button and the location view hold
 * the emoji-panel and location-on states that resetInputState, publish and the listeners read.
 * Location comes from AMap network updates guarded by a 10000 ms timer, and isThemeChanged tears
 * both down.
 */
package com.fenmenix.mycall.app.activity.share;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;
import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.MyCallApplication;
import com.fenmenix.mycall.app.MyCallConfig;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.adapter.PhotoAdapter;
import com.fenmenix.mycall.app.activity.BaseActivity;
import com.fenmenix.mycall.app.activity.socialcircle.ImageCompressThread;
import com.fenmenix.mycall.app.activity.socialcircle.PublishHelper;
import com.fenmenix.mycall.app.manager.DebugLog;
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
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Timer;

public class ShareToSocialActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, AMapLocationListener {

    /** 高德定位* */
    private LocationManagerProxy locationManager;
    /**
     * Fires LocationTimeoutTask once, 10000 ms after startLocation; isThemeChanged cancels it and
     * clears it.
     */
    private Timer locationTimer;
    /**
     * Replaced by a new progress dialog on each loadImages call; onPause dismisses whichever
     * instance is current.
     */
    LoadingDialog loadingDialog13;// 加载圈

    // 定位对象
    private LocationMsgEntity location;
    /**
     * File path that PhotoItemClickListener prepares before the picker opens; onActivityResult
     * reads it back.
     */
    String cameraPath = "";
    private int screenWidth = 480;
    /**
     * Pixel width of one photo cell, set in onCreate from the screen width and later updated by
     * ColumnWidthListener to a quarter of the laid-out grid width.
     */
    int columnWidth = 160;
    private ScrollView parentLayout;
    private RelativeLayout topBar;
    private TextView titleView;
    private TextView leftText;
    private ImageView rightButton;
    private TextView rightText;
    /** 文字输入 **/
    EditText inputEdit; // 文字输入框
    private ScrollView photoScrollView;
    private LinearLayout photoParentLayout; // 图片输入框
    /** 图片列表布局 **/
    CustomGridView photoGrid;
    FrameLayout expressButtonLayout;
    private ImageView faceButton; // 情绪按钮
    private ExpressViewPager expressPager; // 表情面板
    private LinearLayout expressPosition; // 表情指示器
    TextView locationView; // 位置信息
    InputMethodManager inputMethodManager; // 输入法管理器
    /**
     * Selected photo paths followed by a '+' add cell; addImagePath overwrites the '+' only when
     * the list reaches PublishHelper.maxPhotoCount.
     */
    ArrayList<String> imagePaths; // 图片路径列表
    private PhotoAdapter photoAdapter;
    private UserSimpleteInfoEntity userInfo; // 用户信息
    /**
     * Receives results from ImageCompressTask (code 65), LocationTimeoutTask (code 66) and
     * ImageCompressThread; the handling itself is in ShareSocialHandler.
     */
    Handler handler = new ShareSocialHandler(ShareToSocialActivity.this);
    View.OnClickListener locationClickListener = new LocationToggleClickListener(ShareToSocialActivity.this); // listener
                                                                                                               // 切换位置信息
    View.OnClickListener cancelClickListener = new ShareSocialClickListener(ShareToSocialActivity.this); // 取消事件
    View.OnClickListener sendClickListener = new PublishClickListener(ShareToSocialActivity.this); // 事件发送处理
    /**
     * 添加图片至图片列表
     */
    ArrayList<String> addImagePath(String cameraPath) {
        // A full list is returned unchanged, so the extra path is dropped.
        if (!PublishHelper.canAddPhoto(imagePaths, PublishHelper.maxPhotoCount)) { // 图片数量已达最大，还有图片添加进来
                                                                                   // 做个最直接的处理，不添加
            return imagePaths;
        }

        // A null or emptied list is rebuilt as the lone '+' cell, so the insert below always has a
        // last slot to go before.
        if (imagePaths == null || imagePaths.size() < 1) {
            imagePaths = createDefaultImageList();
        }
        // Example with a maximum of 9: eight photos plus '+' make size 9, so the '+' is
        // overwritten and the list ends with nine photos and no add cell.
        if (imagePaths.size() == PublishHelper.maxPhotoCount
                && imagePaths.get(PublishHelper.maxPhotoCount - 1).equalsIgnoreCase("+")) { // 已达最大数量时
            imagePaths.set(PublishHelper.maxPhotoCount - 1, cameraPath);
        } else {
            // Otherwise the path goes just before the last element, so [a, +] becomes [a, b, +].
            imagePaths.add(imagePaths.size() - 1, cameraPath);
        }
        return imagePaths;
    }

    private void loadImages(ArrayList<String> paths) {
        loadingDialog13 = ViewHelper.createProgressDialog(this, "加载中...", false, false);
        loadingDialog13.show();
        // Compression runs on a new thread so that file hashing and writing stay off the main
        // thread, while the dialog shown above stays up until it is dismissed, for example in
        // onPause.
        new Thread(new ImageCompressTask(ShareToSocialActivity.this, paths)).start();
    }

    private void initViews() {

        parentLayout = (ScrollView) findViewById(R.id.publish_parentlayout);
        // Touches on the scroll container, the top bar and the photo area all go to onTouch, which
        // closes the emoji input.
        parentLayout.setOnTouchListener(this);
        initTopBar();
        inputEdit = (EditText) findViewById(R.id.publish_input);
        // Input length is capped at MyCallConfig.refreshInterval characters.
        inputEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
                MyCallConfig.refreshInterval) });
        // 显示键盘
        Handler showKeyboardHandler = new Handler();
        // The keyboard request is posted 500 ms later instead of being made at once, so it runs
        // after onCreate has returned.
        showKeyboardHandler.postDelayed(new ShowKeyboardTask(ShareToSocialActivity.this), 500);

        photoScrollView = (ScrollView) findViewById(R.id.publish_photo_scrollViewparent);
        photoParentLayout = (LinearLayout) findViewById(R.id.publish_photoparent_layout);
        photoGrid = (CustomGridView) findViewById(R.id.publish_photo_layout);
        photoScrollView.setOnTouchListener(this);
        photoParentLayout.setOnTouchListener(this);
        photoGrid.setOnTouchListener(this); // 处理触摸事件，
        // Registered so that columnWidth is refreshed from the measured grid width after each
        // layout pass.
        photoGrid.getViewTreeObserver().addOnGlobalLayoutListener(new ColumnWidthListener(ShareToSocialActivity.this));

        locationView = (TextView) findViewById(R.id.publish_location);
        locationView.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.icon_location_gray_select, 0, 0, 0);
        // The location-on flag starts false, so resetInputState shows the 'none' text until the
        // location toggle changes the flag.
        locationView.setTag(R.string.tag_key_withlocation, false);
        expressButtonLayout = (FrameLayout) this.findViewById(R.id.layout_express_button);
        faceButton = (ImageView) findViewById(R.id.publish_control_face);
        faceButton.setImageResource(R.drawable.icon_publish_face_selector);
        faceButton.setTag(R.string.tag_key_isface, true); // 初始情绪按钮状态为表情状态
        inputEdit.setOnClickListener(this);
        inputEdit.setOnFocusChangeListener(new InputFocusListener(ShareToSocialActivity.this));
        locationView.setOnClickListener(locationClickListener);
        faceButton.setOnClickListener(this);

        // 表情控制事件
        expressPager = (ExpressViewPager) findViewById(R.id.publish_express);
        expressPosition = (LinearLayout) findViewById(R.id.publish_express_position);
        // One indicator dot is created for each emoji page.
        int size = expressPager.getPageCount();
        final ArrayList<ImageView> pageViews = new ArrayList<ImageView>();
        // 创建并处理表情指示器
        for (int i = 0; i < size; i++) {
            LayoutParams lp = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.leftMargin = 10;
            lp.rightMargin = 10;
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(lp);
            // 初始状态设定为未选中
            imageView.setImageResource(R.drawable.icon_express_page_normal);
            expressPosition.addView(imageView);
            pageViews.add(imageView);
        }
        // The first dot is marked selected to match the pager's starting page; get(0) needs
        // getPageCount to have returned at least one page.
        pageViews.get(0).setImageResource(R.drawable.icon_express_page_selected);
        expressPager.setOnPageChangeListener(new PageIndicatorListener(ShareToSocialActivity.this, pageViews));
        expressPager.setVisibility(View.GONE);
        expressPosition.setVisibility(View.GONE);
        // Emoji taps and deletes are routed into inputEdit through ExpressInputListener.
        expressPager.setExpressInputCallback(new ExpressInputListener(ShareToSocialActivity.this));

    }

    private void initTopBar() {
        topBar = (RelativeLayout) findViewById(R.id.publish_topbar);
        titleView = (TextView) topBar.findViewById(R.id.top_title);
        leftText = (TextView) topBar.findViewById(R.id.top_left_txt);
        rightButton = (ImageView) topBar.findViewById(R.id.top_btn_right);
        rightText = (TextView) topBar.findViewById(R.id.top_right_txt);
        topBar.setOnTouchListener(this);
        titleView.setOnTouchListener(this);
        titleView.setText(R.string.topbar_publish_pic);

        leftText.setVisibility(View.VISIBLE);
        leftText.setText(getResources().getString(R.string.base_cancel));
        // The left text uses cancelClickListener, and the right text uses sendClickListener, which
        // calls publish.
        leftText.setOnClickListener(cancelClickListener);

        rightButton.setVisibility(View.VISIBLE);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(getResources().getString(R.string.topbar_btn_publish));
        rightText.setOnClickListener(sendClickListener);
        rightText.setBackgroundResource(R.drawable.top_bar_right_bg);

    }

    private void initPhotoGrid() {
        imagePaths = createDefaultImageList(); // 图片数量初始化
        // This runs from onCreate before the first layout, when getWidth is normally 0, so the
        // width computed from the screen in onCreate usually stays in use.
        int widthParent = photoGrid.getWidth() / 4;
        if (widthParent > 0)
            columnWidth = widthParent;
        photoAdapter = new PhotoAdapter(ShareToSocialActivity.this, imagePaths, columnWidth);
        photoGrid.setSelector(R.drawable.draw_nothing);
        photoGrid.setColumnWidth(columnWidth);
        // Four columns match the divide-by-four used for columnWidth here, in onCreate and in
        // ColumnWidthListener.
        photoGrid.setNumColumns(4);
        photoGrid.setAdapter(photoAdapter);
        photoGrid.setOnItemClickListener(new PhotoItemClickListener(ShareToSocialActivity.this));
        photoGrid.setOnItemLongClickListener(new SocialItemLongClickListener(ShareToSocialActivity.this));
    }

    /**
     * 处理其他应用分享到圈子
     */
    private void handleShareIntent() {
        // Only ACTION_SEND and ACTION_SEND_MULTIPLE with a MIME type are handled; any other launch
        // leaves the form empty.
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if (type.startsWith("text/")) {
                String shareText = intent.getStringExtra(Intent.EXTRA_TEXT);
                // Handle Single text
                Uri returnUri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
                // A stream attached to a text share replaces EXTRA_TEXT, except a file: URI whose
                // path resolves inside this app's data directory, which is left unread; if opening
                // or reading fails, the EXTRA_TEXT value is kept.
                if (returnUri != null && !("file".equalsIgnoreCase(returnUri.getScheme())
                        && isInAppDataDir(returnUri.getPath()))) {
                    try {
                        InputStream is = getContentResolver().openInputStream(returnUri);
                        shareText = ShareIntentUtils.readStreamAsString(is);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                inputEdit.setText(shareText);
            } else if (type.startsWith("image/")) {
                Uri returnUri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
                String shareText = intent.getStringExtra(Intent.EXTRA_TEXT);
                // The shared URI is mapped to a file path, and paths inside the app's data
                // directory are skipped instead of compressed.
                String imagePath = PublishHelper.getRealPath(ShareToSocialActivity.this, returnUri);
                // 压缩图片
                if (!isInAppDataDir(imagePath)) {
                    // Compression runs on its own thread and reports to handler.
                    new ImageCompressThread(ShareToSocialActivity.this, handler, imagePath).start();
                }
                if (!TextUtils.isEmpty(shareText)) {
                    inputEdit.setText(shareText);
                }
            }
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
            if (type.startsWith("image/")) {
                String shareText = intent.getStringExtra(Intent.EXTRA_TEXT);
                if (!TextUtils.isEmpty(shareText)) {
                    inputEdit.setText(shareText);
                }
                // Handle multi image
                ArrayList<Uri> imageUris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                int maxCount = 9;
                // At most nine images are taken: twelve shared URIs start nine compression
                // threads, and the last three URIs are ignored.
                int count = imageUris.size() > maxCount ? 9 : imageUris.size();
                for (int i = 0; i < count; i++) {
                    String imagePath = PublishHelper.getRealPath(ShareToSocialActivity.this, imageUris.get(i));
                    if (!isInAppDataDir(imagePath)) {
                        new ImageCompressThread(ShareToSocialActivity.this, handler, imagePath).start();
                    }
                }
            }
        }
    }

    /** 路径是否位于本应用私有数据目录内 **/
    private boolean isInAppDataDir(String path) {
        // A null path counts as outside the directory, and so does any path when the data
        // directory is unknown.
        if (path == null) {
            return false;
        }
        String dataDir = getApplicationInfo().dataDir;
        if (dataDir == null) {
            return false;
        }
        try {
            // Canonical paths resolve '..' segments and symbolic links, so the comparison is made
            // on the real location and not on the text that was passed in.
            String base = new File(dataDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // Appending the separator stops a sibling such as /x/app2/f from matching the base
            // /x/app, while the directory itself still matches exactly.
            return target.equals(base) || target.startsWith(base + File.separator);
        } catch (IOException e) {
            // If either path cannot be resolved, the path is treated as inside, so callers skip
            // it.
            return true;
        }
    }

    private void resetInputState() {
        faceButton.setImageResource(R.drawable.icon_publish_face_selector);
        faceButton.setTag(R.string.tag_key_isface, true); // 初始情绪按钮状态为表情状态
        expressPager.setVisibility(View.GONE);
        expressPosition.setVisibility(View.GONE);
        // The location text is restored only when location is switched on and a description has
        // arrived; when location is on but no description exists yet, the current text is kept.
        if ((location != null) && (!TextUtils.isEmpty(location.getDesc()))
                && (locationView.getTag(R.string.tag_key_withlocation) != null)
                && ((Boolean) locationView.getTag(R.string.tag_key_withlocation)))
            locationView.setText(location.getDesc());
        // A missing or false flag always resets the view to the 'none' text and the gray icon.
        if ((locationView.getTag(R.string.tag_key_withlocation) == null)
                || ((Boolean) locationView.getTag(R.string.tag_key_withlocation) == false)) {
            locationView.setText(R.string.publish_location_none);
            locationView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.icon_location_gray_select, 0, 0, 0);
        }
    }

    /**
     * 刷新图片数据
     */
    final void refreshPhotoAdapter() {
        // A new adapter is built each time, with a cell width two pixels under columnWidth.
        photoAdapter = new PhotoAdapter(getApplicationContext(), imagePaths, columnWidth - 2);
        photoGrid.setAdapter(photoAdapter);
    }

    final void cancel() {
        this.finish();
    }

    final void publish() { // 发布事件
        // Nothing is sent, and the activity stays open, unless there is non-blank text or
        // hasImages reports a photo.
        if (!canPublish()) {
            Toast.makeText(ShareToSocialActivity.this, getResources().getString(R.string.share_say_sth), Toast.LENGTH_SHORT)
                    .show();
        } else {
            resetInputState();// 重置表情面板、重置位置信息
            NewsFeedEntity newsFeedEntity = new NewsFeedEntity(userInfo.getUid());
            long currentTimeMillis = System.currentTimeMillis();
            newsFeedEntity.setMsgType(1);
            // The tag joins the user id and the send time, so uid 1001 at 5000 ms gives
            // '1001_5000'; the message id is left empty.
            newsFeedEntity.setMsgTag(userInfo.getUid() + "_" + currentTimeMillis);
            newsFeedEntity.setMsgid("");
            newsFeedEntity.setCreateTime(currentTimeMillis);
            newsFeedEntity.setUpdateTime(currentTimeMillis);
            newsFeedEntity.setIsInSocialCircle(1);
            newsFeedEntity.setRetryCounts(0);
            // 设置文字内容
            if (hasText()) {
                // Text is trimmed before it is stored; hasText has already rejected
                // whitespace-only input.
                newsFeedEntity.setContent(inputEdit.getText().toString().trim());
            }

            if ((imagePaths != null) && (imagePaths.size() > 0)) {
                ArrayList<SCImageEntity> images = new ArrayList<SCImageEntity>();
                for (int i = 0; i < imagePaths.size(); i++) {
                    // Each list entry, the '+' cell included, must pass IUtil.isRegularFile before
                    // it becomes an image entity.
                    if (IUtil.isRegularFile(new File(imagePaths.get(i)))) {
                        SCImageEntity entity = new SCImageEntity();
                        entity.setLocalPath("file://" + imagePaths.get(i));
                        images.add(entity);
                    }
                }

                // The images field is set only when at least one entry passed, so a text-only post
                // carries no image list.
                if ((images != null) && (images.size() > 0))
                    newsFeedEntity.setImages(images);// 设置照片
            }
            // 设置位置信息
            if (isLocationEnabled() && (location != null)) {
                newsFeedEntity.setUserLocation(location); // 设置位置信息
            }
            // The success toast is shown and the activity finishes straight after the entity is
            // handed off.
            getContactManager().sendNewsFeed(newsFeedEntity); // 提交
            Toast.makeText(ShareToSocialActivity.this, getResources().getString(R.string.share_success), Toast.LENGTH_SHORT).show();
            this.finish();
        }
    }

    /** 能否发布动态 **/
    private boolean canPublish() {
        return hasText() || hasImages();
    }

    /** 是否有输入文字 **/
    private boolean hasText() {
        // Null, empty or whitespace-only input all count as no text.
        return !(TextUtils.isEmpty(inputEdit.getText())
                || TextUtils.isEmpty(inputEdit.getText().toString()) || TextUtils.isEmpty(inputEdit.getText().toString().trim()));
    }

    /** 是否有输入图片 **/
    private boolean hasImages() {
        // The grid starts from the one-entry '+' list, so the threshold leaves room for that cell:
        // with one cell per imagePaths entry, [+] gives 1 and fails, and [a, +] gives 2 and
        // passes.
        return (photoGrid != null) && (photoGrid.getAdapter() != null)
                && (photoGrid.getAdapter().getCount() > 1);
    }

    /**
     * 创建初始的图片列表
     */
    private ArrayList<String> createDefaultImageList() {
        // The lone '+' entry is the add cell that PhotoItemClickListener recognises and that
        // addImagePath inserts before.
        ArrayList<String> pathArrayList = new ArrayList<String>();
        pathArrayList.add("+");
        return pathArrayList;
    }

    /** 显示表情面板 , 处理位置，切换以及显示 **/
    private void toggleExpressPanel() {
        // When the face-state tag is true, the button switches to the keyboard icon, the keyboard
        // is hidden and the emoji panel is shown.
        if ((faceButton.getTag(R.string.tag_key_isface) != null)
                && ((Boolean) faceButton.getTag(R.string.tag_key_isface))) { // 非键盘状态
            faceButton.setTag(R.string.tag_key_isface, false);
            faceButton.setImageResource(R.drawable.icon_publish_keyboard_selector);
            inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);

            expressPager.setVisibility(View.VISIBLE);
            expressPosition.setVisibility(View.VISIBLE);

        } else { // 显示键盘
            // In the keyboard-icon state, a hidden panel is reopened without changing the icon,
            // and a visible panel is closed, with the face icon restored and the keyboard shown
            // again.
            if (expressPager.getVisibility() != View.VISIBLE) {
                expressPager.setVisibility(View.VISIBLE);
                expressPosition.setVisibility(View.VISIBLE);
    
            } else {
                faceButton.setImageResource(R.drawable.icon_publish_face_selector);
                faceButton.setTag(R.string.tag_key_isface, true); // 初始情绪按钮状态为表情状态
                expressPager.setVisibility(View.GONE);
                expressPosition.setVisibility(View.GONE);
                inputMethodManager.showSoftInput(inputEdit, 0);
    
            }
        }
    }

    private boolean isLocationEnabled() {
        // A missing tag counts as off.
        return (locationView.getTag(R.string.tag_key_withlocation) != null)
                && ((Boolean) locationView.getTag(R.string.tag_key_withlocation));
    }

    public void isThemeChanged() {
        // The timer and the location manager are both released and nulled, so a repeat call does
        // nothing more and startLocation can start afresh; this runs from onDestroy and, on the
        // timer's thread, from LocationTimeoutTask.
        if (locationTimer != null) {
            locationTimer.cancel();
            locationTimer = null;
        }
        if (null != locationManager) {
            locationManager.removeUpdates(this);
            locationManager.destory();
        }
        locationManager = null;
    }

    public void startLocation() {

        // A running session is left alone; otherwise network updates start together with a 10000
        // ms timer that ends them through LocationTimeoutTask whether or not a fix arrived.
        if (locationManager == null) {
            locationManager = LocationManagerProxy.getInstance(this);
            locationManager.requestLocationUpdates(LocationProviderProxy.AMapNetwork, 8000, 10, this);
            locationTimer = new Timer();
            locationTimer.schedule(new LocationTimeoutTask(ShareToSocialActivity.this), 10000);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 45 is checked before the result code, so any result for it finishes the
        // activity unless MyCallApplication.debug is set.
        if (requestCode == 45) {
            if (!MyCallApplication.debug)
                finish();
            return;
        }
        // Any other request with a non-OK result is ignored.
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == PublishHelper.cameraRequestCode) {
            if (data != null) {
                // This branch takes a list of paths from the 'PATH' extra, while the gallery
                // branch below uses cameraPath, which was prepared before the picker opened; both
                // go through loadImages.
                ArrayList<String> selectImageList = data.getStringArrayListExtra("PATH"); // 所有路径
                loadImages(selectImageList);
            }
        } else if (requestCode == PublishHelper.galleryRequestCode) {
            ArrayList<String> selectImageList = new ArrayList<String>();// 所有路径
            selectImageList.add(cameraPath);
            loadImages(selectImageList);
        } else if (requestCode == PublishHelper.recordRequestCode) {
            PhotoBrowserEntity photoBrowserEntity = (PhotoBrowserEntity) data.getSerializableExtra("PhotoBrowserEntity");
            if ((photoBrowserEntity != null) && (photoBrowserEntity.getData() != null)) {
                int index = -1;
                try {
                    // The index stays -1 when the returned data cannot be cast to an int.
                    index = (int) photoBrowserEntity.getData();
                } catch (Exception e) {
                }
                if ((imagePaths != null) && (imagePaths.size() > index)) {
                    // updatePhotoList is given the list and the returned index, and then the grid
                    // is rebuilt with a new adapter.
                    PublishHelper.updatePhotoList(imagePaths, index, PublishHelper.maxPhotoCount);
                    refreshPhotoAdapter();
                }
            }
        } else if (requestCode == 45) {
            finish();
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        // Tapping the text field closes the emoji panel and resets the face button to its face
        // state.
        case R.id.publish_input: // 输入动作
            faceButton.setImageResource(R.drawable.icon_publish_face_selector);
            faceButton.setTag(R.string.tag_key_isface, true); // 初始情绪按钮状态为表情状态
            expressPager.setVisibility(View.GONE);
            expressPosition.setVisibility(View.GONE);
            break;
        case R.id.publish_control_face:
            toggleExpressPanel();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_newsfeed_pic);
        userInfo = UserInfoPrefs.getSimpleUserInfo(ShareToSocialActivity.this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Cells are a quarter of the screen width minus 50 dp: if IUtil.dipToPx gives 150 px for
        // 50 dp, a 1080 px screen gives (1080 - 150) / 4 = 232 px.
        screenWidth = IUtil.getScreenWidth(ShareToSocialActivity.this) - IUtil.dipToPx(ShareToSocialActivity.this, 50);
        columnWidth = screenWidth / 4;
        loadingDialog13 = new LoadingDialog(this); // 创建加载圈对象

        loadingDialog13.setCancelable(false);
        // initViews must run first, because initPhotoGrid uses photoGrid and handleShareIntent
        // writes into inputEdit.
        initViews();
        initPhotoGrid();
        handleShareIntent();
        ShareIntentUtils.ensureLoggedIn(ShareToSocialActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Location updates and the timeout timer are stopped so that they do not outlive the
        // activity.
        isThemeChanged();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through cancel, which finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancel();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null update is ignored; otherwise one LocationMsgEntity is reused and overwritten with
        // each fix.
        if (amapLocation != null) {
            if (location == null)
                location = new LocationMsgEntity();
            location.setLon(amapLocation.getLongitude()); // 经度
            location.setLat(amapLocation.getLatitude()); // 纬度
            location.setCity(amapLocation.getCity());

            // The description comes from the 'desc' extra of the AMap location; it is stored
            // either way for publish and resetInputState, but shown only while location is
            // switched on.
            location.setDesc(amapLocation.getExtras().getString("desc"));
            if ((location != null) && (!TextUtils.isEmpty(location.getDesc()))
                    && (locationView.getTag(R.string.tag_key_withlocation) != null)
                    && ((Boolean) locationView.getTag(R.string.tag_key_withlocation))) { // 只有在位置信息可用的情况下
                locationView.setText(location.getDesc());
            }
            DebugLog.logError("ShareToSocialActivity", "onLocationChanged : " + location.toString());
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses the loading dialog so that it is not left showing when the activity leaves the
        // foreground.
        if (loadingDialog13.isShowing()) {
            loadingDialog13.dismiss();
        }
    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground closes the emoji panel and refreshes the location label.
        resetInputState();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch unconsumed, so the touched view still scrolls and
        // handles clicks after the emoji input is hidden.
        PublishHelper.hideFaceInput(inputEdit, faceButton, expressPager, expressPosition, inputMethodManager);
        return false;
    }

}
