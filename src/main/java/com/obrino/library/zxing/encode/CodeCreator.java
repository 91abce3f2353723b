/*
 * Turns a string into a black-and-white QR code Bitmap. zxing's QRCodeWriter encodes the text as
 * UTF-8 with a one-module margin into a matrix asked for at 500x500. Each matrix cell is then
 * copied into an ARGB_8888 bitmap as one black or white pixel. A WriterException from the encoder
 * is passed on to the caller.
 */
package com.obrino.library.zxing.encode;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成二维码图片
 */
public final class CodeCreator {
    private static final int QR_SIZE = 500;

    private CodeCreator() {
    }

    /**
     * 把文字编码成黑白的二维码图片
     */
    public static Bitmap createQRCode(String content) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 1);
        // The bitmap's size is taken from the matrix itself, so it matches whatever size the
        // writer produced.
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The pixels are stored row by row, so (x, y) goes to index y * width + x.
                // Example: (3, 2) in a 500-wide image lands at 1003.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
