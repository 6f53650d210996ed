/*
 * Builds seven day labels once, in the constructor, from the device clock, and shows them as tabs
 * with the chosen one highlighted. The owner reports a choice through clickedposition, which
 * stores the position and redraws every row. Until then no tab is highlighted. The labels are
 * never rebuilt, so a screen left open past midnight keeps the old dates.
 */
package com.fenvovex.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovex.R;
import com.fenvovex.global.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The seven catch-up days, today first, as CatchupFragment builds its dates. Each tab shows the
 * day's name and date; the chosen one is highlighted.
 */
public class DaysAdapter extends RecyclerView.Adapter<DaysAdapter.MyViewHolder> {

    private List<String> days = new ArrayList<>();
    private Activity activity;
    /**
     * -1 matches no position, so no tab is highlighted at first.
     */
    private int mSelectedItem = -1;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView title;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
        }
    }

    public DaysAdapter(Activity activity) {
        this.activity = activity;
        // Locale.US gives English day names to Utils.translate3 and Western digits in the date.
        Calendar calendar = Calendar.getInstance(Locale.US);
        SimpleDateFormat name = new SimpleDateFormat("EEEE", Locale.US);
        SimpleDateFormat date = new SimpleDateFormat("dd/MM", Locale.US);
        for (int i = 0; i < 7; i++) {
            days.add(Utils.translate3(name.format(calendar.getTime())) + "\n" + date.format(calendar.getTime()));
            // Steps back one day per pass, and Calendar.add carries into the month: label 0 is
            // today, label 6 is six days earlier.
            calendar.add(Calendar.DAY_OF_WEEK, -1);
        }
    }

    public void clickedposition(int position) {
        mSelectedItem = position;
        // Every row is redrawn, because both the old and the new selected tab need rebinding.
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_category_programs, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Both branches set a background, so a recycled view that held the highlighted tab loses
        // the highlight.
        if (position == mSelectedItem) {
            holder.title.setBackgroundResource(R.drawable.bg_selected_categorie);
        } else {
            holder.title.setBackgroundColor(ContextCompat.getColor(activity, R.color.top_bar_color));
        }
        // Padding is given in pixels, not dp, so its visible size varies with screen density.
        holder.title.setPadding(30, 0, 30, 0);
        holder.title.setText(days.get(position));
    }

    @Override
    public int getItemCount() {
        return days.size();
    }
}
