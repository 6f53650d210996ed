/*
 * Binds schedule programmes to rows or cards, each with a title, a start-stop time cut to hours
 * and minutes, and a picture loaded through Picasso. The public constructor uses the schedule row
 * layout. The package-private one lets subclasses such as LiveShowAdapter supply another layout,
 * which must contain icon, title and time views. Times are shown as received, with no time zone
 * conversion.
 */
package com.fenvovex.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovex.R;
import com.fenvovex.data.Schdule;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Programmes of the schedule: picture, title and their "HH:mm - HH:mm" airing time (GMT).
 */
public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.MyViewHolder> {

    private List<Schdule> schduleList;
    private Picasso picasso;
    /**
     * The one layout inflated for every row, since the adapter has a single view type.
     */
    private int itemLayout;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView title, time;
        private ImageView icon;

        public MyViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.icon);
            title = (TextView) view.findViewById(R.id.title);
            time = (TextView) view.findViewById(R.id.time);
        }
    }

    public ScheduleAdapter(List<Schdule> schduleList, Activity activity) {
        this(schduleList, activity, R.layout.item_schedule);
    }

    ScheduleAdapter(List<Schdule> schduleList, Activity activity, int itemLayout) {
        this.schduleList = schduleList;
        this.itemLayout = itemLayout;
        picasso = Picasso.with(activity);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Schdule schdule = schduleList.get(position);
        holder.title.setText(schdule.getTitle());
        // For example, a start of "18:30:00" and a stop of "19:15:00" give "18:30 - 19:15"; a
        // missing start gives " - 19:15".
        holder.time.setText(hhmm(schdule.getStartTime()) + " - " + hhmm(schdule.getStopTime()));
        if (schdule.getImg() != null && !schdule.getImg().isEmpty()) {
            picasso.load(schdule.getImg())
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .into(holder.icon);
        } else {
            // Resetting to the placeholder also replaces any image left in a recycled row.
            holder.icon.setImageResource(R.drawable.placeholder);
        }
    }

    private static String hhmm(String time) {
        // Keeps the first five characters, so "18:30:00" becomes "18:30". Null or shorter text
        // becomes empty, and "8:30:00" would show as "8:30:".
        return time != null && time.length() >= 5 ? time.substring(0, 5) : "";
    }

    @Override
    public int getItemCount() {
        return schduleList.size();
    }
}
