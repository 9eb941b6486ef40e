package com.altenor.studentassessment.fragment;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altenor.studentassessment.model.DataManager;

import javax.inject.Inject;

public class ItemDetailFragment extends Fragment {

    @Inject
    DataManager mDataManager;

    @Nullable CardView cardView;
    @Nullable TextView tvSno, tvQuestion;
    @Nullable ImageView imageView;
    @Nullable RadioGroup radioGroup;
    @Nullable RadioButton rb1, rb2, rb3, rb4;
    @Nullable TextView txt_a, txt_b, txt_c, txt_d;
    @Nullable Button btnPrevious, btnNext, btnBack, btnSubmit, btn_skip;
    @Nullable RelativeLayout rlStart, rlFinal;
    @Nullable LinearLayout bottom_layout, linLayAttempted, linLayRemaining, countLayout;
    @Nullable TextView tvAttemptedCount, tvRemainingCount;
    @Nullable RecyclerView recyclerView;
    @Nullable ImageView left_image, right_image;
    @Nullable ImageView optionA_image, optionB_image, optionC_image, optionD_image;
    int currentQuestionPosition;

    void previous(View view) {
    }

    void next() {
    }

    void submit() {
    }
}
