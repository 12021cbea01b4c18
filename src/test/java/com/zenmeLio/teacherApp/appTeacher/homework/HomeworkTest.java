/*
 * Robolectric tests that drive the homework screens against the test server: the drawer list,
 * adding with a gallery picture, the add form's refusals, details and attachment download, update,
 * delete by long press, the dashboard's homework tab, section filtering and request threads. Each
 * test logs in, reaches a screen through the dashboard's drawer or bottom navigation, and then
 * starts each next screen from the intent the previous one fired. createHomework seeds homework
 * through the app's own ApiClient, so the screens read it back from the same server. The
 * non-private static helpers can be reached from other classes of the package.
 */
package com.zenmeLio.teacherApp.appTeacher.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenmeLio.teacher.R;
import com.zenmeLio.teacherApp.AppTestBase;
import com.zenmeLio.teacherApp.appTeacher.dashboard.TeachersDashboard;
import com.zenmeLio.teacherApp.appTeacher.homework.addHomework.AddHomework;
import com.zenmeLio.teacherApp.networkApi.ApiClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

public class HomeworkTest extends AppTestBase {

    @Test
    public void addingHomeworkWithAPictureFromTheGalleryListsIt() throws IOException {
        TeachersDashboard dashboard = logIn();
        Activity list = drawer(dashboard, R.id.nav_homework);
        assertTrue(list instanceof HomeworkList);
        // An empty list shows the txtNoFound view, so the test waits for it to be visible before
        // reading its text.
        waitFor("no homework yet", () -> list.findViewById(R.id.txtNoFound).isShown());
        assertTrue(texts(list).contains("No homework found"));

        list.findViewById(R.id.btn_add).performClick();
        // start turns the intent the list fired into the running Add screen.
        Activity add = start(shadowOf(list).getNextStartedActivity());
        // Dates and Add are used only after the subject spinner's adapter holds at least one item.
        waitFor("the subjects", () -> loaded(add, R.id.subject_spinner));
        // Homework today + 1 and submission today + 3, so the submission comes after the homework
        // date and passes the ordering check.
        pickDate(add, R.id.homework_date, 1);
        pickDate(add, R.id.submission_date, 3);
        ((TextView) add.findViewById(R.id.description_et)).setText("Read <b>chapter 2</b>");

        // Browse opens a chooser dialog, and idling the main looper lets it show before its list
        // is read.
        add.findViewById(R.id.btn_kyc_browse).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView options = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The second entry, position 1, is the one that fires an ACTION_PICK, as the next
        // assertion checks.
        options.performItemClick(options.getChildAt(1), 1, 1);
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The pick is answered with a file URI, as a gallery would return it.
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        // picture() wrote picture.png, yet the shown name must end in .jpg, so the screen names
        // the copy it keeps.
        assertTrue(((TextView) add.findViewById(R.id.browse_docname)).getText().toString().endsWith(".jpg"));

        // A successful add both toasts and finishes the Add screen.
        add.findViewById(R.id.btn_add).performClick();
        waitFor("the added toast", () -> "Homework added successfully".equals(latestToast()));
        assertTrue(add.isFinishing());

        // A new drawer pick starts a fresh list, which loads again from the server.
        Activity again = drawer(dashboard, R.id.nav_homework);
        waitFor("the new homework", () -> rows(again) == 1);
        List<String> texts = texts(again);
        // The submission date appears with a leading space; the description's HTML tags are gone
        // in details, which show "Read chapter 2".
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(
                "Subject Name :", "English", date(1), " " + date(3), "Class 1", "A")));
        assertFalse(texts.contains("No homework found"));

        // the gallery's picture, kept as a JPEG, reached the server as BitmapSaver's PNG: the details' download has it
        Activity details = openRow(again, 0);
        waitFor("the details", () -> texts(details).contains("Read chapter 2"));
        details.findViewById(R.id.download).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) details.getSystemService(Context.DOWNLOAD_SERVICE));
        // downloadId names the request the details enqueued; isPng fetches its URI and checks the
        // PNG signature.
        assertTrue(isPng(shadowOf(downloads.getRequest(((HomeworkDetails) details).downloadId)).getUri().toString()));
    }

    @Test
    public void addRefusesAMissingSubjectOrDateAndASubmissionBeforeTheHomeworkDate() {
        TeachersDashboard dashboard = logIn();
        Activity add;
        synchronized (server) { // the server answers nothing meanwhile: Add is tapped before the subjects arrive
            add = drawerThenAdd(dashboard);
            add.findViewById(R.id.btn_add).performClick();
        }
        // With no subjects loaded, the missing subject is the first rule hit.
        assertEquals("Subject is missing", latestToast());

        waitFor("the subjects", () -> loaded(add, R.id.subject_spinner));
        add.findViewById(R.id.btn_add).performClick();
        assertEquals("Please select homework date", latestToast());

        // Homework today + 5 and submission today + 2 put the submission before the homework date.
        pickDate(add, R.id.homework_date, 5);
        add.findViewById(R.id.btn_add).performClick();
        assertEquals("Please select submission date", latestToast());

        pickDate(add, R.id.submission_date, 2);
        add.findViewById(R.id.btn_add).performClick();
        assertEquals("Submission date cannot be less than homework date", latestToast());
        // Idling first lets any pending finish run, so the isFinishing check is meaningful.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(add.isFinishing());
    }

    @Test
    public void detailsShowTheHomeworkAndDownloadHandsTheAttachmentToTheDownloadManager() throws IOException {
        TeachersDashboard dashboard = logIn();
        // Two homework seeded: row 0 has a picture attachment, row 1 has none.
        createHomework("Essay on <i>rivers</i>", true);
        createHomework("No attachment here", false);
        Activity list = drawer(dashboard, R.id.nav_homework);
        waitFor("the homework", () -> rows(list) == 2);

        Activity details = openRow(list, 0);
        assertTrue(details instanceof HomeworkDetails);
        waitFor("the details", () -> texts(details).contains("Essay on rivers"));
        List<String> texts = texts(details);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(
                "Subject : English", "Class : Class 1", "Section : A", date(1), date(4), "Asha Verma")));
        details.findViewById(R.id.download).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) details.getSystemService(Context.DOWNLOAD_SERVICE));
        // Exactly one request after the first download.
        assertEquals(1, downloads.getRequestCount());
        Uri uri = shadowOf(downloads.getRequest(((HomeworkDetails) details).downloadId)).getUri();
        // The attachment's URL is the server root plus the homework upload path.
        assertTrue(uri.toString(), uri.toString().startsWith(server.root() + "/school-portal/uploads/homework/"));
        assertTrue(isPng(uri.toString()));

        Activity bare = openRow(list, 1);
        waitFor("the details", () -> texts(bare).contains("No attachment here"));
        bare.findViewById(R.id.download).performClick();
        assertEquals("No Data", latestToast());
        // The "No Data" case enqueues nothing: the same download manager still counts one.
        assertEquals(1, downloads.getRequestCount());
    }

    @Test
    public void updateChangesWhatTheListAndDetailsShow() throws IOException {
        TeachersDashboard dashboard = logIn();
        createHomework("Old text", true);
        Activity list = drawer(dashboard, R.id.nav_homework);
        waitFor("the homework", () -> rows(list) == 1);
        Activity details = openRow(list, 0);
        waitFor("the details", () -> texts(details).contains("Old text"));

        // The update menu item starts UpdateHomework filled with the current values, including the
        // attachment name picture.png that createHomework sent.
        shadowOf(details).clickMenuItem(R.id.action_update);
        Activity update = start(shadowOf(details).getNextStartedActivity());
        assertTrue(update instanceof UpdateHomework);
        waitFor("the homework in the form", () -> texts(update).contains("Old text"));
        List<String> shown = texts(update);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Class 1", "A", "English", date(1), date(4), "picture.png")));
        // Submission moved to today + 6.
        pickDate(update, R.id.submission_date, 6);
        ((TextView) update.findViewById(R.id.desc)).setText("New text");
        update.findViewById(R.id.btn_add).performClick();
        waitFor("the update to close", update::isFinishing);

        Activity again = drawer(dashboard, R.id.nav_homework);
        // The reloaded list must show the new submission date, with its leading space.
        waitFor("the homework", () -> rows(again) == 1 && texts(again).contains(" " + date(6)));
        Activity changed = openRow(again, 0);
        waitFor("the new details", () -> texts(changed).contains("New text"));
        assertTrue(texts(changed).contains(date(6)));
    }

    @Test
    public void deleteFromARowsLongPressRemovesIt() throws IOException {
        TeachersDashboard dashboard = logIn();
        createHomework("To be deleted", false);
        Activity list = drawer(dashboard, R.id.nav_homework);
        waitFor("the homework", () -> rows(list) == 1);

        // A long press opens a context menu dialog whose first item is Delete.
        row(list, 0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView menu = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("Delete", ((MenuItem) menu.getAdapter().getItem(0)).getTitle().toString());
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        waitFor("the deleted toast", () -> "Homework deleted successfully".equals(latestToast()));
        // After deleting, the list finishes and starts a fresh HomeworkList, checked next.
        assertTrue(list.isFinishing());

        Activity reloaded = start(shadowOf(list).getNextStartedActivity());
        assertTrue(reloaded instanceof HomeworkList);
        waitFor("the empty list", () -> reloaded.findViewById(R.id.txtNoFound).isShown());
        assertEquals(0, rows(reloaded));
    }

    @Test
    @Config(qualifiers = "h640dp") // a phone's height: on Robolectric's default 470dp the tab leaves its list no room
    public void dashboardHomeworkTabListsTheHomeworkAndOpensAddAndDetails() throws IOException {
        TeachersDashboard dashboard = logIn();
        createHomework("Tab homework", false);
        ((BottomNavigationView) dashboard.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_homework);
        waitFor("the homework", () -> rows(dashboard) == 1);
        View row = row(dashboard, 0);
        assertTrue(texts(dashboard).toString(), texts(dashboard).containsAll(Arrays.asList("English", date(1), " " + date(4))));

        row.performClick();
        Intent details = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(HomeworkDetails.class.getName(), details.getComponent().getClassName());
        // The details intent carries the subject name as the "s_name" extra.
        assertEquals("English", details.getStringExtra("s_name"));
        dashboard.findViewById(R.id.btn_add).performClick();
        assertEquals(AddHomework.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "h640dp")
    public void aChoiceWithoutHomeworkEmptiesTheListOfTheLastChoice() throws IOException {
        TeachersDashboard dashboard = logIn();
        createHomework("Class 1 A only", false);
        // Three screens with class and section spinners: the drawer list, the dashboard tab and
        // the evaluation report list.
        Activity report = EvaluationTest.reportList(dashboard);
        Activity list = drawer(dashboard, R.id.nav_homework);
        ((BottomNavigationView) dashboard.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_homework);
        // Each screen starts on Class 1 - A with its one homework; choosing section B must empty
        // the list and show txtNoFound rather than keep the last choice's rows.
        for (Activity screen : new Activity[] {list, dashboard, report}) {
            waitFor("the homework", () -> rows(screen) == 1);
            ((Spinner) screen.findViewById(R.id.section_spinner)).setSelection(1); // section B: none
            waitFor("no rows", () -> rows(screen) == 0 && screen.findViewById(R.id.txtNoFound).isShown());
        }
    }

    @Test
    public void eachHomeworkScreenSendsItsRequestsThroughOneQueue() {
        TeachersDashboard dashboard = logIn();
        // Volley threads counted before any homework screen opens.
        long before = volleyThreads();
        Activity list = drawer(dashboard, R.id.nav_homework);
        list.findViewById(R.id.btn_add).performClick();
        Activity add = start(shadowOf(list).getNextStartedActivity());
        Activity report = EvaluationTest.reportList(dashboard);
        // Each screen loads its subjects, then switches to the second class, whose first subject
        // must be Science.
        for (Activity screen : new Activity[] {list, add, report}) {
            waitFor("the subjects", () -> loaded(screen, R.id.subject_spinner));
            ((Spinner) screen.findViewById(R.id.class_spinner)).setSelection(1);
            Spinner subjects = screen.findViewById(R.id.subject_spinner);
            waitFor("Class 2's subjects", () -> "Science".equals(subjects.getAdapter().getItem(0)));
        }
        // At most 3 × 4 = 12 new threads for the three screens, however many requests they send.
        assertTrue(volleyThreads() - before <= 3 * 4);
    }

    // ---- helpers ----

    static Activity drawer(TeachersDashboard dashboard, int item) {
        // Selects the item by calling onNavigationItemSelected directly rather than opening the
        // drawer, then starts the activity that fired.
        NavigationView navigation = dashboard.findViewById(R.id.nav);
        dashboard.onNavigationItemSelected(navigation.getMenu().findItem(item));
        return start(shadowOf(dashboard).getNextStartedActivity());
    }

    private static Activity drawerThenAdd(TeachersDashboard dashboard) {
        Activity list = drawer(dashboard, R.id.nav_homework);
        list.findViewById(R.id.btn_add).performClick();
        return start(shadowOf(list).getNextStartedActivity());
    }

    static boolean loaded(Activity activity, int spinner) {
        Spinner view = activity.findViewById(spinner);
        // False while the adapter is null or empty.
        return view.getAdapter() != null && view.getAdapter().getCount() > 0;
    }

    static int rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Returns -1 when there is no RecyclerView or no adapter yet, so a wait for 0 rows cannot
        // pass before the list has loaded.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Scrolling first lets the row be bound; the wait covers the layout pass that creates its
        // holder.
        list.scrollToPosition(position);
        waitFor("row " + position + " laid out", () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static Activity openRow(Activity list, int position) {
        row(list, position).performClick();
        return start(shadowOf(list).getNextStartedActivity());
    }

    /** The date the pickers write for today plus some days ("5 Mar 2026"). */
    static String date(int daysAhead) {
        // Calendar.add rolls over months, so on 30 Jan, date(3) gives "2 Feb 2026"; Locale.ENGLISH
        // keeps the month names the same whatever the device locale.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysAhead);
        return new SimpleDateFormat("d MMM yyyy", Locale.ENGLISH).format(day.getTime());
    }

    /** Taps a date field and sets today plus some days in the picker it opens. */
    static void pickDate(Activity activity, int field, int daysAhead) {
        activity.findViewById(field).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The screens show their picker as a DialogFragment tagged "Date".
        DialogFragment picker = (DialogFragment) ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentByTag("Date");
        DatePickerDialog dialog = (DatePickerDialog) picker.getDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysAhead);
        // Calendar's months and updateDate's months both count from 0, so the month passes through
        // unchanged.
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after OK lets the picker's listener write the date into the field.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A picture in the device's storage, as the gallery hands it back. */
    static File picture() throws IOException {
        // A blank 640 × 480 bitmap saved as a PNG in the app's external files dir, rewritten on
        // each call.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** English homework of Class 1, section A, through the app's own Api (after logIn()), dated today plus 1 and 4 days. */
    static void createHomework(String description, boolean withPicture) throws IOException {
        Map<String, RequestBody> parts = new HashMap<>();
        parts.put("class_id", text("1"));
        parts.put("section_id", text("1"));
        parts.put("subject_id", text("1"));
        parts.put("homework_date", text(date(1)));
        parts.put("submission_date", text(date(4)));
        parts.put("description", text(description));
        // withPicture false sends a null file part.
        MultipartBody.Part file = withPicture ? MultipartBody.Part.createFormData("file", "picture.png",
                RequestBody.create(MediaType.parse("multipart/form-data"), picture())) : null;
        // execute runs the call synchronously; the test fails unless the response's status is
        // true.
        assertTrue(ApiClient.getApi().onlineAddHomework(parts, file).execute().body().status);
    }

    private static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), value);
    }

    /** Whether a URL serves a PNG. */
    private static boolean isPng(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            byte[] head = new byte[4];
            return in.read(head) == 4 && "\u0089PNG".equals(new String(head, StandardCharsets.ISO_8859_1));
        }
    }
}
