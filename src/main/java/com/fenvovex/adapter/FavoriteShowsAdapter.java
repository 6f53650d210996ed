/*
 * Lists a user's favorite shows in a RecyclerView, loading each show's icon with Picasso and
 * opening the show screen when the icon is tapped. Each row's "more" button opens a popup whose
 * single action removes the show: the item is dropped from the list and the adapter refreshed at
 * once, while removeFavorite posts the removal to the server. The ProgressDialog field is shared
 * by the request callbacks; it is created in onStart and dismissed on success or failure. A reply
 * containing "INVALID_TOKEN", or a 403 failure, clears the stored login and restarts MainActivity.
 */
package com.fenvovex.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvovex.R;
import com.fenvovex.activity.MainActivity;
import com.fenvovex.data.Result;
import com.fenvovex.global.Constants;
import com.fenvovex.global.Utils;
import com.fenvovex.webservice.Reachability;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class FavoriteShowsAdapter extends RecyclerView.Adapter<FavoriteShowsAdapter.MyViewHolder> {

    /**
     * Created once from the context in the constructor and reused for every row.
     */
    private Picasso picasso;
    /**
     * The caller's list is stored as passed. getItemCount and onBindViewHolder read it, and the
     * popup's remove action changes it in place.
     */
    private List<Result> videoList;
    /**
     * Must be a FragmentActivity for the show screen and an Activity for the logout path, since
     * both cast it.
     */
    private Context context;
    /**
     * Holds the dialog of the latest removal request. onStart replaces it, and the callbacks
     * dismiss it only while it is still showing.
     */
    private ProgressDialog pd;

    /**
     * Looks up the icon, "more" button and title once for each inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView icon, more;

        public MyViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.icon);
            more = (ImageView) view.findViewById(R.id.more);
            title = (TextView) view.findViewById(R.id.title);
        }
    }


    public FavoriteShowsAdapter(List<Result> videoList, Context context) {
        this.videoList = videoList;
        this.context = context;
        picasso = Picasso.with(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_favorite, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The show at this position supplies the title, the icon path and the object passed to the
        // show screen.
        final Result videoObject = videoList.get(position);

        holder.title.setText(videoObject.getTitleAr());


        // An icon is loaded only for a non-empty path, which is appended to the fixed image base
        // address. The placeholder shows while loading and on error.
        if (videoObject != null && videoObject.getIcon() != null && !videoObject.getIcon().isEmpty() && !videoObject.getIcon().equals("")) {
            picasso.load("https://admin.videoportal.example/analytics/" + videoObject.getIcon())
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .into(holder.icon);
            // Only rows with an icon open the show screen. The whole Result goes in as the
            // serializable "Bundle_Show" argument to the fragment pushed into main_fragment.
            holder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Bundle_Show", videoObject);
                    Utils.pushFragment((FragmentActivity) context, "ShowFragment", R.id.main_fragment, true, bundle);
                }
            });


        } else {
            // Resets the recycled row's image and clears its click listener, so the row cannot
            // open the show last bound to this holder.
            holder.icon.setImageResource(R.drawable.placeholder);
            holder.icon.setOnClickListener(null);
        }

        // The position captured here is what the popup uses to find and remove the item.
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopup(holder.more, holder.itemView, position);

            }
        });


    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    /**
     * Shows a popup just below the tapped button and wires its one text action to remove the
     * favorite at the given position. Any exception while building the popup is printed and the
     * popup is not shown.
     */
    private void showPopup(ImageView imageView, View view, final int position) {


        try {

            // getLocationOnScreen fills x and then y of the button's top-left corner, in screen
            // pixels.
            int[] location = new int[2];
            imageView.getLocationOnScreen(location);

            //Initialize the Point with x, and y positions
            Point point = new Point();
            point.x = location[0];
            point.y = location[1];

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflates popup_more, using the row's popup_1 view as parent when the row has one.
            View layout = inflater.inflate(R.layout.popup_more, (ViewGroup) view.findViewById(R.id.popup_1));


            // Sized to its content. Focus, a background and outside touch let a tap outside or the
            // back key dismiss it.
            final PopupWindow pw = new PopupWindow(layout, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

            pw.setFocusable(true);

            pw.setBackgroundDrawable(new BitmapDrawable());
            pw.setOutsideTouchable(true);
            // Example: a button at y 600 with height 48 puts the popup's top at 600 + 48 - 50 =
            // 598, level with the button's left edge.
            pw.showAtLocation(layout, Gravity.NO_GRAVITY, point.x, point.y + imageView.getHeight() - 50);


            // The add_favorite view acts as the remove action in this popup.
            TextView tv = (TextView) layout.findViewById(R.id.add_favorite);

            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is read before the item is removed. The request runs asynchronously,
                    // while the row disappears at once whatever the server replies.
                    String id = videoList.get(position).getId();
                    removeFavorite(id);
                    videoList.remove(position);
                    // Rebinding every row also replaces the click listeners, whose captured
                    // positions would otherwise be off by one for items after the removed one.
                    notifyDataSetChanged();
                    pw.dismiss();

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * When offline it shows an internet error and sends nothing. Otherwise it posts the key, user
     * id and show id, with the stored token as the X-API-KEY header.
     */
    private void removeFavorite(String category_id) {


        if (!Reachability.getInstance(context).isConnected()) {
            Utils.showInternetError(context);
        } else {

            RequestParams params = new RequestParams();
            params.put("key", Constants.key);
            params.put("user_id", Constants.user_id);
            params.put("category_id", category_id);

            AsyncHttpClient client = new AsyncHttpClient();

            client.addHeader("X-API-KEY", Utils.getPref("token", context));

            client.post(context, "https://admin.videoportal.example/analytics/index.php/endpoint/channel_users/favorite_shows", params, new AsyncHttpResponseHandler() {

                @Override
                public void onStart() {
                    super.onStart();

                    pd = new ProgressDialog(context, Constants.DIALOG_TYPE);
                    pd.setMessage(context.getString(R.string.loading));
                    pd.setCancelable(true);
                    pd.show();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                    // The body is decoded with the platform default charset, and only its text is
                    // searched.
                    String mResponce = new String(responseBody);

                    if (pd != null && pd.isShowing())
                        pd.dismiss();

                    try {

                        // Session expired: clear stored credentials and restart
                        if (mResponce.contains("INVALID_TOKEN")) {
                            // All four credential preferences are removed before MainActivity
                            // starts and this activity finishes.
                            Utils.deletePref("user_id", context);
                            Utils.deletePref("name", context);
                            Utils.deletePref("token", context);
                            Utils.deletePref("password", context);
                            context.startActivity(new Intent(context, MainActivity.class));
                            ((Activity) context).finish();
                        }


                    } catch (Exception e) {

                        e.printStackTrace();

                        if (pd != null && pd.isShowing())
                            pd.dismiss();

                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                    // A 403 is handled like an invalid token reply. Any other failure shows the
                    // generic error message.
                    if (statusCode == 403) {

                        if (pd != null && pd.isShowing())
                            pd.dismiss();
                        Utils.deletePref("user_id", context);
                        Utils.deletePref("name", context);
                        Utils.deletePref("token", context);
                        Utils.deletePref("password", context);
                        context.startActivity(new Intent(context, MainActivity.class));
                        ((Activity) context).finish();
                    } else {

                        if (pd != null && pd.isShowing())
                            pd.dismiss();

                        Utils.showMessage(context, context.getString(R.string.error_msg));
                    }

                }

            });

        }
    }


}
