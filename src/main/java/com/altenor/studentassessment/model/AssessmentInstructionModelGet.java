/*
 * Wrapper for a JSON reply carrying a status, an error string and a list of instructions.
 */
package com.altenor.studentassessment.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AssessmentInstructionModelGet {

    @SerializedName("status")
    public String status;
    /**
     * Gson leaves this null when the reply has no "instructions" key.
     */
    @SerializedName("instructions")
    public List<AssessmentInstructionModel> instructionModelList;
    @SerializedName("error")
    public String error;

}
