/*
 * Wrapper for a JSON reply holding a user id, a status, an error and a list of feedback questions.
 */
package com.altenor.studentassessment.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AssessorFeedbackQuestionModelGet {

    @SerializedName("status")
    public String status;
    @SerializedName("userid")
    public String userid;
    /**
     * Taken from the JSON key "feedback"; Gson leaves it null if the reply omits that key.
     */
    @SerializedName("feedback")
    public List<AssessorFeedbackQuestionModel> assessorFeedbackQuestionList;
    @SerializedName("error")
    public String error;

    /**
     * The summary labels the class AssessorFeedbackQuestion, and nested questions print through
     * Object's default toString.
     */
    @Override
    public String toString() {
        return "AssessorFeedbackQuestion [error = " + error
                + ", status = " + status + ", userid = "
                + userid + ", AssessorFeedbackQuestionList = "
                + assessorFeedbackQuestionList + "]";
    }
}
