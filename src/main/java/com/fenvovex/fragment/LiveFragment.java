/*
 * Runs the live channel screen: it picks one of two channels, checks whether that channel may be
 * shown in the user's country, fetches its stream address, plays it behind an optional preroll ad,
 * and lists the day's catch-up videos. onCreateView and the two ripple buttons call
 * getChannelDetails, which may call getStreamURL, which calls getLiveAds, which hands the stream
 * to the VideoPlayerController; each hop is an asynchronous Retrofit callback. While the fragment
 * is started, two Handler loops run every ten seconds: a heartbeat whose reply says whether the
 * channel is live, and a check of the channel's rights schedule. Those loops, the channel id in
 * FENVOVEX_ID and the notAllowedCountry flag together decide whether the player or the static
 * image in digital_right is visible. Full screen is switched both by showFullScreen and by
 * orientation changes, and both keep isfullscreen in step with the layout.
 */
package com.fenvovex.fragment;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvovex.R;
import com.fenvovex.adapter.LiveCatchupAdapter;
import com.fenvovex.adapter.LiveShowAdapter;
import com.fenvovex.data.AdRollVideo;
import com.fenvovex.data.Channel;
import com.fenvovex.data.ChannelSchedule;
import com.fenvovex.data.Roll;
import com.fenvovex.data.Schdule;
import com.fenvovex.data.Video;
import com.fenvovex.global.Constants;
import com.fenvovex.global.Utils;
import com.fenvovex.interfaces.OnVideoLoaded;
import com.fenvovex.videoad.SampleVideoPlayer;
import com.fenvovex.videoad.VideoPlayerController;
import com.fenvovex.webservice.Reachability;
import com.fenvovex.webservice.RestClient;
import com.andexert.library.RippleView;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Both channel buttons report to onComplete, and onVideoPrepared from OnVideoLoaded closes the
 * loading dialog once the player is ready.
 */
public class LiveFragment extends Fragment implements RippleView.OnRippleCompleteListener, OnVideoLoaded {

    private static String TAG = LiveFragment.class.getSimpleName();
    /**
     * Base64 forms of the user and channel ids that the heartbeat sends. Only getStreamURL sets
     * them, so until a stream response has arrived UpdateOnline passes null for both. With
     * Base64.DEFAULT each value ends in a newline, so channel "61" becomes "NjE=\n".
     */
    private String userid_base64, channelid_base64;

    /**
     * These are package-private so LiveFragment$$ViewBinder can assign them in bind and null them
     * in unbind. They are null before onCreateView binds the layout.
     */
    ImageView img_show_now;
    TextView time_show_now;
    TextView title_show_now;
    RecyclerView recyclerview_previous_show;
    RecyclerView recyclerview_next_show;
    RippleView fenvovex;
    RippleView fenvovex_2;
    SampleVideoPlayer video_view;
    ImageView digital_right;
    ImageView play;
    LinearLayout channel_img_layout;
    RelativeLayout show_nowLayout;
    RelativeLayout video_video_layout;
    LinearLayout bottom_layout;
    Button skipButton;

    /**
     * Created in onCreateView over video_view, skipButton and video_video_layout. getLiveAds hands
     * it the stream address and any preroll ad.
     */
    private VideoPlayerController mVideoPlayerController;
    /**
     * Both handlers post to the looper of the thread that constructs the fragment. mHandler
     * carries the heartbeat loop and mHandler2 the rights loop, so stopRepeatingTask can remove
     * each task from its own handler.
     */
    Handler mHandler = new Handler();
    Handler mHandler2 = new Handler();

    /**
     * These bars belong to the activity layout. Full screen hides them, and leaving full screen
     * shows them again.
     */
    private RelativeLayout top_bar;
    private LinearLayout bottom_bar;
    private LiveShowAdapter mLiveShowAdapter;
    /**
     * The title view is shared with the activity. onCreateView and onResume show it and onPause
     * hides it.
     */
    private TextView topBarTitle;
    /**
     * A fresh loading dialog is made on each channel tap. A stream response or onVideoPrepared
     * closes it; otherwise it stays until the user cancels it.
     */
    private ProgressDialog pd;
    /**
     * A nine-digit seed for the heartbeat session, chosen again on each onCreateView.
     */
    private int random_number;
    /**
     * The current channel id: "61" or "63" in this class, matching position 0 or 1 of the live
     * channel list. The catch-up, stream, ads and rights requests all send it.
     */
    private String FENVOVEX_ID = "61";
    /**
     * The video id sent with each heartbeat. This class never reassigns it, so it stays "0".
     */
    private String videoId = "0";
    private ProgressBar pb;
    /**
     * The portrait height of the player box in pixels, restored when leaving full screen.
     */
    private int oldHeightWatchVideo = 0;
    /**
     * The delay in milliseconds between heartbeats. The rights loop below uses the same ten
     * seconds.
     */
    private static final int INTERVAL = 10000; // to change frequncy of Auto Update
    private static final int digitalRightInterval = 10 * 1000;

    /**
     * Builds the view, wires the player, starts the catch-up request and the channel check, and
     * leaves the player hidden behind a preview image until a stream is ready. FENVOVEX_ID
     * survives view recreation on the same fragment instance, so a later call reopens the last
     * chosen channel.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live, container, false);
        // Must run before any bound field is used below, since every view field is null until
        // then.
        ButterKnife.bind(this, view);
        // The title and both bars live in the activity layout, not in the inflated view, so they
        // are looked up through getActivity().
        topBarTitle = (TextView) getActivity().findViewById(R.id.topBarTitle);
        topBarTitle.setText(getString(R.string.live));
        topBarTitle.setVisibility(View.VISIBLE);
        pb = (ProgressBar) view.findViewById(R.id.progressBarLive);

        top_bar = (RelativeLayout) getActivity().findViewById(R.id.top_bar);
        bottom_bar = (LinearLayout) getActivity().findViewById(R.id.bottom_bar);
        video_view.setVideoFragment(this);
        skipButton = (Button) view.findViewById(R.id.skipButton);
        video_view.setVideoFragment(this);
        video_view.setIconVisibility(View.VISIBLE, View.GONE);

        // The controller needs the bound player, skip button and container, so it can only be
        // built after binding.
        mVideoPlayerController = new VideoPlayerController(getActivity(), video_view
                , skipButton, video_video_layout, this);

        // getDimension returns pixels for the current screen density, and the cast truncates any
        // fraction.
        oldHeightWatchVideo = (int) getResources().getDimension(R.dimen.video_view_height);

        //country
        myCountry = Utils.getPref("country_code", getActivity());

        initListners();
        // Uses FENVOVEX_ID as it stands now. It runs only from here, so after a channel switch the
        // grid keeps the videos of the channel that was current when the view was built.
        getCatchupVideoToday();

        Random rand = new Random();
        // nextInt(899999999) returns 0 to 899999998, so the seed ranges from 100000000 to
        // 999999999 and always has nine digits.
        random_number = rand.nextInt(899999999) + 100000000;

        // Returning true consumes every touch, so each tap only asks the player to show its media
        // controller.
        video_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent ev) {
                video_view.showMediController();
                return true;
            }
        });

        // The player starts hidden behind the preview image. Later, getLiveAds or a live heartbeat
        // makes it visible.
        if (video_view != null) {
            video_view.pause();
        }
        video_view.setVisibility(View.GONE);
        digital_right.setVisibility(View.VISIBLE);
        Picasso.with(getActivity())
                .load("http://admin.streaming.example/analytics/uploads/112/shobbak_preview.jpg")
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .into(digital_right);

        // On a recreated view the last channel is kept: "63" selects list position 1 and hides
        // both info rows, and any other id selects position 0 and shows bottom_layout.
        if (FENVOVEX_ID.equals("63")) {
            getChannelDetails(1);
            show_nowLayout.setVisibility(View.GONE);
            bottom_layout.setVisibility(View.GONE);
        } else {
            getChannelDetails(0);
            show_nowLayout.setVisibility(View.GONE);
            bottom_layout.setVisibility(View.VISIBLE);

        }

        // Tapping play fetches the stream for the current channel and shows the spinner. The
        // prepared listener set in getStreamURL hides the spinner again.
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pb.setVisibility(View.VISIBLE);
                getStreamURL(FENVOVEX_ID);
            }
        });


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        topBarTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void onComplete(RippleView rippleView) {
        pd = new ProgressDialog(getActivity(), Constants.DIALOG_TYPE);
        pd.setMessage(getString(R.string.loading));
        pd.setCancelable(true);
        pd.show();
        // Each button selects its channel, and with it the stream, ads, heartbeat and rights
        // requests. Other ids just show the dialog.
        switch (rippleView.getId()) {
            case R.id.fenvovex:
                // Channel 61 is position 0 in the live channel list and keeps the bottom row
                // visible.
                FENVOVEX_ID = "61";
                getChannelDetails(0);
                show_nowLayout.setVisibility(View.GONE);
                bottom_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.fenvovex_2:
                FENVOVEX_ID = "63";
                getChannelDetails(1);
                show_nowLayout.setVisibility(View.GONE);
                bottom_layout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Both buttons share this fragment as listener, and onComplete tells them apart by view id.
     */
    private void initListners() {
        fenvovex.setOnRippleCompleteListener(this);
        fenvovex_2.setOnRippleCompleteListener(this);
    }

    private void getShowDetails() {
        Call<ChannelSchedule> call = RestClient.getApiService().getChannelSchedule(
                Constants.key,  // USER API Key
                Constants.user_id,   // USER ID
                FENVOVEX_ID,                // CHANNEL ID
                "2",
                "2");
        call.enqueue(new retrofit2.Callback<ChannelSchedule>() {
            @Override
            public void onResponse(Call<ChannelSchedule> call, retrofit2.Response<ChannelSchedule> response) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    ChannelSchedule result = response.body();
                    if (result != null && result.getNow() != null && result.getNow().size() > 0) {
                        if (result.getNow().get(0).getTitle() != null) {
                            title_show_now.setText(result.getNow().get(0).getTitle());
                        }
                    }

                    if (result != null && result.getNow() != null && result.getNow().size() > 0) {
                        if (result.getNow().get(0).getStartTime() != null && result.getNow().get(0).getStopTime() != null) {
                            time_show_now.setText("GMT - " +
                                    result.getNow().get(0).getStopTime() + " - " + result.getNow().get(0).getStartTime()
                                    + "\n " + Utils.add3hours(result.getNow().get(0).getStopTime())
                                    + " - " + Utils.add3hours(result.getNow().get(0).getStartTime())
                                    + " - مكة ");
                        }
                    }

                    if (result != null && result.getNow() != null && result.getNow().size() > 0) {
                        if (result.getNow().get(0).getImg() != null
                                && !result.getNow().get(0).getImg().isEmpty()
                                && !result.getNow().get(0).getImg().equals("")) {
                            Picasso.with(getActivity())
                                    .load(result.getNow().get(0).getImg())
                                    .placeholder(R.drawable.placeholder)
                                    .error(R.drawable.placeholder)
                                    .into(img_show_now);
                        }
                    }
                    mLiveShowAdapter = new LiveShowAdapter(result.getNext(), getActivity());
                    RecyclerView.LayoutManager mLayoutManager;
                    mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                    recyclerview_next_show.setAdapter(mLiveShowAdapter);
                    recyclerview_next_show.setLayoutManager(mLayoutManager);
                    recyclerview_next_show.setItemAnimator(new DefaultItemAnimator());
                }
            }

            @Override
            public void onFailure(Call<ChannelSchedule> call, Throwable t) {
            }
        });
        call.request();
    }

    /**
     * Requests the catch-up list for today's date and the current channel, and shows it as a
     * two-column vertical grid.
     */
    private void getCatchupVideoToday() {
        String date = "";
        try {
            Calendar mCalendar = Calendar.getInstance();
            // Formats in the device's default time zone, so the day is the local one, while the
            // rights check below works in GMT.
            SimpleDateFormat postFormater = new SimpleDateFormat("yyyy-MM-dd");
            date = postFormater.format(mCalendar.getTime());
        } catch (Exception ee) {
            ee.printStackTrace();
            date = "2018-10-01";
        }
        Call<List<Video>> call = RestClient.getApiService().getCatchupByDate(
                Constants.key,  // USER API Key
                Constants.user_id,   // USER ID
                FENVOVEX_ID,                // CHANNEL ID
                date,    // DATE
                "30",
                "1");
        call.enqueue(new retrofit2.Callback<List<Video>>() {
            @Override
            public void onResponse(Call<List<Video>> call, retrofit2.Response<List<Video>> response) {
                List<Video> mVideo = response.body();
                LiveCatchupAdapter mLiveCatchupAdapter = new LiveCatchupAdapter(mVideo, getActivity());
                RecyclerView.LayoutManager mLayoutManager;
                mLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
                recyclerview_previous_show.setLayoutManager(mLayoutManager);
                recyclerview_previous_show.setItemAnimator(new DefaultItemAnimator());
                recyclerview_previous_show.setAdapter(mLiveCatchupAdapter);
            }

            @Override
            public void onFailure(Call<List<Video>> call, Throwable t) {
                // A failed request is only logged, and the grid keeps whatever it showed before.
                Log.d("tag", "" + t);
            }
        });
        call.request();
    }

    private void getCatchupVideoTodayy() {
        if (Utils.isNetworkAvailable(getActivity())) {
            RequestParams params = new RequestParams();
            params.put("key", Constants.key);
            params.put("user_id", Constants.user_id);
            params.put("channel_id", FENVOVEX_ID);
            AsyncHttpClient client = new AsyncHttpClient();
            client.get(getActivity(), "https://admin.streaming.example/analytics/index.php/plus/catchup/json", params, new AsyncHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();
                    pd = new ProgressDialog(getActivity(), Constants.DIALOG_TYPE);
                    pd.setMessage(getActivity().getString(R.string.loading));
                    pd.setCancelable(true);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String json = new String(responseBody);
                    try {
                        JSONObject mJSONObject = new JSONObject(json);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (pd != null && pd.isShowing()) {
                            pd.dismiss();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                }
            });

        } else {
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
            Intent intent = new Intent();
            intent.setClassName("com.dotcomlb.dcn", "com.dotcomlb.dcn.activity.NoInternetConnectionActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            getActivity().startActivity(intent);
        }
    }

    /**
     * The heartbeat that mHandlerTask sends every INTERVAL. The isLive field of its reply decides
     * whether the player or the offline image is shown.
     */
    private void UpdateOnline() {
        // The session is built by joining strings, not by adding numbers: with seed 123456789 and
        // videoId "0" it is "123456789021234567890123456789". The seed and videoId stay fixed for
        // one view, so every heartbeat from that view carries the same session.
        Call<Object> call = RestClient.getApiService().UpdateOnline(
                Constants.key, // USER API Key
                userid_base64,   // USER ID base64 encode
                "android", // device
                videoId,    // video Id
                channelid_base64, //channel Id
                random_number + videoId + "2" + random_number + videoId + random_number,   // session
                "", //cc
                "3" //mod
        );
        call.enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, retrofit2.Response<Object> response) {
                // The body comes back as a generic object, so it is turned back into JSON with
                // Gson and parsed with org.json. A null body becomes the text null, which
                // JSONObject rejects, so the catch runs and the views stay as they are.
                String result = new Gson().toJson(response.body());
                try {
                    JSONObject mJSONObject = new JSONObject(result);
                    String isLive = mJSONObject.optString("isLive");
                    Log.e("isLive", isLive);
                    // contains("1") accepts any value holding that digit, such as "1" or "10". A
                    // missing field gives an empty string and takes the offline branch.
                    if (isLive != null && isLive.contains("1")) {
                        // A live channel still stays hidden while getDigitaldRight has a blocking
                        // window active.
                        if (!notAllowedCountry) {
                            video_view.setVisibility(View.VISIBLE);
                            digital_right.setVisibility(View.GONE);

                        }
                    } else {
                        // Only a player that is currently shown is swapped for the offline image.
                        if (video_view.isShown()) {
                            video_view.pause();
                            video_view.setVisibility(View.GONE);
                            digital_right.setVisibility(View.VISIBLE);
                            digital_right.setImageDrawable(getResources().getDrawable(R.drawable.error_live_placeholer));
                        }
                    }
                } catch (JSONException ee) {
                    ee.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
            }
        });
        call.request();
    }

    /**
     * Mirrors the current player layout. showFullScreen and orientVideoDescriptionFragment set it,
     * and fullScreenTest reports it.
     */
    boolean isfullscreen = false;
    /**
     * Within this class, only getDigitaldRight sets and clears this flag. While it is true,
     * UpdateOnline does not show the player.
     */
    boolean notAllowedCountry = false;
    /**
     * The country code is read from preferences in onCreateView. When it is null, every geo check
     * is skipped.
     */
    String myCountry = null;

    /**
     * Fetches the live channel list and, for the entry at ChannelPosition, shows one of three
     * things: the geo-block image, the channel cover with an optional automatic stream start, or
     * the rights image.
     */
    private void getChannelDetails(final int ChannelPosition) {

        if (Utils.isNetworkAvailable(getActivity())) {
            Call<List<Channel>> call = RestClient.getApiService().getLiveChannel(
                    Constants.key, // USER API Key
                    Constants.user_id,   // USER ID
                    "true"
            );
            call.enqueue(new retrofit2.Callback<List<Channel>>() {
                @Override
                public void onResponse(Call<List<Channel>> call, retrofit2.Response<List<Channel>> response) {
                    if (getActivity() != null && !getActivity().isFinishing()) {

                        // The geo test is a case-insensitive substring match on the string form of
                        // the entry's geo countries. If that string is "AE,SA" and myCountry is
                        // "sa", the channel is blocked here. A null body or an empty myCountry
                        // does not block at this step.
                        try {
                            //Geo
                            if (response.body()
                                    != null && response.body().size() > ChannelPosition
                                    && (response.body().get(ChannelPosition) != null) &&
                                    (response.body().get(ChannelPosition).getGeoCountries() != null) && (myCountry != null)
                                    && (response.body().get(ChannelPosition).getGeoCountries().toString().toLowerCase().contains(myCountry.toLowerCase()))
                                    ) {

                                video_view.setVisibility(View.GONE);
                                digital_right.setVisibility(View.VISIBLE);
                                Picasso.with(getActivity())
                                        .load("http://admin.streaming.example/analytics/uploads/112/shobbak_geo.jpg")
                                        .placeholder(R.drawable.placeholder)
                                        .error(R.drawable.placeholder)
                                        .into(digital_right);


                            } else {
                                // Activated must equal "1". The stream starts only when the
                                // video_auto preference is on, which defaults to true. Either way
                                // the cover stays in front until getLiveAds shows the player.
                                if (response.body().get(ChannelPosition).getActivated() != null && response.body().get(ChannelPosition).getActivated().equals("1")) {
                                    if (Utils.getBooleanPref("video_auto", true, getActivity())) {
                                        pb.setVisibility(View.VISIBLE);
                                        getStreamURL(FENVOVEX_ID);
                                    }
                                    video_view.setVisibility(View.GONE);
                                    digital_right.setVisibility(View.VISIBLE);
                                    // The cover is a path on the analytics host. A null cover
                                    // throws here, and the catch shows the rights image instead.
                                    String url = response.body().get(ChannelPosition).getCover().toString();
                                    Picasso.with(getActivity())
                                            .load("https://admin.streaming.example/analytics/" + url)
                                            .placeholder(R.drawable.placeholder)
                                            .error(R.drawable.placeholder)
                                            .into(digital_right);
                                } else {
                                    video_view.setVisibility(View.GONE);
                                    digital_right.setVisibility(View.VISIBLE);
                                    Picasso.with(getActivity())
                                            .load("http://admin.streaming.example/analytics/uploads/112/shobbak_digital_right.jpg")
                                            .placeholder(R.drawable.placeholder)
                                            .error(R.drawable.placeholder)
                                            .into(digital_right);
                                }
                            }
                        } catch (Exception ee) {
                            // Any exception above ends here. A null body fails the geo test and
                            // then throws at get; a list with no entry at ChannelPosition throws
                            // at get as well.
                            video_view.setVisibility(View.GONE);
                            digital_right.setVisibility(View.VISIBLE);
                            Picasso.with(getActivity())
                                    .load("http://admin.streaming.example/analytics/uploads/112/shobbak_digital_right.jpg")
                                    .placeholder(R.drawable.placeholder)
                                    .error(R.drawable.placeholder)
                                    .into(digital_right);
                        }
                    }
                }

                @Override
                public void onFailure(Call<List<Channel>> call, Throwable t) {
                    // A failed request also shows the rights image.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        video_view.setVisibility(View.GONE);
                        digital_right.setVisibility(View.VISIBLE);
                        Picasso.with(getActivity())
                                .load("http://admin.streaming.example/analytics/uploads/112/shobbak_digital_right.jpg")
                                .placeholder(R.drawable.placeholder)
                                .error(R.drawable.placeholder)
                                .into(digital_right);
                    }
                }
            });
            call.request();
        } else {
            // With no network nothing is requested, and the current image stays.
            Utils.showInternetError(getActivity());
        }
    }

    /**
     * Asks for the stream address of channel_id and passes it to getLiveAds. A body that cannot be
     * parsed, including a null body, or a failed request shows the rights image instead. It also
     * prepares the Base64 ids that the heartbeat sends.
     */
    private void getStreamURL(final String channel_id) {
        if (Utils.isNetworkAvailable(getActivity())) {
            Call<Object> call = RestClient.getApiService().getStreamURL(
                    Constants.key, // USER API Key
                    Constants.user_id,   // USER ID
                    "1",
                    channel_id);    // Channel Id
            call.enqueue(new retrofit2.Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, retrofit2.Response<Object> response) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        // Closes the dialog from onComplete once the address request has returned.
                        if (pd != null && pd.isShowing()) {
                            pd.dismiss();
                        }
                        try {
                            try {
                                // UTF-8 is a charset every Java platform must support, so the
                                // catch below is not reached.
                                byte[] data_id = Constants.user_id.getBytes("UTF-8");
                                userid_base64 = Base64.encodeToString(data_id, Base64.DEFAULT);

                                byte[] data_channel_id = channel_id.getBytes("UTF-8");
                                channelid_base64 = Base64.encodeToString(data_channel_id, Base64.DEFAULT);

                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }

                            String result = new Gson().toJson(response.body());
                            JSONObject mJSONObject = new JSONObject(result);
                            // optString gives an empty string when URL is missing, and that empty
                            // string is still passed on to getLiveAds.
                            Log.e("url", "urlVideoLive =" + mJSONObject.optString("URL"));
                            // Hides the spinner once the player is prepared. Each stream response
                            // replaces both listeners.
                            video_view.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mediaPlayer) {
                                    Log.d(TAG, "onStart: ");
                                    pb.setVisibility(View.GONE);

                                }
                            });

                            video_view.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    Log.d(TAG, "onCompletion: ");


                                }
                            });
                            // Hands the address to getLiveAds, which chooses between preroll and
                            // direct playback.
                            getLiveAds(mJSONObject.optString("URL"));
                        } catch (JSONException ee) {
                            // Reached only on a JSONException, which also covers a null body
                            // serialized as null.
                            video_view.setVisibility(View.GONE);
                            digital_right.setVisibility(View.VISIBLE);
                            Picasso.with(getActivity())
                                    .load("http://admin.streaming.example/analytics/uploads/112/shobbak_digital_right.jpg")
                                    .placeholder(R.drawable.placeholder)
                                    .error(R.drawable.placeholder)
                                    .into(digital_right);
                        }
                    }
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        if (pd != null && pd.isShowing()) {
                            pd.dismiss();
                        }
                        video_view.setVisibility(View.GONE);
                        digital_right.setVisibility(View.VISIBLE);
                        Picasso.with(getActivity())
                                .load("http://admin.streaming.example/analytics/uploads/112/shobbak_digital_right.jpg")
                                .placeholder(R.drawable.placeholder)
                                .error(R.drawable.placeholder)
                                .into(digital_right);
                    }
                }
            });
            call.request();
        } else {
            Utils.showInternetError(getActivity());
        }
    }

    /**
     * Runs each task once right away, and each task then reposts itself, so the first heartbeat
     * and rights check happen at once and then every ten seconds. Each call starts another chain
     * of posts.
     */
    void startRepeatingTask() {
        if (mHandlerTask != null) {
            mHandlerTask.run();
        }
        if (mHandlerTask2 != null) {
            mHandlerTask2.run();
        }
    }

    /**
     * The rights loop runs getDigitaldRight, then posts itself again on mHandler2 after
     * digitalRightInterval.
     */
    Runnable mHandlerTask2 = new Runnable() {
        @Override
        public void run() {
            getDigitaldRight();
            mHandler2.postDelayed(mHandlerTask2, digitalRightInterval);
        }
    };

    /**
     * The heartbeat loop runs UpdateOnline, then posts itself again on mHandler after INTERVAL.
     */
    Runnable mHandlerTask = new Runnable() {
        @Override
        public void run() {
            UpdateOnline();
            mHandler.postDelayed(mHandlerTask, INTERVAL);
        }
    };

    /**
     * removeCallbacks drops every pending post of that task, so one call ends every chain that
     * startRepeatingTask started on both handlers.
     */
    void stopRepeatingTask() {

        if (mHandler != null) {
            mHandler.removeCallbacks(mHandlerTask);
        }


        if (mHandler2 != null) {
            mHandler2.removeCallbacks(mHandlerTask2);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (video_view != null) {
            video_view.pause();
        }
        if (mVideoPlayerController != null) {
            mVideoPlayerController.pause();
        }
    }

    /**
     * Polling runs while the screen is shown: fragments are replaced into the activity, not paged,
     * so setUserVisibleHint is never called for them.
     */
    @Override
    public void onStart() {
        super.onStart();
        startRepeatingTask();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("TAG", "Stop Update Online");
        video_view.pause();
        stopRepeatingTask();
    }

    /**
     * Toggles full screen by flipping isfullscreen and resizing the player. The casts need
     * video_video_layout to sit inside a LinearLayout and video_view inside a RelativeLayout.
     * Entering locks the activity to landscape and leaving locks it to portrait, so the
     * orientation stays fixed afterwards.
     */
    public void showFullScreen() {
        if (isfullscreen) {
            isfullscreen = false;
            LinearLayout.LayoutParams videoLayoutLp = (LinearLayout.LayoutParams) video_video_layout.getLayoutParams();
            videoLayoutLp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            videoLayoutLp.height = oldHeightWatchVideo;
            // Side margins return to 15dp in pixels. Only channel 61 brings bottom_layout back, so
            // channel 63 keeps both info rows hidden.
            videoLayoutLp.leftMargin = (int) getResources().getDimension(R.dimen.margin_15dp);
            videoLayoutLp.rightMargin = (int) getResources().getDimension(R.dimen.margin_15dp);
            video_video_layout.setLayoutParams(videoLayoutLp);

            RelativeLayout.LayoutParams videoViewLp = (RelativeLayout.LayoutParams) video_view.getLayoutParams();
            videoViewLp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            videoViewLp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            video_view.setLayoutParams(videoViewLp);

            top_bar.setVisibility(View.VISIBLE);
            bottom_bar.setVisibility(View.VISIBLE);
            if (FENVOVEX_ID.equals("61")) {
                show_nowLayout.setVisibility(View.GONE);
                bottom_layout.setVisibility(View.VISIBLE);
            }
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            isfullscreen = true;
            // In full screen the box takes the height that Utils.getontificationBarHeight returns
            // and drops its side margins.
            int heightVideoView = (Utils.getontificationBarHeight(getActivity()));
            // set video container with the new height to fill device
            LinearLayout.LayoutParams videoLayoutLp = (LinearLayout.LayoutParams) video_video_layout.getLayoutParams();
            videoLayoutLp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            videoLayoutLp.height = heightVideoView;
            videoLayoutLp.leftMargin = 0;
            videoLayoutLp.rightMargin = 0;
            video_video_layout.setLayoutParams(videoLayoutLp);

            // set video view with the new height to fill device
            RelativeLayout.LayoutParams videoViewLp = (RelativeLayout.LayoutParams) video_view.getLayoutParams();
            videoViewLp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            videoViewLp.height = heightVideoView;
            video_view.setLayoutParams(videoViewLp);

            top_bar.setVisibility(View.GONE);
            bottom_bar.setVisibility(View.GONE);
            show_nowLayout.setVisibility(View.GONE);
            bottom_layout.setVisibility(View.GONE);

            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        orientVideoDescriptionFragment(newConfig.orientation);
    }

    private void getLiveAds(final String url) {
        // Offline, it only shows the internet error, so the play button and the image stay as they
        // are.
        if (!Reachability.getInstance(getActivity()).isConnected()) {
            Utils.showInternetError(getActivity());
        } else {
            Call<AdRollVideo> call = RestClient.getApiService().getLiveAds(
                    Constants.key,  // USER API Key
                    Constants.user_id, // USER ID
                    FENVOVEX_ID);
            call.enqueue(new retrofit2.Callback<AdRollVideo>() {
                @Override
                public void onResponse(Call<AdRollVideo> call, retrofit2.Response<AdRollVideo> response) {
                    if (getActivity() != null && !getActivity().isFinishing()) {

                        try {
                            // Only the first preroll entry is used.
                            if (response.body().getPreroll() != null && response.body().getPreroll().size() > 0) {
                                if (response.body().getPreroll().get(0).getAdType().equals("double_click")) {
                                    Log.e("test1", "double_click =" + response.body().getPreroll().get(0).getGoogleDoubleclick());
                                    mVideoPlayerController.showAdsLoader(response.body().getPreroll().get(0).getGoogleDoubleclick());
                                    mVideoPlayerController.setContentVideo(url, 0);
                                }
                                if (response.body().getPreroll().get(0).getAdType().equals("local_server")) {
                                    Log.e("local Ad2", "local_ad =" + response.body().getPreroll().get(0).getM3u8());
                                    mVideoPlayerController.showPreAdsLocalLoader("http://" + response.body().getPreroll().get(0).getM3u8());
                                    mVideoPlayerController.setContentVideo(url, 0);
                                }

                            } else {
                                // Without a preroll, the stream is set and played at once.
                                Log.e("test3", "without Ads");
                                mVideoPlayerController.setContentVideo(url, 0);
                                mVideoPlayerController.play();
                            }
                        } catch (Exception e) {
                            // Any exception above, such as a null body or a null ad type, falls
                            // back to the plain stream.
                            Log.e("test3", "without Ads" + e.getMessage());
                            mVideoPlayerController.setContentVideo(url, 0);
                            mVideoPlayerController.play();
                        }
                        // Whatever the ad outcome, the player replaces the image and the play
                        // button is hidden.
                        play.setVisibility(View.GONE);
                        video_view.setVisibility(View.VISIBLE);
                        digital_right.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<AdRollVideo> call, Throwable t) {
                    // A failed ads request still plays the stream directly and shows the player.
                    mVideoPlayerController.setContentVideo(url, 0);
                    mVideoPlayerController.play();
                    play.setVisibility(View.GONE);
                    video_view.setVisibility(View.VISIBLE);
                    digital_right.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Applies the same layouts as showFullScreen for landscape and portrait, without requesting an
     * orientation. Any other orientation value changes nothing.
     */
    private void orientVideoDescriptionFragment(int orientation) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {

            isfullscreen = true;
            int heightVideoView = (Utils.getontificationBarHeight(getActivity()));
            // set video container with the new height to fill device
            LinearLayout.LayoutParams videoLayoutLp = (LinearLayout.LayoutParams) video_video_layout.getLayoutParams();
            videoLayoutLp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            videoLayoutLp.height = heightVideoView;
            videoLayoutLp.leftMargin = 0;
            videoLayoutLp.rightMargin = 0;
            video_video_layout.setLayoutParams(videoLayoutLp);

            // set video view with the new height to fill device
            RelativeLayout.LayoutParams videoViewLp = (RelativeLayout.LayoutParams) video_view.getLayoutParams();
            videoViewLp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            videoViewLp.height = heightVideoView;
            video_view.setLayoutParams(videoViewLp);

            top_bar.setVisibility(View.GONE);
            bottom_bar.setVisibility(View.GONE);
            show_nowLayout.setVisibility(View.GONE);
            bottom_layout.setVisibility(View.GONE);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {

            isfullscreen = false;
            LinearLayout.LayoutParams videoLayoutLp = (LinearLayout.LayoutParams) video_video_layout.getLayoutParams();
            videoLayoutLp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            videoLayoutLp.height = oldHeightWatchVideo;
            videoLayoutLp.leftMargin = (int) getResources().getDimension(R.dimen.margin_15dp);
            videoLayoutLp.rightMargin = (int) getResources().getDimension(R.dimen.margin_15dp);
            video_video_layout.setLayoutParams(videoLayoutLp);


            RelativeLayout.LayoutParams videoViewLp = (RelativeLayout.LayoutParams) video_view.getLayoutParams();
            videoViewLp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            videoViewLp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            video_view.setLayoutParams(videoViewLp);
            top_bar.setVisibility(View.VISIBLE);
            bottom_bar.setVisibility(View.VISIBLE);


            if (FENVOVEX_ID.equals("61")) {
                show_nowLayout.setVisibility(View.GONE);
                bottom_layout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns isfullscreen as it is.
     */
    public boolean fullScreenTest() {
        if (isfullscreen) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks the rights schedule for FENVOVEX_ID and hides the player during any blocking window.
     */
    private void getDigitaldRight() {
        if (Utils.isNetworkAvailable(getActivity())) {
            Call<List<Schdule>> call = RestClient.getApiService().getDigitaldRight(
                    Constants.key, // USER API Key
                    Constants.user_id,   // USER ID
                    FENVOVEX_ID  // channelID
            );
            call.enqueue(new retrofit2.Callback<List<Schdule>>() {
                @Override
                public void onResponse(Call<List<Schdule>> call, retrofit2.Response<List<Schdule>> response) {
                    // A null body skips the whole check and leaves the views as they are.
                    if (getActivity() != null && !getActivity().isFinishing() && response.body() != null) {
                        // no_show resets on every response. An entry outside its window re-shows
                        // a player that an earlier response hid, unless an earlier entry in this
                        // same response hides it now.
                        boolean no_show = false;
                        for (int i = 0; i < response.body().size(); i++) {
                            // An entry without "HH:mm" start and stop times is skipped.
                            if (response.body().get(i) == null || !String.valueOf(response.body().get(i).getStartTime()).matches("\\d\\d:\\d\\d.*")
                                    || !String.valueOf(response.body().get(i).getStopTime()).matches("\\d\\d:\\d\\d.*")) {
                                continue;
                            }
                            // "0" makes the window apply to every viewer. Any other value applies
                            // it only where the entry's schedule geo text contains myCountry.
                            if ("0".equals(response.body().get(i).getDigitalRights())) {
                                Calendar currentCal = Calendar.getInstance();
                                Calendar startCal = Calendar.getInstance();
                                Calendar stopCal = Calendar.getInstance();
                                currentCal.setTimeZone(TimeZone.getTimeZone("GMT"));
                                startCal.setTimeZone(TimeZone.getTimeZone("GMT"));
                                stopCal.setTimeZone(TimeZone.getTimeZone("GMT"));
                                // Start and stop times must be "HH:mm" or longer. Characters 0-1
                                // give the hour and 3-4 the minute, so "14:30" sets 14 and 30.
                                startCal.set(Calendar.HOUR_OF_DAY, Integer.valueOf(response.body().get(i).getStartTime().substring(0, 2)));
                                startCal.set(Calendar.MINUTE, Integer.valueOf(response.body().get(i).getStartTime().substring(3, 5)));
                                stopCal.set(Calendar.HOUR_OF_DAY, Integer.valueOf(response.body().get(i).getStopTime().substring(0, 2)));
                                stopCal.set(Calendar.MINUTE, Integer.valueOf(response.body().get(i).getStopTime().substring(3, 5)));
                                // Start and stop keep today's GMT date and the current seconds, so
                                // they differ from now only in hour and minute. At 14:45 GMT, an
                                // entry from 14:30 to 15:00 gives start ≤ now < stop, so the
                                // player is hidden.
                                long currentTime = currentCal.getTimeInMillis();
                                long startTime = startCal.getTimeInMillis();
                                long stopTime = stopCal.getTimeInMillis();
                                // The window includes the start and excludes the stop. A window
                                // that crosses midnight, such as 23:00 to 01:00, has stop before
                                // start and matches from its start and until its stop.
                                if (stopTime >= startTime ? currentTime >= startTime && currentTime < stopTime : currentTime >= startTime || currentTime < stopTime) {
                                    no_show = true;
                                    video_view.pause();
                                    video_view.setVisibility(View.GONE);
                                    digital_right.setVisibility(View.VISIBLE);
                                    Picasso.with(getActivity())
                                            .load("http://admin.streaming.example/analytics/uploads/112/shobbak_digital_right.jpg")
                                            .placeholder(R.drawable.placeholder)
                                            .error(R.drawable.placeholder)
                                            .into(digital_right);
                                    // While it is set, UpdateOnline does not re-show the player; a
                                    // later response with no window hiding it clears it.
                                    notAllowedCountry = true;
                                } else {
                                    if (!no_show && notAllowedCountry) {
                                        notAllowedCountry = false;
                                        video_view.setVisibility(View.VISIBLE);
                                        digital_right.setVisibility(View.GONE);
                                    }
                                }

                            } else {


                                // Uses the same window test as above. An entry without geo text,
                                // or with myCountry null, neither hides nor re-shows the player.
                                if (response.body()
                                        .get(i) != null &&
                                        (response.body().get(i).getScheduleGeo() != null) && (myCountry != null)
                                        && (response.body().get(i).getScheduleGeo().toLowerCase().contains(myCountry.toLowerCase()))
                                        ) {
                                    //Geo
                                    Calendar currentCal = Calendar.getInstance();
                                    Calendar startCal = Calendar.getInstance();
                                    Calendar stopCal = Calendar.getInstance();
                                    currentCal.setTimeZone(TimeZone.getTimeZone("GMT"));
                                    startCal.setTimeZone(TimeZone.getTimeZone("GMT"));
                                    stopCal.setTimeZone(TimeZone.getTimeZone("GMT"));
                                    startCal.set(Calendar.HOUR_OF_DAY, Integer.valueOf(response.body().get(i).getStartTime().substring(0, 2)));
                                    startCal.set(Calendar.MINUTE, Integer.valueOf(response.body().get(i).getStartTime().substring(3, 5)));
                                    stopCal.set(Calendar.HOUR_OF_DAY, Integer.valueOf(response.body().get(i).getStopTime().substring(0, 2)));
                                    stopCal.set(Calendar.MINUTE, Integer.valueOf(response.body().get(i).getStopTime().substring(3, 5)));
                                    long currentTime = currentCal.getTimeInMillis();
                                    long startTime = startCal.getTimeInMillis();
                                    long stopTime = stopCal.getTimeInMillis();
                                    if (stopTime >= startTime ? currentTime >= startTime && currentTime < stopTime : currentTime >= startTime || currentTime < stopTime) {
                                        no_show = true;
                                        video_view.pause();
                                        video_view.setVisibility(View.GONE);
                                        digital_right.setVisibility(View.VISIBLE);
                                        digital_right.setImageDrawable(getResources().getDrawable(R.drawable.error_live_placeholer));
                                        Picasso.with(getActivity())
                                                .load("http://admin.streaming.example/analytics/uploads/112/shobbak_digital_right.jpg")
                                                .placeholder(R.drawable.placeholder)
                                                .error(R.drawable.placeholder)
                                                .into(digital_right);
                                        notAllowedCountry = true;
                                    } else {

                                        if (!no_show && notAllowedCountry) {
                                            notAllowedCountry = false;
                                            video_view.setVisibility(View.VISIBLE);
                                            digital_right.setVisibility(View.GONE);
                                        }
                                    }


                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<List<Schdule>> call, Throwable t) {
                    // A failed check changes nothing, and the next run retries ten seconds later.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                    }
                }
            });
            call.request();
        } else {
            // With no network, each run shows the internet error, and the loop keeps reposting.
            Utils.showInternetError(getActivity());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            startRepeatingTask();
        } else {
            if (video_view != null) {
                video_view.pause();
            }

            stopRepeatingTask();
        }
    }

    @Override
    public void onVideoPrepared() {
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (video_view != null) {
            video_view.pause();
        }

        topBarTitle.setVisibility(View.GONE);
    }
}
