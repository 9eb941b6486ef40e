/*
 * A plain holder of String fields for one question's answer, status and remarks, with no behaviour
 * of its own.
 */
package com.altenor.studentassessment.model;

public class TheoryPracticalModel {
    public String user_id;
    public String assessorId;
    public String assessmentId;
    public String assessmentType;
    public String qId;
    public String question;
    public String answer;
    public String imageAnswer;
    public String status;
    public String remarks;
    public String dateTime;
}
