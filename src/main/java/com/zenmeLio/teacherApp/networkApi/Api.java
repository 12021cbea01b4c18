package com.zenmeLio.teacherApp.networkApi;

import a.ab;
import a.w;

import c.b.e;
import c.b.f;
import c.b.l;
import c.b.o;
import c.b.p;
import c.b.q;
import c.b.r;
import c.b.t;

import com.zenmeLio.teacherApp.model2.ApiResponse;
import com.zenmeLio.teacherApp.attendance.report.AttendanceResponse;
import com.zenmeLio.teacherApp.attendance.report.monthly.MonthlyAttendanceResponse;
import com.zenmeLio.teacherApp.attendance.report.result.AttendanceResult;
import com.zenmeLio.teacherApp.model.profile.ProfileResponse;
import com.zenmeLio.teacherApp.models.evaluation.EvaluationReportResponse;
import com.zenmeLio.teacherApp.evaluation.request.HomeworkEvaluationRequest;
import com.zenmeLio.teacherApp.models.evaluation.response.EvaluationResponse;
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

    @e
    @o(a = "teacher_app/login")
    c.b_2<LoginResponse> loginApiCall(@c.b.c_2(a = "email") String email,
                                      @c.b.c_2(a = "password") String password,
                                      @c.b.c_2(a = "device_token") String deviceToken);

    @e
    @p(a = "agent/myprofile/forgot_password")
    c.b_2<Object> forgotPasswordApiCall(@c.b.c_2(a = "email") String email);


    @f(a = "teacher_app/dashboard")
    c.b_2<ProfileResponse> getdashboardData();

    @f(a = "teacher_app/login/get_myprofile")
    c.b_2<StaffResponse> getMyProfile();

    @e
    @o(a = "teacher_app/Student_attendance/get_students")
    c.b_2<AttendanceResponse> onlineGetStudentAttendanceList(@c.b.c_2(a = "class_id") String classId,
                                                             @c.b.c_2(a = "section_id") String sectionId,
                                                             @c.b.c_2(a = "date") String date);

    @o(a = "teacher_app/Student_attendance/save_attendance")
    c.b_2<AttendanceResult> onlineSaveAttendance(@c.b.a_2 AttendanceSubmission submission);

    @e
    @o(a = "teacher_app/Student_attendance/get_attendance_report")
    c.b_2<MonthlyAttendanceResponse> onlineGetStudentAttendanceReport(@c.b.c_2(a = "class_id") String classId,
                                                                      @c.b.c_2(a = "section_id") String sectionId,
                                                                      @c.b.c_2(a = "month") String month,
                                                                      @c.b.c_2(a = "year") String year);

    @f(a = "teacher_app/dashboard/getPayroll")
    c.b_2<PayrollResponse> onlineGetSalaryDetails();

   @f(a = "teacher_app/dashboard/getPayslip/")
    c.b_2<PayslipResponse> onlineGetSalaryDetails(@t(a = "id") String staffId);

    @e
    @o(a = "teacher_app/homework/getHomeworks")
    c.b_2<HomeworkListResponse> onlineGetStudentHomeworkList(@c.b.c_2(a = "class_id") String classId,
                                                             @c.b.c_2(a = "section_id") String sectionId,
                                                             @c.b.c_2(a = "subject_id") String subjectId);

    @e
    @o(a = "teacher_app/homework/getEvaluationReport")
    c.b_2<EvaluationReportResponse> onlineGetStudentHomeworkEvaluationList(@c.b.c_2(a = "class_id") String classId,
                                                                           @c.b.c_2(a = "section_id") String sectionId,
                                                                           @c.b.c_2(a = "subject_id") String subjectId);

    @e
    @o(a = "teacher_app/students")
    c.b_2<StudentListResponse> onlineGetStudentList(@c.b.c_2(a = "sort") String sort,
                                                    @c.b.c_2(a = "order") String order,
                                                    @c.b.c_2(a = "page") String page,
                                                    @c.b.c_2(a = "records") String records,
                                                    @c.b.c_2(a = "query") String query,
                                                    @c.b.c_2(a = "class_id") String classId,
                                                    @c.b.c_2(a = "section_id") String sectionId);

    @l
    @o(a = "teacher_app/homework/createHomework")
    c.b_2<ApiResponse> onlineAddHomework(@r Map<String, ab> params, @q w.b_2 images);

    @e
    @o(a = "teacher_app/homework/updateHomework")
    c.b_2<ApiResponse> onlineUpdateHomework(@c.b.c_2(a = "id") String id,
                                            @c.b.c_2(a = "class_id") String classId,
                                            @c.b.c_2(a = "section_id") String sectionId,
                                            @c.b.c_2(a = "subject_id") String subjectId,
                                            @c.b.c_2(a = "homework_date") String homeworkDate,
                                            @c.b.c_2(a = "submission_date") String submissionDate,
                                            @c.b.c_2(a = "description") String description,
                                            @c.b.c_2(a = "file") String imageName);

    @e
    @o(a = "teacher_app/login/change_password")
    c.b_2<ApiResponse> onlineUpdatePassword(@c.b.c_2(a = "current_password") String oldPassword,
                                            @c.b.c_2(a = "new_password") String newPassword,
                                            @c.b.c_2(a = "confirm_password") String confirmPassword);

    @e
    @o(a = "teacher_app/notification/send")
    c.b_2<ApiResponse> onlineSendRemark(@c.b.c_2(a = "title") String title,
                                        @c.b.c_2(a = "message") String remark);

    @o(a = "teacher_app/School_house/add_school_house")
    c.b_2<ApiResponse> onlineAddStudentHouse(@c.b.a_2 HostelDetails hostelDetails);

    @f(a = "teacher_app/School_house/get_school_house_list")
    c.b_2<HouseResponse> onlineGetStudentHouseList();

    @o(a = "teacher_app/School_house/edit_school_house")
    c.b_2<ApiResponse> onlineUpdateStudentHouse(@c.b.a_2 HouseInfo houseInfo);

    @o(a = "teacher_app/School_house/delete_school_house")
    c.b_2<ApiResponse> onlineGetStudentHouseListDelete(@c.b.a_2 HouseIdRequest request);

    @c.b.b_2(a = "teacher_app/homework/deleteHomework/")
    c.b_2<ApiResponse> onlineDeleteHomework(@t(a = "homework_id") String homeworkId);

    @f(a = "teacher_app/notification/getNotice")
    c.b_2<NoticeListResponse> onlineNoticeBoardList();

    @f(a = "teacher_app/students/getStudentDetails/")
    c.b_2<StudentDetailsResponse> getStudentDetails(@t(a = "student_id") String staffId);

    @f(a = "teacher_app/homework/getHomeworkEditDetails/")
    c.b_2<HomeworkDetailResponse> onlineGetStudentHomeworkDetails(@t(a = "homework_id") String homeworkId);

    @o(a = "teacher_app/homework/addEvaluation")
    c.b_2<ApiResponse> onlineEvaluateHomework(@c.b.a_2 HomeworkEvaluationRequest request);

    @f(a = "teacher_app/homework/getEvaluationDetails/")
    c.b_2<EvaluationResponse> onlineGetStudentHomeworkEvaluationDetails(@t(a = "homework_id") String homeworkId, @t(a = "class_id") String classId,
                                                                        @t(a = "section_id") String sectionId);
}
