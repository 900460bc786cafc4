/*
 * Replaces part of the ZXing Barcode Scanner app sources (encode.QRCodeEncoder, with the head
 * picture additions the app calls): encodes the text an ENCODE intent carries (ENCODE_TYPE
 * TEXT_TYPE, ENCODE_DATA) as a QR code with ZXing core into a square Bitmap, and draws a head
 * picture in its centre. The code uses the highest error correction, so the covered centre still
 * decodes.
 */
package com.google.zxing.client.android.encode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

public final class QRCodeEncoder {

    private static final int WHITE = 0xFFFFFFFF;
    private static final int BLACK = 0xFF000000;

    private final int dimension;
    private final String contents;
    private Bitmap headpic;

    /**
     * Only TEXT_TYPE data is read, and the activity and useVCard are ignored, while ZXing's
     * encoder also accepts contacts, email, phone, SMS and location data.
     */
    public QRCodeEncoder(Activity activity, Intent intent, int dimension, boolean useVCard)
            throws WriterException {
        this.dimension = dimension;
        String data = null;
        if (intent != null && "com.google.zxing.client.android.ENCODE".equals(intent.getAction())
                && "TEXT_TYPE".equals(intent.getStringExtra("ENCODE_TYPE"))) {
            data = intent.getStringExtra("ENCODE_DATA");
        }
        if (data == null || data.length() == 0) {
            throw new WriterException("No text to encode");
        }
        this.contents = data;
    }

    /** The picture drawn in the centre of the codes encoded from now on. */
    public void setHeadpic(Bitmap headpic) {
        this.headpic = headpic;
    }

    public Bitmap encodeAsBitmap() throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
        // UTF-8 is always set here, while ZXing's encoder adds a character set only when the text
        // has characters outside Latin-1.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, dimension, dimension, hints);
        } catch (IllegalArgumentException e) {
            return null;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = matrix.get(x, y) ? BLACK : WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (headpic != null) {
            drawPortrait(bitmap, headpic);
        }
        return bitmap;
    }

    /** Draws the portrait, scaled to a fifth of the code's side, in the centre of the code bitmap. */
    public static void createQRCodeBitmapWithPortrait(Context context, Bitmap qr, Bitmap portrait) {
        if (qr != null && portrait != null && qr.isMutable()) {
            drawPortrait(qr, portrait);
        }
    }

    private static void drawPortrait(Bitmap qr, Bitmap portrait) {
        int side = Math.min(qr.getWidth(), qr.getHeight()) / 5;
        int left = (qr.getWidth() - side) / 2;
        int top = (qr.getHeight() - side) / 2;
        Canvas canvas = new Canvas(qr);
        canvas.drawBitmap(portrait, null, new Rect(left, top, left + side, top + side), null);
    }
}
