/*
 * Plain holder for one practical question: options A to E, each with text and an image, a parallel
 * set of _Ans text and image fields, the correct and given answers, and ids tying it to a user,
 * assessment and student. It has no methods or annotations, so under Gson's default naming, as
 * used when PracticalQuestionModelGet is parsed, JSON keys must equal these field names, case
 * included. Every field is a public String with no default, so any field not set stays null.
 */
package com.altenor.studentassessment.model;

public class PracticalQuestionModel {
    public String pId;
    public String qId;
    public String studentId;
    public String question;

    public String optionA_Ans;
    public String optionA_Image_Ans;
    public String optionB_Ans;
    public String optionB_Image_Ans;


    public String optionA;
    public String optionA_Image;
    public String optionB;
    public String optionB_Image;
    public String optionC;
    public String optionC_Image;
    public String optionD;
    public String optionD_Image;
    public String optionE;
    public String optionE_Image;


    public String optionC_Ans;
    public String optionC_Image_Ans;
    public String optionD_Ans;
    public String optionD_Image_Ans;
    public String optionE_Ans;
    public String optionE_Image_Ans;


    /**
     * These are free-form Strings; nothing here checks that answer or correctAnswer names one of
     * the options.
     */
    public String correctAnswer;
    public String answer;
    public String selectedStatus;

    public String QuestionMode;
    public String qNo;
    public String assessmentId;
    public String user_Id;

    public String assessmentType;

    public String performanceCriteria;

    public String scenario;

    public String nos;

    public String rubrics;

}
