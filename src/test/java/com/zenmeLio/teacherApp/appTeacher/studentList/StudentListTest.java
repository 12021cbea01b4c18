/*
 * Robolectric tests of the student list opened from the dashboard drawer. The class and section
 * spinners choose which students are shown, or the empty message when there are none. A row opens
 * StudentDetails with the student's id, and that screen's pager shows personal details, then
 * parent details on the second tab. A further test bounds how many Volley threads appear while the
 * list loads several times.
 */
package com.zenmeLio.teacherApp.appTeacher.studentList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;

import com.zenmeLio.teacher.R;
import com.zenmeLio.teacherApp.AppTestBase;
import com.zenmeLio.teacherApp.appTeacher.dashboard.TeachersDashboard;
import com.zenmeLio.teacherApp.fragments.studentdetails.PersonalDetailsFragment;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class StudentListTest extends AppTestBase {

    @Test
    public void studentsListsThePickedSectionsStudentsOrTheEmptyMessage() {
        StudentList list = openStudents(); // the first class and section are picked at once: Class 1 - A
        List<String> shown = texts(list);
        // The shown texts are the failure message, so a miss prints everything that was on screen.
        assertTrue(shown.toString(), shown.containsAll(List.of("Ana Silva", "Ben Okafor", "A002", "Class 1", "A")));
        // Chen Li belongs to Class 1 - B and Dara Khan to Class 2 - A, so neither may show for
        // Class 1 - A.
        assertFalse(shown.contains("Chen Li") || shown.contains("Dara Khan") || shown.contains("No student found"));

        // Index 1 is the second class; its first section, A, is taken with it, as the wait label
        // says.
        list.classSpinner.setSelection(1);
        waitFor("Class 2 - A", () -> texts(list).contains("Dara Khan"));
        // Section index 1 of Class 2 is B, which has no students, so the empty message replaces
        // Dara Khan.
        list.sectionSpinner.setSelection(1);
        waitFor("the empty message of Class 2 - B", () -> texts(list).contains("No student found"));
        assertFalse(texts(list).contains("Dara Khan"));
    }

    @Test
    @Config(qualifiers = "h1000dp") // tall enough for every personal details row
    public void aStudentRowOpensThatStudentsDetailsInBothTabs() {
        StudentList list = openStudents();
        list.sectionSpinner.setSelection(1);
        waitFor("Class 1 - B", () -> texts(list).contains("Chen Li") && !texts(list).contains("Ana Silva"));
        // After the filter, the first visible row is Chen Li, whose id is "3".
        list.recyclerView.getChildAt(0).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals("3", opened.getStringExtra("s_id"));

        StudentDetails details = (StudentDetails) start(opened);
        waitFor("the student's details", () -> texts(details).contains("Chen Li"));
        assertTrue(((FragmentPagerAdapter) details.viewPager.getAdapter()).getItem(0) instanceof PersonalDetailsFragment);
        assertTrue(texts(details).toString(), texts(details).containsAll(List.of("A003", "1", "Class 1", "Personal details",
                "2024-04-02", "2018-11-03", "9833333333", "chen@home.test", "B+", "Buddhist", "General", "Red", "3 Mill Road")));

        ((TabLayout) details.findViewById(R.id.profileTabLayout)).getTabAt(1).select();
        // Selecting the tab moves the pager; its texts are read only once the current page is 1.
        waitFor("the parents tab", () -> details.viewPager.getCurrentItem() == 1);
        assertTrue(texts(details).toString(), texts(details).containsAll(List.of("Parent details", "Wei Li", "9833333334",
                "Chef", "Mei Li", "9833333335", "Artist", "wei@home.test", "Father")));
    }

    @Test
    public void theListSendsItsRequestsThroughOneQueue() {
        // The thread count before the list opens is the baseline for the bound below.
        long before = volleyThreads();
        StudentList list = openStudents();
        list.classSpinner.setSelection(1);
        waitFor("Class 2 - A", () -> texts(list).contains("Dara Khan"));
        // Several loads happen here, and at most 4 new threads are allowed in total, so the loads
        // cannot each bring their own set of threads.
        assertTrue(volleyThreads() - before <= 4);
    }

    /** Opens Students from the drawer and waits for the first section's students. */
    private StudentList openStudents() {
        TeachersDashboard dashboard = logIn();
        NavigationView drawer = dashboard.findViewById(R.id.nav);
        dashboard.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_students));
        StudentList list = (StudentList) start(shadowOf(dashboard).getNextStartedActivity());
        waitFor("Class 1 - A", () -> texts(list).contains("Ana Silva"));
        return list;
    }
}
