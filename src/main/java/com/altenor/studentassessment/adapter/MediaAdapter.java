/*
 * Shows recorded photos and videos, one row per media item, each with a remove button. Binding
 * reads the file at the item's path: an existing jpg, jpeg or png is decoded into imageView, an
 * existing mp4 is loaded into videoView with a play button, and a missing or unreadable file hides
 * all three media views. Each clickable view carries its row position as a string tag, which the
 * holder's single click handler parses to act on that item. Removal goes to the fragment, taps on
 * a picture or video open ImageActivity, and the play button toggles playback until completion
 * resets its icon.
 */
package com.altenor.studentassessment.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import com.altenor.studentassessment.R;
import com.altenor.studentassessment.activity.ImageActivity;
import com.altenor.studentassessment.fragment.RecordPhotoAndVideoFragment;
import com.altenor.studentassessment.model.MediaModel;
import com.altenor.studentassessment.utils.AppUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * <h>MediaAdapter class </h>
 */
public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.ViewHolder> {
    /**
     * Overwritten by the constructor's list, so items are read from the caller's list.
     */
    private List<MediaModel> dataList = new ArrayList<>();
    private RecordPhotoAndVideoFragment fragment;

    /**
     * <h>MediaAdapter Constructor</h>
     * <p>
     * <b> used to send data into adapter </b>
     * </p>
     */
    public MediaAdapter(RecordPhotoAndVideoFragment fragment, List<MediaModel> dataList) {
        this.dataList = dataList;
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_media, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if (AppUtil.isNonEmptyStr(dataList.get(position).type)) {
            // Type matching ignores case, so "JPG" counts as an image.
            if (dataList.get(position).type.equalsIgnoreCase("jpg") || dataList.get(position).type.equalsIgnoreCase("jpeg") || dataList.get(position).type.equalsIgnoreCase("png")) {
                if (new File(dataList.get(position).path).exists()) {
                    try {
                        Uri imageUri = Uri.fromFile(new File(dataList.get(position).path));
                        // Decoding goes through the fragment's activity, so the fragment must be
                        // attached whenever rows bind.
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(fragment.getActivity().getContentResolver(), imageUri);
                        BitmapDrawable d = new BitmapDrawable(bitmap);
                        holder.imageView.setImageDrawable(d);
                        // The position tag lets onClick find this item when the picture is tapped.
                        holder.imageView.setTag("" + position);
                        // Every branch sets all three visibilities, because a reused row may still
                        // show the views of a video or of a failed item.
                        holder.imageView.setVisibility(View.VISIBLE);
                        holder.videoView.setVisibility(View.GONE);
                        holder.ivPlay.setVisibility(View.GONE);
                    } catch (IOException e) {
                        // A file that exists but cannot be read as an image leaves the row with no
                        // media shown.
                        e.printStackTrace();
                        holder.imageView.setVisibility(View.GONE);
                        holder.videoView.setVisibility(View.GONE);
                        holder.ivPlay.setVisibility(View.GONE);
                    }
                } else {
                    holder.imageView.setVisibility(View.GONE);
                    holder.videoView.setVisibility(View.GONE);
                    holder.ivPlay.setVisibility(View.GONE);
                }

            } else if (dataList.get(position).type.equalsIgnoreCase("mp4")) {
                if (new File(dataList.get(position).path).exists()) {
                    holder.videoView.setVideoPath(dataList.get(position).path);
                    // Moves playback to 100 ms without starting it; only the play button starts
                    // it.
                    holder.videoView.seekTo(100);
                    holder.ivPlay.setTag("" + position);
                    holder.videoView.setTag("" + position);
                    holder.videoView.setVisibility(View.VISIBLE);
                    holder.ivPlay.setVisibility(View.VISIBLE);
                    holder.imageView.setVisibility(View.GONE);
                } else {
                    holder.videoView.setVisibility(View.GONE);
                    holder.ivPlay.setVisibility(View.GONE);
                    holder.imageView.setVisibility(View.GONE);
                }
            }
            // The remove button gets its tag for any non-empty type, including types that match
            // neither branch.
            holder.ivRemove.setTag("" + position);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, MediaPlayer.OnCompletionListener {
        public ImageView imageView;
        public VideoView videoView;
        public ImageView ivPlay;
        public ImageView ivRemove;

        /**
         * Listeners are attached once per holder; the item each click targets is chosen later from
         * the clicked view's tag.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            ivPlay = itemView.findViewById(R.id.ivPlay);
            videoView = itemView.findViewById(R.id.videoView);
            ivRemove = itemView.findViewById(R.id.ivRemove);

            ivPlay.setOnClickListener(this);
            imageView.setOnClickListener(this);
            videoView.setOnClickListener(this);
            ivRemove.setOnClickListener(this);
            videoView.setOnCompletionListener(this);
        }

        @Override
        public void onClick(View view) {
            // Tags are stored as strings such as "2" and parsed back to the list index.
            int position = Integer.parseInt("" + view.getTag());
            switch (view.getId()) {
                case R.id.ivRemove:
                    // The fragment receives the index and handles the removal itself.
                    fragment.deletePhotoVideo(position);
                    break;

                case R.id.ivPlay:
                    // Toggles this row's video: a stopped or paused video starts and the icon
                    // becomes pause, while a playing one pauses and the icon becomes play.
                    if (!videoView.isPlaying()) {
                        videoView.start();
                        ivPlay.setImageDrawable(fragment.getActivity().getResources().getDrawable(android.R.drawable.ic_media_pause));
                    } else {
                        videoView.pause();
                        ivPlay.setImageDrawable(fragment.getActivity().getResources().getDrawable(android.R.drawable.ic_media_play));
                    }
                    break;

                // Tapping the video or the picture opens ImageActivity with the item's path and
                // type in the "path" and "type" extras.
                case R.id.videoView:
                    Intent intent = new Intent(fragment.getActivity(), ImageActivity.class);
                    intent.putExtra("path", dataList.get(position).path);
                    intent.putExtra("type", dataList.get(position).type);
                    fragment.getActivity().startActivity(intent);
                    break;

                case R.id.imageView:
                    Intent intent1 = new Intent(fragment.getActivity(), ImageActivity.class);
                    intent1.putExtra("path", dataList.get(position).path);
                    intent1.putExtra("type", dataList.get(position).type);
                    fragment.getActivity().startActivity(intent1);
                    break;
            }
        }

        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            ivPlay.setImageDrawable(fragment.getActivity().getResources().getDrawable(android.R.drawable.ic_media_play));
        }
    }
}
