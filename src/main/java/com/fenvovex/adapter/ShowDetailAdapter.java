package com.fenvovex.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenvovex.activity.VideoDetailActivity;
import com.fenvovex.data.Result;
import com.fenvovex.data.Video;

import java.util.List;

/**
 * Lists the episodes of a show. Tapping an episode opens the video page, which reads a Video
 * under "Bundle_Video" and loads the rest of it by id.
 */
public class ShowDetailAdapter extends AllProgramAdapter {

    public ShowDetailAdapter(List<Result> videoList, Context context) {
        super(videoList, context);
    }

    @Override
    protected void open(Result episode) {
        Video video = new Video();
        video.setId(episode.getId());
        video.setTitleAr(episode.getTitleAr());
        video.setThumbnail(episode.getThumbnail());
        video.setChannelId(episode.getChannelId());

        Intent mIntent = new Intent(context, VideoDetailActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("Bundle_Video", video);
        mIntent.putExtras(mBundle);
        context.startActivity(mIntent);
    }
}
