/*
 * Builds a spinner-like row from a TextView and an arrow icon, and a tap on the row opens a search
 * dialog. setItems, setTitle and setOnItemClickListener only store values, and showDialog reads
 * them on each open, so changes take effect at the next tap. showDialog copies the items into
 * rows, gives them to RDRecyclerAdapter and filters on every keystroke. It maps a tapped row back
 * to its index with indexOf before calling select and the listener.
 */
package com.altenor.studentassessment.searchableSpinner;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altenor.studentassessment.adapter.RDRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the selected item with an expand arrow. A tap opens a dialog with the title, a search box
 * and the list of items; tapping a row selects it. The position reported is always the index in
 * the array given to setItems, also while the list is filtered.
 */
public class RDSearchableSpinner extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private TextView mSelectedText;
    private ImageView mExpandIcon;

    /**
     * Starts as an empty array, so opening the dialog before setItems shows no rows.
     * setItems(null), or a null entry, makes showDialog throw while copying.
     */
    private String[] mItems = new String[0];
    private String mTitle;
    private OnItemClickListener mOnItemClickListener;

    public RDSearchableSpinner(Context context) {
        super(context);
        init();
    }

    public RDSearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Eight dp converted to pixels for the current density and truncated; at density 2.0 that
        // is 16 px on each side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);

        mSelectedText = new TextView(getContext());
        mSelectedText.setSingleLine(true);
        // Width 0 with weight 1 lets the text take all the space the arrow leaves, which keeps the
        // arrow at the end.
        addView(mSelectedText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        mExpandIcon = new ImageView(getContext());
        mExpandIcon.setImageResource(android.R.drawable.arrow_down_float);
        addView(mExpandIcon, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
    }

    public void setItems(String[] items) {
        // Only stores the array; the shown text does not change until select is called.
        mItems = items;
    }

    /**
     * Shows the item at position as the selection.
     */
    public void select(int position) {
        // position must be within mItems; -1 or a value past the end throws. The listener is not
        // called from here.
        mSelectedText.setText(mItems[position]);
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * Tints the expand arrow with a colour resource.
     */
    public void setExpandTint(int colorRes) {
        mExpandIcon.setColorFilter(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    private void showDialog() {
        Context context = getContext();

        // One new String per item: a row is traced back to its index by identity, so equal
        // names still report their own positions after filtering.
        final List<String> rows = new ArrayList<>();
        for (String item : mItems) {
            rows.add(new String(item));
        }

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(VERTICAL);
        final EditText searchText = new EditText(context);
        searchText.setSingleLine(true);
        searchText.setHint("Search");
        content.addView(searchText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        content.addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // A new dialog and list are built on each open, so the search box starts empty every time.
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(mTitle)
                .setView(content)
                .setNegativeButton("Close", null)
                .create();

        final RDRecyclerAdapter adapter = new RDRecyclerAdapter(context, new ArrayList<>(rows),
                android.R.layout.simple_list_item_1, new RDRecyclerAdapter.RDRecyclerRowCreator() {
            @Override
            public <T> void createRecyclerRow(View v, final T t, int position) {
                ((TextView) v.findViewById(android.R.id.text1)).setText((String) t);
                v.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With items {"A", "B", "A"} and the filter "A", two rows remain. Tapping
                        // the second finds the third String object in rows and reports 2, where a
                        // search by equals would give 0.
                        int index = indexOf(rows, t);
                        // If t is not one of the objects in rows, index is -1 and select throws
                        // before the dialog closes.
                        select(index);
                        dialog.dismiss();
                        // The listener is optional; without one, a tap only updates the shown
                        // text.
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(index);
                        }
                    }
                });
            }
        });
        adapter.setItems(rows);
        recyclerView.setAdapter(adapter);

        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Passes the whole current text on every change, not just the typed character.
                adapter.getFilter().filter(s.toString());
            }
        });

        dialog.show();
    }

    /**
     * A linear scan by reference, not equals; returns -1 when item is none of the objects in rows.
     */
    private static int indexOf(List<String> rows, Object item) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) == item) {
                return i;
            }
        }
        return -1;
    }
}
