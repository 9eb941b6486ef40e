/*
 * Wrapper for a JSON reply listing assessments for one user id, with status and error strings.
 */
package com.altenor.studentassessment.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AssessmentModelGet {

    @SerializedName("status")
    public String status;
    @SerializedName("userid")
    public String userid;
    @SerializedName("AssessmentData")
    public List<AssessmentModel> assessmentList;
    @SerializedName("error")
    public String error;

    /**
     * Null fields print as "null". AssessmentModel has no toString override, so each list element
     * prints as a class name and hash.
     */
    @Override
    public String toString() {
        return "AssessmentModelGet [error = " + error + ", status = " + status + ", userid = " + userid + ", AssessmentData = " + assessmentList + "]";
    }
}
