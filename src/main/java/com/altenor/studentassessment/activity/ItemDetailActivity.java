/*
 * Runs one theory test full screen and passes its callbacks on. The launching intent's extras go
 * straight to the fragment as its arguments. The time and question-count strings it reports are
 * written into two bound TextViews, and its finish callback closes this activity.
 */
package com.altenor.studentassessment.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.altenor.studentassessment.R;
import com.altenor.studentassessment.fragment.ItemDetailFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Hosts the theory test (ItemDetailFragment) with the intent's extras as its arguments, and shows
 * its time left and question count. Finishes when the test is submitted.
 */
public class ItemDetailActivity extends AppCompatActivity implements ItemDetailFragment.OnTestListener {

    @Nullable
    @BindView(R.id.time)
    TextView time;
    @Nullable
    @BindView(R.id.count)
    TextView count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind has to come after setContentView, because it looks up R.id.time and
        // R.id.count in the layout that was just inflated.
        setContentView(R.layout.activity_item_detail);
        ButterKnife.bind(this);
        setSupportActionBar(findViewById(R.id.toolbar));
        // item_id is the question paper code.
        setTitle(getIntent().getStringExtra("item_id"));

        // When the activity is recreated with saved state, the fragment manager restores the
        // fragment it already had. Adding a fragment only on the first creation keeps a single
        // test in the container.
        if (savedInstanceState == null) {
            ItemDetailFragment fragment = new ItemDetailFragment();
            fragment.setArguments(getIntent().getExtras());
            fragment.setListener(this);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.item_detail_container, fragment, "ItemDetailFragment")
                    .commit();
        }
    }

    @Override
    public void onTimeChanged(String time) {
        this.time.setText(time);
    }

    @Override
    public void onCountChanged(String count) {
        this.count.setText(count);
    }

    @Override
    public void onTestFinished() {
        finish();
    }
}
