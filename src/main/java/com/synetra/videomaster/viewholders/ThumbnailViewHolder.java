/*
 * Holds the image, date and duration views of one list row and passes a tap anywhere on the row to
 * the shared RecyclerViewClickListener, along with the row's adapter position.
 */
package com.synetra.videomaster.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synetra.videomaster.R;
import com.synetra.videomaster.interfaces.RecyclerViewClickListener;

public class ThumbnailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    public ImageView videoimageView;
    public TextView videodate;
    public TextView videoduration;
    private RecyclerViewClickListener mListener;

    public ThumbnailViewHolder(View itemView, RecyclerViewClickListener listener) {

        super(itemView);
        videoimageView = (ImageView) itemView.findViewById(R.id.videoimageView);
        videodate = (TextView) itemView.findViewById(R.id.videodate);
        videoduration = (TextView) itemView.findViewById(R.id.videoduration);
        mListener = listener;
        itemView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The position is read at tap time and passed on unchecked, so it may be
        // RecyclerView.NO_POSITION while the row's item is being removed.
        mListener.onClick(v, getAdapterPosition());
    }
}
