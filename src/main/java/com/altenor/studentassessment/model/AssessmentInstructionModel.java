/*
 * Serializable record of one instruction, filled from JSON through Gson.
 */
package com.altenor.studentassessment.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AssessmentInstructionModel implements Serializable {
    public String id;
    /**
     * The JSON key is capitalised, unlike the Java field.
     */
    @SerializedName("Language")
    public String language;
    @SerializedName("instruction")
    public String instruction;

}
