/*
 * Shows a password-reset screen that checks the email field is filled in and, when a network
 * connection is available, tells the user to contact an admin rather than sending any request.
 * onCreate builds a progress dialog, tints the status bar on API 21 and up, finds the views and
 * applies two asset fonts, then wires a text watcher and two click listeners. The watcher and the
 * submit listener share the usernameError layout: typing clears its message, an emptied field sets
 * it again, and submit resets and re-checks it.
 */
package com.zenmeLio.teacherApp.activity;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zenmeLio.teacher.R;
import com.zenmeLio.teacherApp.networkApi.Api;
import com.zenmeLio.teacherApp.networkApi.ApiClient;
import com.zenmeLio.teacherApp.utils.NetworkUtils;

public class ForgotPassword extends AppCompatActivity {

    ProgressDialog progressDialog;
    TextView welcomeText;
    TextView loginMessageText;
    TextView backToLogin;
    Button submitButton;
    AppCompatEditText emailEditText;
    TextInputLayout usernameError;
    Api api= ApiClient.getApi();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgot_password_activity);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        // setStatusBarColor exists only from Lollipop, so older devices skip the tint, and the
        // draw-system-bar-backgrounds flag is needed for the colour to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = ForgotPassword.this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        this.welcomeText = (TextView) findViewById(R.id.welcome_text);
        this.loginMessageText = (TextView) findViewById(R.id.login_message_text);
        this.submitButton = (Button) findViewById(R.id.btn_submit_fp);
        this.backToLogin = (TextView) findViewById(R.id.back_to_login);
        this.usernameError = (TextInputLayout) findViewById(R.id.username_error_one);
        this.emailEditText = (AppCompatEditText) findViewById(R.id.et_email_fp);

        // Both typefaces are loaded from the app's assets on each onCreate: the medium weight goes
        // on the welcome text and the light weight on the message below it.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/omnes_medium.ttf");
        this.welcomeText.setTypeface(font);

        Typeface font1 = Typeface.createFromAsset(getAssets(), "fonts/omnes_light.ttf");
        this.loginMessageText.setTypeface(font1);

        this.emailEditText.addTextChangedListener(new TextWatcher() {
            // Any edit drops the current error first, so afterTextChanged can set it again only
            // when the field ends up empty; deleting the last character, for example, clears and
            // then re-shows the message.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                usernameError.setError(null);

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                if(emailEditText.getText().toString().equals(""))
                    usernameError.setError("Email should not be empty.");
            }
        });


            backToLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Finishing returns to whichever screen started this one, such as the login
                    // screen, which opens it without finishing itself.
                    ForgotPassword.this.finish();


                }
            });

            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // stays true only while the email field is filled in
                    Boolean isError = true;
                    // Resetting before the check means a filled field leaves no stale message from
                    // an earlier tap.
                    usernameError.setError("");

                    if (emailEditText.getText().toString().equals("")) {
                        usernameError.setError("Email should not be empty.");
                        isError = false;
                    }

                    if (isError) {
                        // The toast is shown only when a network is available, and no API call is
                        // made from this screen.
                        if (NetworkUtils.isNetworkAvailable(ForgotPassword.this)) {
                            Toast.makeText(ForgotPassword.this, "Please Contact Admin", Toast.LENGTH_SHORT).show();

                        }
                    }
                }

            });

        }
    }
