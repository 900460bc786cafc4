/*
 * Composes a voice post for the social circle: a recorded audio clip, with an optional cover photo
 * and location, packed into a NewsFeedEntity and handed to getContactManager().sendNewsFeed.
 * onCreate reads the "filename" extra into mediaPath, builds the views and starts
 * VoicePhotoCompressTask on a background thread. Tapping the empty voice area opens the speech
 * panel, whose touch handling is a VoiceRecordTouchListener; VoicePlayer then reports back through
 * the RecordListener callbacks, which set voicePath and voiceFile through setVoicePath. The fields
 * recording and cancelRecording are shared by these callbacks, onClick and onTouch. Location comes
 * from AMap updates, and a boolean tag on locationView decides whether it is shown and sent.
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
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.fenmenix.mycall.app.activity.PhotoBrowse;
import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.app.manager.RecordListener;
import com.fenmenix.mycall.app.manager.VoicePlayer;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.common.tools.ImageCompressor;
import com.fenmenix.mycall.entity.NewsFeedEntity;
import com.fenmenix.mycall.entity.PhotoBrowserEntity;
import com.fenmenix.mycall.entity.SCAudioEntity;
import com.fenmenix.mycall.entity.SCImageEntity;
import com.fenmenix.mycall.entity.UserSimpleteInfoEntity;
import com.fenmenix.mycall.entity.message.LocationMsgEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;

/**
 *
 * 社交圈_发布新新闻时间
 *
 */
public class PublishVoiceNewsFeedActivity extends BaseActivity implements
        OnClickListener, OnTouchListener, AMapLocationListener, RecordListener{

    /** 我的信息实体 **/
    private UserSimpleteInfoEntity currentUser;

    /**
     * Passed to ImageCompressor.selectMedia in pickAudioFile and matched again in
     * onActivityResult; it is static but not final.
     */
    private static int pickRequestCode = 1;// 选择媒体的标识
    /**
     * Passed as the request code in capturePhoto; onActivityResult tells the two request codes
     * apart by it.
     */
    private static int captureRequestCode = 2;// 选择照相的标识


    /** 顶部发布布局 */
    private RelativeLayout topBar;
    private TextView titleView;
    private TextView leftText;
    private ImageView rightIcon;
    private TextView rightText;

    /** 图片 */
    ImageView photoView;
    /**更换照片按钮*/
    private Button photoChangeButton;

    /** 语音 */
    /** 语音layout */
    private RelativeLayout voiceLayout;
        /** 语音播放框架 **/
    private FrameLayout voiceContainer;
    /** 播放图标 **/
    ImageView voicePlayerView;
    /** 语音文字 */
    private TextView voiceTextView;
    /** 语音时长 **/
    private TextView voiceTimeView;
    /** 语音动画帧序列 */
    AnimationDrawable voiceAnimation;
    /** 删除按钮 **/
    private ImageView voiceDeleteView;

    /** 位置 */
    TextView locationView;
    /** 录制tips */
    TextView tipsView;



    /** 选择的照片路径 */
    String mediaPath = "";
    /**
     * Kept in step with voiceFile by setVoicePath and clearVoice; hasVoice tests voiceFile, not
     * this string.
     */
    String voicePath = "";
    /**
     * Read from voicePlayer.getDuration() and clamped to zero. It is shown through
     * IUtil.formatDuration and copied into the SCAudioEntity on submit.
     */
    private int voiceDuration = 0;
    /**
     * A non-null file that exists on disk is the one test hasVoice applies.
     */
    private File voiceFile = null;

    /**
     * Starts as an empty string rather than null, and hasPhoto only tests for null.
     */
    String photoPath = "";
    private ScrollView scrollView;
    /** 语音播放 **/
    VoicePlayer voicePlayer;

    /** 多媒体上传回掉处理 */
    Handler handler = new VoiceNewsHandler(this);

    /**
     * Seconds left before the recording limit, computed in onRecordTime; onProgress, onResult and
     * onFinish set it back to 0.
     */
    int countdown; // 倒计时剩余
    /**
     * Read by onFinish to choose between keeping the new file and discarding it; a timeout in
     * onRecordTime sets it to false.
     */
    boolean cancelRecording = false; // 取消录制标记
    /** 发布语音消息的布局 **/
    private RelativeLayout speechLayout;
    /** 发布语音按住的按钮 **/
    ImageView speechView;
    /** 光圈布局 **/
    RelativeLayout speechShineLayout;
    /** 语音IM 背景图 **/
    RelativeLayout speechBgLayout;
    // 点击事件区域
    /** 语音播放按钮点击 */
    View.OnClickListener voiceLayoutListener = new VoicePlayClickListener2(this);

    /** 绑定地理位置标识按钮点击 */
    View.OnClickListener locationListener = new VoiceLocationToggleListener(
            PublishVoiceNewsFeedActivity.this);

    /** 取消发布按钮点击 */
    View.OnClickListener cancelListener = new RecordStartClickListener(
            PublishVoiceNewsFeedActivity.this);

    /** 提交发布按钮点击 */
    View.OnClickListener publishListener = new RecordStopClickListener(
            PublishVoiceNewsFeedActivity.this);

    /** 录制状态标记 **/
    boolean recording = false;

    /** 地理位置 **/
    private LocationMsgEntity location;
    /** 定位管理类 **/
    private LocationManagerProxy locationManager;
    /** 定位超时 **/
    private Timer locationTimer ;
    /**
     * 显示录制长按面板
     */
    private void showSpeechLayer() {
        // Reached from onClick on publish_voicelayout, which can only happen while no voice is
        // held, because refreshVoiceState disables that layout once one exists.
        speechLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Called from onTouch when no recording is running, and from onFinish after a recording is
     * kept.
     */
    private void hideSpeechLayer() {
        speechLayout.setVisibility(View.GONE);
    }

    /**
     * 设置语音文件
     */
    private void setVoicePath(String filePath) {
        // The duration comes from the player, not from the file at filePath, so this must run
        // after the player has stopped recording. Negative durations are clamped to 0.
        voicePath = filePath;
        voiceFile = new File(voicePath);
        voiceDuration = (int) voicePlayer.getDuration();
        if(voiceDuration<0){
            voiceDuration=0;
        }
        // Re-renders the voice area so that its visibility and enabled state follow hasVoice.
        refreshVoiceState();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 初始化视图
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_newsfeed_voice);

        currentUser = UserInfoPrefs.getSimpleUserInfo(this);
        voicePlayer = new VoicePlayer(this);
        // Registers this activity so that VoicePlayer delivers onRecordTime, onProgress, onResult,
        // onFinish and onAmplitudeLevel here.
        voicePlayer.setRecordListener(this);
        // getStringExtra returns null when the extra is absent, and scanMediaFile then starts no
        // compression thread.
        this.mediaPath = getIntent().getStringExtra("filename");

        // 初始化界面
        initViews();
        // 加载数据
        loadData();
    }

    /**
     * 初始化UI控件，设置监听
     */
    private void initViews() {
        scrollView= (ScrollView) findViewById(R.id.publish_parentlayout);
        // Touches on the scroll area reach onTouch, which closes the speech panel unless a
        // recording is running.
        scrollView.setOnTouchListener(this);
        // 顶部发布布局
        initTopBar();

        // 语音发布布局
        tipsView=(TextView)findViewById(R.id.publish_recording_tips);
        // The tips line stays hidden until the recording callbacks set its text and post handler
        // messages.
        tipsView.setVisibility(View.GONE);

        // 封面图片
        photoView = (ImageView) findViewById(R.id.publish_photo);
        photoView.setOnClickListener(this);
        photoChangeButton= (Button) findViewById(R.id.publish_photo_change);
        photoChangeButton.setOnClickListener(this);

        voiceLayout= (RelativeLayout) findViewById(R.id.publish_voicelayout);
        voiceLayout.setOnClickListener(this);
        // 语音布局
        voiceTextView= (TextView)findViewById(R.id.publish_voice);
        voiceContainer=(FrameLayout) findViewById(R.id.sc_item_voicelayout);
        // Taps on the playback frame go to voiceLayoutListener rather than to onClick.
        voiceContainer.setOnClickListener(voiceLayoutListener);
        voicePlayerView=(ImageView) findViewById(R.id.sc_item_voice_player);
        voiceTimeView=(TextView) findViewById(R.id.sc_item_voice_timeview);
        voiceDeleteView=(ImageView) findViewById(R.id.sc_voice_del);
        // Deletion is confirmed by a dialog in onClick's sc_voice_del case.
        voiceDeleteView.setOnClickListener(this);

        // 地点布局
        locationView = (TextView) findViewById(R.id.publish_location);
        locationView.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.icon_location_gray_select, 0, 0, 0);
        // This tag starts as false. hasLocationTag and resetPublishView read it, and
        // onLocationChanged sets it to true only after a non-empty description arrives.
        locationView.setTag(R.string.tag_key_withlocation,false);
        locationView.setOnClickListener(locationListener);

        // 发布语音布局
        speechLayout = (RelativeLayout) findViewById(R.id.publish_speechlayout);
        speechBgLayout = (RelativeLayout) speechLayout
                .findViewById(R.id.publish_img_send_speech_bg_layout);
        speechShineLayout = (RelativeLayout) speechLayout
                .findViewById(R.id.publish_img_send_speech_shine_layout);
        speechView = (ImageView) speechLayout
                .findViewById(R.id.publish_img_send_speech_view);
        // The panel starts hidden. Its click lands in onClick, where no case matches its id, and
        // its touches go to VoiceRecordTouchListener.
        speechLayout.setVisibility(View.GONE);
        speechLayout.setOnClickListener(this);
        speechLayout.setOnTouchListener(new VoiceRecordTouchListener(this));

    }

    /**
     * 初始化顶部标题按钮布局
     */
    private void initTopBar() {
        topBar = (RelativeLayout) findViewById(R.id.publish_topbar);
        titleView = (TextView) topBar.findViewById(R.id.top_title);
        leftText = (TextView) topBar.findViewById(R.id.top_left_txt);
        rightIcon = (ImageView) topBar.findViewById(R.id.top_btn_right);
        rightText = (TextView) topBar.findViewById(R.id.top_right_txt);

        // The top bar and the title also route touches to onTouch, so touching them closes an idle
        // speech panel.
        topBar.setOnTouchListener(this);
        titleView.setOnTouchListener(this);

        titleView.setText(R.string.topbar_publish_voice);

        leftText.setVisibility(View.VISIBLE);
        leftText.setText(R.string.base_cancel);
        // The left "cancel" label is wired to cancelListener, which is a RecordStartClickListener.
        leftText.setOnClickListener(cancelListener);

        rightIcon.setVisibility(View.VISIBLE);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(R.string.topbar_btn_publish);
        // The right "publish" label is wired to publishListener, which is a
        // RecordStopClickListener.
        rightText.setOnClickListener(publishListener);
        rightText.setBackgroundResource(R.drawable.top_bar_right_bg);
    }


    /**
     * 加载数据
     */
    private void loadData() {
        // 加载缓存图片,并刷新
        scanMediaFile();
    }

    /**
     * 扫描获取图片
     */
    private void scanMediaFile() {
        // Only null skips the work. An empty mediaPath, which onActivityResult sets before
        // querying, still starts the thread.
        if (mediaPath != null) {
            // Compression runs off the main thread, so the UI does not wait on the image work.
            new Thread(new VoicePhotoCompressTask(this)).start();
        }
    }

    /**
     * 隐藏录制面板，刷新位置与语音显示
     */
    final void resetPublishView() {
        // Called from onResume, handleBack and submitPublish. It always hides the recording panel
        // first.
        speechLayout.setVisibility(View.GONE);

        // The description is shown only when a location exists, its description is non-empty and
        // the tag is true.
        if(location!=null&&!TextUtils.isEmpty(location.getDesc())&&locationView.getTag(R.string.tag_key_withlocation)!=null&&(Boolean)locationView.getTag(R.string.tag_key_withlocation)){
            locationView.setText(location.getDesc());
        }
        // A null or false tag resets the text to "none" and the icon to gray. A true tag with no
        // description leaves the current text unchanged.
        if(locationView.getTag(R.string.tag_key_withlocation)==null||!(Boolean)locationView.getTag(R.string.tag_key_withlocation)){
            locationView.setText(R.string.publish_location_none);
            locationView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.icon_location_gray_select, 0, 0, 0);
        }
        refreshVoiceState();
    }

    /**
     * 刷新语音消息布局状态
     */
    private void refreshVoiceState() {
        // With a voice file, voiceLayout is disabled so that a tap cannot reopen the recording
        // panel. The playback frame and the delete icon are shown together with the formatted
        // duration.
        if (hasVoice()) {
            // 拥有一个语音文件，显示语音相关视图，可点击播放
            voiceLayout.setEnabled(false);
            voiceContainer.setVisibility(View.VISIBLE);
            voiceDeleteView.setVisibility(View.VISIBLE);
            voiceTextView.setText("");
            voiceTimeView.setText(IUtil.formatDuration(voiceDuration));
        } else {
            // 未拥有一个语音文件，可响应点击区域触发录制布局
            voiceLayout.setEnabled(true);
            voiceContainer.setVisibility(View.INVISIBLE);
            voiceDeleteView.setVisibility(View.INVISIBLE);
            voiceTextView.setText(R.string.publish_voice_none);
            voiceTimeView.setText("");
        }
    }

    /**
     * Reached from onKeyDown on BACK. With no content the screen finishes at once; otherwise the
     * choices from R.array.public_cancel are shown and handled by RecordExitDialogListener.
     */
    final void handleBack() {
        if (!hasContent()) {
            // 无发布的信息，直接返回
            resetPublishView();
            finish();
        } else {
            // 有未发布的信息，弹出提示框确认放弃发布
            String[] cancels = getResources().getStringArray(R.array.public_cancel);
            AlertDialog.Builder builder = new AlertDialog.Builder(PublishVoiceNewsFeedActivity.this);
            builder.setTitle(R.string.publish_dlg_title_cancelpublish2);
            builder.setItems(cancels,new RecordExitDialogListener(this));
            builder.show();
        }
    }

    /**
     * Refuses to publish without a voice file and shows a toast instead. Otherwise it builds the
     * entity, sends it, returns RESULT_OK with the original intent and finishes.
     */
    final void submitPublish() {
        //是否可以提交发布
        NewsFeedEntity newsFeedEntity = null;
        if(!hasVoice()){
            //无语音消息
            Toast.makeText(this,R.string.publish_none_count_1,Toast.LENGTH_SHORT).show();
        } else {
            // Runs before the entity is built, so the recording panel is closed and the location
            // text is refreshed.
            resetPublishView();
            newsFeedEntity = new NewsFeedEntity(currentUser.getUid());
            //消息发送当前时间
            long curTime = System.currentTimeMillis();
            newsFeedEntity.setMsgType(2);
            //tag当前生成时间戳，与uid连接
            newsFeedEntity.setMsgTag(currentUser.getUid()+"_"+curTime);

            // The message id starts empty. Creation and update time share the same curTime.
            newsFeedEntity.setMsgid("");
            newsFeedEntity.setCreateTime(curTime);

            newsFeedEntity.setUpdateTime(curTime);

            //社交圈消息
            newsFeedEntity.setIsInSocialCircle(1);

            // A new post starts with zero retries.
            newsFeedEntity.setRetryCounts(0);
            if (hasVoice()) {//是否需要添加语音消息
                SCAudioEntity audioMsg = new SCAudioEntity();
                audioMsg.setLocalPath(voicePath);
                audioMsg.setDuration(voiceDuration);
                newsFeedEntity.setAudio(audioMsg);
            }
            // The photo is attached only when photoPath is non-null and non-empty.
            if (!TextUtils.isEmpty(photoPath)) {//是否需要添加图片消息
                ArrayList<SCImageEntity> images =new ArrayList<SCImageEntity>();
                SCImageEntity img=new SCImageEntity();
                img.setLocalPath("file://"+photoPath);
                images.add(img);
                if(images!=null&&images.size()>0){
                    newsFeedEntity.setImages(images);
                }

            }
            // Location is attached only when the user's tag is true and a fix has been received.
            if(hasLocationTag()&&location!=null){
                newsFeedEntity.setUserLocation(location);
            }

            // After the hand-off the screen closes at once; no send result is awaited here.
            getContactManager().sendNewsFeed(newsFeedEntity);
            setResult(RESULT_OK,getIntent());
            finish();
        }
    }

    /**
     * @return 检测是否有发布的内容
     */
    private boolean hasContent() {
        // Decides whether handleBack finishes at once or asks the user to confirm first.
        return hasPhoto() || hasVoice();
    }
    /**
     * @return 检测是否拥有成功提取的 语音文件
     */
    final boolean hasVoice(){
        // Needs both a File object and an existing file on disk, so a file deleted by clearVoice
        // no longer counts.
        return voiceFile != null&&voiceFile.exists();
    }
    /**
     * @return 检测是否拥有一个照片
     */
    private boolean hasPhoto() {
        // Only null counts as no photo, so the initial empty photoPath already counts as a photo.
        return photoPath != null;
    }

    /**
     * clear语音文件
     */
    final void clearVoice() {
        // Deletes the recording from disk before dropping the reference, then re-renders the voice
        // area in its empty state.
        voiceDuration=0;
        if(voiceFile!=null&&voiceFile.exists()){
            voiceFile.delete();
        }
        voiceFile =null;
        voicePath="";
        refreshVoiceState();
    }

    /**
     * @return 检测是否拥有定位
     */
    private boolean hasLocationTag() {
        // A missing tag counts as false, so the unboxing cast is never applied to null.
        return locationView.getTag(R.string.tag_key_withlocation)!=null
                &&(Boolean)locationView.getTag(R.string.tag_key_withlocation);
    }

    final void pickAudioFile() {
        // The chosen file comes back through onActivityResult under pickRequestCode.
        ImageCompressor.selectMedia(PublishVoiceNewsFeedActivity.this, pickRequestCode);
    }

    @Override
    public void onRecordTime(int interval, long startTime) {
        // With a limit of 60 and an interval of 52, countdown is 8: the tip reads the count text
        // followed by "8s", and message 49 is posted. Once the interval reaches the limit, the
        // recording is stopped here.
        countdown = MyCallConfig.maxDurationSeconds - interval;
        if (countdown <= 10&&countdown>0) {
            tipsView.setText(getString(R.string.publish_record_count)+ countdown +"s");
            handler.sendEmptyMessage(49);
        } else if (countdown <= 0) {
            //超时结束录制，发送消息
            handler.sendEmptyMessageDelayed(50, 5*1000);
            speechLayout.setBackgroundResource(R.drawable.icon_send_speech_bg);
            // On timeout the recording is stopped and its file is kept straight away, without
            // waiting for onFinish. cancelRecording is cleared so that a later onFinish keeps the
            // file as well.
            voicePlayer.stopRecord();
            //录制文件返回
            setVoicePath(voicePlayer.getFilePath());
            cancelRecording = false;
        }
    }

    @Override
    public void onProgress(long millis) {
        speechLayout.setBackgroundResource(R.drawable.icon_send_speech_bg);
        // Setting recording to true makes onClick ignore taps and makes onTouch keep the panel
        // open.
        recording = true;
        countdown = 0;
    }

    @Override
    public void onResult(Object obj) {
        // Resets the recording state and the visuals. A String result is shown as the tip;
        // anything else shows the generic failure text. Message 50 follows 3 seconds later.
        recording = false;
        countdown = 0;
        speechShineLayout.setVisibility(View.INVISIBLE);
        speechView.setImageResource(R.drawable.icon_send_speech_normal_bg);
        speechBgLayout.setBackgroundResource(R.drawable.icon_send_speech_bg);
        handler.sendEmptyMessage(50);
        if(obj!=null&&obj instanceof String){
            tipsView.setText((String) obj);
        } else {
            tipsView.setText(R.string.publish_record_failed);
        }
        handler.sendEmptyMessage(49);
        handler.sendEmptyMessageDelayed(50, 3*1000);
    }

    @Override
    public void onFinish(String path, long duration) {
        // The path and duration parameters are not used: setVoicePath reads the player's own file
        // path and duration.
        recording = false;
        countdown = 0;
        speechShineLayout.setVisibility(View.INVISIBLE);
        speechView.setImageResource(R.drawable.icon_send_speech_normal_bg);
        speechBgLayout.setBackgroundResource(R.drawable.icon_send_speech_bg);
        //提示框关闭
        handler.sendEmptyMessage(50);

        // A normal end keeps the file and closes the panel. A cancelled recording calls
        // setVoicePath("") and shows the cancel tip for 3 seconds.
        if(!cancelRecording){
            //发送语音消息
            setVoicePath(voicePlayer.getFilePath());
            hideSpeechLayer();
        } else {
            setVoicePath("");
            //取消录制
            tipsView.setText(R.string.publish_record_cancel);
            handler.sendEmptyMessage(49);
            handler.sendEmptyMessageDelayed(50, 3*1000);
        }
    }

    @Override
    public void onAmplitudeLevel(int level) {
        // Levels 501 to 504 select one of four volume backgrounds; any other value leaves the
        // current background in place.
        switch (level){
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
            default:break;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * 显示选择语音消息功能对话框
     */
    public void showVoiceOptions(){
        // Opened by the photo-change button. The item choices from R.array.publish_voice_item go
        // to VoiceOptionsDialogListener2.
        AlertDialog.Builder dialog = new AlertDialog.Builder(
                PublishVoiceNewsFeedActivity.this);
        dialog.setTitle(R.string.dialog_title_select);
        String[] items = getResources().getStringArray(R.array.publish_voice_item);

        dialog.setItems(items,new VoiceOptionsDialogListener2(this));
        dialog.show();
    }


    public void startLocating(){
        DebugLog.logDebug((Object) "PublishVoiceNewsFeedActivity","requsetGetLocation()");
        // Only the first call creates the manager. Updates use the "lbs" provider, at least 8000
        // ms and 10 m apart, and a timeout task fires after 10 s unless a fix cancels it.
        if(locationManager==null){
            locationManager = LocationManagerProxy.getInstance(this);
            locationManager.requestLocationUpdates("lbs", 8000L, 10.0F, this);
            locationTimer = new Timer();
            // 定位超时提醒
            locationTimer.schedule(new VoiceLocationTimeoutTask(this), 10000L);
        }
    }

    /**
     * Cancels the timeout, detaches this listener and destroys the manager. Both fields end up
     * null, so a second call does nothing.
     */
    public void stopLocating(){
        DebugLog.logDebug((Object) "PublishVoiceNewsFeedActivity","stopGetLocation()");
        // Remove the update listener
        if(locationTimer!=null){
            locationTimer.cancel();
            locationTimer=null;
        }

        if(locationManager!=null){
            locationManager.removeUpdates(this);
            locationManager.destory();
        }
        locationManager=null;
    }

    public void stopPlayback(){
        // Stops playback only when something is actually playing.
        if(voicePlayer!=null&&voicePlayer.isPlaying()){
            voicePlayer.stopPlay();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and unrelated request codes are ignored.
        if(resultCode == RESULT_OK && (requestCode == pickRequestCode || requestCode == captureRequestCode)){
            if(requestCode == pickRequestCode){//选择媒体文件
                if(data!=null){
                    mediaPath = "";
                    Uri audioUri = data.getData();
                    String[] filePathColumn = { MediaStore.Audio.Media.DATA };
                    // The audio path is read from the MediaStore DATA column. If several rows come
                    // back, the loop keeps the last one.
                    Cursor cursor = getContentResolver().query( audioUri, filePathColumn, null, null, null);
                    try {
                        if (cursor != null && cursor.moveToFirst()) {
                            do {
                                mediaPath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                            } while (cursor.moveToNext());
                        }
                        scanMediaFile();
                    } catch (Exception ex) {
                        // Any failure while reading returns without starting compression; the
                        // finally block still closes the cursor.
                        return;
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
            } else if(requestCode == captureRequestCode){
                // capturePhoto has already set mediaPath to the camera's output file, so only
                // compression remains.
                scanMediaFile();
            }
        }
    }

    /**
     * 捕获照片并压缩处理
     */
    final void capturePhoto() {
        // 相机拍摄照片，并将路径存到缓存目录
        mediaPath = IUtil.getCachePath() + IUtil.createPhotoName();
        // mediaPath is assigned before launch, so the capture branch of onActivityResult
        // compresses that same cache file.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("orientation", 0);

        // EXTRA_OUTPUT makes the camera write the full-size image to mediaPath instead of
        // returning a thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(mediaPath)));
        startActivityForResultWithAnim(intent, captureRequestCode,R.anim.anim_bottom_in, R.anim.anim_alpha_out);
    }


    /**
     * 查看图片
     */
    private void openPhotoBrowser() {
        // The browser receives a one-item list opened at position 0.
        ArrayList<SCImageEntity> images = new ArrayList<SCImageEntity>();
        SCImageEntity entity = new SCImageEntity();
        entity.setLocalPath("file:///" + photoPath);
        images.add(entity);
        PhotoBrowserEntity photoBrowserInitEntity = new PhotoBrowserEntity(
                PhotoBrowserEntity.PhotoBrowserType.PIC_BROWSER);
        photoBrowserInitEntity.setCurrentPosition(0);
        photoBrowserInitEntity.setImages(images);

        Intent photoBrowserIntent = new Intent(this, PhotoBrowse.class);
        photoBrowserIntent.putExtra("PhotoBrowserEntity",
                photoBrowserInitEntity);
        startActivityWithAnim(photoBrowserIntent, R.anim.anim_zoom_in,R.anim.anim_do_nothing);
    }

    @Override
    public void onClick(View v) {
        // While recording, every tap handled here is ignored.
        if(recording){
            //录制期间，屏蔽所有按钮点击动作
            return;
        }
        switch(v.getId()){
            case R.id.publish_photo_change:
                showVoiceOptions();
                break;
            case R.id.sc_voice_del:
                AlertDialog.Builder publistDialog = IUtil
                        .createDialogBuilder(PublishVoiceNewsFeedActivity.this);
                publistDialog.setTitle(R.string.publish_dlg_title_delvoice);
                // Confirming deletion runs ResetRecordDialogListener; cancelling runs
                // DialogDismissListener.
                publistDialog.setPositiveButton(R.string.base_ok,new ResetRecordDialogListener(this));
                publistDialog.setNegativeButton(R.string.base_cancel,new DialogDismissListener(this));
                publistDialog.show();
                break;
            case R.id.publish_photo:
                openPhotoBrowser();
                break;
            case R.id.publish_voicelayout:
                showSpeechLayer();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location updates and the timeout timer so that no callbacks reach a
        // destroyed activity.
        stopLocating();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through handleBack and returns false without calling super, so the default
        // back handling does not finish the screen here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Plain Android fixes are ignored; only the AMapLocation overload is acted on.
     */
    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null) {
            //成功解除超时定时器
            if(locationTimer!=null){
                // The first fix cancels the 10 s timeout task started in startLocating.
                locationTimer.cancel();
                locationTimer=null;
            }
            // One LocationMsgEntity is reused, and each later fix overwrites its fields.
            if(this.location==null){
                this.location=new LocationMsgEntity();
            }
            this.location.setLon(location.getLongitude());
            this.location.setLat(location.getLatitude());
            this.location.setCity(location.getCity());

            this.location.setDesc(location.getExtras().getString("desc"));

            // The location tag turns true only when a non-empty description arrives. A fix without
            // one leaves the tag unchanged.
            if(this.location!=null&&!TextUtils.isEmpty(this.location.getDesc())){
                locationView.setTag(R.string.tag_key_withlocation,true);
                locationView.setText(this.location.getDesc());
            }
            DebugLog.logDebug((Object) "PublishVoiceNewsFeedActivity",(Object) ("onLocationChanged : "+this.location.toString()));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 录制任务停止
        if(voicePlayer!=null&&voicePlayer.isRecording()){
           voicePlayer.stopRecord();
        }
        stopPlayback();
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen re-renders the panel, the location and the voice state.
        resetPublishView();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!recording) {
            hideSpeechLayer();
        }
        // Returning false leaves the event unconsumed, so scrolling and clicks still reach the
        // touched view.
        return false;
    }

    float startX;
    float startY;

}
