/*
 * Lets a signed-in teacher change their password. The three fields are checked on each edit and
 * again when the update button is tapped, and the trimmed text is sent through the Api client only
 * when all checks pass. The click handler and the text watchers write to the same TextInputLayout
 * error slots, so each new message replaces the last one for that field. A ProgressDialog built in
 * onCreate is shown while the request is pending and dismissed by the callback or by onDestroy.
 * Back and the dashboard link both just finish the activity.
 */
package com.zenmeLio.teacherApp.activity;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.zenmeLio.teacher.R;
import com.zenmeLio.teacherApp.appTeacher.dashboard.TeachersDashboard;
import com.zenmeLio.teacherApp.model2.ApiResponse;
import com.zenmeLio.teacherApp.networkApi.Api;
import com.zenmeLio.teacherApp.networkApi.ErrorParser;
import com.zenmeLio.teacherApp.networkApi.ErrorResponse;
import com.zenmeLio.teacherApp.utils.NetworkUtils;
import com.zenmeLio.teacherApp.utils.UiUtils;

public class ChangePassword extends AppCompatActivity implements View.OnClickListener {


    TextInputLayout oldError;
    TextInputLayout newError;
    TextInputLayout confirmError;
    EditText oldPasswordEditText;
    EditText newPasswordEditText;
    EditText confirmPasswordEditText;
    private TextView backToDashboard;
    private Button updatePasswordButton;
    ProgressDialog progressDialog;
    /**
     * The client is built through the dashboard's static factory when the activity object is
     * constructed, before onCreate runs.
     */
    Api api = TeachersDashboard.createApi();

    @Override
    public void onBackPressed() {
        // finish() is called again after the default back handling; calling it on an activity that
        // is already finishing has no further effect.
        super.onBackPressed();
        this.finish();
    }

    @Override
    public void onClick(View view) {
        // Both clickable views share this listener, so the view id picks the action; any other id
        // falls through and does nothing.
        switch (view.getId()) {
            case R.id.back_to_dashboard:
                this.finish();
                break;

            case R.id.update_password:
                // With no network the tap is ignored: no message is shown and no request is made.
                if (NetworkUtils.isNetworkAvailable(this)) {
                    // stays true only while every field passes validation
                    Boolean isError = true;

                    // All three errors are cleared first, so a message from an earlier tap
                    // disappears once its field is fixed, while the checks below set fresh ones.
                    oldError.setError("");
                    newError.setError("");
                    confirmError.setError("");

                    // Each check runs even after an earlier one fails, so one tap marks every
                    // empty field; with all three fields empty, three messages appear and isError
                    // ends false.
                    if (oldPasswordEditText.getText().toString().equals("")) {
                        this.oldError.setError("Enter current password.");
                        isError = false;
                    }
                    if (UiUtils.getTrimmedText(newPasswordEditText).equals("")) {
                        newError.setError("Enter new password.");
                        isError = false;
                    }
                    if (UiUtils.getTrimmedText(confirmPasswordEditText).equals("")) {
                        this.confirmError.setError("Enter confirm password.");
                        isError = false;
                    } else if (!newPasswordEditText.getText().toString().equals(confirmPasswordEditText.getText().toString())){
                        this.confirmError.setError("Passwords do not match.");
                        isError = false;
                    }

                    if (isError) {
                        String oldPassText = UiUtils.getTrimmedText(oldPasswordEditText);
                        String newPassText = UiUtils.getTrimmedText(newPasswordEditText);
                        String confirmPassText = UiUtils.getTrimmedText(confirmPasswordEditText);
                        // The dialog stays up while the request is pending and cannot be closed by
                        // touching outside it; both callbacks below dismiss it.
                        progressDialog.show();
                        api
                                .onlineUpdatePassword(oldPassText,newPassText,confirmPassText)
                                .enqueue(new Callback<ApiResponse>() {
                                    @Override
                                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                        if (isDestroyed()) return; // the screen was left meanwhile
                                        // A successful HTTP code is not enough: the body's status
                                        // flag decides between finishing the screen and showing
                                        // the server's message.
                                        if (response.isSuccessful()) {
                                            if (response.body().status) {
                                                Toast.makeText(ChangePassword.this, "Your password is updated successfully.", Toast.LENGTH_SHORT).show();
                                                ChangePassword.this.finish();
                                            } else {
                                                // Prefixing "" turns a null message into the text
                                                // "null" instead of throwing.
                                                Toast.makeText(ChangePassword.this, "" + response.body().message, Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            // Non-2xx responses carry their error in the error
                                            // body, which ErrorParser turns into an ErrorResponse
                                            // whose message is shown.
                                            ErrorResponse errorResponse = ErrorParser.parseError(response);
                                            Toast.makeText(ChangePassword.this, "" + errorResponse.message, Toast.LENGTH_SHORT).show();
                                        }
                                        // The isShowing guard means dismiss is called only on a
                                        // visible dialog; on success the activity is already
                                        // finishing, but the dialog is still dismissed here.
                                        if (progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }

                                    }

                                    @Override
                                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                                        // Network errors and failures to build or read the call
                                        // end here, and the user gets a generic retry prompt.
                                        if (isDestroyed()) return;
                                        Toast.makeText(ChangePassword.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                                        if (progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                    }
                                });
                    }
                }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_password_activity);

        // The dialog must exist before any click reaches onClick, and onDestroy reads it with no
        // null check.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        Window window = ChangePassword.this.getWindow();
        // Drawing the system bar background and clearing translucency lets the status bar color
        // below take effect; setStatusBarColor exists only from API 21, hence the version check.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        this.oldPasswordEditText = (EditText) findViewById(R.id.old_password_editText);
        this.newPasswordEditText = (EditText) findViewById(R.id.new_password_editText);
        this.confirmPasswordEditText = (EditText) findViewById(R.id.confirm_password_editText);
        this.oldError = (TextInputLayout) findViewById(R.id.old_error);
        this.newError = (TextInputLayout) findViewById(R.id.new_error);
        this.confirmError = (TextInputLayout) findViewById(R.id.confirm_error);
        this.backToDashboard = (TextView) findViewById(R.id.back_to_dashboard);
        this.updatePasswordButton = (Button) findViewById(R.id.update_password);

        backToDashboard.setOnClickListener(this);
        updatePasswordButton.setOnClickListener(this);

        // The watchers give live feedback: onTextChanged clears the field's error on every edit,
        // and afterTextChanged sets it again only if the field is now empty.
        this.oldPasswordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                oldError.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(oldPasswordEditText.getText().toString().equals(""))
                    oldError.setError("Enter current password");
            }
        });

        this.newPasswordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                newError.setError(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(newPasswordEditText.getText().toString().equals(""))
                    newError.setError("Enter new password.");
            }
        });

        // The confirm watcher also checks the match against what the new field holds now; editing
        // the new field later does not recheck it, because only this watcher sets the mismatch
        // message.
        this.confirmPasswordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                confirmError.setError(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(confirmPasswordEditText.getText().toString().equals(""))
                    confirmError.setError("Enter confirm password.");
                else if(!newPasswordEditText.getText().toString().equals(confirmPasswordEditText.getText().toString())){
                    confirmError.setError("Passwords do not match.");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismissing here closes the dialog's window if the activity is destroyed while a request
        // is pending; the callbacks then return early through isDestroyed.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

}
