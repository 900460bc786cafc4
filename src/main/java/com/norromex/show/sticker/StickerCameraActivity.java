/*
 * Runs a camera screen that records face-tracked sticker frames. The user picks a sticker template
 * from a horizontal list and holds the record button. Each camera frame goes to a
 * DetectionBasedTracker, and the count it returns drives a small state machine. onCameraFrame runs
 * under the tracker's lock and turns each result into FsmAction messages posted to fsmHandler.
 * handleAction moves fsmStatus between idle, recording, paused, full and saved, and starts, stops,
 * closes or deletes the output. The output paths pass from start() to onCreate through static
 * fields, onResume builds the tracker and enables the camera, and onPause releases both and
 * cancels unless skipped.
 */
package com.norromex.show.sticker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.graphics.BitmapFactory;

import com.norromex.facesdk.R;
import com.norromex.libview.CustomHorizontalListView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observer;

import org.opencv.android.CameraBridgeViewBase;
import org.opencv.core.Mat;

public class StickerCameraActivity extends FragmentActivity implements CameraBridgeViewBase.CvCameraViewListener2
{

	/**
	 * Feeds the sticker list: each row shows a template's thumbnail and name and gets a click
	 * listener built with its position. getItem gives back the position itself, not the template.
	 */
	public static class StickerAdapter extends BaseAdapter
	{
		final StickerCameraActivity activity;
		LayoutInflater inflater;
		public List items;

		public StickerAdapter(StickerCameraActivity activity, LayoutInflater layoutinflater, List list)
		{
			super();
			this.activity = activity;
			inflater = layoutinflater;
			items = list;
		}

		public static StickerCameraActivity getActivity(StickerAdapter adapter)
		{
			return adapter.activity;
		}

		public int getCount()
		{
			return items == null ? 0 : items.size();
		}

		public Object getItem(int position)
		{
			return Integer.valueOf(position);
		}

		public long getItemId(int i)
		{
			return i;
		}

		/**
		 * Inflates a fresh row on every call and ignores the recycled view, and returns null when
		 * no inflater was given. The thumbnail path is StickerConfig.sdkDir plus
		 * "stickers/template/" plus the template's thumbName. Any decode error is printed and
		 * leaves the image empty.
		 */
		public View getView(int i, View view, ViewGroup viewgroup)
		{
			if (inflater == null)
				return null;
			StickerTemplate stickertemplate = (StickerTemplate) items.get(i);
			view = inflater.inflate(com.norromex.facesdk.R.layout.sticker_camera_template_item, null);
			view.setOnClickListener(new StickerItemClickListener(this, i));
			ImageView imageview = (ImageView) view.findViewById(R.id.imgView);
			if (imageview != null)
				try
				{
					imageview.setImageBitmap(BitmapFactory.decodeFile((new StringBuilder(
							String.valueOf(StickerConfig.sdkDir))).append("stickers/template/")
							.append(stickertemplate.thumbName).toString()));
				} catch (Throwable throwable)
				{
					throwable.printStackTrace();
				}
			((TextView) view.findViewById(R.id.textView)).setText(stickertemplate.name);
			return view;
		}

	}

	/**
	 * States of the recording machine held in fsmStatus; within this class only handleAction and
	 * onCreate assign it.
	 */
	public static enum FsmStatus
	{
		FSM_STATUS_IDLE, FSM_STATUS_RECORDING, FSM_STATUS_PAUSED, FSM_STATUS_SAVED, FSM_STATUS_NounFULL
	}

	FileOutputStream outputStream = null;
	VideoEncoder encoder = null;
	byte[] buffer = null;

	/**
	 * Hand-off slots for the paths: start() fills them, and onCreate reads and clears them, since
	 * the Intent carries no extras.
	 */
	private static String pendingVideoPath;

	private static String pendingAudioPath;

	/**
	 * Share of the frame height used as the minimum face size; onCreate sets it to 0.2.
	 */
	private float scaleFactor;

	/**
	 * 0 means not yet computed; onCameraFrame fills it from a frame.
	 */
	private int minFaceSize;

	private boolean frontCamera;

	/**
	 * Failed frames in a row while recording; a successful frame or a new record press resets it
	 * to 0.
	 */
	private int failedFrameCount;

	/**
	 * Count returned by the last tracker.detect call; a frame whose count equals it is treated as
	 * failed. Restart and cancel reset it to 0.
	 */
	private int lastFrameResult;

	/**
	 * Number of captured frames that fills the recording (20, set in onCreate).
	 */
	private int frameCountTarget;

	private int faceSizeHint;

	private int detectFlags;

	protected FsmStatus fsmStatus;

	public StickerManager stickerManager;

	private CustomHorizontalListView stickerList;

	private StickerAdapter adapter;

	private Button switchButton;

	private Button recButton;

	private Button cancelButton;

	private Button saveButton;

	private ProgressBar progressBar;
	private String videoPath;
	private String audioPath;
	private int stickerIndex;
	private long startTime;
	private boolean stopRequested;
	protected StickerTemplate selectedSticker;
	private CameraBridgeViewBase cameraView;
	private View loadingView;
	public TextView loadingText;
	protected boolean cameraStarted;

	private Mat rgbaFrame;

	private Mat grayFrame;
	private Mat outputFrame;

	private Observer updateNoticeObserver;
	private Observer resourceUpdatedObserver;
	private boolean cancelled;
	/**
	 * When true, the next onPause skips the cancel; onPause clears it again after every use.
	 */
	private boolean skipCancelOnPause;
	private DetectionBasedTracker tracker;

	/**
	 * Bound to the looper of the thread that constructs the activity, so FsmAction messages sent
	 * from the camera callback are handled on that thread through StickerMessageHandler.
	 */
	protected Handler fsmHandler = new Handler(new StickerMessageHandler(this));

	public static CustomHorizontalListView getStickerList(
			final StickerCameraActivity stickercameraactivity)
	{
		return stickercameraactivity.stickerList;
	}

	/**
	 * Stores the paths in static fields before launching, with request code 0 when a result is
	 * wanted. Nothing happens for a null activity.
	 */
	public static void start(Activity activity, String videoPath, String audioPath, boolean openWithCallback)
	{
		if (activity != null)
		{
			pendingVideoPath = videoPath;
			pendingAudioPath = audioPath;
			Intent it = new Intent(activity, StickerCameraActivity.class);
			if (openWithCallback)
				activity.startActivityForResult(it, 0);
			else
				activity.startActivity(it);
		}
	}

	public static void setStickerIndex(
			final StickerCameraActivity stickercameraactivity, int index)
	{
		stickercameraactivity.stickerIndex = index;
	}

	public static void setStartTime(final StickerCameraActivity activity, long startTime)
	{
		activity.startTime = startTime;
	}

	public static void setStopRequested(final StickerCameraActivity activity, boolean stop)
	{
		activity.stopRequested = stop;
	}

	public static StickerCameraActivity.StickerAdapter getAdapter(
			final StickerCameraActivity stickercameraactivity)
	{
		return stickercameraactivity.adapter;
	}

	public static View getLoadingView(
			final StickerCameraActivity stickercameraactivity)
	{
		return stickercameraactivity.loadingView;
	}

	public static long getStartTime(final StickerCameraActivity stickercameraactivity)
	{
		return stickercameraactivity.startTime;
	}

	public static Button getSaveButton(
			final StickerCameraActivity stickercameraactivity)
	{
		return stickercameraactivity.saveButton;
	}

	/**
	 * Marks the cancel, then runs the CANCEL action, which deletes the output files unless they
	 * were already saved.
	 */
	private void cancelRecording()
	{
		cancelled = true;
		handleAction(FsmAction.FSM_ACTION_CANCEL);
	}

	public static void cancelFromActivity(
			final StickerCameraActivity stickercameraactivity)
	{
		stickercameraactivity.cancelRecording();
	}

	public static boolean isStopRequested(final StickerCameraActivity activity)
	{
		return activity.stopRequested;
	}

	public static int getStickerIndex(
			final StickerCameraActivity stickercameraactivity)
	{
		return stickercameraactivity.stickerIndex;
	}

	/**
	 * faceSizeHint (150) is passed along with the three cascade paths and the output paths. Any
	 * exception from the constructor propagates to onResume, which picks a dialog by its type.
	 */
	protected DetectionBasedTracker createTracker(
			final String faceCascadeFile, final String eyesCascadeFile,
			final String mouthCascadeFile) throws Exception
	{
		DetectionBasedTracker detectionbasedtracker = new DetectionBasedTracker(
				faceCascadeFile, eyesCascadeFile, mouthCascadeFile, faceSizeHint,
				videoPath, audioPath);
		return detectionbasedtracker;
	}

	// Per-frame camera callback: runs detection and reports the result to the state machine
	@Override
	public Mat onCameraFrame(CameraBridgeViewBase.CvCameraViewFrame inputframe)
	{
		synchronized (tracker)
		{
			rgbaFrame = inputframe.rgba();
			grayFrame = inputframe.gray();
			// Example: a 480-row gray frame gives round(480 × 0.2) = 96. If the product rounds to
			// 0, minFaceSize stays 0 and this block runs again on the next frame.
			if (minFaceSize == 0)
			{
				int height = grayFrame.rows();
				if (Math.round(height * scaleFactor) > 0)
					minFaceSize = Math.round(height * scaleFactor);
				tracker.setFaceSize(minFaceSize);
			}

			// i stays 0 when there is no tracker.
			int i = 0;
			final ImageMat ret = new ImageMat();
			if (tracker != null)
				i = tracker.detect(grayFrame, rgbaFrame, outputFrame, ret,
						detectFlags);

			// An unchanged count means this frame was not captured
			if (lastFrameResult == i)
			{
				final Message msg = fsmHandler.obtainMessage();
				msg.obj = FsmAction.FSM_ACTION_GOT_FRAME_WITH_FAILED;
				fsmHandler.sendMessage(msg);
			} else
			{
				final Message msg = fsmHandler.obtainMessage();
				msg.obj = FsmAction.FSM_ACTION_GOT_FRAME_WITH_SUCC;
				fsmHandler.sendMessage(msg);
			}
			lastFrameResult = i;
			// Example: 7 captured frames out of 20 give 7 × 100 / 20 = 35 percent; integer
			// division rounds down.
			progressBar.setProgress((i * 100) / frameCountTarget);
			// Only equality is tested, so FULL is sent on every frame whose count equals
			// frameCountTarget and can repeat while the count stays there.
			if (i == frameCountTarget)
			{
				final Message msg = fsmHandler.obtainMessage();
				msg.obj = FsmAction.FSM_ACTION_VerbFULL;
				fsmHandler.sendMessage(msg);
			}
		}
		return outputFrame;
	}

	/**
	 * The view is disabled before the camera index changes and enabled after it. The tracker's
	 * orientation follows: 90 for the front camera, 270 for the other.
	 */
	public void toggleCamera()
	{
		frontCamera = !frontCamera;
		cameraView.disableView();
		if (frontCamera)
			cameraView.setCameraIndex(98);
		else
			cameraView.setCameraIndex(99);

		cameraView.enableView();
		if (tracker != null)
			tracker.setOrientation(frontCamera ? 90 : 270);
	}

	public void saveStickerIndex(final int st)
	{
		// 保存上一次选择的贴纸项目
		final SharedPreferences perf = getSharedPreferences("CRAZY_INFO",
				MODE_PRIVATE);
		stickerIndex = st;
		Log.v("put tag", (new StringBuilder()).append(st).toString());
		// commit() writes synchronously, so the index is stored before the record button's
		// background is reset.
		perf.edit().putInt("LAST_CRAZY_STICKER", stickerIndex).commit();
		recButton.setBackgroundResource(R.drawable.btn_shooter_selector);
	}

	// Camera view started
	@Override
	public void onCameraViewStarted(int i, int j)
	{
		// Clears the retry flag so a later start failure may again try the other camera once.
		// Fresh Mats are made for each camera session and released in onCameraViewStopped().
		cameraStarted = false;
		grayFrame = new Mat();
		rgbaFrame = new Mat();
		outputFrame = new Mat();
	}

	public void selectSticker(final StickerTemplate template)
	{
		// Does nothing until onResume has built a tracker. The template is swapped under the
		// tracker's lock, so it cannot change during a detect call in onCameraFrame.
		if (tracker != null)
		{
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("item", template.name);
			StickerConfig.trackEvent(StickerCameraActivity.this, "制作-拍摄界面-点击表情", map, 0);
			// The bitmaps of the sticker selected before are released before the new one's are
			// preloaded.
			if (selectedSticker != null)
			{
				stickerManager.releaseBitmaps(selectedSticker);
			}
			selectedSticker = template;
			stickerManager.preloadBitmaps(template);
			synchronized (tracker)
			{
				tracker.setTemplate(template);
			}
		}
	}

	/**
	 * Synchronized on the activity, so actions are applied one at a time. Frame actions arrive
	 * through fsmHandler; CANCEL is also called directly by cancelRecording and onPause.
	 */
	public synchronized void handleAction(final FsmAction action)
	{
		switch (action)
		{
		case FSM_ACTION_GOT_FRAME_WITH_FAILED:
			if (fsmStatus == FsmStatus.FSM_STATUS_RECORDING)
			{
				failedFrameCount += 1;
				// The toast shows once, on exactly the fifth failed frame in a row. Later failures
				// keep counting without repeating it until a success resets the count.
				if (failedFrameCount == 5)
				{
					Toast.makeText(this, "请对准脸部哦！", Toast.LENGTH_LONG).show();
				}
			}
			return;
		case FSM_ACTION_GOT_FRAME_WITH_SUCC:
			if (fsmStatus == FsmStatus.FSM_STATUS_RECORDING)
				failedFrameCount = 0;
			// Save becomes visible after any successful frame, even outside recording.
			saveButton.setVisibility(View.VISIBLE);
			return;
		case FSM_ACTION_REC_PRESS:
			// A press starts or resumes recording only from idle or paused, so presses while full
			// or saved are ignored.
			if ((fsmStatus == FsmStatus.FSM_STATUS_IDLE || fsmStatus == FsmStatus.FSM_STATUS_PAUSED)
					&& tracker != null)
			{
				fsmStatus = FsmStatus.FSM_STATUS_RECORDING;
				failedFrameCount = 0;
				tracker.start();
			}
			return;

		case FSM_ACTION_REC_RELEASE:
			if (fsmStatus == FsmStatus.FSM_STATUS_RECORDING && tracker != null)
			{
				fsmStatus = FsmStatus.FSM_STATUS_PAUSED;
				tracker.stop();
			}
			return;
		// The record button is hidden so no new press can be made, and SAVE is accepted from the
		// resulting state.
		case FSM_ACTION_VerbFULL:
			if (tracker != null)
				tracker.stop();
			recButton.setVisibility(View.INVISIBLE);
			fsmStatus = FsmStatus.FSM_STATUS_NounFULL;
			break;

		case FSM_ACTION_SAVE:
			// Setting SAVED matters: finish() is followed by onPause, whose CANCEL is skipped in
			// the SAVED state, so the closed files are kept.
			if (fsmStatus == FsmStatus.FSM_STATUS_PAUSED
					|| fsmStatus == FsmStatus.FSM_STATUS_NounFULL)
			{
				if (tracker != null)
					tracker.closeFile();
				finish();
				fsmStatus = FsmStatus.FSM_STATUS_SAVED;
			}
			return;

		// Stops and closes the current file, resets lastFrameResult, shows record, hides save and
		// returns to idle.
		case FSM_ACTION_RESRART:
			if (tracker != null)
			{
				tracker.stop();
				tracker.closeFile();
			}
			lastFrameResult = 0;
			saveButton.setVisibility(View.INVISIBLE);
			recButton.setVisibility(View.VISIBLE);
			fsmStatus = FsmStatus.FSM_STATUS_IDLE;
			return;

		case FSM_ACTION_CANCEL:
			// Skipped after a save so that saved files survive. A null path or delete error is
			// swallowed by the catch, and finish() runs either way.
			if (fsmStatus != FsmStatus.FSM_STATUS_SAVED)
			{
				if (tracker != null)
				{
					tracker.stop();
					tracker.closeFile();
				}
				lastFrameResult = 0;

				try
				{
					File file = new File(videoPath);
					file.delete();
					file = new File(audioPath);
					file.delete();
				} catch (Throwable throwable)
				{
				}
				finish();
				fsmStatus = FsmStatus.FSM_STATUS_IDLE;
			}
			return;

		}
	}

	// Camera failed to start: retry once with the other camera, then give up
	@Override
	public void b()
	{
		// cameraStarted acts as a one-shot retry flag: the first failure sets it and switches to
		// the other camera, and onCameraViewStarted clears it again. A second failure before any
		// start shows a dialog whose button is handled by FinishActivityListener.
		if (!cameraStarted)
		{
			cameraStarted = true;
			toggleCamera();
		} else
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setInverseBackgroundForced(true);
			builder.setTitle("启动摄像头失败~_~");
			builder.setMessage("如果您的手机有摄像头，您可以在各应用市场评论我们的应用，并把手机型号反馈给我们，小编会全力开发支持您的手机!");
			builder.setPositiveButton("确定", new FinishActivityListener(this));
			builder.create().show();
		}
	}

	// Camera view stopped
	@Override
	public void onCameraViewStopped()
	{
		// Each Mat is released only if onCameraViewStarted created it.
		if (grayFrame != null)
			grayFrame.release();
		if (rgbaFrame != null)
			rgbaFrame.release();
		if (outputFrame != null)
			outputFrame.release();

	}

	@Override
	public void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		getWindow().addFlags(128);
		setContentView(R.layout.sticker_camera_layout);

		Map vars2 = new HashMap();
		// The read defaults to "1" on the first open; writing "0" right after means every later
		// open reports "0".
		vars2.put("first_time", PreferenceManager.getDefaultSharedPreferences(this).getString("STICKER_FIRST_TIME", "1"));
		PreferenceManager.getDefaultSharedPreferences(this).edit().putString("STICKER_FIRST_TIME", "0").commit();
		StickerConfig.trackEvent(StickerCameraActivity.this, "制作-打开拍摄界面", vars2, 0);

		// 等待窗口
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		loadingView = inflater.inflate(R.layout.dialog_loading, null);
		loadingText = (TextView) loadingView.findViewById(R.id.waitloadingtextview);
		addContentView(loadingView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		loadingView.setVisibility(View.GONE);

		// Runtime defaults; the flags value is passed to every tracker.detect call.
		scaleFactor = 0.2f;
		minFaceSize = 0;
		frontCamera = true;
		failedFrameCount = 0;
		lastFrameResult = 0;
		frameCountTarget = 20;
		faceSizeHint = 150;
		detectFlags = 0xA6;
		fsmStatus = FsmStatus.FSM_STATUS_IDLE;
		stickerManager = null;
		selectedSticker = null;
		cameraStarted = false;
		cancelled = false;
		stopRequested = false;
		skipCancelOnPause = false;
		outputStream = null;
		encoder = null;
		buffer = null;

		stickerManager = StickerManager.getInstance();
		// Both observers are kept in fields and registered under NotificationCenter keys for
		// online resource updates.
		NotificationCenter.getInstance().addObserver(
				"kOnlineResourceUpdated",
				resourceUpdatedObserver = new UpdateResultObserver(this));

		NotificationCenter.getInstance().addObserver("kOnlineUpdateNotice",
				updateNoticeObserver = new UpdatePromptObserver(this));

		StickerManager.getInstance().startDownload();

		// Takes the paths handed over by start() and clears the static slots, so a later launch
		// without start() gets null paths.
		videoPath = pendingVideoPath;
		pendingVideoPath = null;
		audioPath = pendingAudioPath;
		pendingAudioPath = null;

		cameraView = (CameraBridgeViewBase) findViewById(R.id.sticker_native_surface_view);
		cameraView.setCvCameraViewListener(this);
		// The adapter holds the manager's stickers list itself rather than a new list.
		adapter = new StickerAdapter(this, getLayoutInflater(),
				stickerManager.stickers);
		stickerList = (CustomHorizontalListView) findViewById(R.id.listview);
		stickerList.setAdapter(adapter);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		switchButton = (Button) findViewById(R.id.btnSwitch);
		switchButton.setOnClickListener(new DebouncedClickListener(this));
		recButton = (Button) findViewById(R.id.btnRec);
		recButton.setOnTouchListener(new RecordTouchListener(this));
		cancelButton = (Button) findViewById(R.id.btnCancel);
		cancelButton.setOnClickListener(new RecordMenuClickListener(this));
		saveButton = (Button) findViewById(R.id.btnSave);
		saveButton.setOnClickListener(new SaveClickListener(this));
		saveButton.setVisibility(View.INVISIBLE);
		stickerList.getViewTreeObserver().addOnGlobalLayoutListener(
				new CrazyStickerLayoutListener(this));
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		cameraView.disableView();
	}

	@Override
	public boolean onKeyDown(int i, KeyEvent keyevent)
	{
		// Key code 4 goes to cancelRecording, which finishes the activity and deletes unsaved
		// output; the key is reported as handled.
		if (i == 4)
		{
			cancelRecording();
			return true;
		} else
			return super.onKeyDown(i, keyevent);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// The tracker is released under its lock, so no detect call in onCameraFrame is running at
		// the same time. The view is then disabled, and the cancel runs unless skipCancelOnPause
		// was set.
		if (tracker != null)
			synchronized (tracker)
			{
				tracker.release();
			}
		if (cameraView != null)
			cameraView.disableView();
		if (!skipCancelOnPause)
			handleAction(FsmAction.FSM_ACTION_CANCEL);
		skipCancelOnPause = false;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		Log.i("StickerCamera::Activity", "OpenCV loaded successfully");
		try
		{
			// The three cascade files are read from the same template folder as the sticker
			// thumbnails.
			String sdkDir = (new StringBuilder()).append(StickerConfig.sdkDir)
					.append("stickers/template/").toString();
			String cascadeFileName = (new StringBuilder()).append(sdkDir)
					.append("detector_face.xml").toString();
			String cascadeFileName3 = (new StringBuilder()).append(sdkDir)
					.append("detector_eye.xml").toString();
			String cascadeFileName2 = (new StringBuilder()).append(sdkDir)
					.append("detector_mouth.xml").toString();

			tracker = createTracker(cascadeFileName, cascadeFileName3,
					cascadeFileName2);
		} catch (FileNotFoundException filenotfoundexception)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("请您再试一次");
			builder.setPositiveButton("", new FinishOnClickListener(
					this));
			builder.show();
			return;
		} catch (Exception exception)
		{
			AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
			builder2.setTitle("您的手机不支持表情制作功能~_~");
			builder2.setPositiveButton("", new ExitOnClickListener(
					this));
			builder2.show();
			return;
		}

		// Restores the index saved by saveStickerIndex, defaulting to the first sticker, and
		// selects it before the camera starts so the first frame already has a template.
		SharedPreferences perf = getSharedPreferences("CRAZY_INFO", MODE_PRIVATE);
		stickerIndex = perf.getInt("LAST_CRAZY_STICKER", 0);
		selectSticker((StickerTemplate) stickerManager.stickers.get(stickerIndex));
		tracker.setOrientation(frontCamera ? 90 : 270);
		cameraView.enableView();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}
}
