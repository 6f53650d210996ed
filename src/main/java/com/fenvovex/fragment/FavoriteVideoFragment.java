/*
 * Shows the current user's favorite videos in a two-column grid. onCreateView binds the recycler
 * view before it starts the request, so the callback can use the field. A loading dialog covers
 * the asynchronous call. On a response, if the activity is still alive, the dialog is dismissed
 * and a non-null list is handed to a new adapter. A failure only dismisses the dialog.
 */
package com.fenvovex.fragment;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.fenvovex.R;
import com.fenvovex.adapter.FavoriteVideoAdapter;
import com.fenvovex.data.Video;
import com.fenvovex.global.Constants;
import com.fenvovex.global.Utils;
import com.fenvovex.webservice.RestClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavoriteVideoFragment extends Fragment {

    private ProgressDialog pd;
    private FavoriteVideoAdapter videoAdapter;
    RecyclerView recyclerview_favorite_video;

    public FavoriteVideoFragment() {
        //Empty constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_favorite_video, container, false);
        ButterKnife.bind(this, rootView);

        getFavoriteVideo();

        return rootView;
    }

    private void getFavoriteVideo() {
        pd = new ProgressDialog(getActivity(), Constants.DIALOG_TYPE);
        pd.setMessage(getString(R.string.loading));
        pd.show();
        // The user id comes from preferences under the key user_id, and the key and second id come
        // from Constants.
        Call<List<Video>> call = RestClient.getApiService().favoritesVideos(Constants.key, Constants.user_id, Utils.getPref("user_id", getActivity()));
        call.enqueue(new Callback<List<Video>>() {
            @Override
            public void onResponse(Call<List<Video>> call, Response<List<Video>> response) {
                // A detached fragment or a finishing activity skips all of this, including the
                // dismissal.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                    // A null body, as on an error status, leaves the grid without an adapter.
                    // Otherwise the list itself, not a wrapper field, goes to the adapter.
                    if (response.body() != null) {
                        videoAdapter = new FavoriteVideoAdapter(response.body(), getActivity());
                        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
                        recyclerview_favorite_video.setAdapter(videoAdapter);
                        recyclerview_favorite_video.setLayoutManager(manager);
                        recyclerview_favorite_video.setItemAnimator(new DefaultItemAnimator());
                    }

                }
            }

            @Override
            public void onFailure(Call<List<Video>> call, Throwable t) {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
            }
        });
        call.request();
    }
}
