// Stand-in for czxing's BarcodeReader (me.devilsen.czxing.code): decodes a bitmap with the served
// com.google.zxing:core (MultiFormatReader over an RGBLuminanceSource of the bitmap's pixels).
package me.devilsen.czxing.code;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.RGBLuminanceSource;

import java.util.EnumMap;
import java.util.Map;

public class BarcodeReader {
    private static final BarcodeReader INSTANCE = new BarcodeReader();

    public static BarcodeReader getInstance() {
        return INSTANCE;
    }

    /** Null when the bitmap is null or holds no readable code. */
    public CodeResult read(Bitmap bitmap) {
        if (bitmap == null) return null;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        MultiFormatReader reader = new MultiFormatReader();
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))), hints);
            return new CodeResult(result.getText());
        } catch (ReaderException e) {
            return null;
        }
    }
}
