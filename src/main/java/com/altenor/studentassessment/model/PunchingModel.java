/*
 * One punch record: in and out times, coordinates and images, plus ids for punch, student, user
 * and assessment. DataManager passes this same type to both its student and assessor punch
 * methods. Every field is a String, coordinates included, so nothing here parses or checks
 * numbers.
 */
package com.altenor.studentassessment.model;

public class PunchingModel {
    public String punch_id;
    public String student_id;

    public String punch_in_time;
    public String punch_out_time;

    public String punch_in_latitude;
    public String punch_in_longitude;


    public String punch_out_latitude;
    public String punch_out_longitude;

    public String punch_in_image;
    public String punch_out_image;

    public String a_id;
    public String user_id;
    public String assessmentType;

    public String isStart;
    public String device_imei_number;
}
