/*
 * Robolectric tests of the notice board: the home tile, drawer and bottom navigation each reach a
 * list of notices from the test server, which starts with one notice, "Winter break". The
 * send-remark form is tested for a successful send, which clears the form and adds a row dated
 * today, and for its refusals: empty fields on the form, and blank fields by the server.
 */
package com.zenmeLio.teacherApp.appTeacher.noticeBoard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zenmeLio.teacher.R;
import com.zenmeLio.teacherApp.AppTestBase;
import com.zenmeLio.teacherApp.appTeacher.dashboard.TeachersDashboard;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

public class NoticeBoardTest extends AppTestBase {

    @Test
    public void homeTileAndDrawerOpenTheBoardListingEachNoticesTitleMessageAndDate() {
        TeachersDashboard dashboard = logIn();
        // The home tiles appear only after login, so the test waits for the tile view to exist
        // before clicking it.
        waitFor("the home tiles", () -> dashboard.findViewById(R.id.relative_notice_board) != null);
        dashboard.findViewById(R.id.relative_notice_board).performClick();
        Activity board = start(shadowOf(dashboard).getNextStartedActivity());
        assertTrue(board instanceof NoticeBoard);
        waitFor("the notices", () -> rows(board) == 1);
        List<String> texts = texts(board);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(
                "Winter break", "School is closed from 24 December to 1 January.", "2026-12-01")));
        assertFalse(texts.contains("No notice found"));

        // The drawer item opens the same NoticeBoard screen.
        assertTrue(drawer(dashboard, R.id.nav_noticeBoard) instanceof NoticeBoard);
    }

    @Test
    public void sendingANoticeClearsTheFormAndTheBottomNavigationBoardListsIt() {
        TeachersDashboard dashboard = logIn();
        Activity send = drawer(dashboard, R.id.nav_sendRemark);
        ((TextView) send.findViewById(R.id.title)).setText("Sports day");
        ((TextView) send.findViewById(R.id.message)).setText("Sports day is on Friday.");
        send.findViewById(R.id.btn_send_report).performClick();
        waitFor("the sent toast", () -> "Message sent successfully".equals(latestToast()));
        // A successful send empties both fields.
        assertEquals("", ((TextView) send.findViewById(R.id.title)).getText().toString());
        assertEquals("", ((TextView) send.findViewById(R.id.message)).getText().toString());

        ((BottomNavigationView) dashboard.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_notice_board);
        // Two rows: the notice the server already held plus the one just sent.
        waitFor("the notices", () -> rows(dashboard) == 2);
        // Today in the yyyy-MM-dd form the list uses, as in the seeded "2026-12-01".
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
        List<String> texts = texts(dashboard);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Winter break", "Sports day", "Sports day is on Friday.", today)));
    }

    @Test
    public void emptyTitleOrMessageIsRefusedWithItsError() {
        Activity send = drawer(logIn(), R.id.nav_sendRemark);
        TextInputLayout titleError = send.findViewById(R.id.title_error_one);
        TextInputLayout messageError = send.findViewById(R.id.message_error_one);

        send.findViewById(R.id.btn_send_report).performClick();
        // getError is a CharSequence; String.valueOf turns null into "null", so a cleared error
        // never equals the message.
        assertEquals("Title should not be empty.", String.valueOf(titleError.getError()));
        assertEquals("Message should not be empty.", String.valueOf(messageError.getError()));

        ((TextView) send.findViewById(R.id.title)).setText("Sports day");
        send.findViewById(R.id.btn_send_report).performClick();
        // Once a title is given, its error no longer shows the empty-title message.
        assertNotEquals("Title should not be empty.", String.valueOf(titleError.getError()));
        assertEquals("Message should not be empty.", String.valueOf(messageError.getError()));

        ((TextView) send.findViewById(R.id.message)).setText("Sports day is on Friday.");
        ((TextView) send.findViewById(R.id.title)).setText("");
        send.findViewById(R.id.btn_send_report).performClick();
        assertEquals("Title should not be empty.", String.valueOf(titleError.getError()));
        // A message given clears its error to null; idling and then finding no toast proves
        // nothing was sent.
        assertNull(messageError.getError());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(latestToast());

        // blanks pass the form but are trimmed away: the server refuses them and its message is shown
        ((TextView) send.findViewById(R.id.title)).setText("   ");
        send.findViewById(R.id.btn_send_report).performClick();
        waitFor("the server's refusal", () -> "Title and message are required".equals(latestToast()));
        // A refused send keeps the blank title, unlike a successful one.
        assertEquals("   ", ((TextView) send.findViewById(R.id.title)).getText().toString());
    }

    private static Activity drawer(TeachersDashboard dashboard, int item) {
        NavigationView navigation = dashboard.findViewById(R.id.nav);
        dashboard.onNavigationItemSelected(navigation.getMenu().findItem(item));
        return start(shadowOf(dashboard).getNextStartedActivity());
    }

    private static int rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Returns -1 when there is no RecyclerView or adapter yet, so waits on a row count cannot
        // pass before loading.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }
}
