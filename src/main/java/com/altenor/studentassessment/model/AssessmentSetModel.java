/*
 * Plain holder of six string fields with no Gson annotations or behaviour.
 */
package com.altenor.studentassessment.model;

public class AssessmentSetModel {
    public String id;
    public String userId;
    public String assessmentId;
    public String language;
    public String setId;
    public String set;


}
