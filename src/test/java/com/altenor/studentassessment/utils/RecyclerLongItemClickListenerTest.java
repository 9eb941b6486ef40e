/*
 * Robolectric test for RecyclerLongItemClickListener attached to a RecyclerView of five rows, each
 * 50 pixels high. It sends raw touch events at fixed heights. Between one press and its release it
 * advances the main looper's clock, so the first gesture is a quick tap and the second is held
 * past the long-press timeout. It then checks which callbacks fired, with which adapter positions
 * and in what order.
 */
package com.altenor.studentassessment.utils;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RecyclerLongItemClickListenerTest {

    @Test
    public void reportsTheTappedAndTheLongPressedRowsPositions() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // Fixed 50-pixel rows make the row under a touch predictable: y 125 falls in 100
                // to 150, which is row 2, and y 25 falls in 0 to 50, which is row 0.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("Row " + position);
            }

            @Override
            public int getItemCount() {
                return 5;
            }
        });
        activity.setContentView(recyclerView);
        final List<String> events = new ArrayList<>();
        recyclerView.addOnItemTouchListener(new RecyclerLongItemClickListener(activity,
                new RecyclerLongItemClickListener.SimpleOnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        events.add("tap " + position);
                    }

                    @Override
                    public void onItemLongPress(View view, int position) {
                        events.add("long " + position);
                    }
                }));
        // Runs the layout pass queued by setContentView, so the rows exist at their positions
        // before any touch arrives.
        ShadowLooper.idleMainLooper();

        touch(recyclerView, MotionEvent.ACTION_DOWN, 125);
        touch(recyclerView, MotionEvent.ACTION_UP, 125);
        touch(recyclerView, MotionEvent.ACTION_DOWN, 25);
        // Moves the clock past the long-press timeout, with 100 ms to spare, while the finger is
        // still down, so the long press is reported before the release.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        touch(recyclerView, MotionEvent.ACTION_UP, 25);

        // The release after the long press adds no tap, so exactly two events are expected, in
        // gesture order.
        assertEquals("[tap 2, long 0]", events.toString());
    }

    /**
     * Builds an event at x 10, inside the row width, with down time and event time both set to the
     * current uptime. It sends the event through dispatchTouchEvent, which hands it to the item
     * touch listeners, and recycles it only after that dispatch has returned.
     */
    private static void touch(RecyclerView recyclerView, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 10, y, 0);
        recyclerView.dispatchTouchEvent(event);
        event.recycle();
    }
}
