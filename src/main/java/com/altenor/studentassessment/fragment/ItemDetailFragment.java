/*
 * Loads the student's theory questions once in onCreate and keeps them in qmList. qmList and
 * currentQuestionPosition are shared by the question display, the radio listener, the navigation
 * handlers and the number strip adapter. Choosing an option writes the answer straight into that
 * question's model, and every move logs a view-time row before the position changes. Submit turns
 * the models into result rows, closes the punch record and tells the host. A CountDownTimer
 * started with the first view drives the time display and calls submit when it ends.
 */
package com.altenor.studentassessment.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindInt;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.altenor.studentassessment.R;
import com.altenor.studentassessment.di.component.ActivityComponent;
import com.altenor.studentassessment.di.component.DaggerActivityComponent;
import com.altenor.studentassessment.di.module.ActivityModule;
import com.altenor.studentassessment.model.DataManager;
import com.altenor.studentassessment.model.PunchingModel;
import com.altenor.studentassessment.model.QuestionViewTimeModel;
import com.altenor.studentassessment.model.ResultModel;
import com.altenor.studentassessment.model.TheoryQuestionModel;
import com.altenor.studentassessment.utils.Constant;
import com.altenor.studentassessment.utils.GPSTracker;
import com.altenor.studentassessment.utils.MyApplication;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

import static com.altenor.studentassessment.utils.AppUtil.isEmptyStr;
import static com.altenor.studentassessment.utils.AppUtil.isNonEmptyStr;

/**
 * The theory test of one student: one question at a time, moved with previous, next and skip or by
 * the number strip. The attempted and remaining counts open RemainingQuestionsFragment. Submit
 * saves one "Theory" result per question and the student's punch-out. The host shows the time left
 * and the question count through OnTestListener and closes the test when it is finished; the
 * test is submitted when the time runs out.
 */
public class ItemDetailFragment extends Fragment implements RadioGroup.OnCheckedChangeListener,
        FragmentManager.OnBackStackChangedListener {

    /**
     * Implemented by the hosts: ItemDetailActivity and, in two-pane mode, ItemListActivity.
     */
    public interface OnTestListener {
        /**
         * Receives the remaining time as HH:MM:SS once per timer tick, then "00:00:00" when the
         * time runs out.
         */
        void onTimeChanged(String time);

        /**
         * Receives "position/total", for example "3/20" while the third of twenty questions is
         * shown.
         */
        void onCountChanged(String count);

        /**
         * Called after submit, and also from onViewCreated when there are no questions to show.
         */
        void onTestFinished();
    }

    /**
     * Filled by getActivityComponent().inject(this) in onCreate, so it is null before that call.
     */
    @Inject
    DataManager mDataManager;

    @Nullable
    @BindView(R.id.cardView)
    CardView cardView;
    @Nullable
    @BindView(R.id.tvSno)
    TextView tvSno;
    @Nullable
    @BindView(R.id.tvQuestion)
    TextView tvQuestion;
    @Nullable
    @BindView(R.id.imageView)
    ImageView imageView;
    @Nullable
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @Nullable
    @BindView(R.id.rb1)
    RadioButton rb1;
    @Nullable
    @BindView(R.id.rb2)
    RadioButton rb2;
    @Nullable
    @BindView(R.id.rb3)
    RadioButton rb3;
    @Nullable
    @BindView(R.id.rb4)
    RadioButton rb4;
    @Nullable
    @BindView(R.id.txt_a)
    TextView txt_a;
    @Nullable
    @BindView(R.id.txt_b)
    TextView txt_b;
    @Nullable
    @BindView(R.id.txt_c)
    TextView txt_c;
    @Nullable
    @BindView(R.id.txt_d)
    TextView txt_d;
    @Nullable
    @BindView(R.id.btnPrevious)
    Button btnPrevious;
    @Nullable
    @BindView(R.id.btnNext)
    Button btnNext;
    @Nullable
    @BindView(R.id.rlStart)
    RelativeLayout rlStart;
    @Nullable
    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;
    @Nullable
    @BindView(R.id.rlFinal)
    RelativeLayout rlFinal;
    @Nullable
    @BindView(R.id.btnBack)
    Button btnBack;
    @Nullable
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @Nullable
    @BindView(R.id.btn_skip)
    Button btn_skip;
    @Nullable
    @BindView(R.id.tvAttemptedCount)
    TextView tvAttemptedCount;
    @Nullable
    @BindView(R.id.tvRemainingCount)
    TextView tvRemainingCount;
    @Nullable
    @BindView(R.id.linLayAttempted)
    LinearLayout linLayAttempted;
    @Nullable
    @BindView(R.id.linLayRemaining)
    LinearLayout linLayRemaining;
    @Nullable
    @BindView(R.id.countLayout)
    LinearLayout countLayout;
    @Nullable
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @Nullable
    @BindView(R.id.left_image)
    ImageView left_image;
    @Nullable
    @BindView(R.id.right_image)
    ImageView right_image;
    @Nullable
    @BindView(R.id.optionA_image)
    ImageView optionA_image;
    @Nullable
    @BindView(R.id.optionB_image)
    ImageView optionB_image;
    @Nullable
    @BindView(R.id.optionC_image)
    ImageView optionC_image;
    @Nullable
    @BindView(R.id.optionD_image)
    ImageView optionD_image;
    /**
     * Index into qmList of the question shown. Reset to the resource value whenever the view is
     * bound.
     */
    @BindInt(R.integer.currentQuestionPosition)
    int currentQuestionPosition;

    /**
     * Built on first use by getActivityComponent and reused afterwards.
     */
    private ActivityComponent activityComponent;
    private OnTestListener listener;
    /**
     * Created once in onViewCreated; the null guard there keeps a recreated view from starting a
     * second timer. Cancelled in submit and onDestroy.
     */
    private CountDownTimer countDownTimer;
    private QuestionNumberAdapter numberAdapter;

    /**
     * These six values come from the fragment arguments and stay null when no arguments were set.
     */
    private String language;
    private String aId;
    private String sId;
    private String duration;
    private String set;
    private String imeiNumber;
    /**
     * Starts empty, so a failed or skipped load leaves an empty list, which onViewCreated reports
     * as "No question found!".
     */
    private List<TheoryQuestionModel> qmList = new ArrayList<>();

    /**
     * Needs getContext() to be non-null, so the first call must come after the fragment is
     * attached, as it does from onCreate.
     */
    public ActivityComponent getActivityComponent() {
        if (activityComponent == null) {
            activityComponent = DaggerActivityComponent.builder()
                    .activityModule(new ActivityModule(getContext()))
                    .applicationComponent(MyApplication.get(getContext()).getComponent())
                    .build();
        }
        return activityComponent;
    }

    public void setListener(OnTestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen before the DataManager queries below.
        getActivityComponent().inject(this);

        if (getArguments() != null) {
            language = getArguments().getString("language");
            aId = getArguments().getString("aId");
            sId = getArguments().getString("sId");
            duration = getArguments().getString("duration");
            set = getArguments().getString("set");
            imeiNumber = getArguments().getString("imeiNumber");
        }

        // The list matches language and set exactly, so an empty one falls back to the shorter
        // queries: the set in every language, or every question of the assessment.
        try {
            String userId = mDataManager.getUserId();
            // The query is chosen by which arguments are non-empty, not by any earlier result. For
            // example, set "A" with no language uses the three-argument query.
            if (isNonEmptyStr(language) && isNonEmptyStr(set))
                qmList = mDataManager.getTheoryQuestionList(userId, aId, language, set);
            else if (isNonEmptyStr(set))
                qmList = mDataManager.getTheoryQuestionList(userId, aId, set);
            else
                qmList = mDataManager.getTheoryQuestionList(userId, aId);
        } catch (Exception e) {
            // On any failure qmList keeps its earlier value, which on first creation is the empty
            // list.
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_item_detail, container, false);

        // Binding also reapplies @BindInt, so each new view starts again at the resource's
        // question position.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter reads qmList and currentQuestionPosition directly, so it needs only
        // notifyDataSetChanged after they change.
        numberAdapter = new QuestionNumberAdapter();
        recyclerView.setAdapter(numberAdapter);
        // Answers changed in RemainingQuestionsFragment show when it is popped.
        getFragmentManager().addOnBackStackChangedListener(this);

        // An assessment with no question stored (none downloaded) has no test to show.
        if (qmList.isEmpty()) {
            Toast.makeText(getActivity(), "No question found!", Toast.LENGTH_SHORT).show();
            if (listener != null)
                listener.onTestFinished();
            return;
        }

        // qmList is known to be non-empty here, which showQuestion needs for its get().
        showQuestion();

        if (countDownTimer == null) {
            // duration is in hours.
            countDownTimer = new CountDownTimer((long) (Double.parseDouble(duration) * 60 * 60 * 1000), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Rounds up to whole seconds. For example, 5,399,400 ms left gives (5,399,400
                    // + 999) / 1000 = 5400 s, shown as "01:30:00" rather than "01:29:59".
                    long seconds = (millisUntilFinished + 999) / 1000;
                    if (listener != null)
                        listener.onTimeChanged(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60));
                }

                @Override
                public void onFinish() {
                    if (listener != null)
                        listener.onTimeChanged("00:00:00");
                    Toast.makeText(getActivity(), "Time is over.", Toast.LENGTH_SHORT).show();
                    // The timer ending submits whatever answers are stored at that moment.
                    submit();
                }
            }.start();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the add in onViewCreated, so each recreated view registers this listener
        // exactly once.
        getFragmentManager().removeOnBackStackChangedListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling keeps the timer from calling submit after the fragment is destroyed.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    @Override
    public void onBackStackChanged() {
        // Runs on every back stack change, including the push of RemainingQuestionsFragment, and
        // redraws the current question from the shared models.
        showQuestion();
    }

    /**
     * Shows qmList[currentQuestionPosition] as RemainingQuestionsAdapter shows a row, with its
     * stored answer checked, and refreshes the counts, the strip and the host's count.
     */
    private void showQuestion() {
        // Throws IndexOutOfBoundsException on an empty list or an out-of-range position. The
        // callers reach this only after the empty check in onViewCreated.
        TheoryQuestionModel qModel = qmList.get(currentQuestionPosition);
        // Overwritten each time the question is shown, so viewTime holds the latest showing, and
        // submit saves that value.
        qModel.viewTime = getTime();

        tvSno.setText((currentQuestionPosition + 1) + ".");
        // Regional-language lines for the question and options are shown only when Language_RL is
        // set and is not "English".
        boolean english = isNonEmptyStr(qModel.Language_RL) && qModel.Language_RL.equalsIgnoreCase("English");
        if (!english && isNonEmptyStr(qModel.Question_RL))
            tvQuestion.setText(qModel.question + "\n" + qModel.Question_RL);
        else
            tvQuestion.setText(qModel.question);

        if (isNonEmptyStr(qModel.questionImage)) {
            // The question image is a path added to IMAGE_URL_NEW, while showOption loads option
            // images as full addresses.
            Picasso.get().load(Constant.IMAGE_URL_NEW + qModel.questionImage).placeholder(R.drawable.loading_aa).into(imageView);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }

        showOption(rb1, txt_a, optionA_image, qModel.optionA, qModel.optionA_RL, qModel.optionAImage, english);
        showOption(rb2, txt_b, optionB_image, qModel.optionB, qModel.optionB_RL, qModel.optionBImage, english);
        showOption(rb3, txt_c, optionC_image, qModel.optionC, qModel.optionC_RL, qModel.optionCImage, english);
        showOption(rb4, txt_d, optionD_image, qModel.optionD, qModel.optionD_RL, qModel.optionDImage, english);

        // The listener is off while the stored answer is restored, so showing a question marks
        // nothing.
        radioGroup.setOnCheckedChangeListener(null);
        radioGroup.clearCheck();
        if (isNonEmptyStr(qModel.answer)) {
            // Matches the stored text case-insensitively against the visible buttons only.
            // Image-only buttons have blank labels, so they are matched by the imageAnswer branch
            // instead.
            for (RadioButton rb : new RadioButton[]{rb1, rb2, rb3, rb4}) {
                if (rb.getVisibility() == View.VISIBLE && rb.getText().toString().equalsIgnoreCase(qModel.answer)) {
                    rb.setChecked(true);
                    break;
                }
            }
        } else if (isNonEmptyStr(qModel.imageAnswer)) {
            // Index i links each option image to its button, so option C's image checks rb3.
            String[] images = {qModel.optionAImage, qModel.optionBImage, qModel.optionCImage, qModel.optionDImage};
            RadioButton[] buttons = {rb1, rb2, rb3, rb4};
            for (int i = 0; i < images.length; i++) {
                if (isNonEmptyStr(images[i]) && images[i].equalsIgnoreCase(qModel.imageAnswer)) {
                    buttons[i].setChecked(true);
                    break;
                }
            }
        }
        radioGroup.setOnCheckedChangeListener(this);

        // Called after the listener is back on, so it recounts without the redraw itself having
        // changed any answer.
        showCount();
        // Keeps the current number visible in the strip after a jump, a move or a redraw.
        recyclerView.scrollToPosition(currentQuestionPosition);
        if (listener != null)
            listener.onCountChanged((currentQuestionPosition + 1) + "/" + qmList.size());
    }

    /**
     * The option text goes on the button, its regional line in txt below it. An image-only option
     * keeps a blank button so it can be chosen.
     */
    private void showOption(RadioButton rb, TextView txt, ImageView image, String option, String optionRL, String optionImage, boolean english) {
        // A non-empty text option is always shown; its regional line appears only when the
        // question is not in English.
        if (isNonEmptyStr(option)) {
            rb.setText(option);
            rb.setVisibility(View.VISIBLE);
            if (!english && isNonEmptyStr(optionRL)) {
                txt.setText(optionRL);
                txt.setVisibility(View.VISIBLE);
            } else {
                txt.setVisibility(View.GONE);
            }
        } else {
            rb.setText("");
            // An option with neither text nor image is hidden entirely.
            rb.setVisibility(isNonEmptyStr(optionImage) ? View.VISIBLE : View.GONE);
            txt.setVisibility(View.GONE);
        }

        if (isNonEmptyStr(optionImage)) {
            // Loaded even when the option also has text, so text and image can appear together.
            Picasso.get().load(optionImage).placeholder(R.drawable.loading_aa).into(image);
            image.setVisibility(View.VISIBLE);
        } else {
            image.setVisibility(View.GONE);
        }
    }

    /**
     * Counts come from the isAttempted flags. For example, 20 questions with 7 flagged give 7
     * attempted and 13 remaining.
     */
    private void showCount() {
        int attempted = getQuestions(true).size();
        tvAttemptedCount.setText(String.valueOf(attempted));
        tvRemainingCount.setText(String.valueOf(qmList.size() - attempted));
        // Redraws the strip so the green and accent colours follow the new flags and position.
        numberAdapter.notifyDataSetChanged();
    }

    /**
     * Returns a new list holding the same model objects. With attempted false it also takes
     * questions whose flag is null or any value other than "true".
     */
    private ArrayList<TheoryQuestionModel> getQuestions(boolean attempted) {
        ArrayList<TheoryQuestionModel> questions = new ArrayList<>();
        for (TheoryQuestionModel qModel : qmList) {
            if ("true".equalsIgnoreCase(qModel.isAttempted) == attempted)
                questions.add(qModel);
        }
        return questions;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // showQuestion detaches this listener while restoring an answer, so this runs only for the
        // student's own choices.
        TheoryQuestionModel qModel = qmList.get(currentQuestionPosition);
        String answer = "";
        String imageAnswer = "";
        // An image-only option has a blank label, so its answer is the image alone.
        if (rb1.isChecked()) {
            answer = rb1.getText().toString();
            imageAnswer = qModel.optionAImage;
        } else if (rb2.isChecked()) {
            answer = rb2.getText().toString();
            imageAnswer = qModel.optionBImage;
        } else if (rb3.isChecked()) {
            answer = rb3.getText().toString();
            imageAnswer = qModel.optionCImage;
        } else if (rb4.isChecked()) {
            answer = rb4.getText().toString();
            imageAnswer = qModel.optionDImage;
        }

        // When nothing is checked, both values stay "" and the stored answer is left as it was;
        // choosing an option never clears an earlier answer here.
        if (isNonEmptyStr(answer) || isNonEmptyStr(imageAnswer)) {
            qModel.answer = answer;
            qModel.imageAnswer = imageAnswer;
            qModel.isAttempted = "true";
            qModel.markTime = getTime();
            // nextQID is empty because marking an answer does not leave the question.
            setViewTimeLog("Mark Answer", "");
            showCount();
        }
    }

    /**
     * btnPrevious, btn_skip, btnBack (from the end page), the attempted and remaining counts and
     * the strip arrows.
     */
    @OnClick({R.id.btnPrevious, R.id.btnBack, R.id.btn_skip, R.id.linLayAttempted, R.id.linLayRemaining,
            R.id.left_image, R.id.right_image})
    @Optional
    void previous(View view) {
        switch (view.getId()) {
            case R.id.btnPrevious:
                // At the first question Previous does nothing.
                if (currentQuestionPosition > 0)
                    moveTo(currentQuestionPosition - 1, "Previous");
                break;
            case R.id.btn_skip:
                // On the last question Skip, like Next, opens the end page instead of moving.
                if (currentQuestionPosition < qmList.size() - 1)
                    moveTo(currentQuestionPosition + 1, "Skip");
                else
                    showFinal("Skip");
                break;
            case R.id.btnBack:
                // Returns from the end page to the question the student left on, which is still
                // the last one.
                rlFinal.setVisibility(View.GONE);
                rlStart.setVisibility(View.VISIBLE);
                showQuestion();
                break;
            case R.id.linLayAttempted:
                openQuestions("Attempted questions", getQuestions(true));
                break;
            case R.id.linLayRemaining:
                openQuestions(getString(R.string.remaining_questions), getQuestions(false));
                break;
            case R.id.left_image:
                // Half the strip width per arrow tap, to the left for this one and to the right
                // below.
                recyclerView.smoothScrollBy(-recyclerView.getWidth() / 2, 0);
                break;
            case R.id.right_image:
                recyclerView.smoothScrollBy(recyclerView.getWidth() / 2, 0);
                break;
        }
    }

    @OnClick(R.id.btnNext)
    @Optional
    void next() {
        // Behaves like Skip except for the action name written to the log.
        if (currentQuestionPosition < qmList.size() - 1)
            moveTo(currentQuestionPosition + 1, "Next");
        else
            showFinal("Next");
    }

    private void moveTo(int position, String action) {
        // Logged before the position changes, so the row belongs to the question being left and
        // nextQID is its destination. For example, moving from index 2 to 3 records qmList[2].qId
        // with nextQID qmList[3].qId.
        setViewTimeLog(action, qmList.get(position).qId);
        currentQuestionPosition = position;
        showQuestion();
    }

    /**
     * After the last question: the end page with back and submit.
     */
    private void showFinal(String action) {
        // The end page is not a question, so the last question's row gets an empty nextQID.
        setViewTimeLog(action, "");
        rlStart.setVisibility(View.GONE);
        rlFinal.setVisibility(View.VISIBLE);
        showCount();
    }

    /**
     * Adds RemainingQuestionsFragment over this one, in the host's item_detail_container. It holds
     * the same question objects, so answers changed there are kept here.
     */
    private void openQuestions(String title, ArrayList<TheoryQuestionModel> questions) {
        Bundle bundle = new Bundle();
        bundle.putString("language", language);
        bundle.putString("title", title);
        bundle.putString("aId", aId);
        bundle.putString("sId", sId);
        bundle.putParcelableArrayList("questionsList", questions);
        RemainingQuestionsFragment fragment = new RemainingQuestionsFragment();
        fragment.setArguments(bundle);
        // add keeps this fragment and its view under the new one, so popping the back stack
        // returns here and onBackStackChanged redraws the question.
        getFragmentManager().beginTransaction()
                .add(R.id.item_detail_container, fragment, "RemainingQuestionsFragment")
                .addToBackStack("RemainingQuestionsFragment")
                .commit();
    }

    /**
     * Saves every question as a "Theory" result, unanswered ones as "inCorrectAnswer", then the
     * student's punch-out, and tells the host that the test is finished.
     */
    @OnClick(R.id.btnSubmit)
    @Optional
    void submit() {
        // Stops the timer so it cannot call submit a second time.
        countDownTimer.cancel();
        for (TheoryQuestionModel qModel : qmList) {
            try {
                // Correctness is a case-insensitive text match. An image-only answer has an empty
                // answer, so it is always saved as "inCorrectAnswer".
                String status = isNonEmptyStr(qModel.answer) && qModel.answer.equalsIgnoreCase(qModel.correctAnswer)
                        ? "correctAnswer" : "inCorrectAnswer";

                ResultModel resultModel = new ResultModel(sId, qModel.user_id, qModel.assessmentId, "Theory", qModel.qId, qModel.answer,
                        qModel.question, status, "", getTime(), imeiNumber, qModel.QuestionMode, qModel.viewTime, qModel.markTime, qModel.imageAnswer);

                // The existence check turns a repeated submit into an update instead of a second
                // row.
                if (mDataManager.isExistResult(resultModel))
                    mDataManager.updateResult(resultModel);
                else
                    mDataManager.addResult(resultModel);
            } catch (Exception e) {
                // Each question has its own try, so one failing save does not stop the others.
                e.printStackTrace();
            }
        }

        try {
            PunchingModel punchingModel = mDataManager.getSinglePunching(mDataManager.getUserId(), aId, sId);
            punchingModel.punch_out_time = getTime();
            GPSTracker gps = new GPSTracker(getActivity());
            // Without a location fix the punch-out keeps whatever coordinates it already had.
            if (gps.isCanGetLocation()) {
                punchingModel.punch_out_latitude = String.valueOf(gps.getLatitude());
                punchingModel.punch_out_longitude = String.valueOf(gps.getLongitude());
            }
            mDataManager.updatePunching(punchingModel);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Toast.makeText(getActivity(), "Assessment submitted successfully.", Toast.LENGTH_SHORT).show();
        if (listener != null)
            listener.onTestFinished();
    }

    /**
     * One row per question, as RemainingQuestionsFragment.setMarkTimeLog writes it: a later action
     * on the same question updates that row's time.
     */
    private void setViewTimeLog(String action, String nextQID) {
        // Always describes the question at currentQuestionPosition, so callers must log before
        // changing the position.
        TheoryQuestionModel qModel = qmList.get(currentQuestionPosition);
        QuestionViewTimeModel viewTimeModel = new QuestionViewTimeModel();
        viewTimeModel.currentQID = qModel.qId;
        viewTimeModel.nextQID = nextQID;
        viewTimeModel.action = action;
        viewTimeModel.viewTime = getTime();
        // Prefers the text answer and falls back to the image answer, or "" when neither is set.
        viewTimeModel.answerSelected = isNonEmptyStr(qModel.answer) ? qModel.answer : isNonEmptyStr(qModel.imageAnswer) ? qModel.imageAnswer : "";
        viewTimeModel.assessmentId = aId;
        viewTimeModel.studentId = sId;

        try {
            viewTimeModel.userId = mDataManager.getUserId();

            if (mDataManager.isExistViewTimeLog(viewTimeModel))
                mDataManager.updateViewTimeLog(viewTimeModel);
            else
                mDataManager.addViewTimeLog(viewTimeModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getTime() {
        // Month-day-year with 24-hour time, always at the fixed +05:30 offset, whatever zone the
        // device is in.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        return sdf.format(Calendar.getInstance().getTime());
    }

    /**
     * The strip of question numbers: the current one in the accent colour, attempted ones green.
     * A tap shows that question.
     */
    class QuestionNumberAdapter extends RecyclerView.Adapter<QuestionNumberAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.question_number_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.tvNumber.setText(String.valueOf(position + 1));
            // The current question takes the accent colour even when it is attempted; only the
            // others turn green.
            int color = position == currentQuestionPosition ? R.color.colorAccent
                    : "true".equalsIgnoreCase(qmList.get(position).isAttempted) ? R.color.playGreen : R.color.md_blue_50;
            holder.tvNumber.setBackgroundColor(ContextCompat.getColor(holder.tvNumber.getContext(), color));
        }

        @Override
        public int getItemCount() {
            return qmList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView tvNumber;

            ViewHolder(View itemView) {
                super(itemView);
                // The item layout's root is the TextView itself, so the cast and the click
                // listener work on the whole row.
                tvNumber = (TextView) itemView;
                tvNumber.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // Logs the jump from the current question, then shows the tapped one.
                moveTo(getAdapterPosition(), "Jump");
            }
        }
    }
}
