/*
 * Shows one row per feedback question and writes the user's input back into the list it was given.
 * Binding fills the serial number, question text and remarks, shows only the option buttons whose
 * text is non-empty, and checks the button whose text equals the stored answer. The holder's radio
 * group listener and a per-bind TextWatcher then copy a chosen option into answer and typed text
 * into remarks of the same list element, so the list is changed in place while the user works. The
 * row index reaches the listener as the radio group's tag.
 */
package com.altenor.studentassessment.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altenor.studentassessment.R;
import com.altenor.studentassessment.model.AssessorFeedbackQuestionModel;

import java.util.List;

/**
 * <h>AssessorFeedbackQuestionAdapter class</h>
 */
public class AssessorFeedbackQuestionAdapter extends RecyclerView.Adapter<AssessorFeedbackQuestionAdapter.ViewHolder> {
    /**
     * Shared with the caller and mutated in place: answer and remarks of its elements are
     * overwritten from the row views.
     */
    private List<AssessorFeedbackQuestionModel> qmList;
    private Fragment fragment;

    /**
     * <h>AssessorFeedbackQuestionAdapter Constructor</h>
     * <p>
     * <b> used to send data into adapter </b>
     * </p>
     */
    public AssessorFeedbackQuestionAdapter(Fragment fragment, List<AssessorFeedbackQuestionModel> qmList) {
        this.fragment = fragment;
        this.qmList = qmList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.assessor_feedback_row, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // The tag must be set before any button is checked below, since checking fires
        // onCheckedChanged, which reads this tag to find the element to update.
        holder.radioGroup.setTag("" + position);

        // Positions are zero-based, so the first row shows "1.".
        holder.tvSno.setText((position + 1) + ".");

        holder.imageView.setVisibility(View.GONE);

        holder.tvQuestion.setText(qmList.get(position).question);

        holder.remarks.setText(qmList.get(position).remarks);

        // Each option follows the same rule: an empty or null option text hides its button,
        // otherwise the button gets the text and is shown, which also undoes a GONE left by an
        // earlier bind.
        if (TextUtils.isEmpty(qmList.get(position).optionA)) {
            holder.rb1.setVisibility(View.GONE);
        } else {
            holder.rb1.setText(qmList.get(position).optionA);
            holder.rb1.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(qmList.get(position).optionB)) {
            holder.rb2.setVisibility(View.GONE);
        } else {
            holder.rb2.setText(qmList.get(position).optionB);
            holder.rb2.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(qmList.get(position).optionC)) {
            holder.rb3.setVisibility(View.GONE);
        } else {
            holder.rb3.setText(qmList.get(position).optionC);
            holder.rb3.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(qmList.get(position).optionD)) {
            holder.rb4.setVisibility(View.GONE);
        } else {
            holder.rb4.setText(qmList.get(position).optionD);
            holder.rb4.setVisibility(View.VISIBLE);
        }
        // An empty answer clears the group; otherwise the first button whose text equals the
        // answer is checked, and an answer matching none of the four texts changes nothing.
        // Clearing fires the listener with no button checked, which leaves answer as it was.
        if (TextUtils.isEmpty(qmList.get(position).answer)) {
            holder.radioGroup.clearCheck();
        } else if (holder.rb1.getText().equals(qmList.get(position).answer)) {
            holder.rb1.setChecked(true);
        } else if (holder.rb2.getText().equals(qmList.get(position).answer)) {
            holder.rb2.setChecked(true);
        } else if (holder.rb3.getText().equals(qmList.get(position).answer)) {
            holder.rb3.setChecked(true);
        } else if (holder.rb4.getText().equals(qmList.get(position).answer)) {
            holder.rb4.setChecked(true);
        }

        // The watcher of the holder's previous bind is replaced, so watchers do not pile up.
        holder.remarks.removeTextChangedListener(holder.remarksWatcher);
        // The watcher captures this bind's position, so each edit writes the full remarks text
        // into that element; typing "ok" stores "o" and then "ok".
        holder.remarksWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                qmList.get(position).remarks = editable.toString();
            }
        };
        holder.remarks.addTextChangedListener(holder.remarksWatcher);

    }


    @Override
    public int getItemCount() {
        return qmList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Holds the row views and listens for option changes on its own radio group.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements RadioGroup.OnCheckedChangeListener {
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
        @BindView(R.id.tvSno)
        TextView tvSno;
        @BindView(R.id.remarks)
        EditText remarks;
        /**
         * The watcher currently attached to remarks, kept so the next bind can remove it.
         */
        TextWatcher remarksWatcher;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Registered once per holder; the element it writes to is decided at each change by
            // the group's tag, not at construction.
            radioGroup.setOnCheckedChangeListener(this);
        }

        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            // onBindViewHolder stores the tag as a string, so it is parsed back here; "4" gives
            // index 4.
            int position = Integer.parseInt("" + radioGroup.getTag());

            String selectedAnswer = "";

            if (rb1.isChecked()) {
                selectedAnswer = rb1.getText().toString();
            } else if (rb2.isChecked()) {
                selectedAnswer = rb2.getText().toString();
            } else if (rb3.isChecked()) {
                selectedAnswer = rb3.getText().toString();
            } else if (rb4.isChecked()) {
                selectedAnswer = rb4.getText().toString();
            }

            // A change that leaves no button checked yields an empty string, and the stored answer
            // is kept rather than cleared.
            if (!selectedAnswer.equals("")) {
                qmList.get(position).answer = selectedAnswer;
            }

        }
    }

}
