/*
 * Shows a schedule list for the current day. onCreateView binds the layout, sets the activity's
 * top bar title and starts getSchedule. getSchedule shows a loading dialog, requests the schedule
 * through RestClient and parses the JSON body, keyed by date strings, into Schdule objects for
 * today, tomorrow and the day after. The today list is then handed to a ScheduleAdapter in a
 * vertical RecyclerView. onPause and onResume toggle the shared top bar title, so it is visible
 * only while this fragment is resumed.
 */
package com.fenvovex.fragment;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvovex.R;
import com.fenvovex.adapter.ScheduleAdapter;
import com.fenvovex.data.Schdule;
import com.fenvovex.global.Constants;
import com.fenvovex.webservice.RestClient;
import com.google.gson.Gson;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SchduleFragment extends Fragment {
    RecyclerView recyclerview_shedule_video;

    ScheduleAdapter mScheduleAdapter;
    /**
     * Lives in the host activity's layout, not this fragment's, so it is looked up through
     * getActivity().
     */
    TextView topBarTitle ;

    /**
     * Replaced on each showProgress(true), so only the latest dialog is dismissed.
     */
    private ProgressDialog pd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_schedule, container, false);
        ButterKnife.bind(this,view);
        topBarTitle = (TextView) getActivity().findViewById(R.id.topBarTitle);
        topBarTitle.setText(getString(R.string.schedule));
        getSchedule();
        return view;
    }
    @Override
    public void onPause() {
        super.onPause();
        // The title view belongs to the activity, so it is hidden while this fragment is not in
        // the foreground and shown again in onResume.
        topBarTitle.setVisibility(View.GONE);
    }
    @Override
    public void onResume() {
        super.onResume();
        topBarTitle.setVisibility(View.VISIBLE);
    }

    private void getSchedule(){
        showProgress(true);
        Call<ResponseBody> call = RestClient.getApiService().getSchedule(Constants.key,Constants.user_id,"61");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse( Call<ResponseBody> call,  Response<ResponseBody> response) {
                // Drops the result if the host activity is gone, since the dialog and views would
                // no longer be usable.
                if ((getActivity() != null) && (!getActivity().isFinishing())) {
                    showProgress(false);
                    if(response.body()!=null){

                        List<Schdule> todayList = new ArrayList<Schdule>();
                        List tommorwList = new ArrayList<Schdule>();
                        List dayAfterTomorrowList = new ArrayList<Schdule>();

                        try {
                            // The body's string() can be read only once. It throws IOException,
                            // which is caught below.
                            JSONObject jsonObject = new JSONObject(response.body().string());

                            // Keys are formatted as year-month-day with zero padding in an English
                            // locale, so they match keys in that form whatever the device
                            // language.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                            String today =  sdf.format(Calendar.getInstance().getTime());

                            // optJSONArray returns null when the key is absent or not an array. A
                            // day with no entries therefore leaves its list empty instead of
                            // throwing.
                            JSONArray jsonArrayToday = jsonObject.optJSONArray(today);
                            if(jsonArrayToday!=null){
                                for (int i = 0; i < jsonArrayToday.length(); i++) {
                                    // Each element is turned back into a string and parsed by Gson
                                    // into a Schdule.
                                    Schdule mCurrentSchdule = new Gson().fromJson(jsonArrayToday.optJSONObject(i)
                                            .toString(), Schdule.class);
                                    todayList.add(mCurrentSchdule);
                                }
                            }
                            Calendar cc = Calendar.getInstance();
                            // Adding to DAY_OF_MONTH carries into the month and year, so on a
                            // month's last day the key is the first of the next month.
                            cc.add(Calendar.DAY_OF_MONTH, 1);
                            String tomorrow =  sdf.format(cc.getTime());
                            JSONArray jsonArraytomorrow = jsonObject.optJSONArray(tomorrow);
                            if(jsonArraytomorrow!=null){
                                for (int i = 0; i < jsonArraytomorrow.length(); i++) {
                                    Schdule mCurrentSchdule = new Gson().fromJson(jsonArraytomorrow.optJSONObject(i)
                                            .toString(), Schdule.class);
                                    tommorwList.add(mCurrentSchdule);
                                }
                            }
                            Calendar ccc = Calendar.getInstance();
                            ccc.add(Calendar.DAY_OF_MONTH, 2);
                            String dayAfterTomorrow =  sdf.format(ccc.getTime());
                            JSONArray jsonArraydayAftertomorrow = jsonObject.optJSONArray(dayAfterTomorrow);
                            if(jsonArraydayAftertomorrow!=null){
                                for (int i = 0; i < jsonArraydayAftertomorrow.length(); i++) {
                                    Schdule mCurrentSchdule = new Gson().fromJson(jsonArraydayAftertomorrow.optJSONObject(i)
                                            .toString(), Schdule.class);
                                    dayAfterTomorrowList.add(mCurrentSchdule);
                                }
                            }
                        } catch (JSONException e) {
                            // A parse error leaves each list with whatever was added before it,
                            // and the adapter is still installed below.
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }


                        // The adapter receives todayList and is created anew on every response.
                        mScheduleAdapter = new ScheduleAdapter(todayList, getActivity());
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

                        recyclerview_shedule_video.setAdapter(mScheduleAdapter);

                        recyclerview_shedule_video.setLayoutManager(mLayoutManager);
                        recyclerview_shedule_video.setItemAnimator(new DefaultItemAnimator());
                    }


                }
            }

            @Override
            public void onFailure( Call<ResponseBody> call,  Throwable t) {
                // On failure the dialog is closed and the list is left without an adapter.
                showProgress(false);

            }
        });
        call.request();
    }

    /**
     * Shows or hides a non-cancelable loading dialog. The null and isShowing checks make hiding
     * harmless when nothing is shown.
     */
    private void showProgress(boolean show) {
        if (show) {
            pd = new ProgressDialog(getActivity());
            pd.setMessage(getString(R.string.loading));
            pd.setCancelable(false);
            pd.show();
        } else {
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
        }
    }
}
