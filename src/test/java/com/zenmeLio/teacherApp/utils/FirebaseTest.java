/*
 * Robolectric tests of the Firebase-driven parts: a push message becomes a notification whose tap
 * opens a screen picked by its "action" field, a token refresh is logged, and the dashboard shows
 * an update dialog depending on the remote config's "latest_app_version". The remote-config
 * instance is shared by all tests, so the value is set back after each one.
 */
package com.zenmeLio.teacherApp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.zenmeLio.teacher.R;
import com.zenmeLio.teacherApp.AppTestBase;
import com.zenmeLio.teacherApp.appTeacher.dashboard.TeachersDashboard;
import com.zenmeLio.teacherApp.appTeacher.noticeBoard.NoticeBoard;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class FirebaseTest extends AppTestBase {

    @Test
    public void pushMessagePostsNotificationOpeningTheScreenItsActionPicks() {
        // The notification takes its title and text from the message's data, not from a
        // notification payload, and posts on channel alert_001.
        Notification notice = push("Attendance", "Mark today's attendance", "noticeboard");
        assertEquals("Attendance", notice.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Mark today's attendance", notice.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("alert_001", notice.getChannelId());
        assertEquals(NoticeBoard.class.getName(), opens(notice));
        assertEquals(TeachersDashboard.class.getName(), opens(push("Hello", "Welcome back", "dashboard")));
        // A message with no action opens NoticeBoard, just as "noticeboard" does; "dashboard"
        // opens TeachersDashboard.
        assertEquals(NoticeBoard.class.getName(), opens(push("Notice", "School closed", null)));
    }

    @Test
    public void tokenRefreshLogsTheNewToken() {
        // on a device firebase-common's FirebaseInitProvider does this at start; Robolectric installs no providers
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        // The service is created through Robolectric and its refresh callback is called directly.
        Robolectric.setupService(MyFirebaseInstanceIDService.class).onTokenRefresh();
        // Only the first log line of that tag is checked, and only its prefix, since the token
        // value itself is not fixed.
        assertTrue(ShadowLog.getLogsForTag("MyFirebaseInsIDService").get(0).msg.startsWith("New Token: "));
    }

    @Test
    public void dashboardShowsUpdateDialogOnlyWhenConfigServerHasNewerVersion() {
        // The test expects "1" to raise no update dialog and "2" to raise one.
        FirebaseRemoteConfig.getInstance().setFetchedValue("latest_app_version", "1", "configns:firebase");
        logIn();
        // Advances the main looper by 3.6 seconds of virtual time, so that work the dashboard
        // posts with a delay runs before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
        assertFalse(updateDialogShown());

        FirebaseRemoteConfig.getInstance().setFetchedValue("latest_app_version", "2", "configns:firebase");
        assertTrue(launchApp() instanceof TeachersDashboard); // the stored session reopens the dashboard
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
        assertTrue(updateDialogShown());
    }

    /**
     * JUnit runs this after every test, even one that fails.
     */
    @After
    public void configServerBackToCurrentVersion() {
        // the stand-in config server lives as long as the JVM: later tests' dashboards must not see "2"
        FirebaseRemoteConfig.getInstance().setFetchedValue("latest_app_version", "1", "configns:firebase");
    }

    private static Notification push(String title, String body, String action) {
        Bundle data = new Bundle();
        data.putString("title", title);
        data.putString("body", body);
        // A null action leaves the key out altogether instead of storing a null.
        if (action != null) {
            data.putString("action", action);
        }
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage(data));
        // Reads the notification posted with id 1; it is null if the service posted under any
        // other id.
        return shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
    }

    private static String opens(Notification notice) {
        // Robolectric keeps the intent wrapped in the PendingIntent, and the component's class is
        // the screen that a tap opens.
        return shadowOf(notice.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    private static boolean updateDialogShown() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // getShownDialogs also lists dialogs that were later dismissed, so isShowing is
            // checked, and the update dialog is recognised by its upgrade view.
            if (dialog.isShowing() && dialog.findViewById(R.id.upgrade) != null) {
                return true;
            }
        }
        return false;
    }
}
