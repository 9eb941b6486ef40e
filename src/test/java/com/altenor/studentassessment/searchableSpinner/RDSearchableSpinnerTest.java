/*
 * Robolectric tests for the searchable spinner and its list adapter's filter. The first test
 * drives the whole path: it gives the spinner an item array, clicks it, types into the search
 * field of the dialog that opens, lays out the filtered list and taps the one row left. It then
 * checks what the listener got, whether the dialog closed and what the spinner shows. The second
 * test feeds the adapter's filter a SpannableStringBuilder rather than a String and then reads
 * back the list the caller passed in.
 */
package com.altenor.studentassessment.searchableSpinner;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.altenor.studentassessment.ApiStandIn;
import com.altenor.studentassessment.adapter.RDRecyclerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class RDSearchableSpinnerTest {

    @Test
    public void reportsTheIndexInTheGivenArrayAfterASearch() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RDSearchableSpinner spinner = new RDSearchableSpinner(activity);
        activity.setContentView(spinner);
        // Meena sits at index 3 because index 0 holds the prompt row, so the listener must report
        // 3 and not the row's position 0 in the filtered list.
        spinner.setItems(new String[]{"Select Student", "Asha", "Ravi", "Meena"});
        spinner.setTitle("Student");
        final List<Integer> picked = new ArrayList<>();
        spinner.setOnItemClickListener(new RDSearchableSpinner.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                picked.add(position);
            }
        });

        spinner.performClick();
        // Runs the work queued on the main looper, so the dialog opened by the click is showing
        // before it is looked up.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) find(dialog.getWindow().getDecorView(), EditText.class)).setText("Meena");
        // Lets the filter's queued result reach the list before its rows are counted.
        ShadowLooper.idleMainLooper();
        RecyclerView list = (RecyclerView) find(dialog.getWindow().getDecorView(), RecyclerView.class);
        assertEquals(1, list.getAdapter().getItemCount());
        // A RecyclerView creates no child views until it is measured and laid out, so without
        // these two calls getChildAt(0) would give null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("[3]", picked.toString());
        assertFalse(dialog.isShowing());
        // The spinner's first child is read as a TextView and must now show the picked name.
        assertEquals("Meena", ((TextView) spinner.getChildAt(0)).getText().toString());
    }

    /** The filter matches the search text whatever CharSequence carries it, as a text field's. */
    @Test
    public void findsTheItemOfTheSearchTextAsTheFieldHoldsIt() throws Exception {
        List<String> rows = new ArrayList<>(Arrays.asList("Asha", "Meena"));
        RDRecyclerAdapter adapter = new RDRecyclerAdapter(RuntimeEnvironment.getApplication(), rows, android.R.layout.simple_list_item_1, null);
        adapter.setItems(rows);
        adapter.getFilter().filter(new SpannableStringBuilder("Meena"));
        // The condition holds once fewer than the two starting rows remain, that is, once the
        // filter's result has been applied.
        ApiStandIn.await(() -> adapter.getItemCount() < 2);
        // The assertion reads the caller's own list, so it passes only if the adapter writes the
        // filtered rows into the list it was given.
        assertEquals("[Meena]", rows.toString());
    }

    /**
     * Depth-first search that checks a view before its children and returns the first view of the
     * type, or null when there is none. Callers cast and use the result directly, so a missing
     * view shows up as a NullPointerException in the test.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
