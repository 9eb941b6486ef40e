/*
 * Fills a RecyclerView with one row per AssessmentModel in the caller's list and turns taps into
 * actions. onBindViewHolder writes a row's texts and shows or hides controls by user type. It also
 * tags each clickable view with the row position. ViewHolder.onClick reads that tag back and
 * requires automatic device time and a current time inside the row's window. It then starts
 * AttemptMainActivity with the model and a mode label. Force sync and delete go to the parent
 * ItemListActivity, and a tap counter shared by all rows reveals the force sync icon.
 */
package com.altenor.studentassessment.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altenor.studentassessment.R;
import com.altenor.studentassessment.activity.AttemptMainActivity;
import com.altenor.studentassessment.activity.ItemListActivity;
import com.altenor.studentassessment.model.AssessmentModel;
import com.altenor.studentassessment.utils.AppUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class AssessmentAdapter extends RecyclerView.Adapter<AssessmentAdapter.ViewHolder> {

    private Context mContext = null;
    /**
     * The caller's list itself, since the constructor stores the reference it is given. Later
     * changes to that list appear on the next bind, and row positions index straight into it.
     */
    private List<AssessmentModel> mValues;
    private CallbackInterface mCallback;
    private final ItemListActivity mParentActivity;
    /**
     * Compared case-insensitively with "assessor" and "proctor". Any other value leaves row
     * visibility as the layout or an earlier binding set it. It also makes the feedback, theory
     * and practical buttons do nothing inside the time window.
     */
    private String mUserType = "";
    /**
     * One counter for the whole adapter, not one per row, so taps on the name layouts of different
     * rows add up together.
     */
    private int clickCount = 0;

    public AssessmentAdapter(ItemListActivity parent, List<AssessmentModel> items, Context context, String userType) {
        mValues = items;
        mParentActivity = parent;
        mContext = context;

        try {
            // The parent activity also serves as the CallbackInterface.
            mCallback = parent;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        mUserType = userType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Every item uses this
        // one layout, so viewType is not consulted.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.assessment_list_row_one, parent, false);
        return new ViewHolder(view);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Every bind rewrites each text, because a recycled holder still shows the previous row's
        // values.
        holder.mQpName.setText(mValues.get(position).qp_code_name);
        holder.mContentView.setText(mValues.get(position).a_qp_code);
        // The duration is shown as is with two spaces and "hour" appended, so a value of 3 shows
        // as "3  hour".
        holder.mDurationTime.setText(mValues.get(position).a_duration + "  hour");
        // Shows the start as "dd-MM-yyyy  /  hh:mm a", e.g. "T14:05:00" becomes "02:05 PM". An empty
        // or unparseable value shows as "".
        String date = changeDateFormat("yyyy-MM-dd'T'HH:mm:ss", "dd-MM-yyyy  /  hh:mm a", mValues.get(position).a_date_from);
        holder.mDateFrom.setText(date);
        // a_date_to is shown in tvTimeFrom, in the same format as the start.
        String toDate = changeDateFormat("yyyy-MM-dd'T'HH:mm:ss", "dd-MM-yyyy  /  hh:mm a", mValues.get(position).a_date_to);
        holder.tvTimeFrom.setText(toDate);

        // Re-enabling is needed because onClick disables a tapped button before launching. Without
        // it, a recycled or rebound holder would keep that button dead.
        holder.mBtnAssessmentFeedback.setEnabled(true);
        holder.mBtnRecordPhotoVideo.setEnabled(true);
        holder.mBtnAttemptTheory.setEnabled(true);
        holder.mBtnAttemptPractical.setEnabled(true);

        // Each tag holds the position at bind time, and onClick parses it back to choose the
        // model. If the list changes without a rebind, the tag still points at the old index.
        holder.mBtnAssessmentFeedback.setTag(position);
        holder.mBtnRecordPhotoVideo.setTag(position);
        holder.mBtnAttemptTheory.setTag(position);
        holder.mBtnAttemptPractical.setTag(position);
        holder.forceSync.setTag(position);
        holder.delete.setTag(position);

        // Proctors lose the duration and the feedback, theory and practical buttons. Recording and
        // delete stay visible for both user types.
        if (mUserType.equalsIgnoreCase("assessor")) {
            holder.mDuration.setVisibility(View.VISIBLE);
            holder.mDurationTime.setVisibility(View.VISIBLE);
            holder.mBtnAssessmentFeedback.setVisibility(View.VISIBLE);
            holder.mBtnAttemptTheory.setVisibility(View.VISIBLE);
            holder.mBtnAttemptPractical.setVisibility(View.VISIBLE);
        } else if (mUserType.equalsIgnoreCase("proctor")) {
            holder.mDuration.setVisibility(View.GONE);
            holder.mDurationTime.setVisibility(View.GONE);
            holder.mBtnAssessmentFeedback.setVisibility(View.GONE);
            holder.mBtnAttemptTheory.setVisibility(View.GONE);
            holder.mBtnAttemptPractical.setVisibility(View.GONE);
        }

        // Force sync is hidden on every bind, so a revealed icon lasts only until its row is bound
        // again.
        holder.forceSync.setVisibility(View.GONE);

        // Tapping the name layout ten times reveals the hidden force sync button.
        holder.qp_name_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCount++;
                // Testing for equality and then resetting to 0 makes the icon appear on every
                // tenth counted tap, for example taps 10 and 20. It appears on whichever row
                // received that tap.
                if (clickCount == 10) {
                    holder.forceSync.setVisibility(View.VISIBLE);
                    clickCount = 0;
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts the caller's list directly, so that list must not be null.
        return mValues.size();
    }

    /**
     * Parses dateStr with formatFrom and rewrites it with formatTo. Both use the default locale
     * and time zone, so the clock time carries over without a shift. Empty input, as judged by
     * AppUtil.isEmptyStr, returns "" without parsing. A ParseException is printed and also yields
     * "", because dateTemp then stays null.
     */
    private String changeDateFormat(String formatFrom, String formatTo, String dateStr) {
        String stringDateStr = "";

        if (AppUtil.isEmptyStr(dateStr))
            stringDateStr = "";
        else {
            SimpleDateFormat dateFormatFrom = new SimpleDateFormat(formatFrom, Locale.getDefault());
            SimpleDateFormat dateFormatTo = new SimpleDateFormat(formatTo, Locale.getDefault());

            Date dateTemp = null;
            try {
                dateTemp = dateFormatFrom.parse(dateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (dateTemp != null) {
                stringDateStr = dateFormatTo.format(dateTemp);
            }
        }

        return stringDateStr;
    }

    /**
     * Holds one row's views and acts as the single click listener for its six tappable views. It
     * reads row data through the outer adapter's mValues, mUserType and mParentActivity.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Nullable
        @BindView(R.id.tvQpName)
        TextView mQpName;
        @Nullable
        @BindView(R.id.tvContent)
        TextView mContentView;
        @Nullable
        @BindView(R.id.tvDateFrom)
        TextView mDateFrom;
        @Nullable
        @BindView(R.id.tvDuration)
        TextView mDuration;
        @Nullable
        @BindView(R.id.tvDurationTime)
        TextView mDurationTime;
        @Nullable
        @BindView(R.id.fabAttempt)
        FloatingActionButton mFabAttempt;
        @Nullable
        @BindView(R.id.btnAssessmentFeedback)
        AppCompatButton mBtnAssessmentFeedback;
        @Nullable
        @BindView(R.id.btnRecordPhotoVideo)
        AppCompatButton mBtnRecordPhotoVideo;
        @Nullable
        @BindView(R.id.btnAttemptTheory)
        AppCompatButton mBtnAttemptTheory;
        @Nullable
        @BindView(R.id.btnAttemptPractical)
        AppCompatButton mBtnAttemptPractical;
        @Nullable
        @BindView(R.id.tvTimeFrom)
        TextView tvTimeFrom;
        @Nullable
        @BindView(R.id.forceSync)
        ImageView forceSync;
        @Nullable
        @BindView(R.id.delete)
        ImageView delete;
        @Nullable
        @BindView(R.id.qp_name_layout)
        LinearLayout qp_name_layout;

        ViewHolder(View view) {
            super(view);
            // Binding must come before the listener calls below, which use the fields directly.
            // The row layout must therefore contain these six ids, because a missing one leaves
            // its field null.
            ButterKnife.bind(this, view);
            mBtnAssessmentFeedback.setOnClickListener(this);
            mBtnRecordPhotoVideo.setOnClickListener(this);
            mBtnAttemptTheory.setOnClickListener(this);
            mBtnAttemptPractical.setOnClickListener(this);
            forceSync.setOnClickListener(this);
            delete.setOnClickListener(this);
        }

        @SuppressLint("SimpleDateFormat")
        @Override
        public void onClick(View v) {
            // Each time-gated case follows the same steps: require automatic device time, take the
            // current time, parse both ends of the window, then launch or report expired or not
            // started.
            Date endDate = null, date = null, startDate = null;
            // The tag is the Integer set during binding, and joining it to "" turns it into a
            // String for parsing, so tag 3 gives "3" and then 3.
            int position = Integer.parseInt("" + v.getTag());
            switch (v.getId()) {
                case R.id.btnAssessmentFeedback:
                    if (AppUtil.isTimeAutomatic(mParentActivity)) {
                        Calendar calendar = Calendar.getInstance();
                        // The current time is formatted as wall-clock time in GMT+05:30 and parsed
                        // back with the same formatter, which drops milliseconds. a_date_from and
                        // a_date_to are read in that same offset, so all three values compare on
                        // one clock.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                        String dd = simpleDateFormat.format(calendar.getTime());

                        try {
                            date = simpleDateFormat.parse(dd);
                            // The three parses share one try block. If a_date_from fails,
                            // a_date_to is never parsed and both bounds stay null.
                            startDate = simpleDateFormat.parse(mValues.get(position).a_date_from);
                            endDate = simpleDateFormat.parse(mValues.get(position).a_date_to);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // startDate holds a_date_from and endDate holds a_date_to. Both bounds
                        // are strict, so a tap at exactly either instant falls outside the window.
                        // A bound that did not parse stays null and leaves the tap outside it.
                        if (startDate != null && endDate != null && date.after(startDate) && date.before(endDate)) {
                            // Only assessors launch; proctors get a toast and any other user type
                            // gets no response.
                            if (mUserType.equalsIgnoreCase("assessor")) {
                                // Disabling the tapped button blocks a second launch from a quick
                                // repeat tap until onBindViewHolder enables it again.
                                v.setEnabled(false);
                                Intent intent = new Intent(mParentActivity, AttemptMainActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("AssessmentModel", mValues.get(position));
                                // The "Attempt" value marks which button launched. The four
                                // launching cases pass "Assessment feedback", "Record Photo
                                // Video", "Attempt Theory" and "Attempt Practical".
                                bundle.putSerializable("Attempt", "Assessment feedback");
                                intent.putExtra("bundle", bundle);
                                mParentActivity.startActivity(intent);
                            } else if (mUserType.equalsIgnoreCase("proctor")) {
                                Toast.makeText(mParentActivity, "You can not Attempt", Toast.LENGTH_SHORT).show();
                            }
                        } else if (AppUtil.compareTo(endDate, date) < 0) {
                            Toast.makeText(mParentActivity, "Your Assessment Date Expired", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mParentActivity, "your assessment is not start yet!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Without automatic time no window check runs, and
                        // AppUtil.openDateSettingDialog is shown instead.
                        AppUtil.openDateSettingDialog(mParentActivity);
                    }
                    break;
                case R.id.btnRecordPhotoVideo:
                    if (AppUtil.isTimeAutomatic(mParentActivity)) {
                        Calendar calendar = Calendar.getInstance();
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                        String dd = simpleDateFormat.format(calendar.getTime());

                        try {
                            date = simpleDateFormat.parse(dd);
                            startDate = simpleDateFormat.parse(mValues.get(position).a_date_from);
                            endDate = simpleDateFormat.parse(mValues.get(position).a_date_to);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Unlike the other three time-gated buttons, recording has no user-type
                        // check, so any user type reaches AttemptMainActivity from here within the
                        // window.
                        if (startDate != null && endDate != null && date.after(startDate) && date.before(endDate)) {
                            v.setEnabled(false);
                            Intent intent = new Intent(mParentActivity, AttemptMainActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("AssessmentModel", mValues.get(position));
                            bundle.putSerializable("Attempt", "Record Photo Video");
                            intent.putExtra("bundle", bundle);
                            mParentActivity.startActivity(intent);
                        } else if (AppUtil.compareTo(endDate, date) < 0) {
                            Toast.makeText(mParentActivity, "Your Assessment Date Expired", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mParentActivity, "your assessment is not start yet!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        AppUtil.openDateSettingDialog(mParentActivity);
                    }
                    break;
                case R.id.btnAttemptTheory:
                    if (AppUtil.isTimeAutomatic(mParentActivity)) {
                        Calendar calendar = Calendar.getInstance();
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                        String dd = simpleDateFormat.format(calendar.getTime());

                        try {
                            date = simpleDateFormat.parse(dd);
                            startDate = simpleDateFormat.parse(mValues.get(position).a_date_from);
                            endDate = simpleDateFormat.parse(mValues.get(position).a_date_to);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Same gating as feedback: assessors launch the theory mode, and proctors
                        // get the refusal toast.
                        if (startDate != null && endDate != null && date.after(startDate) && date.before(endDate)) {
                            if (mUserType.equalsIgnoreCase("assessor")) {
                                v.setEnabled(false);
                                Intent intent = new Intent(mParentActivity, AttemptMainActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("AssessmentModel", mValues.get(position));
                                bundle.putSerializable("Attempt", "Attempt Theory");
                                intent.putExtra("bundle", bundle);
                                mParentActivity.startActivity(intent);
                            } else if (mUserType.equalsIgnoreCase("proctor")) {
                                Toast.makeText(mParentActivity, "You can not Attempt", Toast.LENGTH_SHORT).show();
                            }
                        } else if (AppUtil.compareTo(endDate, date) < 0) {
                            Toast.makeText(mParentActivity, "Your Assessment Date Expired", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mParentActivity, "your assessment is not start yet!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        AppUtil.openDateSettingDialog(mParentActivity);
                    }
                    break;
                case R.id.btnAttemptPractical:
                    if (AppUtil.isTimeAutomatic(mParentActivity)) {
                        Calendar calendar = Calendar.getInstance();
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                        String dd = simpleDateFormat.format(calendar.getTime());

                        try {
                            date = simpleDateFormat.parse(dd);
                            startDate = simpleDateFormat.parse(mValues.get(position).a_date_from);
                            endDate = simpleDateFormat.parse(mValues.get(position).a_date_to);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Same gating again, this time launching the practical mode.
                        if (startDate != null && endDate != null && date.after(startDate) && date.before(endDate)) {
                            if (mUserType.equalsIgnoreCase("assessor")) {
                                v.setEnabled(false);
                                Intent intent = new Intent(mParentActivity, AttemptMainActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("AssessmentModel", mValues.get(position));
                                bundle.putSerializable("Attempt", "Attempt Practical");
                                intent.putExtra("bundle", bundle);
                                mParentActivity.startActivity(intent);
                            } else if (mUserType.equalsIgnoreCase("proctor")) {
                                Toast.makeText(mParentActivity, "You can not Attempt", Toast.LENGTH_SHORT).show();
                            }
                        } else if (AppUtil.compareTo(endDate, date) < 0) {
                            Toast.makeText(mParentActivity, "Your Assessment Date Expired", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mParentActivity, "your assessment is not start yet!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        AppUtil.openDateSettingDialog(mParentActivity);
                    }
                    break;
                case R.id.forceSync:
                    // Force sync and delete skip the time checks entirely and hand the tagged
                    // position to the parent activity.
                    mParentActivity.forceSync(position);
                    break;
                case R.id.delete:
                    mParentActivity.deleteAssessment(position);
                    break;
                default:
                    break;
            }

        }

    }

    /**
     * The constructor stores the parent activity as this callback, so ItemListActivity is the
     * implementer.
     */
    public interface CallbackInterface {
        void onStartListener(int position, String forceSync);
    }
}
