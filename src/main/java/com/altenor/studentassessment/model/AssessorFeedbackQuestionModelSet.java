/*
 * Same fields as AssessorFeedbackQuestionModel without the four options, all plain strings with no
 * annotations.
 */
package com.altenor.studentassessment.model;

public class AssessorFeedbackQuestionModelSet {

    public String assessmentId;
    public String q_id;
    public String user_id;
    public String question;
    public String answer;
    public String afq_id;
    public String remarks;


}
