package com.zenmeLio.teacherApp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmeLio.teacher.R;
import com.zenmeLio.teacherApp.appTeacher.dashboard.TeachersDashboard;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import schoolserver.SchoolServer;

/** Runs the app under Robolectric against the stand-in school server, as its host. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    public static final String EMAIL = "teacher@school.test";
    public static final String PASSWORD = "teacher123";

    /** One stand-in server per JVM; the app's server setting points at it before ApiClient loads. */
    protected static final SchoolServer server;

    static {
        try {
            // Port 0 lets the system pick a free port.
            server = SchoolServer.start(0);
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
        // Must be set before ApiClient is loaded. This static block runs when the test class
        // initializes, before any test reaches the app.
        System.setProperty("school.server", server.root());
        // a device is Dalvik: Retrofit then delivers its callbacks on the main thread
        System.setProperty("java.vm.name", "Dalvik");
        // spinner selections as on a device: the listener fires once, on the looper
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    /**
     * Each test starts from the seeded data, so a changed password does not carry over to the next
     * test.
     */
    @Before
    public void resetServer() throws IOException {
        server.reset();
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // Runs callbacks already posted to the main thread, including answers handed back from
            // network threads.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // Lets network threads make progress between looper passes.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // The latest toast usually shows why the app stopped short.
        fail("timed out waiting for " + what + " (latest toast: " + latestToast() + ")");
    }

    /** Launches the manifest's MAIN/LAUNCHER activity, lets the splash delay pass, returns the screen it opens. */
    public static Activity launchApp() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = start(launch);
        // Advances looper time past the splash delay so the splash starts the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return start(shadowOf(splash).getNextStartedActivity());
    }

    /** From the app's start through the Login screen with the seeded teacher; returns the dashboard it opens. */
    public static TeachersDashboard logIn() {
        Activity login = launchApp();
        ((TextView) login.findViewById(R.id.et_username_login)).setText(EMAIL);
        ((TextView) login.findViewById(R.id.et_password_login)).setText(PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        // Peeks without consuming, so the next line can still take the started activity.
        waitFor("the dashboard after login", () -> shadowOf(login).peekNextStartedActivity() != null);
        return (TeachersDashboard) start(shadowOf(login).getNextStartedActivity());
    }

    /** Builds and shows the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() runs create, start and resume and makes the activity visible.
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts a screen shows: its visible text views, and the hints of empty fields. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView(), new ArrayList<>());
    }

    private static List<String> texts(View view, List<String> out) {
        // A hidden view hides all its children, so the whole subtree is skipped.
        if (!view.isShown()) {
            return out;
        }
        CharSequence text = null;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An empty field reports its hint instead, so a blank form still lists its labels.
            text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
        } else if (view instanceof TextInputLayout) {
            text = ((TextInputLayout) view).getHint();
        }
        if (text != null && text.length() > 0) {
            out.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /** The Volley network threads running now: each request queue starts four. */
    public static long volleyThreads() {
        // Counts the threads of every live queue, including queues from earlier tests that were
        // never stopped.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof com.android.volley.NetworkDispatcher).count();
    }

    /** Runs the main looper for a second of real time, so that late answers arrive. */
    public static void settle() {
        long end = System.currentTimeMillis() + 1000;
        // waitFor keeps idling the looper while the second passes.
        waitFor("a second", () -> System.currentTimeMillis() > end);
    }

    /** The text of the latest toast shown, or null. */
    public static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
