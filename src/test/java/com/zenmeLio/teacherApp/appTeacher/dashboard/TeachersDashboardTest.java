/*
 * Robolectric tests of the teacher's dashboard after login. They cover the drawer header and the
 * two-tab profile, and the screen each drawer item, home tile and bottom tab leads to. They also
 * cover logout with its confirmation, session expiry, the double back press, and screens left
 * while their requests are still pending. The private helpers turn a menu or tile id into the
 * class name of the screen it started, read the messages of showing dialogs, and list a profile
 * tab's rows. Each test therefore reads as user actions followed by expected outcomes.
 */
package com.zenmeLio.teacherApp.appTeacher.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmeLio.teacher.R;
import com.zenmeLio.teacherApp.AppTestBase;
import com.zenmeLio.teacherApp.activity.Login;
import com.zenmeLio.teacherApp.appTeacher.homework.HomeworkList;
import com.zenmeLio.teacherApp.appTeacher.homework.homeworkEvaluation.HomeworkEvaluationList;
import com.zenmeLio.teacherApp.appTeacher.noticeBoard.NoticeBoard;
import com.zenmeLio.teacherApp.appTeacher.noticeBoard.SendNewRemark;
import com.zenmeLio.teacherApp.appTeacher.salary.SalaryActivity;
import com.zenmeLio.teacherApp.appTeacher.studentAttendance.StudentAttendance;
import com.zenmeLio.teacherApp.appTeacher.studentAttendance.StudentAttendanceReport;
import com.zenmeLio.teacherApp.appTeacher.studentHouse.StudentHouseList;
import com.zenmeLio.teacherApp.appTeacher.studentList.StudentList;
import com.zenmeLio.teacherApp.appTeacher.teacherProfile.TeacherProfile;
import com.zenmeLio.teacherApp.fragments.dashboardFragments.StudentHomeworkFragment;
import com.zenmeLio.teacherApp.fragments.dashboardFragments.StudentHouseFragment;
import com.zenmeLio.teacherApp.fragments.dashboardFragments.TeacherDashboard;
import com.zenmeLio.teacherApp.fragments.dashboardFragments.TeacherNoticeBoard;
import com.zenmeLio.teacherApp.fragments.dashboardFragments.TeacherSalaryFragment;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class TeachersDashboardTest extends AppTestBase {

    @Test
    public void headerShowsTheTeacherAndOpensTheProfileWithItsTwoTabs() {
        TeachersDashboard dashboard = logIn();
        // The header is its own view inside the NavigationView, so its fields are found through
        // getHeaderView(0) rather than through the activity.
        View header = ((NavigationView) dashboard.findViewById(R.id.nav)).getHeaderView(0);
        waitFor("the teacher's name", () -> "Asha Verma".equals(((TextView) header.findViewById(R.id.tv_name)).getText().toString()));
        // The number is read without a wait once the name has arrived.
        assertEquals("9800000007", ((TextView) header.findViewById(R.id.mobile)).getText().toString());
        // The wait is for a BitmapDrawable, the drawable a decoded photo gives the ImageView.
        waitFor("the teacher's photo", () -> ((ImageView) header.findViewById(R.id.profile_image)).getDrawable() instanceof BitmapDrawable);

        header.findViewById(R.id.relative_my_profile).performClick();
        Activity profile = start(shadowOf(dashboard).getNextStartedActivity());
        assertTrue(profile instanceof TeacherProfile);
        ViewPager pager = profile.findViewById(R.id.profileViewPager);
        // The adapter may still be null at first, so the wait checks it before counting pages; two
        // pages match the two tabs checked below.
        waitFor("the profile's tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertTrue(texts(profile).containsAll(Arrays.asList("Asha Verma", "7", "EMP-007", "Department :Science")));
        waitFor("the profile's photo", () -> ((ImageView) profile.findViewById(R.id.studentProfile_profileImageview)).getDrawable() instanceof BitmapDrawable);
        TabLayout tabs = profile.findViewById(R.id.profileTabLayout);
        assertEquals("Personal details", tabs.getTabAt(0).getText().toString());
        assertEquals("Other details", tabs.getTabAt(1).getText().toString());

        List<String> personal = rows(pager, 0);
        // Each tab lists 11 label and value rows, and six of each are checked by content.
        assertEquals(11, personal.size());
        assertTrue(personal.toString(), personal.containsAll(Arrays.asList("Joining date: 2019-06-01", "Date of birth: 1988-04-12",
                "Mobile no.: 9800000007", "Email: teacher@school.test", "Current address: 12 Park Road", "Aadhar no.: 1234 5678 9012")));
        List<String> other = rows(pager, 1);
        assertEquals(11, other.size());
        assertTrue(other.toString(), other.containsAll(Arrays.asList("Account title: Asha Verma", "Bank account no.: 001122334455",
                "EPF no.: EPF-7788", "Pay scale: L-8", "Basic salary: 30000", "Location: Main campus")));
    }

    @Test
    public void eachDrawerItemStartsItsScreen() {
        TeachersDashboard dashboard = logIn();
        // drawer() both selects the item and pops the started intent, so each assertion sees only
        // what that item started.
        assertEquals(StudentList.class.getName(), drawer(dashboard, R.id.nav_students));
        assertEquals(StudentAttendance.class.getName(), drawer(dashboard, R.id.nav_attendance));
        assertEquals(HomeworkList.class.getName(), drawer(dashboard, R.id.nav_homework));
        assertEquals(NoticeBoard.class.getName(), drawer(dashboard, R.id.nav_noticeBoard));
        assertEquals(SendNewRemark.class.getName(), drawer(dashboard, R.id.nav_sendRemark));
        assertEquals(StudentHouseList.class.getName(), drawer(dashboard, R.id.nav_house));
        NavigationView navigation = dashboard.findViewById(R.id.nav);
        // Logout from the drawer opens a confirmation instead of starting a screen, so it is
        // checked by its message and by the dashboard staying open.
        dashboard.onNavigationItemSelected(navigation.getMenu().findItem(R.id.nav_logout));
        assertEquals("Are you sure you want to Logout?", shownMessage());
        assertFalse(dashboard.isFinishing());

        // Home from the drawer starts the dashboard class again and finishes the current instance.
        assertEquals(TeachersDashboard.class.getName(), drawer(dashboard, R.id.nav_home));
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void bottomNavigationSwitchesTheContentBetweenTheFiveDashboardFragments() {
        TeachersDashboard dashboard = logIn();
        waitFor("the home", () -> content(dashboard) instanceof TeacherDashboard);
        // The bottom bar holds exactly five items, one per fragment selected below.
        assertEquals(5, ((BottomNavigationView) dashboard.findViewById(R.id.navigation)).getMenu().size());
        // each waits for what its fragment loads, as a user does before moving on
        assertTrue(select(dashboard, R.id.navigation_notice_board, "Winter break") instanceof TeacherNoticeBoard);
        assertTrue(select(dashboard, R.id.navigation_salary, "62500.00") instanceof TeacherSalaryFragment);
        assertTrue(select(dashboard, R.id.navigation_homework, "No homework found") instanceof StudentHomeworkFragment);
        assertTrue(select(dashboard, R.id.navigation_house, "Red") instanceof StudentHouseFragment);
        // The home fragment is recognised by the student count, the same "4" the home test below
        // reads.
        assertTrue(select(dashboard, R.id.navigation_home, "4") instanceof TeacherDashboard);
    }

    @Test
    public void homeShowsTheStudentCountAndEachTileIncludingTheHouseOneOpensItsScreen() {
        TeachersDashboard dashboard = logIn();
        // The count view lives in the home fragment, so findViewById returns null until that
        // fragment's view exists; the null check keeps the wait from throwing.
        waitFor("the student count", () -> dashboard.findViewById(R.id.student_dashboard_fragment_total_student_value) != null
                && "4".equals(((TextView) dashboard.findViewById(R.id.student_dashboard_fragment_total_student_value)).getText().toString()));
        // Each tile id is paired with the class it starts, and ids and screens differ in wording
        // (the homeworkView tile opens StudentList), so the pairs are pinned by id.
        assertEquals(StudentList.class.getName(), tile(dashboard, R.id.student_dashboard_fragment_homeworkView));
        assertEquals(StudentAttendanceReport.class.getName(), tile(dashboard, R.id.student_dashboard_fragment_attendanceView));
        assertEquals(SalaryActivity.class.getName(), tile(dashboard, R.id.relative_salary));
        assertEquals(NoticeBoard.class.getName(), tile(dashboard, R.id.relative_notice_board));
        assertEquals(HomeworkEvaluationList.class.getName(), tile(dashboard, R.id.relative_evaluation));
        assertEquals(HomeworkList.class.getName(), tile(dashboard, R.id.relative_homework));
        assertEquals(StudentAttendance.class.getName(), tile(dashboard, R.id.relative_attendance));
        assertEquals(StudentHouseList.class.getName(), tile(dashboard, R.id.relative_house));
    }

    @Test
    public void logoutAsksFirstNoStaysAndYesClearsTheSessionAndOpensLogin() {
        TeachersDashboard dashboard = logIn();
        // option() goes through the options menu, not the drawer, and both paths ask the same
        // question.
        option(dashboard, R.id.logout);
        assertEquals("Are you sure you want to Logout?", shownMessage());
        // Answering No leaves the dashboard open, and what it started last is not Login.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dashboard.isFinishing());
        assertNotEquals(Login.class.getName(), latestStarted(dashboard));

        option(dashboard, R.id.logout);
        answer(DialogInterface.BUTTON_POSITIVE);
        // Answering Yes both finishes the dashboard and starts Login.
        assertTrue(dashboard.isFinishing());
        assertEquals(Login.class.getName(), latestStarted(dashboard));
        assertTrue(launchApp() instanceof Login); // the session is gone
    }

    @Test
    public void expiredSessionLogsOutAndTheHomeAsksToReloginWhoseYesOpensLogin() throws IOException {
        logIn();
        server.reset(); // the server no longer knows the stored session's key
        // The launch still reaches the dashboard; the expiry shows up only afterwards, which is
        // why its message is awaited.
        Activity dashboard = launchApp();
        assertTrue(dashboard instanceof TeachersDashboard);
        waitFor("the session expiry message", () -> messages().contains("Your session has expired. Please relogin"));
        // The expiry message and the logout question are showing together, so the loop below picks
        // the expiry dialog by its message instead of taking the latest dialog.
        assertTrue(messages().contains("Are you sure you want to Logout?"));

        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && "Your session has expired. Please relogin".equals(message(dialog))) {
                ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
        }
        // Idling lets the click's work run on the main looper before the started screen is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Login.class.getName(), latestStarted(dashboard));
        assertTrue(launchApp() instanceof Login);
    }

    @Test
    public void backOnceWarnsAndTwiceCloses() {
        TeachersDashboard dashboard = logIn();
        dashboard.onBackPressed();
        assertEquals("Please click back again to exit", latestToast());
        assertFalse(dashboard.isFinishing());
        // 2100 ms is past the two-second window, so the next press counts as a first press again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        dashboard.onBackPressed(); // the first press is forgotten after two seconds
        assertFalse(dashboard.isFinishing());
        dashboard.onBackPressed();
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void leavingTheProfileWhileItLoadsClosesItsWaitDialog() {
        logIn();
        synchronized (server) { // the server answers nothing meanwhile
            // setup() runs create, start and resume, so the profile's request is under way and its
            // wait dialog is showing before any answer can come.
            ActivityController<TeacherProfile> profile = Robolectric.buildActivity(TeacherProfile.class).setup();
            Dialog wait = ShadowDialog.getLatestDialog();
            assertTrue(wait.isShowing());
            // Destroying the activity mid-request must also dismiss its wait dialog.
            profile.pause().stop().destroy();
            assertFalse(wait.isShowing());
        }
        settle(); // the late answer leaves the closed screen alone
    }

    @Test
    public void aReturnToTheDashboardKeepsTheChosenTab() {
        logIn();
        // A second dashboard is built directly, on the session logIn() stored, so its lifecycle
        // can be driven step by step.
        ActivityController<TeachersDashboard> controller = Robolectric.buildActivity(TeachersDashboard.class).setup();
        TeachersDashboard dashboard = controller.get();
        select(dashboard, R.id.navigation_salary, "62500.00");
        controller.pause().stop().restart().resume(); // another screen opened and closed
        // The restart must not reset the bottom navigation to home.
        waitFor("the salary tab", () -> texts(dashboard).contains("62500.00"));
        assertTrue(content(dashboard) instanceof TeacherSalaryFragment);
    }

    @Test
    public void tabsLeftBeforeTheirRequestsFailAreLeftAlone() throws IOException {
        TeachersDashboard dashboard = logIn();
        waitFor("the home", () -> content(dashboard) instanceof TeacherDashboard);
        BottomNavigationView navigation = dashboard.findViewById(R.id.navigation);
        synchronized (server) { // the server answers nothing meanwhile
            // Each tab is selected and the looper idled in turn, so every fragment is created and
            // then replaced by the next while no answer can arrive.
            for (int tab : new int[] {R.id.navigation_notice_board, R.id.navigation_salary, R.id.navigation_homework, R.id.navigation_home}) {
                navigation.setSelectedItemId(tab);
                shadowOf(Looper.getMainLooper()).idle();
            }
            server.reset(); // then every request fails
        }
        // The test holds no assertion: it passes as long as the failed answers for the tabs
        // already left raise nothing while settling.
        settle();
    }

    /**
     * Calls the drawer's listener directly with the menu item, then returns what it started, or
     * null.
     */
    private static String drawer(TeachersDashboard dashboard, int item) {
        NavigationView navigation = dashboard.findViewById(R.id.nav);
        dashboard.onNavigationItemSelected(navigation.getMenu().findItem(item));
        return latestStarted(dashboard);
    }

    private static String tile(TeachersDashboard dashboard, int tile) {
        dashboard.findViewById(tile).performClick();
        return latestStarted(dashboard);
    }

    /**
     * Sets the bottom tab, waits until the given text is among the dashboard's texts, and returns
     * the fragment then in the content frame; the text tells one tab's loaded data from another's.
     */
    private static Fragment select(TeachersDashboard dashboard, int item, String shows) {
        ((BottomNavigationView) dashboard.findViewById(R.id.navigation)).setSelectedItemId(item);
        waitFor("\"" + shows + "\" in the content", () -> texts(dashboard).contains(shows));
        return content(dashboard);
    }

    /**
     * The fragment placed in the dashboard's frame at this moment, or null when there is none.
     */
    private static Fragment content(TeachersDashboard dashboard) {
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.studentDashboard_frame);
    }

    /** Picks an item of the dashboard's own options menu. */
    private static void option(TeachersDashboard dashboard, int item) {
        // The fresh MenuBuilder is filled by the dashboard's own onCreateOptionsMenu, so the item
        // found is the one the app defines.
        Menu menu = new MenuBuilder(dashboard);
        dashboard.onCreateOptionsMenu(menu);
        dashboard.onOptionsItemSelected(menu.findItem(item));
    }

    /** The screen the app started last (the started list is newest first), or null. */
    private static String latestStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // An intent without a component yields its action instead, so implicit starts are still
        // reported as a string.
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    private static String shownMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails when the latest dialog is already dismissed, so a stale message is never returned.
        assertTrue(dialog.isShowing());
        return message(dialog);
    }

    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idles after the click so the work the button posts runs before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String message(Dialog dialog) {
        // Any dialog that is not an AlertDialog yields null, and String.valueOf turns a null
        // message into the text "null".
        return dialog instanceof AlertDialog ? String.valueOf(shadowOf((AlertDialog) dialog).getMessage()) : null;
    }

    private static List<String> messages() {
        List<String> messages = new ArrayList<>();
        // Every dialog ever shown is scanned, but only those still showing are kept, so dismissed
        // ones drop out.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                messages.add(message(dialog));
            }
        }
        return messages;
    }

    /** The "label: value" rows the profile tab at this position lists. */
    private static List<String> rows(ViewPager pager, int position) {
        pager.setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idle();
        // The page's fragment is fetched through the adapter after the selection and the idle, so
        // its view exists for the lookup below.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, position);
        RecyclerView list = page.getView().findViewById(R.id.studentProfileFragment_listview);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each row gets a new holder of view type 0 and is bound by position, so rows are read
            // whether or not the RecyclerView has laid them out.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(row, i);
            rows.add(((TextView) row.itemView.findViewById(R.id.adapter_student_profile_head)).getText() + ": "
                    + ((TextView) row.itemView.findViewById(R.id.adapter_student_profile_value)).getText());
        }
        return rows;
    }
}
