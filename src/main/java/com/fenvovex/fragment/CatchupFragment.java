/*
 * Shows the last seven days as a horizontal strip and, for the chosen day, a two-column grid of
 * videos fetched from the REST service. The videos are filtered to those flagged as catch-up.
 * onCreateView binds the views, builds the day list, sends day taps to getCatchupByDate and loads
 * today first. Each request shows a blocking progress dialog through showProgress, and the
 * response replaces the grid's adapter. The top bar title belongs to the activity; it is shown
 * while this fragment is resumed and hidden when it pauses.
 */
package com.fenvovex.fragment;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.Bundle;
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
import com.fenvovex.adapter.CatchupAdapter;
import com.fenvovex.adapter.DaysAdapter;
import com.fenvovex.data.Video;
import com.fenvovex.global.Constants;
import com.fenvovex.listner.RecyclerTouchListener;
import com.fenvovex.webservice.RestClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CatchupFragment extends Fragment {

    /**
     * Holds the dialog from the latest showProgress(true) call; showProgress(false) dismisses only
     * this one.
     */
    private ProgressDialog pd;

    private CatchupAdapter mCatchupAdapter;
    /**
     * Dates formatted yyyy-MM-dd, newest first: index 0 is today and index i is i days earlier, so
     * a tap at position 3 requests the day three days back.
     */
    private List<String> listOfDays;
    private DaysAdapter daysAdapter;

    private TextView topBarTitle;

    // Bound by CatchupFragment$$ViewBinder
    RecyclerView recyclerview_catchup_video;

    RecyclerView recyclerview_catchup_day;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_catchup, container, false);
        ButterKnife.bind(this, rootView);

        topBarTitle = (TextView) getActivity().findViewById(R.id.topBarTitle);
        topBarTitle.setText(getString(R.string.previous));
        topBarTitle.setVisibility(View.VISIBLE);

        listOfDays = new ArrayList<>();

        Calendar calendar = Calendar.getInstance(Locale.US);
        calendar.set(Calendar.DAY_OF_WEEK, calendar.get(Calendar.DAY_OF_WEEK));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String current = sdf.format(calendar.getTime());

        listOfDays.add(current);

        // Adding -1 to DAY_OF_WEEK moves the whole date back and carries into month and year, so
        // the first of a month is followed by the last day of the previous month.
        for (int i = 1; i < 7; i++) {
            calendar.add(Calendar.DAY_OF_WEEK, -1);
            String previousDay = sdf.format(calendar.getTime());
            listOfDays.add(previousDay);
        }

        daysAdapter = new DaysAdapter(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

        recyclerview_catchup_day.setAdapter(daysAdapter);
        recyclerview_catchup_day.setLayoutManager(linearLayoutManager);
        recyclerview_catchup_day.setItemAnimator(new DefaultItemAnimator());

        recyclerview_catchup_day.addOnItemTouchListener(new RecyclerTouchListener(getActivity().getApplicationContext(), recyclerview_catchup_day, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                daysAdapter.clickedposition(position);
                // The tapped position indexes listOfDays and is also handed to the new video
                // adapter.
                getCatchupByDate(listOfDays.get(position), position);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Marks today as selected and loads it, so the grid is filled before any tap.
        daysAdapter.clickedposition(0);
        getCatchupByDate(current, 0);

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The title view lives in the activity and is shared, so it is hidden while this fragment
        // is not in front.
        topBarTitle.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        topBarTitle.setVisibility(View.VISIBLE);
    }



    private void getCatchupByDate(String calendarDate, final int position) {

        showProgress(true);

        Call<List<Video>> getCatchupByDate = RestClient.getApiService().getCatchupByDate(Constants.key, Constants.user_id, "61", calendarDate, "20", "1");
        getCatchupByDate.enqueue(new Callback<List<Video>>() {
            @Override
            public void onResponse(Call<List<Video>> call, Response<List<Video>> response) {
                showProgress(false);

                // The callback can arrive after the fragment has left its activity. The dialog is
                // dismissed first, then the results are dropped if there is no live activity.
                if (getActivity() != null && !getActivity().isFinishing()) {

                    if (response.body() != null) {
                        List<Video> catchupVideosList = new ArrayList<>();

                        for (int i = 0; i < response.body().size(); i++) {
                            // Only items whose catchup value equals the string "1" are kept; an
                            // empty response list gives an empty grid.
                            if (response.body().get(i).getCatchup().equals("1")) {
                                catchupVideosList.add(response.body().get(i));
                            }
                        }

                        // Each response builds a fresh adapter and layout manager instead of
                        // updating the existing ones.
                        mCatchupAdapter = new CatchupAdapter(catchupVideosList, position, getActivity());
                        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2, LinearLayoutManager.VERTICAL, false);
                        recyclerview_catchup_video.setAdapter(mCatchupAdapter);
                        recyclerview_catchup_video.setLayoutManager(mLayoutManager);
                        recyclerview_catchup_video.setItemAnimator(new DefaultItemAnimator());
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Video>> call, Throwable t) {
                showProgress(false);
            }
        });
        getCatchupByDate.request();
    }

    /**
     * true creates and shows a new non-cancelable dialog. false dismisses pd only if it exists and
     * is showing, so calling it before any dialog was made does nothing.
     */
    private void showProgress(boolean show) {

        if (show) {
            pd = new ProgressDialog(getActivity());
            pd.setMessage(getString(R.string.loading));
            pd.setCancelable(false);
            pd.show();
        } else {
            if (pd != null && pd.isShowing())
                pd.dismiss();
        }
    }
}
