/*
 * Declares every server endpoint the teacher app calls as a Retrofit method that returns a Call,
 * which callers run with enqueue or execute. ApiClient.getApi turns this interface into an
 * implementation whose requests all carry JSON headers, access-mode, and the access-token and
 * access-key headers. All paths are relative with no leading slash, so Retrofit resolves them
 * under the base URL's api directory. Most reads are GET with query parameters, and most writes
 * are form-encoded POST. A few send a Gson-serialized JSON body or multipart parts. Retrofit omits
 * null @Field and @Query values from the request.
 */
package com.zenmeLio.teacherApp.networkApi;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

import com.zenmeLio.teacherApp.model2.ApiResponse;
import com.zenmeLio.teacherApp.attendance.report.AttendanceResponse;
import com.zenmeLio.teacherApp.attendance.report.monthly.MonthlyAttendanceResponse;
import com.zenmeLio.teacherApp.attendance.report.result.AttendanceResult;
import com.zenmeLio.teacherApp.model.profile.ProfileResponse;
import com.zenmeLio.teacherApp.evaluation.request.HomeworkEvaluationRequest;
import com.zenmeLio.teacherApp.evaluation.response.EvaluationResponse;
import com.zenmeLio.teacherApp.homework.list.HomeworkListResponse;
import com.zenmeLio.teacherApp.homework.detail.HomeworkDetailResponse;
import com.zenmeLio.teacherApp.house.HouseIdRequest;
import com.zenmeLio.teacherApp.house.HouseInfo;
import com.zenmeLio.teacherApp.house.HouseResponse;
import com.zenmeLio.teacherApp.model.hostel.HostelDetails;
import com.zenmeLio.teacherApp.login.LoginResponse;
import com.zenmeLio.teacherApp.notice.NoticeListResponse;
import com.zenmeLio.teacherApp.staff.StaffResponse;
import com.zenmeLio.teacherApp.model.PayrollResponse;
import com.zenmeLio.teacherApp.model.details.PayslipResponse;
import com.zenmeLio.teacherApp.model.student.StudentListResponse;
import com.zenmeLio.teacherApp.model.studentdetails.StudentDetailsResponse;
import com.zenmeLio.teacherApp.attendance.submit.AttendanceSubmission;

import java.util.Map;

/**
 * Api interface
 * <p>
 * This is the interface that is used by retrofit to make API calls.
 */

public interface Api {

    /**
     * Sends the credentials and the device token as form fields; the returned LoginResponse is
     * what SessionStore is typed on elsewhere.
     */
    @FormUrlEncoded
    @POST("teacher_app/login")
    Call<LoginResponse> loginApiCall(@Field("email") String email,
                                      @Field("password") String password,
                                      @Field("device_token") String deviceToken);

    /**
     * Form-encoded PUT with only the email; the reply is left untyped as Object, so callers get
     * whatever structure Gson builds from the JSON.
     */
    @FormUrlEncoded
    @PUT("agent/myprofile/forgot_password")
    Call<Object> forgotPasswordApiCall(@Field("email") String email);


    /**
     * No parameters; the server identifies the teacher from the access headers that ApiClient
     * adds.
     */
    @GET("teacher_app/dashboard")
    Call<ProfileResponse> getDashboardData();

    /**
     * Returns the teacher's own profile, with the teacher again identified only by the request
     * headers.
     */
    @GET("teacher_app/login/get_myprofile")
    Call<StaffResponse> getMyProfile();

    /**
     * Loads the students of one class and section for one date so their attendance can be marked.
     */
    @FormUrlEncoded
    @POST("teacher_app/Student_attendance/get_students")
    Call<AttendanceResponse> onlineGetStudentAttendanceList(@Field("class_id") String classId,
                                                             @Field("section_id") String sectionId,
                                                             @Field("date") String date);

    /**
     * The submission object is serialized to JSON by the Gson converter and sent as the request
     * body.
     */
    @POST("teacher_app/Student_attendance/save_attendance")
    Call<AttendanceResult> onlineSaveAttendance(@Body AttendanceSubmission submission);

    /**
     * Month and year are sent as separate string fields, and the server builds the report for that
     * one period.
     */
    @FormUrlEncoded
    @POST("teacher_app/Student_attendance/get_attendance_report")
    Call<MonthlyAttendanceResponse> onlineGetStudentAttendanceReport(@Field("class_id") String classId,
                                                                      @Field("section_id") String sectionId,
                                                                      @Field("month") String month,
                                                                      @Field("year") String year);

    /**
     * Takes no parameters and is used by TeacherSalaryFragment to load the totals and the payroll
     * list.
     */
    @GET("teacher_app/dashboard/getPayroll")
    Call<PayrollResponse> onlineGetSalaryDetails();

   /**
    * Overload of the payroll call that differs only by its parameter; it fetches one payslip, sent
    * as ?id=value after the trailing slash of the path.
    */
   @GET("teacher_app/dashboard/getPayslip/")
    Call<PayslipResponse> onlineGetSalaryDetails(@Query("id") String salaryId);

    /**
     * Filters the homework list by class, section and subject, all sent as form fields.
     */
    @FormUrlEncoded
    @POST("teacher_app/homework/getHomeworks")
    Call<HomeworkListResponse> onlineGetStudentHomeworkList(@Field("class_id") String classId,
                                                             @Field("section_id") String sectionId,
                                                             @Field("subject_id") String subjectId);

    /**
     * Fully qualified because a different EvaluationResponse is imported for the
     * evaluation-details call further down.
     */
    @FormUrlEncoded
    @POST("teacher_app/homework/getEvaluationReport")
    Call<com.zenmeLio.teacherApp.model.evaluation.EvaluationResponse> onlineGetStudentHomeworkEvaluationList(@Field("class_id") String classId,
                                                                           @Field("section_id") String sectionId,
                                                                           @Field("subject_id") String subjectId);

    /**
     * Paging, sorting and search settings travel as strings, so callers format the numbers
     * themselves, for example page "1" and records "10".
     */
    @FormUrlEncoded
    @POST("teacher_app/students")
    Call<StudentListResponse> onlineGetStudentList(@Field("sort") String sort,
                                                    @Field("order") String order,
                                                    @Field("page") String page,
                                                    @Field("records") String records,
                                                    @Field("query") String query,
                                                    @Field("class_id") String classId,
                                                    @Field("section_id") String sectionId);

    /**
     * Each map entry becomes a part named by its key, and the single file part is added after
     * them.
     */
    @Multipart
    @POST("teacher_app/homework/createHomework")
    Call<ApiResponse> onlineAddHomework(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part images);

    /**
     * Unlike the create call, this is form-encoded, so the file is referred to only by its name
     * string and no file content is uploaded.
     */
    @FormUrlEncoded
    @POST("teacher_app/homework/updateHomework")
    Call<ApiResponse> onlineUpdateHomework(@Field("id") String id,
                                            @Field("class_id") String classId,
                                            @Field("section_id") String sectionId,
                                            @Field("subject_id") String subjectId,
                                            @Field("homework_date") String homeworkDate,
                                            @Field("submission_date") String submissionDate,
                                            @Field("description") String description,
                                            @Field("file") String imageName);

    /**
     * All three password values go to the server as they are; comparing them is left to the caller
     * or the server.
     */
    @FormUrlEncoded
    @POST("teacher_app/login/change_password")
    Call<ApiResponse> onlineUpdatePassword(@Field("current_password") String oldPassword,
                                            @Field("new_password") String newPassword,
                                            @Field("confirm_password") String confirmPassword);

    /**
     * Sends a title and message as a notification; the Java parameter name differs from the
     * message field name on the wire.
     */
    @FormUrlEncoded
    @POST("teacher_app/notification/send")
    Call<ApiResponse> onlineSendRemark(@Field("title") String title,
                                        @Field("message") String remark);

    /**
     * The body is serialized by Gson from HostelDetails, so the JSON keys come from that class's
     * fields.
     */
    @POST("teacher_app/School_house/add_school_house")
    Call<ApiResponse> onlineAddStudentHouse(@Body HostelDetails hostelDetails);

    @GET("teacher_app/School_house/get_school_house_list")
    Call<HouseResponse> onlineGetStudentHouseList();

    /**
     * Edits take the whole HouseInfo as a JSON body.
     */
    @POST("teacher_app/School_house/edit_school_house")
    Call<ApiResponse> onlineUpdateStudentHouse(@Body HouseInfo houseInfo);

    /**
     * Deletion goes through POST with a JSON body holding the id, not through an HTTP DELETE.
     */
    @POST("teacher_app/School_house/delete_school_house")
    Call<ApiResponse> onlineDeleteStudentHouse(@Body HouseIdRequest request);

    /**
     * This one uses HTTP DELETE and passes the id as a query parameter.
     */
    @DELETE("teacher_app/homework/deleteHomework/")
    Call<ApiResponse> onlineDeleteHomework(@Query("homework_id") String homeworkId);

    @GET("teacher_app/notification/getNotice")
    Call<NoticeListResponse> onlineNoticeBoardList();

    /**
     * The student id goes in the query string after the path's trailing slash.
     */
    @GET("teacher_app/students/getStudentDetails/")
    Call<StudentDetailsResponse> getStudentDetails(@Query("student_id") String studentId);

    @GET("teacher_app/homework/getHomeworkEditDetails/")
    Call<HomeworkDetailResponse> onlineGetStudentHomeworkDetails(@Query("homework_id") String homeworkId);

    /**
     * The evaluation request goes as a JSON body, and the reply uses the shared ApiResponse type.
     */
    @POST("teacher_app/homework/addEvaluation")
    Call<ApiResponse> onlineEvaluateHomework(@Body HomeworkEvaluationRequest request);

    /**
     * Takes three query parameters, and the reply uses the EvaluationResponse imported from the
     * evaluation.response package.
     */
    @GET("teacher_app/homework/getEvaluationDetails/")
    Call<EvaluationResponse> onlineGetStudentHomeworkEvaluationDetails(@Query("homework_id") String homeworkId, @Query("class_id") String classId,
                                                                        @Query("section_id") String sectionId);
}
