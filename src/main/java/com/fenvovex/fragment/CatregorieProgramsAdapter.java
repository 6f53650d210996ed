/*
 * Lists categories as tappable title rows and highlights one of them, tracked by mSelectedItem,
 * where -1 means none. The selection changes either from outside through clickedposition or from a
 * tap on a row. A tap also forwards the click to a listener set with setOnItemClickListener.
 */
package com.fenvovex.fragment;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenvovex.R;
import com.fenvovex.data.Categorie;

import java.util.List;

public class CatregorieProgramsAdapter extends RecyclerView.Adapter<CatregorieProgramsAdapter.MyViewHolder> {

    private List<Categorie> categoriesList;

    private AdapterView.OnItemClickListener onItemClickListener;

    private int mSelectedItem = -1;
    private Context context;

    public void clickedposition(int position) {
        mSelectedItem = position;
        notifyDataSetChanged();
    }

    /**
     * A non-static inner class, so its click handler writes the outer adapter's selection
     * directly.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView title;
        private CatregorieProgramsAdapter mAdapter;

        public MyViewHolder(View view, CatregorieProgramsAdapter adapter) {
            super(view);
            mAdapter = adapter;

            title = (TextView) view.findViewById(R.id.title);

            title.setOnClickListener(this);
            // Both the title and the whole row route to onClick, so a tap anywhere in the row
            // selects it.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            mSelectedItem = getAdapterPosition();
            // Every row is re-bound, so the old highlight is cleared and the new one drawn.
            notifyItemRangeChanged(0, categoriesList.size());
            mAdapter.onItemHolderClick(MyViewHolder.this);
        }
    }

    public CatregorieProgramsAdapter(List<Categorie> categoriesList, Context context) {
        this.categoriesList = categoriesList;
        this.context =context;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_category_programs, parent, false);

        return new MyViewHolder(itemView, this);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Categorie d = categoriesList.get(position);

        // Rows are recycled, so both branches set a background; otherwise a reused row could keep
        // a stale highlight.
        if (position == mSelectedItem) {
            holder.title.setBackgroundResource(R.drawable.bg_selected_categorie);
        } else {
            holder.title.setBackgroundColor(ContextCompat.getColor(context, R.color.top_bar_color));
        }

        // Padding is set after the background because a background drawable can replace the view's
        // padding.
        holder.title.setPadding(30, 0, 30, 20);
        holder.title.setText(d.getTitleAr());
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }


    public void onItemHolderClick(MyViewHolder holder) {
        if (onItemClickListener != null) {
            // The AdapterView argument is always null here, so listeners must rely on the view and
            // position only.
            onItemClickListener.onItemClick(null, holder.itemView, holder.getAdapterPosition(), holder.getItemId());
        }
    }

    @Override
    public int getItemCount() {
        return categoriesList.size();
    }
}
