/*
 * Shows a form where a teacher adds a homework entry: three linked spinners (class, section,
 * subject) filled from server lookups, two date fields, a description and an optional photo. On
 * create it reads the access key and token from the saved login and fetches the classes. Choosing
 * a class fetches its sections, and choosing a section fetches the subjects for that class and
 * section; each level replaces the lists and adapter of the next level. The fields classId,
 * sectionId and subjectId carry the current choice to the submit handler. A camera or gallery
 * image is recompressed to JPEG in app storage, and submitting sends a multipart request through
 * the Retrofit Api, closing the screen on success.
 */
package com.zenmeLio.teacherApp.appTeacher.homework.addHomework;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zenmeLio.teacher.R;
import com.zenmeLio.teacherApp.model2.ApiResponse;
import com.zenmeLio.teacherApp.login.LoginResponse;
import com.zenmeLio.teacherApp.networkApi.Api;
import com.zenmeLio.teacherApp.networkApi.ApiClient;
import com.zenmeLio.teacherApp.networkApi.ErrorParser;
import com.zenmeLio.teacherApp.networkApi.ErrorResponse;
import com.zenmeLio.teacherApp.utils.BitmapDecoder;
import com.zenmeLio.teacherApp.utils.BitmapSaver;
import com.zenmeLio.teacherApp.utils.DateUtils;
import com.zenmeLio.teacherApp.utils.NetworkUtils;
import com.zenmeLio.teacherApp.utils.UiUtils;
import com.zenmeLio.teacherApp.utils.datepicker.PastDateDisabledDatePicker;
import com.zenmeLio.teacherApp.utils.listener.DateSelectListener;
import com.zenmeLio.teacherApp.utils.request.SessionStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class AddHomework extends AppCompatActivity {

    //Access token key for api
    public static String accesstoken = "";

    /**
     * Loaded from the same login record as accesstoken and sent as the "access-key" header of
     * every lookup.
     */
    public static String accessKey = "";

    /**
     * Filled together with classIds from the same JSON entry, so a spinner position gives the id
     * of the name shown there.
     */
    List<String> classNames;
    List<String> classIds;
    /**
     * Holds the last parsed classes array; the response handler copies it into a local before
     * looping.
     */
    JSONArray classesArray;
    /**
     * Id of the class picked most recently, set at once on each selection; the sections reply
     * compares against it, the subjects URL reads it and submit sends it.
     */
    String classId;
    /**
     * Records which class's sections were last accepted into the section lists.
     */
    String loadedClassId;
    List<String> sectionNames;
    List<String> sectionIds;
    JSONArray sectionsArray;
    /**
     * Set when a section is picked and read both by the subjects URL and by submit.
     */
    String sectionId;
    List<String> subjectNames;
    List<String> subjectIds;
    JSONArray subjectsArray;
    /**
     * Stays null until a subject with a non-empty id is picked, and is reset to null on each
     * section pick; while it is null the add button only shows "Subject is missing".
     */
    String subjectId;
    /**
     * Shown while the upload runs and dismissed in both Retrofit callbacks.
     */
    ProgressDialog progressDialog;

    @BindView(R.id.btn_kyc_browse)
    Button btnKycBrowse;
    @BindView(R.id.btn_add)
    Button btnAdd;

    @BindView(R.id.class_spinner)
    Spinner classSpinner;

    @BindView(R.id.section_spinner)
    Spinner sectionSpinner;

    @BindView(R.id.subject_spinner)
    Spinner subjectSpinner;

    @BindView(R.id.homework_date)
    AppCompatEditText homeworkDate;

    @BindView(R.id.submission_date)
    AppCompatEditText submissionDate;

    @BindView(R.id.browse_docname)
    EditText browseDocName;

    @BindView(R.id.description_et)
    EditText descriptionEt;

    /**
     * Used only for the final multipart submit; the three lookups go through Volley instead.
     */
    Api apiService = ApiClient.getApi();
    // Request headers shared by all Volley requests of this screen
    public Map<String, String> params = new HashMap<String, String>();

    SessionStore<LoginResponse> injector;

    /**
     * Becomes non-null once a picked image has been written to disk; addHomework attaches a file
     * part only when it is set.
     */
    File selectedFile = null;
    private File pendingFile = null;

    /**
     * Absolute path of the JPEG written in onActivityResult; addHomework decodes the image from
     * this path.
     */
    private String filePath = null;


    /**
     * Request codes that let onActivityResult tell a camera result from a gallery result.
     */
    private final int cameraRequestCode = 1;
    private final int galleryRequestCode = 2;

    /**
     * Last bitmap taken from the camera or gallery, kept only until it is compressed and written.
     */
    private Bitmap photo;
    private InputStream photoStream;
    // one queue for the screen's requests, stopped when the screen goes
    RequestQueue requestQueue;

    /**
     * Builds the screen. Order matters: views are bound before listeners are set, the login keys
     * are loaded before any request is queued because getHeaders reads them, and the lists and
     * queue exist before the class reply can arrive.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homework_add_activity);
        ButterKnife.bind(this);


        // Runtime permission requests exist only from API 23 on; the browse button checks the
        // camera grant itself before it offers the picker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.CAMERA},
                    100);
        }

        injector = new SessionStore<>(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);

        // Must run before the class request is queued, because every getHeaders reads accessKey
        // and accesstoken.
        LoginResponse loginResponse = SessionStore.loadData(LoginResponse.class);
        accessKey = loginResponse.data.user.accessKey;
        accesstoken = loginResponse.data.user.accessToken;

        classNames = new ArrayList<>();
        classIds = new ArrayList<>();
        sectionNames = new ArrayList<>();
        sectionIds = new ArrayList<>();
        subjectNames = new ArrayList<>();
        subjectIds = new ArrayList<>();
        // The single queue for the three lookups; onDestroy stops it.
        requestQueue = Volley.newRequestQueue(this);

        // Without a network no class request is sent and all three spinners stay empty, but the
        // date and picker listeners below are still attached.
        if (NetworkUtils.isNetworkAvailable(this)) {

            String url = ApiClient.SERVER + "/school/school_api/base_controller/getClasses";

            StringRequest stringRequest = new StringRequest(url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            // Clearing both lists before parsing keeps a reload from appending to
                            // an old list.
                            classNames.clear();
                            classIds.clear();

                            try {

                                // Expected reply shape is
                                // {"data":{"classes":[{"class":name,"id":id},...]}}; a missing
                                // "data" or "classes" key throws and is caught at the end, leaving
                                // the spinner without an adapter.
                                JSONObject jsonObject
                                        = new JSONObject(response).getJSONObject("data");

                                classesArray = jsonObject.getJSONArray("classes");

                                JSONArray classesArray = AddHomework.this.classesArray;

                                // The try inside the loop logs a malformed entry and goes on with
                                // the rest instead of dropping the whole list.
                                for (int i = 0; i < classesArray.length(); i++) {
                                    try {
                                        JSONObject obj = classesArray.getJSONObject(i);
                                        classNames.add(obj.getString("class"));
                                        classIds.add(obj.getString("id"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Giving a Spinner a non-empty adapter selects position 0, and
                                // Android reports that selection to onItemSelected, so the first
                                // class's sections load without a tap.
                                classSpinner.setAdapter(new ArrayAdapter(AddHomework.this, android.R.layout.simple_spinner_dropdown_item, classNames));

                                classSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                                        // Updated before the request is built, so a reply that
                                        // comes back later is checked against the newest choice.
                                        classId = classIds.get(position);

                                        // Captured by the reply handler. For example, if the user
                                        // picks class A and then class B before A's sections
                                        // arrive, A's reply finds "A" differs from classId "B" and
                                        // is dropped.
                                        String selectedClassId = classId;

                                        // The id is appended to the query string as it is, with no
                                        // encoding.
                                        String url = ApiClient.SERVER + "/school/school_api/base_controller/getSections/?class_id=" + selectedClassId;

                                        StringRequest stringRequest = new StringRequest(url,
                                                new Response.Listener<String>() {
                                                    @Override
                                                    public void onResponse(String response) {
                                                        if (!selectedClassId.equals(classId)) return; // an earlier class's sections

                                                        sectionNames.clear();
                                                        sectionIds.clear();
                                                        loadedClassId = selectedClassId;

                                                        try {

                                                            JSONObject jsonObject
                                                                    = new JSONObject(response).getJSONObject("data");

                                                            // Section entries are read from the "section" and
                                                            // "section_id" keys of data.sections.
                                                            sectionsArray = jsonObject.getJSONArray("sections");

                                                            JSONArray sectionsArray = AddHomework.this.sectionsArray;

                                                            for (int i = 0; i < sectionsArray.length(); i++) {
                                                                try {
                                                                    JSONObject obj = sectionsArray.getJSONObject(i);
                                                                    sectionNames.add(obj.getString("section"));
                                                                    sectionIds.add(obj.getString("section_id"));
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                            // The new adapter selects the first section, which
                                                            // triggers the subjects lookup for it.
                                                            sectionSpinner.setAdapter(new ArrayAdapter(AddHomework.this, android.R.layout.simple_spinner_dropdown_item, sectionNames));


                                                            sectionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                                @Override
                                                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                                                                    // Looked up by position in sectionIds, which was
                                                                    // filled in the same order as the names shown.
                                                                    sectionId = sectionIds.get(position);

                                                                    // Reads the classId field at the moment of
                                                                    // selection, so it uses the latest class picked, not
                                                                    // the one captured for the sections request.
                                                                    String url = ApiClient.SERVER + "/school/school_api/base_controller/getClassSectionSubjects/?class_id=" + classId + "&section_id=" + sectionId;

                                                                    StringRequest subRequest = new StringRequest(url,
                                                                            new Response.Listener<String>() {
                                                                                @Override
                                                                                public void onResponse(String response) {

                                                                                    // Unlike the sections reply, this handler does not
                                                                                    // check whether the reply matches the current
                                                                                    // section; it always replaces the subject lists.
                                                                                    subjectNames.clear();
                                                                                    subjectIds.clear();

                                                                                    try {
                                                                                        JSONObject jsonObject
                                                                                                = new JSONObject(response).getJSONObject("data");

                                                                                        // Subject entries are read from the "name" and
                                                                                        // "subject_id" keys of data.subjects.
                                                                                        subjectsArray = jsonObject.getJSONArray("subjects");

                                                                                        JSONArray subjectsArray = AddHomework.this.subjectsArray;

                                                                                        for (int i = 0; i < subjectsArray.length(); i++) {
                                                                                            try {
                                                                                                JSONObject obj = subjectsArray.getJSONObject(i);
                                                                                                subjectNames.add(obj.getString("name"));
                                                                                                subjectIds.add(obj.getString("subject_id"));
                                                                                            } catch (JSONException e) {
                                                                                                e.printStackTrace();
                                                                                            }
                                                                                        }
                                                                                        // The new adapter selects the first subject, which
                                                                                        // sets subjectId through the listener below.
                                                                                        subjectSpinner.setAdapter(new ArrayAdapter(AddHomework.this, android.R.layout.simple_spinner_dropdown_item, subjectNames));
                                                                                        subjectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                                                            @Override
                                                                                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                                                                                // An empty id is turned into null so that submit
                                                                                                // refuses it. For example, if position 0 has
                                                                                                // subject_id "", subjectId stays null until the user
                                                                                                // picks another entry.
                                                                                                subjectId = subjectIds.get(position).equals("") ? null : subjectIds.get(position);

                                                                                                Log.d("Class id ", " --- " + classId);
                                                                                                Log.d("Sec id ", " --- " + sectionId);
                                                                                                Log.d("subject id ", " --- " + subjectId);


                                                                                            }

                                                                                            @Override
                                                                                            public void onNothingSelected(AdapterView<?> parent) {
                                                                                            }
                                                                                        });
                                                                                    } catch (JSONException e) {
                                                                                        e.printStackTrace();
                                                                                    }

                                                                                }
                                                                            },
                                                                            new Response.ErrorListener() {
                                                                                @Override
                                                                                public void onErrorResponse(VolleyError error) {
                                                                                    // On a failed subjects lookup the old subject lists
                                                                                    // and adapter stay as they were; only this toast
                                                                                    // appears.
                                                                                    Toast.makeText(AddHomework.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                                                                                }
                                                                            }) {
                                                                        @Override
                                                                        public final Map<String, String> getHeaders() throws AuthFailureError {
                                                                            params.put("access-token", accesstoken);
                                                                            params.put("access-key", accessKey);
                                                                            return params;
                                                                        }

                                                                        @Override
                                                                        public final String getBodyContentType() {
                                                                            return "application/json; charset=utf-8";
                                                                        }
                                                                    };

                                                                    // Volley sends the request on its own threads and
                                                                    // delivers the reply back on the main thread, where
                                                                    // the spinner can be updated.
                                                                    requestQueue.add(subRequest);

                                                                    Log.d("Class id ", " --- " + classId);
                                                                    Log.d("Sec id ", " --- " + sectionId);
                                                                    // Cleared after queuing the lookup, so no subject
                                                                    // from the previous section can be submitted before
                                                                    // the new list arrives and selects one.
                                                                    subjectId = null;


                                                                }

                                                                @Override
                                                                public void onNothingSelected(AdapterView<?> parent) {
                                                                }
                                                            });

                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }

                                                    }
                                                },
                                                new Response.ErrorListener() {
                                                    @Override
                                                    public void onErrorResponse(VolleyError error) {
                                                        // Section lookup failures leave the previous
                                                        // sections and subjects in place.
                                                        Toast.makeText(AddHomework.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                                                    }
                                                }) {
                                            @Override
                                            public final Map<String, String> getHeaders() throws AuthFailureError {
                                                params.put("access-token", accesstoken);
                                                params.put("access-key", accessKey);
                                                return params;
                                            }

                                            @Override
                                            public final String getBodyContentType() {
                                                return "application/json; charset=utf-8";
                                            }
                                        };
                                        // Queued for each class selection, including the automatic
                                        // selection made when the class adapter is set.
                                        requestQueue.add(stringRequest);

                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // If the classes cannot be loaded, no listener is attached and the
                            // section and subject spinners stay empty.
                            Toast.makeText(AddHomework.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                        }
                    }) {
                @Override
                public final Map<String, String> getHeaders() throws AuthFailureError {
                    params.put("access-token", accesstoken);
                    params.put("access-key", accessKey);
                    return params;
                }

                @Override
                public final String getBodyContentType() {
                    return "application/json; charset=utf-8";
                }
            };

            // Starts the chain: classes, then sections, then subjects, each started from the
            // previous reply.
            requestQueue.add(stringRequest);

        }
        // Both date fields are filled only through the picker, which writes text in the form that
        // validateDates parses.
        homeworkDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showDatePicker(homeworkDate);
            }
        });

        submissionDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showDatePicker(submissionDate);
            }
        });

        btnKycBrowse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImagePicker();
            }

            // Always returns null, and the click handler ignores the result; its job is to show
            // the source dialog.
            private Bitmap openImagePicker() {
                try {

                    // Checks the app's own grant through the package manager each time, so a
                    // permission granted after onCreate is picked up here.
                    if (getPackageManager().checkPermission(android.Manifest.permission.CAMERA, getPackageName()) == PackageManager.PERMISSION_GRANTED) {

                        final CharSequence[] options = {"Take Photo", "Choose From Gallery", "Cancel"};

                        AlertDialog.Builder builder = new AlertDialog.Builder(AddHomework.this);
                        builder.setTitle("Select Option");
                        builder.setItems(options, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int item) {
                                // Options are compared by their label text, so reordering the
                                // array does not change which action each label starts.
                                if (options[item].equals("Take Photo")) {

                                    dialog.dismiss();

                                    // Without an output Uri the camera returns only a small bitmap
                                    // in the "data" extra, and onActivityResult saves that bitmap.
                                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                                    startActivityForResult(intent, cameraRequestCode);
                                } else if (options[item].equals("Choose From Gallery")) {
                                    dialog.dismiss();
                                    // The pick result arrives as a content Uri in the returned
                                    // intent's data.
                                    Intent pickPhoto = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                    startActivityForResult(pickPhoto, galleryRequestCode);

                                } else if (options[item].equals("Cancel")) {
                                    dialog.dismiss();
                                }
                            }
                        });
                        builder.show();
                    } else {
                        Toast.makeText(AddHomework.this, "Camera Permission error", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    // Any exception while building the dialog is reported with the same message as
                    // a missing permission.
                    Toast.makeText(AddHomework.this, "Camera Permission error", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }

                return null;
            }
        });
        // Checks run in this order: network (nothing happens when offline), a chosen subject, then
        // the two dates; addHomework runs only if all pass.
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (NetworkUtils.isNetworkAvailable(AddHomework.this)) {

                    if(subjectId != null) {
                        if (validateDates()) {
                            addHomework(classId, sectionId, subjectId,
                                    UiUtils.getTrimmedText(homeworkDate),
                                    UiUtils.getTrimmedText(submissionDate),
                                    UiUtils.getTrimmedText(descriptionEt));
                        }
                    }else{
                        Toast.makeText(AddHomework.this, "Subject is missing", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }


    /**
     * Both branches compress the image to JPEG at quality 50, write it to a uniquely named file in
     * the app's external pictures directory, and put that file's name in browseDocName.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reset on every result; neither branch reads it afterwards.
        photoStream = null;

        if (requestCode == cameraRequestCode) {

            try {

                Uri imageUri = data.getData();
                // Takes the thumbnail from the extras; if the camera returns no data intent, this
                // throws, the outer catch logs it, and the previous selection stays.
                photo = (Bitmap) data.getExtras().get("data");
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                photo.compress(Bitmap.CompressFormat.JPEG, 50, bytes);
                Log.e("Activity", "Pick from Camera::>>> ");

                // The timestamp only forms the name prefix; createTempFile adds a random part, so
                // two images saved in the same second still get distinct files.
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                File imageFile = File.createTempFile("IMG_" + timeStamp, ".jpg", storageDir);
                try {
                    imageFile.createNewFile();
                    FileOutputStream out = new FileOutputStream(imageFile);
                    out.write(bytes.toByteArray());
                    out.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The path is set even if the write above failed, since those exceptions are only
                // logged.
                filePath = imageFile.getAbsolutePath();
                selectedFile = new File(filePath);
                browseDocName.setText("" + selectedFile.getName());

            }  catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == galleryRequestCode) {
            // A cancelled gallery pick normally returns no data, so the earlier selection is kept.
            if (data != null) {

                Uri imageUri = data.getData();
                try {
                    // Decodes the whole image from the content resolver before recompressing it.
                    photo = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    photo.compress(Bitmap.CompressFormat.JPEG, 50, bytes);
                    Log.e("Activity", "Pick from Gallery::>>> ");

                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                    File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                    File imageFile = File.createTempFile("IMG_" + timeStamp, ".jpg", storageDir);
                    try {
                        imageFile.createNewFile();
                        FileOutputStream out = new FileOutputStream(imageFile);
                        out.write(bytes.toByteArray());
                        out.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    filePath = imageFile.getAbsolutePath();
                    selectedFile = new File(filePath);
                    new File(filePath.toString());
                    browseDocName.setText("" + selectedFile.getName());

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Shows the progress dialog, builds an optional image part and six text parts, and sends them
     * without waiting; the result is handled in the callbacks.
     */
    private void addHomework(String classId, String sectionId, String subjectId, String homeworkDateText,
                             String submissionDateText, String description) {
        progressDialog.show();

        // The same dimension is used for both bounds, so the image is downsampled to fit a square
        // of that size before upload.
        int width = (int) getResources().getDimension(R.dimen.image_standard_width_height);
        int height = (int) getResources().getDimension(R.dimen.image_standard_width_height);

        MultipartBody.Part filePart = null;
        // The presence of selectedFile decides whether a file part is added, while the bitmap is
        // decoded from filePath; both are set together in onActivityResult.
        File imageFile = filePath != null ? new File(filePath) : null;
        if (selectedFile != null) {
            // Scale the chosen image down before uploading it
            File resizedFile = BitmapSaver.saveBitmap(BitmapDecoder.decodeSampledBitmap(imageFile, width, height), this);
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), resizedFile);
            filePart = MultipartBody.Part.createFormData("file", resizedFile.getName(), fileBody);
        }

        // The keys are the form field names the server reads for the homework record.
        Map<String, RequestBody> partMap = new HashMap<>();
        partMap.put("class_id", toTextPart(classId));
        partMap.put("section_id", toTextPart(sectionId));
        partMap.put("subject_id", toTextPart(subjectId));
        partMap.put("homework_date", toTextPart(homeworkDateText));
        partMap.put("submission_date", toTextPart(submissionDateText));
        partMap.put("description", toTextPart(description));

        // Retrofit on Android runs these callbacks on the main thread, so they can show toasts and
        // close the activity.
        apiService.onlineAddHomework(partMap, filePart).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    // A reply that arrives but reports status false shows the server's message and
                    // leaves the form open for correction.
                    if (response.body().status) {
                        Toast.makeText(AddHomework.this, "Homework added successfully", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(AddHomework.this, "" + response.body().message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // For a non-2xx reply, ErrorParser reads the error body into an ErrorResponse
                    // whose message is shown.
                    ErrorResponse errorResponse = ErrorParser.parseError(response);
                    Toast.makeText(AddHomework.this, "" + errorResponse.message, Toast.LENGTH_SHORT).show();
                }
                // Dismissed only if still showing; on success finish has already been called, but
                // the dialog is still closed here.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // Covers transport failures where no HTTP response was received.
                Toast.makeText(AddHomework.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }


    /**
     * Returns true only when both dates are filled and the homework date is not after the
     * submission date; the same day passes because Date.after is strict. Each failure shows one
     * toast.
     */
    private boolean validateDates() {

        String errorMsg = null;
        Boolean isValidDate = false;

        String hwkDate = UiUtils.getTrimmedText(homeworkDate);
        String subDate = UiUtils.getTrimmedText(submissionDate);

        // Empty fields are caught first, so the parser never sees an empty string.
        if (hwkDate.equals("")) {

            errorMsg = "Please select homework date";
        } else if (subDate.equals("")) {

            errorMsg = "Please select submission date";
        } else {
            Boolean isInvalid;
            isInvalid = false;

            // The raw field text is parsed; it comes from showDatePicker as day, month name and
            // year.
            String dateString1 = homeworkDate.getText().toString();
            String dateString2 = submissionDate.getText().toString();

            // Locale.ENGLISH makes the month abbreviation parse the same way whatever language the
            // device uses.
            DateFormat df1 = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            DateFormat df2 = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);

            Date date1 = null;
            Date date2 = null;

            try {
                date1 = df1.parse(dateString1);
                date2 = df2.parse(dateString2);

                if (date1.after(date2))
                    isInvalid = true;

            } catch (Exception e) {
                // A parse failure returns false straight away, skipping the shared toast at the
                // end.
                Toast.makeText(this, "Somthing went wrong" + e, Toast.LENGTH_SHORT).show();
                return false;
            }

            if (isInvalid) {

                errorMsg = "Submission date cannot be less than homework date";
            } else {
                isValidDate = true;
            }

        }

        // errorMsg is always set when the result is false, so this toast always has a message.
        if (!isValidDate) {
            Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
        }
        return isValidDate;

    }



    /**
     * Wraps a plain string as a multipart text body for the part map.
     */
    private static RequestBody toTextPart(String value) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), value);
    }
    /**
     * Writes the picked date as "<day> <month name> <year>" with no zero padding; validateDates
     * parses this text back with "dd MMM yyyy".
     */
    protected final void showDatePicker(final EditText dateTextField) {

        new PastDateDisabledDatePicker().showWithListener(getSupportFragmentManager(),
                "Date",
                new DateSelectListener() {
                    @Override
                    public void onDateSelected(int year, int month, int dateOfMonth) {

                        // The month value from the listener goes unchanged to
                        // DateUtils.getMonthName, which maps it to the name written in the field.
                        String monthStr = DateUtils.getMonthName(month);
                        dateTextField.setText(dateOfMonth + " " + monthStr + " " + year);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatchers before the activity is torn down, so queued lookups are
        // not run against a finished screen.
        requestQueue.stop();
        super.onDestroy();
    }
}
