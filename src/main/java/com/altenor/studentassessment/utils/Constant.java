/*
 * Holds the API and question-image base URLs, each read once from a system property at class load,
 * with a fallback default.
 */
package com.altenor.studentassessment.utils;

public class Constant {

    public static final boolean DEBUG = false;

    public static final String BASE_URL = System.getProperty("studentassessment.baseUrl", "http://api.assessment.example/api/");

    public static final String IMAGE_URL_NEW = System.getProperty("studentassessment.imageUrl", "http://media.assessment.example/Admin-Dashboard/QuestionImages/");

}
