/*
 * Stand-in for the school portal's REST server, which can't be had here: a small working replacement
 * for just the endpoints the teacher app calls. State is kept in memory, seeded from seed.json beside
 * this file; logins issue an access key and token that every other call must send. The same routes
 * answer under every "<product>/<product>_api/" prefix the app uses, and the files whose paths it hands
 * out are served back under /school-portal/.
 */
package schoolserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class SchoolServer {

    private static final String SEED = "stubs/school-server/schoolserver/seed.json";

    private final HttpServer http;
    private final Gson gson = new Gson();
    private JsonObject db;
    private final Map<String, byte[]> files = new HashMap<>();
    private String accessKey;
    private String accessToken;
    private int nextId;

    private SchoolServer(HttpServer http) throws IOException {
        this.http = http;
        reset();
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on 127.0.0.1 (port 0: a free one). */
    public static SchoolServer start(int port) throws IOException {
        return new SchoolServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
    }

    /** The root the app's server setting points at. */
    public String root() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Back to the seeded state: logs everybody out. */
    public synchronized void reset() throws IOException {
        db = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8)).getAsJsonObject();
        files.clear();
        for (Map.Entry<String, JsonElement> file : db.getAsJsonObject("files").entrySet()) {
            files.put(file.getKey(), Base64.getDecoder().decode(file.getValue().getAsString()));
        }
        accessKey = null;
        accessToken = null;
        nextId = 1000;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            int api = path.indexOf("_api/");
            if (api < 0) {
                byte[] file = files.get(path.replaceFirst("^/school-portal/", ""));
                send(ex, file == null ? 404 : 200, file == null ? new byte[0] : file);
                return;
            }
            String route = path.substring(api + 5).replaceAll("/+$", "");
            Request req = new Request(ex);
            if (!route.equals("teacher_app/login")
                    && (accessKey == null || !accessKey.equals(req.header("access-key")) || !accessToken.equals(req.header("access-token")))) {
                send(ex, 401, error("Unauthorized access"));
                return;
            }
            JsonElement answer = route(route, req);
            if (answer == null) {
                send(ex, 404, error("No such route: " + route));
            } else {
                send(ex, 200, answer);
            }
        } catch (Exception e) {
            send(ex, 500, error(String.valueOf(e)));
        }
    }

    private JsonElement route(String route, Request req) throws IOException {
        JsonObject teacher = db.getAsJsonObject("teacher");
        switch (route) {
            case "teacher_app/login":
                return login(req, teacher);
            case "teacher_app/login/get_myprofile": {
                JsonObject staff = teacher.deepCopy();
                staff.remove("password");
                staff.addProperty("image", url(teacher, "image"));
                return ok("Profile", object("staff_info", staff));
            }
            case "teacher_app/login/change_password":
                return changePassword(req, teacher);
            case "teacher_app/dashboard": {
                JsonObject profile = new JsonObject();
                profile.add("name", teacher.get("name"));
                profile.add("surname", teacher.get("surname"));
                profile.addProperty("image", url(teacher, "image"));
                JsonObject data = object("teacher_profile", profile);
                data.addProperty("total_students", list("students").size());
                return ok("Dashboard", data);
            }

            // the class, section and subject pickers
            case "base_controller/getClasses":
            case "base_controller/getClasses_attendance": {
                JsonArray classes = new JsonArray();
                for (JsonObject schoolClass : list("classes")) {
                    classes.add(pick(schoolClass, "id", "class"));
                }
                return object("data", object("classes", classes));
            }
            case "base_controller/getSections":
            case "base_controller/getSections_attendance":
                return object("data", object("sections", schoolClass(req.field("class_id"), "sections")));
            case "base_controller/getClassSectionSubjects":
                return object("data", object("subjects", schoolClass(req.field("class_id"), "subjects")));

            // students
            case "teacher_app/students":
                return students(req);
            case "teacher_app/students/getStudentDetails": {
                JsonObject student = find("students", "id", req.field("student_id"));
                if (student == null) {
                    return failed("Student not found");
                }
                JsonObject details = student.deepCopy();
                details.addProperty("class", className(student.get("class_id").getAsString()));
                return ok("Student details", object("student_details", details));
            }

            // attendance
            case "teacher_app/Student_attendance/get_students":
                return attendanceOfDay(req);
            case "teacher_app/Student_attendance/save_attendance":
                return saveAttendance(req.json);
            case "teacher_app/Student_attendance/get_attendance_report":
                return attendanceReport(req);

            // homework
            case "teacher_app/homework/getHomeworks":
                return homeworkList(req, false);
            case "teacher_app/homework/getEvaluationReport":
                return homeworkList(req, true);
            case "teacher_app/homework/createHomework":
                return saveHomework(req, new JsonObject());
            case "teacher_app/homework/updateHomework": {
                JsonObject homework = find("homework", "id", req.field("id"));
                return homework == null ? failed("Homework not found") : saveHomework(req, homework);
            }
            case "teacher_app/homework/getHomeworkEditDetails": {
                JsonObject homework = find("homework", "id", req.field("homework_id"));
                return homework == null ? failed("Homework not found") : ok("Homework", object("homework", homework));
            }
            case "teacher_app/homework/deleteHomework": {
                JsonObject homework = find("homework", "id", req.field("homework_id"));
                if (homework == null) {
                    return failed("Homework not found");
                }
                db.getAsJsonArray("homework").remove(homework);
                for (JsonObject evaluation : where("evaluations", "homework_id", homework.get("id").getAsString())) {
                    db.getAsJsonArray("evaluations").remove(evaluation);
                }
                return ok("Homework deleted successfully", null);
            }
            case "teacher_app/homework/getEvaluationDetails":
                return evaluationDetails(req);
            case "teacher_app/homework/addEvaluation":
                return addEvaluation(req.json, teacher);

            // notices
            case "teacher_app/notification/getNotice": {
                JsonArray notices = new JsonArray();
                for (JsonObject notice : list("notices")) {
                    notices.add(notice);
                }
                JsonObject answer = notices.size() > 0 ? ok("Notices", null) : failed("No notice found");
                answer.add("data", notices);
                return answer;
            }
            case "teacher_app/notification/send": {
                if (blank(req.field("title")) || blank(req.field("message"))) {
                    return failed("Title and message are required");
                }
                JsonObject notice = new JsonObject();
                notice.addProperty("id", String.valueOf(nextId++));
                notice.addProperty("date", today("yyyy-MM-dd"));
                notice.addProperty("title", req.field("title"));
                notice.addProperty("message", req.field("message"));
                notice.addProperty("publish_date", today("yyyy-MM-dd"));
                db.getAsJsonArray("notices").add(notice);
                return ok("Message sent successfully", null);
            }

            // salary
            case "teacher_app/dashboard/getPayroll":
                return payroll();
            case "teacher_app/dashboard/getPayslip": {
                JsonObject month = find("payroll", "id", req.field("id"));
                return month == null ? failed("Payslip not found") : ok("Payslip", object("payslip", payslip(month, teacher)));
            }

            // school houses
            case "teacher_app/School_house/get_school_house_list": {
                JsonArray houses = new JsonArray();
                for (JsonObject house : list("houses")) {
                    houses.add(house);
                }
                JsonObject answer = houses.size() > 0 ? ok("Houses", null) : failed("No house found");
                answer.add("data", object("hosuelist", houses));
                return answer;
            }
            case "teacher_app/School_house/add_school_house": {
                if (blank(string(req.json, "house_name"))) {
                    return failed("House name is required");
                }
                JsonObject house = new JsonObject();
                house.addProperty("id", String.valueOf(nextId++));
                house.addProperty("house_name", string(req.json, "house_name"));
                house.addProperty("description", string(req.json, "description"));
                house.addProperty("is_active", "yes");
                db.getAsJsonArray("houses").add(house);
                return ok("School house added successfully.", null);
            }
            case "teacher_app/School_house/edit_school_house": {
                JsonObject house = find("houses", "id", string(req.json, "id"));
                if (house == null) {
                    return failed("House not found");
                }
                if (blank(string(req.json, "house_name"))) {
                    return failed("House name is required");
                }
                house.addProperty("house_name", string(req.json, "house_name"));
                house.addProperty("description", string(req.json, "description"));
                return ok("School house updated successfully.", null);
            }
            case "teacher_app/School_house/delete_school_house": {
                JsonObject house = find("houses", "id", string(req.json, "id"));
                if (house == null) {
                    return failed("House not found");
                }
                db.getAsJsonArray("houses").remove(house);
                return ok("School house deleted successfully.", null);
            }
            default:
                return null;
        }
    }

    // ---- the teacher ----

    private JsonObject login(Request req, JsonObject teacher) {
        if (!teacher.get("email").getAsString().equalsIgnoreCase(String.valueOf(req.field("email")).trim())
                || !teacher.get("password").getAsString().equals(req.field("password"))) {
            return failed("Invalid email or password");
        }
        accessKey = UUID.randomUUID().toString();
        accessToken = UUID.randomUUID().toString();
        teacher.addProperty("device_token", req.field("device_token"));
        JsonObject user = pick(teacher, "id", "teacher_id", "email", "name", "mobile");
        user.addProperty("teacher_name", teacher.get("name").getAsString() + " " + teacher.get("surname").getAsString());
        user.addProperty("access_key", accessKey);
        user.addProperty("token", accessToken);
        JsonObject data = object("details", user);
        data.add("school", db.get("school"));
        return ok("Login successful", data);
    }

    private JsonObject changePassword(Request req, JsonObject teacher) {
        if (!teacher.get("password").getAsString().equals(req.field("current_password"))) {
            return failed("Current password is incorrect");
        }
        if (blank(req.field("new_password")) || !req.field("new_password").equals(req.field("confirm_password"))) {
            return failed("New password and confirm password do not match");
        }
        teacher.addProperty("password", req.field("new_password"));
        return ok("Password changed successfully", null);
    }

    // ---- students ----

    private JsonObject students(Request req) {
        String query = (req.field("query") == null ? "" : req.field("query")).toLowerCase(Locale.ROOT);
        String sort = blank(req.field("sort")) ? "firstname" : req.field("sort");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject student : sectionStudents(req.field("class_id"), req.field("section_id"))) {
            String name = (student.get("firstname").getAsString() + " " + student.get("lastname").getAsString()).toLowerCase(Locale.ROOT);
            if (name.contains(query) || student.get("admission_no").getAsString().toLowerCase(Locale.ROOT).contains(query)) {
                found.add(student);
            }
        }
        Comparator<JsonObject> order = Comparator.comparing(s -> s.has(sort) ? s.get(sort).getAsString() : "");
        found.sort("desc".equalsIgnoreCase(req.field("order")) ? order.reversed() : order);
        int records = number(req.field("records"), found.size());
        int first = (number(req.field("page"), 1) - 1) * records;
        JsonArray students = new JsonArray();
        for (int i = Math.max(first, 0); i < found.size() && i < first + records; i++) {
            JsonObject student = pick(found.get(i), "id", "admission_no", "firstname", "lastname", "mobileno");
            student.addProperty("class", className(found.get(i).get("class_id").getAsString()));
            student.addProperty("section", sectionName(found.get(i).get("class_id").getAsString(), found.get(i).get("section_id").getAsString()));
            students.add(student);
        }
        JsonObject answer = students.size() > 0 ? ok("Students", null) : failed("No student found");
        answer.add("data", object("students", students));
        return answer;
    }

    // ---- attendance: one mark per student and date ----

    private JsonObject attendanceOfDay(Request req) {
        String date = req.field("date");
        JsonArray rows = new JsonArray();
        for (JsonObject student : sectionStudents(req.field("class_id"), req.field("section_id"))) {
            JsonObject row = pick(student, "firstname", "lastname", "roll_no", "admission_no");
            row.add("student_session_id", student.get("id"));
            row.addProperty("date", date);
            JsonObject mark = attendanceMark(student.get("id").getAsString(), date);
            if (mark != null) {
                row.add("attendence_id", mark.get("id"));
                row.add("attendence_type_id", mark.get("attendence_type_id"));
                row.add("remark", mark.get("remark"));
            }
            rows.add(row);
        }
        JsonObject answer = rows.size() > 0 ? ok("Students", null) : failed("No student found");
        answer.add("data", object("attendance", rows));
        return answer;
    }

    private JsonObject saveAttendance(JsonObject submission) {
        if (submission == null || blank(string(submission, "date")) || !submission.has("students")) {
            return failed("Date and students are required");
        }
        String date = string(submission, "date");
        for (JsonElement element : submission.getAsJsonArray("students")) {
            JsonObject record = element.getAsJsonObject();
            String studentId = string(record, "student_session_id");
            if (find("students", "id", studentId) == null || blank(string(record, "attendence_type_id"))) {
                return failed("Unknown student or mark");
            }
            JsonObject mark = attendanceMark(studentId, date);
            if (mark == null) {
                mark = new JsonObject();
                mark.addProperty("id", String.valueOf(nextId++));
                mark.addProperty("student_id", studentId);
                mark.addProperty("date", date);
                db.getAsJsonArray("attendance").add(mark);
            }
            mark.add("attendence_type_id", record.get("attendence_type_id"));
            mark.addProperty("remark", string(record, "remark"));
            mark.addProperty("holiday", string(submission, "holiday"));
        }
        return ok("Attendance saved successfully", null);
    }

    private JsonObject attendanceMark(String studentId, String date) {
        for (JsonObject mark : where("attendance", "student_id", studentId)) {
            if (sameDay(mark.get("date").getAsString(), date)) {
                return mark;
            }
        }
        return null;
    }

    private JsonObject attendanceReport(Request req) {
        int month = number(req.field("month"), 0);
        int year = number(req.field("year"), 0);
        JsonArray rows = new JsonArray();
        for (JsonObject student : sectionStudents(req.field("class_id"), req.field("section_id"))) {
            int present = 0, late = 0, absent = 0, holiday = 0, halfDay = 0;
            for (JsonObject mark : where("attendance", "student_id", student.get("id").getAsString())) {
                int[] day = dayMonthYear(mark.get("date").getAsString());
                if (day == null || day[1] != month || day[2] != year) {
                    continue;
                }
                if ("1".equals(string(mark, "holiday"))) {
                    holiday++;
                    continue;
                }
                switch (string(mark, "attendence_type_id")) {
                    case "1": present++; break;
                    case "3": late++; break;
                    case "4": absent++; break;
                    case "6": halfDay++; break;
                    default: break;
                }
            }
            JsonObject counts = new JsonObject();
            counts.addProperty("student_name", student.get("firstname").getAsString() + " " + student.get("lastname").getAsString());
            counts.add("student_roll_no", student.get("roll_no"));
            counts.addProperty("present", String.valueOf(present));
            counts.addProperty("late", String.valueOf(late));
            counts.addProperty("absent", String.valueOf(absent));
            counts.addProperty("holiday", String.valueOf(holiday));
            counts.addProperty("half_day", String.valueOf(halfDay));
            rows.add(object("student", counts));
        }
        JsonObject answer = rows.size() > 0 ? ok("Attendance report", null) : failed("No student found");
        answer.add("data", object("monthAttendance", rows));
        return answer;
    }

    // ---- homework and its evaluation ----

    private JsonObject homeworkList(Request req, boolean withReport) {
        JsonArray rows = new JsonArray();
        for (JsonObject homework : list("homework")) {
            if (!homework.get("class_id").getAsString().equals(req.field("class_id"))
                    || !homework.get("section_id").getAsString().equals(req.field("section_id"))
                    || (req.field("subject_id") != null && !homework.get("subject_id").getAsString().equals(req.field("subject_id")))) {
                continue;
            }
            JsonObject row = pick(homework, "id", "class_id", "section_id", "homework_date", "submit_date");
            row.add("class", homework.get("class_name"));
            row.add("section", homework.get("section_name"));
            row.add("name", homework.get("subject_name"));
            if (withReport) {
                int total = sectionStudents(req.field("class_id"), req.field("section_id")).size();
                int completed = where("evaluations", "homework_id", homework.get("id").getAsString()).size();
                JsonObject report = new JsonObject();
                report.addProperty("total", total);
                report.addProperty("completed", completed);
                report.addProperty("percentage", total == 0 ? 0 : Math.round(completed * 10000.0 / total) / 100.0);
                row.add("report", report);
            }
            rows.add(row);
        }
        JsonObject answer = rows.size() > 0 ? ok("Homework", null) : failed("No homework found");
        answer.add("data", object(withReport ? "evaluation_report" : "homeworks", rows));
        return answer;
    }

    private JsonObject saveHomework(Request req, JsonObject homework) throws IOException {
        String classId = req.field("class_id");
        String sectionId = req.field("section_id");
        String subjectId = req.field("subject_id");
        JsonObject subject = null;
        for (JsonElement each : schoolClass(classId, "subjects")) {
            if (each.getAsJsonObject().get("subject_id").getAsString().equals(subjectId)) {
                subject = each.getAsJsonObject();
            }
        }
        if (subject == null || sectionName(classId, sectionId) == null) {
            return failed("Class, section and subject are required");
        }
        if (blank(req.field("homework_date")) || blank(req.field("submission_date"))) {
            return failed("Homework and submission dates are required");
        }
        boolean created = !homework.has("id");
        JsonObject teacher = db.getAsJsonObject("teacher");
        if (created) {
            homework.addProperty("id", String.valueOf(nextId++));
            homework.add("created_by", teacher.get("id"));
            homework.addProperty("created_by_name", teacher.get("name").getAsString() + " " + teacher.get("surname").getAsString());
            homework.addProperty("create_date", today("yyyy-MM-dd"));
            db.getAsJsonArray("homework").add(homework);
        }
        homework.addProperty("class_id", classId);
        homework.addProperty("class_name", className(classId));
        homework.addProperty("section_id", sectionId);
        homework.addProperty("section_name", sectionName(classId, sectionId));
        homework.addProperty("subject_id", subjectId);
        homework.addProperty("subject_name", subject.get("name").getAsString());
        homework.addProperty("homework_date", req.field("homework_date"));
        homework.addProperty("submit_date", req.field("submission_date"));
        homework.addProperty("description", req.field("description"));
        if (req.uploads.containsKey("file")) {
            String path = "uploads/homework/" + homework.get("id").getAsString() + "_" + req.uploadNames.get("file");
            files.put(path, req.uploads.get("file"));
            homework.addProperty("document", req.uploadNames.get("file"));
            homework.addProperty("img_path", path);
        }
        return ok(created ? "Homework added successfully" : "Homework updated successfully", null);
    }

    private JsonObject evaluationDetails(Request req) {
        JsonObject homework = find("homework", "id", req.field("homework_id"));
        if (homework == null) {
            return failed("Homework not found");
        }
        JsonObject details = pick(homework, "homework_date", "submit_date", "description", "created_by", "create_date");
        details.add("evaluation_date", homework.get("evaluated_date"));
        details.add("evaluated_by", homework.get("evaluated_by"));
        details.add("evaluated_by_name", homework.get("evaluated_by_name"));
        details.add("class", homework.get("class_name"));
        details.add("section", homework.get("section_name"));
        details.add("name", homework.get("subject_name"));
        JsonArray students = new JsonArray();
        for (JsonObject student : sectionStudents(homework.get("class_id").getAsString(), homework.get("section_id").getAsString())) {
            students.add(pick(student, "id", "firstname", "lastname", "admission_no"));
        }
        JsonArray report = new JsonArray();
        for (JsonObject evaluation : where("evaluations", "homework_id", homework.get("id").getAsString())) {
            report.add(pick(evaluation, "student_id", "evalid"));
        }
        JsonObject data = object("homework_details", details);
        data.add("students", students);
        data.add("evaluation_report", report);
        return ok("Evaluation details", data);
    }

    private JsonObject addEvaluation(JsonObject request, JsonObject teacher) {
        JsonObject homework = request == null ? null : find("homework", "id", string(request, "homework_id"));
        if (homework == null) {
            return failed("Homework not found");
        }
        if (!request.has("evaluated_students") || request.getAsJsonArray("evaluated_students").size() == 0) {
            return failed("Please select atleast one student");
        }
        // the evaluations the teacher kept, and one for each newly checked student
        List<String> kept = new ArrayList<>();
        if (request.has("evalid")) {
            for (JsonElement evalId : request.getAsJsonArray("evalid")) {
                kept.add(evalId.getAsString());
            }
        }
        List<String> evaluated = new ArrayList<>();
        for (JsonObject evaluation : where("evaluations", "homework_id", homework.get("id").getAsString())) {
            if (kept.contains(evaluation.get("evalid").getAsString())) {
                evaluated.add(evaluation.get("student_id").getAsString());
            } else {
                db.getAsJsonArray("evaluations").remove(evaluation);
            }
        }
        for (JsonElement studentId : request.getAsJsonArray("evaluated_students")) {
            if (!evaluated.contains(studentId.getAsString())) {
                JsonObject evaluation = new JsonObject();
                evaluation.addProperty("evalid", String.valueOf(nextId++));
                evaluation.add("homework_id", homework.get("id"));
                evaluation.addProperty("student_id", studentId.getAsString());
                db.getAsJsonArray("evaluations").add(evaluation);
                evaluated.add(studentId.getAsString());
            }
        }
        homework.addProperty("evaluated_date", string(request, "evaluation_date"));
        homework.add("evaluated_by", teacher.get("id"));
        homework.addProperty("evaluated_by_name", teacher.get("name").getAsString() + " " + teacher.get("surname").getAsString());
        return ok("Evaluated Successfully", null);
    }

    // ---- salary ----

    private JsonObject payroll() {
        JsonArray payments = new JsonArray();
        double net = 0, gross = 0, earnings = 0, deduction = 0;
        for (JsonObject month : list("payroll")) {
            JsonObject payslip = payslip(month, db.getAsJsonObject("teacher"));
            payments.add(pick(payslip, "id", "month", "year", "net_salary", "status", "payment_mode", "payment_date"));
            earnings += amount(month, "total_allowance");
            gross += amount(month, "basic") + amount(month, "total_allowance");
            deduction += amount(month, "total_deduction") + amount(month, "leave_deduction") + amount(month, "tax");
            net += Double.parseDouble(payslip.get("net_salary").getAsString());
        }
        JsonObject totals = new JsonObject();
        totals.addProperty("net_salary", money(net));
        totals.addProperty("gross_salary", money(gross));
        totals.addProperty("earnings", money(earnings));
        totals.addProperty("deduction", money(deduction));
        JsonObject data = object("salary", totals);
        data.add("staff_payroll", payments);
        return ok("Payroll", data);
    }

    /** A month's payslip: the net is the basic and allowances less every deduction and the tax. */
    private static JsonObject payslip(JsonObject month, JsonObject teacher) {
        JsonObject payslip = month.deepCopy();
        payslip.addProperty("name", teacher.get("name").getAsString() + " " + teacher.get("surname").getAsString());
        payslip.add("employee_id", teacher.get("employee_id"));
        payslip.add("designation", teacher.get("designation"));
        payslip.add("department", teacher.get("department"));
        payslip.addProperty("net_salary", money(amount(month, "basic") + amount(month, "total_allowance")
                - amount(month, "total_deduction") - amount(month, "leave_deduction") - amount(month, "tax")));
        return payslip;
    }

    // ---- the school's records ----

    private List<JsonObject> list(String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : db.getAsJsonArray(table)) {
            rows.add(row.getAsJsonObject());
        }
        return rows;
    }

    private List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : list(table)) {
            if (row.has(key) && row.get(key).getAsString().equals(value)) {
                rows.add(row);
            }
        }
        return rows;
    }

    private JsonObject find(String table, String key, String value) {
        List<JsonObject> rows = where(table, key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private JsonArray schoolClass(String classId, String part) {
        JsonObject schoolClass = find("classes", "id", classId);
        return schoolClass == null ? new JsonArray() : schoolClass.getAsJsonArray(part);
    }

    private String className(String classId) {
        JsonObject schoolClass = find("classes", "id", classId);
        return schoolClass == null ? null : schoolClass.get("class").getAsString();
    }

    private String sectionName(String classId, String sectionId) {
        for (JsonElement section : schoolClass(classId, "sections")) {
            if (section.getAsJsonObject().get("section_id").getAsString().equals(sectionId)) {
                return section.getAsJsonObject().get("section").getAsString();
            }
        }
        return null;
    }

    private List<JsonObject> sectionStudents(String classId, String sectionId) {
        List<JsonObject> students = new ArrayList<>();
        for (JsonObject student : where("students", "class_id", String.valueOf(classId))) {
            if (student.get("section_id").getAsString().equals(sectionId)) {
                students.add(student);
            }
        }
        return students;
    }

    /** The full address of a file the server keeps, as the app loads it. */
    private String url(JsonObject row, String key) {
        return row.has(key) ? root() + "/school-portal/" + row.get(key).getAsString() : null;
    }

    private static JsonObject pick(JsonObject row, String... keys) {
        JsonObject picked = new JsonObject();
        for (String key : keys) {
            picked.add(key, row.get(key));
        }
        return picked;
    }

    private static JsonObject object(String key, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(key, value);
        return object;
    }

    private static String string(JsonObject row, String key) {
        return row == null || !row.has(key) || row.get(key).isJsonNull() ? null : row.get(key).getAsString();
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static int number(String value, int otherwise) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static double amount(JsonObject row, String key) {
        return Double.parseDouble(row.get(key).getAsString());
    }

    private static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    private static String today(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date());
    }

    /** Day, month and year of a date the app sends ("5-3-2026" or "05-03-2026"); null when it is none. */
    private static int[] dayMonthYear(String date) {
        String[] parts = String.valueOf(date).trim().split("-");
        if (parts.length != 3) {
            return null;
        }
        int[] day = {number(parts[0], -1), number(parts[1], -1), number(parts[2], -1)};
        return day[0] < 0 || day[1] < 0 || day[2] < 0 ? null : day;
    }

    private static boolean sameDay(String one, String other) {
        int[] a = dayMonthYear(one);
        int[] b = dayMonthYear(other);
        return a != null && b != null && a[0] == b[0] && a[1] == b[1] && a[2] == b[2];
    }

    // ---- answers ----

    private static JsonObject ok(String message, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", true);
        answer.addProperty("message", message);
        if (data != null) {
            answer.add("data", data);
        }
        return answer;
    }

    private static JsonObject failed(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", false);
        answer.addProperty("message", message);
        return answer;
    }

    private static JsonObject error(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("message", message);
        return answer;
    }

    private void send(HttpExchange ex, int code, JsonElement body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, code, gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, byte[] body) throws IOException {
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- requests ----

    /** One request: its headers, its query and form fields, its JSON body and its uploaded files. */
    private static final class Request {
        final HttpExchange ex;
        final Map<String, String> fields = new HashMap<>();
        final Map<String, byte[]> uploads = new HashMap<>();
        final Map<String, String> uploadNames = new HashMap<>();
        JsonObject json;

        Request(HttpExchange ex) throws IOException {
            this.ex = ex;
            decode(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data")) {
                multipart(body, type.substring(type.indexOf("boundary=") + 9));
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                decode(new String(body, StandardCharsets.UTF_8));
            } else if (body.length > 0) {
                json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            }
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        String field(String name) {
            return fields.get(name);
        }

        private void decode(String query) {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        private void multipart(byte[] body, String boundary) {
            // ISO-8859-1 keeps every byte as one char, so file contents survive the split
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + boundary)) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) {
                    continue;
                }
                String headers = part.substring(0, head);
                String content = part.substring(head + 4, part.length() - 2);
                String name = attribute(headers, "name");
                String fileName = attribute(headers, "filename");
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (fileName != null) {
                    uploads.put(name, bytes);
                    uploadNames.put(name, fileName);
                } else {
                    fields.put(name, new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }

        private static String attribute(String headers, String name) {
            int at = headers.indexOf(" " + name + "=\"");
            if (at < 0) {
                at = headers.indexOf(";" + name + "=\"");
            }
            if (at < 0) {
                return null;
            }
            int start = at + name.length() + 3;
            return headers.substring(start, headers.indexOf('"', start));
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
