/*
 * Lists saved video drafts and lets the user open one for preview. onCreate reads an optional
 * recording type, builds the list with a footer and an empty view, and then loads drafts on a
 * background thread. draftList, adapter and handler are package-private, so the load and delete
 * tasks and the list listeners in this package can reach them. Opening a draft first checks its
 * tag and local file and then starts VideoPreviewActivity. In message-draft mode, the preview's
 * result is turned into a VideoMsgEntity and returned to whoever launched this screen.
 */
package com.fenmenix.mycall.app.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.video.VideoPreviewActivity;
import com.fenmenix.mycall.app.adapter.VideoDraftAdapter;
import com.fenmenix.mycall.app.manager.MyCallVideoManager.VideoRecordingType;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.entity.VideoUploaderEntity;
import com.fenmenix.mycall.entity.message.VideoMsgEntity;
import com.fenmenix.mycall.widget.ToastUtil;

import java.util.ArrayList;

public class VideoDraftListActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout topBar;
    private TextView topTitle;
    private ImageView backButton;

    private ListView listView;
    View footerView;
    TextView footerText;

    VideoDraftAdapter adapter;

    /**
     * The same list instance is handed to the adapter in initListView.
     */
    ArrayList<VideoUploaderEntity> draftList = new ArrayList<VideoUploaderEntity>();

    /**
     * Used when the launching intent carries no type; openDraft reads it to decide whether a
     * preview result is awaited.
     */
    private VideoRecordingType recordingType = VideoRecordingType.SOCIAL_RECORDING;

    Handler handler = new VideoDraftHandler(this);

    /**
     * Only refreshes the adapter, so it needs initListView to have run first; adapter is null
     * before that.
     */
    final void isThemeChanged() {
        adapter.notifyDataSetChanged();
    }

    private void initListView() {
        initTopBar();

        // The footer is added before setAdapter, which ListView requires on older Android
        // versions.
        footerView = this.getLayoutInflater().inflate(R.layout.layout_listview_footer, null);
        footerText = (TextView) footerView.findViewById(R.id.listview_foot_more);
        footerText.setText(R.string.videodraft_history);
        footerView.setBackgroundColor(getResources().getColor(R.color.white));

        listView = (ListView) findViewById(R.id.videodraft_listview);
        listView.addFooterView(footerView);
        adapter = new VideoDraftAdapter(this, draftList);
        listView.setAdapter(adapter);
        // Shown in place of the list when the adapter has no drafts; the footer does not keep it
        // hidden.
        View emptyListView = (View) findViewById(R.id.message_null);
        listView.setEmptyView(emptyListView);
        listView.setOnItemClickListener(new VideoDraftItemClickListener(this));
        listView.setOnItemLongClickListener(new VideoDraftItemLongClickListener(this));
    }

    private void initTopBar() {
        topBar = (RelativeLayout) findViewById(R.id.top_bar);

        topTitle = (TextView) topBar.findViewById(R.id.top_title);
        topTitle.setText(R.string.videodraft_title);

        backButton = (ImageView) topBar.findViewById(R.id.top_btn_left);

        backButton.setVisibility(View.VISIBLE);
        backButton.setBackgroundResource(R.drawable.theme_icon_topbar_back);
        backButton.setOnClickListener(this);
    }

    private void loadAllDrafts() {
        loadDraftsSince(0);
    }


    /**
     * Every call starts its own thread, so several deletions can run at once with no ordering
     * between them.
     */
    void deleteDraft(int offset) {
        Thread t = new Thread(new DeleteDraftTask(this, offset));
        t.start();
    }


    /**
     * Each load likewise runs on a new thread, so two quick loads may overlap.
     */
    void loadDraftsSince(long sinceTime) {
        Thread t = new Thread(new LoadDraftsTask(this, sinceTime));
        t.start();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_btn_left:
                goBack();
                break;
            default:
                break;
        }
    }

    private void goBack() {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videodraft_list);
        // The extra is optional; without it, recordingType keeps its social-recording default.
        if (getIntent().hasExtra("VideoRecordingType")) {
            recordingType = (VideoRecordingType) getIntent().getExtras().get("VideoRecordingType");
        }
        // initListView runs first so the adapter and views exist before the background load can
        // act on them.
        initListView();
        loadAllDrafts();
    }

    public void openDraft(VideoUploaderEntity draftItem) {
        // A null draft, or one with an empty video tag, is rejected with an error toast before the
        // file is checked.
        if (draftItem == null || TextUtils.isEmpty(draftItem.getVideoTag())) {
            ToastUtil.showErrorToast(this, R.string.videodraft_invalid, Toast.LENGTH_SHORT);
            return;
        }
        // A draft whose local file is gone gets a notice that back cannot dismiss, and nothing is
        // opened.
        if (!draftItem.hasEffectiveLocalFile()) {
            // 视频文件被删除或不存在
            AlertDialog.Builder builder = IUtil.createAlertDialogBuilder(this);
            builder.setTitle(R.string.videodraft_file_notfound);
            builder.setPositiveButton(R.string.iknown, new DismissClickListener2(this));
            builder.setCancelable(false);
            builder.show();
            return;
        }
        Intent nextIntent = null;
        // Both groups start the same preview with the same extras. The message types wait for a
        // result under request 61, the social types expect none, and any other type opens nothing.
        switch (recordingType) {
            case SOCIAL_RECORDING:
            case SOCIAL_DRAFT:
                nextIntent = new Intent(this, VideoPreviewActivity.class);
                nextIntent.putExtra("filename", draftItem.getFilePath());
                nextIntent.putExtra("md5", draftItem.getFileMD5());
                nextIntent.putExtra("VideoRecordingType", recordingType);
                nextIntent.putExtra("VideoUploaderEntity", draftItem);
                startActivity(nextIntent);
                break;

            case MSG_RECORDING:
            case MSG_DRAFT:
                nextIntent = new Intent(this, VideoPreviewActivity.class);
                nextIntent.putExtra("filename", draftItem.getFilePath());
                nextIntent.putExtra("md5", draftItem.getFileMD5());
                nextIntent.putExtra("VideoRecordingType", recordingType);
                nextIntent.putExtra("VideoUploaderEntity", draftItem);
                startActivityForResult(nextIntent, 61);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 61 is handled, and only in MSG_DRAFT mode; a
        // MSG_RECORDING preview's result is not acted on here.
        if (resultCode == RESULT_OK && requestCode == 61) {
            if (recordingType == VideoRecordingType.MSG_DRAFT) {
                // Without a data URI, the list stays open and no result is set.
                if (data != null && data.getData() != null) {
                    // The launching intent is reused as the result, so the caller gets back its
                    // own extras plus the URI and, when present, the message entity.
                    Intent resultIntent = getIntent();
                    resultIntent.setData(data.getData());
                    if (data.hasExtra("VideoUploaderEntity")) {
                        VideoUploaderEntity videoUploaderEntity = (VideoUploaderEntity) data.getSerializableExtra("VideoUploaderEntity");
                        if (videoUploaderEntity != null) {
                            VideoMsgEntity msgEntity = new VideoMsgEntity();
                            msgEntity.setVideoTag(videoUploaderEntity.getVideoTag());
                            // Duration is narrowed to int by a plain cast.
                            msgEntity.setDuration((int) videoUploaderEntity.getDuration());
                            msgEntity.setFileSize(videoUploaderEntity.getFileByteSize());
                            msgEntity.setFileMD5(videoUploaderEntity.getFileMD5());
                            msgEntity.setLocalPath(videoUploaderEntity.getFilePath());
                            // An uploaded draft also carries its video id, with progress 100 and
                            // status 3; a draft not yet uploaded gets status 0 and no id.
                            if (videoUploaderEntity.isUploaded()) {
                                msgEntity.setVideoid(videoUploaderEntity.getVideoId());
                                msgEntity.setUploadProgress(100);
                                msgEntity.setUploadStatus(3);
                            } else {
                                msgEntity.setUploadStatus(0);
                            }
                            resultIntent.putExtra("videoentity", msgEntity);
                        }
                    }
                    // The result is set even when the entity extra is missing, in which case the
                    // caller receives only the URI.
                    setResult(RESULT_OK, resultIntent);
                    this.finish();
                }
            }
        }
    }
}
