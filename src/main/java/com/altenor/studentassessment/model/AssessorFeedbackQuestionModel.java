/*
 * One feedback question with four options, read from JSON through Gson, plus answer, afq_id and
 * remarks fields.
 */
package com.altenor.studentassessment.model;

import com.google.gson.annotations.SerializedName;

public class AssessorFeedbackQuestionModel {

    @SerializedName("assessmentId")
    public String assessmentId;
    @SerializedName("q_id")
    public String q_id;
    @SerializedName("user_id")
    public String user_id;
    @SerializedName("question")
    public String question;
    @SerializedName("optionA")
    public String optionA;
    @SerializedName("optionB")
    public String optionB;
    @SerializedName("optionC")
    public String optionC;
    @SerializedName("optionD")
    public String optionD;
    public String answer;
    public String afq_id;
    public String remarks;

}
