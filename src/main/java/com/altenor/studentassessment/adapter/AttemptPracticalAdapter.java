/*
 * Lists students with a serial number, the name, a masked student_adhar value and an icon marking
 * rows whose isStart flag is set. Each bind reads the model at its position straight from the list
 * passed in, and nothing is written back.
 */
package com.altenor.studentassessment.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altenor.studentassessment.R;
import com.altenor.studentassessment.fragment.AttemptPracticalFragment;
import com.altenor.studentassessment.model.StudentModel;
import com.altenor.studentassessment.utils.AppUtil;

import java.util.List;

/**
 * <h>AttemptPracticalAdapter class </h>
 */
public class AttemptPracticalAdapter extends RecyclerView.Adapter<AttemptPracticalAdapter.ViewHolder> {

    private AttemptPracticalFragment practicalFragment;
    /**
     * Read only by this adapter; each row reflects whatever the list holds at the moment that row
     * is bound.
     */
    private List<StudentModel> arrayList;


    /**
     * <h>AttemptPracticalAdapter Constructor</h>
     * <p>
     * <b> used to send data into adapter </b>
     * </p>
     */
    public AttemptPracticalAdapter(AttemptPracticalFragment practicalFragment, List<StudentModel> arrayList) {
        this.practicalFragment = practicalFragment;
        this.arrayList = arrayList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.attempt_practical_row,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Position is zero-based, so row 0 shows "1. ".
        holder.sn.setText(position + 1 + ". ");
        holder.mStudentName.setText(arrayList.get(position).student_name);

        // Keeps only the last four characters, so "123456789012" gives "9012"; a value shorter
        // than four gives an empty string, and the row then shows only the eight # signs.
        String adhar = arrayList.get(position).student_adhar.length() >= 4 ? arrayList.get(position).student_adhar.substring(arrayList.get(position).student_adhar.length() - 4) : "";
        holder.mStudentAadhar.setText("########" + adhar);

        // The icon is shown only when isStart passes isNonEmptyStr and equals "true" ignoring
        // case, such as "TRUE"; any other value hides it, which also resets a reused row.
        if (AppUtil.isNonEmptyStr(arrayList.get(position).isStart) && arrayList.get(position).isStart.equalsIgnoreCase("true")) {
            holder.mCompleted.setVisibility(View.VISIBLE);
        } else {
            holder.mCompleted.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        @BindView(R.id.studentName)
        TextView mStudentName;
        @Nullable
        @BindView(R.id.studentAadhar)
        TextView mStudentAadhar;
        @Nullable
        @BindView(R.id.completed)
        ImageView mCompleted;
        @Nullable
        @BindView(R.id.sn)
        TextView sn;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
