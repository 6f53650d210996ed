/*
 * Shows category titles as plain text rows and forwards a tap to an
 * AdapterView.OnItemClickListener set by the owner. Each holder registers itself as its row's
 * click handler and reads the listener at tap time. The listener can therefore be set or replaced
 * after rows exist; with none set, taps do nothing.
 */
package com.fenvovex.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenvovex.R;
import com.fenvovex.activity.MainActivity;
import com.fenvovex.data.Categorie;

import java.util.List;

/**
 * The categories listed under "programs" in the drawer. A tap is handed to the item click
 * listener with its position.
 */
public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.MyViewHolder> {

    private List<Categorie> categoriesList;
    private MainActivity activity;
    private AdapterView.OnItemClickListener onItemClickListener;

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView title;

        public MyViewHolder(View view) {
            super(view);
            // The inflated layout's root is itself the TextView, so the whole row is the title.
            title = (TextView) view;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // The parent AdapterView argument is null, so the listener must not use it. The
                // position is NO_POSITION (-1) while the adapter is updating, and the id is NO_ID
                // unless stable ids are enabled.
                onItemClickListener.onItemClick(null, itemView, getAdapterPosition(), getItemId());
            }
        }
    }

    public CategoriesAdapter(List<Categorie> categoriesList, MainActivity activity) {
        this.categoriesList = categoriesList;
        this.activity = activity;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the activity rather than the parent's context, so the activity's theme
        // applies to each row.
        View itemView = LayoutInflater.from(activity)
                .inflate(R.layout.simple_spinner_dropdown_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.title.setText(categoriesList.get(position).getTitleAr());
    }

    @Override
    public int getItemCount() {
        return categoriesList.size();
    }
}
