package com.altenor.studentassessment.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altenor.studentassessment.R;
import com.altenor.studentassessment.adapter.AssessmentAdapter;
import com.altenor.studentassessment.adapter.SimpleItemRecyclerViewAdapter;
import com.altenor.studentassessment.di.component.ActivityComponent;
import com.altenor.studentassessment.di.component.DaggerActivityComponent;
import com.altenor.studentassessment.di.module.ActivityModule;
import com.altenor.studentassessment.fragment.ItemDetailFragment;
import com.altenor.studentassessment.model.DataManager;
import com.altenor.studentassessment.utils.ApiClient;
import com.altenor.studentassessment.utils.CheckConnection;
import com.altenor.studentassessment.utils.MyApplication;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class ItemListActivity extends AppCompatActivity implements AssessmentAdapter.CallbackInterface,
        SimpleItemRecyclerViewAdapter.CallbackInterface {

    @Inject
    public DataManager mDataManager;
    @Inject
    ApiClient apiClient;
    @Inject
    CheckConnection checkConnection;

    @Nullable
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @Nullable
    @BindView(R.id.item_list)
    View recyclerView;
    @Nullable
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @Nullable
    @BindView(R.id.etAdhar)
    EditText etAdhar;
    @Nullable
    @BindView(R.id.ivGo)
    ImageView ivGo;
    @Nullable
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @Nullable
    @BindView(R.id.tvMessage)
    TextView tvMessage;

    public String sId;

    public ActivityComponent getActivityComponent() {
        return DaggerActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(MyApplication.get(this).getComponent())
                .build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().inject(this);
        setContentView(R.layout.activity_item_list);
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void initListener(ItemDetailFragment fragment) {
    }

    public void forceSync(int position) {
    }

    public void deleteAssessment(int position) {
    }

    @Override
    public void onStartListener(int position, String action) {
    }

    @OnClick(R.id.ivGo)
    void checkStudentExist() {
    }
}
