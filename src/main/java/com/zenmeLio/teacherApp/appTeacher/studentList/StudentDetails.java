/*
 * Shows one student's profile as a header with name, admission number, roll number, class and
 * photo, above tabs for personal and parent details. onCreate finds the views, ties the tab strip
 * to the pager and, only when a network is available, requests the student whose id arrives as the
 * s_id intent extra. The Retrofit callback fills the header, builds the two detail fragments from
 * the response and installs the pager adapter, so the pager has no pages until a successful reply.
 * A progress dialog shows for the whole request and is closed on success, error and failure.
 */
package com.zenmeLio.teacherApp.appTeacher.studentList;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.zenmeLio.teacher.R;
import com.zenmeLio.teacherApp.fragments.studentdetails.ParentDetailsFragment;
import com.zenmeLio.teacherApp.fragments.studentdetails.PersonalDetailsFragment;
import com.zenmeLio.teacherApp.model.studentdetails.StudentDetails2;
import com.zenmeLio.teacherApp.model.studentdetails.StudentDetailsResponse;
import com.zenmeLio.teacherApp.networkApi.Api;
import com.zenmeLio.teacherApp.networkApi.ApiClient;
import com.zenmeLio.teacherApp.networkApi.ErrorParser;
import com.zenmeLio.teacherApp.networkApi.ErrorResponse;
import com.zenmeLio.teacherApp.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentDetails extends AppCompatActivity {

    ViewPager viewPager;

    ImageView profileImage;

    TextView nameText;

    TextView admissionNoText;

    TextView rollNoText;

    TextView classText;

    ProgressDialog progressDialog;

    /**
     * Api used for the student request, obtained when the activity object is constructed.
     */
    Api api = ApiClient.getApi();

    /**
     * Label resources listed in the same order as the personal values built in the callback; the
     * two must stay aligned index by index, so a new field goes into both at the same position.
     */
    int[] personalLabels = new int[]{R.string.admissionDate, R.string.dob, R.string.mobileNo, R.string.email,
            R.string.bloodGroup, R.string.religion, R.string.caste, R.string.house,
            R.string.currentAdd, R.string.permanentAdd};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_details_activity);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        // Taps outside do not close the dialog; only the callbacks dismiss it.
        progressDialog.setCanceledOnTouchOutside(false);

        viewPager = (ViewPager) findViewById(R.id.profileViewPager);
        profileImage = (ImageView) findViewById(R.id.studentProfile_profileImageview);
        nameText = (TextView) findViewById(R.id.studentProfile_nameTV);
        admissionNoText = (TextView) findViewById(R.id.studentProfile_admissionNoTV);
        rollNoText = (TextView) findViewById(R.id.studentProfile_rollNoTV);
        classText = (TextView) findViewById(R.id.studentProfile_classTV);
        ((TabLayout) findViewById(R.id.profileTabLayout)).setupWithViewPager(viewPager);

        // Without a network no request is made, and the header and pager stay empty with no
        // message.
        if (NetworkUtils.isNetworkAvailable(this))
            getStudentDetails(getIntent().getStringExtra("s_id"));
    }

    private void getStudentDetails(String studentId) {

        // Shown before enqueue so the dialog covers the whole request.
        progressDialog.show();

        // enqueue runs the call off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so views are updated directly.
        api.getStudentDetails(studentId).enqueue(new Callback<StudentDetailsResponse>() {
            @Override
            public void onResponse(Call<StudentDetailsResponse> call, Response<StudentDetailsResponse> response) {
                // isSuccessful covers HTTP 2xx replies, and the body's status flag then decides
                // between filling the screen and showing the server message.
                if (response.isSuccessful()) {
                    if (response.body().status) {
                        StudentDetails2 student = response.body().data.studentDetails;

                        nameText.setText(student.firstName + " " + student.lastName);
                        admissionNoText.setText(student.admissionNo);
                        rollNoText.setText(student.rollNo);
                        classText.setText(student.className);
                        // The image path from the response is appended to the server base and a
                        // fixed path segment; fit() scales the image to the ImageView's measured
                        // size, and the null callback means load errors show nothing.
                        Picasso.with(getApplicationContext()).load(ApiClient.SERVER + "/school-portal/" + student.image).fit().into(profileImage, null);

                        // Ten values index-aligned with personalLabels, e.g. index 0 is
                        // admissionDate shown under R.string.admissionDate and index 9 is
                        // permanentAddress under R.string.permanentAdd.
                        ArrayList<String> personalValues = new ArrayList<>(Arrays.asList(student.admissionDate, student.dob,
                                student.mobileNo, student.email, student.bloodGroup, student.religion, student.cast,
                                student.houseName, student.currentAddress, student.permanentAddress));

                        // Fifteen string keys for the parent fragment: four for the father, four
                        // for the mother and seven for the guardian; a renamed key must match what
                        // the fragment looks up.
                        HashMap<String, String> parents = new HashMap<>();
                        parents.put("father_name", student.fatherName);
                        parents.put("father_phone", student.fatherPhone);
                        parents.put("father_occupation", student.fatherOccupation);
                        parents.put("father_image", student.fatherPic);
                        parents.put("mother_name", student.motherName);
                        parents.put("mother_phone", student.motherPhone);
                        parents.put("mother_occupation", student.motherOccupation);
                        parents.put("mother_image", student.motherPic);
                        parents.put("guardian_name", student.guardianName);
                        parents.put("guardian_phone", student.guardianPhone);
                        parents.put("guardian_occupation", student.guardianOccupation);
                        parents.put("guardian_email", student.guardianEmail);
                        parents.put("guardian_relation", student.guardianRelation);
                        parents.put("guardian_address", student.guardianAddress);
                        parents.put("guardian_image", student.guardianPic);

                        // Fragments are created once per response and kept in this array, so the
                        // adapter always returns the same instances: position 0 is personal
                        // details and 1 is parent details.
                        final Fragment[] fragments = {PersonalDetailsFragment.newInstance(personalLabels, personalValues),
                                ParentDetailsFragment.newInstance(parents)};
                        // Titles share the fragments' indices and become the tab labels through
                        // setupWithViewPager.
                        final String[] titles = {getString(R.string.personalDetail), getString(R.string.parentDetails)};
                        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                            @Override
                            public Fragment getItem(int position) {
                                return fragments[position];
                            }

                            @Override
                            public int getCount() {
                                return fragments.length;
                            }

                            @Override
                            public CharSequence getPageTitle(int position) {
                                return titles[position];
                            }
                        });

                    } else {
                        // The empty-string prefix turns a null message into the text "null"
                        // instead of throwing.
                        Toast.makeText(StudentDetails.this, "" + response.body().message, Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // For non-2xx replies ErrorParser reads the error body to get the message to
                    // show.
                    ErrorResponse errorResponse = ErrorParser.parseError(response);
                    Toast.makeText(StudentDetails.this, "" + errorResponse.message, Toast.LENGTH_SHORT).show();
                }
                // Runs after both branches, and the isShowing check skips dismissing a dialog that
                // is already closed.
                if (progressDialog.isShowing()) progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<StudentDetailsResponse> call, Throwable t) {
                // onFailure runs when no HTTP reply could be used, such as a network error, so a
                // generic retry message is shown.
                Toast.makeText(StudentDetails.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                if (progressDialog.isShowing()) progressDialog.dismiss();
            }
        });
    }
}
