/*
 * Shows a full-screen splash with the app name in a bundled font for three seconds. It then opens
 * the dashboard or the login screen, depending on whether a saved login session exists, and
 * finishes itself so back does not return to it.
 */
package com.zenmeLio.teacherApp.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmeLio.teacher.R;
import com.zenmeLio.teacherApp.appTeacher.dashboard.TeachersDashboard;
import com.zenmeLio.teacherApp.login.LoginResponse;
import com.zenmeLio.teacherApp.utils.UiUtils;
import com.zenmeLio.teacherApp.utils.request.SessionStore;

public class SplashScreen extends AppCompatActivity {

    @BindView(R.id.app_name_text)
    TextView title;
    /**
     * Created in onCreate, but the routing below reads the session through the class's static
     * loadData rather than this instance.
     */
    SessionStore<LoginResponse> sessionManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen_activity);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash_screen_activity);
        // Binding must follow setContentView so the annotated title view is found in the inflated
        // layout.
        ButterKnife.bind(this);
        sessionManager = new SessionStore<>(this);

        Typeface font = Typeface.createFromAsset(getAssets(),"fonts/omnes_medium.ttf");
        title.setTypeface(font);

        // The Handler is created on the main thread, so the runnable runs there after 3000 ms and
        // can start activities directly.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (isFinishing()) return; // left with back before the delay passed
                // a stored login session skips the login screen
                Class targetActivity = SessionStore.loadData(LoginResponse.class) != null ? TeachersDashboard.class : Login.class;
                UiUtils.startActivity(SplashScreen.this,targetActivity);
                SplashScreen.this.finish();
            }
        }, 3000);
    }
}
