/*
 * Shows the current user's favorite shows in a two-column grid. onCreateView inflates the layout
 * and binds the recycler view before it starts the request, so the field is set by the time a
 * response arrives. The request runs asynchronously behind a loading dialog. On a response, if the
 * activity is still alive, the dialog is dismissed, and when a body came back an adapter over its
 * shows is attached. On failure only the dialog is dismissed.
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
import com.fenvovex.adapter.FavoriteShowsAdapter;
import com.fenvovex.data.Favorite;
import com.fenvovex.global.Constants;
import com.fenvovex.global.Utils;
import com.fenvovex.webservice.RestClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavoriteShowFragment extends Fragment {


    private ProgressDialog pd;
    private FavoriteShowsAdapter showAdapter;
    RecyclerView recyclerview_favorite_show;

    public FavoriteShowFragment() {
        // Empty constructor required for fragment subclasses
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_favorite_show, container, false);
        ButterKnife.bind(this, rootView);
        getFavoriteShow();

        return rootView;
    }

    private void getFavoriteShow() {
        // The dialog uses the theme from Constants and is shown before the call is enqueued, so it
        // stays up while the request is in flight.
        pd = new ProgressDialog(getActivity(), Constants.DIALOG_TYPE);
        pd.setMessage(getString(R.string.loading));
        pd.show();
        // The last argument is the user id stored in preferences under the key user_id.
        Call<Favorite> call = RestClient.getApiService().favorites_shows(Constants.key, Constants.user_id, Utils.getPref("user_id", getActivity()));
        call.enqueue(new Callback<Favorite>() {
            @Override
            public void onResponse(Call<Favorite> call, Response<Favorite> response) {
                // When the fragment is detached or its activity is finishing, nothing here runs,
                // not even the dialog dismissal.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                    // Error responses carry no body
                    if (response.body() == null) {
                        return;
                    }
                    showAdapter = new FavoriteShowsAdapter(response.body().getShows(), getActivity());
                    // Two columns that scroll vertically, not reversed.
                    GridLayoutManager manager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
                    recyclerview_favorite_show.setAdapter(showAdapter);
                    recyclerview_favorite_show.setLayoutManager(manager);
                    recyclerview_favorite_show.setItemAnimator(new DefaultItemAnimator());


                }
            }

            @Override
            public void onFailure(Call<Favorite> call, Throwable t) {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
            }
        });
        call.request();
    }
}
