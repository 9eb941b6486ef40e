/*
 * A plain holder of public String fields with no behaviour; ids and times alike are kept as text.
 */
package com.altenor.studentassessment.model;

public class QuestionViewTimeModel {
    public String vtID;
    public String userId;
    public String assessmentId;
    public String studentId;
    public String currentQID;
    public String nextQID;
    public String answerSelected;
    public String viewTime;
    public String action;
}
