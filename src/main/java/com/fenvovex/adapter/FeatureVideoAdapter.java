/*
 * Supplies the pages of a ViewPager of featured videos, one image per video, loaded with Picasso
 * from the video's image path. instantiateItem inflates each page, adds it to the container and
 * returns the page as its own key, and destroyItem removes it again; isViewFromObject matches by
 * identity. Tapping an image opens VideoDetailActivity with that video, with a shared-element
 * transition on Lollipop and newer.
 */
package com.fenvovex.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.Pair;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvovex.R;
import com.fenvovex.activity.VideoDetailActivity;
import com.fenvovex.data.Video;
import com.fenvovex.fragment.HomeFragment;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FeatureVideoAdapter extends PagerAdapter {
    FragmentActivity activity;
    private Picasso picasso;
    /**
     * The page source; getCount returns its size, so pages follow this list directly.
     */
    List<Video> objects;
    HomeFragment homeFragment;

    public FeatureVideoAdapter(FragmentActivity activity, List<Video> objects, HomeFragment homeFragment) {
        this.activity = activity;
        this.homeFragment = homeFragment;
        this.objects = objects;
        picasso = Picasso.with(activity);
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        LayoutInflater mLayoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = mLayoutInflater.inflate(R.layout.layout_image, container, false);
        // The video is final so the click listener can pass it to the detail screen.
        final Video item = objects.get(position);

        final ImageView mImageView = (ImageView) itemView.findViewById(R.id.image_display);

        // A non-empty path is appended to the fixed image base address. Otherwise the placeholder
        // is shown.
        if (item.getImg() != null && !item.getImg().isEmpty() && !item.getImg().equals("")) {
            picasso.load("https://admin.videoportal.example/analytics/" + item.getImg())
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .into(mImageView);
        } else {
            mImageView.setImageResource(R.drawable.placeholder);
        }
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(activity, VideoDetailActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("Bundle_Video", item);
                mIntent.putExtras(mBundle);
                // On API 21 and newer the image gets the shared transition name so the detail
                // screen can animate it. Older versions start the activity without options.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mImageView.setTransitionName(activity.getResources().getString(R.string.activity_image_trans));
                    Pair<View, String> pair = Pair.create((View) mImageView, mImageView.getTransitionName());
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pair);
                    activity.startActivity(mIntent, options.toBundle());


                } else {
                    activity.startActivity(mIntent);
                }
            }
        });

        // The pager expects the page in the container before it is returned.
        container.addView(itemView);

        // This view is the key the pager later passes back to isViewFromObject and destroyItem.
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page that instantiateItem added and returned as its key.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
