/*
 * A plain holder for one answer record with every value kept as a String. It has an empty
 * constructor and one that fills the main fields.
 */
package com.altenor.studentassessment.model;

public class ResultModel {
    public String answerId;
    public String sId;
    public String user_id;
    public String assessmentId;
    public String assessmentType;
    public String qId;
    public String question;
    public String answer;
    public String imageAnswer;

    /**
     * These option text and image pairs are set only by direct assignment, since neither
     * constructor touches them.
     */
    public String optionA_Ans;
    public String optionA_Image_Ans;
    public String optionB_Ans;
    public String optionB_Image_Ans;
    public String optionC_Ans;
    public String optionC_Image_Ans;
    public String optionD_Ans;
    public String optionD_Image_Ans;
    public String optionE_Ans;
    public String optionE_Image_Ans;
    public String selectedStatus;

    public String questionMode;
    public String status;
    public String remarks;
    public String dateTime;
    public String viewTime;
    public String markTime;
    public String device_imei_number;

    public ResultModel() {
    }

    /**
     * Sets fifteen of the fields, while answerId, the option A to E texts and images, and
     * selectedStatus stay null. In the arguments, answer comes before question, the reverse of the
     * field order, so callers must pass them in this order.
     */
    public ResultModel(String sId, String user_id, String assessmentId, String assessmentType, String qId,
                       String answer, String question, String status, String remarks, String dateTime,
                       String device_imei_number, String questionMode, String viewTime, String markTime,
                       String imageAnswer) {
        this.sId = sId;
        this.user_id = user_id;
        this.assessmentId = assessmentId;
        this.assessmentType = assessmentType;
        this.qId = qId;
        this.answer = answer;
        this.question = question;
        this.status = status;
        this.remarks = remarks;
        this.dateTime = dateTime;
        this.device_imei_number = device_imei_number;
        this.questionMode = questionMode;
        this.viewTime = viewTime;
        this.markTime = markTime;
        this.imageAnswer = imageAnswer;
    }
}
