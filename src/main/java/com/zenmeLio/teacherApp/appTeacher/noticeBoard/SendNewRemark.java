/*
 * Lets the user send a remark made of a title and a message. Each text field clears its error
 * while the user types and shows it again whenever the field ends up empty. The send button
 * validates both fields and, when a network is available, posts their trimmed text through
 * Retrofit behind a progress dialog. A true status clears the form and confirms with a toast;
 * otherwise the server's message, the parsed error or a generic retry message is shown.
 */
package com.zenmeLio.teacherApp.appTeacher.noticeBoard;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.zenmeLio.teacher.R;
import com.zenmeLio.teacherApp.model2.ApiResponse;
import com.zenmeLio.teacherApp.login.LoginResponse;
import com.zenmeLio.teacherApp.networkApi.Api;
import com.zenmeLio.teacherApp.networkApi.ApiClient;
import com.zenmeLio.teacherApp.networkApi.ErrorParser;
import com.zenmeLio.teacherApp.networkApi.ErrorResponse;
import com.zenmeLio.teacherApp.utils.NetworkUtils;
import com.zenmeLio.teacherApp.utils.UiUtils;
import com.zenmeLio.teacherApp.utils.request.SessionStore;

public class SendNewRemark extends AppCompatActivity {

    ProgressDialog progressDialog;
    SessionStore<LoginResponse> requestManager;
    /**
     * Shows the title field's error; it is set both by the title watcher and by the send button.
     */
    @BindView(R.id.title_error_one)
    TextInputLayout mobileError;
    /**
     * Shows the message field's error, set the same two ways.
     */
    @BindView(R.id.message_error_one)
    TextInputLayout passwordError;
    @BindView(R.id.title)
    EditText etTitle;
    @BindView(R.id.message)
    EditText etMessage;
    @BindView(R.id.btn_send_report)
    Button btnSendReport;

    Api api = ApiClient.getApi();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_new_remark_activity);
        ButterKnife.bind(this);

        requestManager = new SessionStore<LoginResponse>(this);
        progressDialog= new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        // Touching outside cannot close the dialog, so only the request callbacks dismiss it.
        progressDialog.setCanceledOnTouchOutside(false);

        // onTextChanged runs before afterTextChanged on every edit, so each keystroke first clears
        // the error and the after-hook re-adds it only when the field is left empty, e.g. after
        // deleting the last character.
        etTitle.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (etTitle.getText().toString().equals("")) {
                    mobileError.setError("Title should not be empty.");
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                mobileError.setError(null);
            }
        });

        // Same clear-then-recheck pattern for the message field.
        etMessage.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (etMessage.getText().toString().equals("")) {
                    passwordError.setError("Message should not be empty.");
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                passwordError.setError(null);
            }
        });

        btnSendReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are checked before deciding, so an empty title and an empty message
                // show their errors together instead of one per click.
                Boolean valid = true;
                // Resetting both errors first drops anything left from an earlier click before the
                // checks below set them again.
                mobileError.setError("");
                passwordError.setError("");

                if (etTitle.getText().toString().equals("")) {
                    mobileError.setError("Title should not be empty.");
                    valid = false;
                }
                if (etMessage.getText().toString().equals("")) {
                    passwordError.setError("Message should not be empty.");
                    valid = false;
                } else {
                    passwordError.setError(null);
                }
                if (valid) {
                    // With no network the click does nothing visible: no request and no message.
                    if (NetworkUtils.isNetworkAvailable(SendNewRemark.this)) {
                        progressDialog.show();
                        // enqueue delivers the callbacks on the main thread, so they can update
                        // the fields and show toasts directly.
                        api.onlineSendRemark(UiUtils.getTrimmedText(etTitle), UiUtils.getTrimmedText(etMessage))
                                .enqueue(new Callback<ApiResponse>() {
                                    @Override
                                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                        if (response.isSuccessful()) {
                                            // status is the server's own verdict inside a 2xx
                                            // reply; only true clears both fields and returns
                                            // focus to the title for the next remark, while false
                                            // shows the server's message.
                                            if (response.body().status) {
                                                etMessage.setText("");
                                                etTitle.setText("");
                                                etTitle.requestFocus();
                                                Toast.makeText(SendNewRemark.this, "Message sent successfully", Toast.LENGTH_SHORT).show();
                                            } else Toast.makeText(SendNewRemark.this, "" + response.body().message, Toast.LENGTH_SHORT).show();
                                        } else {
                                            // Non-2xx replies are parsed into an ErrorResponse;
                                            // the empty-string prefix shows "null" if its message
                                            // is absent.
                                            ErrorResponse errorResponse = ErrorParser.parseError(response);
                                            Toast.makeText(SendNewRemark.this, "" + errorResponse.message, Toast.LENGTH_SHORT).show();
                                        }
                                        // Closes the dialog after any of the three outcomes above.
                                        if (progressDialog.isShowing()) progressDialog.dismiss();
                                    }

                                    @Override
                                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                                        // Transport failures get only a generic retry message, and
                                        // the form keeps its text.
                                        Toast.makeText(SendNewRemark.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                                        if (progressDialog.isShowing()) progressDialog.dismiss();
                                    }
                                });
                    }
                }
            }
        });
    }

}
