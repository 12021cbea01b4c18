/*
 * Robolectric tests of student attendance for Class 1 - A, whose two students are Ana Silva and
 * Ben Okafor. A tap on a row's mark saves it at once, toasts "Attendance Marked" and reloads the
 * list; search then shows the marks stored for that date, Save stores every listed student and
 * closes, and the monthly report counts the marks. search and mark wait on the screen's
 * attendanceItems and rows, so each step runs only after the previous server reply has reached the
 * list.
 */
package com.zenmeLio.teacherApp.appTeacher.studentAttendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenmeLio.teacher.R;
import com.zenmeLio.teacherApp.AppTestBase;
import com.zenmeLio.teacherApp.appTeacher.dashboard.TeachersDashboard;

import java.io.IOException;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@Config(qualifiers = "h1000dp") // tall enough for every student's row
public class StudentAttendanceTest extends AppTestBase {

    /**
     * The four radio buttons of a student's row, one for each mark.
     */
    static final int PRESENT = R.id.radio1, ABSENT = R.id.radio2, LATE = R.id.radio3, HALF_DAY = R.id.radio4;

    @Test
    public void eachMarkSetOnARowIsWhatTheNextSearchOfThatDateShows() {
        TeachersDashboard dashboard = logIn();
        String today = date(Calendar.getInstance());
        StudentAttendance attendance = search(openAttendance(dashboard), today); // Class 1 - A: Ana and Ben
        mark(attendance, "Ana Silva", ABSENT);
        mark(attendance, "Ben Okafor", LATE);

        attendance = search(openAttendance(dashboard), today);
        assertEquals("Absent", markShown(attendance, "Ana Silva"));
        assertEquals("Late", markShown(attendance, "Ben Okafor"));
        mark(attendance, "Ana Silva", HALF_DAY);
        mark(attendance, "Ben Okafor", PRESENT);

        attendance = search(openAttendance(dashboard), today);
        assertEquals("Half day", markShown(attendance, "Ana Silva"));
        assertEquals("Present", markShown(attendance, "Ben Okafor"));

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        attendance = search(openAttendance(dashboard), date(yesterday)); // a mark is the one date's
        // Yesterday's search finds no mark from today's taps.
        assertEquals("", markShown(attendance, "Ana Silva"));
    }

    @Test
    public void aDateWithoutMarksSearchedOnTheSameScreenShowsNoMark() {
        TeachersDashboard dashboard = logIn();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        StudentAttendance attendance = search(openAttendance(dashboard), date(Calendar.getInstance()));
        mark(attendance, "Ana Silva", ABSENT);
        mark(attendance, "Ben Okafor", LATE);
        // Marks checked for today must not carry over into another date's rows on the same screen.
        search(attendance, date(yesterday));
        assertEquals("", markShown(attendance, "Ana Silva"));
        assertEquals("", markShown(attendance, "Ben Okafor"));
    }

    @Test
    public void saveAttendanceStoresEveryListedStudentAndCloses() {
        TeachersDashboard dashboard = logIn();
        String today = date(Calendar.getInstance());
        StudentAttendance attendance = search(openAttendance(dashboard), today);
        int toasts = ShadowToast.shownToastCount();
        attendance.btnSaveAttendance.performClick();
        // Save sends one request per student, and each shows a toast, hence two more toasts.
        waitFor("both students saved", () -> ShadowToast.shownToastCount() == toasts + 2);
        assertEquals("Attendance Marked", latestToast());
        assertTrue(attendance.isFinishing());

        attendance = search(openAttendance(dashboard), today);
        // Students saved without a mark come back as Present.
        assertEquals("Present", markShown(attendance, "Ana Silva"));
        assertEquals("Present", markShown(attendance, "Ben Okafor"));
    }

    @Test
    public void searchWithoutDateAndSaveWithoutSearchAreRefused() {
        StudentAttendance attendance = openAttendance(logIn());
        attendance.btnSearch.performClick();
        assertEquals("Please select date.", String.valueOf(attendance.date.getError()));

        attendance.btnSaveAttendance.performClick();
        assertEquals("Please Search Students", latestToast());
        assertFalse(attendance.isFinishing());
        // A refused search leaves the list with no rows.
        assertEquals(0, attendance.recyclerView.getChildCount());
    }

    @Test
    public void theMonthsReportCountsWhatWasMarked() {
        TeachersDashboard dashboard = logIn();
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        // The first and second days of last month; in January, MONTH - 1 rolls over to December of
        // the year before.
        lastMonth.set(Calendar.DAY_OF_MONTH, 1);
        StudentAttendance attendance = search(openAttendance(dashboard), date(lastMonth));
        mark(attendance, "Ana Silva", PRESENT);
        mark(attendance, "Ben Okafor", ABSENT);
        lastMonth.set(Calendar.DAY_OF_MONTH, 2);
        search(attendance, date(lastMonth));
        mark(attendance, "Ana Silva", HALF_DAY);
        mark(attendance, "Ben Okafor", LATE);

        waitFor("the home tiles", () -> dashboard.findViewById(R.id.student_dashboard_fragment_attendanceView) != null);
        dashboard.findViewById(R.id.student_dashboard_fragment_attendanceView).performClick();
        StudentAttendanceReport report = (StudentAttendanceReport) start(shadowOf(dashboard).getNextStartedActivity());
        waitFor("the sections", () -> report.selectedSectionId != null);

        report.btnSearch.performClick(); // this month: nothing marked
        // This month has no marks, so every count is 0.
        waitFor("this month's report", () -> "0 0 0 0 0".equals(counts(report, "Ana Silva")));
        assertEquals("0 0 0 0 0", counts(report, "Ben Okafor"));

        // Calendar.MONTH counts from 0, so it is used directly as the month spinner's position.
        report.monthSpinner.setSelection(lastMonth.get(Calendar.MONTH));
        // Position 0 is the current year and position 1 the year before, so the index is the year
        // difference: 0, or 1 in January.
        report.yearSpinner.setSelection(Calendar.getInstance().get(Calendar.YEAR) - lastMonth.get(Calendar.YEAR));
        report.btnSearch.performClick();
        // present late absent holiday half-day
        waitFor("last month's report", () -> "1 0 0 0 1".equals(counts(report, "Ana Silva")));
        assertEquals("0 1 1 0 0", counts(report, "Ben Okafor"));
    }

    @Test
    public void openedWithExtrasShowsThatClassAndSectionAndLoadsAtOnce() {
        TeachersDashboard dashboard = logIn();
        String today = date(Calendar.getInstance());
        mark(search(openAttendance(dashboard), today), "Ben Okafor", LATE);

        // Class and section ids and names plus a date as extras make the screen load its students
        // without a search tap.
        Intent intent = new Intent(dashboard, StudentAttendance.class).putExtra("cId", "1").putExtra("cIdName", "Class 1")
                .putExtra("sId", "1").putExtra("sIdName", "A").putExtra("date", today);
        StudentAttendance attendance = (StudentAttendance) start(intent);
        waitFor("the students", () -> attendance.recyclerView.getChildCount() == 2);
        assertEquals("Class 1", attendance.classText.getText().toString());
        assertEquals("A", attendance.sectionText.getText().toString());
        assertEquals("Late", markShown(attendance, "Ben Okafor"));

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        search(attendance, date(yesterday)); // the date picked, in that class and section
        assertEquals("", markShown(attendance, "Ben Okafor"));
    }

    @Test
    public void aClassWhoseSectionsFailToLoadSaysSo() throws IOException {
        StudentAttendance attendance = openAttendance(logIn());
        server.reset(); // the server no longer knows the session
        // Choosing another class asks for its sections, which fails now that the session is gone.
        attendance.classSpinner.setSelection(1);
        waitFor("the failure toast", () -> "Please Try Again".equals(latestToast()));
    }

    /** Opens Attendance from the drawer and waits for its first class and section (Class 1 - A). */
    private static StudentAttendance openAttendance(TeachersDashboard dashboard) {
        NavigationView drawer = dashboard.findViewById(R.id.nav);
        dashboard.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_attendance));
        StudentAttendance attendance = (StudentAttendance) start(shadowOf(dashboard).getNextStartedActivity());
        waitFor("the sections", () -> attendance.selectedSectionId != null);
        return attendance;
    }

    /** The date as the date picker writes it. */
    private static String date(Calendar day) {
        // For example, 5 March 2026 gives "5-3-2026": no zero padding, and 1 is added because
        // Calendar's months count from 0.
        return day.get(Calendar.DAY_OF_MONTH) + "-" + (day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.YEAR);
    }

    private static StudentAttendance search(StudentAttendance attendance, String date) {
        attendance.date.setText(date);
        attendance.btnSearch.performClick();
        // Both students loaded, the first item dated with the searched date so it is not the
        // previous search's list, and both rows laid out.
        waitFor("the students of " + date, () -> attendance.attendanceItems.size() == 2
                && date.equals(attendance.attendanceItems.get(0).date) && attendance.recyclerView.getChildCount() == 2);
        return attendance;
    }

    private static void mark(StudentAttendance attendance, String student, int button) {
        int toasts = ShadowToast.shownToastCount();
        // The reload replaces the items, so comparing this object by identity shows when the new
        // list has arrived.
        Object shown = attendance.attendanceItems.get(0);
        row(attendance, student).findViewById(button).performClick();
        waitFor("the mark saved", () -> ShadowToast.shownToastCount() > toasts);
        assertEquals("Attendance Marked", latestToast());
        waitFor("the list reloaded", () -> attendance.attendanceItems.get(0) != shown);
    }

    /** The label of the one mark a student's row shows checked, or "" when none is. */
    private static String markShown(StudentAttendance attendance, String student) {
        View row = row(attendance, student);
        String shown = "";
        for (int button : new int[] {PRESENT, ABSENT, LATE, HALF_DAY}) {
            RadioButton radio = row.findViewById(button);
            if (radio.isChecked()) {
                // Fails if a second radio is also checked, since at most one mark may show.
                assertEquals("", shown);
                shown = radio.getText().toString();
            }
        }
        return shown;
    }

    private static View row(StudentAttendance attendance, String student) {
        for (int i = 0; i < attendance.recyclerView.getChildCount(); i++) {
            View row = attendance.recyclerView.getChildAt(i);
            // The row is found by the student's name in its admission_no view; only rows laid out
            // as children are searched.
            if (student.equals(((TextView) row.findViewById(R.id.admission_no)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row for " + student);
    }

    /** A report row's present, late, absent, holiday and half-day counts, or null when the student has no row. */
    private static String counts(StudentAttendanceReport report, String student) {
        for (int i = 0; i < report.recyclerView.getChildCount(); i++) {
            View row = report.recyclerView.getChildAt(i);
            if (student.equals(((TextView) row.findViewById(R.id.name)).getText().toString())) {
                StringBuilder counts = new StringBuilder();
                for (int id : new int[] {R.id.present, R.id.late, R.id.absent, R.id.holiday, R.id.half_day}) {
                    // The counts are joined by single spaces in the order present, late, absent,
                    // holiday and half-day.
                    counts.append(counts.length() > 0 ? " " : "").append(((TextView) row.findViewById(id)).getText());
                }
                return counts.toString();
            }
        }
        return null;
    }
}
