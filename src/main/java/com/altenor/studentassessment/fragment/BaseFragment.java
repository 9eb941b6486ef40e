/*
 * Base for the app's fragments. It inflates the layout a subclass names, binds Butter Knife views,
 * then calls the subclass hooks in a fixed order and wires an optional back icon. Subclasses
 * supply the five abstract hooks, and may override the header text and click handling.
 */
package com.altenor.studentassessment.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altenor.studentassessment.R;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    final String TAG = "BaseFragment";

    public View fragmentView;
    public TextView headerView;
    public LayoutInflater inflater;

    public BaseFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup containerView, @Nullable Bundle savedInstanceState) {
        // getArgs runs before inflation, so it cannot use views. init, listener setup, header and
        // data hooks run after binding in that order, so each can rely on bound fields.
        getArgs();
        fragmentView = inflater.inflate(layoutResource(), containerView, false);
        this.inflater = inflater;
        ButterKnife.bind(this, fragmentView);
        init();
        setClickOnListener();
        setHeaderView();
        setOnData();
        // Only layouts with a back_icon view get this handler, which forwards to the host
        // activity's back handling.
        if (fragmentView.findViewById(R.id.back_icon) != null) {
            fragmentView.findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
        }

        return fragmentView;
    }


    /**
     * The header shows the app name unless a subclass overrides this; setHeaderView skips layouts
     * without header_text.
     */
    public String headerViewTitle() {
        return getActivity().getString(R.string.app_name);
    }

    public void setHeaderView() {
        headerView = fragmentView.findViewById(R.id.header_text);
        if (headerView != null) {
            headerView.setText(headerViewTitle());
        }

    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View v) {

    }

    public abstract void init();

    public abstract int layoutResource();

    public abstract void setOnData();

    public abstract void setClickOnListener();

    public abstract void getArgs();

}
