package com.fenvovex.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovex.R;
import com.fenvovex.activity.VideoDetailActivity;
import com.fenvovex.data.Result;
import com.fenvovex.data.Video;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Lists the episodes of a show. Tapping an episode opens the video page, which reads a Video
 * under "Bundle_Video" and loads the rest of it by id.
 */
public class ShowDetailAdapter extends RecyclerView.Adapter<ShowDetailAdapter.MyViewHolder> {

    private Picasso picasso;
    private List<Result> videoList;
    private Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView icon;

        public MyViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.icon);
            title = (TextView) view.findViewById(R.id.title);
        }
    }

    public ShowDetailAdapter(List<Result> videoList, Context context) {
        this.videoList = videoList;
        this.context = context;
        picasso = Picasso.with(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_category_video, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Result episode = videoList.get(position);
        holder.title.setText(episode.getTitleAr());

        String img = episode.getAppThumbnail() != null && !episode.getAppThumbnail().isEmpty()
                ? episode.getAppThumbnail() : episode.getThumbnail();
        if (img != null && !img.isEmpty()) {
            picasso.load("https://admin.videoportal.example/analytics/" + img)
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .into(holder.icon);
        } else {
            holder.icon.setImageResource(R.drawable.placeholder);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Video video = new Video();
                video.setId(episode.getId());
                video.setTitleAr(episode.getTitleAr());
                video.setThumbnail(episode.getThumbnail());
                video.setAppThumbnail(episode.getAppThumbnail());
                video.setChannelId(episode.getChannelId());

                Intent mIntent = new Intent(context, VideoDetailActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("Bundle_Video", video);
                mIntent.putExtras(mBundle);
                context.startActivity(mIntent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }
}
