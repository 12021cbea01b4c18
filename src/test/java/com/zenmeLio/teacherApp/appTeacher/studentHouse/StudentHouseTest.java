/*
 * Robolectric tests that drive the school-house screens: the house list opened from the
 * dashboard's drawer or home tile, adding, editing by a tap, deleting by a long press, the add
 * form in the dashboard's bottom navigation, and refusing an empty name. A row is read by walking
 * its item view depth-first and keeping each non-empty TextView text, so a house compares as a
 * list such as name, state, description, "Id: ", id. After an add or a delete the list screen
 * finishes and starts a fresh list, so those tests start the next started intent and check the new
 * screen. The edit test instead keeps one controller to stop the list and later restart and resume
 * the same screen.
 */
package com.zenmeLio.teacherApp.appTeacher.studentHouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmeLio.teacher.R;
import com.zenmeLio.teacherApp.AppTestBase;
import com.zenmeLio.teacherApp.appTeacher.dashboard.TeachersDashboard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class StudentHouseTest extends AppTestBase {

    /**
     * The one error text expected on the username_error_one layout of all three forms: the list,
     * the update screen and the dashboard.
     */
    private static final String EMPTY_NAME = "House name should not be empty.";

    @Test
    public void drawerAndHomeTileOpenTheHousesWithNameDescriptionIdAndState() {
        TeachersDashboard dashboard = logIn();
        // The tile may not exist yet after login, so the test waits for it before clicking.
        waitFor("the home tiles", () -> dashboard.findViewById(R.id.relative_house) != null);
        dashboard.findViewById(R.id.relative_house).performClick();
        // Robolectric only records the started intent, and getNextStartedActivity consumes it; the
        // list itself is then opened through the drawer path.
        assertEquals(StudentHouseList.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());

        Activity houses = open(houseListFromDrawer(dashboard)).get();
        // rows gives -1 until the list and its adapter exist, so waiting for 2 also waits out the
        // loading.
        waitFor("the houses", () -> rows(houses) == 2);
        // "Id: " and the id are separate TextViews, which is why they appear as two entries in the
        // row.
        assertEquals(Arrays.asList("Red", "Active", "Courage", "Id: ", "1"), row(houses, 0));
        assertEquals(Arrays.asList("Blue", "Deactive", "Wisdom", "Id: ", "2"), row(houses, 1));
        assertFalse(texts(houses).contains("No house found"));
    }

    @Test
    public void addingAHouseToastsAndTheReopenedListShowsIt() {
        Activity houses = open(houseListFromDrawer(logIn())).get();
        waitFor("the houses", () -> rows(houses) == 2);
        addHouse(houses, "Green", "Harmony");
        waitFor("the added toast", () -> "School house added successfully.".equals(latestToast()));
        // Adding closes the list screen rather than refreshing it in place.
        assertTrue(houses.isFinishing());

        Activity reopened = start(shadowOf(houses).getNextStartedActivity());
        waitFor("the houses", () -> rows(reopened) == 3);
        // The added house is third in the reopened list, with state Active and id 1000.
        assertEquals(Arrays.asList("Green", "Active", "Harmony", "Id: ", "1000"), row(reopened, 2));
    }

    @Test
    public void tappingAHouseEditsItAndTheListShowsTheChangeOnReturn() {
        ActivityController<StudentHouseList> list = open(houseListFromDrawer(logIn()));
        Activity houses = list.get();
        waitFor("the houses", () -> rows(houses) == 2);
        item(houses, 0).performClick();
        // The list is paused and stopped as if the update screen covered it, so that the later
        // restart and resume take it through the same steps as a return.
        list.pause().stop();
        Activity update = start(shadowOf(houses).getNextStartedActivity());
        assertTrue(update instanceof HouseUpdate);
        assertEquals("Red", text(update, R.id.house_name));
        assertEquals("Courage", text(update, R.id.desc));

        ((TextView) update.findViewById(R.id.house_name)).setText("Crimson");
        ((TextView) update.findViewById(R.id.desc)).setText("Bravery");
        update.findViewById(R.id.btn_add_house).performClick();
        waitFor("the update to finish", update::isFinishing);
        // The update screen reports success with the same text as adding.
        assertEquals("School house added successfully.", latestToast());

        list.restart().resume();
        // Both the count and the new name are awaited, because the count is already 2 before the
        // reload lands.
        waitFor("the changed house", () -> rows(houses) == 2 && row(houses, 0).contains("Crimson"));
        assertEquals(Arrays.asList("Crimson", "Active", "Bravery", "Id: ", "1"), row(houses, 0));
    }

    @Test
    public void longPressDeleteRemovesTheHouseFromTheReopenedList() {
        Activity houses = open(houseListFromDrawer(logIn())).get();
        waitFor("the houses", () -> rows(houses) == 2);
        assertTrue(item(houses, 1).performLongClick());
        // The long press opens an AlertDialog whose list view holds the menu items.
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Pending main-thread work runs first, so the menu is in place before its adapter is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, menu.getAdapter().getCount());
        assertEquals("Delete", String.valueOf(menu.getAdapter().getItem(0)));
        shadowOf(menu).performItemClick(0);

        waitFor("the deleted toast", () -> "School house deleted successfully.".equals(latestToast()));
        assertTrue(houses.isFinishing());
        Activity reopened = start(shadowOf(houses).getNextStartedActivity());
        waitFor("the houses", () -> rows(reopened) == 1);
        // Only Red remains, so the long-pressed house at position 1 (Blue) was the one deleted.
        assertEquals(Arrays.asList("Red", "Active", "Courage", "Id: ", "1"), row(reopened, 0));
    }

    @Test
    public void bottomNavigationHousesListAndAddOpensTheListWithTheNewHouse() {
        TeachersDashboard dashboard = logIn();
        ((BottomNavigationView) dashboard.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_house);
        waitFor("the houses", () -> rows(dashboard) == 2);
        assertEquals(Arrays.asList("Blue", "Deactive", "Wisdom", "Id: ", "2"), row(dashboard, 1));

        addHouse(dashboard, "Green", "Harmony");
        waitFor("the added toast", () -> "School house added successfully.".equals(latestToast()));
        // Adding from the dashboard starts a StudentHouseList instead of finishing the dashboard.
        Activity houses = start(shadowOf(dashboard).getNextStartedActivity());
        assertTrue(houses instanceof StudentHouseList);
        waitFor("the houses", () -> rows(houses) == 3);
        assertEquals(Arrays.asList("Green", "Active", "Harmony", "Id: ", "1000"), row(houses, 2));
    }

    @Test
    public void anEmptyHouseNameIsRefusedOnAddEditAndTheBottomNavigationForm() {
        TeachersDashboard dashboard = logIn();
        ((BottomNavigationView) dashboard.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_house);
        waitFor("the houses", () -> rows(dashboard) == 2);
        addHouse(dashboard, "", "Harmony");
        // The error is checked right after the click, without waiting, so the refusal happens
        // before any request is made.
        assertEquals(EMPTY_NAME, error(dashboard));

        Activity houses = open(houseListFromDrawer(dashboard)).get();
        waitFor("the houses", () -> rows(houses) == 2);
        addHouse(houses, "", "Harmony");
        assertEquals(EMPTY_NAME, error(houses));

        item(houses, 0).performClick();
        Activity update = start(shadowOf(houses).getNextStartedActivity());
        ((TextView) update.findViewById(R.id.house_name)).setText("");
        // The update form is expected to show the error as soon as the name is cleared, before any
        // click.
        assertEquals(EMPTY_NAME, error(update));
        update.findViewById(R.id.btn_add_house).performClick();
        assertEquals(EMPTY_NAME, error(update));

        // Running pending work and then finding no toast and no screen finishing shows that none
        // of the refused saves went through.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(latestToast());
        assertFalse(update.isFinishing());
        assertFalse(houses.isFinishing());
        assertFalse(dashboard.isFinishing());

        // a name is sent trimmed: blanks are refused as empty
        addHouse(houses, "   ", "Harmony");
        assertEquals(EMPTY_NAME, error(houses));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(latestToast());
    }

    /**
     * Calls the dashboard's item handler directly instead of opening the drawer, and returns the
     * started intent without starting it.
     */
    private static Intent houseListFromDrawer(TeachersDashboard dashboard) {
        NavigationView navigation = dashboard.findViewById(R.id.nav);
        dashboard.onNavigationItemSelected(navigation.getMenu().findItem(R.id.nav_house));
        return shadowOf(dashboard).getNextStartedActivity();
    }

    /** Starts the list as start() does, keeping its controller to take it through later lifecycle steps. */
    private static ActivityController<StudentHouseList> open(Intent intent) {
        // Fails early with a clear message if the drawer started some other screen.
        assertEquals(StudentHouseList.class.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and making it visible.
        return Robolectric.buildActivity(StudentHouseList.class, intent).setup();
    }

    /**
     * The list screen and the dashboard's form use the same view ids, so one helper fills either.
     */
    private static void addHouse(Activity screen, String name, String description) {
        ((TextView) screen.findViewById(R.id.name)).setText(name);
        ((TextView) screen.findViewById(R.id.desc)).setText(description);
        screen.findViewById(R.id.btn_add_house).performClick();
    }

    private static String error(Activity screen) {
        // String.valueOf turns a missing error into "null", so the assertion fails with a message
        // rather than a NullPointerException.
        return String.valueOf(((TextInputLayout) screen.findViewById(R.id.username_error_one)).getError());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static View item(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Scrolling and then idling lets the holder for that position be bound;
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> row(Activity screen, int position) {
        List<String> out = new ArrayList<>();
        collect(item(screen, position), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Empty texts are skipped, so a row with a blank field gives a shorter list and the later
        // entries move up one place.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static int rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // -1 marks a missing list or adapter, which keeps it apart from an adapter that holds 0
        // items.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }
}
