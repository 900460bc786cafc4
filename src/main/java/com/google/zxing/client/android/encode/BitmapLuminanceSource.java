/*
 * Converts an Android Bitmap into one luminance byte per pixel, stored row by row, for ZXing
 * decoding. The constructor computes every value once, so getRow copies one row out of the array
 * and getMatrix returns the whole array.
 */
package com.google.zxing.client.android.encode;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

public class BitmapLuminanceSource extends LuminanceSource {
	private byte[] bitmapPixels;

	public BitmapLuminanceSource(Bitmap bitmap) {
		super(bitmap.getWidth(), bitmap.getHeight());
		int[] data = new int[(bitmap.getWidth() * bitmap.getHeight())];
		this.bitmapPixels = new byte[(bitmap.getWidth() * bitmap.getHeight())];
		bitmap.getPixels(data, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(),
				bitmap.getHeight());
		for (int i = 0; i < bitmap.getHeight(); i++) {
			int offset = i * bitmap.getWidth();
			for (int j = 0; j < bitmap.getWidth(); j++) {
				int pixel = data[offset + j];
				int red = (pixel >> 16) & 0xff;
				int green = (pixel >> 8) & 0xff;
				int blue = pixel & 0xff;
				// Gray pixels keep their shared channel value. Other pixels use (R + 2G + B) >> 2;
				// for example, R=100, G=200, B=40 gives 540 >> 2 = 135. Values above 127 wrap when
				// cast to byte, so 200 is stored as -56.
				if (red == green && green == blue) {
					this.bitmapPixels[offset + j] = (byte) red;
				} else {
					this.bitmapPixels[offset + j] = (byte) ((red + green + green + blue) >> 2);
				}
			}
		}
	}

	public byte[] getRow(int y, byte[] row) {
		System.arraycopy(this.bitmapPixels, getWidth() * y, row,
				0, getWidth());
		return row;
	}

	public byte[] getMatrix() {
		return this.bitmapPixels;
	}
}
