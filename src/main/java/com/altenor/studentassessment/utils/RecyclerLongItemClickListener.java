/*
 * Passes every touch the RecyclerView sees to a GestureDetector from onInterceptTouchEvent. A
 * completed tap becomes onItemClick and a long press becomes onItemLongPress, both with the row
 * under the finger.
 */
package com.altenor.studentassessment.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports a tap and a long press on a RecyclerView row, with the row's adapter position.
 */
public class RecyclerLongItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongPress(View view, int position);
    }

    /**
     * Override only the callbacks needed.
     */
    public static class SimpleOnItemClickListener implements OnItemClickListener {
        @Override
        public void onItemClick(View view, int position) {
        }

        @Override
        public void onItemLongPress(View view, int position) {
        }
    }

    private OnItemClickListener mListener;
    private GestureDetector mGestureDetector;
    // The long press arrives without the RecyclerView, so the last one touched is kept.
    private RecyclerView mRecyclerView;

    public RecyclerLongItemClickListener(Context context, OnItemClickListener listener) {
        mListener = listener;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes the detector report the finger lift of a tap, which
                // triggers onItemClick below. Down and move events report false.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // onInterceptTouchEvent sets mRecyclerView before each event reaches the detector,
                // so it is not null here.
                View childView = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
                if (childView != null) {
                    mListener.onItemLongPress(childView, mRecyclerView.getChildAdapterPosition(childView));
                }
            }
        });
        // Two quick taps are two taps, not a double tap.
        mGestureDetector.setOnDoubleTapListener(null);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        mRecyclerView = recyclerView;
        View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // The detector is called first and sees every event, because the && evaluates it before
        // the row check. A tap between rows gives no callback.
        if (mGestureDetector.onTouchEvent(e) && childView != null) {
            // The position can be RecyclerView.NO_POSITION (-1) if the row is no longer bound to
            // an adapter item.
            mListener.onItemClick(childView, recyclerView.getChildAdapterPosition(childView));
            // Claiming the tap's finger-lift event means the RecyclerView, not the row, handles
            // the rest of the gesture.
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
