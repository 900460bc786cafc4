/*
 * Lets the user compose a social-circle post from text, emoji, up to nine photos, one recorded
 * voice clip and an optional location, then hands it back to the calling screen as a
 * NewsFeedEntity. Toolbar clicks switch between the soft keyboard, the emoji pager and the speech
 * panel, and view tags record which icon each toggle button is showing. VoicePlayer drives
 * recording through the RecordListener callbacks, which set isRecording; while it is set, clicks
 * and panel-hiding touches are ignored. Photos live in photoList, which ends in a "+" add slot and
 * feeds PhotoAdapter; camera and gallery results arrive in onActivityResult and are passed to a
 * background compress task. submitNewsFeed returns the entity with RESULT_OK, and the back key
 * asks for confirmation only when something has been entered.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.fenmenix.mycall.app.manager.RecordListener;
import com.fenmenix.mycall.app.manager.RequestResultListener;
import com.fenmenix.mycall.app.manager.VoicePlayer;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.entity.NewsFeedEntity;
import com.fenmenix.mycall.entity.PhotoBrowserEntity;
import com.fenmenix.mycall.entity.SCAudioEntity;
import com.fenmenix.mycall.entity.SCImageEntity;
import com.fenmenix.mycall.entity.UserSimpleteInfoEntity;
import com.fenmenix.mycall.entity.message.LocationMsgEntity;
import com.fenmenix.mycall.widget.CustomGridView;
import com.fenmenix.mycall.widget.ExpressViewPager;
import com.fenmenix.mycall.widget.LoadingDialog;

import java.io.File;
import java.util.ArrayList;

public class PublishNewsFeedActivity extends BaseActivity implements OnClickListener, OnTouchListener, AMapLocationListener, RecordListener
{

    /**
     * Request code for the gallery chooser started by pickImage; onActivityResult compares against
     * it, so it must stay distinct from the other two codes.
     */
    public static int photoPickRequest = 1;

    /**
     * Request code for the camera capture started by captureImage; its result path comes from
     * capturedImagePath, not from the returned Intent.
     */
    public static int cameraRequest = 2;

    /**
     * Request code whose result carries a PhotoBrowserEntity holding the grid index of a photo to
     * remove.
     */
    public static int previewRequest = 3;

    private ImageView cameraButton;

    AnimationDrawable voiceAnimation;

    private ScrollView parentScroll;

    private RelativeLayout topBar;

    private TextView titleView;

    EditText contentInput;

    private ExpressViewPager expressPager;

    private LinearLayout expressIndicator;

    private RelativeLayout speechPanel;

    RelativeLayout speechBgLayout;

    RelativeLayout speechShineLayout;

    ImageView speechIcon;

    LoadingDialog loadingDialog14;

    private LinearLayout voiceLayout;

    ImageView voiceAnimView;

    private TextView voiceTimeView;

    TextView locationView;

    private ImageView weiboView;

    InputMethodManager inputManager;

    private ImageView faceButton;

    private ImageView microphoneButton;

    private ImageView leftButton;

    private ImageView rightButton;

    private ImageView pictureButton;

    private ScrollView photoScroll;

    private LinearLayout photoContainer;

    CustomGridView photoGrid;

    String capturedImagePath = "";

    private TextView rightTextView;

    /**
     * Size limit of photoList, counting the "+" add slot; once nine real paths are present the
     * slot is replaced and canAddPhoto returns false.
     */
    private static int maxPhotos = 9;

    /**
     * Image paths shown in the grid, normally ending with the "+" entry that represents the add
     * slot; the adapter and every add or remove helper share this one list.
     */
    private ArrayList<String> photoList;

    private PhotoAdapter photoAdapter;

    String voicePath = "";

    private int voiceDuration = 0;// 单位秒

    private File voiceFile = null;

    /**
     * Pixel width left for the photo grid (screen width minus 50dp), computed in onCreate.
     */
    private int availableWidth = 480;

    /**
     * Width of one of the four grid columns; starts as availableWidth / 4 and is replaced by the
     * measured grid width / 4 when that is positive.
     */
    int columnWidth = 160;

    VoicePlayer audioRecorder;

    /**
     * When true at the end of a recording, onFinish drops the clip and shows the cancel tip
     * instead of keeping it; onRecordTime resets it to false after an auto-stop.
     */
    boolean cancelRecording = false;

    private UserSimpleteInfoEntity userInfo;

    /**
     * Receives the 49 and 50 messages posted by the recording callbacks; they are always sent in
     * the order shown below, so changes to the callbacks must keep that order.
     */
    Handler uiHandler = new PublishHandler(this);

    RequestResultListener voiceRecordListener = new PublishCallback(this);

    OnClickListener voiceClickListener = new VoiceButtonClickListener(this);

    OnLongClickListener voiceLongClickListener = new VoiceClearLongClickListener(this);

    OnClickListener weiboClickListener = new SinaWeiboClickListener(this);

    OnClickListener locationClickListener = new LocationClickListener(this);

    OnClickListener backClickListener = new PhotoClickListener(this);

    OnClickListener publishClickListener = new SecondActionClickListener(this);

    private LocationManagerProxy locationManager;

    private LocationMsgEntity locationInfo;

    TextView tipsView;

    /**
     * Set by onProgress and cleared by onResult and onFinish; while true, onClick and onTouch do
     * nothing, so panels cannot change during a recording.
     */
    boolean isRecording = false;

    /**
     * Seconds left before the maximum recording length, recomputed on every onRecordTime tick and
     * reset to 0 by the other recording callbacks.
     */
    int recordCountdown = 0;

    float touchStartX;
    float touchStartY;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back is intercepted so unsaved text, photos or voice trigger the confirmation dialog;
        // super.onKeyDown is skipped for this key, so its default back handling does not run here.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            confirmExit();

            return false;
        }
        else
        {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        // Setup order matters: the width figures are computed before initPhotoGrid uses
        // columnWidth, and the recorder exists before initViews attaches listeners that may use
        // it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_newsfeed);
        userInfo = UserInfoPrefs.getSimpleUserInfo(this);
        inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Example: on a 720 px wide screen where dipToPx gives 75 for 50dp, availableWidth is 645
        // and columnWidth is 645 / 4 = 161 after integer division.
        availableWidth = IUtil.getScreenWidth(this) - IUtil.dipToPx(this, 50.0F);
        columnWidth = availableWidth / 4;

        this.voiceAnimation = ((AnimationDrawable) getResources().getDrawable(R.anim.anim_newsfeedvoice_play));
        loadingDialog14 = new LoadingDialog(this);
        loadingDialog14.setCancelable(false);
        audioRecorder = new VoicePlayer(this);
        audioRecorder.setRecordListener(this);
        initViews();
        initPhotoGrid();
        initExtras();

    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Runs on every return to the screen, for example after the camera or gallery, so panels,
        // location label, weibo icon and voice bar are resynced from the stored state.
        refreshPanels();
    }

    /**
     * Collapses the emoji pager, speech panel and soft keyboard, and resets both toggle buttons to
     * their "tap to open" icons and true tags so the next tap opens a panel.
     */
    private void hideAllPanels()
    {
        faceButton.setImageResource(R.drawable.icon_publish_face_selector);
        faceButton.setTag(R.string.tag_key_isface, true);
        speechPanel.setVisibility(View.GONE);
        microphoneButton.setImageResource(R.drawable.icon_publish_microphone);
        microphoneButton.setTag(R.string.tag_key_ismicrophone, true);
        expressPager.setVisibility(View.GONE);
        expressIndicator.setVisibility(View.GONE);
        inputManager.hideSoftInputFromWindow(contentInput.getWindowToken(), 0);
    }

    /**
     * Same panel reset as hideAllPanels but without hiding the keyboard; it also redraws the
     * location label, weibo icon and voice bar from the fields.
     */
    private void refreshPanels()
    {
        faceButton.setImageResource(R.drawable.icon_publish_face_selector);
        faceButton.setTag(R.string.tag_key_isface, true);
        expressPager.setVisibility(View.GONE);
        expressIndicator.setVisibility(View.GONE);
        microphoneButton.setImageResource(R.drawable.icon_publish_microphone);
        microphoneButton.setTag(R.string.tag_key_ismicrophone, true);
        speechPanel.setVisibility(View.GONE);
        // Shows the stored address only when a non-empty description exists and the location tag
        // is true; with the tag false or missing, the next block shows the "no location" text and
        // gray icon instead.
        if ((locationInfo != null)
                && (!TextUtils.isEmpty(locationInfo.getDesc()))
                && (locationView.getTag(R.string.tag_key_withlocation) != null)
                && (((Boolean) locationView.getTag(R.string.tag_key_withlocation)).booleanValue()))
        {
            locationView.setText(locationInfo.getDesc());
        }
        if ((locationView.getTag(R.string.tag_key_withlocation) == null)
                || (!((Boolean) locationView.getTag(R.string.tag_key_withlocation)).booleanValue()))
        {
            locationView.setText(R.string.publish_location_none);
            locationView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_location_gray_select, 0, 0, 0);
        }
        // isWeiboBound returns false, so this branch always sets the unbound icon.
        if (isWeiboBound())
        {
            weiboView.setImageResource(R.drawable.icon_publish_weibo_sina_bound);
        }
        else
        {
            weiboView.setImageResource(R.drawable.icon_publish_weibo_sina_unbound);
        }
        refreshVoiceView();
    }

    /**
     * A clip counts as present only while voiceFile exists on disk, so deleting the file also
     * clears the bar; the duration text is formatted from voiceDuration seconds.
     */
    private void refreshVoiceView()
    {
        if (hasVoice())
        {
            voiceLayout.setBackgroundResource(R.drawable.bg_publish_voice);
            voiceAnimView.setVisibility(View.VISIBLE);
            voiceTimeView.setVisibility(View.VISIBLE);
            voiceTimeView.setText(IUtil.formatSeconds(voiceDuration));
        }
        else
        {
            voiceLayout.setBackgroundResource(R.drawable.bg_publish_voice_none);
            voiceAnimView.setVisibility(View.INVISIBLE);
            voiceTimeView.setVisibility(View.INVISIBLE);
            voiceTimeView.setText("");
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Leaving the screen stops an active recording and any playback, and closes the loading
        // dialog so it does not stay attached to a paused activity.
        if (loadingDialog14.isShowing())
            loadingDialog14.dismiss();
        if (audioRecorder != null && audioRecorder.isRecording())
            audioRecorder.stopRecording();

        stopVoicePlayback();
    }

    /**
     * Stops the shared VoicePlayer only if it reports that it is playing, so calling this with
     * nothing playing does nothing.
     */
    public void stopVoicePlayback()
    {
        if (audioRecorder != null && audioRecorder.isPlaying())
            audioRecorder.stopPlaying();
    }

    private void initViews()
    {
        parentScroll = (ScrollView) findViewById(R.id.publish_parentlayout);
        parentScroll.setOnTouchListener(this);

        initTopBar();

        contentInput = (EditText) findViewById(R.id.publish_input);
        // Caps the post text at the length given by MyCallConfig.refreshInterval characters.
        contentInput.setFilters(new InputFilter[]
        { new InputFilter.LengthFilter(MyCallConfig.refreshInterval) });
        // Posts NewsFeedShowSoftInputRunnable 500 ms after setup, once the views have been laid
        // out.
        new Handler().postDelayed(new NewsFeedShowSoftInputRunnable(this), 500);

        voiceLayout = (LinearLayout) findViewById(R.id.publish_voicelayout);
        voiceAnimView = ((ImageView) voiceLayout.findViewById(R.id.voiceplayerlayout_anim));
        voiceTimeView = ((TextView) voiceLayout.findViewById(R.id.voiceplayerlayout_text));

        tipsView = (TextView) findViewById(R.id.publish_recording_tips);
        tipsView.setVisibility(View.GONE);

        photoScroll = (ScrollView) findViewById(R.id.publish_photo_scrollViewparent);
        photoContainer = (LinearLayout) findViewById(R.id.publish_photoparent_layout);
        photoGrid = (CustomGridView) findViewById(R.id.publish_photo_layout);
        photoScroll.setOnTouchListener(this);
        photoContainer.setOnTouchListener(this);
        photoGrid.setOnTouchListener(this);
        // Registers NewsFeedColumnWidthListener on the grid's global layout, which fires once the
        // grid has a real measured width.
        photoGrid.getViewTreeObserver().addOnGlobalLayoutListener(new NewsFeedColumnWidthListener(this));

        locationView = ((TextView) findViewById(R.id.publish_location));
        locationView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_location_gray_select, 0, 0, 0);
        // The Boolean tag under tag_key_withlocation is the only record of whether the post
        // includes a location; hasLocation, refreshPanels and onLocationChanged all read it, and
        // it starts false.
        locationView.setTag(R.string.tag_key_withlocation, false);

        weiboView = ((ImageView) findViewById(R.id.publish_weibo_sina));
        weiboView.setImageResource(R.drawable.icon_publish_weibo_sina_unbound);
        // The weibo sharing choice is kept in this tag, starting false.
        weiboView.setTag(R.string.tag_key_withweibo_sina, false);

        cameraButton = ((ImageView) findViewById(R.id.publish_control_camera));
        pictureButton = ((ImageView) findViewById(R.id.publish_control_pictures));
        microphoneButton = ((ImageView) findViewById(R.id.publish_control_microphone));
        microphoneButton.setImageResource(R.drawable.icon_publish_microphone);
        microphoneButton.setTag(R.string.tag_key_ismicrophone, true);
        faceButton = ((ImageView) findViewById(R.id.publish_control_face));
        faceButton.setImageResource(R.drawable.icon_publish_face_selector);
        faceButton.setTag(R.string.tag_key_isface, true);

        // Click plays the clip and long-click clears it, through the same two listeners on the
        // bar, its animation and its time label, so a tap anywhere on the bar behaves the same.
        voiceLayout.setOnClickListener(this.voiceClickListener);
        voiceAnimView.setOnClickListener(this.voiceClickListener);
        voiceTimeView.setOnClickListener(this.voiceClickListener);
        voiceLayout.setOnLongClickListener(this.voiceLongClickListener);
        voiceAnimView.setOnLongClickListener(this.voiceLongClickListener);
        voiceTimeView.setOnLongClickListener(this.voiceLongClickListener);

        contentInput.setOnClickListener(this);
        locationView.setOnClickListener(locationClickListener);
        weiboView.setOnClickListener(weiboClickListener);
        cameraButton.setOnClickListener(this);
        pictureButton.setOnClickListener(this);
        microphoneButton.setOnClickListener(this);
        faceButton.setOnClickListener(this);

        expressPager = (ExpressViewPager) findViewById(R.id.publish_express);
        expressIndicator = (LinearLayout) findViewById(R.id.publish_express_position);
        // Builds one dot per emoji page with 10 px side margins; pageIndicators.get(0) below needs
        // the pager to report at least one page.
        int count = expressPager.getPageCount();
        ArrayList<ImageView> pageIndicators = new ArrayList<ImageView>();
        for (int i = 0; i < count; i++)
        {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = 10;
            lp.rightMargin = 10;

            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(lp);
            imageView.setImageResource(R.drawable.icon_express_page_normal);
            expressIndicator.addView(imageView);
            pageIndicators.add(imageView);
        }
        // Marks the first dot as selected, and NewsFeedPageIndicatorListener receives the full dot
        // list so it can change the highlighted dot when the page changes.
        ImageView firstIndicator = (ImageView) pageIndicators.get(0);
        firstIndicator.setImageResource(R.drawable.icon_express_page_selected);
        expressPager.setOnPageChangeListener(new NewsFeedPageIndicatorListener(this, pageIndicators));

        speechPanel = (RelativeLayout) findViewById(R.id.publish_speechlayout);
        speechBgLayout = (RelativeLayout) this.speechPanel.findViewById(R.id.publish_img_send_speech_bg_layout);
        speechShineLayout = (RelativeLayout) this.speechPanel.findViewById(R.id.publish_img_send_speech_shine_layout);
        speechIcon = (ImageView) this.speechPanel.findViewById(R.id.publish_img_send_speech_view);

        expressPager.setVisibility(View.GONE);
        expressIndicator.setVisibility(View.GONE);
        speechPanel.setVisibility(View.GONE);
        speechPanel.setOnClickListener(this);

        // Press and release on the speech panel go to NewsFeedSpeechTouchListener, separate from
        // the click listener set just above.
        speechPanel.setOnTouchListener(new NewsFeedSpeechTouchListener(this));

        this.expressPager.setExpressListener(new NewsFeedTextInputListener(this));
    }

    private void initTopBar()
    {
        topBar = (RelativeLayout) findViewById(R.id.publish_topbar);
        titleView = ((TextView) this.topBar.findViewById(R.id.top_title));
        leftButton = ((ImageView) this.topBar.findViewById(R.id.top_btn_left));
        rightButton = ((ImageView) this.topBar.findViewById(R.id.top_btn_right));
        rightTextView = ((TextView) this.topBar.findViewById(R.id.top_right_txt));

        topBar.setOnTouchListener(this);
        titleView.setOnTouchListener(this);
        titleView.setText(R.string.topbar_publish);

        leftButton.setVisibility(View.VISIBLE);
        leftButton.setBackgroundResource(R.drawable.theme_icon_topbar_back);
        leftButton.setOnClickListener(backClickListener);

        rightButton.setVisibility(View.VISIBLE);
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText("发布");
        rightTextView.setOnClickListener(publishClickListener);
        rightTextView.setBackgroundResource(R.drawable.top_bar_right_bg);
    }

    private void initPhotoGrid()
    {
        photoList = newPhotoList();
        // Before the first layout getWidth() returns 0, so the quarter is used only when positive;
        // otherwise the columnWidth from onCreate is kept.
        int calculateWidth = photoGrid.getWidth() / 4;
        if (calculateWidth > 0)
            this.columnWidth = calculateWidth;
        photoAdapter = new PhotoAdapter(this, photoList, this.columnWidth);
        photoGrid.setColumnWidth(this.columnWidth);
        photoGrid.setNumColumns(4);
        photoGrid.setAdapter(this.photoAdapter);
        photoGrid.setOnItemClickListener(new NewsFeedPhotoItemClickListener(this));
        photoGrid.setOnItemLongClickListener(new NewsFeedPhotoItemLongClickListener(this));
    }

    private void initExtras()
    {
    }

    final void refreshPhotoGrid()
    {
        // Builds a new adapter over the same photoList, two pixels narrower than the column width,
        // and attaches it to the grid; it uses the application context rather than the activity.
        photoAdapter = new PhotoAdapter(getApplicationContext(), photoList, columnWidth - 2);
        photoGrid.setAdapter(photoAdapter);
    }

    /**
     * Stores the clip path and takes the length from the recorder's last recording; a negative
     * duration is clamped to 0 before the bar is redrawn.
     */
    private void setRecordedVoice(String voicePath)
    {
        this.voicePath = voicePath;
        this.voiceFile = new File(this.voicePath);
        this.voiceDuration = ((int) audioRecorder.getRecordDuration());
        if (voiceDuration < 0)
            voiceDuration = 0;
        refreshVoiceView();
    }

    /**
     * Deletes the recorded file if it exists and clears the path and duration, so hasVoice becomes
     * false and the bar shows its empty state.
     */
    final void discardVoice()
    {
        this.voiceDuration = 0;
        if ((this.voiceFile != null) && (this.voiceFile.exists()))
            this.voiceFile.delete();
        this.voiceFile = null;
        this.voicePath = "";
        refreshVoiceView();
    }

    /**
     * A new list holds only the "+" add slot, which is the grid's empty state.
     */
    private ArrayList<String> newPhotoList()
    {
        ArrayList<String> newList = new ArrayList<String>();
        newList.add("+");
        return newList;
    }

    /**
     * Removes a real photo at the index, then restores the trailing "+" when it is missing and
     * space remains; "+" itself is never removed. Example: with nine photos and no slot, removing
     * index 3 leaves eight paths and appends "+", making nine entries.
     */
    private ArrayList<String> removePhotoAt(int position)
    {
        if ((photoList != null) && (photoList.size() > position) && (!"+".equalsIgnoreCase((String) photoList.get(position))))
        {
            photoList.remove(position);
        }

        if ((!"+".equalsIgnoreCase(photoList.get(photoList.size() - 1))) && (photoList.size() < maxPhotos))
        {
            photoList.add("+");
        }
        return photoList;
    }

    /**
     * Inserts a new path just before the trailing "+"; when the list already has nine entries, the
     * ninth of which is "+", that slot is overwritten instead, leaving nine photos and no add
     * slot.
     */
    ArrayList<String> addPhoto(String path)
    {
        if (!canAddPhoto())
            return photoList;
        if ((photoList == null) || (photoList.size() < 1))
        {
            photoList = newPhotoList();
        }
        // Example: eight photos plus "+" (size 9) puts the new path at index 8, in place of "+";
        // three photos plus "+" (size 4) inserts at index 3, keeping "+" last.
        if ((photoList.size() == maxPhotos) && ((photoList.get(maxPhotos - 1)).equalsIgnoreCase("+")))
        {
            photoList.set(maxPhotos - 1, path);
        }
        else
        {
            photoList.add(photoList.size() - 1, path);
        }

        return photoList;
    }

    /**
     * Returns false only when the list holds nine entries and the last one is a real path, which
     * is the full state produced by addPhoto.
     */
    private boolean canAddPhoto()
    {
        return (this.photoList == null) || (this.photoList.size() != maxPhotos) || ((this.photoList.get(maxPhotos - 1)).equalsIgnoreCase("+"));
    }

    final void pickImage()
    {
        // Asks for any image type from external media through a chooser; the result returns under
        // photoPickRequest.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        this.startActivityForResult(Intent.createChooser(intent, this.getString(R.string.publish_select_picture)), photoPickRequest);
    }

    private void captureImage()
    {
        // The target path is stored before the camera starts because the result handler reads it
        // from this field and does not use the returned Intent.
        capturedImagePath = IUtil.getPhotoDir() + IUtil.generateImageFileName();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("orientation", 0);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(capturedImagePath)));
        startActivityForResult(intent, cameraRequest);
    }

    /**
     * Closes the emoji pager first, then cycles the speech panel. If the tag is true, it opens the
     * panel and hides the keyboard. If the tag is false but the panel was hidden elsewhere, it
     * only reopens the panel. Otherwise it closes the panel and brings the keyboard back.
     */
    final void toggleMicPanel()
    {
        faceButton.setImageResource(R.drawable.icon_publish_face_selector);
        faceButton.setTag(R.string.tag_key_isface, true);
        expressPager.setVisibility(View.GONE);
        expressIndicator.setVisibility(View.GONE);

        if ((microphoneButton.getTag(R.string.tag_key_ismicrophone) != null)
                && (((Boolean) microphoneButton.getTag(R.string.tag_key_ismicrophone)).booleanValue()))
        {
            microphoneButton.setTag(R.string.tag_key_ismicrophone, false);
            microphoneButton.setImageResource(R.drawable.icon_publish_keyboard_selector);
            inputManager.hideSoftInputFromWindow(contentInput.getWindowToken(), 0);
            speechPanel.setVisibility(View.VISIBLE);
        }
        else if (speechPanel.getVisibility() != View.VISIBLE)
        {
            speechPanel.setVisibility(View.VISIBLE);
        }
        else
        {
            microphoneButton.setImageResource(R.drawable.icon_publish_microphone);
            microphoneButton.setTag(R.string.tag_key_ismicrophone, true);
            speechPanel.setVisibility(View.GONE);
            inputManager.showSoftInput(contentInput, 0);
        }
    }

    /**
     * Mirrors toggleMicPanel for the emoji pager and its page dots: it closes the speech panel
     * first, then opens, reopens or closes the pager, using the face button's tag to decide.
     */
    private void toggleFacePanel()
    {
        microphoneButton.setImageResource(R.drawable.icon_publish_microphone);
        microphoneButton.setTag(R.string.tag_key_ismicrophone, true);
        speechPanel.setVisibility(View.GONE);
        if ((faceButton.getTag(R.string.tag_key_isface) != null)
                && (((Boolean) faceButton.getTag(R.string.tag_key_isface)).booleanValue()))
        {
            faceButton.setTag(R.string.tag_key_isface, false);
            faceButton.setImageResource(R.drawable.icon_publish_keyboard_selector);
            inputManager.hideSoftInputFromWindow(contentInput.getWindowToken(), 0);
            expressPager.setVisibility(View.VISIBLE);
            expressIndicator.setVisibility(View.VISIBLE);
        }
        else if (expressPager.getVisibility() != View.VISIBLE)
        {
            expressPager.setVisibility(View.VISIBLE);
            expressIndicator.setVisibility(View.VISIBLE);
        }
        else
        {
            faceButton.setImageResource(R.drawable.icon_publish_face_selector);
            faceButton.setTag(R.string.tag_key_isface, true);
            expressPager.setVisibility(View.GONE);
            expressIndicator.setVisibility(View.GONE);
            inputManager.showSoftInput(contentInput, 0);
        }
    }

    final boolean isWeiboBound()
    {
        return false;
    }

    /**
     * With no text, photos or voice, the screen closes at once; otherwise a dialog lists the items
     * from publish_exit_item, and ExitDialogListener acts on the chosen one.
     */
    final void confirmExit()
    {
        if (!hasContent())
        {
            finish();
        }
        else
        {
            String[] exitMenuItems = getResources().getStringArray(R.array.publish_exit_item);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.publish_dlg_title_cancelpublish);
            builder.setItems(exitMenuItems, new ExitDialogListener(this));
            builder.show();
        }
    }

    /**
     * Refuses an empty post with a toast. Otherwise it builds a NewsFeedEntity with an empty
     * msgid, returns it as the "newsfeedentity" extra with RESULT_OK, and finishes the screen.
     */
    final void submitNewsFeed()
    {
        if (!hasContent())
        {
            Toast.makeText(this, R.string.publish_none_count_1, Toast.LENGTH_SHORT).show();
        }
        else
        {
            refreshPanels();

            NewsFeedEntity entity = new NewsFeedEntity(userInfo.getUid());
            long now = System.currentTimeMillis();
            // The local tag is the uid joined to the creation time, for example "42_1700000000000"
            // for uid 42; the same millisecond value is used for both the create and update times.
            entity.setMsgTag(userInfo.getUid() + "_" + now);
            entity.setMsgid("");
            entity.setCreateTime(now);
            entity.setUpdateTime(now);
            entity.setIsInSocialCircle(1);
            entity.setRetryCounts(0);

            // Trimmed text is used when present; a post with only voice, no text and no photos
            // gets the fixed voice description string as its content.
            if (hasText())
                entity.setContent(this.contentInput.getText().toString().trim());
            else if ((hasVoice()) && (!hasText()) && (!hasPhotos()))
                entity.setContent(getString(R.string.publish_voice_desc));

            if (hasVoice())
            {
                SCAudioEntity audio = new SCAudioEntity();
                audio.setLocalPath(this.voicePath);
                audio.setDuration(this.voiceDuration);
                entity.setAudio(audio);
            }
            if ((this.photoList != null) && (this.photoList.size() > 0))
            {
                ArrayList<SCImageEntity> images = new ArrayList<SCImageEntity>();

                for (int i = 0; i < this.photoList.size(); i++)
                {
                    if (!IUtil.isRegularFile(new File(photoList.get(i))))
                        continue;
                    SCImageEntity image = new SCImageEntity();
                    image.setLocalPath("file://" + (String) this.photoList.get(i));
                    images.add(image);
                }
                if ((images != null) && (images.size() > 0))
                {
                    entity.setImages(images);
                }
            }

            // Attaches the location only when the location tag is true and a fix has been
            // received, so turning location on without a fix sends none.
            if ((hasLocation()) && (this.locationInfo != null))
                entity.setUserLocation(this.locationInfo);

            Intent intent = new Intent();
            intent.putExtra("newsfeedentity", entity);
            setResult(-1, intent);
            finish();
        }
    }

    /**
     * Reads the Boolean location tag, treating a missing tag as false.
     */
    private boolean hasLocation()
    {
        return (locationView.getTag(R.string.tag_key_withlocation) != null)
                && (((Boolean) this.locationView.getTag(R.string.tag_key_withlocation)).booleanValue());
    }

    private boolean hasContent()
    {
        return (hasText()) || (hasPhotos()) || (hasVoice());
    }

    /**
     * Text counts only if something remains after trimming, so a post of only spaces or newlines
     * is treated as empty.
     */
    private boolean hasText()
    {
        Editable editable = this.contentInput.getText();
        return (!TextUtils.isEmpty(editable))
                && (!TextUtils.isEmpty(this.contentInput.getText().toString())) && (!TextUtils.isEmpty(this.contentInput.getText().toString()
                        .trim()));
    }

    final boolean hasVoice()
    {
        return (this.voiceFile != null) && (this.voiceFile.exists());
    }

    /**
     * Counts adapter items rather than photoList entries, and needs more than one, the threshold
     * that leaves out a lone entry such as the "+"-only list from newPhotoList.
     */
    private boolean hasPhotos()
    {
        return (this.photoGrid != null)
                && (this.photoGrid.getAdapter() != null)
                && ((this.photoGrid.getAdapter().getCount() > 1));
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; cancelled pickers and camera runs are ignored.
        if (resultCode == -1)
        {
            if ((requestCode == photoPickRequest) || (requestCode == cameraRequest))
            {
                if (requestCode == photoPickRequest)
                {
                    // For a gallery pick the path is reset, then filled from the DATA column of
                    // the returned content Uri; the loop keeps the last row, and no rows or an
                    // exception leaves it empty.
                    if (data == null)
                        return;
                    capturedImagePath = "";
                    Uri uri = data.getData();
                    String[] proj =
                    { MediaStore.Images.Media.DATA };
                    Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                    try
                    {
                        if ((cursor != null) && (cursor.moveToFirst()))
                        {
                            do
                            {
                                int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                                capturedImagePath = cursor.getString(column_index);
                            }
                            while (cursor.moveToNext());
                        }
                    } catch (Exception localException)
                    {
                    } finally
                    {
                        if (cursor != null)
                            cursor.close();
                    }
                }
                // Both camera and gallery results reach this point with the chosen path in
                // capturedImagePath; processing moves to a background thread that is handed this
                // activity.
                new Thread(new NewsFeedImageCompressTask(this)).start();
            }
            else if (requestCode == previewRequest)
            {
                // The browser returns the index of the photo to delete inside PhotoBrowserEntity;
                // if the value is not an Integer, the cast fails and photoIndex stays -1.
                PhotoBrowserEntity gridPhoto = (PhotoBrowserEntity) data.getSerializableExtra("PhotoBrowserEntity");
                if ((gridPhoto != null) && (gridPhoto.getData() != null))
                {
                    int photoIndex = -1;
                    try
                    {
                        photoIndex = ((Integer) gridPhoto.getData()).intValue();
                    } catch (Exception localException1)
                    {
                    }
                    // Only an index below the list size is removed, and the grid then gets a fresh
                    // adapter so it shows the change.
                    if ((photoList != null) && (photoList.size() > photoIndex))
                    {
                        removePhotoAt(photoIndex);
                        refreshPhotoGrid();
                    }
                }
            }
        }
    }

    public void onClick(View v)
    {
        // Every toolbar and input click is ignored during a recording, and the camera and gallery
        // open only while canAddPhoto allows another photo.
        if (!this.isRecording)
        {
            switch (v.getId())
            {
                case R.id.publish_control_camera:
                    if (canAddPhoto())
                        captureImage();
                    break;
                case R.id.publish_control_pictures:
                    if (canAddPhoto())
                        pickImage();
                    break;
                case R.id.publish_control_microphone:
                    toggleMicPanel();
                    break;
                case R.id.publish_control_face:
                    toggleFacePanel();
                    break;
                // Tapping the text box closes both panels and resets both toggle tags to true, so
                // the keyboard stays in charge of the input area.
                case R.id.publish_input:
                    faceButton.setImageResource(R.drawable.icon_publish_face_selector);
                    faceButton.setTag(R.string.tag_key_isface, true);
                    expressPager.setVisibility(View.GONE);
                    expressIndicator.setVisibility(View.GONE);

                    microphoneButton.setImageResource(R.drawable.icon_publish_microphone);
                    microphoneButton.setTag(R.string.tag_key_ismicrophone, true);
                    speechPanel.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Location updates started by isThemeChanged are released here, which also destroys the
        // location manager proxy.
        stopLocationUpdates();
        voiceRecordListener = null;
    }

    @Override
    public void finish()
    {
        super.finish();
    }

    @Override
    public void onProgress(long arg0)
    {
        // Recording progress locks the text box and marks isRecording, which blocks clicks and
        // touch-driven panel resets until onResult or onFinish.
        this.speechPanel.setBackgroundResource(R.drawable.icon_send_speech_bg);
        isRecording = true;
        this.contentInput.setEnabled(false);

        recordCountdown = 0;
    }

    @Override
    public void onResult(Object arg0)
    {
        isRecording = false;
        this.contentInput.setEnabled(true);

        recordCountdown = 0;

        // A failed recording restores the speech button visuals. A String result is shown as the
        // tip, and anything else shows the generic failure text.
        this.speechShineLayout.setVisibility(View.INVISIBLE);
        this.speechIcon.setImageResource(R.drawable.icon_send_speech_normal_bg);
        this.speechBgLayout.setBackgroundResource(R.drawable.icon_send_speech_bg);

        // Message 50 goes out before the tip text is set, then 49 follows it, and a delayed 50
        // comes 3 s later.
        uiHandler.sendEmptyMessage(50);

        if ((arg0 != null) && (arg0 instanceof String))
            this.tipsView.setText((String) arg0);
        else
            this.tipsView.setText(R.string.publish_record_failed);

        uiHandler.sendEmptyMessage(49);
        uiHandler.sendEmptyMessageDelayed(50, 3000L);
    }

    @Override
    public void onFinish(String content, long validTime)
    {
        isRecording = false;
        this.contentInput.setEnabled(true);

        recordCountdown = 0;

        this.speechShineLayout.setVisibility(View.INVISIBLE);
        this.speechIcon.setImageResource(R.drawable.icon_send_speech_normal_bg);
        this.speechBgLayout.setBackgroundResource(R.drawable.icon_send_speech_bg);

        uiHandler.sendEmptyMessage(50);

        // A normal stop keeps the recorder's file as the clip. A cancelled one stores an empty
        // path and shows the cancel tip with the same 49-then-delayed-50 message sequence as
        // onResult.
        if (!cancelRecording)
        {
            setRecordedVoice(this.audioRecorder.getRecordPath());
        }
        else
        {
            setRecordedVoice("");
            this.tipsView.setText(R.string.publish_record_cancel);
            uiHandler.sendEmptyMessage(49);
            uiHandler.sendEmptyMessageDelayed(50, 3000L);
        }
    }

    // Counts down the last 10 seconds and stops recording when the limit is reached
    @Override
    public void onRecordTime(int seconds, long validTime)
    {
        // Example: with a 60 s maximum, the tick for second 52 gives 8, so the tip reads the count
        // text followed by "8s"; at second 60 the value is 0, and the else branch stops the
        // recorder and keeps the clip.
        recordCountdown = (MyCallConfig.maxDurationSeconds - seconds);
        if ((recordCountdown <= 10) && (recordCountdown > 0))
        {
            tipsView.setText(getString(R.string.publish_record_count) + recordCountdown + "s");
            uiHandler.sendEmptyMessage(49);
        }
        else if (this.recordCountdown <= 0)
        {
            // At the limit, recording is stopped here rather than by the user, and the recorded
            // path is saved straight away; the delayed 50 is sent 5 s later, not 3 s.
            uiHandler.sendEmptyMessageDelayed(50, 5000L);
            this.speechPanel.setBackgroundResource(R.drawable.icon_send_speech_bg);
            this.audioRecorder.stopRecording();
            setRecordedVoice(this.audioRecorder.getRecordPath());
            cancelRecording = false;
        }
    }

    // Volume level codes from the recorder
    @Override
    public void onAmplitudeLevel(int level)
    {
        // Codes 501 to 504 choose one of four volume images for the shine layer; any other code
        // leaves the current image unchanged.
        switch (level)
        {
            case 501:
                speechShineLayout.setBackgroundResource(R.drawable.activity_chat_volume_one);
                break;
            case 502:
                speechShineLayout.setBackgroundResource(R.drawable.activity_chat_volume_two);
                break;
            case 503:
                speechShineLayout.setBackgroundResource(R.drawable.activity_chat_volume_three);
                break;
            case 504:
                speechShineLayout.setBackgroundResource(R.drawable.activity_chat_volume_four);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLocationChanged(Location arg0)
    {

    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    @Override
    public void onLocationChanged(AMapLocation location)
    {
        // Creates the location holder on the first fix and overwrites it on later ones; the
        // readable address is taken from the "desc" entry of the fix's extras Bundle.
        if (location != null)
        {
            if (locationInfo == null)
                locationInfo = new LocationMsgEntity();
            locationInfo.setLon(location.getLongitude());
            locationInfo.setLat(location.getLatitude());
            locationInfo.setCity(location.getCity());
            locationInfo.setDesc(location.getExtras().getString("desc"));

            // The label is updated only while the location tag is true, so fixes that arrive with
            // location switched off are stored but not shown.
            if ((locationInfo != null)
                    && (!TextUtils.isEmpty(locationInfo.getDesc()))
                    && (locationView.getTag(R.string.tag_key_withlocation) != null)
                    && (((Boolean) locationView.getTag(R.string.tag_key_withlocation)).booleanValue()))
            {
                locationView.setText(locationInfo.getDesc());
            }

            DebugLog.logDebug("PublishNewsFeed", "onLocationChanged : " + locationInfo.toString());
        }
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
    }

    @Override
    public void onProviderDisabled(String provider)
    {

    }

    @Override
    public void onProviderEnabled(String provider)
    {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras)
    {

    }

    // 定位
    public void isThemeChanged()
    {
        // Starts AMap updates on the "lbs" provider with an 8000 ms interval and a 10 m minimum
        // distance, once only: a second call does nothing while locationManager is non-null.
        DebugLog.logDebug("PublishNewsFeed", "requsetGetLocation()");
        if (this.locationManager == null)
        {
            locationManager = LocationManagerProxy.getInstance(this);
            this.locationManager.requestLocationUpdates("lbs", 8000L, 10.0F, this);
        }
    }

    /**
     * Unregisters this listener and destroys the proxy, then clears the field so isThemeChanged
     * can start a new session; with no active manager it only clears the field.
     */
    public void stopLocationUpdates()
    {
        DebugLog.logDebug("PublishNewsFeed", "stopGetLocation()");
        if (locationManager != null)
        {
            this.locationManager.removeUpdates(this);
            this.locationManager.destory();
        }
        this.locationManager = null;
    }

    public void onLocationIdle()
    {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // Any touch on the scroll areas, top bar or grid closes the panels and keyboard unless a
        // recording is in progress.
        if (!isRecording)
            hideAllPanels();
        // Returning false leaves the event unconsumed, so scrolling and the touched view's own
        // handling still run.
        return false;
    }

}
