/*
 * Gson target for a server reply holding status, error, userid and a list of practical questions
 * read from the key practicalQuestionList.
 */
package com.altenor.studentassessment.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PracticalQuestionModelGet {

    @SerializedName("status")
    public String status;

    @SerializedName("error")
    public String error;

    @SerializedName("userid")
    public String userid;

    @SerializedName("practicalQuestionList")
    public List<PracticalQuestionModel> practicalQuestionList;

    /**
     * The list is printed through List.toString, and PracticalQuestionModel defines no toString,
     * so each entry shows as a class name and hash code.
     */
    @Override
    public String toString() {
        return "PracticalQuestion [error = "+error+", status = "+status+", userid = "+userid+", PracticalQuestion = " + practicalQuestionList + "]";
    }
}
