/*
 * Holds the app's local SQLite store in fourteen tables: assessments and their students, student
 * punch records, feedback question banks and answers, theory and practical questions, per-question
 * results, assessor punch records, assessor feedback answers, recorded media paths, instructions,
 * question view times and random photos. The injected SQLiteOpenHelper builds all tables in
 * onCreate. Each data method gets the helper's shared connection, runs a single insert, update,
 * delete or query with bound arguments, and converts between cursor rows and model objects one
 * column at a time. No foreign keys link the tables; rows belong together only through equal
 * values in userId and the assessment, student and question id columns, so callers must pass the
 * same ids to every table. Every add method closes the shared connection after its insert, and the
 * next call reopens it.
 */
package com.altenor.studentassessment.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.altenor.studentassessment.di.ApplicationContext;
import com.altenor.studentassessment.di.DatabaseInfo;
import com.altenor.studentassessment.model.AssessmentInstructionModel;
import com.altenor.studentassessment.model.AssessmentModel;
import com.altenor.studentassessment.model.AssessorFeedbackQuestionModel;
import com.altenor.studentassessment.model.FeedbackModel;
import com.altenor.studentassessment.model.MediaModel;
import com.altenor.studentassessment.model.PracticalQuestionModel;
import com.altenor.studentassessment.model.PunchingModel;
import com.altenor.studentassessment.model.QuestionViewTimeModel;
import com.altenor.studentassessment.model.RandomPhotoModel;
import com.altenor.studentassessment.model.ResultModel;
import com.altenor.studentassessment.model.StudentModel;
import com.altenor.studentassessment.model.TheoryPracticalModel;
import com.altenor.studentassessment.model.TheoryQuestionModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * One instance per scoping component of the injection framework. SQLiteOpenHelper caches one open
 * SQLiteDatabase, so all methods below share a single connection rather than each opening the file
 * separately.
 */
@Singleton
public class DatabaseHandler extends SQLiteOpenHelper {

    private static DatabaseHandler databaseHandler;
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "StudentAssessmentApp.db";

    /**
     * Table names. Each is created once in onCreate, and every query, update and delete below
     * names its table only through these constants.
     */
    private static final String TABLE_ASSESSMENTS = "assessments";
    private static final String TABLE_PUNCHING = "punching";
    private static final String TABLE_RANDOM_PHOTO = "random_photo";
    private static final String TABLE_STUDENTS = "students";
    private static final String TABLE_FEEDBACK = "feedback";
    private static final String TABLE_FEEDBACK_MASTER = "feedback_master";
    private static final String TABLE_THEORY_QUESTION = "theory_question";
    private static final String TABLE_PRACTICAL_QUESTION = "practical_question";
    private static final String TABLE_RESULT = "result";
    private static final String TABLE_ASSESSOR_PUNCHING = "assessor_punching";
    private static final String TABLE_ASSESSOR_FEEDBACK_QUESTION = "assessor_feedback_question";
    private static final String TABLE_RECORD_PHOTO_VIDEO = "record_photo_video";
    private static final String TABLE_ASSESSMENT_INSTRUCTIONS = "assessment_instructions";
    private static final String TABLE_VIEW_TIME_LOG = "view_time_log";

    /**
     * Autoincrement key column shared by name across assessments, students, feedback,
     * feedback_master and assessment_instructions; only the feedback, instruction and
     * assessment-instruction readers load it into a model.
     */
    private static final String ID = "id";
    private static final String INSTRUCTION = "instruction";

    /**
     * Assessment id column, reused by name in most tables. Its affinity differs: INTEGER in
     * assessments and punching, TEXT in students, feedback, question and assessor punching tables,
     * so equal ids are stored as integers in some tables and as text in others.
     */
    private static final String A_ID = "a_id";
    private static final String A_DURATION = "a_duration";
    private static final String A_QP_NAME = "a_qp_name";
    private static final String A_QP_CODE = "a_qp_code";
    private static final String A_DATE_FROM = "a_date_from";
    private static final String A_DATE_TO = "a_date_to";
    private static final String A_TRAINING_TYPE = "a_training_type";
    private static final String A_REGIONAL_LANGUAGE = "a_regional_language";
    private static final String A_TRAINING_STATUS = "a_training_status";
    /**
     * The assessments column is named plain "status", without the a_ prefix the other assessment
     * columns use.
     */
    private static final String A_STATUS = "status";
    /**
     * A_LANGUAGE and LANGUAGE both resolve to the column name "language". The assessments table is
     * built with A_LANGUAGE, and feedback, feedback_master and assessment_instructions are built
     * with LANGUAGE, so each table still has one language column.
     */
    private static final String A_LANGUAGE = "language";
    private static final String IS_ATTEMPTED = "is_attempted";
    private static final String IS_PRESENT = "is_present";
    private static final String A_RANDOM_PHOTO = "a_random_photo";

    /**
     * Autoincrement key of the punching table. getSinglePunching and the list readers return it as
     * punch_id, and it is the key that the three-argument deleteStudentPunching matches.
     */
    private static final String PUNCH_ID = "punch_id";
    private static final String STUDENT_ID = "student_id";
    private static final String STUDENT_NAME = "student_name";
    private static final String STUDENT_ADHAR = "student_adhar";
    /**
     * The Java name and the column name differ in word order: IS_STUDENT_BLOCK maps to
     * "is_block_student".
     */
    private static final String IS_STUDENT_BLOCK = "is_block_student";
    private static final String STUDENT_BLOCK_TIME = "block_time";
    private static final String STUDENT_BLOCK_MESSAGE = "block_message";
    private static final String PUNCH_IN_TIME = "punch_in_time";
    private static final String PUNCH_IN_LATITUDE = "punch_in_latitude";
    private static final String PUNCH_IN_LONGITUDE = "punch_in_longitude";
    private static final String PUNCH_IN_IMAGE = "punch_in_image";
    private static final String PUNCH_OUT_TIME = "punch_out_time";
    private static final String PUNCH_OUT_LATITUDE = "punch_out_latitude";
    private static final String PUNCH_OUT_LONGITUDE = "punch_out_longitude";
    private static final String PUNCH_OUT_IMAGE = "punch_out_image";

    /**
     * The column is "userId", in camel case unlike the other snake_case names. It exists in every
     * table except assessment_instructions and is the first filter in nearly every WHERE clause.
     */
    private static final String USER_ID = "userId";
    /**
     * Shared column name used by punching, result and assessor_punching. Each of those tables
     * writes it from the model's device_imei_number field.
     */
    private static final String DEVICE_IMEI_NUMBER = "device_imei_number";

    private static final String F_ID = "f_id";
    /**
     * The constant is QUESTION but the column is "f_question". Both feedback tables use it.
     */
    private static final String QUESTION = "f_question";
    private static final String OPTION_A = "option_a";
    private static final String OPTION_B = "option_b";
    private static final String OPTION_C = "option_c";
    private static final String OPTION_D = "option_d";
    private static final String ANSWER = "answer";
    private static final String F_TYPE = "f_type";
    private static final String LANGUAGE = "language";

    /**
     * Theory question columns. TQ_ID is the autoincrement key. Rows are found by userId plus a_id,
     * optionally narrowed by tq_language and tq_set, and looked up one at a time by tq_qid.
     */
    private static final String TQ_ID = "tq_id";
    private static final String TQ_QP_CODE = "tq_qp_code";
    private static final String TQ_NSQF_LEVEL = "tq_nSQFLevel";
    private static final String TQ_SET = "tq_set";
    private static final String TQ_NOS = "tq_nos";
    private static final String TQ_PCS = "tq_pcs";
    private static final String TQ_QID = "tq_qid";
    private static final String TQ_QUESTION = "tq_question";
    private static final String TQ_QUESTION_MODE = "tq_question_mode";
    private static final String TQ_OPTIONA = "tq_optionA";
    private static final String TQ_OPTIONA_IMAGE = "tq_optionA_image";
    private static final String TQ_OPTIONB = "tq_optionB";
    private static final String TQ_OPTIONB_IMAGE = "tq_optionB_image";
    private static final String TQ_OPTIONC = "tq_optionC";
    private static final String TQ_OPTIONC_IMAGE = "tq_optionC_image";
    private static final String TQ_OPTIOND = "tq_optionD";
    private static final String TQ_OPTIOND_IMAGE = "tq_optionD_image";
    private static final String TQ_CORRECT_ANSWER = "tq_correct_answer";
    private static final String TQ_DIFFICULTY = "tq_difficulty";
    private static final String TQ_QUESTION_IMAGE = "tq_image";
    private static final String TQ_QUESTION_RL = "tq_question_rl";
    /**
     * The Java names end in OPTIONx_RL but the columns are named tq_questionA_rl to
     * tq_questionD_rl. Only these constants spell them, so inserts and reads stay consistent.
     */
    private static final String TQ_OPTIONA_RL = "tq_questionA_rl";
    private static final String TQ_OPTIONB_RL = "tq_questionB_rl";
    private static final String TQ_OPTIONC_RL = "tq_questionC_rl";
    private static final String TQ_OPTIOND_RL = "tq_questionD_rl";
    private static final String TQ_LANGUAGE_RL = "tq_language_rl";
    private static final String TQ_LANGUAGE = "tq_language";
    private static final String TQ_CORRECT_ANSWER_RL = "tq_correct_answer_rl";

    /**
     * Practical question columns. pq_id is the autoincrement key, pq_qid identifies the question
     * for existence checks, and option E exists here but not in the theory table.
     */
    private static final String PQ_ID = "pq_id";
    private static final String PQ_NOS = "pq_nos";
    private static final String PQ_PERFORMANCE_CRITERIA = "pq_performance_criteria";
    private static final String PQ_SCENARIO = "pq_scenario";
    private static final String PQ_QID = "pq_qid";
    private static final String PQ_QNO = "pq_qno";
    private static final String PQ_QUESTION = "pq_question";
    private static final String PQ_QUESTION_MODE = "pq_question_mode";
    private static final String PQ_OPTIONA = "pq_optionA";
    private static final String PQ_OPTIONA_IMAGE = "pq_optionA_image";
    private static final String PQ_OPTIONB = "pq_optionB";
    private static final String PQ_OPTIONB_IMAGE = "pq_optionB_image";
    private static final String PQ_OPTIONC = "pq_optionC";
    private static final String PQ_OPTIONC_IMAGE = "pq_optionC_image";
    private static final String PQ_OPTIOND = "pq_optionD";
    private static final String PQ_OPTIOND_IMAGE = "pq_optionD_image";
    private static final String PQ_OPTIONE = "pq_optionE";
    private static final String PQ_OPTIONE_IMAGE = "pq_optionE_image";
    private static final String PQ_CORRECT_ANSWER = "pq_correct_answer";
    private static final String PQ_RUBRICS = "pq_rubrics";
    private static final String PQ_ASSESSMENT_TYPE = "pq_assessment_type";

    /**
     * Result columns. addResult writes the caller's user id into both userId and r_assessor_id.
     * Lookups and updates match on r_assessor_id, while deletes and the one-argument getResultList
     * match on userId.
     */
    private static final String R_ID = "r_id";
    private static final String R_Q_ID = "r_q_id";
    private static final String R_S_ID = "r_s_id";
    private static final String R_ASSESSOR_ID = "r_assessor_id";
    private static final String R_ASSESSMENT_ID = "r_assessment_id";
    private static final String R_ASSESSMENT_TYPE = "r_assessment_type";
    private static final String R_QUESTION = "r_question";
    private static final String R_ANSWER = "r_answer";
    private static final String R_IMAGE_ANSWER = "r_image_answer";
    private static final String R_STATUS = "r_status";
    private static final String R_REMARKS = "r_remarks";
    private static final String R_DATE_TIME = "r_date_time";
    private static final String R_VIEW_TIME = "r_view_time";
    /**
     * The mixed case in R_MARk_TIME is only in the Java name; the column is "r_mark_time".
     */
    private static final String R_MARk_TIME = "r_mark_time";
    private static final String R_OPTIONA_ANS = "r_optionA_ans";
    private static final String R_OPTIONA_IMAGE_ANS = "r_optionA_image_ans";
    private static final String R_OPTIONB_ANS = "r_optionB_ans";
    private static final String R_OPTIONB_IMAGE_ANS = "r_optionB_image_ans";
    private static final String R_OPTIONC_ANS = "r_optionC_ans";
    private static final String R_OPTIONC_IMAGE_ANS = "r_optionC_image_ans";
    private static final String R_OPTIOND_ANS = "r_optionD_ans";
    private static final String R_OPTIOND_IMAGE_ANS = "r_optionD_image_ans";
    private static final String R_OPTIONE_ANS = "r_optionE_ans";
    private static final String R_OPTIONE_IMAGE_ANS = "r_optionE_image_ans";
    private static final String R_SELECTED_STATUS = "r_selected_status";
    private static final String R_QUESTION_MODE = "r_question_mode";

    /**
     * Assessor punch columns. Every row is keyed by userId, a_id and a_punch_assessment_type, and
     * a_punch_is_start is an extra filter in isExistAssessorStartPunching.
     */
    private static final String A_PUNCH_ID = "a_punch_id";
    private static final String A_PUNCH_IN_TIME = "a_punch_in_time";
    private static final String A_PUNCH_IN_LATITUDE = "a_punch_in_latitude";
    private static final String A_PUNCH_IN_LONGITUDE = "a_punch_in_longitude";
    private static final String A_PUNCH_IN_IMAGE = "a_punch_in_image";
    private static final String A_PUNCH_OUT_TIME = "a_punch_out_time";
    private static final String A_PUNCH_OUT_LATITUDE = "a_punch_out_latitude";
    private static final String A_PUNCH_OUT_LONGITUDE = "a_punch_out_longitude";
    private static final String A_PUNCH_OUT_IMAGE = "a_punch_out_image";
    private static final String AS_PUNCH_ASSESSMENT_TYPE = "a_punch_assessment_type";
    private static final String AS_PUNCH_IS_START = "a_punch_is_start";

    /**
     * Assessor feedback question columns. afq_qid plus afq_assessment_id plus userId is the lookup
     * key used by update and existence checks, while afq_id, the autoincrement key, is used by the
     * single-row delete.
     */
    private static final String AFQ_ID = "afq_id";
    private static final String AFQ_ASSESSMENT_ID = "afq_assessment_id";
    private static final String AFQ_QID = "afq_qid";
    private static final String AFQ_QUESTION = "afq_question";
    private static final String AFQ_OPTIONA = "afq_optionA";
    private static final String AFQ_OPTIONB = "afq_optionB";
    private static final String AFQ_OPTIONC = "afq_optionC";
    private static final String AFQ_OPTIOND = "afq_optionD";
    private static final String AFQ_ANSWER = "afq_correct_answer";
    private static final String AFQ_REMARKS = "afq_remarks";

    /**
     * Recorded media columns. Rows are matched on userId plus rpv_file_path for updates and
     * existence checks, and on rpv_id for single deletes.
     */
    private static final String RPV_ID = "rpv_id";
    private static final String RPV_ASSESSMENT_ID = "rpv_assessment_id";
    private static final String RPV_FILE_PATH = "rpv_file_path";
    private static final String RPV_FILE_TYPE = "rpv_file_type";

    /**
     * Random photo columns. rp_id is the autoincrement key and is part of the key for existence
     * checks, updates and single deletes.
     */
    private static final String RP_ID = "rp_id";
    private static final String RP_FILE_PATH = "rp_file_Path";
    private static final String RP_FILE_TYPE = "rp_file_type";
    private static final String RP_ASSESSMENT_ID = "rp_assessment_id";
    private static final String RP_STUDENT_ID = "rp_student_id";
    private static final String RP_DATE_TIME = "rp_date_time";

    private static final String VT_ID = "vt_id";
    /**
     * The column is "current_q_id", without the vt_ prefix the other view-time columns have.
     */
    private static final String VT_CURRENT_Q_ID= "current_q_id";
    private static final String VT_NEXT_Q_ID = "next_q_id";
    private static final String VT_ACTION = "vt_action";
    private static final String VT_ANSWER_SELECTED = "vt_answer_selected";
    private static final String VT_VIEW_TIME = "vt_view_time";
    private static final String VT_STUDENT_ID = "vt_student_id";
    private static final String VT_ASSESSMENT_ID = "vt_assessment_id";

    /**
     * Name and version come from the injection graph. The null cursor factory selects the
     * platform's default cursors. SQLiteOpenHelper does not touch the file here; it opens it on
     * the first getWritableDatabase or getReadableDatabase call, and that is when onCreate runs
     * for a new file.
     */
    @Inject
    public DatabaseHandler(@ApplicationContext Context context, @DatabaseInfo String dbName,
                           @DatabaseInfo Integer version) {
        // Passing the version through unchanged means the helper compares it with the version
        // stored in the file and calls onCreate or onUpgrade on first open accordingly.
        super(context, dbName, null, version);
    }

    /**
     * SQLiteOpenHelper calls this when the database file has no version yet, inside a transaction
     * it commits only after onCreate returns and the version is written. Column types are SQLite
     * affinities: INTEGER columns turn numeric text into integers, TEXT columns keep values as
     * given.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // There is no unique constraint on userId plus a_id. A second insert with the same pair
        // adds a second row, and the single-row reader getAssessment then returns whichever the
        // cursor yields last.
        final String CREATE_TABLE_ASSESSMENTS = "CREATE TABLE " + TABLE_ASSESSMENTS + "("
                + ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + USER_ID + " INTEGER,"
                + A_ID + " INTEGER,"
                + A_QP_NAME + " TEXT,"
                + A_QP_CODE + " TEXT,"
                + A_DURATION + " TEXT,"
                + A_DATE_FROM + " TEXT,"
                + A_DATE_TO + " TEXT,"
                + A_TRAINING_TYPE + " TEXT,"
                + A_STATUS + " TEXT,"
                + A_LANGUAGE + " TEXT,"
                + IS_ATTEMPTED + " TEXT,"
                + IS_PRESENT + " TEXT,"
                + A_RANDOM_PHOTO + " TEXT,"
                + A_REGIONAL_LANGUAGE + " TEXT,"
                + A_TRAINING_STATUS + " TEXT "
                +")";

        // userId, a_id and student_id have INTEGER affinity here, so numeric strings from the
        // model are stored as integers; for example, "0042" becomes 42 and reads back through
        // getInt as "42".
        final String CREATE_TABLE_PUNCHING = "CREATE TABLE " + TABLE_PUNCHING + "("
                + PUNCH_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + USER_ID + " INTEGER,"
                + A_ID + " INTEGER,"
                + STUDENT_ID + " INTEGER,"
                + PUNCH_IN_TIME + " TEXT,"
                + PUNCH_IN_LATITUDE + " TEXT,"
                + PUNCH_IN_LONGITUDE + " TEXT,"
                + PUNCH_IN_IMAGE + " TEXT,"
                + PUNCH_OUT_TIME + " TEXT,"
                + PUNCH_OUT_LATITUDE + " TEXT,"
                + PUNCH_OUT_LONGITUDE + " TEXT,"
                + PUNCH_OUT_IMAGE + " TEXT,"
                + DEVICE_IMEI_NUMBER + " TEXT "
                +")";

        // student_id is INTEGER but a_id is TEXT in this table, unlike assessments and punching
        // where both are INTEGER.
        final String CREATE_TABLE_STUDENTS = "CREATE TABLE " + TABLE_STUDENTS + "("
                + ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + USER_ID + " INTEGER,"
                + STUDENT_ID + " INTEGER,"
                + A_ID + " TEXT,"
                + STUDENT_NAME + " TEXT,"
                + STUDENT_ADHAR + " TEXT,"
                + IS_STUDENT_BLOCK + " TEXT,"
                + STUDENT_BLOCK_TIME + " TEXT,"
                + STUDENT_BLOCK_MESSAGE + " TEXT,"
                + IS_PRESENT + " TEXT "
                +")";

        // Per-student feedback answers. Every column except the key is TEXT, so ids are kept
        // exactly as the model's strings; a row is identified by userId, a_id, student_id and f_id
        // together.
        final String CREATE_TABLE_FEEDBACK = "CREATE TABLE " + TABLE_FEEDBACK + "("
                + ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + USER_ID + " TEXT,"
                + A_ID + " TEXT,"
                + STUDENT_ID + " TEXT,"
                + F_ID + " TEXT,"
                + QUESTION + " TEXT,"
                + OPTION_A + " TEXT,"
                + OPTION_B + " TEXT,"
                + OPTION_C + " TEXT,"
                + OPTION_D + " TEXT,"
                + ANSWER + " TEXT,"
                + LANGUAGE + " TEXT,"
                + F_TYPE + " TEXT "
                +")";

        // Same columns as feedback minus student_id, so one row holds a feedback question for a
        // user and assessment rather than one student's answer.
        final String CREATE_TABLE_FEEDBACK_MASTER = "CREATE TABLE " + TABLE_FEEDBACK_MASTER + "("
                + ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + USER_ID + " TEXT,"
                + A_ID + " TEXT,"
                + F_ID + " TEXT,"
                + QUESTION + " TEXT,"
                + OPTION_A + " TEXT,"
                + OPTION_B + " TEXT,"
                + OPTION_C + " TEXT,"
                + OPTION_D + " TEXT,"
                + ANSWER + " TEXT,"
                + LANGUAGE + " TEXT,"
                + F_TYPE + " TEXT "
                +")";

        // Theory question bank, one row per question per language and set. Every column except
        // tq_id is TEXT, so stored values come back exactly as written.
        final String CREATE_TABLE_THEORY_QUESTION = "CREATE TABLE " + TABLE_THEORY_QUESTION + "("
                + TQ_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + USER_ID + " TEXT,"
                + A_ID + " TEXT,"
                + TQ_QP_CODE + " TEXT,"
                + TQ_NSQF_LEVEL + " TEXT,"
                + TQ_SET + " TEXT,"
                + TQ_NOS + " TEXT,"
                + TQ_PCS + " TEXT,"
                + TQ_QID + " TEXT,"
                + TQ_QUESTION + " TEXT,"
                + TQ_QUESTION_MODE + " TEXT,"
                + TQ_OPTIONA + " TEXT,"
                + TQ_OPTIONA_IMAGE + " TEXT,"
                + TQ_OPTIONB + " TEXT,"
                + TQ_OPTIONB_IMAGE + " TEXT,"
                + TQ_OPTIONC + " TEXT,"
                + TQ_OPTIONC_IMAGE + " TEXT,"
                + TQ_OPTIOND + " TEXT,"
                + TQ_OPTIOND_IMAGE + " TEXT,"
                + TQ_CORRECT_ANSWER + " TEXT,"
                + TQ_DIFFICULTY + " TEXT,"
                + TQ_QUESTION_IMAGE + " TEXT,"
                + TQ_QUESTION_RL + " TEXT,"
                + TQ_OPTIONA_RL + " TEXT,"
                + TQ_OPTIONB_RL + " TEXT,"
                + TQ_OPTIONC_RL + " TEXT,"
                + TQ_OPTIOND_RL + " TEXT,"
                + TQ_LANGUAGE_RL + " TEXT,"
                + TQ_LANGUAGE + " TEXT,"
                + TQ_CORRECT_ANSWER_RL + " TEXT "
                +")";

        // Practical question bank, with one extra option column compared with theory questions
        // plus rubrics and an assessment type.
        final String CREATE_TABLE_PRACTICAL_QUESTION = "CREATE TABLE " + TABLE_PRACTICAL_QUESTION + "("
                + PQ_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + USER_ID + " TEXT,"
                + PQ_NOS + " TEXT,"
                + A_ID + " TEXT,"
                + PQ_PERFORMANCE_CRITERIA + " TEXT,"
                + PQ_SCENARIO + " TEXT,"
                + PQ_QID + " TEXT,"
                + PQ_QNO + " TEXT,"
                + PQ_QUESTION + " TEXT,"
                + PQ_QUESTION_MODE + " TEXT,"
                + PQ_OPTIONA + " TEXT,"
                + PQ_OPTIONA_IMAGE + " TEXT,"
                + PQ_OPTIONB + " TEXT,"
                + PQ_OPTIONB_IMAGE + " TEXT,"
                + PQ_OPTIONC + " TEXT,"
                + PQ_OPTIONC_IMAGE + " TEXT,"
                + PQ_OPTIOND + " TEXT,"
                + PQ_OPTIOND_IMAGE + " TEXT,"
                + PQ_OPTIONE + " TEXT,"
                + PQ_OPTIONE_IMAGE + " TEXT,"
                + PQ_RUBRICS + " TEXT,"
                + PQ_ASSESSMENT_TYPE + " TEXT,"
                + PQ_CORRECT_ANSWER + " TEXT "
                +")";

        // One row per answered question per student, whether theory or practical;
        // r_assessment_type tells them apart, and the readers below compare it with the literal
        // values 'Theory' and 'Practical'.
        final String CREATE_TABLE_RESULT = "CREATE TABLE " + TABLE_RESULT + "("
                + R_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + USER_ID + " TEXT,"
                + R_S_ID + " TEXT,"
                + R_ASSESSOR_ID + " TEXT,"
                + R_ASSESSMENT_ID + " TEXT,"
                + R_ASSESSMENT_TYPE + " TEXT,"
                + R_Q_ID + " TEXT,"
                + R_QUESTION + " TEXT,"
                + R_ANSWER + " TEXT,"
                + R_IMAGE_ANSWER + " TEXT,"
                + R_OPTIONA_ANS + " TEXT,"
                + R_OPTIONB_ANS + " TEXT,"
                + R_OPTIONC_ANS + " TEXT,"
                + R_OPTIOND_ANS + " TEXT,"
                + R_OPTIONE_ANS + " TEXT,"
                + R_OPTIONA_IMAGE_ANS + " TEXT,"
                + R_OPTIONB_IMAGE_ANS + " TEXT,"
                + R_OPTIONC_IMAGE_ANS + " TEXT,"
                + R_OPTIOND_IMAGE_ANS + " TEXT,"
                + R_OPTIONE_IMAGE_ANS + " TEXT,"
                + R_SELECTED_STATUS + " TEXT,"
                + R_QUESTION_MODE + " TEXT,"
                + R_STATUS + " TEXT,"
                + R_REMARKS + " TEXT,"
                + R_DATE_TIME + " TEXT,"
                + R_VIEW_TIME + " TEXT,"
                + R_MARk_TIME + " TEXT,"
                + DEVICE_IMEI_NUMBER + " TEXT "
                +")";

        // Assessor punch records. a_punch_assessment_type lets one assessor hold separate rows per
        // type within the same assessment.
        final String CREATE_TABLE_ASSESSOR_PUNCHING = "CREATE TABLE " + TABLE_ASSESSOR_PUNCHING + "("
                + A_PUNCH_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + USER_ID + " TEXT,"
                + A_ID + " TEXT,"
                + A_PUNCH_IN_TIME + " TEXT,"
                + A_PUNCH_IN_LATITUDE + " TEXT,"
                + A_PUNCH_IN_LONGITUDE + " TEXT,"
                + A_PUNCH_IN_IMAGE + " TEXT,"
                + A_PUNCH_OUT_TIME + " TEXT,"
                + A_PUNCH_OUT_LATITUDE + " TEXT,"
                + A_PUNCH_OUT_LONGITUDE + " TEXT,"
                + A_PUNCH_OUT_IMAGE + " TEXT,"
                + AS_PUNCH_ASSESSMENT_TYPE + " TEXT,"
                + AS_PUNCH_IS_START + " TEXT,"
                + DEVICE_IMEI_NUMBER + " TEXT "
                +")";

        // Assessor feedback questions and the assessor's answer and remarks, one row per question
        // per assessment.
        final String CREATE_TABLE_ASSESSOR_FEEDBACK_QUESTION = "CREATE TABLE " + TABLE_ASSESSOR_FEEDBACK_QUESTION + "("
                + AFQ_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + USER_ID + " TEXT,"
                + AFQ_ASSESSMENT_ID + " TEXT,"
                + AFQ_QID + " TEXT,"
                + AFQ_QUESTION + " TEXT,"
                + AFQ_OPTIONA + " TEXT,"
                + AFQ_OPTIONB + " TEXT,"
                + AFQ_OPTIONC + " TEXT,"
                + AFQ_OPTIOND + " TEXT,"
                + AFQ_REMARKS + " TEXT,"
                + AFQ_ANSWER + " TEXT "
                +")";

        // Paths and types of recorded photo and video files. Only the path is stored here, not the
        // file contents.
        final String CREATE_TABLE_RECORD_PHOTO_VIDEO = "CREATE TABLE " + TABLE_RECORD_PHOTO_VIDEO + "("
                + RPV_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + USER_ID + " TEXT,"
                + RPV_ASSESSMENT_ID + " TEXT,"
                + RPV_FILE_PATH + " TEXT,"
                + RPV_FILE_TYPE + " TEXT "
                +")";

        // Instructions carry no userId or assessment id, so every user shares these rows and
        // deleteAssessmentInstruction clears all of them.
        final String CREATE_TABLE_ASSESSMENT_INSTRUCTIONS = "CREATE TABLE " + TABLE_ASSESSMENT_INSTRUCTIONS + "("
                + ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + LANGUAGE + " TEXT,"
                + INSTRUCTION + " TEXT "
                +")";

        // One row per question visit: the question shown, the next question, the action, the
        // answer chosen and the time spent.
        final String CREATE_TABLE_VIEW_TIME_LOG = "CREATE TABLE " + TABLE_VIEW_TIME_LOG + "("
                + VT_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + VT_CURRENT_Q_ID + " TEXT,"
                + VT_NEXT_Q_ID + " TEXT,"
                + VT_ANSWER_SELECTED + " TEXT,"
                + VT_VIEW_TIME + " TEXT,"
                + VT_STUDENT_ID + " TEXT,"
                + USER_ID + " TEXT,"
                + VT_ASSESSMENT_ID + " TEXT,"
                + VT_ACTION + " TEXT "
                +")";

        // Random photos taken during an assessment, with the file path, type and time for each
        // capture.
        final String CREATE_TABLE_RANDOM_PHOTO = "CREATE TABLE " + TABLE_RANDOM_PHOTO + "("
                + RP_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + USER_ID + " TEXT,"
                + RP_ASSESSMENT_ID + " TEXT,"
                + RP_STUDENT_ID + " TEXT,"
                + RP_FILE_PATH + " TEXT,"
                + RP_FILE_TYPE + " TEXT,"
                + RP_DATE_TIME + " TEXT "
                +")";

        // The order of these statements does not matter because no table references another. If
        // one throws, the surrounding transaction is not committed and no version is written, so
        // the next open runs onCreate again from the start.
        db.execSQL(CREATE_TABLE_ASSESSMENTS);
        db.execSQL(CREATE_TABLE_PUNCHING);
        db.execSQL(CREATE_TABLE_STUDENTS);
        db.execSQL(CREATE_TABLE_FEEDBACK);
        db.execSQL(CREATE_TABLE_FEEDBACK_MASTER);
        db.execSQL(CREATE_TABLE_THEORY_QUESTION);
        db.execSQL(CREATE_TABLE_PRACTICAL_QUESTION);
        db.execSQL(CREATE_TABLE_RESULT);
        db.execSQL(CREATE_TABLE_ASSESSOR_PUNCHING);
        db.execSQL(CREATE_TABLE_ASSESSOR_FEEDBACK_QUESTION);
        db.execSQL(CREATE_TABLE_RECORD_PHOTO_VIDEO);
        db.execSQL(CREATE_TABLE_ASSESSMENT_INSTRUCTIONS);
        db.execSQL(CREATE_TABLE_VIEW_TIME_LOG);
        db.execSQL(CREATE_TABLE_RANDOM_PHOTO);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Inserts one assessment and returns the new id, or -1 when SQLite rejects the row. A null
     * model field becomes NULL. model.setno is stored in a_random_photo, and a_language is not
     * written here, so it stays NULL until updateAssessment sets it.
     */
    public long addAssessment(AssessmentModel assessmentModel){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(USER_ID, assessmentModel.user_id);
        values.put(A_ID, assessmentModel.a_id);
        values.put(A_QP_NAME, assessmentModel.qp_code_name);
        values.put(A_QP_CODE, assessmentModel.a_qp_code);
        values.put(A_DURATION, assessmentModel.a_duration);
        values.put(A_DATE_FROM, assessmentModel.a_date_from);
        values.put(A_DATE_TO, assessmentModel.a_date_to);
        values.put(A_TRAINING_TYPE, assessmentModel.TrainingType);
        values.put(A_STATUS, assessmentModel.status);
        values.put(IS_ATTEMPTED, assessmentModel.is_attempted);
        values.put(IS_PRESENT, assessmentModel.is_present);
        values.put(A_TRAINING_STATUS, assessmentModel.trainingStatus);
        values.put(A_RANDOM_PHOTO, assessmentModel.setno);
        values.put(A_REGIONAL_LANGUAGE, assessmentModel.Regional_Language);
        // The null nullColumnHack is harmless because values always has at least one key, so the
        // insert never targets an empty column list.
        long id = db.insert(TABLE_ASSESSMENTS, null, values);
        // Closes the helper's shared connection; the next getWritableDatabase or
        // getReadableDatabase call opens a fresh one.
        db.close();
        return id;
    }

    /**
     * Returns one model per assessment row of this user, or an empty list when there are none.
     * There is no ORDER BY, so the order is whatever SQLite's scan gives.
     */
    public List<AssessmentModel> getAllAssessments(String userId) {
        List<AssessmentModel> assessmentList = new ArrayList<AssessmentModel>();
        String selectQuery = "SELECT * FROM " + TABLE_ASSESSMENTS +" WHERE " +
                USER_ID + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        // userId is bound as text. Because the column has INTEGER affinity, SQLite converts a
        // numeric parameter before comparing, so "42" matches a stored 42. String.valueOf turns a
        // null argument into the text "null", which matches no integer.
        Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(userId) });

        if (c.moveToFirst()) {
            do {
                AssessmentModel model = new AssessmentModel();
                // getInt followed by String.valueOf turns stored integers into decimal strings; a
                // stored 42 becomes "42".
                model.user_id = String.valueOf(c.getInt((c.getColumnIndex(USER_ID))));
                model.a_id = String.valueOf(c.getInt((c.getColumnIndex(A_ID))));
                model.qp_code_name = c.getString(c.getColumnIndex(A_QP_NAME));
                model.a_qp_code = c.getString(c.getColumnIndex(A_QP_CODE));
                model.a_duration = c.getString(c.getColumnIndex(A_DURATION));
                model.a_date_from = c.getString(c.getColumnIndex(A_DATE_FROM));
                model.a_date_to = c.getString(c.getColumnIndex(A_DATE_TO));
                model.TrainingType = c.getString(c.getColumnIndex(A_TRAINING_TYPE));
                model.status = c.getString(c.getColumnIndex(A_STATUS));
                model.a_language = c.getString(c.getColumnIndex(A_LANGUAGE));
                model.is_attempted = c.getString(c.getColumnIndex(IS_ATTEMPTED));
                model.is_present = c.getString(c.getColumnIndex(IS_PRESENT));
                model.trainingStatus = c.getString(c.getColumnIndex(A_TRAINING_STATUS));
                model.setno = c.getString(c.getColumnIndex(A_RANDOM_PHOTO));
                model.Regional_Language = c.getString(c.getColumnIndex(A_REGIONAL_LANGUAGE));
                assessmentList.add(model);
            } while (c.moveToNext());
        }
        c.close();
        return assessmentList;
    }

    /**
     * Fills one model from the matching row. The loop overwrites the same object each time, so
     * with duplicates the last row in cursor order wins; with no match the returned model is
     * freshly constructed and holds only its default field values.
     */
    public AssessmentModel getAssessment(String userId, String assessmentId){
        AssessmentModel model = new AssessmentModel();
        String selectQuery = "SELECT * FROM " + TABLE_ASSESSMENTS +" WHERE " +
                USER_ID + " = ? AND " +
                A_ID + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        // The same INTEGER-affinity comparison as in getAllAssessments applies to both arguments,
        // so numeric strings match their integer form.
        Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(userId), String.valueOf(assessmentId) });

        if (c.moveToFirst()) {
            do {
                model.user_id = String.valueOf(c.getInt((c.getColumnIndex(USER_ID))));
                model.a_id = String.valueOf(c.getInt((c.getColumnIndex(A_ID))));
                model.qp_code_name = c.getString(c.getColumnIndex(A_QP_NAME));
                model.a_qp_code = c.getString(c.getColumnIndex(A_QP_CODE));
                model.a_duration = c.getString(c.getColumnIndex(A_DURATION));
                model.a_date_from = c.getString(c.getColumnIndex(A_DATE_FROM));
                model.a_date_to = c.getString(c.getColumnIndex(A_DATE_TO));
                model.TrainingType = c.getString(c.getColumnIndex(A_TRAINING_TYPE));
                model.status = c.getString(c.getColumnIndex(A_STATUS));
                model.a_language = c.getString(c.getColumnIndex(A_LANGUAGE));
                model.is_attempted = c.getString(c.getColumnIndex(IS_ATTEMPTED));
                model.is_present = c.getString(c.getColumnIndex(IS_PRESENT));
                model.trainingStatus = c.getString(c.getColumnIndex(A_TRAINING_STATUS));
                model.setno = c.getString(c.getColumnIndex(A_RANDOM_PHOTO));
                model.Regional_Language = c.getString(c.getColumnIndex(A_REGIONAL_LANGUAGE));
            } while (c.moveToNext());
        }

        c.close();
        return  model;
    }

    /**
     * Writes only status, is_attempted, language and is_present for the row with this userId and
     * a_id, and returns the number of rows changed as a long, 0 when nothing matches. The key
     * strings go straight into the bind array; a null entry there makes Android's binding throw
     * IllegalArgumentException.
     */
    public long updateAssessment(AssessmentModel model) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(A_STATUS, model.status);
        values.put(IS_ATTEMPTED, model.is_attempted);
        values.put(A_LANGUAGE, model.a_language);
        values.put(IS_PRESENT, model.is_present);
        // updating row
        return db.update(TABLE_ASSESSMENTS, values, USER_ID + " = ? " + " AND " + A_ID + " = ? ",
                new String[] { model.user_id, model.a_id });
    }

    /**
     * Sets only the status column for the given user and assessment and returns the count of rows
     * changed; every duplicate row for the pair is updated.
     */
    public long updateAssessmentStatus(String userId, String assessmentId, String status) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(A_STATUS, status);
        return db.update(TABLE_ASSESSMENTS, values, USER_ID + " = ? " + " AND " + A_ID + " = ? ",
                new String[] { userId, assessmentId });
    }

    /**
     * Sets only a_training_status for the given user and assessment, leaving status and all other
     * columns unchanged.
     */
    public long updateAssessmentTrainingStatus(String userId, String assessmentId, String status) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(A_TRAINING_STATUS, status);
        return db.update(TABLE_ASSESSMENTS, values, USER_ID + " = ? " + " AND " + A_ID + " = ? ",
                new String[] { userId, assessmentId });
    }

    /**
     * Counts assessment rows of every user, not just one. It loads all rows into a cursor and
     * takes getCount rather than running COUNT(*), so the result is the same but the whole table
     * is read.
     */
    public int getAssessmentCount() {
        String countQuery = "SELECT  * FROM " + TABLE_ASSESSMENTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        return count;
    }

    /**
     * Removes every assessment row for the pair, duplicates included. The number of deleted rows
     * is discarded, so the caller cannot tell whether anything matched.
     */
    public void deleteAssessment(String userId, String assessmentId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_ASSESSMENTS, USER_ID + " = ? " + " AND " + A_ID + " = ? ",
                new String[] { userId, assessmentId });
    }

    /**
     * True when at least one assessment row has this userId and a_id, otherwise false.
     */
    public boolean isExistAssessment(String userId, String assessmentId) {

        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT  *  FROM " + TABLE_ASSESSMENTS +" WHERE "+
                USER_ID + " = ? AND "+
                A_ID + " = ?";
        Cursor c = null;

        try{
            c= db.rawQuery(query, new String[] { String.valueOf(userId), String.valueOf(assessmentId) });
            // getCount forces the query to run, so any row makes the method return true before
            // reading a single column.
            if(c!=null && c.getCount()>0){

                return true;
            }
            c.close();
        }finally {
            if(c!=null){
                c.close();
            }
        }
        return false;
    }

    /**
     * Updates the descriptive fields (name, code, duration, dates, training type, regional
     * language) for the matching row while leaving status, is_attempted, is_present, language,
     * training status and a_random_photo untouched.
     */
    public long updateAssessmentField(AssessmentModel assessmentModel) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(A_QP_NAME, assessmentModel.qp_code_name);
        values.put(A_QP_CODE, assessmentModel.a_qp_code);
        values.put(A_DURATION, assessmentModel.a_duration);
        values.put(A_DATE_FROM, assessmentModel.a_date_from);
        values.put(A_DATE_TO, assessmentModel.a_date_to);
        values.put(A_TRAINING_TYPE, assessmentModel.TrainingType);
        values.put(A_REGIONAL_LANGUAGE, assessmentModel.Regional_Language);
        // updating row
        return db.update(TABLE_ASSESSMENTS, values, USER_ID + " = ? " + " AND " + A_ID + " = ? ",
                new String[] { assessmentModel.user_id, assessmentModel.a_id });
    }

    /**
     * Inserts one student punch row and returns its punch_id, or -1 on failure. Nothing here
     * checks isExistPunching first, so calling it twice for one student creates two rows.
     */
    public long addPunching(PunchingModel model) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(USER_ID, model.user_id);
        values.put(A_ID, model.a_id);
        values.put(STUDENT_ID, model.student_id);
        values.put(PUNCH_IN_TIME, model.punch_in_time);
        values.put(PUNCH_IN_LATITUDE, model.punch_in_latitude);
        values.put(PUNCH_IN_LONGITUDE, model.punch_in_longitude);
        values.put(PUNCH_IN_IMAGE, model.punch_in_image);
        values.put(PUNCH_OUT_TIME, model.punch_out_time);
        values.put(PUNCH_OUT_LATITUDE, model.punch_out_latitude);
        values.put(PUNCH_OUT_LONGITUDE, model.punch_out_longitude);
        values.put(PUNCH_OUT_IMAGE, model.punch_out_image);
        values.put(DEVICE_IMEI_NUMBER, model.device_imei_number);
        // Inserting Row
        long id = db.insert(TABLE_PUNCHING, null, values);
        db.close(); // Closing database connection
        return id;
    }

    /**
     * Returns the punch record for one student in one assessment. If several rows match, the loop
     * keeps the last one; if none match, the model is freshly constructed and punch_id and the
     * other fields keep their defaults.
     */
    public PunchingModel getSinglePunching(String userId, String assessmentId, String studentId) {
        PunchingModel model = new PunchingModel();
        String selectQuery = "SELECT  * FROM " + TABLE_PUNCHING +" WHERE " +
                USER_ID + " = ? AND " +
                A_ID + " = ? AND "+
                STUDENT_ID + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        // All three ids pass through String.valueOf, so a null becomes the text "null" and the
        // query returns no rows instead of failing.
        Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(userId), String.valueOf(assessmentId),
                String.valueOf(studentId) });

        if (c.moveToFirst()) {
            do {
                model.punch_id = String.valueOf(c.getInt((c.getColumnIndex(PUNCH_ID))));
                model.user_id = String.valueOf(c.getInt((c.getColumnIndex(USER_ID))));
                model.a_id = String.valueOf(c.getInt((c.getColumnIndex(A_ID))));
                model.student_id = String.valueOf(c.getInt((c.getColumnIndex(STUDENT_ID))));
                model.punch_in_time = c.getString(c.getColumnIndex(PUNCH_IN_TIME));
                model.punch_in_latitude = c.getString(c.getColumnIndex(PUNCH_IN_LATITUDE));
                model.punch_in_longitude = c.getString(c.getColumnIndex(PUNCH_IN_LONGITUDE));
                model.punch_in_image = c.getString(c.getColumnIndex(PUNCH_IN_IMAGE));
                model.punch_out_time = c.getString(c.getColumnIndex(PUNCH_OUT_TIME));
                model.punch_out_latitude = c.getString(c.getColumnIndex(PUNCH_OUT_LATITUDE));
                model.punch_out_longitude = c.getString(c.getColumnIndex(PUNCH_OUT_LONGITUDE));
                model.punch_out_image = c.getString(c.getColumnIndex(PUNCH_OUT_IMAGE));
                model.device_imei_number = c.getString(c.getColumnIndex(DEVICE_IMEI_NUMBER));
            } while (c.moveToNext());
        }
        c.close();
        return  model;
    }

    /**
     * Same lookup without the student filter, so it picks the last punch row of any student in the
     * assessment; use the three-argument version to target one student.
     */
    public PunchingModel getSinglePunching(String userId, String assessmentId) {
        PunchingModel model = new PunchingModel();
        String selectQuery = "SELECT  * FROM " + TABLE_PUNCHING +" WHERE " +
                USER_ID + " = ? AND " +
                A_ID + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(userId), String.valueOf(assessmentId) });

        if (c.moveToFirst()) {
            do {
                model.punch_id = String.valueOf(c.getInt((c.getColumnIndex(PUNCH_ID))));
                model.user_id = String.valueOf(c.getInt((c.getColumnIndex(USER_ID))));
                model.a_id = String.valueOf(c.getInt((c.getColumnIndex(A_ID))));
                model.student_id = String.valueOf(c.getInt((c.getColumnIndex(STUDENT_ID))));
                model.punch_in_time = c.getString(c.getColumnIndex(PUNCH_IN_TIME));
                model.punch_in_latitude = c.getString(c.getColumnIndex(PUNCH_IN_LATITUDE));
                model.punch_in_longitude = c.getString(c.getColumnIndex(PUNCH_IN_LONGITUDE));
                model.punch_in_image = c.getString(c.getColumnIndex(PUNCH_IN_IMAGE));
                model.punch_out_time = c.getString(c.getColumnIndex(PUNCH_OUT_TIME));
                model.punch_out_latitude = c.getString(c.getColumnIndex(PUNCH_OUT_LATITUDE));
                model.punch_out_longitude = c.getString(c.getColumnIndex(PUNCH_OUT_LONGITUDE));
                model.punch_out_image = c.getString(c.getColumnIndex(PUNCH_OUT_IMAGE));
                model.device_imei_number = c.getString(c.getColumnIndex(DEVICE_IMEI_NUMBER));
            } while (c.moveToNext());
        }
        c.close();
        return  model;
    }

    /**
     * Returns every student punch row for this user and assessment, one model per row, each with
     * its own punch_id.
     */
    public List<PunchingModel> getAllPunchingList(String userId, String assessmentId) {
        List<PunchingModel> punchList = new ArrayList<PunchingModel>();
        String selectQuery = "SELECT  * FROM " + TABLE_PUNCHING +" WHERE "+
                USER_ID + " = ? AND " +
                A_ID + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(userId), String.valueOf(assessmentId) });

        if (c.moveToFirst()) {
            do {
                PunchingModel model = new PunchingModel();
                model.punch_id = String.valueOf(c.getInt((c.getColumnIndex(PUNCH_ID))));
                model.user_id = String.valueOf(c.getInt((c.getColumnIndex(USER_ID))));
                model.a_id = String.valueOf(c.getInt((c.getColumnIndex(A_ID))));
                model.student_id = String.valueOf(c.getInt((c.getColumnIndex(STUDENT_ID))));
                model.punch_in_time = c.getString(c.getColumnIndex(PUNCH_IN_TIME));
                model.punch_in_latitude = c.getString(c.getColumnIndex(PUNCH_IN_LATITUDE));
                model.punch_in_longitude = c.getString(c.getColumnIndex(PUNCH_IN_LONGITUDE));
                model.punch_in_image = c.getString(c.getColumnIndex(PUNCH_IN_IMAGE));
                model.punch_out_time = c.getString(c.getColumnIndex(PUNCH_OUT_TIME));
                model.punch_out_latitude = c.getString(c.getColumnIndex(PUNCH_OUT_LATITUDE));
                model.punch_out_longitude = c.getString(c.getColumnIndex(PUNCH_OUT_LONGITUDE));
                model.punch_out_image = c.getString(c.getColumnIndex(PUNCH_OUT_IMAGE));
                model.device_imei_number = c.getString(c.getColumnIndex(DEVICE_IMEI_NUMBER));
                punchList.add(model);
            } while (c.moveToNext());
        }

        c.close();
        return  punchList;
    }

    /**
     * Counts punch rows, not distinct students. Two rows for one student and one for another give
     * 3, not 2.
     */
    public int getAttemptedPunchingCount(String userId, String assessmentId) {
        String countQuery = "SELECT * FROM " + TABLE_PUNCHING+
                " WHERE "+
                USER_ID + " = ? AND " +
                A_ID + " = ?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, new String[] { String.valueOf(userId), String.valueOf(assessmentId) });

        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Returns punch rows for every user and assessment with no filter; an empty table gives an
     * empty list.
     */
    public List<PunchingModel> getAllPunching() {
        List<PunchingModel> punchList = new ArrayList<PunchingModel>();
        String selectQuery = "SELECT  * FROM " + TABLE_PUNCHING;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        if (c.moveToFirst()) {
            do {
                PunchingModel model = new PunchingModel();
                model.punch_id = String.valueOf(c.getInt((c.getColumnIndex(PUNCH_ID))));
                model.user_id = String.valueOf(c.getInt((c.getColumnIndex(USER_ID))));
                model.a_id = String.valueOf(c.getInt((c.getColumnIndex(A_ID))));
                model.student_id = String.valueOf(c.getInt((c.getColumnIndex(STUDENT_ID))));
                model.punch_in_time = c.getString(c.getColumnIndex(PUNCH_IN_TIME));
                model.punch_in_latitude = c.getString(c.getColumnIndex(PUNCH_IN_LATITUDE));
                model.punch_in_longitude = c.getString(c.getColumnIndex(PUNCH_IN_LONGITUDE));
                model.punch_in_image = c.getString(c.getColumnIndex(PUNCH_IN_IMAGE));
                model.punch_out_time = c.getString(c.getColumnIndex(PUNCH_OUT_TIME));
                model.punch_out_latitude = c.getString(c.getColumnIndex(PUNCH_OUT_LATITUDE));
                model.punch_out_longitude = c.getString(c.getColumnIndex(PUNCH_OUT_LONGITUDE));
                model.punch_out_image = c.getString(c.getColumnIndex(PUNCH_OUT_IMAGE));
                model.device_imei_number = c.getString(c.getColumnIndex(DEVICE_IMEI_NUMBER));
                punchList.add(model);
            } while (c.moveToNext());
        }

        c.close();
        return  punchList;
    }

    /**
     * Overwrites both the punch-in and punch-out fields, plus device_imei_number, for the row
     * matching user, assessment and student, and returns the count of rows changed. A null field
     * in the model clears that column.
     */
    public long updatePunching(PunchingModel model) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(PUNCH_IN_TIME, model.punch_in_time);
        values.put(PUNCH_IN_LATITUDE, model.punch_in_latitude);
        values.put(PUNCH_IN_LONGITUDE, model.punch_in_longitude);
        values.put(PUNCH_IN_IMAGE, model.punch_in_image);
        values.put(PUNCH_OUT_TIME, model.punch_out_time);
        values.put(PUNCH_OUT_LATITUDE, model.punch_out_latitude);
        values.put(PUNCH_OUT_LONGITUDE, model.punch_out_longitude);
        values.put(PUNCH_OUT_IMAGE, model.punch_out_image);
        values.put(DEVICE_IMEI_NUMBER, model.device_imei_number);
        // updating row
        return db.update(TABLE_PUNCHING, values, USER_ID + " = ? " + " AND " + A_ID + " = ? " + " AND " + STUDENT_ID + " = ? ",
                new String[] {String.valueOf(model.user_id), String.valueOf(model.a_id), String.valueOf(model.student_id)});
    }

    /**
     * True when at least one punch row exists for this student in this assessment.
     */
    public boolean isExistPunching(String userId, String assessmentId, String studentId) {

        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT  *  FROM " + TABLE_PUNCHING +" WHERE "+
                USER_ID + " = ? and " +
                A_ID + " = ? and "+
                STUDENT_ID + " = ?";
        Cursor c = null;

        try{
            c= db.rawQuery(query, new String[] { String.valueOf(userId), String.valueOf(assessmentId),
                    String.valueOf(studentId) });
            if(c!=null && c.getCount()>0){

                return true;
            }
            c.close();
        }finally {
            if(c!=null){
                c.close();
            }
        }
        return false;
    }

    /**
     * Removes all student punch rows for the assessment.
     */
    public void deleteStudentPunching(String userId, String assessmentId){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_PUNCHING, USER_ID + " = ? " + " AND " + A_ID + " = ? ",
                new String[] { userId, assessmentId});
    }

    /**
     * Removes one punch row, identified by punch_id, and only if it also belongs to the given user
     * and assessment; a punch_id from another assessment deletes nothing.
     */
    public void deleteStudentPunching(String punchId, String userId, String assessmentId){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_PUNCHING, PUNCH_ID +" = ? " + " AND " + USER_ID + " = ? " + " AND " + A_ID + " = ? ",
                new String[] { punchId, userId, assessmentId});
    }

    /**
     * Inserts one student and returns the new id, or -1 on failure. block_message is not written,
     * so it starts NULL.
     */
    public long addStudent(StudentModel model) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(USER_ID, model.user_id);
        values.put(STUDENT_ID, model.student_id);
        values.put(A_ID, model.assessmentId);
        values.put(STUDENT_NAME, model.student_name);
        values.put(STUDENT_ADHAR, model.student_adhar);
        values.put(IS_PRESENT, model.is_present);
        values.put(IS_STUDENT_BLOCK, model.isStudentBlock);
        values.put(STUDENT_BLOCK_TIME, model.studentBlockTime);
        // Inserting Row
        long id = db.insert(TABLE_STUDENTS, null, values);
        db.close(); // Closing database connection
        return id;
    }

    /**
     * Looks the student up by adhar across all of this user's assessments, and assessmentId is not
     * copied into the model. If the same adhar appears under two assessments, the last row in
     * cursor order is returned.
     */
    public StudentModel getSingleStudent(String userId, String adhar) {
        StudentModel model = new StudentModel();
        String selectQuery = "SELECT  * FROM " + TABLE_STUDENTS +" WHERE " +
                USER_ID + " = ? AND " +
                STUDENT_ADHAR + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(userId), String.valueOf(adhar) });

        if (c.moveToFirst()) {
            do {
                model.user_id = String.valueOf(c.getInt((c.getColumnIndex(USER_ID))));
                model.student_id = String.valueOf(c.getInt((c.getColumnIndex(STUDENT_ID))));
                model.student_name = c.getString(c.getColumnIndex(STUDENT_NAME));
                model.student_adhar = c.getString(c.getColumnIndex(STUDENT_ADHAR));
                model.is_present = c.getString(c.getColumnIndex(IS_PRESENT));
                model.isStudentBlock = c.getString(c.getColumnIndex(IS_STUDENT_BLOCK));
                model.studentBlockTime = c.getString(c.getColumnIndex(STUDENT_BLOCK_TIME));
            } while (c.moveToNext());
        }
        c.close();
        return  model;
    }

    /**
     * Finds a student by student_id across all of this user's assessments; the model gets no
     * assessmentId, and with several matches the last one wins.
     */
    public StudentModel getStudent(String userId, String studentId) {
        StudentModel model = new StudentModel();
        String selectQuery = "SELECT  * FROM " + TABLE_STUDENTS +" WHERE " +
                                USER_ID + " = ? AND " +
                                STUDENT_ID + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(userId), String.valueOf(studentId) });

        if (c.moveToFirst()) {
            do {
                model.user_id = String.valueOf(c.getInt((c.getColumnIndex(USER_ID))));
                model.student_id = String.valueOf(c.getInt((c.getColumnIndex(STUDENT_ID))));
                model.student_name = c.getString(c.getColumnIndex(STUDENT_NAME));
                model.student_adhar = c.getString(c.getColumnIndex(STUDENT_ADHAR));
                model.is_present = c.getString(c.getColumnIndex(IS_PRESENT));
                model.isStudentBlock = c.getString(c.getColumnIndex(IS_STUDENT_BLOCK));
                model.studentBlockTime = c.getString(c.getColumnIndex(STUDENT_BLOCK_TIME));
            } while (c.moveToNext());
        }
        c.close();
        return  model;
    }

    /**
     * Same lookup as getSingleStudent but narrowed to one assessment, so the returned values
     * belong to that assessment's row.
     */
    public StudentModel getStudentOnAdhar(String userId, String adhar, String assessmentId) {
        StudentModel model = new StudentModel();
        String selectQuery = "SELECT  * FROM " + TABLE_STUDENTS +" WHERE " +
                USER_ID + " = ? AND " +
                STUDENT_ADHAR + " = ? AND " +
                A_ID + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(userId), String.valueOf(adhar),
                String.valueOf(assessmentId) });

        if (c.moveToFirst()) {
            do {
                model.user_id = String.valueOf(c.getInt((c.getColumnIndex(USER_ID))));
                model.student_id = String.valueOf(c.getInt((c.getColumnIndex(STUDENT_ID))));
                model.student_name = c.getString(c.getColumnIndex(STUDENT_NAME));
                model.student_adhar = c.getString(c.getColumnIndex(STUDENT_ADHAR));
                model.is_present = c.getString(c.getColumnIndex(IS_PRESENT));
                model.isStudentBlock = c.getString(c.getColumnIndex(IS_STUDENT_BLOCK));
                model.studentBlockTime = c.getString(c.getColumnIndex(STUDENT_BLOCK_TIME));
            } while (c.moveToNext());
        }
        c.close();
        return  model;
    }

    /**
     * Returns all students of one assessment. This is the only student reader that fills
     * assessmentId.
     */
    public List<StudentModel> getStudentList(String userId, String assessmentId) {
        List<StudentModel> studentList = new ArrayList<StudentModel>();
        String selectQuery = "SELECT  * FROM " + TABLE_STUDENTS +" WHERE "+
                USER_ID + " = ? AND " +
                A_ID + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(userId), String.valueOf(assessmentId) });

        if (c.moveToFirst()) {
            do {
                StudentModel model = new StudentModel();
                model.user_id = String.valueOf(c.getInt((c.getColumnIndex(USER_ID))));
                model.student_id = String.valueOf(c.getInt((c.getColumnIndex(STUDENT_ID))));
                // a_id is a TEXT column here but is read through getInt; for plain decimal ids
                // such as "12" the result is the same "12".
                model.assessmentId = String.valueOf(c.getInt((c.getColumnIndex(A_ID))));
                model.student_name = c.getString(c.getColumnIndex(STUDENT_NAME));
                model.student_adhar = c.getString(c.getColumnIndex(STUDENT_ADHAR));
                model.is_present = c.getString(c.getColumnIndex(IS_PRESENT));
                model.isStudentBlock = c.getString(c.getColumnIndex(IS_STUDENT_BLOCK));
                model.studentBlockTime = c.getString(c.getColumnIndex(STUDENT_BLOCK_TIME));
                studentList.add(model);
            } while (c.moveToNext());
        }

        c.close();
        return  studentList;
    }

    /**
     * Updates is_present for every row with this userId and student_id. The assessment is not in
     * the WHERE clause, so a student listed under two assessments is changed in both.
     */
    public long updateStudent(StudentModel model) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(IS_PRESENT, model.is_present);
        // updating row
        return db.update(TABLE_STUDENTS, values, USER_ID + " = ? " + " AND " + STUDENT_ID + " = ? ",
                new String[] { model.user_id, model.student_id });
    }

    /**
     * Sets the block flag and time for one student in one assessment, leaving block_message
     * unchanged, and returns the number of rows changed.
     */
    public long updateStudentBlock(String userId, String studentId, String assessmentId, String action, String time) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(IS_STUDENT_BLOCK, action);
        values.put(STUDENT_BLOCK_TIME, time);
        // updating row
        return db.update(TABLE_STUDENTS, values, USER_ID + " = ? " + " AND " + STUDENT_ID + " = ? " + " AND " + A_ID + " = ? ",
                new String[] { userId, studentId, assessmentId });
    }

    /**
     * True when any of this user's student rows, in any assessment, has this adhar.
     */
    public boolean isExistStudent(String userId, String adhar) {

        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT  *  FROM " + TABLE_STUDENTS +" WHERE "+
                USER_ID + " = ? and "+
                STUDENT_ADHAR + " = ?";
        Cursor c = null;

        try{
            c= db.rawQuery(query, new String[] { String.valueOf(userId), String.valueOf(adhar) });
            if(c!=null && c.getCount()>0){

                return true;
            }
            c.close();
        }finally {
            if(c!=null){
                c.close();
            }
        }
        return false;
    }

    /**
     * Counts students of every user and assessment by loading all rows and taking getCount.
     */
    public int getStudentCount() {
        String countQuery = "SELECT  * FROM " + TABLE_STUDENTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);

        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Removes all students of one assessment for this user.
     */
    public void deleteStudent(String userId, String assessmentId){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_STUDENTS, USER_ID + " = ? " + " AND " + A_ID + " = ? ",
                new String[] { userId, assessmentId});
    }

    /**
     * Inserts one per-student feedback answer and returns the new id, or -1 on failure; no
     * duplicate check is made here.
     */
    public long addFeedback(FeedbackModel feedbackModel) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(USER_ID, feedbackModel.user_id);
        values.put(A_ID, feedbackModel.a_id);
        values.put(STUDENT_ID, feedbackModel.student_id);
        values.put(F_ID, feedbackModel.f_id);
        values.put(QUESTION, feedbackModel.question);
        values.put(OPTION_A, feedbackModel.option_a);
        values.put(OPTION_B, feedbackModel.option_b);
        values.put(OPTION_C, feedbackModel.option_c);
        values.put(OPTION_D, feedbackModel.option_d);
        values.put(ANSWER, feedbackModel.answer);
        values.put(F_TYPE, feedbackModel.f_type);
        values.put(LANGUAGE, feedbackModel.language);
        long id = db.insert(TABLE_FEEDBACK, null, values);
        db.close(); // Closing database connection
        return id;
    }

    /**
     * Returns the feedback rows of one student in one assessment, with no row limit.
     */
    public List<FeedbackModel> getFeedbackList(String userId, String assessmentId, String studentId) {
        List<FeedbackModel> feedbackList = new ArrayList<FeedbackModel>();
        String selectQuery = "SELECT  * FROM " + TABLE_FEEDBACK +" WHERE "+
                USER_ID + " = ? AND " +
                A_ID + " = ? AND "+
                STUDENT_ID + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(userId), String.valueOf(assessmentId),
                String.valueOf(studentId) });

        if (c.moveToFirst()) {
            do {
                FeedbackModel model = new FeedbackModel();
                model.user_id = String.valueOf(c.getInt((c.getColumnIndex(USER_ID))));
                model.a_id = String.valueOf(c.getInt((c.getColumnIndex(A_ID))));
                model.student_id = String.valueOf(c.getInt((c.getColumnIndex(STUDENT_ID))));
                // f_id is TEXT but read through getInt, so a plain decimal f_id like "5" comes
                // back as "5".
                model.f_id = String.valueOf(c.getInt(c.getColumnIndex(F_ID)));
                model.question = c.getString(c.getColumnIndex(QUESTION));
                model.option_a = c.getString(c.getColumnIndex(OPTION_A));
                model.option_b = c.getString(c.getColumnIndex(OPTION_B));
                model.option_c = c.getString(c.getColumnIndex(OPTION_C));
                model.option_d = c.getString(c.getColumnIndex(OPTION_D));
                model.answer = c.getString(c.getColumnIndex(ANSWER));
                model.f_type = c.getString(c.getColumnIndex(F_TYPE));
                model.language = c.getString(c.getColumnIndex(LANGUAGE));
                feedbackList.add(model);
            } while (c.moveToNext());
        }

        c.close();
        return  feedbackList;
    }

    /**
     * Returns up to 1,000 feedback rows for the assessment across all students. With 1,500
     * matching rows only 1,000 come back, and which ones is not fixed because there is no ORDER
     * BY.
     */
    public List<FeedbackModel> getFeedbackList(String userId, String assessmentId) {
        List<FeedbackModel> feedbackList = new ArrayList<FeedbackModel>();
        String selectQuery = "SELECT  * FROM " + TABLE_FEEDBACK +" WHERE "+
                USER_ID + " = ? AND " +
                A_ID + " = ? LIMIT 1000";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(userId), String.valueOf(assessmentId) });

        if (c.moveToFirst()) {
            do {
                FeedbackModel model = new FeedbackModel();
                // The row id read here is the value deleteFeedback matches on to remove exactly
                // this row.
                model.id = String.valueOf(c.getInt((c.getColumnIndex(ID))));
                model.user_id = String.valueOf(c.getInt((c.getColumnIndex(USER_ID))));
                model.a_id = String.valueOf(c.getInt((c.getColumnIndex(A_ID))));
                model.student_id = String.valueOf(c.getInt((c.getColumnIndex(STUDENT_ID))));
                model.f_id = String.valueOf(c.getInt(c.getColumnIndex(F_ID)));
                model.question = c.getString(c.getColumnIndex(QUESTION));
                model.option_a = c.getString(c.getColumnIndex(OPTION_A));
                model.option_b = c.getString(c.getColumnIndex(OPTION_B));
                model.option_c = c.getString(c.getColumnIndex(OPTION_C));
                model.option_d = c.getString(c.getColumnIndex(OPTION_D));
                model.answer = c.getString(c.getColumnIndex(ANSWER));
                model.f_type = c.getString(c.getColumnIndex(F_TYPE));
                model.language = c.getString(c.getColumnIndex(LANGUAGE));
                feedbackList.add(model);
            } while (c.moveToNext());
        }

        c.close();
        return  feedbackList;
    }

    /**
     * Writes only the answer column of the row identified by user, assessment, student and f_id;
     * the other columns stay as inserted.
     */
    public long updateFeedback(FeedbackModel model) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(ANSWER, model.answer);
        // updating row
        return db.update(TABLE_FEEDBACK,
                values, USER_ID + " = ? "
                        + " AND " + A_ID + " = ? "
                        + " AND " + STUDENT_ID + " = ? "
                        + " AND " + F_ID + " = ? ",
                new String[] { model.user_id, model.a_id, model.student_id, model.f_id });
    }

    /**
     * Counts feedback rows for one student by loading them and taking getCount; a student with
     * four answered questions gives 4.
     */
    public int getFeedbackCount(String userId, String assessmentId, String studentId) {
        String countQuery = "SELECT  * FROM " + TABLE_FEEDBACK+
                " WHERE "+
                USER_ID + " = ? AND " +
                A_ID + " = ? AND " +
                STUDENT_ID + " = ?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, new String[] { String.valueOf(userId), String.valueOf(assessmentId),
                String.valueOf(studentId) });

        int count = cursor.getCount();
        cursor.close();

        return count;
    }

    /**
     * True when a feedback row exists for the same user, assessment, student and f_id as the
     * model; this is the same four-column key updateFeedback uses.
     */
    public boolean isExistFeedback(FeedbackModel feedbackModel) {

        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT  *  FROM " + TABLE_FEEDBACK +" WHERE "+
                USER_ID + " = ? AND "+
                A_ID + " = ? AND " +
                STUDENT_ID + " = ? AND " +
                F_ID + " = ?";
        Cursor c = null;

        try{
            c= db.rawQuery(query, new String[] { String.valueOf(feedbackModel.user_id),
                    String.valueOf(feedbackModel.a_id), String.valueOf(feedbackModel.student_id),
                    String.valueOf(feedbackModel.f_id) });
            if(c!=null && c.getCount()>0){

                return true;
            }
            c.close();
        }finally {
            if(c!=null){
                c.close();
            }
        }
        return false;
    }

    /**
     * True as soon as any feedback row exists for the student in the assessment, whatever its
     * answer holds. The argument order in the bind array follows the WHERE clause: user, student,
     * then assessment.
     */
    public boolean isFeedbackAttempted(String userId, String assessmentId, String studentId) {

        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT  *  FROM " + TABLE_FEEDBACK +" WHERE "+
                USER_ID + " = ? AND "+
                STUDENT_ID + " = ? AND "+
                A_ID + " = ?";
        Cursor c = null;

        try{
            c= db.rawQuery(query, new String[] { String.valueOf(userId), String.valueOf(studentId),
                    String.valueOf(assessmentId) });
            if(c!=null && c.getCount()>0){

                return true;
            }
            c.close();
        }finally {
            if(c!=null){
                c.close();
            }
        }
        return false;
    }

    /**
     * Removes the single feedback row whose key equals Id, provided it also belongs to the given
     * user and assessment.
     */
    public void deleteFeedback(String userId, String assessmentId, String Id){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_FEEDBACK, USER_ID + " = ? " + " AND " + A_ID + " = ? " + " AND " + ID + " = ? ",
                new String[] { userId, assessmentId, Id});
    }

    /**
     * Inserts one question into the feedback question bank for a user and assessment and returns
     * the new id, or -1 on failure.
     */
    public long addFeedbackMaster(FeedbackModel feedbackModel) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(F_ID, feedbackModel.f_id);
        values.put(USER_ID, feedbackModel.user_id);
        values.put(A_ID, feedbackModel.a_id);
        values.put(QUESTION, feedbackModel.question);
        values.put(OPTION_A, feedbackModel.option_a);
        values.put(OPTION_B, feedbackModel.option_b);
        values.put(OPTION_C, feedbackModel.option_c);
        values.put(OPTION_D, feedbackModel.option_d);
        values.put(ANSWER, feedbackModel.answer);
        values.put(F_TYPE, feedbackModel.f_type);
        values.put(LANGUAGE, feedbackModel.language);
        long id = db.insert(TABLE_FEEDBACK_MASTER, null, values);
        db.close(); // Closing database connection
        return id;
    }

    /**
     * Returns the feedback question bank for one assessment; a_id is read as text, unlike the user
     * and f_id columns, which pass through getInt.
     */
    public List<FeedbackModel> getFeedbackMasterList(String userId, String assessmentId) {
        List<FeedbackModel> feedbackList = new ArrayList<FeedbackModel>();
        String selectQuery = "SELECT  * FROM " + TABLE_FEEDBACK_MASTER +" WHERE "+
                USER_ID + " = ? AND " +
                A_ID + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(userId), String.valueOf(assessmentId) });

        if (c.moveToFirst()) {
            do {
                FeedbackModel model = new FeedbackModel();
                model.user_id = String.valueOf(c.getInt((c.getColumnIndex(USER_ID))));
                model.f_id = String.valueOf(c.getInt((c.getColumnIndex(F_ID))));
                model.a_id = c.getString(c.getColumnIndex(A_ID));
                model.question = c.getString(c.getColumnIndex(QUESTION));
                model.option_a = c.getString(c.getColumnIndex(OPTION_A));
                model.option_b = c.getString(c.getColumnIndex(OPTION_B));
                model.option_c = c.getString(c.getColumnIndex(OPTION_C));
                model.option_d = c.getString(c.getColumnIndex(OPTION_D));
                model.answer = c.getString(c.getColumnIndex(ANSWER));
                model.f_type = c.getString(c.getColumnIndex(F_TYPE));
                model.language = c.getString(c.getColumnIndex(LANGUAGE));
                feedbackList.add(model);
            } while (c.moveToNext());
        }
        c.close();
        return  feedbackList;
    }

    /**
     * Returns the feedback question bank for every assessment of the user.
     */
    public List<FeedbackModel> getFeedbackMasterList(String userId) {
        List<FeedbackModel> feedbackList = new ArrayList<FeedbackModel>();
        String selectQuery = "SELECT  * FROM " + TABLE_FEEDBACK_MASTER + " WHERE "+
                USER_ID + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(userId) });

        if (c.moveToFirst()) {
            do {
                FeedbackModel model = new FeedbackModel();
                model.user_id = String.valueOf(c.getInt((c.getColumnIndex(USER_ID))));
                model.f_id = String.valueOf(c.getInt((c.getColumnIndex(F_ID))));
                model.a_id = c.getString(c.getColumnIndex(A_ID));
                model.question = c.getString(c.getColumnIndex(QUESTION));
                model.option_a = c.getString(c.getColumnIndex(OPTION_A));
                model.option_b = c.getString(c.getColumnIndex(OPTION_B));
                model.option_c = c.getString(c.getColumnIndex(OPTION_C));
                model.option_d = c.getString(c.getColumnIndex(OPTION_D));
                model.answer = c.getString(c.getColumnIndex(ANSWER));
                model.f_type = c.getString(c.getColumnIndex(F_TYPE));
                model.language = c.getString(c.getColumnIndex(LANGUAGE));
                feedbackList.add(model);
            } while (c.moveToNext());
        }
        c.close();
        return  feedbackList;
    }

    /**
     * Clears the feedback question bank for one assessment of this user.
     */
    public void deleteFeedbackMaster(String userId, String assessmentId){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_FEEDBACK_MASTER, USER_ID + " = ? " + " AND " + A_ID + " = ? ",
                new String[] { userId, assessmentId});
    }

    /**
     * Clears the feedback question bank for all of this user's assessments.
     */
    public void deleteFeedbackMaster(String userId){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_FEEDBACK_MASTER, USER_ID + " = ? ",
                new String[] {userId});
    }

    /**
     * True when this user already has a bank question with this f_id in any assessment, so the
     * check does not depend on the assessment.
     */
    public boolean isExistFeedbackMaster(String userId, String fId) {

        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT  *  FROM " + TABLE_FEEDBACK_MASTER +" WHERE "+
                USER_ID + " = ? AND "+
                F_ID + " = ?";
        Cursor c = null;

        try{
            c= db.rawQuery(query, new String[] { String.valueOf(userId), String.valueOf(fId) });
            if(c!=null && c.getCount()>0){

                return true;
            }
            c.close();
        }finally {
            if(c!=null){
                c.close();
            }
        }
        return false;
    }

    /**
     * True when a theory question with this tq_qid exists for the user and assessment, in any
     * language or set.
     */
    public boolean isExistTheoryQuestion(String userId, String qId, String assessmentId) {

        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT  *  FROM " + TABLE_THEORY_QUESTION +" WHERE "+
                USER_ID + " = ? AND "+
                TQ_QID + " = ? AND "+
                A_ID + " = ?";
        Cursor c = null;

        try{
            c= db.rawQuery(query, new String[] { String.valueOf(userId), String.valueOf(qId),
                    String.valueOf(assessmentId) });
            if(c!=null && c.getCount()>0){

                return true;
            }
            c.close();
        }finally {
            if(c!=null){
                c.close();
            }
        }
        return false;
    }

    /**
     * True when a practical question with this pq_qid exists for the user and assessment.
     */
    public boolean isExistPracticalQuestion(String userId, String qId, String assessmentId) {

        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT  *  FROM " + TABLE_PRACTICAL_QUESTION +" WHERE "+
                USER_ID + " = ? AND "+
                PQ_QID + " = ? AND "+
                A_ID + " = ?";
        Cursor c = null;

        try{
            c= db.rawQuery(query, new String[] { String.valueOf(userId), String.valueOf(qId),
                    String.valueOf(assessmentId) });
            if(c!=null && c.getCount()>0){

                return true;
            }
            c.close();
        }finally {
            if(c!=null){
                c.close();
            }
        }
        return false;
    }

    /**
     * Inserts one theory question with all its text, image and _RL columns and returns the new
     * tq_id, or -1 on failure.
     */
    public long addTheoryQuestion(TheoryQuestionModel model) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(USER_ID, model.user_id);
        values.put(A_ID, model.assessmentId);
        values.put(TQ_QP_CODE, model.qpCode);
        values.put(TQ_NSQF_LEVEL, model.nSQFLevel);
        values.put(TQ_SET, model.set);
        values.put(TQ_NOS, model.nos);
        values.put(TQ_PCS, model.pcs);
        values.put(TQ_QID, model.qId);
        values.put(TQ_QUESTION, model.question);
        values.put(TQ_QUESTION_MODE, model.QuestionMode);
        values.put(TQ_OPTIONA, model.optionA);
        values.put(TQ_OPTIONB, model.optionB);
        values.put(TQ_OPTIONC, model.optionC);
        values.put(TQ_OPTIOND, model.optionD);
        values.put(TQ_OPTIONA_IMAGE, model.optionAImage);
        values.put(TQ_OPTIONB_IMAGE, model.optionBImage);
        values.put(TQ_OPTIONC_IMAGE, model.optionCImage);
        values.put(TQ_OPTIOND_IMAGE, model.optionDImage);
        values.put(TQ_CORRECT_ANSWER, model.correctAnswer);
        values.put(TQ_DIFFICULTY, model.difficulty);
        values.put(TQ_QUESTION_IMAGE, model.questionImage);
        values.put(TQ_QUESTION_RL, model.Question_RL);
        values.put(TQ_OPTIONA_RL, model.optionA_RL);
        values.put(TQ_OPTIONB_RL, model.optionB_RL);
        values.put(TQ_OPTIONC_RL, model.optionC_RL);
        values.put(TQ_OPTIOND_RL, model.optionD_RL);
        values.put(TQ_LANGUAGE_RL, model.Language_RL);
        values.put(TQ_LANGUAGE, model.language);
        values.put(TQ_CORRECT_ANSWER_RL, model.CorrectAnswer_RL);
        long id = db.insert(TABLE_THEORY_QUESTION, null, values);
        db.close(); // Closing database connection
        return id;
    }

    /**
     * Returns the theory questions of one assessment limited to one language and one set. All four
     * filters must match exactly as text, so a set stored as "1" is not found by "01".
     */
    public List<TheoryQuestionModel> getTheoryQuestionList(String userId, String assessmentId, String language, String set) {
        List<TheoryQuestionModel> theoryList = new ArrayList<TheoryQuestionModel>();
        String selectQuery = "SELECT  * FROM " + TABLE_THEORY_QUESTION +
                " WHERE "+
                        USER_ID + " = ? AND " +
                        A_ID + " = ? AND " +
                        TQ_LANGUAGE + " = ? AND " +
                        TQ_SET + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(userId), String.valueOf(assessmentId),
                String.valueOf(language), String.valueOf(set) });

        if (c.moveToFirst()) {
            do {
                TheoryQuestionModel model = new TheoryQuestionModel();
                // user_id and assessmentId are read with getString here, because the columns are
                // TEXT and the values are kept exactly as stored.
                model.user_id = c.getString((c.getColumnIndex(USER_ID)));
                model.assessmentId = c.getString((c.getColumnIndex(A_ID)));
                model.qpCode = c.getString(c.getColumnIndex(TQ_QP_CODE));
                model.nSQFLevel = c.getString(c.getColumnIndex(TQ_NSQF_LEVEL));
                model.set = c.getString(c.getColumnIndex(TQ_SET));
                model.nos = c.getString(c.getColumnIndex(TQ_NOS));
                model.pcs = c.getString(c.getColumnIndex(TQ_PCS));
                model.qId = c.getString(c.getColumnIndex(TQ_QID));
                model.question = c.getString(c.getColumnIndex(TQ_QUESTION));
                model.QuestionMode = c.getString(c.getColumnIndex(TQ_QUESTION_MODE));
                model.optionA = c.getString(c.getColumnIndex(TQ_OPTIONA));
                model.optionB = c.getString(c.getColumnIndex(TQ_OPTIONB));
                model.optionC = c.getString(c.getColumnIndex(TQ_OPTIONC));
                model.optionD = c.getString(c.getColumnIndex(TQ_OPTIOND));
                model.optionAImage = c.getString(c.getColumnIndex(TQ_OPTIONA_IMAGE));
                model.optionBImage = c.getString(c.getColumnIndex(TQ_OPTIONB_IMAGE));
                model.optionCImage = c.getString(c.getColumnIndex(TQ_OPTIONC_IMAGE));
                model.optionDImage = c.getString(c.getColumnIndex(TQ_OPTIOND_IMAGE));
                model.correctAnswer = c.getString(c.getColumnIndex(TQ_CORRECT_ANSWER));
                model.difficulty = c.getString(c.getColumnIndex(TQ_DIFFICULTY));
                model.questionImage = c.getString(c.getColumnIndex(TQ_QUESTION_IMAGE));
                model.Question_RL = c.getString(c.getColumnIndex(TQ_QUESTION_RL));
                model.optionA_RL = c.getString(c.getColumnIndex(TQ_OPTIONA_RL));
                model.optionB_RL = c.getString(c.getColumnIndex(TQ_OPTIONB_RL));
                model.optionC_RL = c.getString(c.getColumnIndex(TQ_OPTIONC_RL));
                model.optionD_RL = c.getString(c.getColumnIndex(TQ_OPTIOND_RL));
                model.Language_RL = c.getString(c.getColumnIndex(TQ_LANGUAGE_RL));
                model.language = c.getString(c.getColumnIndex(TQ_LANGUAGE));
                model.CorrectAnswer_RL = c.getString(c.getColumnIndex(TQ_CORRECT_ANSWER_RL));
                theoryList.add(model);
            } while (c.moveToNext());
        }

        c.close();
        return  theoryList;
    }

    /**
     * Same as the four-argument version but without the language filter, so the result can hold
     * the same question in several languages.
     */
    public List<TheoryQuestionModel> getTheoryQuestionList(String userId, String assessmentId, String set) {
        List<TheoryQuestionModel> theoryList = new ArrayList<TheoryQuestionModel>();
        String selectQuery = "SELECT  * FROM " + TABLE_THEORY_QUESTION +
                " WHERE "+
                USER_ID + " = ? AND " +
                A_ID + " = ? AND " +
                TQ_SET + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(userId), String.valueOf(assessmentId),
                String.valueOf(set) });

        if (c.moveToFirst()) {
            do {
                TheoryQuestionModel model = new TheoryQuestionModel();
                model.user_id = c.getString((c.getColumnIndex(USER_ID)));
                model.assessmentId = c.getString((c.getColumnIndex(A_ID)));
                model.qpCode = c.getString(c.getColumnIndex(TQ_QP_CODE));
                model.nSQFLevel = c.getString(c.getColumnIndex(TQ_NSQF_LEVEL));
                model.set = c.getString(c.getColumnIndex(TQ_SET));
                model.nos = c.getString(c.getColumnIndex(TQ_NOS));
                model.pcs = c.getString(c.getColumnIndex(TQ_PCS));
                model.qId = c.getString(c.getColumnIndex(TQ_QID));
                model.question = c.getString(c.getColumnIndex(TQ_QUESTION));
                model.QuestionMode = c.getString(c.getColumnIndex(TQ_QUESTION_MODE));
                model.optionA = c.getString(c.getColumnIndex(TQ_OPTIONA));
                model.optionB = c.getString(c.getColumnIndex(TQ_OPTIONB));
                model.optionC = c.getString(c.getColumnIndex(TQ_OPTIONC));
                model.optionD = c.getString(c.getColumnIndex(TQ_OPTIOND));
                model.optionAImage = c.getString(c.getColumnIndex(TQ_OPTIONA_IMAGE));
                model.optionBImage = c.getString(c.getColumnIndex(TQ_OPTIONB_IMAGE));
                model.optionCImage = c.getString(c.getColumnIndex(TQ_OPTIONC_IMAGE));
                model.optionDImage = c.getString(c.getColumnIndex(TQ_OPTIOND_IMAGE));
                model.correctAnswer = c.getString(c.getColumnIndex(TQ_CORRECT_ANSWER));
                model.difficulty = c.getString(c.getColumnIndex(TQ_DIFFICULTY));
                model.questionImage = c.getString(c.getColumnIndex(TQ_QUESTION_IMAGE));
                model.Question_RL = c.getString(c.getColumnIndex(TQ_QUESTION_RL));
                model.optionA_RL = c.getString(c.getColumnIndex(TQ_OPTIONA_RL));
                model.optionB_RL = c.getString(c.getColumnIndex(TQ_OPTIONB_RL));
                model.optionC_RL = c.getString(c.getColumnIndex(TQ_OPTIONC_RL));
                model.optionD_RL = c.getString(c.getColumnIndex(TQ_OPTIOND_RL));
                model.Language_RL = c.getString(c.getColumnIndex(TQ_LANGUAGE_RL));
                model.language = c.getString(c.getColumnIndex(TQ_LANGUAGE));
                model.CorrectAnswer_RL = c.getString(c.getColumnIndex(TQ_CORRECT_ANSWER_RL));
                theoryList.add(model);
            } while (c.moveToNext());
        }

        c.close();
        return  theoryList;
    }

    /**
     * Returns every theory question of the assessment regardless of language or set.
     */
    public List<TheoryQuestionModel> getTheoryQuestionList(String userId, String assessmentId) {
        List<TheoryQuestionModel> theoryList = new ArrayList<TheoryQuestionModel>();
        String selectQuery = "SELECT  * FROM " + TABLE_THEORY_QUESTION +
                " WHERE "+
                USER_ID + " = ? AND " +
                A_ID + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(userId), String.valueOf(assessmentId) });

        if (c.moveToFirst()) {
            do {
                TheoryQuestionModel model = new TheoryQuestionModel();
                model.user_id = c.getString((c.getColumnIndex(USER_ID)));
                model.assessmentId = c.getString((c.getColumnIndex(A_ID)));
                model.qpCode = c.getString(c.getColumnIndex(TQ_QP_CODE));
                model.nSQFLevel = c.getString(c.getColumnIndex(TQ_NSQF_LEVEL));
                model.set = c.getString(c.getColumnIndex(TQ_SET));
                model.nos = c.getString(c.getColumnIndex(TQ_NOS));
                model.pcs = c.getString(c.getColumnIndex(TQ_PCS));
                model.qId = c.getString(c.getColumnIndex(TQ_QID));
                model.question = c.getString(c.getColumnIndex(TQ_QUESTION));
                model.QuestionMode = c.getString(c.getColumnIndex(TQ_QUESTION_MODE));
                model.optionA = c.getString(c.getColumnIndex(TQ_OPTIONA));
                model.optionB = c.getString(c.getColumnIndex(TQ_OPTIONB));
                model.optionC = c.getString(c.getColumnIndex(TQ_OPTIONC));
                model.optionD = c.getString(c.getColumnIndex(TQ_OPTIOND));
                model.optionAImage = c.getString(c.getColumnIndex(TQ_OPTIONA_IMAGE));
                model.optionBImage = c.getString(c.getColumnIndex(TQ_OPTIONB_IMAGE));
                model.optionCImage = c.getString(c.getColumnIndex(TQ_OPTIONC_IMAGE));
                model.optionDImage = c.getString(c.getColumnIndex(TQ_OPTIOND_IMAGE));
                model.correctAnswer = c.getString(c.getColumnIndex(TQ_CORRECT_ANSWER));
                model.difficulty = c.getString(c.getColumnIndex(TQ_DIFFICULTY));
                model.questionImage = c.getString(c.getColumnIndex(TQ_QUESTION_IMAGE));
                model.Question_RL = c.getString(c.getColumnIndex(TQ_QUESTION_RL));
                model.optionA_RL = c.getString(c.getColumnIndex(TQ_OPTIONA_RL));
                model.optionB_RL = c.getString(c.getColumnIndex(TQ_OPTIONB_RL));
                model.optionC_RL = c.getString(c.getColumnIndex(TQ_OPTIONC_RL));
                model.optionD_RL = c.getString(c.getColumnIndex(TQ_OPTIOND_RL));
                model.Language_RL = c.getString(c.getColumnIndex(TQ_LANGUAGE_RL));
                model.language = c.getString(c.getColumnIndex(TQ_LANGUAGE));
                model.CorrectAnswer_RL = c.getString(c.getColumnIndex(TQ_CORRECT_ANSWER_RL));
                theoryList.add(model);
            } while (c.moveToNext());
        }

        c.close();
        return  theoryList;
    }

    /**
     * Filters by qp code rather than assessment, so languages from any assessment of the user that
     * shares the code are merged. DISTINCT gives each language once; three questions in one
     * language and two in another yield two entries.
     */
    public ArrayList<String> getLanguages(String userId, String qpCode) {
        ArrayList<String> languages = new ArrayList<>();
        String selectQuery = "SELECT DISTINCT " + TQ_LANGUAGE +" FROM " + TABLE_THEORY_QUESTION +
                " WHERE "+
                USER_ID + " = ? AND " +
                TQ_QP_CODE + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(userId), String.valueOf(qpCode) });

        if (c.moveToFirst()) {
            do {
                languages.add(c.getString(c.getColumnIndex(TQ_LANGUAGE)));
            } while (c.moveToNext());
        }
        c.close();
        return  languages;
    }

    /**
     * Distinct sets for one qp code and language, across every assessment of the user that uses
     * that code.
     */
    public ArrayList<String> getSets(String userId, String qpCode, String language) {
        ArrayList<String> set = new ArrayList<>();
        String selectQuery = "SELECT DISTINCT " + TQ_SET +" FROM " + TABLE_THEORY_QUESTION +
                " WHERE "+
                USER_ID + " = ? AND " +
                TQ_QP_CODE + " = ? AND " +
                TQ_LANGUAGE + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(userId), String.valueOf(qpCode),
                String.valueOf(language) });

        if (c.moveToFirst()) {
            do {
                set.add(c.getString(c.getColumnIndex(TQ_SET)));
            } while (c.moveToNext());
        }
        c.close();
        return  set;
    }

    /**
     * Distinct sets for one qp code in any language.
     */
    public ArrayList<String> getSets(String userId, String qpCode) {
        ArrayList<String> set = new ArrayList<>();
        String selectQuery = "SELECT DISTINCT " + TQ_SET +" FROM " + TABLE_THEORY_QUESTION +
                " WHERE "+
                USER_ID + " = ? AND " +
                TQ_QP_CODE + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(userId), String.valueOf(qpCode) });

        if (c.moveToFirst()) {
            do {
                set.add(c.getString(c.getColumnIndex(TQ_SET)));
            } while (c.moveToNext());
        }
        c.close();
        return  set;
    }

    /**
     * Removes all theory questions of one assessment for this user, in every language and set.
     */
    public void deleteTheoryQuestions(String userId, String assessmentId){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_THEORY_QUESTION, USER_ID + " = ? " + " AND " + A_ID + " = ? ",
                new String[] { userId, assessmentId});
    }

    /**
     * Inserts one practical question, including option E, and returns the new pq_id, or -1 on
     * failure. The user id comes from the model field user_Id.
     */
    public long addPracticalQuestion(PracticalQuestionModel model) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(USER_ID, model.user_Id);
        values.put(PQ_NOS, model.nos);
        values.put(A_ID, model.assessmentId);
        values.put(PQ_PERFORMANCE_CRITERIA, model.performanceCriteria);
        values.put(PQ_SCENARIO, model.scenario);
        values.put(PQ_QID, model.qId);
        values.put(PQ_QNO, model.qNo);
        values.put(PQ_QUESTION, model.question);
        values.put(PQ_QUESTION_MODE, model.QuestionMode);
        values.put(PQ_OPTIONA, model.optionA);
        values.put(PQ_OPTIONB, model.optionB);
        values.put(PQ_OPTIONC, model.optionC);
        values.put(PQ_OPTIOND, model.optionD);
        values.put(PQ_OPTIONE, model.optionE);
        values.put(PQ_OPTIONA_IMAGE, model.optionA_Image);
        values.put(PQ_OPTIONB_IMAGE, model.optionB_Image);
        values.put(PQ_OPTIONC_IMAGE, model.optionC_Image);
        values.put(PQ_OPTIOND_IMAGE, model.optionD_Image);
        values.put(PQ_OPTIONE_IMAGE, model.optionE_Image);
        values.put(PQ_CORRECT_ANSWER, model.correctAnswer);
        values.put(PQ_RUBRICS, model.rubrics);
        values.put(PQ_ASSESSMENT_TYPE, model.assessmentType);

        long id = db.insert(TABLE_PRACTICAL_QUESTION, null, values);
        db.close(); // Closing database connection
        return id;
    }

    /**
     * Returns every practical question of one assessment with no limit; each model carries its
     * pq_id in pId.
     */
    public List<PracticalQuestionModel> getPracticalQuestionList(String userId, String assessmentId) {
        List<PracticalQuestionModel> practicalList = new ArrayList<PracticalQuestionModel>();
        String selectQuery = "SELECT * FROM " + TABLE_PRACTICAL_QUESTION +
                " WHERE "+
                USER_ID + " = ? AND " +
                A_ID + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(userId), String.valueOf(assessmentId) });

        if (c.moveToFirst()) {
            do {
                PracticalQuestionModel model = new PracticalQuestionModel();
                // The integer key is read with getString, so it arrives as its decimal text, for
                // example "17".
                model.pId = c.getString((c.getColumnIndex(PQ_ID)));
                model.user_Id = c.getString((c.getColumnIndex(USER_ID)));
                model.assessmentId = c.getString((c.getColumnIndex(A_ID)));
                model.assessmentType = c.getString((c.getColumnIndex(PQ_ASSESSMENT_TYPE)));
                model.nos = c.getString(c.getColumnIndex(PQ_NOS));
                model.performanceCriteria = c.getString(c.getColumnIndex(PQ_PERFORMANCE_CRITERIA));
                model.scenario = c.getString(c.getColumnIndex(PQ_SCENARIO));
                model.qId = c.getString(c.getColumnIndex(PQ_QID));
                model.qNo = c.getString(c.getColumnIndex(PQ_QNO));
                model.question = c.getString(c.getColumnIndex(PQ_QUESTION));
                model.QuestionMode = c.getString(c.getColumnIndex(PQ_QUESTION_MODE));
                model.optionA = c.getString(c.getColumnIndex(PQ_OPTIONA));
                model.optionB = c.getString(c.getColumnIndex(PQ_OPTIONB));
                model.optionC = c.getString(c.getColumnIndex(PQ_OPTIONC));
                model.optionD = c.getString(c.getColumnIndex(PQ_OPTIOND));
                model.optionE = c.getString(c.getColumnIndex(PQ_OPTIONE));
                model.optionA_Image = c.getString(c.getColumnIndex(PQ_OPTIONA_IMAGE));
                model.optionB_Image = c.getString(c.getColumnIndex(PQ_OPTIONB_IMAGE));
                model.optionC_Image = c.getString(c.getColumnIndex(PQ_OPTIONC_IMAGE));
                model.optionD_Image = c.getString(c.getColumnIndex(PQ_OPTIOND_IMAGE));
                model.optionE_Image = c.getString(c.getColumnIndex(PQ_OPTIONE_IMAGE));
                model.correctAnswer = c.getString(c.getColumnIndex(PQ_CORRECT_ANSWER));
                model.rubrics = c.getString(c.getColumnIndex(PQ_RUBRICS));

                practicalList.add(model);
            } while (c.moveToNext());
        }

        return  practicalList;
    }

    /**
     * Removes all practical questions of one assessment for this user.
     */
    public void deletePracticalQuestions(String userId, String assessmentId){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_PRACTICAL_QUESTION, USER_ID + " = ? " + " AND " + A_ID + " = ? ",
                new String[] { userId, assessmentId});
    }

    /**
     * Inserts one answer row and returns its r_id, or -1 on failure. The student id comes from
     * sId.
     */
    public long addResult(ResultModel model) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(USER_ID, model.user_id);
        // The same user id also fills r_assessor_id, which is the column the readers and
        // updateResult match on.
        values.put(R_ASSESSOR_ID, model.user_id);
        values.put(R_ASSESSMENT_ID, model.assessmentId);
        values.put(R_ASSESSMENT_TYPE, model.assessmentType);
        values.put(R_S_ID, model.sId);
        values.put(R_Q_ID, model.qId);
        values.put(R_QUESTION, model.question);
        values.put(R_ANSWER, model.answer);
        values.put(R_IMAGE_ANSWER, model.imageAnswer);
        values.put(R_STATUS, model.status);
        values.put(R_REMARKS, model.remarks);
        values.put(R_DATE_TIME, model.dateTime);
        values.put(R_VIEW_TIME, model.viewTime);
        values.put(R_MARk_TIME, model.markTime);
        values.put(R_OPTIONA_ANS, model.optionA_Ans);
        values.put(R_OPTIONB_ANS, model.optionB_Ans);
        values.put(R_OPTIONC_ANS, model.optionC_Ans);
        values.put(R_OPTIOND_ANS, model.optionD_Ans);
        values.put(R_OPTIONE_ANS, model.optionE_Ans);
        values.put(R_OPTIONA_IMAGE_ANS, model.optionA_Image_Ans);
        values.put(R_OPTIONB_IMAGE_ANS, model.optionB_Image_Ans);
        values.put(R_OPTIONC_IMAGE_ANS, model.optionC_Image_Ans);
        values.put(R_OPTIOND_IMAGE_ANS, model.optionD_Image_Ans);
        values.put(R_OPTIONE_IMAGE_ANS, model.optionE_Image_Ans);
        values.put(R_SELECTED_STATUS, model.selectedStatus);
        values.put(R_QUESTION_MODE, model.questionMode);
        values.put(DEVICE_IMEI_NUMBER, model.device_imei_number);
        long id = db.insert(TABLE_RESULT, null, values);
        db.close(); // Closing database connection
        return id;
    }

    /**
     * True when a result row exists for the same assessor, assessment, question, student and type
     * as the model. These are the same five columns updateResult uses in its WHERE clause.
     */
    public boolean isExistResult(ResultModel model){

        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT  *  FROM " + TABLE_RESULT +" WHERE "+
                R_ASSESSOR_ID + " = ? AND "+
                R_ASSESSMENT_ID + " = ? AND "+
                R_Q_ID + " = ? AND "+
                R_S_ID + " = ? AND "+
                R_ASSESSMENT_TYPE + " = ?;";
        Cursor c = null;

        try{
            // The bind order follows the WHERE clause (assessor, assessment, question, student,
            // type), which differs from the order of updateResult's argument array.
            c= db.rawQuery(query, new String[] { String.valueOf(model.user_id), String.valueOf(model.assessmentId),
                    String.valueOf(model.qId), String.valueOf(model.sId), String.valueOf(model.assessmentType) });
            if(c!=null && c.getCount()>0){

                return true;
            }
            c.close();
        }finally {
            if(c!=null){
                c.close();
            }
        }
        return false;
    }

    /**
     * Overwrites the answer, image, option, status and timing columns of the row keyed by
     * assessor, assessment, type, question and student, and returns the count of rows changed.
     * userId and r_s_id are not in the SET list, so they keep their inserted values.
     */
    public long updateResult(ResultModel model) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(R_ASSESSOR_ID, model.user_id);
        values.put(R_ASSESSMENT_ID, model.assessmentId);
        values.put(R_ASSESSMENT_TYPE, model.assessmentType);
        values.put(R_Q_ID, model.qId);
        values.put(R_QUESTION, model.question);
        values.put(R_ANSWER, model.answer);
        values.put(R_IMAGE_ANSWER, model.imageAnswer);
        values.put(R_STATUS, model.status);
        values.put(R_REMARKS, model.remarks);
        values.put(R_DATE_TIME, model.dateTime);
        values.put(R_VIEW_TIME, model.viewTime);
        values.put(R_MARk_TIME, model.markTime);
        values.put(R_OPTIONA_ANS, model.optionA_Ans);
        values.put(R_OPTIONB_ANS, model.optionB_Ans);
        values.put(R_OPTIONC_ANS, model.optionC_Ans);
        values.put(R_OPTIOND_ANS, model.optionD_Ans);
        values.put(R_OPTIONE_ANS, model.optionE_Ans);
        values.put(R_OPTIONA_IMAGE_ANS, model.optionA_Image_Ans);
        values.put(R_OPTIONB_IMAGE_ANS, model.optionB_Image_Ans);
        values.put(R_OPTIONC_IMAGE_ANS, model.optionC_Image_Ans);
        values.put(R_OPTIOND_IMAGE_ANS, model.optionD_Image_Ans);
        values.put(R_OPTIONE_IMAGE_ANS, model.optionE_Image_Ans);
        values.put(R_SELECTED_STATUS, model.selectedStatus);
        values.put(R_QUESTION_MODE, model.questionMode);
        values.put(DEVICE_IMEI_NUMBER, model.device_imei_number);
        // updating row
        return db.update(TABLE_RESULT,
                values, R_ASSESSOR_ID + " = ? "
                        + " AND " + R_ASSESSMENT_ID + " = ? "
                        + " AND " + R_ASSESSMENT_TYPE + " = ? "
                        + " AND " + R_Q_ID + " = ? "
                        + " AND " + R_S_ID + " = ? ",
                new String[] {model.user_id, model.assessmentId, model.assessmentType, model.qId, model.sId});
    }

    /**
     * True when this student has at least one result row of type 'Practical' in the assessment for
     * this assessor. The type is a literal, so a row stored as "practical" in lower case is not
     * counted.
     */
    public boolean isPracticalAttempted(String userId, String assessmentId, String sId) {

        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT  *  FROM " + TABLE_RESULT +" WHERE "+
                R_ASSESSOR_ID + " = ? AND "+
                R_S_ID + " = ? AND "+
                R_ASSESSMENT_ID + " = ? AND "+
                R_ASSESSMENT_TYPE + " = 'Practical'";
        Cursor c = null;

        try{
            c= db.rawQuery(query, new String[] { String.valueOf(userId), String.valueOf(sId),
                    String.valueOf(assessmentId) });
            if(c!=null && c.getCount()>0){

                return true;
            }
            c.close();
        }finally {
            if(c!=null){
                c.close();
            }
        }
        return false;
    }

    /**
     * Counts distinct students with at least one 'Theory' result in the assessment. Rows for
     * student 1 on two questions and student 2 on one question give 2.
     */
    public int getAttemptedTheoryAssessmentCount(String userId, String assessmentId) {
        String countQuery = "SELECT  DISTINCT " + R_S_ID + " FROM " + TABLE_RESULT+
                " WHERE "+
                R_ASSESSOR_ID + " = ? AND " +
                R_ASSESSMENT_ID + " = ? AND "+
                R_ASSESSMENT_TYPE + " = 'Theory'";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, new String[] { String.valueOf(userId), String.valueOf(assessmentId) });

        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * True when this student has at least one result row of type 'Theory' in the assessment for
     * this assessor.
     */
    public boolean isTheoryAttempted(String userId, String assessmentId, String sId) {

        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT  *  FROM " + TABLE_RESULT +" WHERE "+
                R_ASSESSOR_ID + " = ? AND "+
                R_S_ID + " = ? AND "+
                R_ASSESSMENT_ID + " = ? AND "+
                R_ASSESSMENT_TYPE + " = 'Theory'";
        Cursor c = null;

        try{
            c= db.rawQuery(query, new String[] { String.valueOf(userId), String.valueOf(sId),
                    String.valueOf(assessmentId) });
            if(c!=null && c.getCount()>0){

                return true;
            }
            c.close();
        }finally {
            if(c!=null){
                c.close();
            }
        }
        return false;
    }

    /**
     * Returns all result rows for one student, assessment and type, one model per answered
     * question.
     */
    public List<ResultModel> getResultList(String userId, String assessmentId, String sId, String assessmentType) {
        List<ResultModel> resultList = new ArrayList<ResultModel>();
        String selectQuery = "SELECT  * FROM " + TABLE_RESULT +" WHERE "+
                R_ASSESSOR_ID + " = ? AND "+
                R_ASSESSMENT_ID + " = ? AND "+
                R_S_ID + " = ? AND "+
                R_ASSESSMENT_TYPE + " = ?;";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(userId), String.valueOf(assessmentId),
                String.valueOf(sId), String.valueOf(assessmentType) });

        if (c.moveToFirst()) {
            do {
                ResultModel model = new ResultModel();
                // answerId carries the r_id key, which the three-argument deleteResult uses to
                // remove exactly this row.
                model.answerId = c.getString(c.getColumnIndex(R_ID));
                model.user_id = c.getString(c.getColumnIndex(R_ASSESSOR_ID));
                model.assessmentId = c.getString(c.getColumnIndex(R_ASSESSMENT_ID));
                model.assessmentType = c.getString(c.getColumnIndex(R_ASSESSMENT_TYPE));
                model.qId = c.getString(c.getColumnIndex(R_Q_ID));
                model.sId = c.getString(c.getColumnIndex(R_S_ID));
                model.question = c.getString(c.getColumnIndex(R_QUESTION));
                model.answer = c.getString(c.getColumnIndex(R_ANSWER));
                model.imageAnswer = c.getString(c.getColumnIndex(R_IMAGE_ANSWER));
                model.status = c.getString(c.getColumnIndex(R_STATUS));
                model.remarks = c.getString(c.getColumnIndex(R_REMARKS));
                model.dateTime = c.getString(c.getColumnIndex(R_DATE_TIME));
                model.viewTime = c.getString(c.getColumnIndex(R_VIEW_TIME));
                model.markTime = c.getString(c.getColumnIndex(R_MARk_TIME));
                model.device_imei_number = c.getString(c.getColumnIndex(DEVICE_IMEI_NUMBER));
                model.optionA_Ans = c.getString(c.getColumnIndex(R_OPTIONA_ANS));
                model.optionB_Ans = c.getString(c.getColumnIndex(R_OPTIONB_ANS));
                model.optionC_Ans = c.getString(c.getColumnIndex(R_OPTIONC_ANS));
                model.optionD_Ans = c.getString(c.getColumnIndex(R_OPTIOND_ANS));
                model.optionE_Ans = c.getString(c.getColumnIndex(R_OPTIONE_ANS));
                model.optionA_Image_Ans = c.getString(c.getColumnIndex(R_OPTIONA_IMAGE_ANS));
                model.optionB_Image_Ans = c.getString(c.getColumnIndex(R_OPTIONB_IMAGE_ANS));
                model.optionC_Image_Ans = c.getString(c.getColumnIndex(R_OPTIONC_IMAGE_ANS));
                model.optionD_Image_Ans = c.getString(c.getColumnIndex(R_OPTIOND_IMAGE_ANS));
                model.optionE_Image_Ans = c.getString(c.getColumnIndex(R_OPTIONE_IMAGE_ANS));
                model.selectedStatus = c.getString(c.getColumnIndex(R_SELECTED_STATUS));
                model.questionMode = c.getString(c.getColumnIndex(R_QUESTION_MODE));
                resultList.add(model);
            } while (c.moveToNext());
        }
        c.close();
        return  resultList;
    }

    /**
     * Returns up to 1,000 result rows of every student and both types for one assessment; with
     * more rows, which 1,000 are returned is not fixed because there is no ORDER BY.
     */
    public List<ResultModel> getResultList(String userId, String assessmentId) {
        List<ResultModel> resultList = new ArrayList<ResultModel>();
        String selectQuery = "SELECT  * FROM " + TABLE_RESULT +" WHERE "+
                R_ASSESSOR_ID + " = ? AND "+
                R_ASSESSMENT_ID + " = ?" +
                " LIMIT 1000";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(userId), String.valueOf(assessmentId) });

        if (c.moveToFirst()) {
            do {
                ResultModel model = new ResultModel();
                model.answerId = c.getString(c.getColumnIndex(R_ID));
                model.user_id = c.getString(c.getColumnIndex(R_ASSESSOR_ID));
                model.assessmentId = c.getString(c.getColumnIndex(R_ASSESSMENT_ID));
                model.assessmentType = c.getString(c.getColumnIndex(R_ASSESSMENT_TYPE));
                model.qId = c.getString(c.getColumnIndex(R_Q_ID));
                model.sId = c.getString(c.getColumnIndex(R_S_ID));
                model.question = c.getString(c.getColumnIndex(R_QUESTION));
                model.answer = c.getString(c.getColumnIndex(R_ANSWER));
                model.imageAnswer = c.getString(c.getColumnIndex(R_IMAGE_ANSWER));
                model.status = c.getString(c.getColumnIndex(R_STATUS));
                model.remarks = c.getString(c.getColumnIndex(R_REMARKS));
                model.dateTime = c.getString(c.getColumnIndex(R_DATE_TIME));
                model.viewTime = c.getString(c.getColumnIndex(R_VIEW_TIME));
                model.markTime = c.getString(c.getColumnIndex(R_MARk_TIME));
                model.device_imei_number = c.getString(c.getColumnIndex(DEVICE_IMEI_NUMBER));
                model.optionA_Ans = c.getString(c.getColumnIndex(R_OPTIONA_ANS));
                model.optionB_Ans = c.getString(c.getColumnIndex(R_OPTIONB_ANS));
                model.optionC_Ans = c.getString(c.getColumnIndex(R_OPTIONC_ANS));
                model.optionD_Ans = c.getString(c.getColumnIndex(R_OPTIOND_ANS));
                model.optionE_Ans = c.getString(c.getColumnIndex(R_OPTIONE_ANS));
                model.optionA_Image_Ans = c.getString(c.getColumnIndex(R_OPTIONA_IMAGE_ANS));
                model.optionB_Image_Ans = c.getString(c.getColumnIndex(R_OPTIONB_IMAGE_ANS));
                model.optionC_Image_Ans = c.getString(c.getColumnIndex(R_OPTIONC_IMAGE_ANS));
                model.optionD_Image_Ans = c.getString(c.getColumnIndex(R_OPTIOND_IMAGE_ANS));
                model.optionE_Image_Ans = c.getString(c.getColumnIndex(R_OPTIONE_IMAGE_ANS));
                model.questionMode = c.getString(c.getColumnIndex(R_QUESTION_MODE));
                resultList.add(model);
            } while (c.moveToNext());
        }
        c.close();
        return  resultList;
    }

    /**
     * Matches on the userId column rather than r_assessor_id and builds TheoryPracticalModel
     * objects with only the identity, answer, status, remarks and date columns, across every
     * assessment of the user.
     */
    public List<TheoryPracticalModel> getResultList(String userId) {
        List<TheoryPracticalModel> resultList = new ArrayList<TheoryPracticalModel>();
        String selectQuery = "SELECT  * FROM " + TABLE_RESULT +" WHERE "+USER_ID + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(userId) });

        if (c.moveToFirst()) {
            do {
                TheoryPracticalModel model = new TheoryPracticalModel();
                model.user_id = c.getString(c.getColumnIndex(USER_ID));
                model.assessorId = c.getString(c.getColumnIndex(R_ASSESSOR_ID));
                model.assessmentId = c.getString(c.getColumnIndex(R_ASSESSMENT_ID));
                model.assessmentType = c.getString(c.getColumnIndex(R_ASSESSMENT_TYPE));
                model.qId = c.getString(c.getColumnIndex(R_Q_ID));
                model.question = c.getString(c.getColumnIndex(R_QUESTION));
                model.answer = c.getString(c.getColumnIndex(R_ANSWER));
                model.imageAnswer = c.getString(c.getColumnIndex(R_IMAGE_ANSWER));
                model.status = c.getString(c.getColumnIndex(R_STATUS));
                model.remarks = c.getString(c.getColumnIndex(R_REMARKS));
                model.dateTime = c.getString(c.getColumnIndex(R_DATE_TIME));
                resultList.add(model);
            } while (c.moveToNext());
        }
        c.close();
        return  resultList;
    }

    /**
     * Removes one result row by r_id, provided its userId and assessment also match.
     */
    public void deleteResult(String userId, String assessmentId, String answerId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_RESULT, USER_ID + " = ? " + " AND " + R_ASSESSMENT_ID + " = ? " + " AND " + R_ID + " = ? ",
                new String[] { userId, assessmentId, answerId});
    }

    /**
     * Removes every result row of one assessment for this user, for all students and both types.
     */
    public void deleteResult(String userId, String assessmentId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_RESULT, USER_ID + " = ? " + " AND " + R_ASSESSMENT_ID + " = ? ",
                new String[] { userId, assessmentId});
    }

    /**
     * True when the assessor has a punch row of this type in the assessment, whatever its
     * a_punch_is_start value.
     */
    public boolean isExistAssessorPunching(String userId, String assessmentId, String type) {

        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT  *  FROM " + TABLE_ASSESSOR_PUNCHING +" WHERE "+
                USER_ID + " = ? AND "+
                A_ID + " = ? AND "+
                AS_PUNCH_ASSESSMENT_TYPE + " = ?;";
        Cursor c = null;

        try{
            c= db.rawQuery(query, new String[] { String.valueOf(userId), String.valueOf(assessmentId),
                    String.valueOf(type) });
            if(c!=null && c.getCount()>0){
                return true;
            }
            c.close();
        }finally {
            if(c!=null){
                c.close();
            }
        }
        return false;
    }

    /**
     * Like isExistAssessorPunching but also requires a_punch_is_start to equal isStart exactly as
     * text.
     */
    public boolean isExistAssessorStartPunching(String userId, String assessmentId, String isStart, String type) {

        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT  *  FROM " + TABLE_ASSESSOR_PUNCHING +" WHERE "+
                USER_ID + " = ? AND "+
                A_ID + " = ? AND "+
                AS_PUNCH_IS_START + " = ? AND "+
                AS_PUNCH_ASSESSMENT_TYPE + " = ?;";
        Cursor c = null;

        try{
            c= db.rawQuery(query, new String[] { String.valueOf(userId), String.valueOf(assessmentId),
                    String.valueOf(isStart), String.valueOf(type) });
            if(c!=null && c.getCount()>0){
                return true;
            }
            c.close();
        }finally {
            if(c!=null){
                c.close();
            }
        }
        return false;
    }

    /**
     * Inserts one assessor punch row with its type and start flag and returns the new a_punch_id,
     * or -1 on failure.
     */
    public long addAssessorPunching(PunchingModel model) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(USER_ID, model.user_id);
        values.put(A_ID, model.a_id);
        values.put(A_PUNCH_IN_TIME, model.punch_in_time);
        values.put(A_PUNCH_IN_LATITUDE, model.punch_in_latitude);
        values.put(A_PUNCH_IN_LONGITUDE, model.punch_in_longitude);
        values.put(A_PUNCH_IN_IMAGE, model.punch_in_image);
        values.put(A_PUNCH_OUT_TIME, model.punch_out_time);
        values.put(A_PUNCH_OUT_LATITUDE, model.punch_out_latitude);
        values.put(A_PUNCH_OUT_LONGITUDE, model.punch_out_longitude);
        values.put(A_PUNCH_OUT_IMAGE, model.punch_out_image);
        values.put(AS_PUNCH_ASSESSMENT_TYPE, model.assessmentType);
        values.put(AS_PUNCH_IS_START, model.isStart);
        values.put(DEVICE_IMEI_NUMBER, model.device_imei_number);
        // Inserting Row
        long id = db.insert(TABLE_ASSESSOR_PUNCHING, null, values);
        db.close(); // Closing database connection
        return id;
    }

    /**
     * Returns the assessor's punch row of one type in the assessment; with several rows the last
     * in cursor order wins, with none the model is freshly constructed.
     */
    public PunchingModel getAssessorPunching(String userId, String assessmentId, String type) {
        PunchingModel model = new PunchingModel();
        String selectQuery = "SELECT  * FROM " + TABLE_ASSESSOR_PUNCHING +" WHERE "+
                        USER_ID + " = ? AND " +
                        A_ID + " = ? AND "+
                        AS_PUNCH_ASSESSMENT_TYPE + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(userId), String.valueOf(assessmentId),
                String.valueOf(type) });

        if (c.moveToFirst()) {
            do {
                model.punch_id = c.getString((c.getColumnIndex(A_PUNCH_ID)));
                model.user_id = c.getString((c.getColumnIndex(USER_ID)));
                model.a_id = c.getString((c.getColumnIndex(A_ID)));
                model.punch_in_time = c.getString(c.getColumnIndex(A_PUNCH_IN_TIME));
                model.punch_in_latitude = c.getString(c.getColumnIndex(A_PUNCH_IN_LATITUDE));
                model.punch_in_longitude = c.getString(c.getColumnIndex(A_PUNCH_IN_LONGITUDE));
                model.punch_in_image = c.getString(c.getColumnIndex(A_PUNCH_IN_IMAGE));
                model.punch_out_time = c.getString(c.getColumnIndex(A_PUNCH_OUT_TIME));
                model.punch_out_latitude = c.getString(c.getColumnIndex(A_PUNCH_OUT_LATITUDE));
                model.punch_out_longitude = c.getString(c.getColumnIndex(A_PUNCH_OUT_LONGITUDE));
                model.punch_out_image = c.getString(c.getColumnIndex(A_PUNCH_OUT_IMAGE));
                model.assessmentType = c.getString(c.getColumnIndex(AS_PUNCH_ASSESSMENT_TYPE));
                model.device_imei_number = c.getString(c.getColumnIndex(DEVICE_IMEI_NUMBER));
            } while (c.moveToNext());
        }
        c.close();
        return  model;
    }

    /**
     * Same lookup without the type filter, so if the assessor has rows of several types the last
     * one in cursor order is returned.
     */
    public PunchingModel getAssessorPunching(String userId, String assessmentId) {
        PunchingModel model = new PunchingModel();
        String selectQuery = "SELECT  * FROM " + TABLE_ASSESSOR_PUNCHING +
                " WHERE "+ USER_ID + " = ? AND " +
                A_ID + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(userId), String.valueOf(assessmentId) });

        if (c.moveToFirst()) {
            do {
                model.punch_id = c.getString((c.getColumnIndex(A_PUNCH_ID)));
                model.user_id = c.getString((c.getColumnIndex(USER_ID)));
                model.a_id = c.getString((c.getColumnIndex(A_ID)));
                model.punch_in_time = c.getString(c.getColumnIndex(A_PUNCH_IN_TIME));
                model.punch_in_latitude = c.getString(c.getColumnIndex(A_PUNCH_IN_LATITUDE));
                model.punch_in_longitude = c.getString(c.getColumnIndex(A_PUNCH_IN_LONGITUDE));
                model.punch_in_image = c.getString(c.getColumnIndex(A_PUNCH_IN_IMAGE));
                model.punch_out_time = c.getString(c.getColumnIndex(A_PUNCH_OUT_TIME));
                model.punch_out_latitude = c.getString(c.getColumnIndex(A_PUNCH_OUT_LATITUDE));
                model.punch_out_longitude = c.getString(c.getColumnIndex(A_PUNCH_OUT_LONGITUDE));
                model.punch_out_image = c.getString(c.getColumnIndex(A_PUNCH_OUT_IMAGE));
                model.assessmentType = c.getString(c.getColumnIndex(AS_PUNCH_ASSESSMENT_TYPE));
                model.device_imei_number = c.getString(c.getColumnIndex(DEVICE_IMEI_NUMBER));
            } while (c.moveToNext());
        }
        c.close();
        return  model;
    }

    /**
     * Returns every assessor punch row of the assessment, all types included, one model per row.
     */
    public List<PunchingModel> getAssessorPunchingList(String userId, String assessmentId) {
        List<PunchingModel> punchList = new ArrayList<PunchingModel>();
        String selectQuery = "SELECT  * FROM " + TABLE_ASSESSOR_PUNCHING +" WHERE "+
                                USER_ID + " = ? AND " +
                                A_ID + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(userId), String.valueOf(assessmentId) });

        if (c.moveToFirst()) {
            do {
                PunchingModel model = new PunchingModel();
                model.punch_id = c.getString((c.getColumnIndex(A_PUNCH_ID)));
                model.user_id = c.getString((c.getColumnIndex(USER_ID)));
                model.a_id = c.getString((c.getColumnIndex(A_ID)));
                model.punch_in_time = c.getString(c.getColumnIndex(A_PUNCH_IN_TIME));
                model.punch_in_latitude = c.getString(c.getColumnIndex(A_PUNCH_IN_LATITUDE));
                model.punch_in_longitude = c.getString(c.getColumnIndex(A_PUNCH_IN_LONGITUDE));
                model.punch_in_image = c.getString(c.getColumnIndex(A_PUNCH_IN_IMAGE));
                model.punch_out_time = c.getString(c.getColumnIndex(A_PUNCH_OUT_TIME));
                model.punch_out_latitude = c.getString(c.getColumnIndex(A_PUNCH_OUT_LATITUDE));
                model.punch_out_longitude = c.getString(c.getColumnIndex(A_PUNCH_OUT_LONGITUDE));
                model.punch_out_image = c.getString(c.getColumnIndex(A_PUNCH_OUT_IMAGE));
                model.assessmentType = c.getString(c.getColumnIndex(AS_PUNCH_ASSESSMENT_TYPE));
                model.device_imei_number = c.getString(c.getColumnIndex(DEVICE_IMEI_NUMBER));
                punchList.add(model);
            } while (c.moveToNext());
        }

        c.close();
        return  punchList;
    }

    /**
     * Overwrites the punch, start flag and device columns of the row matching user, assessment and
     * type. The type in SET equals the type in WHERE, so it never moves a row to another type. The
     * key strings are bound directly, so a null one throws IllegalArgumentException.
     */
    public long updateAssessorPunching(PunchingModel model) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(A_PUNCH_IN_TIME, model.punch_in_time);
        values.put(A_PUNCH_IN_LATITUDE, model.punch_in_latitude);
        values.put(A_PUNCH_IN_LONGITUDE, model.punch_in_longitude);
        values.put(A_PUNCH_IN_IMAGE, model.punch_in_image);
        values.put(A_PUNCH_OUT_TIME, model.punch_out_time);
        values.put(A_PUNCH_OUT_LATITUDE, model.punch_out_latitude);
        values.put(A_PUNCH_OUT_LONGITUDE, model.punch_out_longitude);
        values.put(A_PUNCH_OUT_IMAGE, model.punch_out_image);
        values.put(AS_PUNCH_ASSESSMENT_TYPE, model.assessmentType);
        values.put(AS_PUNCH_IS_START, model.isStart);
        values.put(DEVICE_IMEI_NUMBER, model.device_imei_number);
        // updating row
        return db.update(TABLE_ASSESSOR_PUNCHING, values, USER_ID + " = ? " + " AND " + A_ID + " = ? " + " AND " + AS_PUNCH_ASSESSMENT_TYPE + " = ? ",
                new String[] {model.user_id, model.a_id, model.assessmentType });
    }

    /**
     * Removes one assessor punch row by a_punch_id, provided it also belongs to the given user and
     * assessment.
     */
    public void deleteAssessorPunching(String punchId, String userId, String assessmentId){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_ASSESSOR_PUNCHING, A_PUNCH_ID +" = ? " + " AND " +
                        USER_ID + " = ? " + " AND " + A_ID + " = ? ",
                new String[] { punchId, userId, assessmentId});
    }

    /**
     * Removes all assessor punch rows of the assessment for this user, every type included.
     */
    public void deleteAssessorPunching(String userId, String assessmentId){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_ASSESSOR_PUNCHING, USER_ID + " = ? " + " AND " + A_ID + " = ? ",
                new String[] { userId, assessmentId});
    }

    /**
     * Inserts one assessor feedback question with its answer and remarks and returns the new
     * afq_id, or -1 on failure.
     */
    public long addAssessorFeedbackQuestion(AssessorFeedbackQuestionModel model) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(USER_ID, model.user_id);
        values.put(AFQ_ASSESSMENT_ID, model.assessmentId);
        values.put(AFQ_QID, model.q_id);
        values.put(AFQ_QUESTION, model.question);
        values.put(AFQ_QUESTION, model.question);
        values.put(AFQ_OPTIONA, model.optionA);
        values.put(AFQ_OPTIONB, model.optionB);
        values.put(AFQ_OPTIONC, model.optionC);
        values.put(AFQ_OPTIOND, model.optionD);
        values.put(AFQ_ANSWER, model.answer);
        values.put(AFQ_REMARKS, model.remarks);
        long id = db.insert(TABLE_ASSESSOR_FEEDBACK_QUESTION, null, values);
        db.close(); // Closing database connection
        return id;
    }

    /**
     * True when a row exists for this user, question id and assessment; it uses the same three
     * columns as updateAssessorFeedbackQuestion.
     */
    public boolean isExistAssessorFeedbackQuestion(String userId, String qId, String assessmentId) {

        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT  *  FROM " + TABLE_ASSESSOR_FEEDBACK_QUESTION +" WHERE "+
                USER_ID + " = ? AND "+
                AFQ_QID + " = ? AND "+
                AFQ_ASSESSMENT_ID + " = ?";
        Cursor c = null;

        try{
            c= db.rawQuery(query, new String[] { String.valueOf(userId), String.valueOf(qId),
                    String.valueOf(assessmentId) });
            if(c!=null && c.getCount()>0){

                return true;
            }
            c.close();
        }finally {
            if(c!=null){
                c.close();
            }
        }
        return false;
    }

    /**
     * Returns up to 1,000 assessor feedback rows of one assessment; each model carries afq_id for
     * the single-row delete.
     */
    public List<AssessorFeedbackQuestionModel> getAssessorFeedbackQuestionList(String userId, String assessmentId) {
        List<AssessorFeedbackQuestionModel> questionList = new ArrayList<AssessorFeedbackQuestionModel>();
        String selectQuery = "SELECT  * FROM " + TABLE_ASSESSOR_FEEDBACK_QUESTION +" WHERE "+
                USER_ID + " = ? AND "+
                AFQ_ASSESSMENT_ID + " = ?" +
                " LIMIT 1000";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(userId), String.valueOf(assessmentId) });

        if (c.moveToFirst()) {
            do {
                AssessorFeedbackQuestionModel model = new AssessorFeedbackQuestionModel();
                model.afq_id = c.getString((c.getColumnIndex(AFQ_ID)));
                model.user_id = c.getString((c.getColumnIndex(USER_ID)));
                model.assessmentId = c.getString((c.getColumnIndex(AFQ_ASSESSMENT_ID)));
                model.q_id = c.getString(c.getColumnIndex(AFQ_QID));
                model.question = c.getString(c.getColumnIndex(AFQ_QUESTION));
                model.optionA = c.getString(c.getColumnIndex(AFQ_OPTIONA));
                model.optionB = c.getString(c.getColumnIndex(AFQ_OPTIONB));
                model.optionC = c.getString(c.getColumnIndex(AFQ_OPTIONC));
                model.optionD = c.getString(c.getColumnIndex(AFQ_OPTIOND));
                model.answer = c.getString(c.getColumnIndex(AFQ_ANSWER));
                model.remarks = c.getString(c.getColumnIndex(AFQ_REMARKS));

                questionList.add(model);
            } while (c.moveToNext());
        }

        return  questionList;
    }

    /**
     * Returns up to 1,000 assessor feedback rows across all of the user's assessments.
     */
    public List<AssessorFeedbackQuestionModel> getAssessorFeedbackQuestionList(String userId) {
        List<AssessorFeedbackQuestionModel> questionList = new ArrayList<AssessorFeedbackQuestionModel>();
        String selectQuery = "SELECT  * FROM " + TABLE_ASSESSOR_FEEDBACK_QUESTION +" WHERE "+
                USER_ID + " = ? LIMIT 1000";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(userId) });

        if (c.moveToFirst()) {
            do {
                AssessorFeedbackQuestionModel model = new AssessorFeedbackQuestionModel();
                model.afq_id = c.getString((c.getColumnIndex(AFQ_ID)));
                model.user_id = c.getString((c.getColumnIndex(USER_ID)));
                model.assessmentId = c.getString((c.getColumnIndex(AFQ_ASSESSMENT_ID)));
                model.q_id = c.getString(c.getColumnIndex(AFQ_QID));
                model.question = c.getString(c.getColumnIndex(AFQ_QUESTION));
                model.optionA = c.getString(c.getColumnIndex(AFQ_OPTIONA));
                model.optionB = c.getString(c.getColumnIndex(AFQ_OPTIONB));
                model.optionC = c.getString(c.getColumnIndex(AFQ_OPTIONC));
                model.optionD = c.getString(c.getColumnIndex(AFQ_OPTIOND));
                model.answer = c.getString(c.getColumnIndex(AFQ_ANSWER));
                model.remarks = c.getString(c.getColumnIndex(AFQ_REMARKS));

                questionList.add(model);
            } while (c.moveToNext());
        }

        return  questionList;
    }

    /**
     * Writes only the answer and remarks of the row matching user, question id and assessment, and
     * returns the number of rows changed.
     */
    public long updateAssessorFeedbackQuestion(AssessorFeedbackQuestionModel model) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(AFQ_ANSWER, model.answer);
        values.put(AFQ_REMARKS, model.remarks);
        // updating row
        return db.update(TABLE_ASSESSOR_FEEDBACK_QUESTION, values, USER_ID + " = ? " + " AND " + AFQ_QID + " = ? " + " AND " + AFQ_ASSESSMENT_ID + " = ? ",
                new String[] { model.user_id, model.q_id, model.assessmentId });
    }

    /**
     * Removes one assessor feedback row by its afq_id key, provided its user and assessment also
     * match.
     */
    public void deleteAssessorFeedback(String userId, String assessmentId, String fId){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_ASSESSOR_FEEDBACK_QUESTION, USER_ID + " = ? " + " AND " + AFQ_ASSESSMENT_ID + " = ? " + " AND " + AFQ_ID + " = ? ",
                new String[] { userId, assessmentId, fId});
    }

    /**
     * Removes all assessor feedback rows of one assessment for this user.
     */
    public void deleteAssessorFeedback(String userId, String assessmentId){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_ASSESSOR_FEEDBACK_QUESTION, USER_ID + " = ? " + " AND " + AFQ_ASSESSMENT_ID + " = ? ",
                new String[] { userId, assessmentId});
    }

    /**
     * Records one media file path and type for a user and assessment and returns the new rpv_id,
     * or -1 on failure.
     */
    public long addRecordPhotoVideo(MediaModel model) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(USER_ID, model.userId);
        values.put(RPV_ASSESSMENT_ID, model.assessmentId);
        values.put(RPV_FILE_PATH, model.path);
        values.put(RPV_FILE_TYPE, model.type);
        long id = db.insert(TABLE_RECORD_PHOTO_VIDEO, null, values);
        db.close(); // Closing database connection
        return id;
    }

    /**
     * Matches on user and path only, so the same path counts as existing even when it was stored
     * under another assessment.
     */
    public boolean isExistRecordPhotoVideo(String userId, String path) {

        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT  *  FROM " + TABLE_RECORD_PHOTO_VIDEO +" WHERE "+
                USER_ID + " = ? AND "+
                RPV_FILE_PATH + " = ?";
        Cursor c = null;

        try{
            c= db.rawQuery(query, new String[] { String.valueOf(userId), String.valueOf(path) });
            if(c!=null && c.getCount()>0){

                return true;
            }
            c.close();
        }finally {
            if(c!=null){
                c.close();
            }
        }
        return false;
    }

    /**
     * The path is both the SET value and the WHERE key, so only rpv_file_type effectively changes
     * for rows with this user and path.
     */
    public long updateRecordPhotoVideo(MediaModel model) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(RPV_FILE_PATH, model.path);
        values.put(RPV_FILE_TYPE, model.type);
        // updating row
        return db.update(TABLE_RECORD_PHOTO_VIDEO, values, USER_ID + " = ? " + " AND " + RPV_FILE_PATH + " = ? ",
                new String[] { model.userId, model.path});
    }

    /**
     * Returns all media rows of one assessment; fId holds the rpv_id that the single-row delete
     * expects.
     */
    public List<MediaModel> getRecordPhotoVideoList(String userId, String assessmentId) {
        List<MediaModel> pathList = new ArrayList<MediaModel>();
        String selectQuery = "SELECT  * FROM " + TABLE_RECORD_PHOTO_VIDEO +" WHERE "+
                USER_ID + " = ? AND "+
                RPV_ASSESSMENT_ID + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(userId), String.valueOf(assessmentId) });

        if (c.moveToFirst()) {
            do {
                MediaModel model = new MediaModel();
                model.fId = c.getString(c.getColumnIndex(RPV_ID));
                model.userId = c.getString(c.getColumnIndex(USER_ID));
                model.assessmentId = c.getString((c.getColumnIndex(RPV_ASSESSMENT_ID)));
                model.path = c.getString(c.getColumnIndex(RPV_FILE_PATH));
                model.type = c.getString(c.getColumnIndex(RPV_FILE_TYPE));
                pathList.add(model);
            } while (c.moveToNext());
        }

        c.close();
        return  pathList;
    }

    /**
     * Returns one media row of the assessment; with several, the last in cursor order wins, and
     * with none the model is freshly constructed.
     */
    public MediaModel getSingleRecordPhotoVideo(String userId, String assessmentId) {
        MediaModel model = new MediaModel();
        String selectQuery = "SELECT  * FROM " + TABLE_RECORD_PHOTO_VIDEO +" WHERE "+
                USER_ID + " = ? AND "+
                RPV_ASSESSMENT_ID + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(userId), String.valueOf(assessmentId) });

        if (c.moveToFirst()) {
            do {
                model.fId = c.getString(c.getColumnIndex(RPV_ID));
                model.userId = c.getString(c.getColumnIndex(USER_ID));
                model.assessmentId = c.getString((c.getColumnIndex(RPV_ASSESSMENT_ID)));
                model.path = c.getString(c.getColumnIndex(RPV_FILE_PATH));
                model.type = c.getString(c.getColumnIndex(RPV_FILE_TYPE));
            } while (c.moveToNext());
        }

        return  model;
    }

    /**
     * Removes one media row by rpv_id, provided it matches the given user and assessment. Note the
     * argument order: user, id, then assessment.
     */
    public void deleteRecordPhotoVideo(String userId, String fId, String assessmentId){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_RECORD_PHOTO_VIDEO, USER_ID + " = ? " + " AND " + RPV_ID + " = ? " + " AND " + RPV_ASSESSMENT_ID + " = ? ",
                new String[] { userId, fId, assessmentId});
    }

    /**
     * Removes every media row of one assessment for this user.
     */
    public void deleteAssessmentRecordPhotoVideo(String userId, String assessmentId){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_RECORD_PHOTO_VIDEO, USER_ID + " = ? " + " AND " + RPV_ASSESSMENT_ID + " = ? ",
                new String[] { userId, assessmentId});
    }

    /**
     * Inserts one instruction text for a language and returns the new id, or -1 on failure.
     */
    public long addAssessmentInstruction(AssessmentInstructionModel model) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(LANGUAGE, model.language);
        values.put(INSTRUCTION, model.instruction);
        long id = db.insert(TABLE_ASSESSMENT_INSTRUCTIONS, null, values);
        db.close(); // Closing database connection
        return id;
    }

    /**
     * Returns a single model, not a list. With several rows for the language, the last in cursor
     * order wins; with none, the fields keep their defaults.
     */
    public AssessmentInstructionModel getAssessmentInstructionList(String language) {
        AssessmentInstructionModel model = new AssessmentInstructionModel();
        String selectQuery = "SELECT  * FROM " + TABLE_ASSESSMENT_INSTRUCTIONS +" WHERE "+
                LANGUAGE +" = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(language) });

        if (c.moveToFirst()) {
            do {
                model.id = c.getString(c.getColumnIndex(ID));
                model.language = c.getString(c.getColumnIndex(LANGUAGE));
                model.instruction = c.getString(c.getColumnIndex(INSTRUCTION));
            } while (c.moveToNext());
        }

        return  model;
    }

    /**
     * Reads every instruction row and keeps the last one, whatever its language.
     */
    public AssessmentInstructionModel getAssessmentInstructionList() {
        AssessmentInstructionModel model = new AssessmentInstructionModel();
        String selectQuery = "SELECT  * FROM " + TABLE_ASSESSMENT_INSTRUCTIONS;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        if (c.moveToFirst()) {
            do {
                model.id = c.getString(c.getColumnIndex(ID));
                model.language = c.getString(c.getColumnIndex(LANGUAGE));
                model.instruction = c.getString(c.getColumnIndex(INSTRUCTION));
            } while (c.moveToNext());
        }

        return  model;
    }

    /**
     * True when a row with exactly this language and instruction text exists; the comparison is on
     * the full text.
     */
    public boolean isExistAssessmentInstruction(String language, String instruction) {

        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT  *  FROM " + TABLE_ASSESSMENT_INSTRUCTIONS +" WHERE "+
                LANGUAGE + " = ? AND "+
                INSTRUCTION + " = ?";
        Cursor c = null;

        try{
            c= db.rawQuery(query, new String[] { String.valueOf(language), String.valueOf(instruction) });
            if(c!=null && c.getCount()>0){
                return true;
            }
            c.close();
        }finally {
            if(c!=null){
                c.close();
            }
        }
        return false;
    }

    /**
     * A null where clause deletes every row in the table, for all languages.
     */
    public void deleteAssessmentInstruction(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_ASSESSMENT_INSTRUCTIONS, null, null);
    }

    /**
     * Returns just the names of the students in one assessment, one entry per row, duplicates
     * kept.
     */
    public ArrayList<String> getStudentStringList(String userId, String assessmentId) {
        ArrayList<String> studentList = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_STUDENTS +" WHERE "+
                USER_ID + " = ? AND " +
                A_ID + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(userId), String.valueOf(assessmentId) });

        if (c.moveToFirst()) {
            do {
                studentList.add(c.getString((c.getColumnIndex(STUDENT_NAME))));
            } while (c.moveToNext());
        }
        c.close();
        return  studentList;
    }

    /**
     * Runs the same query as getStudentStringList but collects student_id, read with getString, so
     * an integer id comes back as its decimal text.
     */
    public ArrayList<String> getStudentStringListById(String userId, String assessmentId) {
        ArrayList<String> studentList = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_STUDENTS +" WHERE "+
                USER_ID + " = ? AND " +
                A_ID + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(userId), String.valueOf(assessmentId) });

        if (c.moveToFirst()) {
            do {
                studentList.add(c.getString((c.getColumnIndex(STUDENT_ID))));
            } while (c.moveToNext());
        }
        c.close();
        return  studentList;
    }

    /**
     * Returns the adhar of the named student in the assessment, or "" when no row matches.
     * DISTINCT removes repeats, and if two students share the name, the last distinct value in
     * cursor order is returned.
     */
    public String getAadhar(String userId, String assessmentId, String studentName) {
        String aadhar = "";
        String selectQuery = "SELECT DISTINCT " + STUDENT_ADHAR +" FROM " + TABLE_STUDENTS +" WHERE "+
                USER_ID + " = ? AND " +
                A_ID + " = ? AND " +
                STUDENT_NAME + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(userId), String.valueOf(assessmentId),
                String.valueOf(studentName) });

        if (c.moveToFirst()) {
            do {
                aadhar = c.getString((c.getColumnIndex(STUDENT_ADHAR)));
            } while (c.moveToNext());
        }
        c.close();
        return  aadhar;
    }

    /**
     * Same as getAadhar but keyed by student_id, so a unique id gives at most one distinct value.
     */
    public String getAadharById(String userId, String assessmentId, String studentId) {
        String aadhar = "";
        String selectQuery = "SELECT DISTINCT " + STUDENT_ADHAR +" FROM " + TABLE_STUDENTS +" WHERE "+
                USER_ID + " = ? AND " +
                A_ID + " = ? AND " +
                STUDENT_ID + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(userId), String.valueOf(assessmentId),
                String.valueOf(studentId) });

        if (c.moveToFirst()) {
            do {
                aadhar = c.getString((c.getColumnIndex(STUDENT_ADHAR)));
            } while (c.moveToNext());
        }
        c.close();
        return  aadhar;
    }

    /**
     * Appends one view-time record and returns its vt_id, or -1 on failure. Each call adds a new
     * row, even for a question already logged.
     */
    public long addViewTimeLog(QuestionViewTimeModel model) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(VT_CURRENT_Q_ID, model.currentQID);
        values.put(VT_NEXT_Q_ID, model.nextQID);
        values.put(VT_ACTION, model.action);
        values.put(VT_ANSWER_SELECTED, model.answerSelected);
        values.put(VT_VIEW_TIME, model.viewTime);
        values.put(VT_STUDENT_ID, model.studentId);
        values.put(USER_ID, model.userId);
        values.put(VT_ASSESSMENT_ID, model.assessmentId);
        long id = db.insert(TABLE_VIEW_TIME_LOG, null, values);
        db.close(); // Closing database connection
        return id;
    }

    /**
     * Removes all view-time rows of one assessment for this user, for every student.
     */
    public void deleteViewTimeLog(String userId, String assessmentId){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_VIEW_TIME_LOG, USER_ID + " = ? " + " AND " + VT_ASSESSMENT_ID + " = ? ",
                new String[] { userId, assessmentId});
    }

    /**
     * Removes one view-time row by vt_id, provided it also matches the user and assessment.
     */
    public void deleteViewTimeLog(String userId, String assessmentId, String id){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_VIEW_TIME_LOG,
                USER_ID + " = ? "
                        + " AND " + VT_ASSESSMENT_ID + " = ? "
                        + " AND " + VT_ID + " = ? ",
                new String[] { userId, assessmentId, id});
    }

    /**
     * Returns up to 1,000 view-time rows of the assessment; with more, which rows are returned is
     * not fixed because there is no ORDER BY.
     */
    public List<QuestionViewTimeModel> getViewTimeLogList(String userId, String assessmentId) {
        List<QuestionViewTimeModel> viewTimeList = new ArrayList<QuestionViewTimeModel>();
        String selectQuery = "SELECT  * FROM " + TABLE_VIEW_TIME_LOG +" WHERE "+
                USER_ID + " = ? AND "+
                VT_ASSESSMENT_ID + " = ?" +
                " LIMIT 1000";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(userId), String.valueOf(assessmentId) });
        if (c.moveToFirst()) {
            do {
                QuestionViewTimeModel model = new QuestionViewTimeModel();
                model.vtID = c.getString((c.getColumnIndex(VT_ID)));
                model.userId = c.getString(c.getColumnIndex(USER_ID));
                model.assessmentId = c.getString((c.getColumnIndex(VT_ASSESSMENT_ID)));
                model.studentId = c.getString(c.getColumnIndex(VT_STUDENT_ID));
                model.currentQID = c.getString(c.getColumnIndex(VT_CURRENT_Q_ID));
                model.nextQID = c.getString(c.getColumnIndex(VT_NEXT_Q_ID));
                model.answerSelected = c.getString(c.getColumnIndex(VT_ANSWER_SELECTED));
                model.viewTime = c.getString(c.getColumnIndex(VT_VIEW_TIME));
                model.action = c.getString(c.getColumnIndex(VT_ACTION));
                viewTimeList.add(model);
            } while (c.moveToNext());
        }
        c.close();
        return  viewTimeList;
    }

    /**
     * True when the student already has a view-time row for this current question in the
     * assessment. It uses the same four columns as updateViewTimeLog.
     */
    public boolean isExistViewTimeLog(QuestionViewTimeModel model) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT  *  FROM " + TABLE_VIEW_TIME_LOG +" WHERE "+
                USER_ID + " = ?" +
                " and "+ VT_ASSESSMENT_ID + " = ?" +
                " and "+ VT_STUDENT_ID + " = ?" +
                " and "+ VT_CURRENT_Q_ID + " = ?";
        Cursor c = null;

        try{
            c= db.rawQuery(query, new String[] { String.valueOf(model.userId), String.valueOf(model.assessmentId),
                    String.valueOf(model.studentId), String.valueOf(model.currentQID) });
            if(c!=null && c.getCount()>0){

                return true;
            }
            c.close();
        }finally {
            if(c!=null){
                c.close();
            }
        }
        return false;
    }

    /**
     * Replaces only vt_view_time for every row of this user, assessment, student and current
     * question, and returns the number of rows changed, 0 when none.
     */
    public long updateViewTimeLog(QuestionViewTimeModel model) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(VT_VIEW_TIME, model.viewTime);
        // updating row
        return db.update(TABLE_VIEW_TIME_LOG,
                values, USER_ID + " = ? "
                        + " AND " + VT_ASSESSMENT_ID + " = ? "
                        + " AND " + VT_STUDENT_ID + " = ? "
                        + " AND " + VT_CURRENT_Q_ID + " = ? ",
                new String[] { model.userId, model.assessmentId, model.studentId, model.currentQID});
    }

    /**
     * Inserts one random-photo record and returns its rp_id, or -1 on failure.
     */
    public long addRandomPhoto(RandomPhotoModel model) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(USER_ID, model.userId);
        values.put(RP_STUDENT_ID, model.studentId);
        values.put(RP_ASSESSMENT_ID, model.assessmentId);
        values.put(RP_FILE_PATH, model.filePath);
        values.put(RP_FILE_TYPE, model.fileType);
        values.put(RP_DATE_TIME, model.dateTime);
        long id = db.insert(TABLE_RANDOM_PHOTO, null, values);
        db.close();
        return id;
    }

    /**
     * Removes all random-photo rows of the assessment for this user, for every student.
     */
    public void deleteRandomPhoto(String userId, String assessmentId){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_RANDOM_PHOTO,
                USER_ID + " = ? "
                        + " AND " + RP_ASSESSMENT_ID + " = ? ",
                new String[] { userId, assessmentId});
    }

    /**
     * Removes one random-photo row by rp_id, provided it also matches the user and assessment.
     */
    public void deleteRandomPhoto(String userId, String assessmentId, String id){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_RANDOM_PHOTO,
                USER_ID + " = ? "
                        + " AND " + RP_ASSESSMENT_ID + " = ? "
                        + " AND " + RP_ID + " = ? ",
                new String[] { userId, assessmentId, id});
    }

    /**
     * Returns all random-photo rows of the assessment, each model carrying its rp_id in rpId.
     */
    public List<RandomPhotoModel> getRandomPhotoList(String userId, String assessmentId) {
        List<RandomPhotoModel> photoList = new ArrayList<RandomPhotoModel>();
        String selectQuery = "SELECT  * FROM " + TABLE_RANDOM_PHOTO +" WHERE "+
                USER_ID + " = ? AND "+
                RP_ASSESSMENT_ID + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(userId), String.valueOf(assessmentId) });
        if (c.moveToFirst()) {
            do {
                RandomPhotoModel model = new RandomPhotoModel();
                model.rpId = c.getString((c.getColumnIndex(RP_ID)));
                model.userId = c.getString(c.getColumnIndex(USER_ID));
                model.assessmentId = c.getString((c.getColumnIndex(RP_ASSESSMENT_ID)));
                model.studentId = c.getString(c.getColumnIndex(RP_STUDENT_ID));
                model.filePath = c.getString(c.getColumnIndex(RP_FILE_PATH));
                model.fileType = c.getString(c.getColumnIndex(RP_FILE_TYPE));
                model.dateTime = c.getString(c.getColumnIndex(RP_DATE_TIME));
                photoList.add(model);
            } while (c.moveToNext());
        }
        c.close();
        return  photoList;
    }

    /**
     * Returns one random-photo row of the assessment; with several, the last in cursor order wins,
     * and with none the model is freshly constructed.
     */
    public RandomPhotoModel getRandomPhoto(String userId, String assessmentId) {
        RandomPhotoModel model = new RandomPhotoModel();
        String selectQuery = "SELECT  * FROM " + TABLE_RANDOM_PHOTO +" WHERE "+
                USER_ID + " = ? AND "+
                RP_ASSESSMENT_ID + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(userId), String.valueOf(assessmentId) });
        if (c.moveToFirst()) {
            do {
                model.rpId = c.getString((c.getColumnIndex(RP_ID)));
                model.userId = c.getString(c.getColumnIndex(USER_ID));
                model.assessmentId = c.getString((c.getColumnIndex(RP_ASSESSMENT_ID)));
                model.studentId = c.getString(c.getColumnIndex(RP_STUDENT_ID));
                model.filePath = c.getString(c.getColumnIndex(RP_FILE_PATH));
                model.fileType = c.getString(c.getColumnIndex(RP_FILE_TYPE));
                model.dateTime = c.getString(c.getColumnIndex(RP_DATE_TIME));
            } while (c.moveToNext());
        }
        return  model;
    }

    /**
     * Requires rpId, so only a model that already holds a stored rp_id can match. A null rpId
     * becomes the text "null", which never equals the integer key.
     */
    public boolean isExistRandomPhoto(RandomPhotoModel model) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT  *  FROM " + TABLE_RANDOM_PHOTO +" WHERE "+
                USER_ID + " = ?" +
                " and "+ RP_ASSESSMENT_ID + " = ?" +
                " and "+ RP_STUDENT_ID + " = ?" +
                " and "+ RP_ID + " = ?";
        Cursor c = null;

        try{
            c= db.rawQuery(query, new String[] { String.valueOf(model.userId), String.valueOf(model.assessmentId),
                    String.valueOf(model.studentId), String.valueOf(model.rpId) });
            if(c!=null && c.getCount()>0){

                return true;
            }
            c.close();
        }finally {
            if(c!=null){
                c.close();
            }
        }
        return false;
    }

    /**
     * Rewrites all six data columns of the row identified by user, assessment, student and rp_id
     * and returns the number of rows changed. The key values written equal those in WHERE, so the
     * row keeps its identity.
     */
    public long updateRandomPhoto(RandomPhotoModel model) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(USER_ID, model.userId);
        values.put(RP_STUDENT_ID, model.studentId);
        values.put(RP_ASSESSMENT_ID, model.assessmentId);
        values.put(RP_FILE_PATH, model.filePath);
        values.put(RP_FILE_TYPE, model.fileType);
        values.put(RP_DATE_TIME, model.dateTime);
        // updating row
        return db.update(TABLE_RANDOM_PHOTO,
                values, USER_ID + " = ? "
                        + " AND " + RP_ASSESSMENT_ID + " = ? "
                        + " AND " + RP_STUDENT_ID + " = ? "
                        + " AND " + RP_ID + " = ? ",
                new String[] { model.userId, model.assessmentId, model.studentId, model.rpId});
    }
}
