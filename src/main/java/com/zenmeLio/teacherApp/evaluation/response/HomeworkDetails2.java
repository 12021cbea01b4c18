/*
 * Describes one homework inside an evaluation reply: its dates, description, creator and
 * evaluator, class, section and subject name. Every field is a plain string that Gson copies from
 * the JSON without parsing it.
 */
package com.zenmeLio.teacherApp.evaluation.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class HomeworkDetails2 {

    @SerializedName("homework_date")
    @Expose
    public String homeworkDate;
    @SerializedName("submit_date")
    @Expose
    public String submissionDate;
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("create_date")
    @Expose
    public String createDate;
    @SerializedName("created_by")
    @Expose
    public String createdBy;
    @SerializedName("evaluated_by")
    @Expose
    public String evaluatedBy;
    @SerializedName("class")
    @Expose
    public String className;
    @SerializedName("section")
    @Expose
    public String sectionName;
    /**
     * The JSON name key is stored here as subjectName.
     */
    @SerializedName("name")
    @Expose
    public String subjectName;
    @SerializedName("evaluated_by_name")
    @Expose
    public String evaluatedByName;
    /**
     * Read from the evaluation_date key, while HomeworkRecord reads the evaluated_date key
     * instead.
     */
    @SerializedName("evaluation_date")
    @Expose
    public String evaluatedDate;

}
