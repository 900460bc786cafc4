/*
 * Static helpers shared by the cache classes for laying out the disk cache, decoding cached images
 * and reshaping bitmaps. A file's path is a base folder (the external cache dir, plus an MD5-named
 * subfolder for a logged-in user id), then an MD5-named folder for its CacheFileType, then two
 * levels named from the first four hex digits of the URL's MD5, then the full MD5 as file name.
 * decodeFile reads RGB_565 bitmaps and shrinks large ones with scaleBitmap, and roundBitmap crops
 * or scales per ImageShowType before masking rounded corners. logMessage and logException have
 * empty bodies, so nothing here is logged.
 */
package com.fenmenix.mycall.app.module.cache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.fenmenix.mycall.app.MyCallApplication;
import com.fenmenix.mycall.app.UserInfoPrefs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

/*
 * 文件夹默认存放位置：/sdcard/Android/data/包名/cache
 */
public class FileCacheUtils {

	/**
	 * 长度大于4个字节就认为是正常图片
	 * 
	 * @param bitmap
	 * @return
	 */
	@SuppressLint("NewApi")
	protected static long getBitmapSize(Bitmap bitmap) {
		if (bitmap == null) {
			return 0;
		}
		long size;
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR1) {
			size = bitmap.getByteCount();
		} else {
			size = bitmap.getRowBytes() * bitmap.getHeight();
		}
		// Sizes of 4 bytes or less, such as a 1x1 ARGB_8888 bitmap, are reported as 0 so callers
		// see no image.
		if (size <= 4) {
			logMessage("FileCacheUtils", "size-----------------------------------:" + size);
			return 0;
		}
		return size;
	}

	/**
	 * 以RGB_565解码raw资源
	 * 
	 * @param context
	 * @param resId
	 * @return
	 */
	protected static Bitmap decodeRawResource(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888 and drops alpha; the
		// purgeable flags let older Android versions reclaim pixel memory, and later versions
		// ignore them.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		InputStream is = context.getResources().openRawResource(resId);
		return BitmapFactory.decodeStream(is, null, opt);
	}

	/**
	 * 按比例缩放图片，返回与默认最大图片进行对比高与宽，然后取相对应的处理位数
	 * 
	 * @param
	 * @return 新的bitmap
	 */
	protected static Bitmap scaleBitmap(Bitmap bitmap, int maxwidth,
			int maxheight) {
		if (maxwidth == -1 && maxheight == -1) {
			return bitmap;
		}
		Bitmap resizedBitmap = null;
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int newWidth = maxwidth;
		int newHeight = maxheight;

		// Only shrinks: when neither side exceeds its limit the input is returned as is. A -1
		// limit is exceeded by any positive size, so the branches below test for -1 again.
		if (width > maxwidth || height > maxheight) {
			if (width == 0 || height == 0) {// 图片无效
				return null;
			}

			if (width > height) {// x方向较长
				if (maxwidth != -1 && width > maxwidth) {// x轴处理
					newWidth = maxwidth;
					// Example with limits 800x800: a 1600x1200 image gives newWidth 800 and
					// newHeight 800/1600*1200 = 600.
					newHeight = (int) ((double) newWidth / width * height);// 按比例newWidth/width获得newHeight
					// Example with limits 800x600: 1000x900 first becomes 800x720, then 720 > 600
					// scales the width by 600/720 to 666, giving 666x600.
					if (maxheight != -1 && newHeight > maxheight) {// 缩放后y轴仍大于最高，再按y轴比例缩小
						newWidth = (int) ((double) maxheight / newHeight * newWidth);
						newHeight = maxheight;
					}
				} else {// 保持原尺寸
					newWidth = width;
					newHeight = height;
				}
			} else if (height > width) {
				if (maxheight == -1) {
					newWidth = width;
					newHeight = height;
				} else if (height > maxheight) {
					newHeight = maxheight;
					// Example with limits 800x800: a 1200x1600 image gives newHeight 800 and
					// newWidth 1200*800/1600 = 600.
					newWidth = (int) (width * (newHeight / (double) height));
					if (maxwidth != -1 && newWidth > maxwidth) {
						newHeight = (int) ((double) maxwidth / newWidth * newHeight);
						newWidth = maxwidth;
					}
				} else {
					newWidth = width;
					newHeight = height;
				}
			} else if (height == width) {// 宽高相等，按较小的限制等比缩小
				newWidth = width;
				if (maxwidth != -1 && newWidth > maxwidth) {
					newWidth = maxwidth;
				}
				if (maxheight != -1 && newWidth > maxheight) {
					newWidth = maxheight;
				}
				newHeight = newWidth;
			}

			resizedBitmap = Bitmap.createScaledBitmap(bitmap, newWidth,
					newHeight, true);
		} else {
			return bitmap;
		}

		return resizedBitmap;
	}

	/*
	 * 注意：如果有不达标图片参数，原图大小返回，
	 */
	protected static Bitmap roundBitmap(ImageView showImageV,Bitmap source, int cornerPx, CacheConsts.ImageShowType showType) {
		// A null source gives a fresh 1x1 ARGB_8888 bitmap rather than null, and a radius of 0
		// returns the source without cropping or scaling, whatever the showType.
		if(source == null || cornerPx == 0){
			return (source == null ? Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888) : source);
		}

		Rect src = null;
		Rect dst = null;
		Bitmap tempBitmap = null;
		Bitmap output = null;

		if (showType == CacheConsts.ImageShowType.IMAGE_CORNER_CENTERCROP) {
			/* 居中剪切，显示统一尺寸,伸缩 */
			if(showImageV == null){
				tempBitmap = cropCenter(source, 0, 0);
			}else{
				// A view not yet laid out reports 0 width or height, which cropCenter treats as a
				// square crop; otherwise the crop takes the view's aspect ratio.
				tempBitmap = cropCenter(source, showImageV.getWidth(),showImageV.getHeight());
			}

			// For this type cornerPx is a percent of the cropped width, through the integer
			// 100/cornerPx: 50 gives width/2, a circle on a square crop; 30 gives 100/30 = 3, so
			// width/3. The other types use cornerPx as raw pixels.
			if (tempBitmap != null) {
				source = tempBitmap;
			}
			// 圆角按宽度的百分比计算
			cornerPx = (int) ((float) source.getWidth() / (100 / cornerPx));

		} else if (showType == CacheConsts.ImageShowType.IMAGE_CORNER_EQUALITY) {
			/* 保留原比例缩放 */
			tempBitmap = scaleToDefault(source);
			if (tempBitmap != null) {
				source = tempBitmap;
			}
		} else if (showType == CacheConsts.ImageShowType.IMAGE_SCALE_ZOOM) {
			/* 保留原尺寸，不缩放 */
		}

		output = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final int color = 0xff424242;
		final Paint paint = new Paint();
		src = new Rect(0, 0, source.getWidth(), source.getHeight());
		dst = new Rect(0, 0, source.getWidth(), source.getHeight());
		final RectF rectF = new RectF(dst);

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF, cornerPx, cornerPx, paint);

		// SRC_IN keeps source pixels only where the opaque rounded rectangle was drawn on the
		// transparent canvas, so the mask color never shows and the corners come out transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(source, src, dst, paint);

		return output;
	}

	protected static final Bitmap decodeFile(String pathName) {

		BitmapFactory.Options opt = new BitmapFactory.Options();

		opt.inDither = false;
		opt.inJustDecodeBounds = false;
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inInputShareable = true;
		opt.inPurgeable = true;

		File f = new File(pathName);
		FileInputStream fs = null;
		try {
			fs = new FileInputStream(f);
		} catch (FileNotFoundException e) {
			logMessage("FileCacheUtils", Log.getStackTraceString(e));
		}
		Bitmap bitmap = null;

		if (fs != null) {
			try {
				bitmap = BitmapFactory.decodeStream(fs, null, opt);
				long size = getBitmapSize(bitmap);
				// 1024*1024 bytes is 524,288 pixels at 2 bytes each in RGB_565; a 1024x768 image
				// is 1,572,864 bytes, so it is shrunk to fit 800x800, giving 800x600.
				if (size > 1024 * 1024) {// 原图小于1M，否则压缩，避免占用过大内存，导致OOM
					bitmap = scaleBitmap(bitmap, 800, 800);
				}
			} catch (OutOfMemoryError oom) {
				logMessage("FileCacheUtils", Log.getStackTraceString(oom));
			} finally {
				try {
					fs.close();
				} catch (IOException e) {
					logMessage("FileCacheUtils", Log.getStackTraceString(e));
				}
			}
		}
		if(bitmap == null) System.gc();
		 
		return bitmap;
	}

	private static String getCacheDir() {
		String dir = "";

		String uid = null;
		if (UserInfoPrefs.isLogin(MyCallApplication.getContext())) {
			uid = UserInfoPrefs.getUserInfo(MyCallApplication
					.getContext()).getUid();
		}

		if (TextUtils.isEmpty(uid)) {
			// With external storage mounted the base is the app's external cache dir; otherwise it
			// is the relative path MyCall/cache/.
			dir = Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED) ? MyCallApplication.getContext()
					.getExternalCacheDir().getPath()
					+ File.separator
					: "MyCall/cache/";
		} else {
			// Each user id gets a subfolder named by its MD5, and the folder is recomputed on
			// every call, so logging in or out changes where later lookups point.
			dir = Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED) ? MyCallApplication.getContext()
					.getExternalCacheDir().getPath()
					+ File.separator
					+ md5(uid)
					+ File.separator
					: "MyCall/cache/" + md5(uid) + File.separator;
		}

		return dir;
	}

	protected static String getCacheDirByType(CacheConsts.CacheFileType type) {
		String dir = "";

		switch (type) {
		case VIDEO:
			dir = getCacheDir() + md5("VIDEO") + File.separator;
			break;

		case VOICE:
			dir = getCacheDir() + md5("VOICE") + File.separator;
			break;

		case IMAGE_IMPORTANCE:
			dir = getCacheDir() + md5("IMAGE_IMPORTANCE") + File.separator;
			break;

		case IMAGE_UNIMPORTANCE:
			dir = getCacheDir() + md5("IMAGE_UNIMPORTANCE") + File.separator;
			break;

		case IMAGE_GIF:
			dir = getCacheDir() + md5("IMAGE_GIF") + File.separator;
			break;
		case FILE:
			dir = getCacheDir() + md5("FILE") + File.separator;
			break;

		default:
			dir = getCacheDir();
			break;
		}

		return dir;
	}

	// 不输出日志
	protected static void logMessage(String tag, String message) {
	}

	// 不输出日志
	protected static void logException(String tag, Throwable tr) {
	}

	/**
	 * Checks the path getCachePath builds but creates no folder, and unlike
	 * CacheManager.getCachedFilePath it accepts a zero-length file.
	 */
	protected static boolean fileExists(String url, CacheConsts.CacheFileType type) {
		File file = new File(getCacheDirByType(type) + hashedPath(url));
		return file != null && file.exists() && file.isFile();
	}

	protected static long getFileLength(String url,
			CacheConsts.CacheFileType type) {
		File file = new File(getCacheDirByType(type) + hashedPath(url));
		return file.length();
	}


	/**
	 * Fits an image to a long side of 300 and a short side of at least 120, enlarging small images
	 * as well as shrinking large ones; a short side pushed up to 120 changes the aspect ratio, and
	 * squares always end at 300x300.
	 */
	private static Bitmap scaleToDefault(Bitmap source) {
		Bitmap tempBitmap = null;
		int defaultW = 300; // 默认的长边
		int defaultH = 120; // 默认的最小短边
		int newHead = source.getWidth();
		int newFood = source.getHeight();
		int newDefaultW = defaultW;
		int newDefaultH = defaultH;
		if (newHead == 0 || newFood == 0) { // 图片不存在
			tempBitmap = null;
		} else {
			if (newHead > newFood) {// 原图宽大于高
				if (newHead == defaultW) {
					if (newFood >= defaultH) {// 尺寸已达标，不做处理
						tempBitmap = source;
					} else {
						newDefaultW = newHead;
						tempBitmap = Bitmap.createScaledBitmap(source,
								newDefaultW, newDefaultH, true);
					}
				} else {
					newDefaultW = defaultW;
					// Example: 600x200 scales to 300 wide and 200*0.5 = 100 high, raised to 120,
					// so 300x120; 100x50 grows to 300x150.
					newDefaultH = (int) (newFood * (300.0f / newHead)); // 宽缩放到300，然后按比例算高
					if (newDefaultH < defaultH) // 小于设置高缩放为最小尺寸
						newDefaultH = defaultH;
					tempBitmap = Bitmap.createScaledBitmap(source, newDefaultW,
							newDefaultH, true);
				}
			} else if (newHead == newFood) { // 高宽相等
				if (newHead == defaultW) {
					tempBitmap = source;
				} else {
					newDefaultH = defaultW;
					tempBitmap = Bitmap.createScaledBitmap(source, newDefaultW,
							newDefaultH, true);
				}
			} else { // 原图高大于宽
				if (newFood == defaultW) {// 原图高就是300
					if (newHead >= defaultH) {// 尺寸已达标，不做处理
						tempBitmap = source;
					} else {
						newDefaultW = defaultH;
						newDefaultH = newFood;
						tempBitmap = Bitmap.createScaledBitmap(source,
								newDefaultW, newDefaultH, true);
					}
				} else {
					newDefaultH = defaultW;
					newDefaultW = (int) (300.0f / newFood * newHead);// 高缩放到300，然后按比例算宽
					if (newDefaultW < defaultH) {// 小于最小尺寸
						newDefaultW = defaultH;
						newDefaultH = defaultW;
					}

					tempBitmap = Bitmap.createScaledBitmap(source, newDefaultW,
							newDefaultH, true);
				}
			}
		}
		return tempBitmap;
	}

	/**
	 * Crops a centered region whose aspect ratio matches scaleX:scaleY; the region is not resized
	 * to that size.
	 */
	private static Bitmap cropCenter(Bitmap bmp, int scaleX, int scaleY) {
		Bitmap newBitmap = null;
		if (bmp == null ) {
			return null;
		} else {
			int width = bmp.getWidth();
			int height = bmp.getHeight();

			if (scaleX == 0 || scaleY == 0) {// 未指定尺寸时按正方形裁剪
				if (width == height) {
					return bmp;
				} else if (width > height) {
					scaleY = (scaleX = height);
				} else {
					scaleY = (scaleX = width);
				}
			}
			// When the target is taller for its width than the source, the sides are cut and h
			// holds the kept width. Example: 400x300 with no target size uses 300:300, so h =
			// 300*300/300 = 300, taken from x = 50.
			if ((float) scaleY / scaleX - (float) height / width > 0) {// 目标比原图更高，裁掉左右两边
				int h = (int) (height * scaleX / scaleY);
				newBitmap = Bitmap
						.createBitmap(bmp, (width - h) / 2,
								0,
								h, height);
			}else {// 裁掉上下两边
				// Otherwise top and bottom are cut and w holds the kept height: a 300x400 source
				// against 1:1 gives w = 300, taken from y = 50.
				int w = (int) (width * scaleY / scaleX);
				newBitmap = Bitmap
						.createBitmap(bmp, 
								0,
								(height - w) / 2,
								width, w);
			}
		}

		return newBitmap;
	}

	/**
	 * Returns the MD5 of the string's bytes in the platform default charset as 32 lowercase hex
	 * characters; negative bytes are shifted into 0..255 and values below 16 get a leading 0. The
	 * result stays null if hashing throws.
	 */
	protected static String md5(String string) {
		String result = null;
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(string.getBytes());
			byte[] bytes = digest.digest();
			StringBuffer hexString = new StringBuffer("");
			for (int i = 0; i < bytes.length; i++) {
				int temp = bytes[i];
				if (temp < 0) {
					temp += 256;
				}
				if (temp < 16) {
					hexString.append("0");
				}
				hexString.append(Integer.toHexString(temp));
			}
			result = hexString.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Copies fromPath over toPath in 1 KB chunks, creating toPath's parent folders and the file
	 * when needed; true only after the whole stream was copied, false on any IO or missing-file
	 * error.
	 */
	protected static boolean copyFile(String fromPath, String toPath) {
		boolean result = false;
		try {
			File fromFile = new File(fromPath);
			File toFile = new File(toPath);
			if (!toFile.exists()) {
				File p = new File(toFile.getParent());
				if (!p.exists()) {
					p.mkdirs();
				}
				toFile.createNewFile();
			}
			InputStream fosfrom = new FileInputStream(fromFile);
			OutputStream fosto = new FileOutputStream(toFile);
			byte bt[] = new byte[1024];
			int c;
			while ((c = fosfrom.read(bt)) > 0) {
				fosto.write(bt, 0, c);
			}
			fosfrom.close();
			fosto.close();
			result = true;

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return result;
	}

	protected static Bitmap decodeCachedBitmap(String url,
			CacheConsts.CacheFileType type) {
		return decodeFile(getCacheDirByType(type) + hashedPath(url));
	}

  /** 
   * URL中的空格转码 
   * @param url 
   * @return 
   */  
	protected static String formatUrl(String url) { 
		// Only spaces are encoded: "a b.jpg" becomes "a%20b.jpg". A null URL throws inside
		// replaceAll and gives "".
		String result = null;
		try {
			result = url.replaceAll(" ", "%20");
		} catch (Exception e) {
			e.printStackTrace();
			result = "";
		}

		return result;
	}
		


	protected static String removeFilePrefix(String url) {
		return url.replaceAll("file://", "");
	}

	public static String getCachePath(String url, CacheConsts.CacheFileType type) {
		if (TextUtils.isEmpty(url))
			return null;

		String cacheDir = getCacheDirByType(type);
		// Only the type folder is made here; the two hash subfolders are created by copyFile when
		// it writes there.
		makeDirs(cacheDir);
		return cacheDir + hashedPath(url);
	}

	protected static boolean makeDirs(String filePath) {
		if (!TextUtils.isEmpty(filePath)) {
			File file = new File(filePath);
			if (file != null && file.exists() && file.isDirectory()) {
				return true;
			}

			if (file != null)
				return file.mkdirs();
		}

		return false;
	}



	/**
	 * Splits the 32-character MD5 into two folder levels, so a digest starting ab12 lands at
	 * ab/12/ab12…, spreading files over up to 65,536 folder pairs.
	 */
	private static String hashedPath(String url) {
		String path = md5(url);
		String dir1 = path.substring(0, 2);
		String dir2 = path.substring(2, 4);
		return dir1 + File.separator + dir2 + File.separator + path;
	}
}
