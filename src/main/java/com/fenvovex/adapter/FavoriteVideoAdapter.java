/*
 * Lists a user's favorite videos in a RecyclerView; each row shows the video title, its parent
 * show's title and an image loaded with Picasso. Tapping the image opens VideoDetailActivity with
 * the video, using a shared-element transition on Lollipop and newer. The "more" button opens a
 * popup whose action drops the video from the list and posts the removal through removeFavorite,
 * whose callbacks share one ProgressDialog field. An "INVALID_TOKEN" reply or a 403 clears the
 * stored login and returns to MainActivity.
 */
package com.fenvovex.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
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
import com.fenvovex.activity.VideoDetailActivity;
import com.fenvovex.data.Video;
import com.fenvovex.global.Constants;
import com.fenvovex.global.Utils;
import com.fenvovex.webservice.Reachability;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class FavoriteVideoAdapter extends RecyclerView.Adapter<FavoriteVideoAdapter.MyViewHolder> {

    private Picasso picasso;
    /**
     * The caller's list is stored as passed and is changed in place when a favorite is removed.
     */
    private List<Video> videoList;
    /**
     * Must be an Activity for the transition and logout paths, which cast it.
     */
    private Context context;
    /**
     * Holds the dialog of the latest removal request, replaced in onStart and dismissed by either
     * callback.
     */
    private ProgressDialog pd;

    /**
     * Looks up the icon, title, "more" button and show label once for each inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, show;
        public ImageView icon, more;

        public MyViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.icon);
            title = (TextView) view.findViewById(R.id.title);
            more = (ImageView) view.findViewById(R.id.more);
            show = (TextView) view.findViewById(R.id.show);

        }
    }


    public FavoriteVideoAdapter(List<Video> videoList, Context context) {
        this.videoList = videoList;
        this.context = context;
        picasso = Picasso.with(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_favorite_video, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Video videoObject = videoList.get(position);

        holder.title.setText(videoObject.getTitleAr());

        // The show label holds the parent's title, and is cleared otherwise so a reused row does
        // not keep an old one.
        if (videoObject.getParent() != null && videoObject.getParent().getTitleAr() != null) {
            holder.show.setText(videoObject.getParent().getTitleAr());
        } else {
            holder.show.setText("");
        }


        // The image is loaded only for a non-empty path appended to the fixed image base address.
        // The placeholder covers loading, errors and missing paths.
        if (videoObject != null && videoObject.getImg() != null && !videoObject.getImg().isEmpty() && !videoObject.getImg().equals("")) {
            picasso.load("https://admin.videoportal.example/analytics/" + videoObject.getImg())
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .into(holder.icon);
        } else {
            holder.icon.setImageResource(R.drawable.placeholder);
        }

        // Unlike the image, this listener is set on every row, so any tap opens the detail screen
        // with the video as the serializable "Bundle_Video" extra.
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(context, VideoDetailActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("Bundle_Video", videoObject);
                mIntent.putExtras(mBundle);
                // On API 21 and newer the image gets the shared transition name from resources, so
                // the detail screen can animate it from this spot. Older versions start the
                // activity plainly.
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
        // The captured position is what the popup uses to find and remove the video.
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
     * Shows a popup just below the tapped button, whose one action removes the favorite at the
     * given position. Exceptions are printed and the popup is skipped.
     */
    private void showPopup(ImageView imageView, View view, final int position) {


        try {

            int[] location = new int[2];
            // Fills x and then y of the button's top-left corner in screen pixels.
            imageView.getLocationOnScreen(location);

            //Initialize the Point with x, and y positions
            Point point = new Point();
            point.x = location[0];
            point.y = location[1];

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflates popup_more, using the row's popup_1 view as parent when present.
            View layout = inflater.inflate(R.layout.popup_more, (ViewGroup) view.findViewById(R.id.popup_1));


            // Sized to content. Focus, a background and outside touch let a tap outside or the
            // back key dismiss it.
            final PopupWindow pw = new PopupWindow(layout, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

            pw.setFocusable(true);

            pw.setBackgroundDrawable(new BitmapDrawable());
            pw.setOutsideTouchable(true);
            // Example: a button at y 300 with height 60 places the popup's top at 300 + 60 - 50 =
            // 310.
            pw.showAtLocation(layout, Gravity.NO_GRAVITY, point.x, point.y + imageView.getHeight() - 50);


            TextView tv = (TextView) layout.findViewById(R.id.add_favorite);

            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is read before removal. The row goes away at once, while the server
                    // request completes later on its own.
                    String id = videoList.get(position).getId();
                    removeFavorite(id);
                    videoList.remove(position);
                    // Rebinding every row rebuilds the listeners, so captured positions match the
                    // shortened list.
                    notifyDataSetChanged();
                    pw.dismiss();

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * When offline it only shows an internet error. Otherwise it posts the key, user id and video
     * id, with the stored token as the X-API-KEY header.
     */
    private void removeFavorite(String video_id) {


        if (!Reachability.getInstance(context).isConnected()) {
            Utils.showInternetError(context);
        } else {

            RequestParams params = new RequestParams();
            params.put("key", Constants.key);
            params.put("user_id", Constants.user_id);
            params.put("video_id", video_id);

            AsyncHttpClient client = new AsyncHttpClient();

            client.addHeader("X-API-KEY", Utils.getPref("token", context));

            client.post(context, "https://admin.videoportal.example/analytics/index.php/endpoint/channel_users/favorite_videos", params, new AsyncHttpResponseHandler() {

                @Override
                public void onStart() {
                    super.onStart();

                    // A new dialog is made for each request and stored in the shared field, so the
                    // callbacks close the one from the latest request.
                    pd = new ProgressDialog(context, Constants.DIALOG_TYPE);
                    pd.setMessage(context.getString(R.string.loading));
                    pd.setCancelable(true);
                    pd.show();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                    // Decoded with the platform default charset and only searched as text.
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
                    // The dialog is closed before branching, so both the 403 path and the error
                    // message path leave it dismissed.
                    if (pd != null && pd.isShowing())
                        pd.dismiss();
                    // A 403 triggers the same logout as an invalid token reply. Other failures
                    // show the generic error.
                    if (statusCode == 403) {

                        Utils.deletePref("user_id", context);
                        Utils.deletePref("name", context);
                        Utils.deletePref("token", context);
                        Utils.deletePref("password", context);
                        context.startActivity(new Intent(context, MainActivity.class));
                        ((Activity) context).finish();
                    } else {

                        Utils.showMessage(context, context.getString(R.string.error_msg));
                    }

                }

            });

        }
    }

}
