/*
 * Gson target for a student list reply: status, error and userid as strings, plus the students,
 * each read from the key given in its SerializedName.
 */
package com.altenor.studentassessment.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StudentModelGet {

    @SerializedName("status")
    public String status;

    @SerializedName("error")
    public String error;

    @SerializedName("userid")
    public String userid;

    @SerializedName("studentList")
    public List<StudentModel> studentList;
}
