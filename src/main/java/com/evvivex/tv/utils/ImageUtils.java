package com.evvivex.tv.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Blur and saving of bitmaps.
 */
public class ImageUtils {

    private ImageUtils() {
    }

    /**
     * A box blur of the given radius, run twice (near enough a gaussian). With canReuseInBitmap
     * the source bitmap is blurred in place when it is mutable.
     */
    public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap = canReuseInBitmap && sentBitmap.isMutable()
                ? sentBitmap : sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] buffer = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pixels, buffer, w, h, radius, true);
            boxBlur(buffer, pixels, w, h, radius, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * One pass along rows (horizontal) or columns, with a running sum over the window
     * [i - radius, i + radius] clipped to the line.
     */
    private static void boxBlur(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        int step = horizontal ? 1 : w;
        for (int line = 0; line < lines; line++) {
            int start = horizontal ? line * w : line;
            long a = 0, r = 0, g = 0, b = 0;
            int count = 0;
            for (int k = 0; k <= Math.min(radius, length - 1); k++) {
                int color = in[start + k * step];
                a += color >>> 24;
                r += (color >> 16) & 0xff;
                g += (color >> 8) & 0xff;
                b += color & 0xff;
                count++;
            }
            for (int i = 0; i < length; i++) {
                out[start + i * step] = (int) (a / count) << 24 | (int) (r / count) << 16
                        | (int) (g / count) << 8 | (int) (b / count);
                int leaving = i - radius;
                if (leaving >= 0) {
                    int color = in[start + leaving * step];
                    a -= color >>> 24;
                    r -= (color >> 16) & 0xff;
                    g -= (color >> 8) & 0xff;
                    b -= color & 0xff;
                    count--;
                }
                int entering = i + radius + 1;
                if (entering < length) {
                    int color = in[start + entering * step];
                    a += color >>> 24;
                    r += (color >> 16) & 0xff;
                    g += (color >> 8) & 0xff;
                    b += color & 0xff;
                    count++;
                }
            }
        }
    }

    /**
     * Saves the bitmap as a JPEG in the pictures folder of the external storage and returns its
     * path.
     */
    public static String saveBitmap(Bitmap bitmap) throws FileNotFoundException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new FileNotFoundException("cannot make " + dir);
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            throw new FileNotFoundException(e.getMessage());
        } finally {
            try {
                out.close();
            } catch (IOException ignored) {
            }
        }
        return file.getAbsolutePath();
    }
}
