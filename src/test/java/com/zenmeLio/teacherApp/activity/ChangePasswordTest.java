/*
 * Checks the change-password screen end to end against the test school server. A successful change
 * must make the new password, and not the old one, work at the next login. Empty, mismatched or
 * wrong inputs must each show their own message. Each test logs in through the real screens, opens
 * the change screen from the dashboard's options menu and drives its fields and button, while the
 * helpers fill the form and try logins, waiting on the main looper for the server's answers.
 */
package com.zenmeLio.teacherApp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.view.menu.MenuBuilder;
import android.view.Menu;
import android.widget.TextView;

import com.zenmeLio.teacher.R;
import com.zenmeLio.teacherApp.AppTestBase;
import com.zenmeLio.teacherApp.appTeacher.dashboard.TeachersDashboard;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ChangePasswordTest extends AppTestBase {

    @Test
    public void changedPasswordIsTheOneThatLogsInNextTime() {
        TeachersDashboard dashboard = logIn();
        Activity change = changePassword(dashboard);
        fill(change, PASSWORD, "new-secret", "new-secret");
        // The toast appears only once the server has answered; finishing shows the screen closed
        // itself on success.
        waitFor("the success toast", () -> "Your password is updated successfully.".equals(latestToast()));
        assertTrue(change.isFinishing());

        // log out from the options menu, then through the Login screen again
        option(dashboard, R.id.logout);
        // Logout asks for confirmation; the positive button confirms it, and idling the looper
        // lets the Login screen's start be recorded.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity login = start(shadowOf(dashboard).getNextStartedActivity());
        // The same Login screen is reused: the failed attempt leaves it open, so the second
        // attempt runs on it.
        assertEquals("Invalid email or password", logInWith(login, PASSWORD));
        assertNull(logInWith(login, "new-secret"));
        assertEquals(TeachersDashboard.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyFieldsAndMismatchShowTheirErrorsAndAWrongCurrentPasswordTheServersMessage() {
        Activity change = changePassword(logIn());
        TextInputLayout oldError = change.findViewById(R.id.old_error);
        TextInputLayout newError = change.findViewById(R.id.new_error);
        TextInputLayout confirmError = change.findViewById(R.id.confirm_error);

        // Dialog count before the click, so a later comparison can show that no progress dialog
        // was opened.
        int dialogs = ShadowDialog.getShownDialogs().size();
        // With all three fields empty, each field's layout shows its own error at once, with no
        // server call.
        change.findViewById(R.id.update_password).performClick();
        assertEquals("Enter current password.", String.valueOf(oldError.getError()));
        assertEquals("Enter new password.", String.valueOf(newError.getError()));
        assertEquals("Enter confirm password.", String.valueOf(confirmError.getError()));

        // Mismatching new and confirm values also fail locally.
        fill(change, PASSWORD, "new-secret", "other-secret");
        assertEquals("Passwords do not match.", String.valueOf(confirmError.getError()));
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size()); // no "Please Wait...": nothing was sent

        // Only a wrong current password reaches the server, whose message is toasted while the
        // screen stays open.
        fill(change, "not-my-password", "new-secret", "new-secret");
        waitFor("the server's message", () -> "Current password is incorrect".equals(latestToast()));
        assertFalse(change.isFinishing());
    }

    private static Activity changePassword(TeachersDashboard dashboard) {
        option(dashboard, R.id.change_password);
        Activity change = start(shadowOf(dashboard).getNextStartedActivity());
        assertTrue(change instanceof ChangePassword);
        return change;
    }

    /** Picks an item of the dashboard's own options menu. */
    private static void option(TeachersDashboard dashboard, int item) {
        // Builds a fresh menu, lets the dashboard inflate it, then calls the dashboard's item
        // handler directly, as a tap would.
        Menu menu = new MenuBuilder(dashboard);
        dashboard.onCreateOptionsMenu(menu);
        dashboard.onOptionsItemSelected(menu.findItem(item));
    }

    private static void fill(Activity change, String current, String changed, String confirm) {
        ((TextView) change.findViewById(R.id.old_password_editText)).setText(current);
        ((TextView) change.findViewById(R.id.new_password_editText)).setText(changed);
        ((TextView) change.findViewById(R.id.confirm_password_editText)).setText(confirm);
        change.findViewById(R.id.update_password).performClick();
    }

    /** Logs in on the Login screen; returns the toast it shows, or null when it opens the dashboard. */
    private static String logInWith(Activity login, String password) {
        ((TextView) login.findViewById(R.id.et_username_login)).setText(EMAIL);
        ((TextView) login.findViewById(R.id.et_password_login)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // Counted after the click; the server's answer comes on the main looper, which waitFor
        // runs, so any toast it causes counts as new.
        int toasts = ShadowToast.shownToastCount();
        waitFor("the login's answer", () -> login.isFinishing() || ShadowToast.shownToastCount() > toasts);
        // Finishing means the login succeeded and the dashboard was started; otherwise the latest
        // toast holds the error.
        return login.isFinishing() ? null : latestToast();
    }
}
