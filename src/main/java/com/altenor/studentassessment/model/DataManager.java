/*
 * Gives the rest of the app one injected entry point for local storage. Each database method
 * forwards its arguments unchanged to DatabaseHandler and returns its result, and the four session
 * methods forward to SharedPrefManager the same way. No method adds checks, caching or conversion,
 * so return values, null results and thrown exceptions are exactly what the delegate produces.
 * Most methods take the user id first, then the assessment id, then a narrower key such as a
 * student, question or row id. The only state is the three references assigned in the constructor.
 */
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
 * Scoped as a Dagger singleton, so within a component of that scope every injection point receives
 * the same instance and, through it, the same handler and pref manager.
 */
@Singleton
public class DataManager {
    private Context mContext;
    /**
     * Every table method in this class goes through this handler, so it alone decides what the
     * returned values and thrown exceptions mean.
     */
    private DatabaseHandler mDbHandler;
    /**
     * Used only by the session methods saveIdAndEmail, getUserId, getUserType and
     * clearSessionData.
     */
    private SharedPrefManager mSharedPrefManager;

    /**
     * Dagger builds the object through this constructor, as DataManager_Factory.get shows,
     * supplying each dependency from its provider; the fields are assigned nowhere else.
     */
    @Inject
    public DataManager(@ApplicationContext Context context, DatabaseHandler mDbHandler, SharedPrefManager mSharedPrefManager) {
        this.mContext = context;
        this.mDbHandler = mDbHandler;
        this.mSharedPrefManager = mSharedPrefManager;
    }

    // --------Assessment Table Operation----------//

    public long addAssessment(AssessmentModel assessmentModel) throws Exception{
        // The long comes straight from the handler and is not checked here, so callers must read
        // it by the handler's own convention.
        return mDbHandler.addAssessment(assessmentModel);
    }

    /**
     * Scoped to one user id; the list is returned exactly as the handler builds it, with no
     * filtering or sorting here.
     */
    public List<AssessmentModel> getAllAssessments(String userId) throws Exception{
        return mDbHandler.getAllAssessments(userId);
    }

    /**
     * Needs both ids; whatever the handler returns when no row matches reaches the caller
     * unchanged.
     */
    public AssessmentModel getAssessment(String userId, String assessmentId) throws Exception{
        return mDbHandler.getAssessment(userId, assessmentId);
    }

    /**
     * Takes the whole model; updateAssessmentField also takes the whole model, while the two
     * status methods below pass only keys and one status string.
     */
    public long updateAssessment(AssessmentModel assessmentModel) throws Exception{
        return mDbHandler.updateAssessment(assessmentModel);
    }

    /**
     * Arguments go in the order user id, assessment id, new status. All three are Strings, so
     * swapping them still compiles.
     */
    public long updateAssessmentStatus(String userId, String assessmentId,String status) throws Exception{
        return mDbHandler.updateAssessmentStatus(userId, assessmentId,status);
    }

    /**
     * Same argument order as updateAssessmentStatus (user, assessment, status) but sent to the
     * handler's training-status update, and the two signatures are identical, so calling the wrong
     * one compiles.
     */
    public long updateAssessmentTrainingStatus(String userId, String assessmentId,String status) throws Exception{
        return mDbHandler.updateAssessmentTrainingStatus(userId, assessmentId,status);
    }

    /**
     * Takes no user id, unlike the other assessment queries, so any scoping of the count is left
     * to the handler.
     */
    public int getAssessmentCount() throws Exception{
        return mDbHandler.getAssessmentCount();
    }

    // --------Punching Table Operations ----------//

    public long addPunching(PunchingModel punchingModel) throws Exception{
        // Student punch rows; assessor punches use the same PunchingModel type but go through
        // addAssessorPunching further down.
        return mDbHandler.addPunching(punchingModel);
    }

    /**
     * Narrowest punch lookup: user, assessment and student ids, all Strings, in that order.
     */
    public PunchingModel getSinglePunching(String userId, String assessmentId, String studentId) throws Exception{
        return mDbHandler.getSinglePunching(userId, assessmentId, studentId);
    }

    /**
     * This overload passes no student id, unlike the three-argument form above.
     */
    public PunchingModel getSinglePunching(String userId, String assessmentId) throws Exception{
        return mDbHandler.getSinglePunching(userId, assessmentId);
    }

    /**
     * Returns punches for one user and assessment; getAllPunching below passes no keys at all.
     */
    public List<PunchingModel> getAllPunchingList(String userId, String assessmentId) throws Exception{
        return mDbHandler.getAllPunchingList(userId, assessmentId);
    }

    /**
     * Which punches count as attempted is decided by the handler; this method only passes the two
     * keys through.
     */
    public int getAttemptedPunchingCount(String userId, String assessmentId) throws Exception{
        return mDbHandler.getAttemptedPunchingCount(userId, assessmentId);
    }

    /**
     * No user or assessment key is passed, so any filtering of the result is up to the handler.
     */
    public List<PunchingModel> getAllPunching() throws Exception{
        return mDbHandler.getAllPunching();
    }

    public long updatePunching(PunchingModel punchingModel) throws Exception{
        return mDbHandler.updatePunching(punchingModel);
    }

    /**
     * Takes the same three keys, in the same order, as the three-argument getSinglePunching.
     */
    public boolean isExistPunching(String userId, String assessmentId, String studentId) throws Exception{
        return mDbHandler.isExistPunching(userId, assessmentId, studentId);
    }

    /**
     * Deletion is keyed on user id together with assessment id, not on assessment id alone.
     */
    public void deleteAssessment(String userId,String assessmentId) throws Exception{
        mDbHandler.deleteAssessment(userId,assessmentId);

    }

    public boolean isExistAssessment(String userId, String assessmentId) throws Exception{
        return mDbHandler.isExistAssessment(userId, assessmentId);
    }

    /**
     * Which columns this writes, as against updateAssessment, is set in the handler; both receive
     * the full model.
     */
    public long updateAssessmentField(AssessmentModel assessmentModel) throws Exception{
        return mDbHandler.updateAssessmentField(assessmentModel);
    }

    /**
     * Removes by user and assessment; the three-argument overload below puts punchId first, ahead
     * of the same two keys.
     */
    public void deleteStudentPunching(String userId, String assessmentId) throws Exception{
        mDbHandler.deleteStudentPunching(userId, assessmentId);
    }

    /**
     * This is the punch-scoped form of the two-argument delete above.
     */
    public void deleteStudentPunching(String punchId, String userId, String assessmentId) throws Exception{
        mDbHandler.deleteStudentPunching(punchId, userId, assessmentId);
    }

    /**
     * Sits among the punching methods but asks the handler for a student count, with no user or
     * assessment key.
     */
    public int getStudentCount() throws Exception{
        return mDbHandler.getStudentCount();
    }

    // -------- Student Table Operations ---------//

    public long addStudent(StudentModel student) throws Exception{
        return mDbHandler.addStudent(student);
    }

    /**
     * The second key is adhar, not a student id; getStudent below takes the student id instead,
     * and since both are Strings, passing the wrong one compiles.
     */
    public StudentModel getSingleStudent(String userId, String adhar) throws Exception{
        return mDbHandler.getSingleStudent(userId,adhar);
    }

    public StudentModel getStudent(String userId, String studentId) throws Exception{
        return mDbHandler.getStudent(userId, studentId);
    }

    /**
     * This is the same lookup as getSingleStudent with an assessment id added.
     */
    public StudentModel getStudentOnAdhar(String userId, String adhar, String assessmentId) throws Exception{
        return mDbHandler.getStudentOnAdhar(userId, adhar, assessmentId);
    }

    /**
     * Whole-model update; updateStudentBlock below changes a student by keys and an action string
     * instead.
     */
    public long updateStudent(StudentModel student) throws Exception{
        return mDbHandler.updateStudent(student);
    }

    /**
     * There are five String parameters in a fixed order: user id, student id, assessment id,
     * action, time. A misordered call compiles silently.
     */
    public long updateStudentBlock(String userId, String studentId, String assessmentId, String action, String time) throws Exception{
        return mDbHandler.updateStudentBlock(userId, studentId, assessmentId, action, time);
    }

    /**
     * Keyed by the same (userId, adhar) pair as getSingleStudent, not by student id.
     */
    public boolean isExistStudent(String userId, String adhar) throws Exception{
        return mDbHandler.isExistStudent(userId, adhar);
    }

    /**
     * Despite the single-student name, its keys are user id and assessment id with no student key,
     * so which rows go is the handler's choice for that pair.
     */
    public void deleteStudent(String userId, String assessmentId) throws Exception{
        mDbHandler.deleteStudent(userId, assessmentId);
    }

    // -------- Feedback Table Operations ---------//

    public long addFeedback(FeedbackModel feedback) throws Exception{
        return mDbHandler.addFeedback(feedback);
    }

    /**
     * The public name spells FeedBack, while the handler method is getFeedbackList; the three keys
     * pass straight through in order.
     */
    public List<FeedbackModel> getFeedBackList(String userId, String assessmentId, String studentId) throws Exception{
        return mDbHandler.getFeedbackList(userId, assessmentId, studentId);
    }

    /**
     * This is the broader overload, with no student id.
     */
    public List<FeedbackModel> getFeedBackList(String userId, String assessment_id) throws Exception{
        return mDbHandler.getFeedbackList(userId, assessment_id);
    }

    /**
     * Existence is judged from a whole FeedbackModel, so which of its fields act as the key is
     * decided by the handler.
     */
    public boolean isExistFeedback(FeedbackModel feedback) throws Exception{
        return mDbHandler.isExistFeedback(feedback);
    }

    public long updateFeedback(FeedbackModel feedback) throws Exception{
        return mDbHandler.updateFeedback(feedback);
    }

    /**
     * Same three keys and order as the three-argument getFeedBackList.
     */
    public int getFeedbackCount(String userId, String assessmentId, String studentId) throws Exception{
        return mDbHandler.getFeedbackCount(userId, assessmentId, studentId);
    }

    /**
     * The third argument, id, narrows the delete within the given user and assessment.
     */
    public void deleteFeedback(String userId, String assessmentId, String id) throws Exception{
        mDbHandler.deleteFeedback(userId, assessmentId, id);
    }

    //------- Feedback Master Table Operation --------//

    public long addFeedbackMaster(FeedbackModel feedbackMaster) throws Exception{
        // Master rows reuse FeedbackModel, the type used for per-student feedback, so only the
        // method called decides which table receives the row.
        return mDbHandler.addFeedbackMaster(feedbackMaster);
    }

    /**
     * Two overloads: by user and assessment here, by user id alone below.
     */
    public List<FeedbackModel> getFeedBackMasterList(String userId, String assessmentId) throws Exception{
        return mDbHandler.getFeedbackMasterList(userId, assessmentId);
    }

    public List<FeedbackModel> getFeedBackMasterList(String userId) throws Exception{
        return mDbHandler.getFeedbackMasterList(userId);
    }

    /**
     * Keyed by user id and fId, with no assessment id.
     */
    public boolean isExistFeedbackMaster(String userId, String fId) throws Exception{
        return mDbHandler.isExistFeedbackMaster(userId, fId);
    }

    /**
     * This overload deletes by user id and assessment id. The one-argument form below deletes by
     * user id.
     */
    public void deleteFeedbackMaster(String userId, String assessmentId) throws Exception{
        mDbHandler.deleteFeedbackMaster(userId, assessmentId);
    }

    public void deleteFeedbackMaster(String userId) throws Exception{
        mDbHandler.deleteFeedbackMaster(userId);
    }
    // -------- SharedPreference Operations --------//

    public boolean saveIdAndEmail(String userid, String email, String userType) throws Exception{
        // Stores three values in one call; the boolean is SharedPrefManager's own result, passed
        // back unchanged.
        return mSharedPrefManager.saveIdAndEmail(userid, email, userType);
    }

    /**
     * Reads the id written by saveIdAndEmail; after clearSessionData the value is whatever
     * SharedPrefManager returns for a missing entry.
     */
    public String getUserId() throws Exception{
        return mSharedPrefManager.getUserId();
    }

    public String getUserType() throws Exception{
        return mSharedPrefManager.getUserType();
    }

    /**
     * Clears only the shared-preference session; no database rows are touched, and those need the
     * delete methods.
     */
    public void clearSessionData() throws Exception{
        mSharedPrefManager.clearSessionData();
    }

    public List<StudentModel> getStudentList(String userId,String assessmentId) throws Exception{
        // User id comes first here, as most methods in this class put it.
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

    /**
     * One user and assessment; deletePracticalQuestions below takes the same two keys.
     */
    public List<PracticalQuestionModel> getPracticalQuestionList(String userId,String assessmentId) throws Exception{
        return mDbHandler.getPracticalQuestionList(userId,assessmentId);
    }

    public void deletePracticalQuestions(String userId,String assessmentId) throws Exception{
        mDbHandler.deletePracticalQuestions(userId,assessmentId);
    }
    //--------- RecordPhotoVideo Table --------//

    public boolean isExistRecordPhotoVideo(String userId,String path) throws Exception{
        // User id comes first in every RecordPhotoVideo method.
        return mDbHandler.isExistRecordPhotoVideo(userId,path);
    }
    /**
     * Record photo and video rows are carried as MediaModel.
     */
    public long addRecordPhotoVideo(MediaModel recordPhotoVideoModel) throws Exception{
        return mDbHandler.addRecordPhotoVideo(recordPhotoVideoModel);
    }
    public long updateRecordPhotoVideo(MediaModel recordPhotoVideoModel) throws Exception{
        return mDbHandler.updateRecordPhotoVideo(recordPhotoVideoModel);
    }

    public void deleteRecordPhotoVideo(String uId,String fId,String assessmentId) throws Exception{
        // fId narrows the delete to one row. Use deleteAssessmentRecordPhotoVideo to drop every
        // row for that user and assessment.
        mDbHandler.deleteRecordPhotoVideo(uId,fId,assessmentId);
    }


    public void deleteAssessmentRecordPhotoVideo(String uId,String aId) throws Exception{
        mDbHandler.deleteAssessmentRecordPhotoVideo(uId,aId);
    }

    /**
     * Uses the uId, aId naming, but the order is still user then assessment.
     */
    public List<MediaModel> getRecordPhotoVideoList(String uId,String aId) throws Exception{
        return mDbHandler.getRecordPhotoVideoList(uId,aId);
    }

    /**
     * Given only user and assessment it returns one MediaModel; which row is picked when several
     * match is up to the handler.
     */
    public MediaModel getSingleRecordPhotoVideo(String uId,String aId) throws Exception{
        return mDbHandler.getSingleRecordPhotoVideo(uId,aId);
    }

    //------ theory exist -------//
    public boolean isExistTheoryQuestion(String userId,String question_id,String a_id) throws Exception{
        // Key order here is user, question, assessment, so a_id comes last, unlike most methods in
        // this class where the assessment id is second.
        return mDbHandler.isExistTheoryQuestion(userId,question_id,a_id);
    }

    /**
     * Same user, question, assessment order as isExistTheoryQuestion.
     */
    public boolean isExistPracticalQuestion(String userId,String question_id,String a_id) throws Exception{
        return mDbHandler.isExistPracticalQuestion(userId,question_id,a_id);
    }


    /**
     * Same user, question, assessment order as the two question checks above.
     */
    public boolean isExistAssessorFeedbackQuestion(String userId,String question_id,String a_id) throws Exception{
        return mDbHandler.isExistAssessorFeedbackQuestion(userId,question_id,a_id);
    }

    public long addAssessorFeedbackQuestion(AssessorFeedbackQuestionModel assessorFeedbackModel) throws Exception{
        return mDbHandler.addAssessorFeedbackQuestion(assessorFeedbackModel);
    }

    /**
     * Same (user, assessment, student) order as isPracticalAttempted and isTheoryAttempted below.
     */
    public boolean isFeedbackAttempted(String userId,String assessmentId,String studentId) throws Exception{
        return mDbHandler.isFeedbackAttempted(userId,assessmentId,studentId);
    }

    /**
     * assessmentId narrows the list; the overload below returns every assessment for the user.
     */
    public List<AssessorFeedbackQuestionModel> getAssessorFeedbackQuestionList(String userId,String assessmentId) throws Exception{
        return mDbHandler.getAssessorFeedbackQuestionList(userId,assessmentId);
    }
    public List<AssessorFeedbackQuestionModel> getAssessorFeedbackQuestionList(String userId) throws Exception{
        return mDbHandler.getAssessorFeedbackQuestionList(userId);
    }

    /**
     * Whole-model update; pairs with isExistAssessorFeedbackQuestion and
     * addAssessorFeedbackQuestion, which take the same keys or model.
     */
    public long updateAssessorFeedbackQuestion(AssessorFeedbackQuestionModel assessorFeedbackModel) throws Exception{
        return mDbHandler.updateAssessorFeedbackQuestion(assessorFeedbackModel);
    }

    public void deleteAssessorFeedback(String userId, String assessmentId, String fId) throws Exception{
        // The second argument is the assessment id, not a user id.
        mDbHandler.deleteAssessorFeedback(userId, assessmentId, fId);
    }

    /**
     * Two-key form: user and assessment, with no fId.
     */
    public void deleteAssessorFeedback(String userId, String aId) throws Exception{
        mDbHandler.deleteAssessorFeedback(userId,aId);
    }

    /**
     * The type narrows the check beyond user and assessment; getAssessorPunching has a matching
     * three-argument form.
     */
    public boolean isExistAssessorPunching(String userId, String assessmentId, String assessmentType) throws Exception{
        return mDbHandler.isExistAssessorPunching(userId,assessmentId,assessmentType);
    }

    /**
     * Four String keys in the order user, assessment, isStart, type; swapping the last two still
     * compiles.
     */
    public boolean isExistAssessorStartPunching(String userId, String assessmentId, String isStart, String type) throws Exception{
        return mDbHandler.isExistAssessorStartPunching(userId,assessmentId,isStart,type);
    }

    /**
     * Same PunchingModel type as student punches, routed to the handler's assessor methods
     * instead.
     */
    public long addAssessorPunching(PunchingModel assessorPunching) throws Exception{
        return mDbHandler.addAssessorPunching(assessorPunching);
    }
    public long updateAssessorPunching(PunchingModel assessorPunching) throws Exception{
        return mDbHandler.updateAssessorPunching(assessorPunching);
    }
    public PunchingModel getAssessorPunching(String user_id,String assessmentId,String type) throws Exception{
        return mDbHandler.getAssessorPunching(user_id,assessmentId,type);
    }

    /**
     * Two-key lookup with no type; which row comes back when several types exist is up to the
     * handler.
     */
    public PunchingModel getAssessorPunching(String user_id,String assessmentId) throws Exception{
        return mDbHandler.getAssessorPunching(user_id,assessmentId);
    }
    public List<PunchingModel> getAssessorPunchingList(String user_id,String assessmentId) throws Exception{
        // assessmentId is a single String passed through as-is. Its format is whatever the
        // handler expects.
        return mDbHandler.getAssessorPunchingList(user_id,assessmentId);
    }
    public void deleteAssessorPunching(String punchId,String userId, String a_id) throws Exception{
        // Argument order differs between the two overloads: (punchId, userId, a_id) here, but
        // (userId, assessmentId) below.
        mDbHandler.deleteAssessorPunching(punchId,userId,a_id);
    }
    public void deleteAssessorPunching(String userId,  String assessmentId) throws Exception{
        mDbHandler.deleteAssessorPunching(userId,  assessmentId);
    }

    //------ result table -------//
    public long addResult(ResultModel resultModel) throws Exception{
        return mDbHandler.addResult(resultModel);
    }

    /**
     * Existence is judged from the whole ResultModel, so the key fields are chosen by the handler.
     */
    public boolean isExistResult(ResultModel assessorResultModel) throws Exception{
        return mDbHandler.isExistResult(assessorResultModel);
    }

    public long updateResult(ResultModel assessorResultModel) throws Exception{
        return mDbHandler.updateResult(assessorResultModel);
    }

    public List<ResultModel> getResultList(String user_id,String assessmentId,String studentId,String assessmentType) throws Exception{
        // All four filters are Strings in this fixed order; the overload below uses only user and
        // assessment.
        return mDbHandler.getResultList(user_id,assessmentId,studentId,assessmentType);
    }

    public List<ResultModel> getResultList(String user_id,String assessmentId) throws Exception{
        return mDbHandler.getResultList(user_id,assessmentId);
    }

    /**
     * answerId narrows the delete; the two-argument overload below passes only user and
     * assessment.
     */
    public void deleteResult(String userId,String a_id,String answerId) throws Exception{
        mDbHandler.deleteResult(userId,a_id,answerId);
    }

    public void deleteResult(String userId,String a_id) throws Exception{
        mDbHandler.deleteResult(userId,a_id);
    }

    /**
     * Same (user, assessment, student) order as isFeedbackAttempted and isTheoryAttempted.
     */
    public boolean isPracticalAttempted(String userId,String assessment_id,String studentId) throws Exception{
        return mDbHandler.isPracticalAttempted(userId,assessment_id,studentId);
    }

    /**
     * Per user and assessment, with no student key; the count comes entirely from the handler.
     */
    public int getAttemptedTheoryAssessmentCount(String userId,String assessment_id) throws Exception{
        return mDbHandler.getAttemptedTheoryAssessmentCount(userId,assessment_id);
    }

    public boolean isTheoryAttempted(String userId,String assessment_id,String studentId) throws Exception{
        return mDbHandler.isTheoryAttempted(userId,assessment_id,studentId);
    }

    public List<TheoryQuestionModel> getTheoryQuestionList(String userId,String assessment_id,String language,String set) throws Exception{
        // The overloads narrow by progressively more keys: user and assessment only, then set,
        // then language plus set.
        return mDbHandler.getTheoryQuestionList(userId,assessment_id,language,set);
    }

    public List<TheoryQuestionModel> getTheoryQuestionList(String userId,String assessment_id,String set) throws Exception{
        return mDbHandler.getTheoryQuestionList(userId,assessment_id,set);
    }

    public List<TheoryQuestionModel> getTheoryQuestionList(String userId,String assessment_id) throws Exception{
        return mDbHandler.getTheoryQuestionList(userId,assessment_id);
    }
    /**
     * Takes the same two keys as the widest getTheoryQuestionList overload.
     */
    public void deleteTheoryQuestions(String userId,String assessmentId) throws Exception{
        mDbHandler.deleteTheoryQuestions(userId,assessmentId);
    }

    public long addAssessmentInstruction(AssessmentInstructionModel assessmentInstructionModel) throws Exception{
        return mDbHandler.addAssessmentInstruction(assessmentInstructionModel);
    }


    /**
     * Returns a single AssessmentInstructionModel despite the name, chosen by language alone with
     * no user or assessment key.
     */
    public AssessmentInstructionModel getAssessmentInstructionList(String language) throws Exception{
        return mDbHandler.getAssessmentInstructionList(language);
    }

    /**
     * No language is given, so the choice of row is left to the handler.
     */
    public AssessmentInstructionModel getAssessmentInstructionList() throws Exception{
        return mDbHandler.getAssessmentInstructionList();
    }

    /**
     * Checks by language and instruction text; neither key is a user id.
     */
    public boolean isExistAssessmentInstruction(String language,String instruction) throws Exception{
        return mDbHandler.isExistAssessmentInstruction(language,instruction);
    }

    /**
     * Takes no keys, so unlike the other deletes there is no user or assessment id to limit it;
     * the scope is the handler's.
     */
    public void deleteAssessmentInstruction() throws Exception{
        mDbHandler.deleteAssessmentInstruction();
    }

    /**
     * Keyed by user and QP code rather than assessment id; the result is declared as ArrayList,
     * not List.
     */
    public ArrayList<String> getLanguages(String user_id,String qpCode) throws Exception{
        return mDbHandler.getLanguages(user_id,qpCode);
    }
    /**
     * The language argument narrows the sets returned for this QP code.
     */
    public ArrayList<String> getSets(String user_id,String qpCode,String language) throws Exception{
        return mDbHandler.getSets(user_id,qpCode,language);
    }

    /**
     * This overload selects by QP code alone instead of QP code and language.
     */
    public ArrayList<String> getSets(String user_id,String qpCode) throws Exception{
        return mDbHandler.getSets(user_id,qpCode);
    }

    /**
     * Returns Strings rather than StudentModel objects; the ById variant takes the same two keys.
     */
    public ArrayList<String> getStudentStringList(String userId, String assessmentId) throws Exception {
        return mDbHandler.getStudentStringList(userId, assessmentId);
    }

    public ArrayList<String> getStudentStringListById(String userId, String assessmentId) throws Exception {
        return mDbHandler.getStudentStringListById(userId, assessmentId);
    }

    public String getAadhar(String userId, String assessmentId, String studentName) throws Exception {
        // Looks up by student name, where getAadharById below takes studentId as its last argument.
        return mDbHandler.getAadhar(userId, assessmentId, studentName);
    }

    /**
     * Same first two keys as getAadhar, but matches on student id instead of name.
     */
    public String getAadharById(String userId, String assessmentId, String studentId) throws Exception {
        return mDbHandler.getAadharById(userId, assessmentId, studentId);
    }

    //--------- Question View Time Log Table --------//
    public long addViewTimeLog(QuestionViewTimeModel questionViewTimeModel) throws Exception{
        return mDbHandler.addViewTimeLog(questionViewTimeModel);
    }

    /**
     * One user and assessment; entries come back as QuestionViewTimeModel objects.
     */
    public List<QuestionViewTimeModel> getViewTimeLogList(String userId,String a_id) throws Exception{
        return mDbHandler.getViewTimeLogList(userId,a_id);
    }

    /**
     * Argument order matches between overloads: (userId, assessmentId, id) here, and (uid, a_id)
     * below.
     */
    public void deleteViewTimeLog(String userId,String assessmentId,String id) throws Exception{
        mDbHandler.deleteViewTimeLog(userId,assessmentId,id);
    }
    /**
     * Unlike its siblings it declares no checked exception, which compiles only because the
     * handler's two-argument form declares none, so callers need no try/catch here.
     */
    public void deleteViewTimeLog(String uid,String a_id) {
        mDbHandler.deleteViewTimeLog(uid,a_id);
    }


    /**
     * Existence is judged from a whole QuestionViewTimeModel; the handler picks the fields that
     * act as the key.
     */
    public  boolean isExistViewTimeLog(QuestionViewTimeModel questionViewTimeModel) throws Exception{
        return mDbHandler.isExistViewTimeLog(questionViewTimeModel);
    }

    public long updateViewTimeLog(QuestionViewTimeModel questionViewTimeModel) throws Exception{
        return mDbHandler.updateViewTimeLog(questionViewTimeModel);
    }


    //--------- Random Photo Table --------//
    public long addRandomPhoto(RandomPhotoModel randomPhotoModel) throws Exception{
        return mDbHandler.addRandomPhoto(randomPhotoModel);
    }

    /**
     * Random photo methods take user id before assessment id, like the RecordPhotoVideo
     * methods.
     */
    public List<RandomPhotoModel> getRandomPhotoList(String userId,String assessmentId) throws Exception {
        return mDbHandler.getRandomPhotoList(userId,assessmentId);
    }
    /**
     * Returns one RandomPhotoModel for the pair; which row is picked when several match is up to
     * the handler.
     */
    public RandomPhotoModel getRandomPhoto(String userId, String assessmentId) throws Exception {
        return mDbHandler.getRandomPhoto(userId,assessmentId);
    }

    public void deleteRandomPhoto(String userId,String assessmentId,String id) throws Exception {
        // id narrows the delete; the two-argument form covers every row.
        mDbHandler.deleteRandomPhoto(userId,assessmentId,id);
    }

    /**
     * Declares no checked exception, so it compiles only because the handler's two-argument
     * deleteRandomPhoto declares none; callers need no try/catch.
     */
    public void deleteRandomPhoto(String userId,String assessmentId) {
        mDbHandler.deleteRandomPhoto(userId,assessmentId);
    }


    /**
     * Existence is judged from a whole RandomPhotoModel, not from explicit keys.
     */
    public boolean isExistRandomPhoto(RandomPhotoModel randomPhotoModel) throws Exception{
        return mDbHandler.isExistRandomPhoto(randomPhotoModel);
    }
    public long updateRandomPhoto(RandomPhotoModel randomPhotoModel) throws Exception{
        return mDbHandler.updateRandomPhoto(randomPhotoModel);
    }

}
