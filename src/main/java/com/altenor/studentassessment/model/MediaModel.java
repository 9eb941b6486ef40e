package com.altenor.studentassessment.model;

/**
 * A recorded photo or video; type is the file extension (jpg, jpeg, png or mp4).
 */
public class MediaModel {
    public String fId;
    public String userId;
    public String assessmentId;
    public String path;
    public String type;
}
