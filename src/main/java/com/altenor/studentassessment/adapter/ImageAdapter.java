/*
 * Shows picture files in a list, one row per media item. Each bind empties the row's container
 * and, for an image type, adds a new TouchImageView that Picasso fills from the file at the item's
 * path.
 */
package com.altenor.studentassessment.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.altenor.studentassessment.R;
import com.altenor.studentassessment.activity.ImageActivity;
import com.altenor.studentassessment.model.MediaModel;
import com.altenor.studentassessment.utils.TouchImageView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * <h>ImageAdapter class </h>
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {
    /**
     * Replaced by the list given to the constructor, so the adapter reads the caller's list.
     */
    private List<MediaModel> dataList = new ArrayList<>();
    private Activity activity;

    /**
     * <h>ImageAdapter Constructor</h>
     * <p>
     * <b> used to send data into adapter </b>
     * </p>
     */
    public ImageAdapter(ImageActivity activity, List<MediaModel> dataList) {
        this.activity = activity;
        this.dataList = dataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_image,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Only jpg, jpeg and png types, in any letter case, get an image view. Other types add
        // nothing to the row. A recycled row first drops the views of the item it showed before.
        holder.linLay.removeAllViews();
        if (dataList.get(position).type.equalsIgnoreCase("jpg") || dataList.get(position).type.equalsIgnoreCase("jpeg") || dataList.get(position).type.equalsIgnoreCase("png")) {
            // A fresh view is built on the activity for each bind, since removeAllViews dropped
            // the one from the previous bind.
            TouchImageView imageView = new TouchImageView(activity);
            // fit() scales the image to the view's laid-out size, the placeholder drawable shows
            // until the file has loaded, and noFade swaps the image in without a fade.
            Picasso.get().load(new File(dataList.get(position).path)).fit().placeholder(
                    R.drawable.loading_aa).noFade().into(imageView);
            imageView.setMaxZoom(4f);
            holder.linLay.addView(imageView);
        } else if (dataList.get(position).type.equalsIgnoreCase("mp4")) {
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout linLay;
        public VideoView videoView;
        public RelativeLayout rlVideo;
        public ImageView ivPlay;

        public ViewHolder(View itemView) {
            super(itemView);
            // Only the container is looked up, since the image view is added to it during each
            // bind.
            linLay = itemView.findViewById(R.id.linLay);
        }
    }
}
