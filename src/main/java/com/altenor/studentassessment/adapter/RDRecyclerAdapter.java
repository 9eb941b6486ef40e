package com.altenor.studentassessment.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import com.altenor.studentassessment.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Generic adapter: inflates _rowResId for every row and hands the row view, item and position to
 * the RDRecyclerRowCreator. It holds no knowledge of item type.
 */
public class RDRecyclerAdapter extends RecyclerView.Adapter<RDRecyclerAdapter.ViewHolder> implements Filterable {

    /*
     * Interface to create Recycler Rows
     */
    public interface RDRecyclerRowCreator {
        <T> void createRecyclerRow(View v, T t, int position);
    }

    /*
     * The actual list containing the items
     */
    private List<?> listItems;

    //List used for filtering. The copy of actual list
    private List<?> searchItems;

    // Context of Recycler View
    private Context context;

    // Row resource Id
    private int _rowResId;

    // Recycler Row creator
    private RDRecyclerRowCreator _recyclerItemCreator;

    //initializing filter
    private RecyclerFilter recyclerViewFilter;

    /**
     * @param context    current context
     * @param listItems  data that will be populated to the Recycler View
     * @param rowResId   resources for Recycler Row ie recycler row View such as layout file
     * @param _creator   used to create recycler row as requirement
     */
    public <T> RDRecyclerAdapter(Context context, List<T> listItems, int rowResId, RDRecyclerRowCreator _creator) {
        this.context = context;
        // The caller's list is kept by reference, not copied. Filtering clears and refills it in
        // place, so it must be mutable and the caller sees the changes.
        this.listItems = listItems;
        this._rowResId = rowResId;
        this._recyclerItemCreator = _creator;
    }

    public <T> List<T> getItems() {
        // Unchecked cast: T must match the element type of the list given to the constructor.
        return (List<T>) listItems;
    }

    public void setItems(List<?> items) {
        // Copies the items as the source for filtering; null becomes an empty list. The displayed
        // list is not changed. This must be called before filtering, since performFiltering reads
        // searchItems.
        searchItems = items != null ? new ArrayList<>(items) : new ArrayList<>();
    }

    /*
     * Custom ViewHolder holding the row view
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
        }
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(_rowResId, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        //getting "object" in current position of the list
        Object object = listItems.get(position);

        //Populating data from listItems to the layout view i.e populate "Row"
        _recyclerItemCreator.createRecyclerRow(holder.view, object, position);
    }

    // This method returns the number of list item.
    @Override
    public int getItemCount() {
        // Counts the displayed list, which may be narrowed by the last filter result.
        return listItems.size();
    }


    /*
     * Returns Filter that filters out the list set through setItems method.
     */
    @Override
    public Filter getFilter() {
        // Created lazily; the same filter instance is returned on every call.
        if (recyclerViewFilter == null) {
            recyclerViewFilter = new RecyclerFilter();
        }

        return recyclerViewFilter;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position has its own view type, so row views are never reused across positions.
        return position;
    }

    /*
     * Custom Recycler Filter where search filtering is done
     */
    private class RecyclerFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            List filteredItems = new ArrayList<>();
            // An empty constraint restores all of searchItems.
            if (AppUtil.isEmpty(constraint)) {
                filteredItems = new ArrayList<>(searchItems);
            } else {
                for (Object searchItem : searchItems) {
                    // Keeps only items whose text equals the constraint's text, whatever
                    // CharSequence carries it. This is a whole-text match, not a substring search.
                    if (searchItem.toString().equals(constraint.toString()))
                        filteredItems.add(searchItem);
                }
            }
            results.values = filteredItems;
            results.count = filteredItems.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread, while performFiltering runs on the Filter's worker thread.
            // With zero results the displayed list is left empty.
            RDRecyclerAdapter.this.getItems().clear();
            List filteredItems = (List) results.values;
            if (results.count > 0) {
                RDRecyclerAdapter.this.getItems().addAll(filteredItems);
            }
            RDRecyclerAdapter.this.notifyDataSetChanged();
        }
    }
}
