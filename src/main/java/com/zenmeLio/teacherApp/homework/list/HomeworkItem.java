/*
 * One row of a homework list reply. It carries the homework id, the class and section ids, the
 * homework and submit dates, and the class and section names.
 */
package com.zenmeLio.teacherApp.homework.list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class HomeworkItem {

    @SerializedName("id")
    @Expose
    public String homeworkId;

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
    public String submitDate;

    @SerializedName("class")
    @Expose
    public String className;

    @SerializedName("section")
    @Expose
    public String sectionName;

    /**
     * The name key is stored here as homeworkName, while HomeworkDetails2 keeps the same key as
     * subjectName.
     */
    @SerializedName("name")
    @Expose
    public String homeworkName;
}
