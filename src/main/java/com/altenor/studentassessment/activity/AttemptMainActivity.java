/*
 * Hosts one step of an assessment attempt, chosen by the "Attempt" text in the intent's "bundle"
 * extra. The step's fragment receives the AssessmentModel under a key of its own. Only the theory
 * fragment joins the back stack. In theory mode, a back press goes to a listener that can be
 * registered through setOnBackClickListener. showConfirmationDialog asks before leaving.
 */
package com.altenor.studentassessment.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.altenor.studentassessment.Listener.OnBackClickListener;
import com.altenor.studentassessment.R;
import com.altenor.studentassessment.fragment.AssessorFeedbackFragment;
import com.altenor.studentassessment.fragment.AttemptTheoryFragment;
import com.altenor.studentassessment.fragment.RecordPhotoAndVideoFragment;
import com.altenor.studentassessment.fragment.StartStopAssessmentFragment;
import com.altenor.studentassessment.model.AssessmentModel;

public class AttemptMainActivity extends AppCompatActivity {
    AssessmentModel assessmentModel;
    public OnBackClickListener onBackClickListener;
    /**
     * Starts empty, so with no bundle extra onBackPressed takes the default path.
     */
    String attempt = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attempt_main);
        if (getIntent() != null) {
            Bundle extras = getIntent().getBundleExtra("bundle");
            if (extras != null) {
                assessmentModel = (AssessmentModel) extras.getSerializable("AssessmentModel");
                attempt = (String) extras.getSerializable("Attempt");
            }
        }
        // If attempt is empty or the model is missing, the frame stays empty. A recreated activity
        // keeps the fragment it had, which still awaits its camera result.
        if (savedInstanceState == null && !TextUtils.isEmpty(attempt)) {
            if (assessmentModel != null) {
                // Matching ignores case, so "attempt theory" selects the same fragment as "Attempt
                // Theory"; text that matches none of the four labels shows nothing.
                if (attempt.equalsIgnoreCase("Assessment feedback")) {
                    AssessorFeedbackFragment fragment = new AssessorFeedbackFragment();
                    Bundle bundle = new Bundle();
                    // Each fragment reads the model under its own key, so the key must match the
                    // one that fragment looks up.
                    bundle.putSerializable("AssessorFeedbackFragment", assessmentModel);
                    fragment.setArguments(bundle);
                    replaceFragment(fragment);
                } else if (attempt.equalsIgnoreCase("Record Photo Video")) {
                    RecordPhotoAndVideoFragment fragment = new RecordPhotoAndVideoFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("RecordPhotoAndVideoFragment", assessmentModel);
                    fragment.setArguments(bundle);
                    replaceFragment(fragment);
                } else if (attempt.equalsIgnoreCase("Attempt Theory")) {
                    AttemptTheoryFragment fragment = new AttemptTheoryFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("AttemptTheoryFragment", assessmentModel);
                    fragment.setArguments(bundle);
                    // Unlike the other steps, theory goes on the back stack under its name, so a
                    // later popBackStack can remove it.
                    getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, fragment).addToBackStack("AttemptTheoryFragment").commit();
                } else if (attempt.equalsIgnoreCase("Attempt Practical")) {
                    StartStopAssessmentFragment fragment = new StartStopAssessmentFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("AttemptPracticalFragment", assessmentModel);
                    fragment.setArguments(bundle);
                    replaceFragment(fragment);
                }
            }
        }
    }

    /**
     * Replaces without adding to the back stack, so a back press on these steps leaves the
     * activity.
     */
    private void replaceFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        // Only the theory step redirects back presses. For example, with "Attempt Theory" and a
        // listener set, doBack runs and the activity stays open. With no listener, the default
        // back handling runs.
        if (attempt.equalsIgnoreCase("Attempt Theory")) {
            if (onBackClickListener != null) {
                onBackClickListener.doBack();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Passing null makes theory back presses fall back to the default handling.
     */
    public void setOnBackClickListener(OnBackClickListener onBackClickListener) {
        this.onBackClickListener = onBackClickListener;
    }

    /**
     * Builds a Yes/No dialog; only Yes pops the back stack and finishes the activity.
     */
    public void showConfirmationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog alertDialog = builder.create();
        builder.setTitle("Alert");
        builder.setMessage("Are you sure you want to Exit");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Pops the top back-stack entry, which is the theory fragment when it was shown,
                // and leaves the screen.
                getSupportFragmentManager().popBackStack();
                alertDialog.dismiss();
                finish();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });
        builder.show();
    }
}
