/*
 * Queues a file download with the system DownloadManager into a SmartSchool folder at the root of
 * external storage and returns the id the manager assigns. The saved file takes the last
 * "/"-separated part of documentName, so "docs/2/report.pdf" is saved as "SmartSchool/report.pdf";
 * the url alone decides what is fetched.
 */
package com.zenmeLio.teacherApp.utils.request;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.zenmeLio.teacher.R;

import java.io.File;

public final class FileDownloader {

    public static Context appContext;
    private static String folderName = "SmartSchool";

    public static long download(Context context, String documentName, String url) {
        String[] strings = documentName.split("/");
        // split drops trailing empty parts, so "a/b/" yields "b", and a name without "/" is used
        // whole.
        String fileName = strings[strings.length - 1];

        Log.e("fileName", fileName);

        String destination = Environment.getExternalStorageDirectory() + "/" + folderName;

        File direct = new File(destination);

        // The folder is created on the first download; later calls find it and skip this.
        if (!direct.exists()) {
            direct.mkdir();
        }

        destination += "/" + fileName;
        final File destinationFile = new File(destination);
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = null;
        if (Build.VERSION.SDK_INT >= 16) {
            // The download may use Wi-Fi or mobile data, including metered and roaming networks,
            // keeps its notification after completing and is listed in the Downloads app.
            request = new DownloadManager.Request(uri)
                    .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                    .setTitle(context.getApplicationContext().getString(R.string.app_name))
                    .setDescription("Downloading " + fileName)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationUri(Uri.fromFile(destinationFile))
                    .setAllowedOverMetered(true)
                    .setVisibleInDownloadsUi(true)
                    .setAllowedOverRoaming(true);
        }

        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The returned id is the handle for querying or cancelling this download through
        // DownloadManager later.
        long enqueue = dm.enqueue(request);
        return enqueue;
    }


}
