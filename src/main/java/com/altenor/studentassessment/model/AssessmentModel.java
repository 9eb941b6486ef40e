/*
 * Serializable record for one assessment, read from JSON by Gson or built in code through the
 * eight-argument constructor. Duration and dates are kept as strings, so nothing here parses or
 * checks them. Nested per-language entries arrive as a list of AssessmentLanguageModel.
 */
package com.altenor.studentassessment.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AssessmentModel implements Serializable {

    @SerializedName("TrainingType")
    public String TrainingType;
    public String is_present;
    @SerializedName("Regional_Language")
    public String Regional_Language;
    public String a_language;
    @SerializedName("language")
    public List<AssessmentLanguageModel> assessmentLanguageList;
    @SerializedName("a_id")
    public String a_id;
    /**
     * The Java name user_id differs from the JSON key "Userid".
     */
    @SerializedName("Userid")
    public String user_id;
    @SerializedName("a_qp_code")
    public String a_qp_code;

    @SerializedName("a_duration")
    public String a_duration;
    @SerializedName("a_date_from")
    public String a_date_from;
    @SerializedName("a_date_to")
    public String a_date_to;
    @SerializedName("setno")
    public String setno;
    @SerializedName("qp_code_name")
    public String qp_code_name;
    public String status;
    @SerializedName("trainingStatus")
    public String trainingStatus;
    public String is_attempted;

    /**
     * Leaves every field null, ready for Gson to fill.
     */
    public AssessmentModel() {
    }

    /**
     * Sets eight of the sixteen fields; TrainingType, is_present, Regional_Language, a_language,
     * assessmentLanguageList, setno, qp_code_name and trainingStatus stay null.
     */
    public AssessmentModel(String user_id, String a_id, String a_qp_code, String a_duration,
                           String a_date_from, String a_date_to, String status, String is_attempted) {
        this.user_id = user_id;
        this.a_id = a_id;
        this.a_qp_code = a_qp_code;
        this.a_duration = a_duration;
        this.a_date_to = a_date_to;
        this.a_date_from = a_date_from;
        this.status = status;
        this.is_attempted = is_attempted;
    }
}
