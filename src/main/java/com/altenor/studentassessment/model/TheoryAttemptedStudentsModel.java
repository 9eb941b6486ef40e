package com.altenor.studentassessment.model;

/**
 * One row of the theory candidates list: the student, the punch data, and "true"/"false" flags.
 */
public class TheoryAttemptedStudentsModel {
    public String userId;
    public String assessmentId;
    public String sName;
    public String sId;
    public String sAdhar;
    public String isStudentBlock;

    public String punchInImage;
    public String punchOutImage;
    public String punchInLat;
    public String punchInLong;
    public String punchOutLat;
    public String punchOutLong;
    public String dateTime;
    public String outDateTime;

    public String isAssessmentDone;
    public String isFeedbackDone;
}
