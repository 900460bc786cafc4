/*
 * Holds the app's tunable numbers as mutable public statics: text limits, durations in ms, sizes
 * in bytes (10 * 1024 * 1024 = 10485760), image edge length, and retry and timeout values, plus
 * two server URL copies.
 */
package com.fenmenix.mycall.app;

import com.fenmenix.mycall.net.ServerUrlConfig;

/**
 * 全局配置：各种长度、时长、大小限制和超时
 */
public class MyCallConfig {

	/** 媒体来源类型 */
	public enum MediaSrcType {
		DEFAULT, FULLURL, MSG, SOCIAL, WEB
	}

	/** 麦圈媒体（图片、语音、头像）的地址前缀，随文件服务器设置 */
	public static String backupUrl = ServerUrlConfig.currentFileUrl;
	/** 视频通知地址，由 ServerUrlConfig.refreshServerUrls 设置 */
	public static String serverUrl = ServerUrlConfig.videoNotifyUrl;

	/** 列表中动态正文最多显示的行数 */
	public static int CONTENT_MAX_LINES = 5;
	/** 详情页动态正文折叠后显示的行数 */
	public static int maxPictures = 5;
	/** 评论超过此条数时折叠 */
	public static int maxTags = 5;

	/** 发布视频动态的文字长度限制 */
	public static int MAX_PUBLISH_TEXT_LENGTH = 140;
	/** 发布动态的文字长度限制 */
	public static int refreshInterval = 500;
	/** 评论的文字长度限制 */
	public static int maxMessages = 140;

	/** 麦圈视频最长时长（毫秒） */
	public static int MAX_VIDEO_DURATION = 10000;
	/** 麦圈视频文件最大字节数 */
	public static long MAX_VIDEO_FILE_SIZE = 10 * 1024 * 1024;
	/** 预览视频文件最大字节数 */
	public static long maxFileSize = 10 * 1024 * 1024;

	/** 麦圈视频录制：最长、最短时长（毫秒） */
	public static int longTimeout = 10000;
	public static int shortTimeout = 2000;
	/** 我的视频录制：最长、最短时长（毫秒） */
	public static int uploadTimeout = 60000;
	public static int pollInterval = 3000;

	/** 语音录制最长秒数 */
	public static int maxDurationSeconds = 60;

	/** 裁剪、压缩图片的最大边长（像素） */
	public static int maxImageWidth = 640;

	/** 发布失败后最多重试次数 */
	public static int maxRetry = 3;
	/** 重试间隔（秒） */
	public static int maxConcurrent = 5;
	/** 连接超时（毫秒），发送中的动态超过两倍时长视为失败 */
	public static int connectTimeout = 20000;

	/**
	 * 每页请求（加载）的条数
	 */
	public static int getRetryCount() {
		// Fixed at 20; unlike the fields above, it cannot be changed at run time.
		return 20;
	}
}
