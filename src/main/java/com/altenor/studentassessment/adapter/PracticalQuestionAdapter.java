/*
 * Shows a list of PracticalQuestionModel items as numbered multiple-choice rows with up to five
 * options, and records the student's selections in those same model objects. onCreateViewHolder
 * inflates a row, and ViewHolder binds its views. onBindViewHolder then fills in the question,
 * shows each option as text, image or both, restores each checkbox from the model's answer fields,
 * and attaches listeners that write later changes back. The list passed to the constructor is kept
 * by reference, so the caller reads the answers from its own list. Every position has its own view
 * type, so a holder is only ever reused for the row it was first created for.
 */
package com.altenor.studentassessment.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altenor.studentassessment.R;
import com.altenor.studentassessment.model.PracticalQuestionModel;
import com.altenor.studentassessment.utils.AppUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PracticalQuestionAdapter extends RecyclerView.Adapter<PracticalQuestionAdapter.ViewHolder> {
    /**
     * Held by reference; the option listeners write the answer fields of its elements, so answers
     * survive rebinds and are visible to whoever owns the list.
     */
    private List<PracticalQuestionModel> qmList;
    private Fragment fragment;

    public PracticalQuestionAdapter(Fragment fragment, List<PracticalQuestionModel> qmList){
        this.fragment = fragment;
        this.qmList = qmList;
    }


    /**
     * Views of one row, filled by ButterKnife.bind in the constructor. They are marked optional,
     * but onBindViewHolder uses them all without null checks, so practical_question_row must
     * contain every id listed here.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @Nullable @BindView(R.id.tvQuestion) TextView tvQuestion;
        @Nullable @BindView(R.id.tvSno) TextView tvSno;
        @Nullable @BindView(R.id.imageView) ImageView imageView;
        @Nullable @BindView(R.id.optionA_image) ImageView optionA_image;
        @Nullable @BindView(R.id.optionB_image) ImageView optionB_image;
        @Nullable @BindView(R.id.optionC_image) ImageView optionC_image;
        @Nullable @BindView(R.id.optionD_image) ImageView optionD_image;
        @Nullable @BindView(R.id.optionE_image) ImageView optionE_image;
        @Nullable @BindView(R.id.cb1) CheckBox cb1;
        @Nullable @BindView(R.id.cb2) CheckBox cb2;
        @Nullable @BindView(R.id.cb3) CheckBox cb3;
        @Nullable @BindView(R.id.cb4) CheckBox cb4;
        @Nullable @BindView(R.id.cb5) CheckBox cb5;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.practical_question_row, parent, false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // The serial number is 1-based: position 0 shows "1." and position 4 shows "5.".
        holder.tvSno.setText((position+1)+".");
        // The question-level image is hidden on every bind; only option images are shown.
        holder.imageView.setVisibility(View.GONE);
        holder.tvQuestion.setText(qmList.get(position).question);

        // A text option shows its checkbox with that text; with no text the checkbox is hidden
        // here, though the image block below may show it again.
        if(AppUtil.isNonEmptyStr(qmList.get(position).optionA)){
            holder.cb1.setText(qmList.get(position).optionA);
            holder.cb1.setVisibility(View.VISIBLE);
        }else{
            holder.cb1.setVisibility(View.GONE);
        }
        // The image check must follow the text check. For an option with an image URL but empty
        // text, it makes the checkbox visible again with a blank label so the image can still be
        // selected. Example: optionA "" and a non-empty optionA_Image give a visible, unlabeled
        // cb1 beside optionA_image. Picasso shows loading_aa until the image arrives.
        if(AppUtil.isNonEmptyStr(qmList.get(position).optionA_Image)){
            Picasso.get().load(qmList.get(position).optionA_Image).placeholder(R.drawable.loading_aa).into(holder.optionA_image);
            holder.optionA_image.setVisibility(View.VISIBLE);
            if(AppUtil.isEmptyStr(qmList.get(position).optionA)){
                holder.cb1.setVisibility(View.VISIBLE);
                holder.cb1.setText("");
            }

        }else{
            holder.optionA_image.setVisibility(View.GONE);
        }

        // Options B to E repeat option A's text-then-image logic with cb2 to cb5 and their image
        // views.
        if(AppUtil.isNonEmptyStr(qmList.get(position).optionB)){
            holder.cb2.setText(qmList.get(position).optionB);
            holder.cb2.setVisibility(View.VISIBLE);
        }else{
            holder.cb2.setVisibility(View.GONE);
        }
        if(AppUtil.isNonEmptyStr(qmList.get(position).optionB_Image)){
            Picasso.get().load(qmList.get(position).optionB_Image).placeholder(R.drawable.loading_aa).into(holder.optionB_image);
            holder.optionB_image.setVisibility(View.VISIBLE);
            if(AppUtil.isEmptyStr(qmList.get(position).optionB)){
                holder.cb2.setVisibility(View.VISIBLE);
                holder.cb2.setText("");
            }
        }else{
            holder.optionB_image.setVisibility(View.GONE);
        }

        if(AppUtil.isNonEmptyStr(qmList.get(position).optionC)){
            holder.cb3.setText(qmList.get(position).optionC);
            holder.cb3.setVisibility(View.VISIBLE);
        }else{
            holder.cb3.setVisibility(View.GONE);
        }
        if(AppUtil.isNonEmptyStr(qmList.get(position).optionC_Image)){
            Picasso.get().load(qmList.get(position).optionC_Image).placeholder(R.drawable.loading_aa).into(holder.optionC_image);
            holder.optionC_image.setVisibility(View.VISIBLE);
            if(AppUtil.isEmptyStr(qmList.get(position).optionC)){
                holder.cb3.setVisibility(View.VISIBLE);
                holder.cb3.setText("");
            }
        }else{
            holder.optionC_image.setVisibility(View.GONE);
        }

        if(AppUtil.isNonEmptyStr(qmList.get(position).optionD)){holder.cb4.setText(qmList.get(position).optionD);holder.cb4.setVisibility(View.VISIBLE);}else{holder.cb4.setVisibility(View.GONE);}
        if(AppUtil.isNonEmptyStr(qmList.get(position).optionD_Image)){
            Picasso.get().load(qmList.get(position).optionD_Image).placeholder(R.drawable.loading_aa).into(holder.optionD_image);
            holder.optionD_image.setVisibility(View.VISIBLE);
            if(AppUtil.isEmptyStr(qmList.get(position).optionD)){
                holder.cb4.setVisibility(View.VISIBLE);
                holder.cb4.setText("");
            }
        }else{
            holder.optionD_image.setVisibility(View.GONE);
        }

        if(AppUtil.isNonEmptyStr(qmList.get(position).optionE)){holder.cb5.setText(qmList.get(position).optionE);holder.cb5.setVisibility(View.VISIBLE);}else{holder.cb5.setVisibility(View.GONE);}
        if(AppUtil.isNonEmptyStr(qmList.get(position).optionE_Image)){
            Picasso.get().load(qmList.get(position).optionE_Image).placeholder(R.drawable.loading_aa).into(holder.optionE_image);
            holder.optionE_image.setVisibility(View.VISIBLE);
            if(AppUtil.isEmptyStr(qmList.get(position).optionE)){
                holder.cb5.setVisibility(View.VISIBLE);
                holder.cb5.setText("");
            }
        }else{
            holder.optionE_image.setVisibility(View.GONE);
        }

        // Checkbox state is restored from the model: checked when either the text answer or the
        // image answer is non-empty. So an image-only option whose stored text answer is "" still
        // comes back checked. The listener from this holder's previous bind is still attached
        // here, so a state change passes through it; since the holder only serves this position,
        // it writes to the same item.
        if(AppUtil.isNonEmptyStr(qmList.get(position).optionA_Ans))
            holder.cb1.setChecked(true);
        else if(AppUtil.isNonEmptyStr(qmList.get(position).optionA_Image_Ans)){
            holder.cb1.setChecked(true);
        }else
            holder.cb1.setChecked(false);

        if(AppUtil.isNonEmptyStr(qmList.get(position).optionB_Ans))
            holder.cb2.setChecked(true);
        else if(AppUtil.isNonEmptyStr(qmList.get(position).optionB_Image_Ans)){
            holder.cb2.setChecked(true);
        }else
            holder.cb2.setChecked(false);

        if(AppUtil.isNonEmptyStr(qmList.get(position).optionC_Ans))
            holder.cb3.setChecked(true);
        else if(AppUtil.isNonEmptyStr(qmList.get(position).optionC_Image_Ans)){
            holder.cb3.setChecked(true);
        }else
            holder.cb3.setChecked(false);

        if(AppUtil.isNonEmptyStr(qmList.get(position).optionD_Ans))
            holder.cb4.setChecked(true);
        else if(AppUtil.isNonEmptyStr(qmList.get(position).optionD_Image_Ans)){
            holder.cb4.setChecked(true);
        }else
            holder.cb4.setChecked(false);

        if(AppUtil.isNonEmptyStr(qmList.get(position).optionE_Ans))
            holder.cb5.setChecked(true);
        else if(AppUtil.isNonEmptyStr(qmList.get(position).optionE_Image_Ans)){
            holder.cb5.setChecked(true);
        }else
            holder.cb5.setChecked(false);

        // Listeners are attached after the checked state is restored. On check, the answer fields
        // take the checkbox label and the option's image URL; on uncheck, both become "". Example:
        // checking an image-only option stores optionA_Ans as "" and optionA_Image_Ans as the URL,
        // which the restore step above reads as checked.
        holder.cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    qmList.get(position).optionA_Ans = holder.cb1.getText().toString();
                    qmList.get(position).optionA_Image_Ans = qmList.get(position).optionA_Image;
                }else{
                    qmList.get(position).optionA_Ans = "";
                    qmList.get(position).optionA_Image_Ans = "";
                }
            }
        });
        // Same write-back as option A for option B; options C, D and E follow with cb3 to cb5.
        holder.cb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    qmList.get(position).optionB_Ans = holder.cb2.getText().toString();
                    qmList.get(position).optionB_Image_Ans = qmList.get(position).optionB_Image;
                }else{
                    qmList.get(position).optionB_Ans = "";
                    qmList.get(position).optionB_Image_Ans = "";
                }
            }
        });
        holder.cb3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    qmList.get(position).optionC_Ans = holder.cb3.getText().toString();
                    qmList.get(position).optionC_Image_Ans = qmList.get(position).optionC_Image;
                }else{
                    qmList.get(position).optionC_Ans = "";
                    qmList.get(position).optionC_Image_Ans = "";
                }
            }
        });
        holder.cb4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b) {
                    qmList.get(position).optionD_Ans = holder.cb4.getText().toString();
                    qmList.get(position).optionD_Image_Ans = qmList.get(position).optionD_Image;
                }else{
                    qmList.get(position).optionD_Ans = "";
                    qmList.get(position).optionD_Image_Ans = "";
                }
            }
        });
        holder.cb5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b) {
                    qmList.get(position).optionE_Ans = holder.cb5.getText().toString();
                    qmList.get(position).optionE_Image_Ans = qmList.get(position).optionE_Image;
                }else{
                    qmList.get(position).optionE_Ans = "";
                    qmList.get(position).optionE_Image_Ans = "";
                }
            }
        });

    }
    @Override
    public int getItemCount(){
        // The count follows the shared list; changes made to it elsewhere need a notify call
        // before they appear.
        return qmList.size();
    }
    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type gives every row its own type, so RecyclerView
        // never recycles a holder into a different position. Each position gets a holder of its
        // own, which is what lets the per-position listeners above stay tied to one item.
        return position;
    }
}
