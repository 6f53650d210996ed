/*
 * Binds a list of shows to grid cells with a title and thumbnail, and turns a tap into a call to
 * open. One Picasso instance, made in the constructor, loads every thumbnail. Subclasses override
 * open to change what a tap does. The list is held by reference, so changes to it appear only
 * after the owner notifies the adapter.
 */
package com.fenvovex.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovex.R;
import com.fenvovex.data.Result;
import com.fenvovex.global.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The programs grid. A tap opens the show screen with the show under "Bundle_Show", as
 * FavoriteShowsAdapter does.
 */
public class AllProgramAdapter extends RecyclerView.Adapter<AllProgramAdapter.MyViewHolder> {

    private Picasso picasso;
    private List<Result> showList;
    protected Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView icon;

        public MyViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.icon);
            title = (TextView) view.findViewById(R.id.title);
        }
    }

    /**
     * The context must be a FragmentActivity, because the show screen is pushed into it.
     */
    public AllProgramAdapter(List<Result> showList, Context context) {
        this.showList = showList;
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
        final Result show = showList.get(position);
        holder.title.setText(show.getTitleAr());

        // Null and empty thumbnails both fall back to the placeholder; setting it explicitly also
        // replaces the image a recycled cell still shows.
        if (show.getThumbnail() != null && !show.getThumbnail().isEmpty()) {
            // The thumbnail is a relative path appended to a fixed base; the placeholder stays up
            // while loading and if the load fails.
            picasso.load("https://admin.videoportal.example/analytics/" + show.getThumbnail())
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .into(holder.icon);
        } else {
            holder.icon.setImageResource(R.drawable.placeholder);
        }

        // A new listener is set on every bind, so the show a tap opens is always the one bound
        // last to that cell.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                open(show);
            }
        });
    }

    protected void open(Result show) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("Bundle_Show", show);
        // The cast throws ClassCastException when the context is not a FragmentActivity.
        Utils.pushFragment((FragmentActivity) context, "ShowFragment", R.id.main_fragment, true, bundle);
    }

    @Override
    public int getItemCount() {
        return showList.size();
    }
}
