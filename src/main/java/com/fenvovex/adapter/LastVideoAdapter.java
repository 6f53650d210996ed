/*
 * Lists recent videos in a RecyclerView, each row showing the title, a season or show label, an
 * image loaded with Picasso and a time text from Utils.getDeffirentTime. The label is the category
 * title when the video has a parent category, and the parent title otherwise. Tapping the image
 * opens VideoDetailActivity with the video, with a shared-element transition on Lollipop and
 * newer. Rows have no popup or network action, so this adapter only reads its list.
 */
package com.fenvovex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovex.R;
import com.fenvovex.activity.VideoDetailActivity;
import com.fenvovex.data.Video;
import com.fenvovex.global.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class LastVideoAdapter extends RecyclerView.Adapter<LastVideoAdapter.MyViewHolder> {

    private Picasso picasso;
    private List<Video> videoList;
    private Context context;

    /**
     * Looks up the icon, title, season label and time label once for each inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView title,season,time;
        private ImageView icon;

        public MyViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.icon);
            title = (TextView) view.findViewById(R.id.title);
            season = (TextView) view.findViewById(R.id.season);
            time = (TextView) view.findViewById(R.id.time);

        }
    }


    public LastVideoAdapter(List<Video> videoList, Context context) {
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
        final Video videoObject = videoList.get(position);
        // The title is set only when non-null.
        if (videoObject.getTitleAr()!=null){
            holder.title.setText(videoObject.getTitleAr());
        }


        // getCatParentId must be non-null here. For example, "12" shows the category title, while
        // "0" or an empty id shows the parent title.
        if (!videoObject.getCatParentId().isEmpty() && !videoObject.getCatParentId().equalsIgnoreCase("0") ){

            holder.season.setText(videoObject.getCatTile());
        }else {
            holder.season.setText(videoObject.getParentTitle());

        }

        // A non-empty image path is appended to the fixed image base address. Otherwise the
        // placeholder is shown.
        if (videoObject.getImg() != null && !videoObject.getImg().isEmpty() && !videoObject.getImg().equals("")) {
            picasso.load("https://admin.videoportal.example/analytics/" + videoObject.getImg())
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .into(holder.icon);
        } else {
            holder.icon.setImageResource(R.drawable.placeholder);
        }

        // The time text needs both the start time and the recorded date. Otherwise it is cleared,
        // so a recycled row does not keep another video's time.
        if (videoObject.getStartTime()!=null&&videoObject.getRecorderDate()!=null){
            holder.time.setText(Utils.getDeffirentTime(videoObject.getStartTime(),videoObject.getRecorderDate()));
        } else {
            holder.time.setText("");
        }

        // On each bind, logs the title, the start time and the computed difference at error level.
        Log.e("Title","-->"+videoObject.getTitleAr());
        if (videoObject.getStartTime()!=null){
            Log.e("Tiime","-->"+videoObject.getStartTime());
        }

        if (videoObject.getStartTime()!=null){
            Log.e("TiDifferencTime","-->"+Utils.getDeffirentTime(videoObject.getStartTime(),videoObject.getRecorderDate()));
        }


        // Opens the detail screen with the video as the serializable "Bundle_Video" extra.
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(context, VideoDetailActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("Bundle_Video", videoObject);
                mIntent.putExtras(mBundle);
                // On API 21 and newer the image gets the shared transition name so the detail
                // screen can animate it. Older versions start the activity plainly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.icon.setTransitionName(context.getResources().getString(R.string.activity_image_trans));
                    Pair<View, String> pair = Pair.create((View) holder.icon, holder.icon.getTransitionName());
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, pair);
                    context.startActivity(mIntent, options.toBundle());


                } else {
                    context.startActivity(mIntent);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }
}
