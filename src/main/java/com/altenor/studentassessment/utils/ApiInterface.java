/*
 * Declares the server endpoints as Retrofit calls, each relative path resolved against the base
 * URL of the shared client. Three request styles are used: form fields for login, lookups and
 * question fetches, multipart parts for punching and image uploads, and JSON arrays in the body
 * for bulk submissions such as feedback, results and logs. Each method returns an unstarted Call
 * that the caller enqueues or executes; with the client's executor, enqueued callbacks arrive on
 * the main thread.
 */
package com.altenor.studentassessment.utils;

import com.altenor.studentassessment.model.ApiResponseMessageModel;
import com.altenor.studentassessment.model.AssessmentInstructionModelGet;
import com.altenor.studentassessment.model.AssessmentModelGet;
import com.altenor.studentassessment.model.AssessorFeedbackQuestionModelGet;
import com.altenor.studentassessment.model.FeedbackModelGet;
import com.altenor.studentassessment.model.LoginModel;
import com.altenor.studentassessment.model.PracticalQuestionModelGet;
import com.altenor.studentassessment.model.StudentModelGet;
import com.altenor.studentassessment.model.TheoryQuestionModelGet;
import com.google.gson.JsonArray;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;

public interface ApiInterface {

    @FormUrlEncoded
    @POST("Login")
    Call<LoginModel> login(
            @Field("username") String username,
            @Field("password") String password);

    @FormUrlEncoded
    @POST("CheckTrainingDetails")
    Call<ApiResponseMessageModel> getTrainingDetail(
            @Field("Userid") String userId,
            @Field("AssessmentId") String assessmentId);

    /**
     * Uses PUT with form fields rather than POST, and the reply is converted by the Gson converter
     * into a String rather than a model class.
     */
    @FormUrlEncoded
    @PUT("stage")
    Call<String> stage(
            @Field("Userid") String userId,
            @Field("AssessmentId") String assessmentId);

    @FormUrlEncoded
    @POST("GetAssessmentDetails")
    Call<AssessmentModelGet> getAssessmentDetails(@Field("userid") String userId);

    @Headers("Content-Type: application/json")
    @GET("GetInstruction")
    Call<AssessmentInstructionModelGet> getInstructions();

    @FormUrlEncoded
    @POST("GetStudentDetails")
    Call<StudentModelGet> getStudents(@Field("userid") String userId);

    /**
     * Each text value goes as its own RequestBody part under the quoted name, while the two images
     * are MultipartBody.Part values that carry their own name and filename. Retrofit skips a part
     * whose argument is null, so a call can pass null for the punch-out values and image, or for
     * the punch-in ones.
     */
    @Multipart
    @POST("SetStudentPunchingDetails")
    Call<ApiResponseMessageModel> setStudentPunchingDetails(
            @Part("punch_id") RequestBody punchId,
            @Part("user_id") RequestBody userId,
            @Part("a_id") RequestBody assessmentId,
            @Part("punch_in_time") RequestBody punch_in_time,
            @Part("punch_in_latitude") RequestBody punch_in_latitude,
            @Part("punch_in_longitude") RequestBody punch_in_longitude,
            @Part MultipartBody.Part image_in,
            @Part("punch_out_time") RequestBody punch_out_time,
            @Part("punch_out_latitude") RequestBody punch_out_latitude,
            @Part("punch_out_longitude") RequestBody punch_out_longitude,
            @Part MultipartBody.Part image_out,
            @Part("assessmentType") RequestBody assessmentType,
            @Part("device_imei_number") RequestBody device_imei_number,
            @Part("sid") RequestBody sid);

    /**
     * Same part layout as setStudentPunchingDetails, minus the trailing sid part.
     */
    @Multipart
    @POST("SetAssessorPunching")
    Call<ApiResponseMessageModel> setAssessorPunching(
            @Part("punch_id") RequestBody punchId,
            @Part("user_id") RequestBody userId,
            @Part("a_id") RequestBody assessmentId,
            @Part("punch_in_time") RequestBody punch_in_time,
            @Part("punch_in_latitude") RequestBody punch_in_latitude,
            @Part("punch_in_longitude") RequestBody punch_in_longitude,
            @Part MultipartBody.Part image_in,
            @Part("punch_out_time") RequestBody punch_out_time,
            @Part("punch_out_latitude") RequestBody punch_out_latitude,
            @Part("punch_out_longitude") RequestBody punch_out_longitude,
            @Part MultipartBody.Part image_out,
            @Part("assessmentType") RequestBody assessmentType,
            @Part("device_imei_number") RequestBody device_imei_number);

    /**
     * Sends the array itself as the JSON body through the Gson converter; the declared headers ask
     * for and label JSON.
     */
    @Headers({"Accept: application/json",
            "Content-Type: application/json"})
    @POST("BlockStudent")
    Call<ApiResponseMessageModel> setBlockStudent(@Body JsonArray studentIds);

    /**
     * Sends an upload record with its file as a single file part; id, fileName and the device
     * number travel as text parts.
     */
    @Multipart
    @POST("setMediaUpload")
    Call<ApiResponseMessageModel> setMediaUpload(
            @Part("id") RequestBody id,
            @Part("userId") RequestBody userId,
            @Part("assessmentId") RequestBody assessmentId,
            @Part("fileName") RequestBody fileName,
            @Part MultipartBody.Part image,
            @Part("device_imei_number") RequestBody device_imei_number);

    @Multipart
    @POST("RandomClick")
    Call<ApiResponseMessageModel> setBackgroundImages(
            @Part("userId") RequestBody id,
            @Part("assessmentId") RequestBody assessmentId,
            @Part("studentId") RequestBody studentId,
            @Part MultipartBody.Part image,
            @Part("dateTime") RequestBody dateTime);

    @FormUrlEncoded
    @POST("GetPracticalQuestionDetails")
    Call<PracticalQuestionModelGet> getPracticalQuestionDetails(
            @Field("qpCode") String qpCode,
            @Field("TrainingType") String trainingType);

    /**
     * Same form as the practical fetch, plus language and set number fields.
     */
    @FormUrlEncoded
    @POST("GetTheoryQuestionDetails")
    Call<TheoryQuestionModelGet> getTheoryQuestionDetails(
            @Field("qpCode") String qpCode,
            @Field("TrainingType") String trainingType,
            @Field("RegionalLanguage") String RegionalLanguage,
            @Field("SetNo") String SetNo
    );

    /**
     * Plain GETs without parameters or extra headers.
     */
    @GET("GetFeedBackMasterDetails")
    Call<FeedbackModelGet> getFeedBackMasterDetails();

    @GET("getAssessorFeedbackdetails")
    Call<AssessorFeedbackQuestionModelGet> getAssessorFeedbackdetails();

    @Headers({"Accept: application/json",
            "Content-Type: application/json"})
    @POST("SetStudentFeedback")
    Call<ApiResponseMessageModel> setStudentFeedback(@Body JsonArray feedbackList);

    @Headers({"Accept: application/json",
            "Content-Type: application/json"})
    @POST("SetAssessorFeedBack")
    Call<ApiResponseMessageModel> setAssessorFeedBack(@Body JsonArray feedbackList);

    @Headers({"Accept: application/json",
            "Content-Type: application/json"})
    @POST("SetResult")
    Call<ApiResponseMessageModel> setResult(@Body JsonArray resultList);

    @Headers({"Accept: application/json",
            "Content-Type: application/json"})
    @POST("StudentAttemptLog")
    Call<ApiResponseMessageModel> setStudentAttemptLog(@Body JsonArray logList);

    /**
     * Unlike the other JSON-array posts it declares no headers; the Gson converter still labels
     * the body as JSON.
     */
    @POST("errorLog")
    Call<ApiResponseMessageModel> reportApiError(@Body JsonArray errorList);

}
