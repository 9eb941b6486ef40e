/*
 * Lists the students of one assessment for practical attempts, with a search box that filters
 * them. getArgs reads the assessment, init binds the views, setClickOnListener styles and wires
 * the SearchView, and setOnData loads the students, marks each as attempted or not, and sets the
 * tap handler. studentModelList holds all students and filterList the current matches; the tap
 * handler reads an empty filterList as no search. Tapping an unattempted student replaces this
 * screen with PracticalQuestionFragment, while tapping an attempted one shows an alert.
 */
package com.altenor.studentassessment.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altenor.studentassessment.R;
import com.altenor.studentassessment.adapter.AttemptPracticalAdapter;
import com.altenor.studentassessment.di.component.ActivityComponent;
import com.altenor.studentassessment.di.component.DaggerActivityComponent;
import com.altenor.studentassessment.di.module.ActivityModule;
import com.altenor.studentassessment.model.AssessmentModel;
import com.altenor.studentassessment.model.DataManager;
import com.altenor.studentassessment.model.StudentModel;
import com.altenor.studentassessment.utils.AppUtil;
import com.altenor.studentassessment.utils.MyApplication;
import com.altenor.studentassessment.utils.RecyclerLongItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class AttemptPracticalFragment extends BaseFragment {
    private ActivityComponent activityComponent;

    @Nullable
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Inject
    DataManager mDataManager;
    @BindView(R.id.searchLayout)
    LinearLayout msearchLayout;
    @BindView(R.id.noRecordFoundLayout)
    LinearLayout  noRecordFoundLayout;
    @BindView(R.id.ad_sv)
    SearchView ad_sv;
    @BindView(R.id.header_text)
    TextView header_text;

    AssessmentModel assessmentModel;
    AttemptPracticalAdapter practicalAdapter;
    /**
     * Full list for the assessment. It is replaced wholesale in setOnData and used to restore the
     * view when the query is cleared.
     */
    List<StudentModel> studentModelList;
    /**
     * Current search matches, cleared on each new query. The tap handler treats an empty list as
     * no search; when a query matches nothing, the list view is hidden instead.
     */
    List<StudentModel> filterList=new ArrayList<>();

    /**
     * Built once per fragment and cached. getContext() is typed Context, so ActivityModule's
     * Context constructor is used.
     */
    public ActivityComponent getActivityComponent(){
        if (activityComponent== null){
            activityComponent= DaggerActivityComponent
                    .builder()
                    .activityModule(new ActivityModule(getContext()))
                    .applicationComponent(MyApplication.get(getContext()).getComponent())
                    .build();
        }
        return activityComponent;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injects mDataManager before setOnData needs it.
        getActivityComponent().inject(this);
    }

    @Override
    public int layoutResource() {
        return R.layout.fragment_attempt_practial;
    }

    @Override
    public void getArgs() {
        if (getArguments() != null) {
            // With no arguments assessmentModel stays null; setOnData then throws inside its try
            // and shows an empty list.
            assessmentModel = (AssessmentModel) getArguments().getSerializable("AttemptPracticalFragment");
        }
    }

    @Override
    public void init() {
        // Binds the @BindView fields from fragmentView; msearchLayout is null before this call.
        ButterKnife.bind(this, fragmentView);
        msearchLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setClickOnListener() {
        // Finds the SearchView's inner text field, search icon and close button by their appcompat
        // ids and tints each of them white.
        EditText searchEditText = ad_sv.findViewById(android.support.v7.appcompat.R.id.search_src_text);
        searchEditText.setTextColor(getResources().getColor(R.color.md_white_1000));
        searchEditText.setHintTextColor(getResources().getColor(R.color.md_white_1000));

        ImageView searchIcon = ad_sv.findViewById(android.support.v7.appcompat.R.id.search_button);
        searchIcon.setColorFilter(Color.WHITE);

        ImageView closeBtn = ad_sv.findViewById(android.support.v7.appcompat.R.id.search_close_btn);
        closeBtn.setColorFilter(Color.WHITE);

        // On expand, the SearchView widens to fill the row less 100 px margins on each side, and
        // the header text hides to make room; onClose reverses both.
        ad_sv.setOnSearchClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.leftMargin = 100;
                params.rightMargin = 100;
                ad_sv.setLayoutParams(params);
                header_text.setVisibility(View.GONE);

            }
        });
        ad_sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit ( String text){
                return false;
            }
            @Override
            public boolean onQueryTextChange ( final String text){
                // Non-empty text filters the list. Empty text clears the filter and rebuilds the
                // adapter on the full list, so deleting the query restores every student.
                // Returning false leaves SearchView's default handling in place.
                if (AppUtil.isNonEmptyStr(text)) {
                    onSearch(text);
                }else {
                    filterList.clear();
                    noRecordFoundLayout.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    practicalAdapter = new AttemptPracticalAdapter(AttemptPracticalFragment.this, studentModelList);
                    mRecyclerView.setAdapter(practicalAdapter);
                    practicalAdapter.notifyDataSetChanged();
                }
                return false;
            }
        });
        ad_sv.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Restores the collapsed layout: wrap-content, right-aligned with a 20 px right
                // margin, header shown and the no-record view hidden.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.RIGHT;
                params.rightMargin = 20;
                ad_sv.setLayoutParams(params);
                header_text.setVisibility(View.VISIBLE);
                ad_sv.clearFocus();
                noRecordFoundLayout.setVisibility(View.GONE);


                return false;
            }
        });
    }

    @Override
    public void setOnData() {
        // Starts from an empty list so the adapter never gets null. If getStudentList throws, the
        // list stays empty; if a later per-student check throws, earlier students keep their new
        // flags and the rest keep whatever isStart they already had.
        studentModelList = new ArrayList<>();
        try {
            studentModelList = mDataManager.getStudentList(assessmentModel.user_id, assessmentModel.a_id);
            for (int i=0;i<studentModelList.size();i++){
                StudentModel sm=studentModelList.get(i);
                // isStart holds the flag as the string "true" or "false"; the tap handler compares
                // it case-insensitively.
                boolean isPracticalAttempted = mDataManager.isPracticalAttempted(sm.user_id, sm.assessmentId, sm.student_id);
                if (isPracticalAttempted){
                    studentModelList.get(i).isStart="true";
                }else {
                    studentModelList.get(i).isStart="false";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        practicalAdapter = new AttemptPracticalAdapter(this, studentModelList);
        mRecyclerView.setAdapter(practicalAdapter);
        practicalAdapter.notifyDataSetChanged();

        mRecyclerView.addOnItemTouchListener(new RecyclerLongItemClickListener(getActivity(),new RecyclerLongItemClickListener.SimpleOnItemClickListener(){
            @Override
            public void onItemClick(View view, int position) {
                // positions refer to the filtered list while a search is active
                StudentModel selected = filterList.size()==0 ? studentModelList.get(position) : filterList.get(position);
                // An attempted student only gets the alert. An unattempted one opens
                // PracticalQuestionFragment with that student under the key "AttemptPractical",
                // picked from the same list as selected.
                if (AppUtil.isNonEmptyStr(selected.isStart)&&selected.isStart.equalsIgnoreCase("true")){
                    showInfoDialog();
                }
                else {
                    PracticalQuestionFragment fragment = new PracticalQuestionFragment();
                    Bundle bundle = new Bundle();
                    if (filterList.size()==0) {
                        bundle.putSerializable("AttemptPractical", studentModelList.get(position));
                    }else {
                        bundle.putSerializable("AttemptPractical", filterList.get(position));
                    }
                    fragment.setArguments(bundle);
                    addFragment(fragment);
                }
            }

            @Override
            public void onItemLongPress(View view, int position) {
            }
        }));
    }

    @Override
    public String headerViewTitle() {
        return getString(R.string.attempt_practical);
    }

    /**
     * Does a case-insensitive substring match on student_name or student_adhar. Pattern.quote
     * makes the query literal, so "a.b" matches only the text a.b and not axb. For example, the
     * query "AN" becomes "an" and matches a name "dan" or an adhar containing "an". With no
     * matches the list is hidden and the no-record view shown; otherwise the SearchView is widened
     * as on expand and the adapter is rebuilt on filterList.
     */
    public void onSearch(String text) {
        filterList.clear();
        for (int i = 0; i < studentModelList.size(); i++) {
            Pattern p = Pattern.compile(Pattern.quote(text.toLowerCase()));
            Matcher m = p.matcher(studentModelList.get(i).student_name.toLowerCase());
            Matcher m1 = p.matcher(studentModelList.get(i).student_adhar.toLowerCase());

            boolean b = false,b1=false; //check if any match is found
            b=m.find();
            b1 = m1.find();
            if (b||b1) {
                filterList.add(studentModelList.get(i));
            }
        }
        if (filterList.size() == 0) {
            noRecordFoundLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);


        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 100;
            params.rightMargin = 100;
            ad_sv.setLayoutParams(params);
            header_text.setVisibility(View.GONE);
            noRecordFoundLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            practicalAdapter = new AttemptPracticalAdapter(this, filterList);
            mRecyclerView.setAdapter(practicalAdapter);
            practicalAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Replaces whatever is in frameLayout and pushes the transaction onto the back stack, so Back
     * returns to this list.
     */
    private void addFragment(Fragment fragment) {

         getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameLayout, fragment, "PracticalQuestion")
                .addToBackStack(null)
                .commit();

    }
    @Override
    public void onStop() {
        super.onStop();
        // Clears the query without submitting it and collapses the SearchView, so the search is
        // not left open when the screen comes back.
        if (ad_sv != null){
            ad_sv.setQuery("", false);
            ad_sv.setIconified(true);
        }
    }
    /**
     * Informs the user that the practical is already done; nothing else changes.
     */
    public void showInfoDialog(){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        final AlertDialog alertDialog2 = alertDialog.create();
        alertDialog.setTitle("Alert");
        alertDialog.setMessage("Practical Already Done.");
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog2.dismiss();
            }
        });
        alertDialog.show();
    }
}
