/*
 * Gson maps the JSON keys status, error, userid and theoryQuestionList onto these fields through
 * their SerializedName annotations.
 */
package com.altenor.studentassessment.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TheoryQuestionModelGet {

    @SerializedName("status")
    public String status;

    @SerializedName("error")
    public String error;

    @SerializedName("userid")
    public String userid;

    @SerializedName("theoryQuestionList")
    public List<TheoryQuestionModel> theoryQuestionList;
}
