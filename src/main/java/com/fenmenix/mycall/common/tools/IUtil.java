/*
 * Static helpers used across the app. Many differently named methods, including the one-letter
 * ones, only delegate to a single implementation, so behavior changes belong in that one.
 * Directory getters build paths on external storage and create the folders as a side effect. Time
 * formatters all go through the private format helper and through daysAgo, which measures from
 * local midnight. Contact helpers fill in missing pinyin, sort the users and insert letter title
 * rows.
 */
package com.fenmenix.mycall.common.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.ReportContentActivity;
import com.fenmenix.mycall.app.module.cache.CacheConsts;
import com.fenmenix.mycall.app.module.cache.ImageOptions;
import com.fenmenix.mycall.app.module.cache.ImageOptionsBuilder;
import com.fenmenix.mycall.db.UserInfoTable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 常用工具：对话框、尺寸换算、图片加载参数、目录和文件、时间格式化、网络状态、联系人排序分组
 */
public class IUtil {

	/***************************** 对话框 *****************************/

	public static AlertDialog.Builder createAlertDialogBuilder(Context context) {
		return new AlertDialog.Builder(context);
	}

	public static AlertDialog.Builder createDialogBuilder(Context context) {
		return createAlertDialogBuilder(context);
	}

	public static AlertDialog.Builder getDialogBuilder(Context context) {
		return createAlertDialogBuilder(context);
	}

	public static AlertDialog.Builder h(Context context) {
		return createAlertDialogBuilder(context);
	}

	/**
	 * 显示只有确定按钮的提示框
	 */
	public static void a(Activity activity, String title, String message) {
		// The positive button has no listener, so tapping it only dismisses the dialog.
		AlertDialog.Builder builder = createAlertDialogBuilder(activity);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(R.string.base_ok, null);
		builder.show();
	}

	/***************************** 尺寸 *****************************/

	public static int dipToPx(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncation rounds to the nearest pixel for positive values: 3dp at
		// density 1.5 is 4.5 + 0.5, giving 5, and 10dp gives 15.
		return (int) (dp * scale + 0.5f);
	}

	public static int dip2px(Context context, float dp) {
		return dipToPx(context, dp);
	}

	public static int dpToPx(Context context, float dp) {
		return dipToPx(context, dp);
	}

	public static int sp2px(Context context, float sp) {
		// scaledDensity also reflects the user's font size setting, so text sizes scale with it.
		final float scale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (sp * scale + 0.5f);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/***************************** 图片加载参数 *****************************/

	/**
	 * 图片（缩略图）
	 * @param important 是否保存在重要文件夹（不随缓存清理）
	 */
	public static ImageOptions createPicOptions(boolean important) {
		// One placeholder drawable serves the loading, empty and failed states; important only
		// decides where the cached file is kept.
		return new ImageOptionsBuilder().setBeforeResId(R.drawable.bg_default_pic)
				.setEmptyResId(R.drawable.bg_default_pic).setFailedResId(R.drawable.bg_default_pic)
				.setImportant(important).build();
	}

	public static ImageOptions buildImageOptions(boolean important) {
		return createPicOptions(important);
	}

	/**
	 * 头像
	 * @param roundPx 圆角
	 */
	public static ImageOptions createHeadOptions(int roundPx, boolean important) {
		return new ImageOptionsBuilder().setRoundPx(roundPx).setBeforeResId(R.drawable.head_default_icon)
				.setEmptyResId(R.drawable.head_default_icon).setFailedResId(R.drawable.head_default_icon)
				.setImportant(important).build();
	}

	public static ImageOptions createDefaultHeadOptions(boolean important) {
		// Both head variants fix the corner value at 10 and differ only in name.
		return createHeadOptions(10, important);
	}

	public static ImageOptions getHeadImageOptions(boolean important) {
		return createHeadOptions(10, important);
	}

	/**
	 * 背景大图
	 */
	public static ImageOptions createBigPicOptions(boolean important) {
		// Adds the zoom show type on top of the shared placeholder pattern.
		return new ImageOptionsBuilder().setBeforeResId(R.drawable.bg_default_bigpic)
				.setEmptyResId(R.drawable.bg_default_bigpic).setFailedResId(R.drawable.bg_default_bigpic)
				.setShowType(CacheConsts.ImageShowType.IMAGE_SCALE_ZOOM).setImportant(important).build();
	}

	public static ImageOptions getBigPicImageOptions(boolean important) {
		return createBigPicOptions(important);
	}

	public static ImageOptions getBgImageOptions(boolean important) {
		return createBigPicOptions(important);
	}

	/***************************** 目录和文件 *****************************/

	private static String getAppDir(String name) {
		// Builds the path as external storage root + mycall + name, with a trailing separator, and
		// calls mkdirs every time. The mkdirs result is not checked, so the path is returned
		// whether or not the folder exists.
		String dir = Environment.getExternalStorageDirectory().getPath() + File.separator + "mycall"
				+ File.separator + name + File.separator;
		new File(dir).mkdirs();
		return dir;
	}

	/** 图片（拍照、压缩后的图片），以分隔符结尾 */
	public static String getPhotoDir() {
		return getAppDir("photo");
	}

	public static String getImageDir() {
		return getAppDir("image");
	}

	public static String getTempFileDir() {
		return getAppDir("temp");
	}

	public static String getCachePath() {
		return getAppDir("cache");
	}

	public static String getFavoriteDir() {
		return getAppDir("favorite");
	}

	public static String getVideoDir() {
		return getAppDir("video");
	}

	public static String getVideoCacheDir() {
		// A single mkdirs call creates both the video folder and its cache subfolder.
		return getAppDir("video" + File.separator + "cache");
	}

	/** 录制视频的输出目录 */
	public static String e() {
		// Returns the same folder as getVideoDir.
		return getVideoDir();
	}

	/** 保存到相册的视频目录 */
	public static String getVideoSaveDir() {
		// Sits under the public DCIM folder, outside the app's own mycall tree.
		String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath()
				+ File.separator + "MyCall" + File.separator;
		new File(dir).mkdirs();
		return dir;
	}

	public static String createFileName() {
		// Names have second precision: two calls within the same second return the same name, and
		// a later save under it replaces the earlier file.
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date()) + ".jpg";
	}

	public static String createImageFileName() {
		return createFileName();
	}

	public static String createPhotoName() {
		return createFileName();
	}

	public static String generateImageFileName() {
		// Millisecond-based variant; the extension is always .jpg, whatever the content.
		return System.currentTimeMillis() + ".jpg";
	}

	/**
	 * 路径中的文件名，例如 "http://host/a/b.jpg" 为 "b.jpg"
	 */
	public static String getFileName(String path) {
		// Without any '/', lastIndexOf gives -1 and the whole string is returned; a trailing '/'
		// gives an empty name.
		return path.substring(path.lastIndexOf('/') + 1);
	}

	public static boolean isSdCardMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static boolean h() {
		return isSdCardMounted();
	}

	public static boolean isDirExists(String path) {
		File file = new File(path);
		return file.exists() && file.isDirectory();
	}

	public static boolean isRegularFile(File file) {
		return file.exists() && file.isFile();
	}

	/**
	 * 保存图片，png 结尾的文件存为 PNG，其他存为 JPEG
	 */
	public static void saveBitmap(Bitmap bitmap, String folder, String fileName, int quality) {
		new File(folder).mkdirs();
		// The name is lowercased before the check, so ".PNG" also saves as PNG; any other name,
		// including ".webp", is written as JPEG.
		Bitmap.CompressFormat format = fileName.toLowerCase(Locale.getDefault()).endsWith(".png")
				? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(new File(folder, fileName));
			// PNG is lossless and ignores quality. Failures are only logged, so the caller cannot
			// tell whether the file was written.
			bitmap.compress(format, quality, out);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static boolean copyFile(String srcPath, String destPath) {
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(srcPath);
			// An existing destination is truncated and overwritten; true is returned only after
			// the whole source has been copied.
			out = new FileOutputStream(destPath);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static void deleteFile(String path) {
		new File(path).delete();
	}

	public static void deleteFileIfExists(String path) {
		File file = new File(path);
		if (file.exists()) {
			file.delete();
		}
	}

	/**
	 * 删除文件或整个目录
	 */
	public static boolean deleteFileOrDir(File file) {
		// Children are deleted first because File.delete fails on a non-empty folder; the return
		// value reflects only the top-level delete.
		if (file.isDirectory()) {
			File[] children = file.listFiles();
			// listFiles returns null for an unreadable folder. The loop is then skipped, the final
			// delete fails and false is returned.
			if (children != null) {
				for (File child : children) {
					deleteFileOrDir(child);
				}
			}
		}
		return file.delete();
	}

	public static void deleteFolder(String path) {
		deleteFileOrDir(new File(path));
	}

	public static boolean deletePath(String path) {
		return deleteFileOrDir(new File(path));
	}

	/***************************** 时间 *****************************/

	private static String format(String pattern, long time) {
		// A fresh formatter per call, using the device's default locale and time zone.
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
	}

	private static int daysAgo(long time) {
		Calendar today = Calendar.getInstance();
		// Truncates now to local midnight, so every later time, future ones included, counts as 0
		// days ago.
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		long start = today.getTimeInMillis();
		if (time >= start) {
			return 0;
		}
		// Subtracting 1 keeps exact midnights in the earlier day. One millisecond before midnight
		// gives 0 + 1 = 1, exactly 24 hours before midnight still gives 1, and one millisecond
		// earlier than that gives 2.
		return (int) ((start - time - 1) / (24 * 60 * 60 * 1000L)) + 1;
	}

	public static boolean isToday(long time) {
		return daysAgo(time) == 0;
	}

	public static boolean g(long time) {
		return isToday(time);
	}

	public static boolean isYesterday(long time) {
		return daysAgo(time) == 1;
	}

	public static boolean j(long time) {
		return isYesterday(time);
	}

	public static boolean isSameYear(long time) {
		Calendar now = Calendar.getInstance();
		Calendar then = Calendar.getInstance();
		then.setTimeInMillis(time);
		// Compares calendar years in the default time zone, so late December and early January
		// count as different years even one day apart.
		return now.get(Calendar.YEAR) == then.get(Calendar.YEAR);
	}

	/**
	 * 相对时间：刚刚、N分钟前、N小时前、昨天 HH:mm、MM-dd HH:mm、yyyy-MM-dd
	 */
	public static String formatRelativeTime(Context context, long time) {
		long diff = System.currentTimeMillis() - time;
		// The order of branches matters. A future time has a negative diff and shows 刚刚, and the
		// minutes branch runs before isToday, so 30 minutes ago across midnight still reads 30分钟前.
		if (diff < 60 * 1000L) {
			return "刚刚";
		} else if (diff < 60 * 60 * 1000L) {
			return diff / (60 * 1000L) + "分钟前";
		} else if (isToday(time)) {
			// Hours are floored: 90 minutes ago gives 5400000 / 3600000 = 1, i.e. 1小时前.
			return diff / (60 * 60 * 1000L) + "小时前";
		} else if (isYesterday(time)) {
			return "昨天 " + format("HH:mm", time);
		} else if (isSameYear(time)) {
			return format("MM-dd HH:mm", time);
		}
		return format("yyyy-MM-dd", time);
	}

	public static String formatTime(Context context, long time) {
		return formatRelativeTime(context, time);
	}

	public static String formatTimeText(Context context, long time) {
		return formatRelativeTime(context, time);
	}

	/**
	 * 聊天消息时间：今天 HH:mm，昨天 HH:mm，今年 MM-dd HH:mm，其他 yyyy-MM-dd HH:mm
	 */
	public static String formatDateTime(long time) {
		// Unlike formatRelativeTime, today shows a clock time rather than a relative phrase.
		if (isToday(time)) {
			return format("HH:mm", time);
		} else if (isYesterday(time)) {
			return "昨天 " + format("HH:mm", time);
		} else if (isSameYear(time)) {
			return format("MM-dd HH:mm", time);
		}
		return format("yyyy-MM-dd HH:mm", time);
	}

	/**
	 * 会话列表时间：今天 HH:mm，昨天，今年 MM-dd，其他 yyyy-MM-dd
	 */
	public static String formatChatTime(long time) {
		if (isToday(time)) {
			return format("HH:mm", time);
		} else if (isYesterday(time)) {
			// Yesterday shows only the word, with no time.
			return "昨天";
		} else if (isSameYear(time)) {
			return format("MM-dd", time);
		}
		return format("yyyy-MM-dd", time);
	}

	public static String formatCallTime(Context context, long time) {
		return formatChatTime(time);
	}

	/** 日期分组标题，例如 "05 3月" */
	public static String buildDateSpannable(Context context, long time) {
		// Returns a plain String: o gives the zero-padded day plus a space, and m gives the
		// unpadded month.
		return o(time) + m(time) + "月";
	}

	public static String formatDate(Context context, long time) {
		return format("yyyy-MM-dd", time);
	}

	public static String formatDayAndMonth(Context context, long time) {
		return format("M月d日", time);
	}

	public static String formatMinAndSec(long time) {
		// Formats the hour and minute of day, exactly as formatHourMinute does.
		return format("HH:mm", time);
	}

	public static String formatHourMinute(long time) {
		return format("HH:mm", time);
	}

	public static String formatTime(long time) {
		return format("yyyy-MM-dd HH:mm", time);
	}

	public static String formatUpdateTime(Context context, long time) {
		return format("yyyy-MM-dd HH:mm", time);
	}

	public static String formatShortDateTime(long time) {
		return format("yyyy-MM-dd HH:mm:ss", time);
	}

	/** 文件名用的时间串 */
	public static String formatTimestamp(long time) {
		return format("yyyyMMdd_HHmmss", time);
	}

	/** 录制视频的标题 */
	public static String d(long time) {
		// The title is VID_ followed by the yyyyMMdd_HHmmss pattern of formatTimestamp.
		return "VID_" + formatTimestamp(time);
	}

	public static String formatYearShort(long time) {
		return format("yy", time);
	}

	public static String formatMonth(long time) {
		return format("M", time);
	}

	public static String formatDayOfMonth(long time) {
		return format("d", time);
	}

	/** 两位的日，后面带空格 */
	public static String o(long time) {
		return format("dd", time) + " ";
	}

	/** 月 */
	public static String m(long time) {
		return formatMonth(time);
	}

	/**
	 * 毫秒数格式化为 mm:ss，一小时以上为 HH:mm:ss
	 */
	public static String formatMillis(long millis) {
		// Milliseconds are truncated to whole seconds: 61999 becomes 61 and formats as "01:01".
		return formatSeconds((int) (millis / 1000));
	}

	/**
	 * 秒数格式化为 mm:ss，一小时以上为 HH:mm:ss
	 */
	public static String formatSeconds(int seconds) {
		// 3725 seconds splits into 1 hour, 2 minutes and 5 seconds and gives "01:02:05"; 125
		// seconds has no hour part and gives "02:05".
		int hour = seconds / 3600;
		int minute = seconds % 3600 / 60;
		int second = seconds % 60;
		if (hour > 0) {
			return String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minute, second);
		}
		return String.format(Locale.getDefault(), "%02d:%02d", minute, second);
	}

	public static String formatDuration(int seconds) {
		return formatSeconds(seconds);
	}

	public static String formatDurationString(String seconds) {
		// A non-numeric string throws NumberFormatException, which is not caught here.
		return formatSeconds(Integer.parseInt(seconds));
	}

	/***************************** 文字 *****************************/

	/**
	 * 带颜色的 html 文字
	 */
	public static String wrapFontColor(String color, String text) {
		return "<font color=\"" + color + "\">" + text + "</font>";
	}

	/**
	 * This two-String overload wraps text in a font tag; the Activity overload of the same name
	 * shows a dialog instead.
	 */
	public static String a(String color, String text) {
		return wrapFontColor(color, text);
	}

	public static boolean isMobileNumber(String phone) {
		// Requires exactly 11 digits, the first being 1 and the second 3 through 8. Spaces, dashes
		// or a country prefix make it fail, and a null value throws.
		return phone.matches("^1[3-8]\\d{9}$");
	}

	/***************************** 设备和网络 *****************************/

	public static String getDeviceId2(Context context) {
		// Reads Settings.Secure.ANDROID_ID rather than a telephony identifier, so no phone
		// permission is involved.
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * 渠道号（manifest 中的 BaiduMobAd_CHANNEL）
	 */
	public static String getChannel(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			if (info.metaData != null) {
				// String.valueOf turns a missing key into the text "null" and a numeric value into
				// its digits. "" is returned only when there is no metadata or the package lookup
				// fails.
				return String.valueOf(info.metaData.get("BaiduMobAd_CHANNEL"));
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}

	public static String getAppVersion(Context context) {
		return AppUtil.getVersionName(context);
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo is null when no network is active, and the null check turns that
		// into false.
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean f(Context context) {
		return isNetworkAvailable(context);
	}

	public static boolean isWifiConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// Only the active network is checked, so a connected Wi-Fi that is not the active network
		// reports false.
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	public static boolean isMobileConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
	}

	/***************************** 跳转 *****************************/

	/**
	 * 打开举报页面
	 */
	public static void openReportContent(Context context, String msgId) {
		Intent intent = new Intent(context, ReportContentActivity.class);
		// The message id travels under the extra key mid.
		intent.putExtra("mid", msgId);
		context.startActivity(intent);
	}

	public static void reportMessage(Context context, String msgId) {
		openReportContent(context, msgId);
	}

	/**
	 * 打开短信，向这些号码发送邀请
	 */
	public static void sendInviteSms(Activity activity, String[] phones) {
		// All numbers go into one smsto URI separated by ';', and sms_body pre-fills the message
		// text.
		Uri uri = Uri.parse("smsto:" + TextUtils.join(";", phones));
		Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
		intent.putExtra("sms_body", "我正在用MyCall免费打电话、发消息，快来和我一起用吧！");
		activity.startActivity(intent);
	}

	/***************************** 联系人 *****************************/

	/**
	 * 按拼音排序（没有拼音的先按显示名生成）
	 */
	@SuppressWarnings("unchecked")
	public static List<UserInfoTable> sortByPinyin(List<UserInfoTable> users) {
		// Missing pinyin is computed and stored on the user objects themselves, so the caller's
		// users are changed. The returned list is new, and the input list keeps its order.
		List<UserInfoTable> sorted = new ArrayList<UserInfoTable>();
		for (UserInfoTable user : users) {
			if (TextUtils.isEmpty(user.getPinyin())) {
				String name = user.getDisplay();
				// An empty display name gets "#", so the later charAt(0) in groupByPinyin always
				// has a character.
				user.setPinyin(name.length() > 0 ? PinyinUtil.toPinyin(name) : "#");
			}
			sorted.add(user);
		}
		// Grouping relies on UserPinyinComparator keeping users with the same first letter next to
		// each other.
		Collections.sort(sorted, new UserPinyinComparator());
		return sorted;
	}

	public static List<UserInfoTable> sortContacts(List<UserInfoTable> users) {
		return sortByPinyin(users);
	}

	/**
	 * 按拼音排序，并在每个首字母前插入标题行（字母以外的归到 #）
	 */
	public static List<UserInfoTable> groupByPinyin(List<UserInfoTable> users) {
		List<UserInfoTable> result = new ArrayList<UserInfoTable>();
		String last = null;
		for (UserInfoTable user : sortByPinyin(users)) {
			// Real users are reset to non-title so that only the inserted header rows carry the
			// flag, even if a user was marked before.
			user.setTitle(false);
			char c = Character.toUpperCase(user.getPinyin().charAt(0));
			// Lowercase first letters are uppercased; digits, symbols and "#" all fall into the #
			// group.
			String letter = (c >= 'A' && c <= 'Z') ? String.valueOf(c) : "#";
			// A header is added whenever the letter changes; e.g. sorted pinyins an, bai, bo give
			// A, an, B, bai, bo. Empty input gives an empty list.
			if (!letter.equals(last)) {
				UserInfoTable title = new UserInfoTable();
				title.setTitle(true);
				title.setTitle(letter);
				result.add(title);
				last = letter;
			}
			result.add(user);
		}
		return result;
	}

	public static List<UserInfoTable> groupByInitial(List<UserInfoTable> users) {
		return groupByPinyin(users);
	}

	public static List<UserInfoTable> groupByLetter(List<UserInfoTable> users) {
		return groupByPinyin(users);
	}
}
