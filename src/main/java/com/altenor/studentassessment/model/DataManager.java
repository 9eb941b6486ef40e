package com.altenor.studentassessment.model;

import android.content.Context;

import com.altenor.studentassessment.database.DatabaseHandler;
import com.altenor.studentassessment.di.ApplicationContext;
import com.altenor.studentassessment.utils.SharedPrefManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Single access point for local database tables and session preferences. Every method passes its
 * arguments unchanged to DatabaseHandler or SharedPrefManager and returns that result as-is.
 * Nothing is checked, cached or converted here, so null, empty or duplicate input behaves exactly
 * as the handler treats it, and any exception reaches the caller.
 */
@Singleton
public class DataManager {
    private Context mContext;
    private DatabaseHandler mDbHandler;
    private SharedPrefManager mSharedPrefManager;

    /**
     * Callers should get this from the injection component rather than call the constructor, so
     * everyone shares the one instance the singleton scope allows.
     */
    @Inject
    public DataManager(@ApplicationContext Context context, DatabaseHandler mDbHandler, SharedPrefManager mSharedPrefManager) {
        this.mContext = context;
        this.mDbHandler = mDbHandler;
        this.mSharedPrefManager = mSharedPrefManager;
    }

    // --------Assessment Table Operation----------//

    public long addAssessment(AssessmentModel assessmentModel) throws Exception{
        // The returned long is the handler's value, passed through; this class gives it no meaning
        // of its own.
        return mDbHandler.addAssessment(assessmentModel);
    }

    /**
     * The user filter comes only from the argument, not from the session. Callers must pass
     * getUserId() themselves.
     */
    public List<AssessmentModel> getAllAssessments(String userId) throws Exception{
        return mDbHandler.getAllAssessments(userId);
    }

    public AssessmentModel getAssessment(String assessmentId, String userId) throws Exception{
        return mDbHandler.getAssessment(assessmentId, userId);
    }

    public long updateAssessment(AssessmentModel assessmentModel) throws Exception{
        return mDbHandler.updateAssessment(assessmentModel);
    }

    /**
     * Arguments go in the order assessment id, new status, user id. All three are Strings, so
     * swapping them still compiles.
     */
    public long updateAssessmentStatus(String aId, String assessmentStatus,String userId) throws Exception{
        return mDbHandler.updateAssessmentStatus(aId, assessmentStatus,userId);
    }

    public long updateAssessmentTrainingStatus(String aId, String trainingStatus,String userId) throws Exception{
        return mDbHandler.updateAssessmentTrainingStatus(aId, trainingStatus,userId);
    }

    /**
     * This takes no user id, so it cannot narrow by user the way getAllAssessments does.
     */
    public int getAssessmentCount() throws Exception{
        return mDbHandler.getAssessmentCount();
    }

    // --------Punching Table Operations ----------//

    public long addPunching(PunchingModel punchingModel) throws Exception{
        return mDbHandler.addPunching(punchingModel);
    }

    public PunchingModel getSinglePunching(String studentId, String assessmentId, String userId) throws Exception{
        return mDbHandler.getSinglePunching(studentId, assessmentId, userId);
    }

    /**
     * This overload passes no user id, unlike the three-argument form above.
     */
    public PunchingModel getSinglePunching(String studentId, String assessmentId) throws Exception{
        return mDbHandler.getSinglePunching(studentId, assessmentId);
    }

    public List<PunchingModel> getAllPunchingList(String studentId, String assessmentId) throws Exception{
        return mDbHandler.getAllPunchingList(studentId, assessmentId);
    }

    public int getAttemptedPunchingCount(String studentId, String assessmentId) throws Exception{
        return mDbHandler.getAttemptedPunchingCount(studentId, assessmentId);
    }

    public List<PunchingModel> getAllPunching() throws Exception{
        return mDbHandler.getAllPunching();
    }

    public long updatePunching(PunchingModel punchingModel) throws Exception{
        return mDbHandler.updatePunching(punchingModel);
    }

    public boolean isExistPunching(String studentId, String assessmentId, String userId) throws Exception{
        return mDbHandler.isExistPunching(studentId, assessmentId, userId);
    }

    /**
     * Deletion is keyed on assessment id together with assessment type, not on id alone.
     */
    public void deleteAssessment(String aId,String assessmentType) throws Exception{
        mDbHandler.deleteAssessment(aId,assessmentType);

    }

    public boolean isExistAssessment(String aId, String type) throws Exception{
        return mDbHandler.isExistAssessment(aId, type);
    }

    public long updateAssessmentField(AssessmentModel assessmentModel) throws Exception{
        return mDbHandler.updateAssessmentField(assessmentModel);
    }

    public void deleteStudentPunching(String studentId, String assessmentId) throws Exception{
        mDbHandler.deleteStudentPunching(studentId, assessmentId);
    }

    /**
     * This is the user-scoped form of the two-argument delete above.
     */
    public void deleteStudentPunching(String studentId, String assessmentId, String userId) throws Exception{
        mDbHandler.deleteStudentPunching(studentId, assessmentId, userId);
    }

    /**
     * This takes no arguments, so it cannot be limited to one assessment or user.
     */
    public int getStudentCount() throws Exception{
        return mDbHandler.getStudentCount();
    }

    // -------- Student Table Operations ---------//

    public long addStudent(StudentModel student) throws Exception{
        return mDbHandler.addStudent(student);
    }

    public StudentModel getSingleStudent(String studentId, String assessmentId) throws Exception{
        return mDbHandler.getSingleStudent(studentId,assessmentId);
    }

    public StudentModel getStudent(String aadhar, String studentId) throws Exception{
        return mDbHandler.getStudent(aadhar, studentId);
    }

    /**
     * This is the same lookup as getStudent with a user id added.
     */
    public StudentModel getStudentOnAdhar(String aadhar, String studentId, String userId) throws Exception{
        return mDbHandler.getStudentOnAdhar(aadhar, studentId, userId);
    }

    public long updateStudent(StudentModel student) throws Exception{
        return mDbHandler.updateStudent(student);
    }

    /**
     * There are five String parameters in a fixed order: student id, trainer status, date, reason,
     * assessment id. A misordered call compiles silently.
     */
    public long updateStudentBlock(String studentId, String trainer_status, String candidateDate, String reason, String aId) throws Exception{
        return mDbHandler.updateStudentBlock(studentId, trainer_status, candidateDate, reason, aId);
    }

    public boolean isExistStudent(String aadhar, String studentId) throws Exception{
        return mDbHandler.isExistStudent(aadhar, studentId);
    }

    public void deleteStudent(String aadhar, String studentId) throws Exception{
        mDbHandler.deleteStudent(aadhar, studentId);
    }

    // -------- Feedback Table Operations ---------//

    public long addFeedback(FeedbackModel feedback) throws Exception{
        return mDbHandler.addFeedback(feedback);
    }

    public List<FeedbackModel> getFeedBackList(String student_id, String question_id, String assessment_id) throws Exception{
        return mDbHandler.getFeedbackList(student_id, question_id, assessment_id);
    }

    /**
     * This is the broader overload, with no question id.
     */
    public List<FeedbackModel> getFeedBackList(String student_id, String assessment_id) throws Exception{
        return mDbHandler.getFeedbackList(student_id, assessment_id);
    }

    public boolean isExistFeedback(FeedbackModel feedback) throws Exception{
        return mDbHandler.isExistFeedback(feedback);
    }

    public long updateFeedback(FeedbackModel feedback) throws Exception{
        return mDbHandler.updateFeedback(feedback);
    }

    public int getFeedbackCount(String student_id, String feedback_point, String assessment_id) throws Exception{
        return mDbHandler.getFeedbackCount(student_id, feedback_point, assessment_id);
    }

    public void deleteFeedback(String student_id, String question_id, String assessment_id) throws Exception{
        mDbHandler.deleteFeedback(student_id, question_id, assessment_id);
    }

    //------- Feedback Master Table Operation --------//

    public long addFeedbackMaster(FeedbackModel feedbackMaster) throws Exception{
        return mDbHandler.addFeedbackMaster(feedbackMaster);
    }

    public List<FeedbackModel> getFeedBackMasterList(String assessment_id, String userId) throws Exception{
        return mDbHandler.getFeedbackMasterList(assessment_id, userId);
    }

    public List<FeedbackModel> getFeedBackMasterList(String assessment_id) throws Exception{
        return mDbHandler.getFeedbackMasterList(assessment_id);
    }

    public boolean isExistFeedbackMaster(String question_id, String q_set) throws Exception{
        return mDbHandler.isExistFeedbackMaster(question_id, q_set);
    }

    /**
     * This overload deletes by question id and set. The one-argument form below deletes by
     * assessment id.
     */
    public void deleteFeedbackMaster(String question_id, String q_set) throws Exception{
        mDbHandler.deleteFeedbackMaster(question_id, q_set);
    }

    public void deleteFeedbackMaster(String aId) throws Exception{
        mDbHandler.deleteFeedbackMaster(aId);
    }
    // -------- SharedPreference Operations --------//

    public boolean saveIdAndEmail(String userid, String email, String userType) throws Exception{
        return mSharedPrefManager.saveIdAndEmail(userid, email, userType);
    }

    /**
     * Session values come from preferences, not from the database.
     */
    public String getUserId() throws Exception{
        return mSharedPrefManager.getUserId();
    }

    public String getUserType() throws Exception{
        return mSharedPrefManager.getUserType();
    }

    public void clearSessionData() throws Exception{
        // Only preference data is cleared; this call does not touch database tables.
        mSharedPrefManager.clearSessionData();
    }

    public List<StudentModel> getStudentList(String userId,String assessmentId) throws Exception{
        // User id comes first here, while many methods in this class put it last.
        return mDbHandler.getStudentList(userId,assessmentId);
    }

    //--------- theory answer table ---------//
    public long addTheoryQuestion(TheoryQuestionModel theoryQuestionModel) throws Exception{
        return mDbHandler.addTheoryQuestion(theoryQuestionModel);
    }

    //--------- practical answer table ---------//
    public long addPracticalQuestion(PracticalQuestionModel practicalQuestionModel) throws Exception{
        return mDbHandler.addPracticalQuestion(practicalQuestionModel);
    }

    public List<PracticalQuestionModel> getPracticalQuestionList(String studentId,String assessmentId) throws Exception{
        return mDbHandler.getPracticalQuestionList(studentId,assessmentId);
    }

    public void deletePracticalQuestions(String studentId,String assessmentId) throws Exception{
        mDbHandler.deletePracticalQuestions(studentId,assessmentId);
    }
    //--------- RecordPhotoVideo Table --------//

    public boolean isExistRecordPhotoVideo(String userId,String assessmentId) throws Exception{
        // User id comes before assessment id in every RecordPhotoVideo method.
        return mDbHandler.isExistRecordPhotoVideo(userId,assessmentId);
    }
    public long addRecordPhotoVideo(MediaModel recordPhotoVideoModel) throws Exception{
        return mDbHandler.addRecordPhotoVideo(recordPhotoVideoModel);
    }
    public long updateRecordPhotoVideo(MediaModel recordPhotoVideoModel) throws Exception{
        return mDbHandler.updateRecordPhotoVideo(recordPhotoVideoModel);
    }

    public void deleteRecordPhotoVideo(String uId,String aId,String camera_type) throws Exception{
        // camera_type narrows the delete. Use deleteAssessmentRecordPhotoVideo to drop every
        // camera type for that user and assessment.
        mDbHandler.deleteRecordPhotoVideo(uId,aId,camera_type);
    }


    public void deleteAssessmentRecordPhotoVideo(String uId,String aId) throws Exception{
        mDbHandler.deleteAssessmentRecordPhotoVideo(uId,aId);
    }

    public List<MediaModel> getRecordPhotoVideoList(String uId,String aId) throws Exception{
        return mDbHandler.getRecordPhotoVideoList(uId,aId);
    }

    public MediaModel getSingleRecordPhotoVideo(String uId,String aId) throws Exception{
        return mDbHandler.getSingleRecordPhotoVideo(uId,aId);
    }

    //------ theory exist -------//
    public boolean isExistTheoryQuestion(String student_id,String question_id,String a_id) throws Exception{
        return mDbHandler.isExistTheoryQuestion(student_id,question_id,a_id);
    }

    public boolean isExistPracticalQuestion(String student_id,String question_id,String a_id) throws Exception{
        return mDbHandler.isExistPracticalQuestion(student_id,question_id,a_id);
    }


    public boolean isExistAssessorFeedbackQuestion(String student_id,String question_id,String a_id) throws Exception{
        return mDbHandler.isExistAssessorFeedbackQuestion(student_id,question_id,a_id);
    }

    public long addAssessorFeedbackQuestion(AssessorFeedbackQuestionModel assessorFeedbackModel) throws Exception{
        return mDbHandler.addAssessorFeedbackQuestion(assessorFeedbackModel);
    }

    public boolean isFeedbackAttempted(String studentId,String questionId,String feedbackType) throws Exception{
        return mDbHandler.isFeedbackAttempted(studentId,questionId,feedbackType);
    }

    /**
     * feedbackType narrows the list; the overload below returns every type for the student.
     */
    public List<AssessorFeedbackQuestionModel> getAssessorFeedbackQuestionList(String studentId,String feedbackType) throws Exception{
        return mDbHandler.getAssessorFeedbackQuestionList(studentId,feedbackType);
    }
    public List<AssessorFeedbackQuestionModel> getAssessorFeedbackQuestionList(String studentId) throws Exception{
        return mDbHandler.getAssessorFeedbackQuestionList(studentId);
    }

    public long updateAssessorFeedbackQuestion(AssessorFeedbackQuestionModel assessorFeedbackModel) throws Exception{
        return mDbHandler.updateAssessorFeedbackQuestion(assessorFeedbackModel);
    }

    public void deleteAssessorFeedback(String studentId, String rating, String aId) throws Exception{
        // The second argument is a rating, not a user id.
        mDbHandler.deleteAssessorFeedback(studentId, rating, aId);
    }

    public void deleteAssessorFeedback(String studentId, String aId) throws Exception{
        mDbHandler.deleteAssessorFeedback(studentId,aId);
    }

    public boolean isExistAssessorPunching(String studentId, String assessmentId, String assessmentType) throws Exception{
        return mDbHandler.isExistAssessorPunching(studentId,assessmentId,assessmentType);
    }

    public boolean isExistAssessorStartPunching(String studentId, String assessmentId, String assessmentType, String aId) throws Exception{
        return mDbHandler.isExistAssessorStartPunching(studentId,assessmentId,assessmentType,aId);
    }

    public long addAssessorPunching(PunchingModel assessorPunching) throws Exception{
        return mDbHandler.addAssessorPunching(assessorPunching);
    }
    public long updateAssessorPunching(PunchingModel assessorPunching) throws Exception{
        return mDbHandler.updateAssessorPunching(assessorPunching);
    }
    public PunchingModel getAssessorPunching(String user_id,String student_id,String assessment_id) throws Exception{
        return mDbHandler.getAssessorPunching(user_id,student_id,assessment_id);
    }

    public PunchingModel getAssessorPunching(String user_id,String student_id) throws Exception{
        return mDbHandler.getAssessorPunching(user_id,student_id);
    }
    public List<PunchingModel> getAssessorPunchingList(String user_id,String student_id_list) throws Exception{
        // student_id_list is a single String passed through as-is. Its format is whatever the
        // handler expects.
        return mDbHandler.getAssessorPunchingList(user_id,student_id_list);
    }
    public void deleteAssessorPunching(String student_id,String type, String a_id) throws Exception{
        // Argument order differs between the two overloads: (student_id, type, a_id) here, but
        // (a_id, type) below.
        mDbHandler.deleteAssessorPunching(student_id,type,a_id);
    }
    public void deleteAssessorPunching(String a_id,  String type) throws Exception{
        mDbHandler.deleteAssessorPunching(a_id,  type);
    }

    //------ result table -------//
    public long addResult(ResultModel resultModel) throws Exception{
        return mDbHandler.addResult(resultModel);
    }

    public boolean isExistResult(ResultModel assessorResultModel) throws Exception{
        return mDbHandler.isExistResult(assessorResultModel);
    }

    public long updateResult(ResultModel assessorResultModel) throws Exception{
        return mDbHandler.updateResult(assessorResultModel);
    }

    public List<ResultModel> getResultList(String user_id,String student_id,String assessment_id,String result_type) throws Exception{
        // All four filters are Strings in this fixed order; the overload below uses only user and
        // student.
        return mDbHandler.getResultList(user_id,student_id,assessment_id,result_type);
    }

    public List<ResultModel> getResultList(String user_id,String student_id) throws Exception{
        return mDbHandler.getResultList(user_id,student_id);
    }

    public void deleteResult(String student_id,String a_id,String type) throws Exception{
        mDbHandler.deleteResult(student_id,a_id,type);
    }

    public void deleteResult(String student_id,String a_id) throws Exception{
        mDbHandler.deleteResult(student_id,a_id);
    }

    public boolean isPracticalAttempted(String question_id,String assessment_id,String assessment_type) throws Exception{
        return mDbHandler.isPracticalAttempted(question_id,assessment_id,assessment_type);
    }

    public int getAttemptedTheoryAssessmentCount(String student_id,String assessment_id) throws Exception{
        return mDbHandler.getAttemptedTheoryAssessmentCount(student_id,assessment_id);
    }

    public boolean isTheoryAttempted(String question_id,String assessment_id,String assessment_type) throws Exception{
        return mDbHandler.isTheoryAttempted(question_id,assessment_id,assessment_type);
    }

    public List<TheoryQuestionModel> getTheoryQuestionList(String student_id,String assessment_id,String feedback_type,String user_id) throws Exception{
        // The overloads narrow by progressively more keys: assessment only, then type, then
        // feedback type plus user.
        return mDbHandler.getTheoryQuestionList(student_id,assessment_id,feedback_type,user_id);
    }

    public List<TheoryQuestionModel> getTheoryQuestionList(String student_id,String assessment_id,String type) throws Exception{
        return mDbHandler.getTheoryQuestionList(student_id,assessment_id,type);
    }

    public List<TheoryQuestionModel> getTheoryQuestionList(String student_id,String assessment_id) throws Exception{
        return mDbHandler.getTheoryQuestionList(student_id,assessment_id);
    }
    public void deleteTheoryQuestions(String studentId,String assessmentId) throws Exception{
        mDbHandler.deleteTheoryQuestions(studentId,assessmentId);
    }

    public long addAssessmentInstruction(AssessmentInstructionModel assessmentInstructionModel) throws Exception{
        return mDbHandler.addAssessmentInstruction(assessmentInstructionModel);
    }


    /**
     * Despite the name, this returns a single model, not a list.
     */
    public AssessmentInstructionModel getAssessmentInstructionList(String a_id) throws Exception{
        return mDbHandler.getAssessmentInstructionList(a_id);
    }

    /**
     * No assessment id is given, so the choice of row is left to the handler.
     */
    public AssessmentInstructionModel getAssessmentInstructionList() throws Exception{
        return mDbHandler.getAssessmentInstructionList();
    }

    public boolean isExistAssessmentInstruction(String assessment_id,String user_id) throws Exception{
        return mDbHandler.isExistAssessmentInstruction(assessment_id,user_id);
    }

    public void deleteAssessmentInstruction() throws Exception{
        // This takes no key, so it cannot target a single assessment.
        mDbHandler.deleteAssessmentInstruction();
    }

    public ArrayList<String> getLanguages(String user_id,String type) throws Exception{
        return mDbHandler.getLanguages(user_id,type);
    }
    public ArrayList<String> getSets(String user_id,String batch_id,String language) throws Exception{
        return mDbHandler.getSets(user_id,batch_id,language);
    }

    /**
     * This overload selects by assessment id instead of batch and language.
     */
    public ArrayList<String> getSets(String user_id,String assessment_id) throws Exception{
        return mDbHandler.getSets(user_id,assessment_id);
    }

    public ArrayList<String> getStudentStringList(String language, String type) throws Exception {
        return mDbHandler.getStudentStringList(language, type);
    }

    public ArrayList<String> getStudentStringListById(String id, String type) throws Exception {
        return mDbHandler.getStudentStringListById(id, type);
    }

    public String getAadhar(String student_id, String assessmentId, String userId) throws Exception {
        // Looks up by student id, where getAadharById below takes aadhaarNo as its first argument.
        return mDbHandler.getAadhar(student_id, assessmentId, userId);
    }

    public String getAadharById(String aadhaarNo, String assessmentId, String userId) throws Exception {
        return mDbHandler.getAadharById(aadhaarNo, assessmentId, userId);
    }

    //--------- Question View Time Log Table --------//
    public long addViewTimeLog(QuestionViewTimeModel questionViewTimeModel) throws Exception{
        return mDbHandler.addViewTimeLog(questionViewTimeModel);
    }

    public List<QuestionViewTimeModel> getViewTimeLogList(String question_id,String a_id) throws Exception{
        return mDbHandler.getViewTimeLogList(question_id,a_id);
    }

    /**
     * Argument order differs between overloads: (aId, questionid, uid) here, but (uid, a_id)
     * below.
     */
    public void deleteViewTimeLog(String aId,String questionid,String uid) throws Exception{
        mDbHandler.deleteViewTimeLog(aId,questionid,uid);
    }
    /**
     * No checked exception is declared, so the handler method called here declares none either,
     * and callers need no try block.
     */
    public void deleteViewTimeLog(String uid,String a_id) {
        mDbHandler.deleteViewTimeLog(uid,a_id);
    }


    public  boolean isExistViewTimeLog(QuestionViewTimeModel questionViewTimeModel) throws Exception{
        return mDbHandler.isExistViewTimeLog(questionViewTimeModel);
    }

    public long updateViewTimeLog(QuestionViewTimeModel questionViewTimeModel) throws Exception{
        return mDbHandler.updateViewTimeLog(questionViewTimeModel);
    }


    //--------- Random Photo Table --------//
    public long addRandomPhoto(RandomPhotoModel srcs) throws Exception{
        return mDbHandler.addRandomPhoto(srcs);
    }

    /**
     * Random photo methods take assessment id before user id, the reverse of the RecordPhotoVideo
     * methods.
     */
    public List<RandomPhotoModel> getRandomPhotoList(String a_id,String uid) throws Exception {
        return mDbHandler.getRandomPhotoList(a_id,uid);
    }
    public RandomPhotoModel getRandomPhoto(String aId, String uId) throws Exception {
        return mDbHandler.getRandomPhoto(aId,uId);
    }

    public void deleteRandomPhoto(String aId,String uid,String type) throws Exception {
        // type narrows the delete; the two-argument form covers every type.
        mDbHandler.deleteRandomPhoto(aId,uid,type);
    }

    /**
     * Like deleteViewTimeLog(uid, a_id), this declares no checked exception.
     */
    public void deleteRandomPhoto(String aId,String uid) {
        mDbHandler.deleteRandomPhoto(aId,uid);
    }


    public boolean isExistRandomPhoto(RandomPhotoModel randomPhotoModel) throws Exception{
        return mDbHandler.isExistRandomPhoto(randomPhotoModel);
    }
    public long updateRandomPhoto(RandomPhotoModel randomPhotoModel) throws Exception{
        return mDbHandler.updateRandomPhoto(randomPhotoModel);
    }

}
