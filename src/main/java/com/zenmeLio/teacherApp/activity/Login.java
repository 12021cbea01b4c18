/*
 * Runs the login screen: it validates the email and password fields, then sends them with a
 * Firebase device token to the login API. On success it stores the response as the session and
 * opens the teacher dashboard. onCreate must call ButterKnife.bind before anything uses the two
 * error layouts or the forgot-password view, because the binding class fills those three fields
 * rather than findViewById. The activity itself is the click listener for both the login button
 * and the forgot-password link, and onClick tells them apart by view id.
 */
package com.zenmeLio.teacherApp.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.zenmeLio.teacher.R;
import com.zenmeLio.teacherApp.appTeacher.dashboard.TeachersDashboard;
import com.zenmeLio.teacherApp.login.LoginResponse;
import com.zenmeLio.teacherApp.networkApi.Api;
import com.zenmeLio.teacherApp.networkApi.ApiClient;
import com.zenmeLio.teacherApp.networkApi.ErrorParser;
import com.zenmeLio.teacherApp.networkApi.ErrorResponse;
import com.zenmeLio.teacherApp.utils.NetworkUtils;
import com.zenmeLio.teacherApp.utils.UiUtils;
import com.zenmeLio.teacherApp.utils.request.SessionStore;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;

public class Login extends AppCompatActivity implements View.OnClickListener {

    /**
     * Created in onCreate with this activity as context; the login callback writes the successful
     * LoginResponse into it before moving to the dashboard.
     */
    SessionStore<LoginResponse> sessionManager;
    /**
     * The bound fields are package-visible because Login_ViewBinding assigns them directly; this
     * view shares its id with forgotPasswordText, so both refer to the same TextView.
     */
    @BindView(R.id.tv_passwordReset_login)
    TextView btnForgotPassword;
    @BindView(R.id.username_error_one)
    TextInputLayout mobileError;
    @BindView(R.id.password_error_one)
    TextInputLayout passwordError;

    Button loginButton;
    EditText usernameEditText,passwordEditText;
    TextView welcomeText;
    TextView loginMessageText;
    TextView forgotPasswordText;
    ProgressDialog progressDialog;

    Api api = ApiClient.getApi();

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_login:
                // stays true only while every field passes validation
                Boolean isError = true;

                // Both messages are reset first so a field fixed since the last tap loses its old
                // error; the flag then collects failures from each check, so two empty fields are
                // flagged together in one tap.
                mobileError.setError("");
                passwordError.setError("");

                if(usernameEditText.getText().toString().equals("")){
                    mobileError.setError("Email should not be empty.");
                    isError = false;
                }

                if(passwordEditText.getText().toString().equals("")){
                    passwordError.setError("Password should not be empty.");
                    isError = false;
                } else
                    passwordError.setError(null);

                // A request is sent only if both fields are non-empty and a network is available;
                // otherwise the tap only updates the error messages.
                if (isError) {
                    if (NetworkUtils.isNetworkAvailable(this)) {
                        // Firebase is initialised before the instance id is asked for its token,
                        // and concatenating with the empty string turns a null token into the text
                        // null, so the API call always receives a string.
                        FirebaseApp.initializeApp(this);
                        String token = "" + FirebaseInstanceId.getInstance().getToken();
                        Log.d("Device Token","---"+token);

                        String mobileString = UiUtils.getTrimmedText(usernameEditText);
                        String passwordString = UiUtils.getTrimmedText(passwordEditText);
                        // The dialog is shown just before the request is queued, and both
                        // callbacks dismiss it, so it stays up for one round trip.
                        progressDialog.show();
                        // enqueue runs the request asynchronously, and Retrofit on Android
                        // delivers the callbacks on the main thread, which is why they can touch
                        // views and start activities directly.
                        api.loginApiCall(mobileString, passwordString,token).enqueue(new Callback<LoginResponse>() {
                            @Override
                            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                                // isSuccessful covers HTTP 2xx codes, but a 2xx body can still
                                // report failure through its success flag, in which case its
                                // message is toasted and the user stays on this screen.
                                if (response.isSuccessful()) {
                                    if (response.body().success) {
                                        // The session is saved before the dashboard is started,
                                        // and finish removes this screen from the back stack, so
                                        // Back from the dashboard does not return here.
                                        sessionManager.saveData(response.body());
                                        Intent i = new Intent(Login.this, TeachersDashboard.class);
                                        Login.this.startActivity(i);
                                        Login.this.finish();
                                    } else {
                                        Toast.makeText(Login.this, "" + response.body().message, Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    // For non-2xx responses the error body is parsed by
                                    // ErrorParser into an ErrorResponse, and its message is shown
                                    // instead.
                                    ErrorResponse errorResponse = ErrorParser.parseError(response);
                                    Toast.makeText(Login.this, "" + errorResponse.message, Toast.LENGTH_SHORT).show();
                                }
                                // Runs on every response branch, including after finish has been
                                // called.
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }

                            }

                            @Override
                            public void onFailure(Call<LoginResponse> call, Throwable t) {
                                // onFailure covers cases with no usable HTTP response, such as a
                                // failed connection, and the user gets a generic retry message.
                                Toast.makeText(Login.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                        });
                    }
                }
                break;

            // The forgot-password screen opens on top of this one without finishing it, so closing
            // that screen comes back here.
            case R.id.tv_passwordReset_login:
                Intent i = new Intent(Login.this, ForgotPassword.class);
                startActivity(i);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);

        // Must run right after setContentView, since it fills mobileError, passwordError and
        // btnForgotPassword, which the listeners and watchers below use.
        ButterKnife.bind(this);

        sessionManager = new SessionStore<>(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        welcomeText = (TextView) findViewById(R.id.welcome_text);
        loginMessageText = (TextView) findViewById(R.id.login_message_text);
        forgotPasswordText = (TextView) findViewById(R.id.tv_passwordReset_login);
        loginButton = (Button) findViewById(R.id.btn_login);
        usernameEditText = (EditText) findViewById(R.id.et_username_login);
        passwordEditText = (EditText) findViewById(R.id.et_password_login);

        // Same Lollipop-only status bar tint as the other screens; older devices keep the default
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = Login.this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }


        Typeface font = Typeface.createFromAsset(getAssets(),"fonts/omnes_medium.ttf");
        welcomeText.setTypeface(font);

        Typeface font1 = Typeface.createFromAsset(getAssets(),"fonts/omnes_light.ttf");
        loginMessageText.setTypeface(font1);

        // Both registrations point at this activity's onClick, which branches on the view id.
        loginButton.setOnClickListener(this);
        btnForgotPassword.setOnClickListener(this);

        this.usernameEditText.addTextChangedListener(new TextWatcher() {
            // Each edit clears the email error, and afterTextChanged restores it only if the field
            // is now empty; the password watcher below follows the same pattern.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mobileError.setError(null);

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                if(usernameEditText.getText().toString().equals(""))
                    mobileError.setError("Email should not be empty.");
            }
        });

        this.passwordEditText.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                passwordError.setError(null);

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                if(passwordEditText.getText().toString().equals(""))
                    passwordError.setError("Password should not be empty.");
            }
        });
    }
}
