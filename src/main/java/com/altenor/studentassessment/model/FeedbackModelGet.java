/*
 * Gson target for a server reply carrying status, error and userid strings plus a list of
 * FeedbackModel entries.
 */
package com.altenor.studentassessment.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeedbackModelGet {
    @SerializedName("status")
    public String status;

    @SerializedName("error")
    public String error;

    @SerializedName("userid")
    public String userid;

    /**
     * The list is read from the JSON key FeedBackDate, so this annotation must keep that exact
     * spelling for parsing to fill it.
     */
    @SerializedName("FeedBackDate")
    public List<FeedbackModel> feedbackList;
}
