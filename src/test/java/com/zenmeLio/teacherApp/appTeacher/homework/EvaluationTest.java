/*
 * Robolectric tests of homework evaluation: the report reached from the home tile, the evaluation
 * screen listing each student's mark, and the update screen where students are checked and
 * submitted. They also follow how those marks feed back into the report's counts. Homework is
 * created and its rows read through HomeworkTest's helpers, and its id and evaluations go through
 * the app's own ApiClient. Each test starts from a single homework with two students.
 */
package com.zenmeLio.teacherApp.appTeacher.homework;

import static com.zenmeLio.teacherApp.appTeacher.homework.HomeworkTest.createHomework;
import static com.zenmeLio.teacherApp.appTeacher.homework.HomeworkTest.date;
import static com.zenmeLio.teacherApp.appTeacher.homework.HomeworkTest.drawer;
import static com.zenmeLio.teacherApp.appTeacher.homework.HomeworkTest.row;
import static com.zenmeLio.teacherApp.appTeacher.homework.HomeworkTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zenmeLio.teacher.R;
import com.zenmeLio.teacherApp.AppTestBase;
import com.zenmeLio.teacherApp.appTeacher.dashboard.TeachersDashboard;
import com.zenmeLio.teacherApp.appTeacher.homework.addEvaluation.EvaluationAdd;
import com.zenmeLio.teacherApp.appTeacher.homework.addEvaluation.UpdateEvaluationReport;
import com.zenmeLio.teacherApp.appTeacher.homework.homeworkEvaluation.HomeworkEvaluationList;
import com.zenmeLio.teacherApp.evaluation.request.HomeworkEvaluationRequest;
import com.zenmeLio.teacherApp.networkApi.ApiClient;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@Config(qualifiers = "h640dp") // a phone's height: on Robolectric's default 470dp the student lists get no room
public class EvaluationTest extends AppTestBase {

    @Test
    public void reportTileListsEachHomeworksCountsAndItsRowOpensItsEvaluation() throws IOException {
        TeachersDashboard dashboard = logIn();
        // Before any homework exists the report shows its empty view.
        Activity empty = reportList(dashboard);
        waitFor("no homework yet", () -> empty.findViewById(R.id.txtNoFound).isShown());

        createHomework("Evaluate me", false);
        Activity list = reportList(dashboard);
        waitFor("the report", () -> rows(list) == 1);
        View row = row(list, 0);
        List<String> texts = texts(list);
        // 0/2 and 0.0 % mean neither of the two students is evaluated yet; the second date carries
        // a leading space, as the row shows it.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(date(1), " " + date(4), "0/2", "0.0 %")));
        assertFalse(texts.contains("No homework found"));

        row.performClick();
        Intent evaluation = shadowOf(list).getNextStartedActivity();
        assertEquals(EvaluationAdd.class.getName(), evaluation.getComponent().getClassName());
        // The row passes the homework's id and the two "1" ids as extras, the same values the
        // update screen receives later.
        assertEquals(homeworkId(), evaluation.getStringExtra("h_id"));
        assertEquals("1", evaluation.getStringExtra("c_id"));
        assertEquals("1", evaluation.getStringExtra("s_id"));
        // The screen's add button opens EvaluationAdd as well.
        list.findViewById(R.id.btn_add).performClick();
        assertEquals(EvaluationAdd.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void evaluationShowsTheHomeworkAndEachStudentsMarkAndOpensTheUpdate() throws IOException {
        TeachersDashboard dashboard = logIn();
        createHomework("Read <b>page 5</b>", false);
        String id = homeworkId();
        // The evaluation is posted straight through the API, with "1" in the first list and
        // nothing in the second; the screen then shows Ana complete and Ben incomplete.
        assertTrue(ApiClient.getApi().onlineEvaluateHomework(new HomeworkEvaluationRequest(id, "01-03-2026",
                Collections.singletonList("1"), Collections.<String>emptyList())).execute().body().status);

        Activity list = drawer(dashboard, R.id.nav_homework);
        waitFor("the homework", () -> rows(list) == 1);
        row(list, 0).findViewById(R.id.btn_add).performClick();
        Activity evaluation = start(shadowOf(list).getNextStartedActivity());
        assertTrue(evaluation instanceof EvaluationAdd);
        waitFor("the students", () -> rows(evaluation) == 2);
        row(evaluation, 1);
        List<String> texts = texts(evaluation);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Subject : English", "Class : Class 1", "Section : A",
                date(1), date(4), "01-03-2026", "Super Admin", "Asha Verma", "Read page 5")));
        assertEquals("Ana Silva A001 Complete", student(evaluation, 0));
        assertEquals("Ben Okafor A002 Incomplete", student(evaluation, 1));

        evaluation.findViewById(R.id.btn_add).performClick();
        // The update screen is started through the application rather than the activity, so its
        // intent is read from the application's shadow.
        Intent update = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UpdateEvaluationReport.class.getName(), update.getComponent().getClassName());
        assertEquals(Arrays.asList(id, "1", "1"),
                Arrays.asList(update.getStringExtra("h_id"), update.getStringExtra("c_id"), update.getStringExtra("s_id")));
        // Opening the update also finishes the evaluation screen.
        assertTrue(evaluation.isFinishing());
    }

    @Test
    public void markingAStudentShowsThemCompleteAndTheReportCountsFollow() throws IOException {
        TeachersDashboard dashboard = logIn();
        createHomework("Evaluate me", false);
        Activity update = openUpdate(dashboard);
        // Only the second student, Ben, is checked before submitting.
        row(update, 1).findViewById(R.id.adapter_student_task_checkbox).performClick();
        update.findViewById(R.id.btn_add).performClick();
        waitFor("the evaluated toast", () -> "Evaluated Successfully".equals(latestToast()));
        assertTrue(update.isFinishing());

        // After submitting, the update screen opens the evaluation again, once more started
        // through the application.
        Activity evaluation = start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(evaluation instanceof EvaluationAdd);
        waitFor("the students", () -> rows(evaluation) == 2);
        assertEquals("Ana Silva A001 Incomplete", student(evaluation, 0));
        assertEquals("Ben Okafor A002 Complete", student(evaluation, 1));
        // The evaluation date is the device's current date in dd-MM-yyyy, and the logged-in
        // teacher is shown as the evaluator.
        String today = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
        assertTrue(texts(evaluation).containsAll(Arrays.asList(today, "Asha Verma")));

        Activity report = reportList(dashboard);
        waitFor("the report", () -> rows(report) == 1);
        row(report, 0);
        // One of two students evaluated gives 1/2, and 1 / 2 × 100 = 50.0 %.
        assertTrue(texts(report).containsAll(Arrays.asList("1/2", "50.0 %")));
    }

    @Test
    public void submittingWithNoStudentCheckedIsRefused() throws IOException {
        TeachersDashboard dashboard = logIn();
        createHomework("Evaluate me", false);
        Activity update = openUpdate(dashboard);
        // The loop drains every start recorded so far, so the final null check sees only what the
        // refused submit started.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what opened so far
        }
        update.findViewById(R.id.btn_add).performClick();
        assertEquals("Please select atleast on student", latestToast());
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the screen is still open and no new screen was started.
        assertFalse(update.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aRecycledRowShowsItsOwnStudentsChoice() throws IOException {
        TeachersDashboard dashboard = logIn();
        createHomework("Evaluate me", false);
        Activity update = openUpdate(dashboard);
        RecyclerView list = update.findViewById(R.id.recycler_view);
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        CheckBox box = holder.itemView.findViewById(R.id.adapter_student_task_checkbox);
        // One holder is bound to position 0 and checked, then rebound to 1 and back to 0; the box
        // must follow each student's own choice, not the view's last state.
        list.getAdapter().bindViewHolder(holder, 0);
        box.performClick();
        list.getAdapter().bindViewHolder(holder, 1); // the row scrolled away and back for the other student
        assertFalse(box.isChecked());
        list.getAdapter().bindViewHolder(holder, 0);
        assertTrue(box.isChecked());
    }

    // ---- helpers ----

    static Activity reportList(TeachersDashboard dashboard) {
        // The tile belongs to the home fragment, so findViewById returns null until that
        // fragment's view exists.
        waitFor("the home tiles", () -> dashboard.findViewById(R.id.relative_evaluation) != null);
        dashboard.findViewById(R.id.relative_evaluation).performClick();
        Activity list = start(shadowOf(dashboard).getNextStartedActivity());
        assertTrue(list instanceof HomeworkEvaluationList);
        return list;
    }

    /** From the report tile: the homework's row, then the evaluation's button. */
    private static Activity openUpdate(TeachersDashboard dashboard) {
        Activity list = reportList(dashboard);
        waitFor("the report", () -> rows(list) == 1);
        row(list, 0).performClick();
        Activity evaluation = start(shadowOf(list).getNextStartedActivity());
        waitFor("the students", () -> rows(evaluation) == 2);
        evaluation.findViewById(R.id.btn_add).performClick();
        Activity update = start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(update instanceof UpdateEvaluationReport);
        waitFor("the students", () -> rows(update) == 2);
        return update;
    }

    /** A student row's name, admission number and mark. */
    private static String student(Activity activity, int position) {
        View row = row(activity, position);
        return ((TextView) row.findViewById(R.id.name)).getText() + " " + ((TextView) row.findViewById(R.id.a_no)).getText()
                + " " + ((TextView) row.findViewById(R.id.status)).getText();
    }

    /** The only homework of class 1, section A, as the app's Api lists it. */
    private static String homeworkId() throws IOException {
        // get(0) throws on an empty list, so a homework must be created before this is called.
        return ApiClient.getApi().onlineGetStudentHomeworkList("1", "1", "1").execute().body().data.homeworks.get(0).homeworkId;
    }
}
