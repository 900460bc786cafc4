/*
 * Decodes image files into bitmaps within a size bound, writes bitmaps out as JPEG files, and
 * starts image pickers whose results are turned into file paths. decodeBitmap does all the
 * decoding. The file-to-file compress passes its bitmap to the bitmap-to-file compress and then
 * recycles it. Picking goes either to the in-app multi-select page or to the system picker, and
 * getImagePath resolves the Uri the system picker returns. The remaining public methods are
 * one-line aliases of these.
 */
package com.fenmenix.mycall.common.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.fenmenix.mycall.app.activity.selectphotos.SelectPhotoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩、保存，以及从相册选择图片
 */
public class ImageCompressor {

	/***************************** 解码和压缩 *****************************/

	/**
	 * 按最大宽高解码图片（按2的幂缩小，再等比缩放到不超过最大宽高），失败时返回null
	 */
	public static Bitmap decodeBitmap(String path, int maxWidth, int maxHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first pass reads only the header into outWidth and outHeight and allocates no
		// pixels. A file that cannot be read leaves those values not positive, and the method
		// returns null.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return null;
		}
		int sampleSize = 1;
		// The sample size doubles only while both sampled sides would still reach the bound, so
		// sampling alone never takes a side below it. For example, 4000x3000 with a bound of
		// 800x600 gives 2000x1500 at 2 and 1000x750 at 4, but 8 would give only 500 wide, so the
		// size stays 4.
		while (options.outWidth / (sampleSize * 2) >= maxWidth && options.outHeight / (sampleSize * 2) >= maxHeight) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			return null;
		}
		// The exact scale is taken from the decoded bitmap rather than from the header. In the
		// example, 1000x750 gives min(0.8, 0.8) = 0.8, which yields 800x600. A scale of 1 or more
		// leaves the bitmap as it is, so small images are never enlarged.
		float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
		if (scale < 1) {
			// Math.max keeps each side at least 1 pixel, because createScaledBitmap rejects a size
			// of zero.
			Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
					Math.max(1, (int) (bitmap.getHeight() * scale)), true);
			// createScaledBitmap can return the same object when the size does not change, so the
			// source is recycled only when a new bitmap was made.
			if (scaled != bitmap) {
				bitmap.recycle();
			}
			bitmap = scaled;
		}
		return bitmap;
	}

	public static Bitmap compress(String path, int maxWidth, int maxHeight) {
		return decodeBitmap(path, maxWidth, maxHeight);
	}

	/**
	 * 把图片压缩到最长边不超过 maxSize，按 quality 存为 JPEG
	 */
	public static void compress(Context context, String srcPath, String destPath, int maxSize, int quality)
			throws IOException {
		// Using maxSize for both sides bounds the longest side in either orientation.
		Bitmap bitmap = decodeBitmap(srcPath, maxSize, maxSize);
		if (bitmap == null) {
			throw new IOException("Cannot decode image: " + srcPath);
		}
		try {
			compress(context, destPath, bitmap, quality);
		} finally {
			bitmap.recycle();
		}
	}

	public static void compressImage(Context context, String srcPath, String destPath, int maxSize, int quality)
			throws IOException {
		compress(context, srcPath, destPath, maxSize, quality);
	}

	/**
	 * 把图片按 quality 存为 JPEG 文件
	 */
	public static void compress(Context context, String destPath, Bitmap bitmap, int quality) throws IOException {
		File file = new File(destPath);
		File dir = file.getParentFile();
		if (dir != null) {
			dir.mkdirs();
		}
		// Opening the stream creates the file or truncates an existing one. The given bitmap is
		// not recycled, so the caller still owns it.
		FileOutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
			out.flush();
		} finally {
			out.close();
		}
	}

	public static void compressAndSave(Context context, String destPath, Bitmap bitmap, int quality)
			throws IOException {
		compress(context, destPath, bitmap, quality);
	}

	public static void saveBitmap(Context context, String destPath, Bitmap bitmap, int quality) throws IOException {
		compress(context, destPath, bitmap, quality);
	}

	/**
	 * Stretches to exactly width by height and does not keep the aspect ratio.
	 */
	public static Bitmap createBitmap(Bitmap bitmap, int width, int height) {
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/***************************** 选择图片 *****************************/

	/**
	 * 打开应用内的多图选择页，结果的 "PATH" 为所选图片路径列表
	 */
	public static void pickImages(Activity activity, int requestCode, int maxCount) {
		Intent intent = new Intent(activity, SelectPhotoActivity.class);
		// The limit reaches the selection page as the "COUNT" extra, and the result arrives in the
		// caller's onActivityResult under requestCode.
		intent.putExtra("COUNT", maxCount);
		activity.startActivityForResult(intent, requestCode);
	}

	public static void openAlbum(Activity activity, int requestCode, int maxCount) {
		pickImages(activity, requestCode, maxCount);
	}

	public static void openPhotoSelect(Activity activity, int requestCode, int maxCount) {
		pickImages(activity, requestCode, maxCount);
	}

	/**
	 * 打开系统相册选一张图片，结果的 data 为图片的 Uri
	 */
	public static void openGallery(Activity activity, int requestCode) {
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		// ACTION_PICK over the external images table limits the picker to images.
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		activity.startActivityForResult(intent, requestCode);
	}

	public static void pickImage(Activity activity, int requestCode) {
		openGallery(activity, requestCode);
	}

	public static void selectMedia(Activity activity, int requestCode) {
		openGallery(activity, requestCode);
	}

	/**
	 * 图片 Uri 对应的文件路径，取不到时返回空串
	 */
	public static String getImagePath(Context context, Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String path = "";
		String[] projection = { MediaStore.Images.Media.DATA };
		// Any Uri that is not a file Uri is looked up in the DATA column. A null cursor, an empty
		// result or a null value all end in the empty string.
		Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
		if (cursor != null) {
			try {
				if (cursor.moveToFirst()) {
					path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
				}
			} finally {
				cursor.close();
			}
		}
		return path == null ? "" : path;
	}

	public static String getMediaPath(Context context, Uri uri) {
		return getImagePath(context, uri);
	}

	public static String getPathFromUri(Context context, Uri uri) {
		return getImagePath(context, uri);
	}

	public static String resolveImagePath(Context context, Uri uri) {
		return getImagePath(context, uri);
	}
}
