package com.altenor.studentassessment.model;

/**
 * Unannotated, so the JSON keys are the field names. id is the local row id.
 */
public class FeedbackModel {
    public String id;
    public String user_id;
    public String a_id;
    public String student_id;
    public String f_id;
    public String question;
    public String option_a;
    public String option_b;
    public String option_c;
    public String option_d;
    public String answer;
    public String f_type;
    public String language;
}
