package com.fenmenix.mycall.app.activity.video;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.MediaStore.Video;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.MyCallConfig;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.activity.BaseActivity;
import com.fenmenix.mycall.app.activity.myvideo.MyVideoPublishPageActivity;
import com.fenmenix.mycall.app.activity.myvideo.entity.MyVideoUploadEntity;
import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.app.manager.MyCallVideoManager.VideoRecordingType;
import com.fenmenix.mycall.common.VideoPublishHelper;
import com.fenmenix.mycall.common.tools.FileHashUtil;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.common.tools.ViewHelper;
import com.fenmenix.mycall.entity.UserSimpleteInfoEntity;
import com.fenmenix.mycall.entity.VideoUploaderEntity;
import com.fenmenix.mycall.entity.message.VideoMsgEntity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 拍摄页面
 */
public class VideoRecordingActivity extends BaseActivity implements
		MediaRecorder.OnErrorListener, MediaRecorder.OnInfoListener,
		SurfaceHolder.Callback, View.OnClickListener {

	private static final String TAG = "VideoRecording";
	/**
	 * Request code given to startActivityForResult for the message-type preview; onActivityResult
	 * acts only on results carrying it.
	 */
	private static final int VIDEO_PREVIEW_MSG = 60;
	/**
	 * Signed-in user read in onCreate; its uid builds the video tag and owner uid in
	 * openVideoPreview.
	 */
	private UserSimpleteInfoEntity currentUser;
	/**
	 * Storage warning hint: showStorageError creates it on the first problem, reuses it by
	 * changing its text, and cancels and nulls it once the status returns to 0; onPause cancels it
	 * too.
	 */
	private OnScreenHint loadingDialog17;
	private Resources resources;

	private RelativeLayout titleLayout;
	private ImageView myVideoCancelButton;
	private TextView cancelButton;
	private TextView titleText;
	private TextView nextButton;
	private ImageView myVideoDraftButton;

	private RelativeLayout middleLayout;
	private RelativeLayout cameraLayout;
	/**
	 * Its max is set to maxDuration, so progress is measured in milliseconds, the same unit
	 * updateProgress writes.
	 */
	SeekBar progressBar;
	private View durationSplit;
	private SurfaceView surfaceView;
	/**
	 * Set in surfaceChanged and cleared in surfaceDestroyed; initializeRecorder and startPreview
	 * both need it to attach the preview.
	 */
	private SurfaceHolder surfaceHolder = null;
	TextView orientationTips;
	private Animation rotateLeftAnim;
	private Animation rotateRightAnim;

	private LinearLayout controlLayout;
	private ImageView flashlightButton;
	private ImageView cameraSwitchButton;
	private ImageView muteButton;
	private ImageView deleteButton;

	private LinearLayout myVideoBottomLayout;
	private ImageView myVideoDeleteButton;
	private ImageView myVideoFlashButton;
	private ImageView myVideoSwitchButton;
	private ImageView myVideoDoneButton;

	// 拍摄的入口类型
	private VideoRecordingType recordingType = VideoRecordingType.SOCIAL_RECORDING;
	// 是否初始化相机失败
	boolean cameraInitFailed = false;
	// 存储状态
	private int storageStatus = 0;
	// 录像器
	private MediaRecorder mediaRecorder;
	// 正在录像中
	private boolean isRecording = false;
	// 录像的总长度
	long recordedDuration = 0L;
	// 录像的最大长度
	private int maxDuration = MyCallConfig.longTimeout;
	// 录像的最小长度
	private int minDuration = MyCallConfig.shortTimeout;

	/**
	 * Id of the camera in use; set in onCreate and switchCamera before the camera opens, and used
	 * to pick the CamcorderProfile and the CameraInfo for rotation.
	 */
	int cameraId;
	/**
	 * Obtained through CameraHolder in startPreview and given back in closeCamera, which also sets
	 * it to null.
	 */
	private Camera camera;
	// 是否退出程序
	boolean isReleasing = false;
	// 是否正在预览
	boolean isPreviewing = false;
	/**
	 * Cached parameters; configureCameraParameters and toggleFlash both reload them from the
	 * camera before changing them.
	 */
	private Parameters cameraParameters;
	// 获取支持的分辨率、比特率、格式
	private CamcorderProfile camcorderProfile;
	// 相机个数
	private int cameraCount;
	// 没有后置摄像头时，值为-1
	private int defaultCameraId;
	// 没有前置摄像头时，值为-1
	private int fallbackCameraId;
	// 设备方向
	private OrientationListener orientationListener;
	// 上一次设备方向
	int lastOrientation = -1;
	// 开始录制的时间
	private long recordStartTime;
	int unusedCount = 0;
	// 当前录像的Uri
	private Uri videoUri;
	// 当前录像存储的相关参数
	private ContentValues videoValues;
	// 当前录像的输出文件路径
	private String outputFilePath;
	// 当前录像的相关属性
	private ParcelFileDescriptor outputFileDescriptor;
	// 当前录像的文件路径
	String recordedFilePath;
	// 当前录像的旋转角度
	int orientationHint;
	/**
	 * Taken in onCreate for MediaStore inserts.
	 */
	private ContentResolver contentResolver;
	// 是否静音
	private boolean isMuted = false;
	private ArrayList<String> pendingFiles = new ArrayList<String>();
	// 录制
	private VideoUploaderEntity uploaderEntity;
	// 录制视频的md5值
	private String fileMd5 = "";
	/**
	 * Posts in this class: message 0 after each progress pass, message 1 for a storage check,
	 * message 4 as the delayed screen-on release, and the delayed start runnable from onResume.
	 */
	Handler recordingHandler = new RecordingHandler(this);

	/**
	 * Returns early when no camera is open, so onPause, error paths and switchCamera can all call
	 * it. Locking takes the camera back from a MediaRecorder that may have unlocked it before
	 * CameraHolder releases it, and clearing isPreviewing makes the next startPreview start a
	 * preview rather than stop one first.
	 */
	private void closeCamera() {
		Log.v(TAG, "closeCamera");
		if (camera == null) {
			Log.d(TAG, "already stopped.");
			return;
		}
		if (camera != null) {
			camera.lock();
		}
		CameraHolder.getInstance().release();
		camera = null;
		isPreviewing = false;
	}

	/**
	 * Sends a broadcast with the music service command action and command "pause" before a take
	 * starts; what happens depends on whichever receivers listen for it.
	 */
	private void pauseMusicPlayback() {
		Intent intent = new Intent("com.android.music.musicservicecommand");
		intent.putExtra("command", "pause");
		sendBroadcast(intent);
	}

	/**
	 * True only when the last finished clip has a path, the file exists as a regular file and
	 * recordedDuration reached minDuration. It gates starting a new take, the next/done button,
	 * the cancel confirmation and retry. Example: a 2500 ms clip with minDuration 3000 gives false
	 * even though the file exists.
	 */
	private boolean hasEffectiveVideo() {
		boolean f = false;
		if (!TextUtils.isEmpty(recordedFilePath)) {
			File file = new File(recordedFilePath);
			if (file.exists() && file.isFile() && recordedDuration >= minDuration) {
				return true;
			}
		}
		return f;
	}

	/**
	 * Guards run in order: already recording, an effective clip already kept (it must be discarded
	 * through confirmRetry first), and storageStatus other than 0. initializeRecorder leaves
	 * mediaRecorder null when the camera or surface is missing, which ends the attempt. An
	 * IOException from prepare comes out of initializeRecorder as a RuntimeException, and since
	 * that call sits outside the try below, it leaves this method as well.
	 */
	final void startVideoRecording() {
		if (isRecording) {
			Log.v(TAG, "Is recording, ignore the start request");
			// 如果正在录制，直接退出
			return;
		}
		if (hasEffectiveVideo()) {
			Log.v(TAG, "Has effective video file, ignore the start request");
			// 如果已有有效录像，直接退出
			return;
		}
		Log.v(TAG, "startVideoRecording");
		// 检测内存空间
		if (storageStatus != 0) {
			Log.v(TAG, "Storage issue, ignore the start request");
			return;
		}
		// 初始化录像机的配置
		initializeRecorder();
		if (mediaRecorder == null) {
			Log.e(TAG, "Fail to initialize media recorder");
			return;
		}
		// 停止播放歌曲
		pauseMusicPlayback();
		// start can throw RuntimeException; recordStartTime is taken only after start returns, so
		// setup time is not counted in the duration.
		try {
			// 这里可能会报错
			mediaRecorder.start();
			// 设置正在录像状态
			isRecording = true;
			// 获取正在录像的时间
			recordStartTime = SystemClock.uptimeMillis();
		} catch (RuntimeException exception) {
			// releaseMediaRecorder relocks the camera and restores the switch and mute controls,
			// returning the screen to its idle state.
			Log.e(TAG, "Could not start media recorder. ", exception);
			// 释放录像机资源
			releaseMediaRecorder();
			return;
		}

		// 隐藏切换摄像头按钮
		setCameraSwitchVisible(false);
		// Mute and delete stay off during a take: the audio setting was fixed when the recorder
		// was built, and the recorder holds the camera.
		setMuteEnabled(false);
		setDeleteEnabled(false);

		// The previous take's state is cleared only after start succeeded, so a failed start keeps
		// the old values; updateProgress then begins the 100 ms progress loop.
		recordedDuration = 0L;
		recordedFilePath = null;
		uploaderEntity = null;
		updateProgress();
		// Screen stays on with no release timer for the whole take; stopVideoRecording switches
		// back to the timed keepScreenOn.
		keepScreenOnNoTimeout();
	}

	/**
	 * When idle, the recording branch is skipped and only releaseMediaRecorder runs, so
	 * switchCamera and surfaceChanged can call this without checking state first.
	 */
	final void stopVideoRecording() {
		Log.v(TAG, "stopVideoRecording");
		if (isRecording) {
			// 如果正在录制
			mediaRecorder.setOnErrorListener(null);
			mediaRecorder.setOnInfoListener(null);
			try {
				// Clearing the flag before stop ends the updateProgress loop and makes a repeated
				// call skip this branch even if stop throws.
				isRecording = false;
				mediaRecorder.stop();
				// 最后录制地址
				recordedFilePath = outputFilePath;
				Log.v(TAG, "Setting current video filename: " + recordedFilePath);
			} catch (RuntimeException e) {
				Log.e(TAG, "stop fail: " + e.getMessage());
				progressBar.setProgress(0);
				deleteVideoFile(outputFilePath);
			}

			keepScreenOn();

			// recordedDuration here is the last value updateProgress wrote, up to about 100 ms
			// behind the real stop. A kept file gets its MD5 and a new VideoUploaderEntity; a
			// rejected one clears the path and queues a storage check.
			if (checkRecordedFile(recordedFilePath)) {
				// 计算录制文件的md5值
				fileMd5 = FileHashUtil.computeFileMd5(new File(recordedFilePath));
				// 初始化录制文件的发布对象
				uploaderEntity = new VideoUploaderEntity();
				uploaderEntity.setFilePath(recordedFilePath);
				uploaderEntity.setFileMD5(fileMd5);
			} else {
				// 删除录制文件
				recordedFilePath = null;
				sendStorageCheckMessage();
			}

			// Both output fields are cleared so the next initializeRecorder creates a new file and
			// deleteEmptyFile in releaseMediaRecorder has no path to check.
			outputFilePath = null;
			outputFileDescriptor = null;
			// 如果满足最短录制时间且到达最长录制时间，则直接打开预览界面
			if (hasEffectiveVideo() && recordedDuration >= maxDuration) {
				// Only a take that ran to maxDuration goes straight to the next screen; shorter
				// kept takes wait for the next/done button. Example: with maxDuration 10000, a
				// last tick at 10050 opens the preview, while a stop at 7000 does not.
				openVideoPreview(recordedFilePath);
			}
		}
		// 释放录像机资源
		releaseMediaRecorder();
	}

	/**
	 * Elapsed time since recordStartTime becomes both the stored duration and the bar position in
	 * milliseconds; reaching minDuration enables next/done and delete. Example: start at uptime
	 * 50000, now 53200, minDuration 3000 gives progress 3200 and both buttons enabled.
	 */
	final void updateProgress() {
		if (isRecording) {
			// 当前的时间
			currentTime = SystemClock.uptimeMillis();
			// 记录的时间
			elapsedTime = currentTime - recordStartTime;
			recordedDuration = elapsedTime;
			// 更新进度条
			progressBar.setProgress((int) elapsedTime);
			// 满足最小的可录时间，开关变换为绿色
			if (recordedDuration >= minDuration) {
				setNextEnabled(true);
				setDeleteEnabled(true);
			} else {
				setNextEnabled(false);
				setDeleteEnabled(false);
			}
			// Message 0 is posted only inside the isRecording branch, so the loop stops once
			// stopVideoRecording clears the flag.
			recordingHandler.sendEmptyMessageDelayed(0, 100);
		}
	}

	// /////////////////////////////////////////////////////////////////////////////
	// MediaRecorder会弹出的提示
	// /////////////////////////////////////////////////////////////////////////////

	final void sendStorageCheckMessage() {
		// Queues message 1 on recordingHandler rather than checking storage inline;
		// stopVideoRecording uses it after a rejected take.
		recordingHandler.sendEmptyMessage(1);
	}

	/**
	 * Builds and prepares a MediaRecorder for one take from the current camera, surface, profile,
	 * mute flag, storage status and device orientation. The calls follow the order MediaRecorder
	 * requires: camera and sources, then format or profile, then preview, limits and output, then
	 * prepare; only after prepare succeeds are the listeners set.
	 */
	private void initializeRecorder() {

		Log.v(TAG, "initializeRecorder");
		// SurfaceHolder会在surfaceChanged的时候被调用
		if (camera == null) {
			return;
		}
		if (surfaceHolder == null) {
			Log.v(TAG, "Surface holder is null. Wait for surface changed.");
			return;
		}
		mediaRecorder = new MediaRecorder();

		// 不锁相机
		camera.unlock();
		// 设置为当前相机
		mediaRecorder.setCamera(camera);
		// Audio source is set only when not muted; isMuted is read here, so toggling mute affects
		// the next take.
		if (!isMuted) {
			// 设置音频源
			mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
		}
		// 设置视频源
		mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
		// 1.设置录制策略相关，编码格式，分辨率，比特率，帧率等
		if (isMuted) {
			// setProfile also applies the profile's audio settings, which need an audio source, so
			// the muted path copies only the container format, video codec, frame rate and frame
			// size.
			mediaRecorder.setOutputFormat(camcorderProfile.fileFormat);
			mediaRecorder.setVideoEncoder(camcorderProfile.videoCodec);
			mediaRecorder.setVideoFrameRate(camcorderProfile.videoFrameRate);
			mediaRecorder.setVideoSize(camcorderProfile.videoFrameWidth,
					camcorderProfile.videoFrameHeight);

		} else {
			mediaRecorder.setProfile(camcorderProfile);
		}
		// The recorder draws its preview on the same surface the camera uses.
		mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());

		// 设置最大录制时长
		mediaRecorder.setMaxDuration(maxDuration);
		// 检测内存空间
		if (storageStatus != 0) {
			// 内存不够时，创建黑洞路径
			mediaRecorder.setOutputFile("/dev/null");
		} else {
			// 创建输出文件
			if (outputFileDescriptor == null) {
				// With no descriptor, a new timestamped path is built and the recorder writes to
				// it.
				createOutputFile();
				mediaRecorder.setOutputFile(outputFilePath);
			} else {
				// The ParcelFileDescriptor is closed as soon as the recorder has its
				// FileDescriptor; a close failure is only logged.
				mediaRecorder
						.setOutputFile(outputFileDescriptor.getFileDescriptor());
				try {
					outputFileDescriptor.close();
				} catch (IOException e) {
					Log.e(TAG, "Fail to close fd", e);
				}
			}
		}

		// Size cap is free bytes minus a 128 KiB margin: 50,000,000 free bytes gives 50,000,000 −
		// 131,072 = 49,868,928. The reserved-bytes branch applies only when extraReservedBytes is
		// positive and below that cap; since it starts at 0, the cap itself is used. A
		// RuntimeException from setMaxFileSize is ignored.
		final long sdCardStorageBytes = getAvailableStorageBytes();
		final long maxFileSize = sdCardStorageBytes - 128 * 1024;
		long extraReservedBytes = 0L;

		// Set maximum file size.
		try {
			mediaRecorder.setMaxFileSize((extraReservedBytes > 0)
					&& (extraReservedBytes < maxFileSize) ? extraReservedBytes
					: maxFileSize);
		} catch (RuntimeException exception) {
			// 录制文件最大值
		}

		// 获取旋转角度
		int rotation = 0;
		// Recording rotation combines the sensor mount angle with the last rounded device
		// orientation, and stays 0 while the orientation is unknown. Front camera: mount 270,
		// device 90 gives (270 − 90 + 360) % 360 = 180. Back camera: mount 90, device 90 gives (90
		// + 90) % 360 = 180.
		if (lastOrientation != OrientationEventListener.ORIENTATION_UNKNOWN) {
			Camera.CameraInfo info = CameraHolder.getInstance().getCameraInfos()[cameraId];
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				rotation = (info.orientation - lastOrientation + 360) % 360;

			} else { // back-facing
				rotation = (info.orientation + lastOrientation) % 360;
			}
		}
		// 调整旋转角度
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			// setOrientationHint exists from API 9; orientationHint stores the same value even
			// where the hint is not sent.
			mediaRecorder.setOrientationHint(rotation);
		}
		// 存储角度
		orientationHint = rotation;
		try {
			// On failure the recorder is released, which relocks the camera, and the error is
			// rethrown unchecked to the caller.
			mediaRecorder.prepare();
		} catch (IOException exception) {
			Log.e(TAG, "prepare failed for " + outputFilePath, exception);
			releaseMediaRecorder();
			throw new RuntimeException(exception);
		}

		// Set listeners
		mediaRecorder.setOnErrorListener(this);
		mediaRecorder.setOnInfoListener(this);
		stoppedByLimit = false;
	}

	/**
	 * Restores the idle controls even when no recorder exists. A zero-length output file is
	 * deleted before reset and release, and the camera is locked last so this process owns it
	 * again for preview or for closeCamera.
	 */
	private void releaseMediaRecorder() {
		Log.v(TAG, "Releasing media recorder.");
		// 显示切换摄像头按钮
		setCameraSwitchVisible(true);
		setMuteEnabled(true);
		if (mediaRecorder != null) {
			// 删除空的视频文件
			deleteEmptyFile();
			mediaRecorder.reset();
			// 释放录像机
			mediaRecorder.release();
			mediaRecorder = null;
		}
		if (camera != null) {
			// 重新锁定相机
			camera.lock();
		}
	}

	/**
	 * Maps storageStatus 1, 2 and 3 to the low, none and failure messages. Any other value,
	 * including 0, leaves title null, which cancels and drops an existing hint.
	 */
	final void showStorageError() {
		String title = null;
		switch (storageStatus) {
		case 1:
			title = getString(R.string.videorecording_error_storage_low);
			break;
		case 2:
			title = getString(R.string.videorecording_error_storage_none);
			break;
		case 3:
			title = getString(R.string.videorecording_error_storage_fail);
			break;
		}
		if (title != null) {
			if (loadingDialog17 == null) {
				loadingDialog17 = OnScreenHint
						.makeText(VideoRecordingActivity.this, title);
			} else {
				loadingDialog17.setText2(title);
			}
			loadingDialog17.show();
		} else if (loadingDialog17 != null) {
			loadingDialog17.cancel();
			loadingDialog17 = null;
		}
	}

	/**
	 * Returns −1 when IUtil.h() is false, −2 when reading external storage statistics throws, and
	 * otherwise available blocks times block size, for example 10,000 × 4096 = 40,960,000. Both
	 * factors are long, so the product does not overflow int. checkStorageState maps −1 to status
	 * 2 and −2 to status 3.
	 */
	private static long getAvailableStorageBytes() {
		long bytesAvailable = -1L;
		try {
			if (! IUtil.h()) {
				return bytesAvailable;
			}

			String sdcardPath = Environment.getExternalStorageDirectory()
					.toString();
			StatFs sdcardStatFs = new StatFs(sdcardPath);
			long sdCardBlocks = sdcardStatFs.getAvailableBlocks();
			long blockSize = sdcardStatFs.getBlockSize();
			bytesAvailable = sdCardBlocks * blockSize;
		} catch (Exception e) {
			Log.e(TAG, "Fail to access sdcard", e);
			bytesAvailable = -2L;
		}
		return bytesAvailable;
	}

	/**
	 * Builds only the path and the MediaStore values; the file itself appears when the recorder
	 * writes to it. The title is IUtil.d applied to the current time, the path is IUtil.e() plus
	 * the title plus ".mp4", and videoValues keeps the title, display name, date, MIME type and
	 * path for insertVideoIntoMediaStore.
	 */
	private void createOutputFile() {
		long dateTaken = System.currentTimeMillis();
		String title = IUtil.d(dateTaken);
		String fileName = title + ".mp4";
		String output = IUtil.e() + fileName;

		ContentValues values = new ContentValues(7);
		values.put(Video.Media.TITLE, title);
		values.put(Video.Media.DISPLAY_NAME, fileName);
		values.put(Video.Media.DATE_TAKEN, dateTaken);
		values.put(Video.Media.MIME_TYPE, "video/mp4");
		values.put(Video.Media.DATA, output);
		outputFilePath = output;
		Log.v(TAG, "Current camera video filename: " + outputFilePath);
		videoValues = values;
	}

	/**
	 * Deletes the current output only when its length is 0, and clears outputFilePath only after a
	 * successful delete. A path with no file also reads as length 0, but delete then fails and the
	 * path is kept.
	 */
	private void deleteEmptyFile() {
		if (outputFilePath != null) {
			File emptyFile = new File(outputFilePath);
			if (emptyFile.length() == 0L) {
				if (emptyFile.delete()) {
					Log.v(TAG, "Empty video file deleted: " + outputFilePath);
					outputFilePath = null;
				}
			}
		}
	}

	// Insert the captured video to the content provider.
	private void insertVideoIntoMediaStore() {
		// MediaStore插入数据
		if (outputFileDescriptor == null) {
			// Inserts only for path-based output and adds the file size from recordedFilePath; a
			// failed insert clears both videoUri and recordedFilePath. videoValues is cleared
			// afterwards in both branches.
			Uri videoTable = Uri.parse("content://media/external/video/media");
			videoValues.put(Video.Media.SIZE, new File(recordedFilePath).length());
			try {
				videoUri = contentResolver.insert(videoTable, videoValues);
			} catch (Exception e) {
				// We failed to insert into the database.
				videoUri = null;
				recordedFilePath = null;
			} finally {
				Log.v(TAG, "Current video URI: " + videoUri);
			}
		}
		videoValues = null;
	}

	/**
	 * Applies the profile's preview size and frame rate, then flash, white balance, zoom and focus
	 * defaults where supported, and shows the flash control only when the camera lists any flash
	 * mode. Parameters are written once and read back, so cameraParameters holds what the camera
	 * accepted.
	 */
	private void configureCameraParameters() {
		// 获取相机的配置
		cameraParameters = camera.getParameters();
		// 设置相机预览分辨率
		cameraParameters.setPreviewSize(camcorderProfile.videoFrameWidth,
				camcorderProfile.videoFrameHeight);
		// 设置相机预览帧率
		cameraParameters.setPreviewFrameRate(camcorderProfile.videoFrameRate);
		// 获取当前闪关灯的模式集合
		List<String> supportedFlash = cameraParameters.getSupportedFlashModes();
		// 判断是否支持手电筒功能
		if (supportedFlash != null && supportedFlash.size() > 0) {
			setFlashVisible(true);
			// Flash starts off, with the off icon, whenever off is supported.
			if (listContains(Parameters.FLASH_MODE_OFF, supportedFlash)) {
				cameraParameters.setFlashMode(Parameters.FLASH_MODE_OFF);
				setFlashIcon(false);
			}
		} else {
			setFlashVisible(false);
		}
		// 设置自动白平衡
		List<String> supportedWhiteBalance = cameraParameters.getSupportedWhiteBalance();
		if (listContains(Parameters.WHITE_BALANCE_AUTO, supportedWhiteBalance)) {
			cameraParameters.setWhiteBalance(Parameters.WHITE_BALANCE_AUTO);
		}
		if (cameraParameters.isZoomSupported()) {
			cameraParameters.setZoom(0);
		}
		// Continuous video focus is used only from API 9 and only if the camera lists it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD
				&& listContains(Parameters.FOCUS_MODE_CONTINUOUS_VIDEO, cameraParameters
						.getSupportedFocusModes())) {
			cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
		}
		camera.setParameters(cameraParameters);
		cameraParameters = camera.getParameters();
	}

	/**
	 * Converts the Surface rotation constant to degrees; any other value gives 0.
	 */
	final int getDisplayRotation() {
		int rotation = getWindowManager().getDefaultDisplay().getRotation();
		switch (rotation) {
		case Surface.ROTATION_0:
			return 0;
		case Surface.ROTATION_90:
			return 90;
		case Surface.ROTATION_180:
			return 180;
		case Surface.ROTATION_270:
			return 270;
		}
		return 0;
	}

	/**
	 * The new id is stored first because startPreview picks its profile from the cameraId field.
	 * Any take is stopped, the old camera closed and the new one opened; isReleasing blocks all of
	 * this.
	 */
	private void switchCamera(int cameraId) {
		if (isReleasing) {
			return;
		}
		this.cameraId = cameraId;
		stopVideoRecording();
		closeCamera();
		openCameraSafely(cameraId);
	}

	/**
	 * Front camera: mount 270, display 0 gives 270, then (360 − 270) % 360 = 90. Back camera:
	 * mount 90, display 90 gives (90 − 90 + 360) % 360 = 0; the +360 keeps the value non-negative
	 * before %.
	 */
	private void setCameraDisplayOrientation(int cameraId,
			android.hardware.Camera camera) {
		android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
		android.hardware.Camera.getCameraInfo(cameraId, info);
		// 0，90，180，270
		int rotation = getDisplayRotation();
		int degrees = 0;

		// 根据当前手机的旋转角度和摄像头方向调整角度(0,90,180,270)
		if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			// 前置摄像头
			degrees = (info.orientation + rotation) % 360;
			degrees = (360 - degrees) % 360; // compensate the mirror
		} else { // back-facing
				 // 后置摄像头
			degrees = (info.orientation - rotation + 360) % 360;
		}
		camera.setDisplayOrientation(degrees);
	}

	/**
	 * Any failure, including the checked IOException, closes the camera and becomes a
	 * RuntimeException, which openCameraSafely catches through startPreview.
	 */
	private void setPreviewDisplay(SurfaceHolder holder) {
		try {
			camera.setPreviewDisplay(holder);
		} catch (Throwable ex) {
			closeCamera();
			throw new RuntimeException("setPreviewDisplay failed", ex);
		}
	}

	// 录制成功后
	private void openVideoPreview(String recordedPath) {
		// Builds the entity shared by the preview branches: tag "uid_time", times, uid, duration
		// in whole seconds (8450 ms gives 8), and byte size when the file exists. Each
		// currentTimeMillis call reads the clock again, so the tag and times can differ by a few
		// milliseconds.
		VideoUploaderEntity entity = new VideoUploaderEntity();
		entity.setVideoTag(currentUser.getUid() + "_" + System.currentTimeMillis());
		entity.setCreateTime(System.currentTimeMillis());
		entity.setUpdateTime(System.currentTimeMillis());
		entity.setUid(currentUser.getUid());
		entity.setDuration(getRecordedDuration() / 1000L);
		if (!TextUtils.isEmpty(recordedPath)) {
			File file = new File(recordedPath);
			if (file.exists() && file.isFile()) {
				// 计算文件的字节大小
				entity.setFileByteSize(file.length());
			}
		}
		// SOCIAL_RECORDING and MSG_RECORDING both open VideoPreviewActivity with the same extras
		// and differ only in srcType (1 or 2) and in that only the message branch waits for a
		// result under VIDEO_PREVIEW_MSG. MYVIDEO_RECORDING instead copies the fields into a
		// MyVideoUploadEntity whose id is the current time, opens the publish page and finishes
		// this screen.
		switch (recordingType) {
		case SOCIAL_RECORDING: // 对帖进行页面的跳转
			entity.setFilePath(recordedPath);
			entity.setFileMD5(fileMd5);
			entity.setSrcType(1);
			Intent intent1 = new Intent(VideoRecordingActivity.this,
					VideoPreviewActivity.class);
			// 设置视频入口类型
			intent1.putExtra("filename", recordedPath);
			intent1.putExtra("md5", fileMd5);
			intent1.putExtra("VideoRecordingType", recordingType);
			intent1.putExtra("VideoUploaderEntity", entity);// 序列化传入实体
			startActivity(intent1);
			break;
		case MSG_RECORDING: // 对评论页面进行页面跳转
			entity.setFilePath(recordedPath);
			entity.setFileMD5(fileMd5);
			entity.setSrcType(2);
			Intent intent2 = new Intent(VideoRecordingActivity.this,
					VideoPreviewActivity.class);
			// 设置视频入口类型
			intent2.putExtra("filename", recordedPath);
			intent2.putExtra("md5", fileMd5);
			intent2.putExtra("VideoRecordingType", recordingType);
			intent2.putExtra("VideoUploaderEntity", entity);// 序列化传入实体
			startActivityForResult(intent2, VIDEO_PREVIEW_MSG);
			break;
		case MYVIDEO_RECORDING: // 跳转我的短视频页面
			MyVideoUploadEntity myVideoentity = new MyVideoUploadEntity();
			myVideoentity.setLocalPath(recordedPath);
			myVideoentity.setFileMD5(fileMd5);
			myVideoentity.setCreateTime(entity.getCreateTime());
			myVideoentity.setUpdateTime(entity.getUpdateTime());
			myVideoentity.setFileDuration(entity.getDuration());
			myVideoentity.setFileByteSize(entity.getFileByteSize());
			myVideoentity.setId(System.currentTimeMillis());
			Intent intent3 = new Intent(VideoRecordingActivity.this,
					MyVideoPublishPageActivity.class);
			intent3.putExtra("data", myVideoentity);
			startActivity(intent3);
			finish();
			break;
		}
	}

	private void showAlert(String title, String message) {
		IUtil.a(VideoRecordingActivity.this, title, message);
	}

	/**
	 * Routes to the delete control of the layout in use: deleteButton for social and message
	 * entries, myVideoDeleteButton for MYVIDEO_RECORDING.
	 */
	void setDeleteEnabled(boolean enabled) {
		switch (recordingType) {
		case SOCIAL_RECORDING:
		case MSG_RECORDING:
			deleteButton.setEnabled(enabled);
			break;
		case MYVIDEO_RECORDING:
			myVideoDeleteButton.setEnabled(enabled);
			break;
		}
	}

	/**
	 * Tolerates null because Camera.Parameters returns null lists for features a camera does not
	 * support.
	 */
	private static boolean listContains(String target, List<String> list) {
		return list != null && list.indexOf(target) >= 0;
	}

	// 90度是个比较好的旋转角度，适应屏幕最均匀正确
	final int roundOrientation(int orientation, int orientationHistory) {
		// Snaps a raw orientation to the nearest multiple of 90, with hysteresis: after the first
		// reading, a new result is taken only when the raw value is at least 50 degrees around the
		// circle from the previous one. Examples: unknown history, raw 350 gives (395 / 90) × 90 %
		// 360 = 0; history 90, raw 130 is 40 away and keeps 90; raw 145 is 55 away and gives 180;
		// history 0, raw 330 is min(330, 30) = 30 away and keeps 0.
		boolean changeOrientation = false;
		if (orientationHistory == OrientationEventListener.ORIENTATION_UNKNOWN) {
			changeOrientation = true;
		} else {
			int dist = Math.abs(orientation - orientationHistory);
			dist = Math.min(dist, 360 - dist);
			changeOrientation = (dist >= 50);
		}
		if (changeOrientation) {
			return ((orientation + 45) / 90 * 90) % 360;
		}
		return orientationHistory;
	}

	/**
	 * Routes to the next control of the layout in use: nextButton for social and message entries,
	 * myVideoDoneButton for MYVIDEO_RECORDING.
	 */
	void setNextEnabled(boolean enabled) {
		switch (recordingType) {
		case SOCIAL_RECORDING:
		case MSG_RECORDING:
			nextButton.setEnabled(enabled);
			break;
		case MYVIDEO_RECORDING:
			myVideoDoneButton.setEnabled(enabled);
			break;
		}
	}

	/**
	 * onResume uses the boolean to decide whether to set up the rest of the screen. A
	 * CameraHardwareException only shows the alert; any other RuntimeException, including those
	 * rethrown by setPreviewDisplay and startPreview, also closes the camera first.
	 */
	private boolean openCameraSafely(int cameraId) {
		try {
			startPreview(cameraId);
			return true;
		} catch (CameraHardwareException e) {
			showAlert(getString(R.string.videorecording_dlg_title_cameraerror),
					getString(R.string.videorecording_error_camera_connect));
			return false;
		} catch (RuntimeException e) {
			Log.e(TAG, "Could not start camera preview", e);
			closeCamera();
			showAlert(getString(R.string.videorecording_dlg_title_cameraerror),
					getString(R.string.videorecording_error_camera_connect));
			return false;
		}
	}

	// Check if the file exists and whether the recording reaches the minimum
	// duration
	private boolean checkRecordedFile(String recordedFilePath) {
		// Accepts only a non-empty path to an existing, readable regular file with
		// recordedDuration at least minDuration, and each rejection shows a toast. A too-short
		// take is deleted, while a missing or unreadable one is left alone. Example: 2800 ms with
		// minDuration 3000 shows the too-short toast and deletes the file.
		boolean result = false;
		if (TextUtils.isEmpty(recordedFilePath)) {
			Toast.makeText(getApplicationContext(),
					R.string.videorecording_error_create_file,
					Toast.LENGTH_SHORT).show();
			deleteVideoFile(recordedFilePath);
		} else {
			File videoFile = new File(recordedFilePath);
			if (!videoFile.exists() || !videoFile.isFile()
					|| !videoFile.canRead()) {
				Toast.makeText(getApplicationContext(),
						R.string.videorecording_error_create_file,
						Toast.LENGTH_SHORT).show();
			} else {
				if (recordedDuration < minDuration) {
					Toast.makeText(getApplicationContext(),
							R.string.videorecording_error_too_short,
							Toast.LENGTH_SHORT).show();
					deleteVideoFile(recordedFilePath);
				} else {
					result = true;
				}
			}
		}
		return result;
	}

	/**
	 * Opens the camera if needed, stops a running preview, chooses camcorderProfile, then attaches
	 * the surface, sets the display orientation and parameters, and starts the preview. The
	 * profile is chosen with the cameraId field, not requestedCameraId; the callers here pass that
	 * field or set it first. Two device names get fixed 480P or LOW choices, API 11+ takes the
	 * first available of CIF, QVGA, QCIF and LOW, and older APIs take LOW.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
	void startPreview(int requestedCameraId) throws CameraHardwareException {
		Log.v(TAG, "startPreview");
		if (camera == null) {
			camera = CameraHolder.getInstance().open(requestedCameraId);
		}
		if (isPreviewing) {
			camera.stopPreview();
			isPreviewing = false;
		}

		Log.i(TAG, "Device : " + Build.DEVICE);
		Log.i(TAG, "Device : " + Build.MANUFACTURER);
		Log.i(TAG, "Device : " + Build.MODEL);

		// 针对三星Galaxy S 2机型做特殊适配
		if (!TextUtils.isEmpty(Build.DEVICE) && Build.DEVICE.equalsIgnoreCase("GT-I9100G")) {
			// On this device the back camera gets 480P when available on API 11+, otherwise LOW;
			// any other camera gets LOW.
			if (defaultCameraId != -1 && cameraId == defaultCameraId) { // 后置摄像头
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && CamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_480P)) {
						camcorderProfile = CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_480P);
					} else {
						camcorderProfile = CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_LOW);
					}
			} else {
				camcorderProfile = CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_LOW);
			}
		}
		else if (!TextUtils.isEmpty(Build.DEVICE) && Build.DEVICE.equalsIgnoreCase("MX3")) { // 魅族MX3拍摄分辨率适配
			// Here 480P is used whenever a back camera exists and the profile is available on API
			// 11+, whichever camera is in use.
			if (defaultCameraId != -1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && CamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_480P)) {
				camcorderProfile = CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_480P);
			} else {
				camcorderProfile = CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_LOW);
			}
		}
		else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// 依次尝试CIF、QVGA、QCIF、LOW的录制策略
			if (CamcorderProfile.hasProfile(cameraId,
					CamcorderProfile.QUALITY_CIF)) {
				camcorderProfile = CamcorderProfile.get(cameraId,
						CamcorderProfile.QUALITY_CIF);
			} else if (CamcorderProfile.hasProfile(cameraId,
					CamcorderProfile.QUALITY_QVGA)) {
				camcorderProfile = CamcorderProfile.get(cameraId,
						CamcorderProfile.QUALITY_QVGA);
			} else if (CamcorderProfile.hasProfile(cameraId,
					CamcorderProfile.QUALITY_QCIF)) {
				camcorderProfile = CamcorderProfile.get(cameraId,
						CamcorderProfile.QUALITY_QCIF);
			}
			else if (CamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_LOW)) {
				camcorderProfile = CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_LOW);
			}
		} else {
			camcorderProfile = CamcorderProfile.get(cameraId,
					CamcorderProfile.QUALITY_LOW);
		}
		// Surface, orientation and parameters are all set before startPreview; a failed start
		// closes the camera and rethrows unchecked.
		setPreviewDisplay(surfaceHolder);
		setCameraDisplayOrientation(cameraId, camera);
		configureCameraParameters();
		try {
			camera.startPreview();
			isPreviewing = true;
		} catch (Throwable ex) {
			closeCamera();
			throw new RuntimeException("startPreview failed", ex);

		}
	}

	/**
	 * Ignores empty paths; a failed delete is only logged.
	 */
	private void deleteVideoFile(String pathname) {
		Log.v(TAG, "Deleting video " + pathname);
		if (!TextUtils.isEmpty(pathname)) {
			File f = new File(pathname);
			if (!f.delete()) {
				Log.v(TAG, "Could not delete " + pathname);
			}
		}
	}

	/**
	 * Social and message layouts hide the switch control; the MYVIDEO_RECORDING layout only
	 * disables it, so the control stays visible.
	 */
	private void setCameraSwitchVisible(boolean enabled) {
		switch (recordingType) {
		case SOCIAL_RECORDING:
		case MSG_RECORDING:
			if (enabled) {
				cameraSwitchButton.setVisibility(View.VISIBLE);
			} else {
				cameraSwitchButton.setVisibility(View.GONE);
			}
			break;
		case MYVIDEO_RECORDING:
			myVideoSwitchButton.setEnabled(enabled);
			break;
		}
	}

	private void setFlashVisible(boolean visible) {
		switch (recordingType) {
		case SOCIAL_RECORDING:
		case MSG_RECORDING:
			if (visible) {
				flashlightButton.setVisibility(View.VISIBLE);
			} else {
				flashlightButton.setVisibility(View.GONE);
			}
			break;
		case MYVIDEO_RECORDING:
			if (visible) {
				myVideoFlashButton.setVisibility(View.VISIBLE);
			} else {
				myVideoFlashButton.setVisibility(View.GONE);
			}
			break;
		}

	}

	/**
	 * Changes the icon only while the flash control is enabled, so a disabled control keeps its
	 * image.
	 */
	private void setFlashIcon(boolean open) {
		switch (recordingType) {
		case SOCIAL_RECORDING:
		case MSG_RECORDING:
			if (flashlightButton.isEnabled()) {
				if (open) {
					flashlightButton
							.setImageResource(R.drawable.icon_flashlight_enable_on);
				} else {
					flashlightButton
							.setImageResource(R.drawable.icon_flashlight_enable_off);
				}
			}
			break;
		case MYVIDEO_RECORDING:
			if (myVideoFlashButton.isEnabled()) {
				if (open) {
					myVideoFlashButton
							.setImageResource(R.drawable.icon_flashlight_enable_on);
				} else {
					myVideoFlashButton
							.setImageResource(R.drawable.icon_flashlight_enable_off);
				}
			}
			break;
		}
	}

	/**
	 * Only the social and message layouts have a mute control; MYVIDEO_RECORDING has no case here,
	 * so nothing changes for it.
	 */
	private void setMuteEnabled(boolean enabled) {
		switch (recordingType) {
		case SOCIAL_RECORDING:
		case MSG_RECORDING:
			muteButton.setEnabled(enabled);
			break;
		}
	}

	/**
	 * on is true when switching to muted, since toggleMute passes true while isMuted is still
	 * false. The icon is left alone while the control is disabled.
	 */
	private void setMuteIcon(boolean on) {
		switch (recordingType) {
		case SOCIAL_RECORDING:
		case MSG_RECORDING:
			if (muteButton.isEnabled()) {
				if (on) {
					muteButton.setImageResource(R.drawable.icon_mute_enable_off);
				} else {
					muteButton.setImageResource(R.drawable.icon_mute_enable_on);
				}
			}
			break;
		}
	}

	/**
	 * Re-reads storage and shows or clears the warning in one step; onError calls it with
	 * resetPath true.
	 */
	final void updateStorageStatus(boolean resetPath) {
		storageStatus = checkStorageState(resetPath);
		showStorageError();
	}

	// 检查内存空间
	private int checkStorageState(boolean resetPath) {
		// 检查内存空间
		long storageBytes = (resetPath) ? getAvailableStorageBytes() : -1L;
		// resetPath false skips the read and counts as no storage. Mapping: −1 gives 2, −2 gives
		// 3, under 512 KiB (524,288 bytes) gives 1, anything else gives 0. Example: 300,000 bytes
		// gives 1; 10,000,000 gives 0.
		int status = 0;
		if (storageBytes != -1L) {
			if (storageBytes == -2L) {
				status = 3;
			} else if (storageBytes < 512 * 1024) {
				status = 1;
			}
		} else {
			status = 2;
		}
		return status;
	}

	// //////////////////////////////////////////////////////////////////////////////
	// 用户界面相关
	// //////////////////////////////////////////////////////////////////////////////

	private void initUI() {
		// Finds the views of both layouts, gives every button this activity as its click listener,
		// hides every type-specific control, then shows the set for recordingType, which must
		// already have been read from the intent. Touches on the middle layout go to
		// RecordButtonTouchListener.
		DebugLog.logDebug(TAG, "initUI()");
		titleLayout = (RelativeLayout) findViewById(R.id.video_recording_layout_title);
		myVideoCancelButton = (ImageView) findViewById(R.id.video_recording_myvideo_cancel);
		cancelButton = (TextView) findViewById(R.id.video_recording_cancel);
		titleText = (TextView) findViewById(R.id.video_recording_title);
		nextButton = (TextView) findViewById(R.id.video_recording_next);
		myVideoDraftButton = (ImageView) findViewById(R.id.video_recording_myvideo_draft);

		middleLayout = (RelativeLayout) findViewById(R.id.video_recording_layout_middle);
		cameraLayout = (RelativeLayout) findViewById(R.id.video_recording_layout_camera);
		progressBar = (SeekBar) findViewById(R.id.video_recording_process);
		durationSplit = findViewById(R.id.video_recording_duration_split);
		surfaceView = (SurfaceView) findViewById(R.id.video_recording_preview);
		orientationTips = (TextView) findViewById(R.id.video_recording_orientation_tips);
		orientationTips.setVisibility(View.GONE);

		controlLayout = (LinearLayout) findViewById(R.id.video_recording_layout_control);
		flashlightButton = (ImageView) findViewById(R.id.video_recording_flashlight);
		cameraSwitchButton = (ImageView) findViewById(R.id.video_recording_cameraswitch);
		muteButton = (ImageView) findViewById(R.id.video_recording_mute);
		deleteButton = (ImageView) findViewById(R.id.video_recording_delete);

		myVideoBottomLayout = (LinearLayout) findViewById(R.id.video_recording_layout_bottom_myvideo);
		myVideoDeleteButton = (ImageView) findViewById(R.id.video_recording_myvideo_delete);
		myVideoFlashButton = (ImageView) findViewById(R.id.video_recording_myvideo_flashlight);
		myVideoSwitchButton = (ImageView) findViewById(R.id.video_recording_myvideo_cameraswitch);
		myVideoDoneButton = (ImageView) findViewById(R.id.video_recording_myvideo_done);

		titleText.setOnLongClickListener(new RecordingLongClickListener(this));

		myVideoCancelButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		myVideoDraftButton.setOnClickListener(this);

		flashlightButton.setOnClickListener(this);
		cameraSwitchButton.setOnClickListener(this);
		muteButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);

		myVideoDeleteButton.setOnClickListener(this);
		myVideoFlashButton.setOnClickListener(this);
		myVideoSwitchButton.setOnClickListener(this);
		myVideoDoneButton.setOnClickListener(this);
		// Everything starts hidden, so each init*UI method only needs to show its own controls.
		myVideoCancelButton.setVisibility(View.GONE);
		cancelButton.setVisibility(View.GONE);
		nextButton.setVisibility(View.GONE);
		myVideoDraftButton.setVisibility(View.GONE);
		controlLayout.setVisibility(View.GONE);
		myVideoBottomLayout.setVisibility(View.GONE);
		switch (recordingType) {
		case SOCIAL_RECORDING:
		case MSG_RECORDING:
			initSocialUI();
			break;
		case MYVIDEO_RECORDING:
			initMyVideoUI();
			break;
		}
		middleLayout.setOnTouchListener(new RecordButtonTouchListener(this));
	}

	/**
	 * Duration limits for the entry type are loaded first, because the split marker and the
	 * progress maximum are computed from them.
	 */
	private void initData() {
		DebugLog.logDebug(TAG, "initData()");
		switch (recordingType) {
		case SOCIAL_RECORDING:
		case MSG_RECORDING:
			loadSocialConfig();
			break;
		case MYVIDEO_RECORDING:
			loadMyVideoConfig();
			break;
		}
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		int screenWidth = display.getWidth();
		// 根据最小的拍摄时间确定分割线的位置
		int x = (minDuration * screenWidth) / maxDuration;
		// Marker sits at minDuration's share of the screen width: minDuration 3000, maxDuration
		// 10000 and width 1080 give 3000 × 1080 / 10000 = 324 px.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) durationSplit.getLayoutParams();
		layoutParams.leftMargin = x;
		durationSplit.setLayoutParams(layoutParams);

		// The preview area is square, screenWidth on each side.
		layoutParams = (RelativeLayout.LayoutParams) cameraLayout.getLayoutParams();
		layoutParams.width = screenWidth;
		layoutParams.height = screenWidth;
		cameraLayout.setLayoutParams(layoutParams);

		progressBar.setEnabled(false);
		progressBar.setClickable(false);// 让SeekBar不再响应用户的拉动事件。
		progressBar.setSelected(false);
		progressBar.setFocusable(false);
		// A maximum in milliseconds matches the elapsed milliseconds updateProgress writes; the
		// bar is disabled and unclickable so dragging cannot change it.
		progressBar.setMax(maxDuration);
		progressBar.setProgress(0);

		recordedDuration = 0L;
		setDeleteEnabled(false);
		SurfaceHolder holder = surfaceView.getHolder();
		// Registers for surface events so surfaceChanged can supply surfaceHolder; PUSH_BUFFERS is
		// needed for camera preview on old APIs and ignored on newer ones.
		holder.addCallback(this);
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		// With a single camera there is nothing to switch to, so the control is hidden at start.
		if (cameraCount == 1) {
			setCameraSwitchVisible(false);
		}
	}

	/**
	 * Next and delete start disabled and are enabled by updateProgress once minDuration is
	 * reached.
	 */
	private void initSocialUI() {
		titleText.setText(R.string.topbar_publish_video);
		cancelButton.setVisibility(View.VISIBLE);
		nextButton.setVisibility(View.VISIBLE);
		controlLayout.setVisibility(View.VISIBLE);
		nextButton.setEnabled(false);
		deleteButton.setEnabled(false);
		titleLayout.setBackgroundResource(R.color.socialcircle_photobrower_bg_top);
		progressBar.setProgressDrawable(resources
				.getDrawable(R.drawable.seekbar_socialcircle_list));
	}

	private void loadSocialConfig() {
		maxDuration = MyCallConfig.longTimeout;
		minDuration = MyCallConfig.shortTimeout;
	}

	private void initMyVideoUI() {
		titleText.setText(R.string.topbar_recording_myvideo);
		myVideoCancelButton.setVisibility(View.VISIBLE);
		myVideoDraftButton.setVisibility(View.VISIBLE);
		myVideoBottomLayout.setVisibility(View.VISIBLE);
		titleLayout.setBackgroundResource(R.color.myvideo_topbar_bg_color);
		progressBar.setProgressDrawable(resources
				.getDrawable(R.drawable.seekbar_myvideo_list));
		myVideoDeleteButton.setEnabled(false);
		myVideoDoneButton.setEnabled(false);
	}

	/**
	 * MYVIDEO_RECORDING takes its limits from MyCallConfig.uploadTimeout and
	 * MyCallConfig.pollInterval instead of the social values.
	 */
	private void loadMyVideoConfig() {
		maxDuration = MyCallConfig.uploadTimeout;
		minDuration = MyCallConfig.pollInterval;
	}

	// 释放屏幕高亮
	private void releaseScreenOn() {
		// Cancels a pending message 4 and clears keep-screen-on; onPause calls it.
		recordingHandler.removeMessages(4);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	// 超过一定时间才释放
	private void keepScreenOn() {
		// Any earlier message 4 is removed before a new one is scheduled 120000 ms (two minutes)
		// later, so each call restarts the countdown.
		recordingHandler.removeMessages(4);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		recordingHandler.sendEmptyMessageDelayed(4, 120000);
	}

	// 长时间开启屏幕
	private void keepScreenOnNoTimeout() {
		// Removing message 4 means nothing scheduled ends the screen-on during a take.
		recordingHandler.removeMessages(4);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	// ///////////////////////////////////////////////////////////////////////////
	// 用户操作
	// ///////////////////////////////////////////////////////////////////////////

	private void confirmCancel() {
		// Leaves at once when there is no clip to keep; otherwise asks first, with
		// RecordingExitListener on OK and RecordingDismissListener on cancel.
		if (!hasEffectiveVideo()) {
			this.finish();
			return;
		}
		AlertDialog.Builder builder = IUtil.h(this);
		builder.setTitle(R.string.videorecording_dlg_title_cancel);
		builder.setPositiveButton(R.string.base_ok, new RecordingExitListener(
				this));
		builder.setNegativeButton(R.string.base_cancel,
				new RecordingDismissListener(this));
		builder.show();
	}

	private void confirmNext() {
		// Does nothing until hasEffectiveVideo holds; the button itself stays disabled until
		// updateProgress passes minDuration.
		if (hasEffectiveVideo()) {
			openVideoPreview(recordedFilePath);
		}
	}

	private void toggleFlash() {
		// Fresh parameters are read because the camera may have been reopened since the cache was
		// filled. Torch turns to off, and any other mode turns to torch, each only if the target
		// mode is listed, with the icon updated to match.
		cameraParameters = this.camera.getParameters();
		String status = cameraParameters.getFlashMode();
		List<String> supportedFlash = cameraParameters.getSupportedFlashModes();

		Log.i(TAG, "Camera = "
				+ (cameraId == defaultCameraId ? "BACK" : "FRONT"));

		if (supportedFlash != null && supportedFlash.size() > 0) {
			if (status.equalsIgnoreCase(Camera.Parameters.FLASH_MODE_TORCH)) {
				if (listContains(Camera.Parameters.FLASH_MODE_OFF,
						supportedFlash)) {
					cameraParameters
							.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
					camera.setParameters(cameraParameters);
					setFlashIcon(false);
				}
			} else {
				if (listContains(Camera.Parameters.FLASH_MODE_TORCH,
						supportedFlash)) {
					cameraParameters
							.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
					camera.setParameters(cameraParameters);
					setFlashIcon(true);
				}
			}
		}
	}

	private void toggleCamera() {
		// Ignored during a take. From the back camera it moves to the front one if present, and
		// from the front one back to the back camera if present; any other id is left as it is.
		if (isRecording) {
			return;
		}
		if (cameraId == defaultCameraId) {
			if (fallbackCameraId != -1) {
				switchCamera(fallbackCameraId);
			}
		} else if ((cameraId == fallbackCameraId) && (defaultCameraId != -1)) {
			switchCamera(defaultCameraId);
		}
	}

	private void toggleMute() {
		// The icon is updated before the flag flips; the new isMuted takes effect at the next
		// initializeRecorder.
		if (!isMuted) {
			setMuteIcon(true);
		} else {
			setMuteIcon(false);
		}
		isMuted = !isMuted;
	}

	private void confirmRetry() {
		// Offers to discard only when a kept clip exists and the bar shows progress;
		// ClearDraftListener handles OK.
		if (hasEffectiveVideo() && progressBar.getProgress() > 0) {
			AlertDialog.Builder builder = IUtil.h(this);
			builder.setTitle(R.string.videorecording_dlg_title_retry);
			builder.setPositiveButton(R.string.base_ok, new ClearDraftListener(
					this));
			builder.setNegativeButton(R.string.base_cancel,
					new DialogDismissListener(this));
			builder.show();
		}
	}

	private void saveDraft() {
		// Opens the draft list through VideoPublishHelper with arguments 0 and 0; onClick finishes
		// this screen afterwards.
		VideoPublishHelper.openVideoDraftList(this, 0, 0);
	}

	private long getRecordedDuration() {
		return recordedDuration;
	}

	@Override
	public void finish() {
		super.finish();
		DebugLog.logDebug(TAG, "finish()");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handles only an OK result under VIDEO_PREVIEW_MSG on a message entry whose data carries
		// a Uri. The Uri is put on this activity's own launching intent, and a returned
		// VideoUploaderEntity becomes a VideoMsgEntity (duration cast to int, upload status 0)
		// under "videoentity"; that intent is returned as this screen's result before it finishes.
		if (resultCode == RESULT_OK && requestCode == VIDEO_PREVIEW_MSG
				&& recordingType == VideoRecordingType.MSG_RECORDING) {
			if (data != null && data.getData() != null) {
				Intent intent1 = getIntent();
				intent1.setData(data.getData());
				if (data.hasExtra("VideoUploaderEntity")) {
					VideoUploaderEntity videoUploaderEntity = (VideoUploaderEntity) data
							.getSerializableExtra("VideoUploaderEntity");
					if (videoUploaderEntity != null) {
						VideoMsgEntity entity = new VideoMsgEntity();
						entity.setDuration((int) videoUploaderEntity
								.getDuration());
						entity.setFileSize(videoUploaderEntity
								.getFileByteSize());
						entity.setFileMD5(videoUploaderEntity.getFileMD5());
						entity.setLocalPath(videoUploaderEntity.getFilePath());
						entity.setUploadStatus(0);
						intent1.putExtra("videoentity", entity);
					}
				}
				setResult(RESULT_OK, intent1);
				finish();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// isReleasing ignores back completely; during a take, back stops recording instead of
		// leaving.
		if (isReleasing) {
			return;
		}
		if (isRecording) {
			stopVideoRecording();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		// Social and MYVIDEO_RECORDING buttons with the same role share a case; the draft button
		// opens the draft list and then finishes this screen.
		switch (v.getId()) {
		case R.id.video_recording_myvideo_cancel:
		case R.id.video_recording_cancel:
			confirmCancel();
			break;
		case R.id.video_recording_next:
		case R.id.video_recording_myvideo_done:
			confirmNext();
			break;
		case R.id.video_recording_myvideo_draft:
			saveDraft();
			finish();
			break;
		case R.id.video_recording_flashlight:
		case R.id.video_recording_myvideo_flashlight:
			toggleFlash();
			break;
		case R.id.video_recording_cameraswitch:
		case R.id.video_recording_myvideo_cameraswitch:
			toggleCamera();
			break;
		case R.id.video_recording_mute:
			toggleMute();
			break;
		case R.id.video_recording_delete:
		case R.id.video_recording_myvideo_delete:
			confirmRetry();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: recordingType is read before initUI and initData use it, camera ids are
		// read before the camera thread starts, and requestWindowFeature must come before
		// setContentView. Without any camera, or with neither a back nor a front id, a toast is
		// shown and the screen finishes; otherwise the back camera is preferred over the front.
		super.onCreate(savedInstanceState);
		currentUser = UserInfoPrefs.getSimpleUserInfo(VideoRecordingActivity.this);
		resources = getResources();
		if (getIntent().hasExtra("VideoRecordingType")) {
			recordingType = (VideoRecordingType) getIntent().getExtras().get(
					"VideoRecordingType");
		}
		CameraUtil.adjustScreenBrightness(getWindow(), getContentResolver());
		cameraCount = CameraHolder.getInstance().getNumberOfCameras();
		defaultCameraId = CameraHolder.getInstance().getBackCameraId();
		fallbackCameraId = CameraHolder.getInstance().getFrontCameraId();
		rotateLeftAnim = AnimationUtils.loadAnimation(this,
				R.anim.anim_rotate_left);
		rotateLeftAnim.setFillAfter(true);
		rotateRightAnim = AnimationUtils.loadAnimation(this,
				R.anim.anim_rotate_right);
		rotateRightAnim.setFillAfter(true);
		if (cameraCount < 1) {
			Toast.makeText(VideoRecordingActivity.this,
					R.string.videorecording_error_camera_none,
					Toast.LENGTH_SHORT).show();
			finish();
			return;
		} else if (defaultCameraId != -1) {
			cameraId = defaultCameraId;
		} else if (fallbackCameraId != -1) {
			cameraId = fallbackCameraId;
		} else {
			Toast.makeText(VideoRecordingActivity.this,
					R.string.videorecording_error_camera_init,
					Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		// CameraOpenRunnable runs on its own thread while the layout is inflated; join below waits
		// for it before cameraInitFailed is read, and an interrupt skips that check.
		Thread thread = new Thread(new CameraOpenRunnable(this));
		thread.start();
		contentResolver = getContentResolver();
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.activity_video_recording);
		initUI();
		initData();
		// 获取设备方向
		orientationListener = new OrientationListener(this, this);
		try {
			thread.join(); // go make sure camera has been opened.
			// On failure the alert is shown and the guide is skipped; onResume later skips
			// openCameraSafely while this flag is set, but still sets up the rest.
			if (cameraInitFailed) {
				showAlert(
						getString(R.string.videorecording_dlg_title_cameraerror),
						getString(R.string.videorecording_error_camera_connect));
				return;
			}
		} catch (InterruptedException e) {
			// do nothing;
		}
		// 显示规则
		ViewHelper.showShortVideoGuide(this);
		DebugLog.logDebug(TAG, "onCreate()");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		DebugLog.logDebug(TAG, "onDestroy()");
	}

	long currentTime, elapsedTime;
	private final boolean unusedFlag = false;
	private int unusedCounter = 0;

	// ///////////////////////////////////////////////////////////////////////////
	// MediaRecorder与Activity的回调处理
	// ///////////////////////////////////////////////////////////////////////////

	@Override
	public void onError(MediaRecorder mr, int what, int extra) {
		// Only MEDIA_RECORDER_ERROR_UNKNOWN is handled: the take is stopped, then storage is read
		// again and the warning refreshed.
		if (what == MediaRecorder.MEDIA_RECORDER_ERROR_UNKNOWN) {
			stopVideoRecording();
			updateStorageStatus(true);
		}
	}

	/**
	 * Set when onInfo ends a take at the duration or size limit, cleared in initializeRecorder.
	 */
	boolean stoppedByLimit = false;

	@Override
	public void onInfo(MediaRecorder mr, int what, int extra) {
		// Duration and file-size limits end the take the same way; the isRecording check skips a
		// callback that arrives after a stop.
		if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
			if (isRecording) {
				stoppedByLimit = true;
				stopVideoRecording();
			}
		} else if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED) {
			if (isRecording) {
				stoppedByLimit = true;
				stopVideoRecording();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is handled here and returns false after confirmCancel; every other key goes to the
		// default handling.
		boolean shouldStop = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmCancel();
			shouldStop = false;
		} else {
			shouldStop = super.onKeyDown(keyCode, event);
		}
		return shouldStop;
	}

	@Override
	protected void onPause() {
		// Any active take is stopped first, which relocks the camera, before closeCamera releases
		// it; then the receiver registered in onResume is removed if present, screen-on is
		// released, the storage hint cancelled and orientation events stopped.
		super.onPause();
		// 释放录制资源
		if (isRecording) {
			stopVideoRecording();
		}
		closeCamera();
		if (storageReceiver != null) {
			unregisterReceiver(storageReceiver);
			storageReceiver = null;
		}
		// 释放高亮控制
		releaseScreenOn();
		// 取消存储提示
		if (loadingDialog17 != null) {
			loadingDialog17.cancel();
			loadingDialog17 = null;
		}
		// 关闭设备方向监听
		orientationListener.disable();
		DebugLog.logDebug(TAG, "onPause()");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		DebugLog.logDebug(TAG, "onRestart()");
	}

	private BroadcastReceiver storageReceiver = null;

	@Override
	protected void onResume() {
		// Short-circuit: openCameraSafely runs only when no preview is running and the earlier
		// open did not fail. If it returns false, no receiver, screen-on or start runnable is set
		// up; otherwise storage is checked and RecordingStartRunnable is posted 200 ms later.
		super.onResume();
		isReleasing = false;
		orientationListener.enable();
		if (isPreviewing || cameraInitFailed || openCameraSafely(cameraId)) {
			surfaceView.setVisibility(View.VISIBLE);
			keepScreenOn();
			// 注册接收机，监听内存卡的挂载情况
			IntentFilter intentFilter = new IntentFilter(
					Intent.ACTION_MEDIA_MOUNTED);
			// Media mount, eject, unmount and scanner broadcasts carry a file Uri, so the filter
			// needs the "file" scheme to match them.
			intentFilter.addAction(Intent.ACTION_MEDIA_EJECT);
			intentFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
			intentFilter.addAction(Intent.ACTION_MEDIA_SCANNER_STARTED);
			intentFilter.addAction(Intent.ACTION_MEDIA_SCANNER_FINISHED);
			intentFilter.addDataScheme("file");
			storageReceiver = new StorageReceiver(this);
			registerReceiver(storageReceiver, intentFilter);
			// storageStatus is set directly here without showing a warning; updateStorageStatus is
			// the path that also shows it.
			storageStatus = checkStorageState(true);
			recordingHandler.postDelayed(
					new RecordingStartRunnable(VideoRecordingActivity.this), 200L);
			DebugLog.logDebug(TAG, "onResume()");
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		DebugLog.logDebug(TAG, "onStart()");
	}

	@Override
	protected void onStop() {
		super.onStop();
		DebugLog.logDebug(TAG, "onStop()");
	}

	/**
	 * The holder is stored before the camera check so a later initializeRecorder or startPreview
	 * can use it. On the change that follows creation only the surface is attached; on later
	 * changes any take is stopped and openCameraSafely restarts the preview, stopping the old one
	 * first.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder,
			int format, int width, int height) {
		// The surface has been changed - need to stop preview and restart it
		if (holder.getSurface() == null) {
			// Preview surface does not exist
			Log.d(TAG, "holder.getSurface() == null");
			return;
		}
		surfaceHolder = holder;
		if (isReleasing || camera == null) {
			return;
		}
		if (holder.isCreating()) {
			setPreviewDisplay(holder);
		} else {
			stopVideoRecording();
			openCameraSafely(cameraId);
		}
	}

	/**
	 * Nothing to do here: the holder is taken in surfaceChanged, which follows creation.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Dropping the holder makes initializeRecorder return early until a new surface arrives.
		surfaceHolder = null;
	}
}
