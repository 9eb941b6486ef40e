package com.altenor.studentassessment.model;

import java.io.Serializable;

/**
 * Serializable, since a student travels in a Bundle to the practical question screen. Unannotated,
 * so the JSON keys are the field names.
 */
public class StudentModel implements Serializable {
    public String user_id;
    public String student_id;
    public String assessmentId;
    public String student_name;
    public String student_adhar;
    public String is_present;
    public String isStudentBlock;
    public String studentBlockTime;

    public String isStart;
}
