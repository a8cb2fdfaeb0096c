/*
 * Stand-in for QRGen's Android QRCode (com.github.kenglxn.QRGen:android), which no registry here
 * serves. Not part of the app. Like QRGen, it hands the text to ZXing (com.google.zxing:core) and
 * draws the QR code's modules as a bitmap: 125 x 125 pixels, modules in the "on" colour on the
 * "off" colour (black on white unless withColor says otherwise).
 */
package net.glxn.qrgen.android;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

public class QRCode {

    private final String text;
    private final int width = 125;
    private final int height = 125;
    private int onColor = 0xFF000000;
    private int offColor = 0xFFFFFFFF;

    private QRCode(String text) {
        this.text = text;
    }

    /** A QR code of the text, encoded in UTF-8. */
    public static QRCode from(String text) {
        return new QRCode(text);
    }

    /** The colours (ARGB) of the dark modules and of the background. */
    public QRCode withColor(int onColor, int offColor) {
        this.onColor = onColor;
        this.offColor = offColor;
        return this;
    }

    public Bitmap bitmap() {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            throw new IllegalStateException("Failed to create QR image from text due to underlying exception", e);
        }
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matrix.get(x, y) ? onColor : offColor;
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }
}
