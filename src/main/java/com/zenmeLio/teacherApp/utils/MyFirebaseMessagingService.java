/*
 * Turns each incoming Firebase data message into one system notification. The payload's "title"
 * and "body" fill the notification text, and its "action" picks the screen a tap opens: the notice
 * board for "noticeboard" or a missing action, the teachers' dashboard for anything else. On
 * Android 8.0 and later it also registers the "alert_001" channel with high importance and the
 * default notification sound before posting. Every notification uses id 1, so a new message
 * replaces the one still shown instead of stacking.
 */
package com.zenmeLio.teacherApp.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.zenmeLio.teacher.R;
import com.zenmeLio.teacherApp.appTeacher.dashboard.TeachersDashboard;
import com.zenmeLio.teacherApp.appTeacher.noticeBoard.NoticeBoard;
import com.zenmeLio.teacherApp.appTeacher.studentAttendance.StudentAttendance;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

@SuppressWarnings({"SpellCheckingInspection", "unused"})
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override

    public final void onMessageReceived(RemoteMessage remoteMessage) {

        super.onMessageReceived(remoteMessage);
        Log.e("MyFirebaseMsgService", "Status: Message Received");

        if (remoteMessage != null) {

            Log.e("MyFirebaseMsgService", "Data: " + remoteMessage.getData().toString());

            Map<String, String> dataMap = remoteMessage.getData();
            Log.e("data", dataMap.toString());
            // Map.get returns null for any key the payload lacks, so title, body and action may
            // each be null here.
            String title = dataMap.get("title");
            String body = dataMap.get("body");
            String action = dataMap.get("action");

            Intent  intent;
            try {
                // A switch on a null String throws NullPointerException, which the catch below
                // turns into the notice board route; any other action value, even an empty one,
                // goes to the dashboard.
                switch (action) {
                    case "noticeboard":
                        intent = new Intent(MyFirebaseMessagingService.this, NoticeBoard.class);
                        break;
                    default:
                        intent = new Intent(MyFirebaseMessagingService.this, TeachersDashboard.class);
                }
            } catch (NullPointerException e) {
                // no "action" in the payload
                intent = new Intent(MyFirebaseMessagingService.this, NoticeBoard.class);
            }
            // A service has no activity task of its own, so NEW_TASK is needed to start an
            // activity from it; CLEAR_TASK makes the opened screen the only one in that task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);

            @SuppressWarnings("ConstantConditions") Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses the existing pending intent for the
            // same target activity rather than adding another.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            // The channel id must match the channel created below on Android 8.0+, or the
            // notification is not shown there.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "alert_001")
                    .setWhen(System.currentTimeMillis())
                    .setContentTitle(title)
                    .setContentText(body)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(body));
            notificationBuilder.setContentIntent(pendingIntent);

            notificationBuilder.setOngoing(false);

            notificationBuilder.setSound(defaultSoundUri);
            // highest priority
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
            notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
            // Tapping does not dismiss the notification, while setOngoing(false) above still lets
            // the user swipe it away.
            notificationBuilder.setAutoCancel(false);
            // Xiaomi devices get the transparent icon plus an orange colorized accent; all others
            // use the regular icon.
            if (Build.MANUFACTURER.equalsIgnoreCase("xiaomi")) {
                notificationBuilder.setSmallIcon(R.drawable.notification_logo_trans);
                notificationBuilder.setColorized(true);
                notificationBuilder.setColor(Color.parseColor("#f38000"));
                Log.e("MANUFACTURER", Build.MANUFACTURER);
            } else {
                notificationBuilder.setSmallIcon(R.drawable.notification_logo);
            }

            if (null != notificationManager) {
                // Creating a channel whose id already exists does not change its sound or
                // importance, so later messages reuse the first settings.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // Oreo and above
                    AudioAttributes notificationAttributes = new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .build();

                    NotificationChannel notificationChannel = new NotificationChannel("alert_001", "Alert",
                            NotificationManager.IMPORTANCE_HIGH);
                    notificationChannel.setSound(defaultSoundUri, notificationAttributes);
                    notificationManager.createNotificationChannel(notificationChannel);
                    notificationBuilder.setChannelId(notificationChannel.getId());
                }
                notificationManager.notify(1, notificationBuilder.build());
            }
        }
    }

}
