/*
 * Plain holder with two public string fields and no logic.
 */
package com.altenor.studentassessment.model;

public class ApiResponseMessageModel {
    public String hpStatus;
    public String ErrorDetail;
}
