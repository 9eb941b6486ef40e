/*
 * Shows one row per AssessmentModel, with Start, Attempt and Mark Absent buttons whose text, tint,
 * enabled state and visibility come from the item's is_present, status and is_attempted strings.
 * onBindViewHolder stores each row's position in the button tags, and ViewHolder.onClick reads it
 * back to find the item. Start and Mark Absent clicks go to the parent activity through
 * CallbackInterface with the action "start" or "absent". Attempt opens a language dialog that
 * marks the item attempted, saves it through the activity's data manager, and then opens the
 * detail view, either as a fragment in two-pane mode or as ItemDetailActivity.
 */
package com.altenor.studentassessment.adapter;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altenor.studentassessment.R;
import com.altenor.studentassessment.activity.ItemDetailActivity;
import com.altenor.studentassessment.activity.ItemListActivity;
import com.altenor.studentassessment.fragment.ItemDetailFragment;
import com.altenor.studentassessment.model.AssessmentModel;

import java.util.List;

public class SimpleItemRecyclerViewAdapter
        extends RecyclerView.Adapter<SimpleItemRecyclerViewAdapter.ViewHolder> {

    private final ItemListActivity mParentActivity;
    /**
     * Stays null when the parent does not implement CallbackInterface, because the failed cast is
     * caught; click handlers check for null before calling it.
     */
    private CallbackInterface mCallback;
    /**
     * The caller's list is kept as given, so the attempt flow changes the caller's own item
     * objects.
     */
    private final List<AssessmentModel> mValues;
    private final boolean mTwoPane;
    /**
     * Used for colours, inflation and the dialog, and also cast to ItemListActivity in the attempt
     * flow, so it must be that activity for Attempt to work.
     */
    private Context mContext = null;

    public SimpleItemRecyclerViewAdapter(ItemListActivity parent,
            List<AssessmentModel> items,
            boolean twoPane, Context context) {
        mValues = items;
        mParentActivity = parent;
        mTwoPane = twoPane;
        mContext = context;
        try {
            mCallback = (CallbackInterface) parent;
        } catch (ClassCastException exc) {
            exc.printStackTrace();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false gives the row the RecyclerView's layout
        // params while leaving the attaching to RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_content, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mContentView.setText(mValues.get(position).a_qp_code);
        holder.mDurationTime.setText(mValues.get(position).a_duration);
        holder.mDateFrom.setText(mValues.get(position).a_date_from);
        holder.mDateTo.setText(mValues.get(position).a_date_to);

        // Holders are recycled, so the buttons are reset to their default text, tint, enabled
        // state and visibility before branching. Without this, a row would keep the state of the
        // item it last showed.
        holder.mBtnStart.setText("Start");
        holder.mBtnAttempt.setText("Attempt");

        holder.mBtnStart.setSupportBackgroundTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.colorAccent)));
        holder.mBtnStart.setEnabled(true);
        holder.mBtnStart.setVisibility(View.VISIBLE);
        holder.mBtnAttempt.setSupportBackgroundTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.colorAccent)));
        holder.mBtnAttempt.setEnabled(true);
        holder.mBtnMarkAbsent.setSupportBackgroundTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.colorAccent)));
        holder.mBtnMarkAbsent.setEnabled(true);

        // Row state by case: present with empty status shows Start and disables Attempt; present
        // with "Start" hides Start and unlocks Attempt until is_attempted is "true"; present with
        // "Stop" locks Attempt and Mark Absent; empty or "absent" offers Mark Present and disables
        // the other two. A status or is_present value outside these keeps only the reset defaults
        // above.
        if (mValues.get(position).is_present.equalsIgnoreCase("present")) {
            //Show Mark Absent while the student is present

            holder.mBtnMarkAbsent.setText("Mark Absent");


            holder.mBtnAttempt.setEnabled(true);
            holder.mBtnAttempt.setSupportBackgroundTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.colorAccent)));
            holder.mBtnStart.setEnabled(true);
            holder.mBtnStart.setSupportBackgroundTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.colorAccent)));

            // An empty status means the assessment has not been started, so Attempt stays dimmed
            // and disabled until Start is used.
            if (TextUtils.isEmpty(mValues.get(position).status)) {
                //1st time when assessment starts
                holder.mBtnStart.setText("Start");
                holder.mBtnStart.setVisibility(View.VISIBLE);
                holder.mBtnAttempt.setSupportBackgroundTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.colorAccentLight)));
                holder.mBtnAttempt.setEnabled(false);
            } else if (mValues.get(position).status.equalsIgnoreCase("Start")) {
                //start button clicked
                //change the START button text as Stop
                holder.mBtnStart.setText("Stop");
                // The "Stop" label is set, but the button is hidden in this state, so it is never
                // seen.
                holder.mBtnStart.setVisibility(View.GONE);

                //disable Attempt button once attempted

                if (mValues.get(position).is_attempted.equalsIgnoreCase("true")) {
                    holder.mBtnAttempt.setText("Attempted");
                    holder.mBtnAttempt.setSupportBackgroundTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.colorAccentLight)));
                    holder.mBtnAttempt.setEnabled(false);
                } else {
                    holder.mBtnAttempt.setText("Attempt");
                    holder.mBtnAttempt.setSupportBackgroundTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.colorAccent)));
                    holder.mBtnAttempt.setEnabled(true);

                    //disable Stop button

                    holder.mBtnStart.setSupportBackgroundTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.colorAccentLight)));
                    // While an attempt is still open, Start is also tinted light and disabled, on
                    // top of being hidden.
                    holder.mBtnStart.setEnabled(false);
                }


            } else if (mValues.get(position).status.equalsIgnoreCase("Stop")) {
                //label Start button as Sync and hide it, lock Mark Absent
                holder.mBtnStart.setText("Sync");
                holder.mBtnAttempt.setText("Attempted");
                holder.mBtnAttempt.setSupportBackgroundTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.colorAccentLight)));
                holder.mBtnAttempt.setEnabled(false);

                holder.mBtnStart.setSupportBackgroundTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.colorAccent)));
                holder.mBtnStart.setEnabled(true);
                holder.mBtnStart.setVisibility(View.GONE);

                holder.mBtnMarkAbsent.setSupportBackgroundTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.colorAccentLight)));
                holder.mBtnMarkAbsent.setEnabled(false);
            }
        } else if (TextUtils.isEmpty(mValues.get(position).is_present) || mValues.get(position).is_present.equalsIgnoreCase("absent")) {
            //disable current assessment
            holder.mBtnMarkAbsent.setText("Mark Present");

            holder.mBtnMarkAbsent.setEnabled(true);
            holder.mBtnMarkAbsent.setSupportBackgroundTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.colorAccent)));

            holder.mBtnAttempt.setEnabled(false);
            holder.mBtnAttempt.setVisibility(View.VISIBLE);
            holder.mBtnAttempt.setSupportBackgroundTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.colorAccentLight)));

            holder.mBtnStart.setEnabled(false);
            holder.mBtnStart.setVisibility(View.VISIBLE);
            holder.mBtnStart.setSupportBackgroundTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.colorAccentLight)));

        }

        // The tags carry this row's position to onClick; they are rewritten on every bind, so a
        // recycled holder reports the item it shows now.
        holder.mBtnAttempt.setTag(position);
        holder.mBtnStart.setTag(position);
        holder.mBtnMarkAbsent.setTag(position);
    }

    @Override
    public int getItemCount() {
        // The row count always follows the current size of the shared list.
        return mValues.size();
    }

    /**
     * Implemented by the parent activity; action is "start" for the Start button and "absent" for
     * the Mark Absent button, which is used for marking present as well.
     */
    public interface CallbackInterface {
        /**
         * Callback invoked when a row button is clicked
         */
        void onStartListener(int position, String action);

    }

    /**
     * Not static, so click handling can reach the adapter's list, callback and dialog helper
     * directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Nullable
        @BindView(R.id.tvId)
        TextView mIdView;
        @Nullable
        @BindView(R.id.tvContent)
        TextView mContentView;
        @Nullable
        @BindView(R.id.tvDateFrom)
        TextView mDateFrom;
        @Nullable
        @BindView(R.id.tvDateTo)
        TextView mDateTo;
        @Nullable
        @BindView(R.id.tvDurationTime)
        TextView mDurationTime;
        @Nullable
        @BindView(R.id.fabAttempt)
        FloatingActionButton mFabAttempt;
        @Nullable
        @BindView(R.id.btnAttempt)
        AppCompatButton mBtnAttempt;
        @Nullable
        @BindView(R.id.btnStart)
        AppCompatButton mBtnStart;
        @Nullable
        @BindView(R.id.btnMarkAbsent)
        AppCompatButton mBtnMarkAbsent;

        ViewHolder(View view) {
            super(view);
            // The binding must run before the listeners are set, because it is what fills the
            // button fields.
            ButterKnife.bind(this, view);

            mBtnAttempt.setOnClickListener(this);
            mBtnStart.setOnClickListener(this);
            mBtnMarkAbsent.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The Integer tag is turned into text and parsed back; for example, a tag of 3 becomes
            // "3" and then 3.
            int position = Integer.parseInt(view.getTag() + "");
            // All three buttons share this one listener, so the view id tells which action to run.
            switch (view.getId()) {
                case R.id.btnAttempt:
                    AssessmentModel assessmentModel = mValues.get(position);
                    askLanguageDialog(assessmentModel, view);
                    break;
                case R.id.btnStart:
                    if (mCallback != null) {
                        mCallback.onStartListener(position, "start");
                    }
                    break;
                case R.id.btnMarkAbsent:
                    if (mCallback != null) {
                        mCallback.onStartListener(position, "absent");
                    }
                    break;
            }
        }
    }


    /**
     * Asks which language to use for the attempt and, once one is chosen and Start is pressed,
     * records the attempt and opens the assessment detail.
     */
    private void askLanguageDialog(final AssessmentModel item, final View view) {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.custom_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        builder.setView(dialogView);

        // A one-element array lets the anonymous listeners below change the chosen language; an
        // empty string means nothing has been picked yet.
        final String[] strLanguage = {
                ""
        };

        final RadioButton rbHindi = dialogView.findViewById(R.id.rbHindi);
        final RadioButton rbEnglish = dialogView.findViewById(R.id.rbEnglish);
        RadioGroup radioGroup = dialogView.findViewById(R.id.radioGroup);
        // Stores the text of whichever radio button is checked, so the label shown is the value
        // that gets passed on.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (rbHindi.isChecked()) {
                    strLanguage[0] = rbHindi.getText().toString();
                } else if (rbEnglish.isChecked()) {
                    strLanguage[0] = rbEnglish.getText().toString();
                }
            }
        });


        // The buttons are added with null listeners and given real handlers in onShow, since a
        // dialog button's own listener always closes the dialog; this lets Start keep it open when
        // no language is chosen. Back and outside touches do not close it.
        builder.setCancelable(false).setPositiveButton("Start", null).setNegativeButton("Cancel", null);

        final AlertDialog alertDialog = builder.create();

        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {

                // Dialog buttons exist only once the dialog is shown, which is why they are looked
                // up here.
                Button btnStart = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                btnStart.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                btnStart.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View viewDialog) {
                        // With no language chosen, a toast is shown and the dialog stays open.
                        if (strLanguage[0].isEmpty()) {
                            Toast.makeText(mContext, "Please select a language for assessment.", Toast.LENGTH_SHORT).show();
                        } else {
                            alertDialog.dismiss();
                            //Perform Start Operation
                            try {
                                // The item is marked attempted with its language, saved, and the
                                // list activity's onResume is called so it can refresh. Any
                                // failure is only printed, and the navigation below still runs.
                                item.is_attempted = "true";
                                item.a_language = strLanguage[0];
                                ((ItemListActivity) mContext).mDataManager.updateAssessment(item);
                                ((ItemListActivity) mContext).onResume();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // In two-pane mode the detail opens as a fragment beside the list;
                            // otherwise a separate activity is started.
                            if (mTwoPane) {
                                Bundle bundle = new Bundle();
                                bundle.putString("item_id", item.a_qp_code);
                                bundle.putBoolean("mTwoPane", mTwoPane);
                                bundle.putString("language", strLanguage[0]);
                                bundle.putString("aId", item.a_id);
                                bundle.putString("sId", ((ItemListActivity) mContext).sId);
                                bundle.putString("duration", item.a_duration);
                                ItemDetailFragment fragment = new ItemDetailFragment();
                                fragment.setArguments(bundle);
                                // Replacing, not adding, leaves only one detail fragment in the
                                // container, found again by the "ItemDetailFragment" tag.
                                mParentActivity.getSupportFragmentManager().beginTransaction()
                                        .replace(R.id.item_detail_container, fragment, "ItemDetailFragment")
                                        .commit();

                                // The new fragment is handed to the parent activity's
                                // initListener.
                                mParentActivity.initListener(fragment);
                            } else {
                                // Make sure ItemDetailActivity is enabled before launching it.
                                mContext.getApplicationContext().getPackageManager()
                                        .setComponentEnabledSetting(new ComponentName(mContext.getPackageName(),
                                                        ItemDetailActivity.class.getName()), PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                                                PackageManager.DONT_KILL_APP);

                                // The clicked dialog button's context is used to start the
                                // activity.
                                Context context = viewDialog.getContext();
                                Intent intent = new Intent(context, ItemDetailActivity.class);
                                // The extras use the same keys as the two-pane bundle, apart from
                                // the mTwoPane flag.
                                intent.putExtra("item_id", item.a_qp_code);
                                intent.putExtra("language", strLanguage[0]);
                                intent.putExtra("aId", item.a_id);
                                intent.putExtra("sId", ((ItemListActivity) mContext).sId);
                                intent.putExtra("duration", item.a_duration);

                                context.startActivity(intent);
                            }
                        }
                    }
                });

                Button btnCancel = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                btnCancel.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel closes the dialog and leaves the item unchanged.
                        alertDialog.dismiss();
                    }
                });
            }
        });
        // Showing the dialog triggers onShow, which wires up both buttons.
        alertDialog.show();
    }
}
