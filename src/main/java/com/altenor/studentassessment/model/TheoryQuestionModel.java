/*
 * Holds one theory question with its options, option images and _RL texts, plus the answer state
 * filled in while the test is taken, and moves it through a Parcel. writeToParcel and the Parcel
 * constructor handle the same fields in the same order. CREATOR is what Android uses to rebuild
 * single instances and arrays from a Parcel.
 */
package com.altenor.studentassessment.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable, since the question list travels in a Bundle to the review screen. Every field is
 * parcelled, the answer state (answer to isAttempted) included. Unannotated, so the JSON keys are
 * the field names.
 */
public class TheoryQuestionModel implements Parcelable {
    public String user_id;
    public String assessmentId;
    public String qpCode;
    public String nSQFLevel;
    public String set;
    public String nos;
    public String pcs;
    public String qId;

    public String question;
    public String QuestionMode;
    public String optionA;
    public String optionB;
    public String optionC;
    public String optionD;

    public String optionAImage;
    public String optionBImage;
    public String optionCImage;
    public String optionDImage;

    public String correctAnswer;
    public String difficulty;
    public String questionImage;

    public String Question_RL;
    public String optionA_RL;
    public String optionB_RL;
    public String optionC_RL;
    public String optionD_RL;
    public String Language_RL;
    public String language;
    public String CorrectAnswer_RL;

    // Set while the test is taken; not stored in theory_question.
    public String answer;
    public String imageAnswer;
    public String viewTime;
    public String markTime;
    public String isAttempted;

    /**
     * Leaves every field null for callers or Gson to fill.
     */
    public TheoryQuestionModel() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Parcel strings carry no
     * names, so any mismatch shifts every later value into the wrong field. Adding a field means
     * adding it at the same place in both methods.
     */
    protected TheoryQuestionModel(Parcel in) {
        user_id = in.readString();
        assessmentId = in.readString();
        qpCode = in.readString();
        nSQFLevel = in.readString();
        set = in.readString();
        nos = in.readString();
        pcs = in.readString();
        qId = in.readString();
        question = in.readString();
        QuestionMode = in.readString();
        optionA = in.readString();
        optionB = in.readString();
        optionC = in.readString();
        optionD = in.readString();
        optionAImage = in.readString();
        optionBImage = in.readString();
        optionCImage = in.readString();
        optionDImage = in.readString();
        correctAnswer = in.readString();
        difficulty = in.readString();
        questionImage = in.readString();
        Question_RL = in.readString();
        optionA_RL = in.readString();
        optionB_RL = in.readString();
        optionC_RL = in.readString();
        optionD_RL = in.readString();
        Language_RL = in.readString();
        language = in.readString();
        CorrectAnswer_RL = in.readString();
        // The answer state is read last, matching its place at the end of writeToParcel.
        answer = in.readString();
        imageAnswer = in.readString();
        viewTime = in.readString();
        markTime = in.readString();
        isAttempted = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString gives it back as null, so unset fields survive
        // the round trip.
        dest.writeString(user_id);
        dest.writeString(assessmentId);
        dest.writeString(qpCode);
        dest.writeString(nSQFLevel);
        dest.writeString(set);
        dest.writeString(nos);
        dest.writeString(pcs);
        dest.writeString(qId);
        dest.writeString(question);
        dest.writeString(QuestionMode);
        dest.writeString(optionA);
        dest.writeString(optionB);
        dest.writeString(optionC);
        dest.writeString(optionD);
        dest.writeString(optionAImage);
        dest.writeString(optionBImage);
        dest.writeString(optionCImage);
        dest.writeString(optionDImage);
        dest.writeString(correctAnswer);
        dest.writeString(difficulty);
        dest.writeString(questionImage);
        dest.writeString(Question_RL);
        dest.writeString(optionA_RL);
        dest.writeString(optionB_RL);
        dest.writeString(optionC_RL);
        dest.writeString(optionD_RL);
        dest.writeString(Language_RL);
        dest.writeString(language);
        dest.writeString(CorrectAnswer_RL);
        dest.writeString(answer);
        dest.writeString(imageAnswer);
        dest.writeString(viewTime);
        dest.writeString(markTime);
        dest.writeString(isAttempted);
    }

    /**
     * Zero because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this public static field. createFromParcel uses the Parcel constructor,
     * and newArray returns an array of the given size with every slot null.
     */
    public static final Creator<TheoryQuestionModel> CREATOR = new Creator<TheoryQuestionModel>() {
        @Override
        public TheoryQuestionModel createFromParcel(Parcel in) {
            return new TheoryQuestionModel(in);
        }

        @Override
        public TheoryQuestionModel[] newArray(int size) {
            return new TheoryQuestionModel[size];
        }
    };
}
