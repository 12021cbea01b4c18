/*
 * Robolectric tests of the app's entry screens: the splash delay and where the splash leads,
 * logging in and what that leaves in the system log, the login form's checks and the server's
 * refusal, and the forgot-password screen. Every test drives real activities through the inherited
 * helpers (start, logIn, launchApp, waitFor, latestToast). Each then checks what was started,
 * finished, shown as a field error or toasted.
 */
package com.zenmeLio.teacherApp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.zenmeLio.teacher.R;
import com.zenmeLio.teacherApp.AppTestBase;
import com.zenmeLio.teacherApp.appTeacher.dashboard.TeachersDashboard;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class LoginTest extends AppTestBase {

    @Test
    public void splashShowsTheNameThenOpensLoginWithoutSessionAndTheDashboardWithOne() {
        // The intent comes from the package manager, so the test checks that SplashScreen is the
        // package's launch entry, not only that it can be started.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = start(launch);
        assertTrue(splash instanceof SplashScreen);
        TextView title = splash.findViewById(R.id.app_name_text);
        assertEquals(splash.getString(R.string.app_name), title.getText().toString());
        assertEquals("fonts/omnes_medium.ttf", shadowOf(title.getTypeface()).getFontDescription().getFamilyName());
        // Idling 2900 ms starts nothing and 100 ms more (3000 ms in all) starts Login, so the
        // splash delay lies above 2900 ms and at most at 3000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Login.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // A second launch after logging in must skip Login, so the session outlives the activities
        // that created it.
        logIn();
        assertTrue(launchApp() instanceof TeachersDashboard);
    }

    @Test
    public void loginWithTheFirebaseTokenItHasStoresTheSessionAndOpensTheDashboard() {
        TeachersDashboard dashboard = logIn();
        // the Firebase client gives no token here: the login goes on with it all the same
        assertNull(FirebaseInstanceId.getInstance().getToken());
        // the stored session's key is the one the server now asks for
        TextView name = dashboard.findViewById(R.id.tv_name);
        waitFor("the teacher's name", () -> "Asha Verma".equals(name.getText().toString()));
        // the system log shows no password or session key
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // The log message is the assertion's failure text, so a failing run prints the
            // offending line.
            assertFalse(item.msg, item.msg.contains(PASSWORD) || item.msg.contains("access-token"));
        }
    }

    @Test
    public void emptyFieldsSendNothingAndWrongCredentialsShowTheServersMessage() {
        Activity login = launchApp();
        TextInputLayout emailError = login.findViewById(R.id.username_error_one);
        TextInputLayout passwordError = login.findViewById(R.id.password_error_one);
        login.findViewById(R.id.btn_login).performClick();
        // With both fields empty, one click sets both TextInputLayout errors rather than stopping
        // at the first.
        assertEquals("Email should not be empty.", String.valueOf(emailError.getError()));
        assertEquals("Password should not be empty.", String.valueOf(passwordError.getError()));

        ((TextView) login.findViewById(R.id.et_username_login)).setText(EMAIL);
        login.findViewById(R.id.btn_login).performClick();
        // TextUtils.isEmpty accepts both a null error and an empty one, so either way of clearing
        // it passes.
        assertTrue(TextUtils.isEmpty(emailError.getError()));
        assertEquals("Password should not be empty.", String.valueOf(passwordError.getError()));
        assertNull(ShadowDialog.getLatestDialog()); // no "Please Wait...": nothing was sent

        ((TextView) login.findViewById(R.id.et_password_login)).setText("wrong-password");
        login.findViewById(R.id.btn_login).performClick();
        // The toast carries the server's text; the login screen stays open and starts nothing.
        waitFor("the server's message", () -> "Invalid email or password".equals(latestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void forgotPasswordWantsAnEmailThenSaysToContactTheAdminAndGoesBack() {
        Activity login = launchApp();
        login.findViewById(R.id.tv_passwordReset_login).performClick();
        Activity forgot = start(shadowOf(login).getNextStartedActivity());
        assertTrue(forgot instanceof ForgotPassword);

        // Submitting with no email sets the field error and shows no toast at all.
        forgot.findViewById(R.id.btn_submit_fp).performClick();
        assertEquals("Email should not be empty.", String.valueOf(((TextInputLayout) forgot.findViewById(R.id.username_error_one)).getError()));
        assertNull(latestToast());

        ((TextView) forgot.findViewById(R.id.et_email_fp)).setText(EMAIL);
        forgot.findViewById(R.id.btn_submit_fp).performClick();
        assertEquals("Please Contact Admin", latestToast());

        // Back finishes only ForgotPassword; the Login underneath stays unfinished, so the user
        // returns to it rather than to a new one.
        forgot.findViewById(R.id.back_to_login).performClick();
        assertTrue(forgot.isFinishing());
        assertFalse(login.isFinishing());
    }
}
