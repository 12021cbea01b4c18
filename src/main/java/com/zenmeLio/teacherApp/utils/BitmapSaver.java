/*
 * Writes a bitmap as a PNG into the app's folder under the external storage root, naming it with a
 * minute-precision timestamp. It returns null only when the folder cannot be created. Otherwise it
 * returns the File, even if writing failed.
 */
package com.zenmeLio.teacherApp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class BitmapSaver {

    public static File saveBitmap(Bitmap bitmap, Context context) {
        File mediaFile;

        File mediaStorageDir = new File(Environment.getExternalStorageDirectory()
                + "/Android/data/"
                + context.getPackageName()
                + "/Files");

        // When the folder is missing it is created first, and a failed mkdirs is the only path
        // that leaves mediaFile null.
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                mediaFile = null;
            } else {
                // Names only go down to the minute, so two saves within the same minute share a
                // name and the later one overwrites the earlier.
                String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmm").format(new Date());

                mediaFile = new File(mediaStorageDir.getPath() + File.separator + "T_" + timeStamp + ".png");
            }
        } else {
            String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmm").format(new Date());

            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "T_" + timeStamp + ".png");
        }


        if (mediaFile == null) {
            Log.d("FileUtils",
                    "Error creating media file, check storage permissions: ");
            return null;
        } else {
            try {

                FileOutputStream output = new FileOutputStream(mediaFile);
                // PNG is lossless, so Android ignores the quality value of 90 here.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, output);
                output.close();
            } catch (FileNotFoundException e) {
                Log.d("FileUtils", "File not found: " + e.getMessage());
            } catch (IOException e) {
                Log.d("FileUtils", "Error accessing file: " + e.getMessage());
            }
            // Write errors are only logged, so callers can get a File that is missing or
            // incomplete.
            return mediaFile;
        }
    }

}
