/*
 * Shows one row per TheoryAttemptedStudentsModel in a RecyclerView and turns each model's string
 * flags into Yes/No labels, a masked sAdhar value, coordinate pairs and date texts. Binding also
 * hides or shows four action links and stores the row position in each link's tag. On a tap, the
 * ViewHolder reads that tag back and looks up the same row in the shared list. A row whose
 * isStudentBlock reads "Block" gets an alert; otherwise the handler calls back into the owning
 * fragment for feedback or assessment, or opens ImageActivity with a punch image path.
 */
package com.altenor.studentassessment.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altenor.studentassessment.R;
import com.altenor.studentassessment.activity.ImageActivity;
import com.altenor.studentassessment.fragment.TheoryAttemptedStudentsFragment;
import com.altenor.studentassessment.model.TheoryAttemptedStudentsModel;
import com.altenor.studentassessment.utils.AppUtil;

import java.util.List;

public class TheoryAttemptedStudentsAdapter extends RecyclerView.Adapter<TheoryAttemptedStudentsAdapter.ViewHolder>{
    /**
     * Kept as the reference passed in, not a copy; item count, binding and click handling all
     * index into it, so a tagged position must still be valid when the link is tapped.
     */
    private List<TheoryAttemptedStudentsModel> dataList ;
    /**
     * Supplies the Activity for dialogs and intents and receives the askFeedBack and
     * attemptAssessment calls.
     */
    private TheoryAttemptedStudentsFragment fragment ;

    public TheoryAttemptedStudentsAdapter(TheoryAttemptedStudentsFragment fragment,
                                          List<TheoryAttemptedStudentsModel> dataList){
        this.fragment = fragment ;
        this.dataList = dataList ;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false so the row gets the parent's layout params
        // while RecyclerView does the attaching itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.row_theory_attempted_students, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvName.setText(dataList.get(position).sName);
        String lastFourDigits = "" ;

        //adhar
        if(dataList.get(position).sAdhar.length() >=4){
            // Keeps only the last four characters, e.g. "123456789012" gives "########9012"; a
            // value shorter than four characters leaves lastFourDigits empty, so only the eight
            // '#' characters are shown.
            lastFourDigits = dataList.get(position).sAdhar.substring(dataList.get(position).sAdhar.length() - 4);
        }

        holder.tvAdhar.setText("########" + lastFourDigits);

        //assessment
        if(dataList.get(position).isAssessmentDone.equalsIgnoreCase("true")){
            // Compared ignoring case; a value that is neither "true" nor "false" changes neither
            // view, so they keep whatever an earlier bind of this recycled holder set.
            holder.tvAssessment.setText("Yes");
            holder.tvAttemptAssessment.setVisibility(View.GONE);
        }else if(dataList.get(position).isAssessmentDone.equalsIgnoreCase("false")){
            holder.tvAssessment.setText("No");
            holder.tvAttemptAssessment.setVisibility(View.VISIBLE);
        }

        //feedback
        if(dataList.get(position).isFeedbackDone.equalsIgnoreCase("true")){
            // Same rule as the assessment flag: the attempt link is shown only while feedback is
            // "false".
            holder.tvFeedback.setText("Yes");
            holder.tvAttemptFeedback.setVisibility(View.GONE);
        }else if(dataList.get(position).isFeedbackDone.equalsIgnoreCase("false")){
            holder.tvFeedback.setText("No");
            holder.tvAttemptFeedback.setVisibility(View.VISIBLE);
        }

        //punch in image
        if(TextUtils.isEmpty(dataList.get(position).punchInImage)){
            // TextUtils.isEmpty treats null and "" alike, so a row without an image shows "No" and
            // hides the view link that would open ImageActivity.
            holder.tvPunchInImage.setText("No");
            holder.tvViewPunchInImage.setVisibility(View.GONE);
        }else if(!TextUtils.isEmpty(dataList.get(position).punchInImage)){
            holder.tvPunchInImage.setText("Yes");
            holder.tvViewPunchInImage.setVisibility(View.VISIBLE);
        }

        //punch out image
        if(TextUtils.isEmpty(dataList.get(position).punchOutImage)){
            // Mirrors the punch-in case for the punch-out image and its link.
            holder.tvPunchOutImage.setText("No");
            holder.tvViewPunchOutImage.setVisibility(View.GONE);
        }else if(!TextUtils.isEmpty(dataList.get(position).punchOutImage)){
            holder.tvPunchOutImage.setText("Yes");
            holder.tvViewPunchOutImage.setVisibility(View.VISIBLE);
        }

        //punch in location
        holder.tvPunchInLocation.setText(dataList.get(position).punchInLat + " , "
                + dataList.get(position).punchInLong);

        //punch out location
        holder.tvPunchOutLocation.setText(dataList.get(position).punchOutLat + " , "
                + dataList.get(position).punchOutLong);

        //date time
        holder.tvDate.setText(dataList.get(position).dateTime);
        // Date texts are shown as stored, with no parsing or formatting.
        holder.tvOutDatetime.setText(dataList.get(position).outDateTime);

        // The position is stored as a string and parsed back in onClick; rewriting all four tags
        // on every bind keeps a recycled holder pointing at the row it currently shows, e.g. row 3
        // stores "3".
        holder.tvAttemptFeedback.setTag("" + position);
        holder.tvViewPunchInImage.setTag("" + position);
        holder.tvViewPunchOutImage.setTag("" + position);
        holder.tvAttemptAssessment.setTag("" + position);
    }

    @Override
    public int getItemCount() {
        // One row per list entry; an empty list shows no rows.
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Defers to the base class, so every row uses the single layout inflated in
        // onCreateViewHolder.
        return super.getItemViewType(position);
    }

    /**
     * Non-static inner class so onClick can read the adapter's dataList and fragment directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @Nullable
        @BindView(R.id.tvNameValue)
        TextView tvName ;

        @Nullable
        @BindView(R.id.tvAdharValue)
        TextView tvAdhar ;

        @Nullable
        @BindView(R.id.tvAssessmentValue)
        TextView tvAssessment ;

        @Nullable
        @BindView(R.id.tvFeedbackValue)
        TextView tvFeedback ;

        @Nullable
        @BindView(R.id.tvPunchInImageValue)
        TextView tvPunchInImage ;

        @Nullable
        @BindView(R.id.tvPunchOutImageValue)
        TextView tvPunchOutImage ;

        @Nullable
        @BindView(R.id.tvPunchInLocationValue)
        TextView tvPunchInLocation ;

        @Nullable
        @BindView(R.id.tvPunchOutLocationValue)
        TextView tvPunchOutLocation ;

        @Nullable
        @BindView(R.id.tvDate)
        TextView tvDate ;

        @Nullable
        @BindView(R.id.tvOutDatetime)
        TextView tvOutDatetime ;

        @Nullable
        @BindView(R.id.tvAttemptFeedback)
        TextView tvAttemptFeedback ;

        @Nullable
        @BindView(R.id.tvViewPunchInImage)
        TextView tvViewPunchInImage ;

        @Nullable
        @BindView(R.id.tvViewPunchOutImage)
        TextView tvViewPunchOutImage ;

        @Nullable
        @BindView(R.id.tvAttemptAssessment)
        TextView tvAttemptAssessment;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            tvAttemptFeedback.setOnClickListener(this);
            tvViewPunchInImage.setOnClickListener(this);
            tvViewPunchOutImage.setOnClickListener(this);
            tvAttemptAssessment.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Uses the position written by the last onBindViewHolder call, not the holder's
            // current adapter position.
            int position = Integer.parseInt("" + view.getTag());

            // All four links first apply the same block check and show the same alert; they differ
            // only in the action taken when the row is not blocked.
            switch (view.getId()){
                case R.id.tvAttemptFeedback:
                    // The check ignores case, so "block" or "BLOCK" also shows the alert instead
                    // of the action.
                    if(AppUtil.isNonEmptyStr(dataList.get(position).isStudentBlock)
                            && dataList.get(position).isStudentBlock.equalsIgnoreCase("Block")){
                        // The dialog can be cancelled, and its positive button only dismisses it;
                        // no state changes.
                        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                        builder.setCancelable(true);
                        builder.setTitle("Alert");
                        builder.setMessage("your login has been blocked due to unfaire practices");
                        builder.setPositiveButton(android.R.string.yes,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        builder.create().show();
                    }else{
                        // Feedback is requested only on KitKat (API 19) or newer; on older
                        // releases the tap does nothing.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            // Passes the row's userId, assessmentId and sId, an empty fourth
                            // argument and the row position.
                            fragment.askFeedBack(dataList.get(position).userId,
                                    dataList.get(position).assessmentId, dataList.get(position).sId, "",
                                    position);
                        }

                    }

                    break;

                case R.id.tvViewPunchInImage:

                    if(AppUtil.isNonEmptyStr(dataList.get(position).isStudentBlock)
                            && dataList.get(position).isStudentBlock.equalsIgnoreCase("Block")){
                        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                        builder.setCancelable(true);
                        builder.setTitle("Alert");
                        builder.setMessage("your login has been blocked due to unfaire practices");
                        builder.setPositiveButton(android.R.string.yes,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        builder.create().show();
                    }else{
                        // Reachable only when punchInImage is non-empty, because the link is
                        // hidden otherwise; ImageActivity receives the path and a fixed type of
                        // "jpg".
                        Intent intent = new Intent(fragment.getActivity(), ImageActivity.class);
                        intent.putExtra("path", dataList.get(position).punchInImage);
                        intent.putExtra("type", "jpg");
                        fragment.getActivity().startActivity(intent);
                    }

                    break;

                case R.id.tvViewPunchOutImage:
                    if(AppUtil.isNonEmptyStr(dataList.get(position).isStudentBlock)
                            && dataList.get(position).isStudentBlock.equalsIgnoreCase("Block")){
                        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                        builder.setCancelable(true);
                        builder.setTitle("Alert");
                        builder.setMessage("your login has been blocked due to unfaire practices");
                        builder.setPositiveButton(android.R.string.yes,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        builder.create().show();
                    }else{
                        // Same as the punch-in case but with punchOutImage as the path.
                        Intent intent = new Intent(fragment.getActivity(), ImageActivity.class);
                        intent.putExtra("path", dataList.get(position).punchOutImage);
                        intent.putExtra("type", "jpg");
                        fragment.getActivity().startActivity(intent);
                    }

                    break;
                case R.id.tvAttemptAssessment:
                   if(AppUtil.isNonEmptyStr(dataList.get(position).isStudentBlock)
                            && dataList.get(position).isStudentBlock.equalsIgnoreCase("Block")){
                        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                        builder.setCancelable(true);
                        builder.setTitle("Alert");
                        builder.setMessage("your login has been blocked due to unfaire practices");
                        builder.setPositiveButton(android.R.string.yes,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        builder.create().show();
                    }else{
                        // Only the row position is passed, unlike askFeedBack, which also receives
                        // the row's ids.
                        fragment.attemptAssessment(position);
                    }

                    break;
            }

        }
    }

}
