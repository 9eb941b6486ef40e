/*
 * Serializable per-language entry of an assessment, holding several id strings, a language and a
 * nested list of instructions.
 */
package com.altenor.studentassessment.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AssessmentLanguageModel implements Serializable {
    public String id;
    @SerializedName("Language")
    public String language;
    public String userId;
    public String assessmentId;
    /**
     * Read from the JSON key "instruction" as an array of AssessmentInstructionModel objects.
     */
    @SerializedName("instruction")
    public List<AssessmentInstructionModel> instructionList;
    @SerializedName("languageId")
    public String languageId;
}
