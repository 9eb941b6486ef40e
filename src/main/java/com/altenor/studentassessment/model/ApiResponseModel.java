/*
 * Holds a message string and an int status, with no behaviour.
 */
package com.altenor.studentassessment.model;

public class ApiResponseModel {
    public String message;
    public int status;
}
