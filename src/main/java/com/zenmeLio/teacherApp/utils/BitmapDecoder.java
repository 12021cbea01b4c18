/*
 * Decodes an image file into a Bitmap shrunk by a power-of-two sample size, keeping both sides at
 * or above the requested size. The file is read twice, once for bounds and once for pixels, and a
 * missing file yields null.
 */
package com.zenmeLio.teacherApp.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public final class BitmapDecoder {

    public static Bitmap decodeSampledBitmap(File file, int reqWidth,
                                             int reqHeight) {

        try {
            // First decode with inJustDecodeBounds=true to check dimensions
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(new FileInputStream(file), null, options);
            // Calculate inSampleSize
            int inSampleSize = 1;


            // The sample size doubles while halving again still meets both targets. For example,
            // 4000x3000 with a 1000x1000 request: at 2 the image is 2000x1500, then at 4 the
            // height of 750 fails, so the result is 2000x1500.
            while (options.outWidth / inSampleSize / 2 >= reqWidth
                    && options.outHeight / inSampleSize / 2 >= reqHeight) {
                inSampleSize = inSampleSize * 2;
            }
            // Decode bitmap with inSampleSize set
            final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = inSampleSize;
            return BitmapFactory.decodeStream(new FileInputStream(file), null, decodeOptions);

        } catch (FileNotFoundException e) {
            return null;
        }
    }

}
