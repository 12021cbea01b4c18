/*
 * Edits an existing student house. onCreate reads an id, name and description from the launching
 * intent's extras and prefills the two fields, and a text watcher flags an empty name while the
 * user types. A click on the button validates the name, builds a HouseInfo from the id and the
 * current field values, and sends it asynchronously through Api.onlineUpdateStudentHouse. The
 * activity finishes only when the server reports a true status; every other outcome shows a toast
 * and leaves the form open for another try.
 */
package com.zenmeLio.teacherApp.appTeacher.studentHouse;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.zenmeLio.teacher.R;
import com.zenmeLio.teacherApp.model2.ApiResponse;
import com.zenmeLio.teacherApp.house.HouseInfo;
import com.zenmeLio.teacherApp.login.LoginResponse;
import com.zenmeLio.teacherApp.networkApi.Api;
import com.zenmeLio.teacherApp.networkApi.ApiClient;
import com.zenmeLio.teacherApp.networkApi.ErrorParser;
import com.zenmeLio.teacherApp.networkApi.ErrorResponse;
import com.zenmeLio.teacherApp.utils.NetworkUtils;
import com.zenmeLio.teacherApp.utils.UiUtils;
import com.zenmeLio.teacherApp.utils.request.SessionStore;

public class HouseUpdate extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.username_error_one)
    TextInputLayout houseNameError;
    @BindView(R.id.house_name)
    AppCompatEditText houseNameEt;

    @BindView(R.id.desc)
    AppCompatEditText houseDescEt;

    @BindView(R.id.btn_add_house)
    Button btnAddHouse;


    Api api = ApiClient.getApi();
    ProgressDialog progressDialog;
    SessionStore<LoginResponse> sessionStore;

    /**
     * These stay empty strings when the activity is started without extras, so the request then
     * carries an empty id.
     */
    private String houseId ="";
    private String houseName = "";
    private String houseDesc = "";


    Bundle extras;
    /**
     * Rebuilt on every valid click, so it holds the last request that was sent.
     */
    HouseInfo houseUpdateRequest;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.house_update_student_activity);

        ButterKnife.bind(this);
        sessionStore = new SessionStore<>(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        // Touches outside the dialog do not close it, so it stays up until one of the request
        // callbacks dismisses it.
        progressDialog.setCanceledOnTouchOutside(false);

        // The caller supplies the house under the keys h_id, h_name and h_desc.
        extras = getIntent().getExtras();

        if(extras != null){

            houseId = extras.getString("h_id");
            houseName = extras.getString("h_name");
            houseDesc = extras.getString("h_desc");

            houseNameEt.setText(""+houseName);
            houseDescEt.setText(""+houseDesc);
        }


        // onTextChanged runs before afterTextChanged on each edit, so the error is first cleared
        // and then set again only if the field is now empty. The check here uses the raw text,
        // whereas isNameValid tests the value from UiUtils.getTrimmedText.
        houseNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                houseNameError.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (houseNameEt.getText().toString().equals("")) {
                    houseNameError.setError("House name should not be empty.");
                }
            }
        });


        btnAddHouse.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // Only the house button is handled; any other id falls through the switch.
        switch (v.getId()) {
            case R.id.btn_add_house:
                checkValidation();
                break;
        }
    }

    /**
     * Nothing is sent when the name is invalid or NetworkUtils reports no network. In the first
     * case the error on the name field is the only feedback, and in the second nothing is shown.
     */
    private void checkValidation() {

        Boolean isFirstnameValid;
        Boolean valid;
        isFirstnameValid = isNameValid();

        valid = isFirstnameValid;

        if (valid && NetworkUtils.isNetworkAvailable(this)) {

            houseUpdateRequest = new HouseInfo(houseId,
                    UiUtils.getTrimmedText(houseNameEt),
                    UiUtils.getTrimmedText(houseDescEt)
            );


            online_home_update(houseUpdateRequest);
        }



    }

    /**
     * Resets the layout's error before testing, so a message from an earlier click does not linger
     * once the name is filled. It returns false and sets the message when the value from
     * getTrimmedText is empty.
     */
    private Boolean isNameValid() {
        Boolean result = true;
        houseNameError.setError("");
        if (UiUtils.getTrimmedText(houseNameEt).equals("")) {
            houseNameError.setError("House name should not be empty.");
            result = false;
        }
        return result;
    }


    /**
     * Shows the dialog before enqueueing. enqueue runs the call asynchronously and reports back
     * through exactly one of the two callbacks, and each callback dismisses the dialog.
     */
    private void online_home_update(HouseInfo houseUpdateRequest) {

        HouseInfo addHostelRequestVal = houseUpdateRequest;

        progressDialog.show();
        api.onlineUpdateStudentHouse(addHostelRequestVal).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    // A 2xx response can still carry status false; in that case the server's
                    // message is shown and the form stays open.
                    if (response.body().status) {
                        Toast.makeText(HouseUpdate.this, "School house added successfully.", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(HouseUpdate.this, "" + response.body().message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // For non-2xx codes the error body is parsed into an ErrorResponse and its
                    // message is shown.
                    ErrorResponse errors = ErrorParser.parseError(response);
                    Toast.makeText(HouseUpdate.this, "" + errors.message, Toast.LENGTH_SHORT).show();
                }
                // This runs after every branch, including the finish case, because finish does not
                // tear the activity down at once.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // Transport failures such as no connection, a timeout or an unreadable body land
                // here with a fixed message.
                Toast.makeText(HouseUpdate.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }


}
