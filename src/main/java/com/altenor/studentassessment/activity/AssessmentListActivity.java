/*
 * Screen meant to list assessments, which sets its toolbar up as the action bar and gets its
 * services from an activity-level dependency component. onCreate installs the layout and action
 * bar first, then injects the data manager, API client and connection checker, then binds the
 * optional views. Last, it hands the view with id item_list to setupRecyclerView as a
 * RecyclerView. No shown code fills assessmentList or creates the adapter.
 */
package com.altenor.studentassessment.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altenor.studentassessment.R;
import com.altenor.studentassessment.adapter.AssessmentAdapter;
import com.altenor.studentassessment.di.component.ActivityComponent;
import com.altenor.studentassessment.di.component.DaggerActivityComponent;
import com.altenor.studentassessment.di.module.ActivityModule;
import com.altenor.studentassessment.model.AssessmentModel;
import com.altenor.studentassessment.model.DataManager;
import com.altenor.studentassessment.utils.ApiClient;
import com.altenor.studentassessment.utils.CheckConnection;
import com.altenor.studentassessment.utils.MyApplication;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AssessmentListActivity extends AppCompatActivity {

    @Inject
    public DataManager mDataManager;


    @Inject
    public ApiClient apiClient;
    @Inject
    public CheckConnection checkConnection;


    /**
     * These views are optional bindings: a layout without one of these ids leaves that field null
     * rather than failing the bind.
     */
    @Nullable
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @Nullable
    @BindView(R.id.item_list)
    View recyclerView;
    @Nullable
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private List<AssessmentModel> assessmentList = new ArrayList<>();
    private AssessmentAdapter adapter;
    private ActivityComponent activityComponent;

    /**
     * Builds the component once and then reuses it, so every injection in this activity comes from
     * the same graph. The graph is linked to the application-wide component from MyApplication.
     */
    public ActivityComponent getActivityComponent() {
        if (activityComponent == null) {
            activityComponent = DaggerActivityComponent.builder()
                    .activityModule(new ActivityModule(this))
                    .applicationComponent(MyApplication.get(this).getComponent())
                    .build();
        }
        return activityComponent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assessment_list);
        // Looked up directly, before ButterKnife runs, so setSupportActionBar has a toolbar; the
        // bind further down assigns the same field again.
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Works only after setSupportActionBar, because getSupportActionBar returns the
        // toolbar-backed bar set on the line above.
        actionBarSetup();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getActivityComponent().inject(this);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // Sets the toolbar text to the activity's own title, after actionBarSetup had set it to
        // "Assessments".
        toolbar.setTitle(getTitle());

        // The cast throws ClassCastException if the layout's item_list view is not a RecyclerView.
        setupRecyclerView((RecyclerView) recyclerView);
    }

    private void setupRecyclerView(@NonNull RecyclerView recyclerView) {
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void actionBarSetup() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ActionBar actionBar = getSupportActionBar();
            actionBar.setTitle("Assessments");
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
}
