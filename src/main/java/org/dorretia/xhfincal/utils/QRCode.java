/*
 * Turns text into a square QR code bitmap and draws a logo over its centre. encode builds the code
 * at the highest error correction level. withLogo paints the logo on a copy of the code. If
 * encoding fails the result is null; if the logo is missing the plain code comes back.
 */
package org.dorretia.xhfincal.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成: encodes a text as a square QR code bitmap, with a logo drawn in its middle.
 */
public class QRCode {

    /**
     * decodeResource gives null when the resource cannot be decoded as a bitmap, and the code then
     * comes back without a logo.
     */
    public static Bitmap createQRCode(Context context, String text, int logoRes, int size, int color) {
        Bitmap logo = BitmapFactory.decodeResource(context.getResources(), logoRes);
        return withLogo(encode(text, size, color), logo);
    }

    public static Bitmap createQRCodeWithLogo(String text, int size, Bitmap logo) {
        return withLogo(encode(text, size, Color.BLACK), logo);
    }

    private static Bitmap encode(String text, int size, int color) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // the high level keeps the code readable under the logo
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            return null;
        }
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Pixels are stored row by row, so module (x, y) lands at y * size + x; for size
                // 3, module (2, 1) goes to index 5.
                pixels[y * size + x] = matrix.get(x, y) ? color : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
    }

    private static Bitmap withLogo(Bitmap code, Bitmap logo) {
        if (code == null || logo == null) {
            return code;
        }
        // A bitmap built from an int array is immutable and a Canvas needs a mutable one, so the
        // logo is drawn on a copy.
        Bitmap result = code.copy(Bitmap.Config.ARGB_8888, true);
        int size = result.getWidth();
        // The logo fills a fifth of the side, centred: for size 500 it is 100 px square, spanning
        // 200 to 300 on both axes.
        int logoSize = size / 5;
        int left = (size - logoSize) / 2;
        new Canvas(result).drawBitmap(logo, null, new Rect(left, left, left + logoSize, left + logoSize), null);
        return result;
    }
}
