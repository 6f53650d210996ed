/*
 * Shows the user's favorites in one two-column grid with two tabs, videos and shows, and loads the
 * videos tab first. A tab tap calls its loader and swaps the tab backgrounds. Both loaders check
 * connectivity, then send a GET with key and user_id parameters and the stored token as an
 * X-API-KEY header. A progress dialog shows while the request runs, and the JSON data array is
 * parsed with Gson into an adapter on the shared RecyclerView. An invalid-token body or a 403
 * status clears the stored login values and returns to MainActivity; no network opens a separate
 * no-connection screen.
 */
package com.fenvovex.fragment;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvovex.R;
import com.fenvovex.activity.MainActivity;
import com.fenvovex.adapter.FavoriteShowsAdapter;
import com.fenvovex.adapter.FavoriteVideoAdapter;
import com.fenvovex.data.Result;
import com.fenvovex.data.Video;
import com.fenvovex.global.Constants;
import com.fenvovex.global.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONObject;

public class FavoriteFragment extends Fragment {

    private ProgressDialog pd;
    /**
     * Only one of the two adapters is attached at a time; the tab loaded last owns
     * recyclerViewFavorite.
     */
    private FavoriteVideoAdapter videoAdapter;
    private FavoriteShowsAdapter showAdapter;

    /**
     * Owned by the activity and shared with other screens, so this fragment toggles its visibility
     * on pause and resume.
     */
    private TextView topBarTitle;

    // Bound by FavoriteFragment$$ViewBinder
    RecyclerView recyclerViewFavorite;

    TextView favoriteShow;

    TextView favoriteVideo;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_favorite, container, false);
        ButterKnife.bind(this, rootView);

        topBarTitle = (TextView) getActivity().findViewById(R.id.topBarTitle);
        topBarTitle.setText(getString(R.string.favorite));
        topBarTitle.setVisibility(View.VISIBLE);

        // The videos tab is the default and is loaded before either tab listener exists.
        getFavoriteVideo();

        favoriteShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFavoriteShow();
                // The selected tab gets the highlight drawable, and the other is reset to the
                // plain bar color.
                favoriteShow.setBackgroundResource(R.drawable.selected_favorite_tab);
                favoriteVideo.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.top_bar_color));
            }
        });

        favoriteVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFavoriteVideo();
                favoriteVideo.setBackgroundResource(R.drawable.selected_favorite_tab);
                favoriteShow.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.top_bar_color));
            }
        });

        return rootView;
    }


    @Override
    public void onPause() {
        super.onPause();
        topBarTitle.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        topBarTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the loopj async client, whose onStart, onSuccess and onFailure callbacks drive the
     * dialog and the result handling.
     */
    private void getFavoriteVideo() {

        if (Utils.isNetworkAvailable(getActivity())) {

            final RequestParams params = new RequestParams();
            params.put("key", Constants.key);
            params.put("user_id", Constants.user_id);

            AsyncHttpClient client = new AsyncHttpClient();
            // The token saved at login authenticates the request; it is the same preference that
            // is cleared on an invalid token.
            client.addHeader("X-API-KEY", Utils.getPref("token", getActivity()));
            client.get(getActivity(), "https://backend.example/analytics/index.php/endpoint/channel_users/favorite_videos", params, new AsyncHttpResponseHandler() {

                @Override
                public void onStart() {
                    super.onStart();
                    // A new cancelable dialog is made for each request and stored in pd, replacing
                    // any earlier reference.
                    pd = new ProgressDialog(getActivity(), Constants.DIALOG_TYPE);
                    pd.setMessage(getActivity().getString(R.string.loading));
                    pd.setCancelable(true);
                    pd.show();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                    // The body is decoded with the platform default charset before any checks.
                    String json = new String(response);

                    // Dismissed before parsing so the dialog closes even when the JSON is
                    // malformed; the catch block repeats the check with no further effect.
                    if (pd != null && pd.isShowing())
                        pd.dismiss();

                    try {
                        // The check is a plain substring match on the raw body, made before JSON
                        // parsing, so a successful HTTP status can still mean a rejected token.
                        if (json.contains("INVALID_TOKEN")) {
                            // All four login values are removed, then MainActivity is started and
                            // the current activity finished, which ends this screen.
                            Utils.deletePref("user_id", getActivity());
                            Utils.deletePref("name", getActivity());
                            Utils.deletePref("token", getActivity());
                            Utils.deletePref("password", getActivity());
                            startActivity(new Intent(getActivity(), MainActivity.class));
                            getActivity().finish();
                        } else {

                            JSONObject object = new JSONObject(json);
                            Gson gson = new Gson();
                            // A body without a data array makes getJSONArray throw; the exception
                            // is caught below and the grid keeps its previous content.
                            ArrayList<Video> favoriteVideoList = gson.fromJson(object.getJSONArray("data").toString(), new TypeToken<ArrayList<Video>>() {
                            }.getType());

                            videoAdapter = new FavoriteVideoAdapter(favoriteVideoList, getActivity());
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, LinearLayoutManager.VERTICAL, false);

                            // Each success installs a fresh adapter and layout manager rather than
                            // updating the old ones.
                            recyclerViewFavorite.setAdapter(videoAdapter);
                            recyclerViewFavorite.setLayoutManager(gridLayoutManager);
                            recyclerViewFavorite.setItemAnimator(new DefaultItemAnimator());
                        }

                    } catch (Exception e) {
                        // Parse errors are only printed; the user sees no message and the previous
                        // list stays.
                        e.printStackTrace();

                        if (pd != null && pd.isShowing())
                            pd.dismiss();

                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                    // The dialog is closed before the activity check, so a failed request does not
                    // leave it showing.
                    if (pd != null && pd.isShowing())
                        pd.dismiss();
                    if (getActivity() == null)
                        return;

                    // A 403 is handled like the INVALID_TOKEN body: the stored login values are
                    // cleared and the user is sent to MainActivity. Any other failure only shows a
                    // generic error message.
                    if (statusCode == 403) {
                        Utils.deletePref("user_id", getActivity());
                        Utils.deletePref("name", getActivity());
                        Utils.deletePref("token", getActivity());
                        Utils.deletePref("password", getActivity());
                        startActivity(new Intent(getActivity(), MainActivity.class));
                        getActivity().finish();
                    } else
                        Utils.showMessage(getActivity(), getString(R.string.error_msg));
                }
            });
        } else {

            // Closes a dialog left from an earlier request, since this path creates no new one.
            if (pd != null && pd.isShowing())
                pd.dismiss();

            Intent intent = new Intent();
            // Targets an activity by explicit package and class name. NEW_TASK lets it start
            // outside this task, and SINGLE_TOP reuses it if it is already on top.
            intent.setClassName("com.dotcomlb.dcn", "com.dotcomlb.dcn.activity.NoInternetConnectionActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            getActivity().startActivity(intent);
        }
    }

    /**
     * Same flow as getFavoriteVideo, but against the favorite_shows endpoint, parsing the data
     * array into Result items for FavoriteShowsAdapter. The two tabs therefore share pd and
     * recyclerViewFavorite.
     */
    private void getFavoriteShow() {

        if (Utils.isNetworkAvailable(getActivity())) {

            final RequestParams params = new RequestParams();
            params.put("key", Constants.key);
            params.put("user_id", Constants.user_id);

            AsyncHttpClient client = new AsyncHttpClient();
            client.addHeader("X-API-KEY", Utils.getPref("token", getActivity()));
            client.get(getActivity(), "https://backend.example/analytics/index.php/endpoint/channel_users/favorite_shows", params, new AsyncHttpResponseHandler() {

                @Override
                public void onStart() {
                    super.onStart();
                    pd = new ProgressDialog(getActivity(), Constants.DIALOG_TYPE);
                    pd.setMessage(getActivity().getString(R.string.loading));
                    pd.setCancelable(true);
                    pd.show();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                    String json = new String(response);

                    if (pd != null && pd.isShowing())
                        pd.dismiss();

                    try {
                        // Same substring token check as the videos loader, with the same logout
                        // sequence.
                        if (json.contains("INVALID_TOKEN")) {
                            Utils.deletePref("user_id", getActivity());
                            Utils.deletePref("name", getActivity());
                            Utils.deletePref("token", getActivity());
                            Utils.deletePref("password", getActivity());
                            startActivity(new Intent(getActivity(), MainActivity.class));
                            getActivity().finish();
                        } else {

                            JSONObject object = new JSONObject(json);
                            Gson gson = new Gson();
                            ArrayList<Result> favoriteShowList = gson.fromJson(object.getJSONArray("data").toString(), new TypeToken<ArrayList<Result>>() {
                            }.getType());

                            showAdapter = new FavoriteShowsAdapter(favoriteShowList, getActivity());
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, LinearLayoutManager.VERTICAL, false);

                            // Loading shows replaces the video adapter on the same RecyclerView,
                            // and loading videos does the reverse.
                            recyclerViewFavorite.setAdapter(showAdapter);
                            recyclerViewFavorite.setLayoutManager(gridLayoutManager);
                            recyclerViewFavorite.setItemAnimator(new DefaultItemAnimator());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();

                        if (pd != null && pd.isShowing())
                            pd.dismiss();

                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                    if (pd != null && pd.isShowing())
                        pd.dismiss();
                    if (getActivity() == null)
                        return;

                    // Status handling matches the videos loader: a 403 logs out, and anything else
                    // shows the error message.
                    if (statusCode == 403) {
                        Utils.deletePref("user_id", getActivity());
                        Utils.deletePref("name", getActivity());
                        Utils.deletePref("token", getActivity());
                        Utils.deletePref("password", getActivity());
                        startActivity(new Intent(getActivity(), MainActivity.class));
                        getActivity().finish();
                    } else
                        Utils.showMessage(getActivity(), getString(R.string.error_msg));
                }
            });
        } else {

            if (pd != null && pd.isShowing())
                pd.dismiss();

            Intent intent = new Intent();
            intent.setClassName("com.dotcomlb.dcn", "com.dotcomlb.dcn.activity.NoInternetConnectionActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            getActivity().startActivity(intent);
        }
    }
}
