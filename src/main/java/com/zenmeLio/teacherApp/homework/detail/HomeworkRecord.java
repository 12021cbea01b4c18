/*
 * Full record of one homework as returned with its details: class, section and subject ids, the
 * dates, the description, the document name and path, and the creator and evaluator fields. Each
 * field is the raw string Gson reads from its key.
 */
package com.zenmeLio.teacherApp.homework.detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class HomeworkRecord {

    @SerializedName("class_id")
    @Expose
    public String classId;
    @SerializedName("section_id")
    @Expose
    public String sectionId;
    @SerializedName("homework_date")
    @Expose
    public String homeworkDate;
    @SerializedName("submit_date")
    @Expose
    public String submissionDate;
    @SerializedName("subject_id")
    @Expose
    public String subjectId;
    @SerializedName("description")
    @Expose
    public String description;
    /**
     * The key here is evaluated_date, whereas HomeworkDetails2 reads evaluation_date.
     */
    @SerializedName("evaluated_date")
    @Expose
    public String evaluatedDate;
    @SerializedName("create_date")
    @Expose
    public String createDate;
    /**
     * Filled from the document key, while the img_path key goes into documentPath further down.
     */
    @SerializedName("document")
    @Expose
    public String documentName;
    @SerializedName("created_by")
    @Expose
    public String createdById;
    @SerializedName("evaluated_by")
    @Expose
    public String evaluatedById;
    @SerializedName("class_name")
    @Expose
    public String className;
    @SerializedName("section_name")
    @Expose
    public String sectionName;
    @SerializedName("img_path")
    @Expose
    public String documentPath;
    @SerializedName("created_by_name")
    @Expose
    public String createdByName;
    @SerializedName("evaluated_by_name")
    @Expose
    public String evaluatedByName;

}
