package com.altenor.studentassessment.fragment;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.altenor.studentassessment.model.DataManager;
import com.altenor.studentassessment.utils.ApiClient;

import javax.inject.Inject;

public class RecordPhotoAndVideoFragment extends Fragment {

    @Inject
    ApiClient apiClient;
    @Inject
    DataManager mDataManager;

    @Nullable
    RecyclerView recyclerView;
    TextView tvImage, tvVideo;

    void onButtonClick(View view) {
    }

    public void deletePhotoVideo(int position) {
    }
}
