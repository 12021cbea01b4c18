/*
 * Robolectric tests of the salary screens: the home tile's SalaryActivity and the dashboard's
 * salary tab both show the same totals and the two payments the test server holds. A payment row
 * of the tab opens SalaryDetails, whose payslip fields are checked one by one against the server's
 * values.
 */
package com.zenmeLio.teacherApp.appTeacher.salary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zenmeLio.teacher.R;
import com.zenmeLio.teacherApp.AppTestBase;
import com.zenmeLio.teacherApp.appTeacher.dashboard.TeachersDashboard;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SalaryTest extends AppTestBase {

    @Test
    public void salaryTileShowsTheTotalsAndEachPaymentFromTheServer() {
        TeachersDashboard dashboard = logIn();
        waitFor("the home tiles", () -> dashboard.findViewById(R.id.relative_salary) != null);
        dashboard.findViewById(R.id.relative_salary).performClick();
        Activity salary = start(shadowOf(dashboard).getNextStartedActivity());
        assertTrue(salary instanceof SalaryActivity);
        // The server holds two payments.
        waitFor("the payments", () -> rows(salary) == 2);
        assertTotals(salary);
        List<String> texts = texts(salary);
        // Month and year are shown joined without a space, as in "October2026".
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(
                "October2026", "31000.00", "2026-10-31", "Bank transfer", "paid",
                "November2026", "31500.00", "2026-11-30", "Cash", "generated")));
        assertFalse(texts.contains("No salary found"));
    }

    @Test
    public void aPaymentRowOfTheBottomNavigationSalaryOpensThatPayslip() {
        TeachersDashboard dashboard = logIn();
        ((BottomNavigationView) dashboard.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_salary);
        waitFor("the payments", () -> rows(dashboard) == 2);
        // The dashboard's tab shows the same totals as the tile's screen.
        assertTotals(dashboard);

        RecyclerView list = dashboard.findViewById(R.id.recycler_view);
        // Position 1 is the November payment, whose net 31500.00 the payslip shows.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity details = start(shadowOf(dashboard).getNextStartedActivity());
        assertTrue(details instanceof SalaryDetails);
        waitFor("the payslip", () -> text(details, R.id.net_salary).length() > 0);
        // fields and expected are parallel arrays: entry i of one pairs with entry i of the other.
        int[] fields = {R.id.staff_id, R.id.month, R.id.year, R.id.status, R.id.mode, R.id.tax, R.id.t_name, R.id.department,
                R.id.designation, R.id.emp_id, R.id.date_, R.id.basic_salary, R.id.allowance, R.id.total_deduction,
                R.id.leave_deduction, R.id.net_salary};
        String[] expected = {"2", "November", "2026", "generated", "Cash", "2000", "Asha Verma", "Science",
                "Teacher", "EMP-007", "2026-11-30", "30000", "5000", "1500", "0", "31500.00"};
        for (int i = 0; i < fields.length; i++) {
            // The field's resource name is the failure message, naming which field differs.
            assertEquals(details.getResources().getResourceEntryName(fields[i]), expected[i], text(details, fields[i]));
        }
    }

    private static void assertTotals(Activity screen) {
        // The net total is the two payments summed: 31000.00 + 31500.00 = 62500.00.
        assertEquals("62500.00", text(screen, R.id.total_net_salary));
        assertEquals("70000.00", text(screen, R.id.total_gross_salary));
        assertEquals("10000.00", text(screen, R.id.total_earning));
        assertEquals("7500.00", text(screen, R.id.total_deduction));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static int rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Returns -1 when there is no RecyclerView or adapter yet, so a wait on the count cannot
        // pass before loading.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }
}
