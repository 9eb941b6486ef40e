/*
 * Plain String fields for one stored file with its ids, type and time.
 */
package com.altenor.studentassessment.model;

public class RandomPhotoModel {
    public String rpId;
    public String userId;
    public String assessmentId;
    public String studentId;
    public String filePath;
    public String fileType;
    public String dateTime;
}
