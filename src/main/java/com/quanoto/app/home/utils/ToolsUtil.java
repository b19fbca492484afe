/*
 * Shows short toasts and renders a QR code into a Bitmap with ZXing.
 */
package com.quanoto.app.home.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * 提示与二维码生成
 */
public class ToolsUtil {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 生成边长为size像素的二维码
     */
    public static Bitmap Create2DCode(String content, int size) throws WriterException {
        // encode throws WriterException for content it can't encode, and that goes to the caller.
        // The matrix can be larger than size when the code needs more modules than that, so width
        // and height are read from the matrix, not assumed.
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major layout: pixel (x, y) goes to index y * width + x. Set modules are
                // black and all others white, so the bitmap has no transparent pixels.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
