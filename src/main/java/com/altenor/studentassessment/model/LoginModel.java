/*
 * Gson target for a login reply; each field is filled from the JSON key named in its annotation,
 * and a key absent from the reply leaves its field null.
 */
package com.altenor.studentassessment.model;

import com.google.gson.annotations.SerializedName;

public class LoginModel {

    @SerializedName("status")
    public String status;

    @SerializedName("error")
    public String error;

    @SerializedName("userid")
    public String userid;

    @SerializedName("userType")
    public String userType;
}
