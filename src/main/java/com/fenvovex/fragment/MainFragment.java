/*
 * Shows a home screen with one live channel player and rows of featured, latest, per-category and
 * resume videos, all loaded by asynchronous REST calls whose callbacks fill the bound views.
 * onCreateView binds the views, builds the VideoPlayerController and starts every load. Tapping
 * play requests the stream URL, then the preroll ads, and hands both to the controller. Two
 * self-reposting Handler tasks run every ten seconds while the fragment is started or visible: one
 * reports the viewer online and reads whether the channel is live, the other checks rights
 * schedules and can block playback. showFullScreen and orientation changes switch between an
 * inline player and a full-screen one.
 */
package com.fenvovex.fragment;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvovex.R;
import com.fenvovex.adapter.LastVideoAdapter;
import com.fenvovex.adapter.ShooseVideoAdapter;
import com.fenvovex.data.AdRollVideo;
import com.fenvovex.data.Categorie;
import com.fenvovex.data.Channel;
import com.fenvovex.data.ChannelSchedule;
import com.fenvovex.data.Schdule;
import com.fenvovex.data.Video;
import com.fenvovex.global.Constants;
import com.fenvovex.global.Utils;
import com.fenvovex.interfaces.OnVideoLoaded;
import com.fenvovex.videoad.SampleVideoPlayer;
import com.fenvovex.videoad.VideoPlayerController;
import com.fenvovex.webservice.Reachability;
import com.fenvovex.webservice.RestClient;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainFragment extends Fragment {

    @Bind(R.id.scroll_view)
    ScrollView scroll_view;

    @Bind(R.id.recyclerview_shoose_video)
    RecyclerView recyclerview_shoose_video;

    @Bind(R.id.recyclerview_last_video)
    RecyclerView recyclerview_last_video;

    @Bind(R.id.category_video_layout)
    LinearLayout category_video_layout;

    @Bind(R.id.img_show_now)
    ImageView img_show_now;

    @Bind(R.id.time_show_now)
    TextView time_show_now;

    @Bind(R.id.title_show_now)
    TextView title_show_now;

    /**
     * The live player. It starts GONE and is shown or hidden by the live, channel and rights
     * checks, usually as the opposite of digital_right.
     */
    @Bind(R.id.videoView)
    SampleVideoPlayer mVideoPlayer;

    /**
     * Image shown in place of the player when the stream is not playing. Three different images
     * are loaded into it, depending on which check hid the player.
     */
    @Bind(R.id.digital_right)
    ImageView digital_right;

    @Bind(R.id.video_video_layout)
    RelativeLayout video_video_layout;

    @Bind(R.id.layout_shoose_video)
    LinearLayout layout_shoose_video;

    @Bind(R.id.bottom_video_view_layout)
    LinearLayout bottom_mVideoPlayer_layout;

    @Bind(R.id.resume_layout)
    LinearLayout resume_layout;

    @Bind(R.id.recyclerview_resume_video)
    RecyclerView recyclerview_resume_video;

    @Bind(R.id.info_layout)
    RelativeLayout info_layout;


    /**
     * Tapping this starts the stream request. It is hidden once getLiveAds switches to the player,
     * or when the URL response cannot be parsed.
     */
    @Bind(R.id.play)
    ImageView play;



    /**
     * A new adapter is created on each successful load. mLastVideoAdapter is also reassigned by
     * the category and resume rows, so it holds whichever of those responses arrived last.
     */
    ShooseVideoAdapter mShooseVideoAdapter;
    LastVideoAdapter mLastVideoAdapter;

    /**
     * These bars belong to the host activity, not to this layout. Full-screen mode hides them and
     * inline mode restores them.
     */
    private RelativeLayout top_bar;
    private LinearLayout bottom_bar;

    /**
     * Created by getStreamURL. It is dismissed by whichever runs first while it is showing: the
     * URL response, the URL failure, or the controller's onVideoPrepared callback.
     */
    private ProgressDialog pd;
    /**
     * Channel id sent with the stream URL and rights schedule requests. It starts as "61", and
     * getChannelDetails replaces it with the id of an activated channel.
     */
    private String FENVOVEX_ID = "61";
    /**
     * Nine-digit number picked once per onCreateView and repeated three times in the online-update
     * token.
     */
    private int random_number;
    /**
     * Private and never reassigned, so UpdateOnline always sends "0" for it.
     */
    private String videoId = "0";

    /**
     * Base64 forms of the user id and the channel id. getStreamURL sets them when its response
     * arrives; until then, UpdateOnline sends them as null.
     */
    private String userid_base64, channelid_base64;

    VideoPlayerController mVideoPlayerController;
    /**
     * Inline player height from resources, kept so that leaving full screen can restore it after
     * the full-screen height has replaced it.
     */
    private int oldHeightWatchVideo;

    /**
     * True while the full-screen layout is applied. showFullScreen toggles it, and orientation
     * changes set it to match the new orientation.
     */
    boolean isfullscreen = false;
    /**
     * Set by getDigitaldRight while a schedule window blocks the stream. While it is true,
     * UpdateOnline does not show the player even when the channel reports live.
     */
    boolean notAllowedCountry = false;

    /**
     * Country code read from preferences in onCreateView and matched case-insensitively against
     * the channel and schedule geo text. When it is null, no geo match is ever made.
     */
    String myCountry = null;

    /**
     * Each run reports the online state and then posts itself ten seconds later. UpdateOnline only
     * enqueues its call, so the period does not wait for responses.
     */
    private static final int INTERVAL = 10000;
    Handler mHandler = new Handler();
    Runnable mHandlerTask = new Runnable() {
        @Override
        public void run() {
            UpdateOnline();
            mHandler.postDelayed(mHandlerTask, INTERVAL);
        }
    };

    /**
     * Same ten-second self-reposting pattern for the rights schedule check. It uses its own
     * Handler so each task can be removed separately.
     */
    private static final int digitalRightInterval = 10000;
    Handler mHandler2 = new Handler();
    Runnable mHandlerTask2 = new Runnable() {
        @Override
        public void run() {
            getDigitaldRight();
            mHandler2.postDelayed(mHandlerTask2, digitalRightInterval);
        }
    };

    public MainFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        // Binding must come first: every @Bind field used below is null until this call.
        ButterKnife.bind(this, view);
        // Looked up in the host activity, so the fragment must already be attached. The host must
        // contain views with these ids for the full-screen code to hide and restore them.
        top_bar = (RelativeLayout) getActivity().findViewById(R.id.top_bar);
        bottom_bar = (LinearLayout) getActivity().findViewById(R.id.bottom_bar);

        // Captured before any full-screen change, so it holds the inline height that
        // showFullScreen and the portrait branch restore.
        oldHeightWatchVideo = (int) getResources().getDimension(R.dimen.video_view_height);
        mVideoPlayer.setVideoFragment(this);
        mVideoPlayer.setIconVisibility(View.VISIBLE, View.GONE);
        // The controller runs playback and ads for mVideoPlayer, and a new, unattached Button is
        // passed as its button argument. Its prepared callback closes the loading dialog if
        // getStreamURL left one showing.
        mVideoPlayerController = new VideoPlayerController(getActivity(), mVideoPlayer, new Button(getActivity()), video_video_layout, new OnVideoLoaded() {
            @Override
            public void onVideoPrepared() {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
            }
        });
        // Consumes every touch on the player, so the touch never reaches the scroll view, and
        // shows the media controls instead.
        mVideoPlayer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mVideoPlayer.showMediController();
                return true;
            }
        });
        // Pauses both the player and the controller so nothing plays before the user taps play.
        if (mVideoPlayer != null)
            mVideoPlayer.pause();
        if (mVideoPlayerController != null)
            mVideoPlayerController.pause();
        scroll_view.scrollTo(0, 0);
        // Read once here. Later geo checks use this value even if the preference changes
        // afterwards.
        myCountry = Utils.getPref("country_code", getActivity());

        // Call order only decides when requests are sent. Each response updates its own views when
        // it arrives, in any order.
        getShowDetails();
        // Position 0 selects the first entry of the live channel list.
        getChannelDetails(0);
        Random rn = new Random();
        // nextInt(899999999) gives 0 to 899999998, so adding 100000000 yields 100000000 to
        // 999999998, always nine digits.
        random_number = rn.nextInt(899999999) + 100000000;

        getfeaturedVideos();
        // getShowDetails is requested a second time here, and both responses set the same three
        // views.
        getShowDetails();
        getlastVideos();
        getCategory();
        resumeVideo();
        // The player stays hidden behind the preview image until a check or the play path shows
        // it.
        mVideoPlayer.setVisibility(View.GONE);
        digital_right.setVisibility(View.VISIBLE);
        Picasso.with(getActivity()).load("http://admin.streamportal.example/analytics/uploads/112/shobbak_preview.jpg").placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(digital_right);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the current FENVOVEX_ID, which may already have been replaced by
                // getChannelDetails.
                getStreamURL(FENVOVEX_ID);
            }
        });
        return view;
    }

    /**
     * Passes "20" with the featured-videos request and shows at most the first 8 returned videos
     * in a horizontal row. Failures are only logged.
     */
    private void getfeaturedVideos() {
        Call<List<Video>> mCall = RestClient.getApiService().getFeaturedVideos(Constants.key, Constants.user_id, "20");
        mCall.enqueue(new Callback<List<Video>>() {
            @Override
            public void onResponse(Call<List<Video>> call, Response<List<Video>> response) {
                List<Video> videos = new ArrayList<Video>();
                if (response.body() != null) {
                    // Caps the row at 8 items: 12 returned gives 8 and 5 returned gives 5. A body
                    // of exactly 8 also gives 8, because 8 < 9.
                    int size = 8;
                    if (response.body().size() < 9)
                        size = response.body().size();
                    for (int i = 0; i < size; i++) {
                        videos.add(response.body().get(i));
                    }
                    Log.e("videosize", "" + size);
                    // A new adapter, layout manager and animator are set on each response,
                    // replacing whatever the row showed before.
                    mShooseVideoAdapter = new ShooseVideoAdapter(videos, getActivity());
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                    recyclerview_shoose_video.setAdapter(mShooseVideoAdapter); // set the Adapter to RecyclerView
                    recyclerview_shoose_video.setLayoutManager(layoutManager);
                    recyclerview_shoose_video.setItemAnimator(new DefaultItemAnimator());
                }
            }

            @Override
            public void onFailure(Call<List<Video>> call, Throwable t) {
                Log.e("ERROR", "" + t.getMessage());
            }
        });
        // request() only returns the underlying HTTP request; enqueue above has already sent the
        // call.
        mCall.request();
    }

    /**
     * Same flow as the featured row, but for the latest videos and capped at 10 items: 15 returned
     * gives 10 and 7 gives 7. Failures are ignored and leave the row empty.
     */
    private void getlastVideos() {
        Call<List<Video>> mCall = RestClient.getApiService().getLatestVideos(Constants.key, Constants.user_id, "20");
        mCall.enqueue(new Callback<List<Video>>() {
            @Override
            public void onResponse(Call<List<Video>> call, Response<List<Video>> response) {
                List<Video> videos = new ArrayList<Video>();
                if (response.body() != null) {
                    int size = 10;
                    if (response.body().size() < 11)
                        size = response.body().size();
                    for (int i = 0; i < size; i++) {
                        videos.add(response.body().get(i));
                    }
                    mLastVideoAdapter = new LastVideoAdapter(videos, getActivity());
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                    recyclerview_last_video.setAdapter(mLastVideoAdapter); // set the Adapter to RecyclerView
                    recyclerview_last_video.setLayoutManager(layoutManager);
                    recyclerview_last_video.setItemAnimator(new DefaultItemAnimator());
                }
            }

            @Override
            public void onFailure(Call<List<Video>> call, Throwable t) {
            }
        });
        mCall.request();
    }


    /**
     * Builds one row per home category and starts a separate video request for each row.
     */
    private void getCategory() {
        Call<List<Categorie>> mCall = RestClient.getApiService().getCategoriesInHome(Constants.key, Constants.user_id, "1");
        mCall.enqueue(new Callback<List<Categorie>>() {
            @Override
            public void onResponse(Call<List<Categorie>> call, Response<List<Categorie>> response) {
                // Skips all UI work if the fragment has detached or the activity is closing while
                // the call was in flight.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (response.body() != null) {
                        List<Categorie> categories = response.body();
                        if (categories.size() > 0) {
                            category_video_layout.setVisibility(View.VISIBLE);
                            for (int i = 0; i < categories.size(); i++) {
                                // Inflated with the container as parent, for layout params only,
                                // and not attached; it is added explicitly below.
                                View mView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_category_video, category_video_layout, false);
                                // Gives every inflated row its own id instead of the single id all
                                // rows would share from the template.
                                mView.setId(View.generateViewId());
                                TextView title_categorie_video = (TextView) mView.findViewById(R.id.title_categorie_video);
                                RecyclerView recyclerview_categorie_video = (RecyclerView) mView.findViewById(R.id.recyclerview_categorie_video);

                                // The row title comes from the category's getTitleAr value.
                                title_categorie_video.setText(categories.get(i).getTitleAr());
                                category_video_layout.addView(mView);
                                // The row's own RecyclerView is passed along, so each asynchronous
                                // response fills the row it belongs to, whatever order the
                                // responses come back in.
                                getCategoryVideo(categories.get(i).getId(), recyclerview_categorie_video);
                            }
                        } else {
                            // An empty list hides the section. A null body or a failure leaves it
                            // as the layout defined it.
                            category_video_layout.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Categorie>> call, Throwable t) {
            }
        });
        mCall.request();
    }

    /**
     * Fills one category row. "6" and the category id go with the request, and up to 10 returned
     * videos are shown. An empty list, or one whose first entry is null, leaves the row empty.
     */
    private void getCategoryVideo(String categoryId, RecyclerView recycleview) {
        Call<List<Video>> mCall = RestClient.getApiService().getCategorieVideos(Constants.key, Constants.user_id, "6", categoryId);
        mCall.enqueue(new Callback<List<Video>>() {
            @Override
            public void onResponse(Call<List<Video>> call, Response<List<Video>> response) {

                List<Video> videos = new ArrayList<Video>();
                if (response.body() != null) {
                    if (response.body().size() > 0 && response.body().get(0) != null) {
                        int size = 10;
                        if (response.body().size() < 11)
                            size = response.body().size();
                        for (int i = 0; i < size; i++) {
                            videos.add(response.body().get(i));
                        }
                        // Also overwrites mLastVideoAdapter, which the latest row and other
                        // category rows may have set before.
                        mLastVideoAdapter = new LastVideoAdapter(videos, getActivity());
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                        recycleview.setAdapter(mLastVideoAdapter); // set the Adapter to RecyclerView
                        recycleview.setLayoutManager(layoutManager);
                        recycleview.setItemAnimator(new DefaultItemAnimator());
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Video>> call, Throwable t) {
            }
        });
        mCall.request();
    }

    /**
     * Loads the channel schedule and shows the current program from the first entry of getNow().
     * Each of the three views is set only when its own fields are present, so a partial entry
     * updates only some of them.
     */
    private void getShowDetails() {
        Call<ChannelSchedule> mCall = RestClient.getApiService().getChannelSchedule(Constants.key, Constants.user_id, "61", "2", "2");
        mCall.enqueue(new Callback<ChannelSchedule>() {
            @Override
            public void onResponse(Call<ChannelSchedule> call, Response<ChannelSchedule> response) {

                ChannelSchedule mChennalSchdule = response.body();
                if (mChennalSchdule != null && mChennalSchdule.getNow() != null && mChennalSchdule.getNow().size() > 0 && mChennalSchdule.getNow().get(0).getTitle() != null) {
                    title_show_now.setText(mChennalSchdule.getNow().get(0).getTitle());
                }
                if (mChennalSchdule != null && mChennalSchdule.getNow() != null && mChennalSchdule.getNow().size() > 0 && mChennalSchdule.getNow().get(0).getStartTime() != null && mChennalSchdule.getNow().get(0).getStopTime() != null) {
                    // Shows the stop time before the start time in GMT, then the same two times
                    // passed through Utils.add3hours, followed by a fixed Arabic label.
                    time_show_now.setText("GMT - " + mChennalSchdule.getNow().get(0).getStopTime() + " - " + mChennalSchdule.getNow().get(0).getStartTime() + "\n " + Utils.add3hours(mChennalSchdule.getNow().get(0).getStopTime()) + " - " + Utils.add3hours(mChennalSchdule.getNow().get(0).getStartTime()) + " - مكة ");
                }

                // A null or empty image address leaves the current picture in place.
                if (mChennalSchdule != null && mChennalSchdule.getNow() != null && mChennalSchdule.getNow().size() > 0 && mChennalSchdule.getNow().get(0).getImg() != null && !mChennalSchdule.getNow().get(0).getImg().isEmpty() && !mChennalSchdule.getNow().get(0).getImg().equals("")) {
                    Picasso.with(getActivity()).load(mChennalSchdule.getNow().get(0).getImg()).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(img_show_now);
                }
            }

            @Override
            public void onFailure(Call<ChannelSchedule> call, Throwable t) {
            }
        });
        mCall.request();
    }
    /**
     * Reports this device as online for the channel and uses the isLive field of the reply to show
     * or hide the player.
     */
    private void UpdateOnline() {
        // The token is built by string concatenation, because random_number + videoId is an int
        // plus a String. With 123456789 and "0", the pieces are 1234567890, then 2, then
        // 123456789, 0 and 123456789, joined into one string.
        Call<Object> mCall = RestClient.getApiService().UpdateOnline(Constants.key, userid_base64, "android", videoId, channelid_base64, random_number + videoId + "2" + random_number + videoId + random_number, "", "3");
        mCall.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // The body arrives as an untyped object, so Gson turns it back into JSON text and
                // JSONObject reparses it to read single fields.
                Gson gson = new Gson();
                String response_string = gson.toJson(response.body());

                try {
                    JSONObject json_response = new JSONObject(response_string);
                    // optString returns an empty string for a missing key, which leads to the
                    // hiding branch.
                    String isLive = json_response.optString("isLive");
                    Log.e("isLive", isLive);
                    // Live status shows the player only while no rights window blocks it.
                    if (isLive != null && isLive.contains("1") && !notAllowedCountry) {
                        mVideoPlayer.setVisibility(View.VISIBLE);
                        digital_right.setVisibility(View.GONE);
                    } else {
                        // Acts only if the player is on screen, so an already hidden player keeps
                        // whatever image another path set.
                        if (mVideoPlayer.isShown()) {
                            mVideoPlayer.pause();
                            mVideoPlayer.setVisibility(View.GONE);
                            digital_right.setVisibility(View.VISIBLE);
                            Picasso.with(getActivity()).load("http://admin.streamportal.example/analytics/uploads/112/shobbak_digital_right.jpg").placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(digital_right);
                        }
                    }

                } catch (JSONException e) {
                    // A null body serializes to the text null, which JSONObject rejects. The error
                    // is only printed, and the views stay as they were.
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
            }
        });
        mCall.request();
    }

    /**
     * Decides from the live channel list whether the channel at ChannelPosition is geo-blocked for
     * myCountry, playable or inactive. For a playable channel, it stores the id that later stream
     * and rights requests use.
     */
    private void getChannelDetails(final int ChannelPosition) {
        if (Utils.isNetworkAvailable(getActivity())) {
            Call<List<Channel>> mCall = RestClient.getApiService().getLiveChannel(Constants.key, Constants.user_id, "true");
            mCall.enqueue(new Callback<List<Channel>>() {
                @Override
                public void onResponse(Call<List<Channel>> call, Response<List<Channel>> response) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        try {
                            // The geo list is compared through its toString(), so a country code
                            // found anywhere in that text counts as blocked, ignoring case: "eg"
                            // matches a list printed as [SA, EG].
                            if (response.body() != null && response.body().size() > ChannelPosition && response.body().get(ChannelPosition) != null && response.body().get(ChannelPosition).getGeoCountries() != null && (myCountry != null && response.body().get(ChannelPosition).getGeoCountries().toString().toLowerCase().contains(myCountry.toLowerCase()))) {
                                mVideoPlayer.setVisibility(View.GONE);
                                digital_right.setVisibility(View.VISIBLE);
                                Picasso.with(getActivity()).load("http://admin.streamportal.example/analytics/uploads/112/shobbak_geo.jpg").placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(digital_right);

                            } else {
                                // A null body, or a list too short for ChannelPosition, throws
                                // here, and the catch below shows the hidden-player image.
                                if (response.body().get(ChannelPosition).getActivated() != null && response.body().get(ChannelPosition).getActivated().equals("1")) {
                                    // From now on, the play button and the rights task use this
                                    // channel id.
                                    FENVOVEX_ID = response.body().get(ChannelPosition).getId();
                                    // The player and the preview image are both made visible in
                                    // this case.
                                    mVideoPlayer.setVisibility(View.VISIBLE);
                                    digital_right.setVisibility(View.VISIBLE);
                                    Picasso.with(getActivity()).load("http://admin.streamportal.example/analytics/uploads/112/shobbak_preview.jpg").placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(digital_right);
                                } else {
                                    mVideoPlayer.setVisibility(View.GONE);
                                    digital_right.setVisibility(View.VISIBLE);
                                    Picasso.with(getActivity()).load("http://admin.streamportal.example/analytics/uploads/112/shobbak_digital_right.jpg").placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(digital_right);
                                }
                            }
                        } catch (Exception e) {
                            // Any exception, including a malformed entry, ends in the same
                            // hidden-player state as a network failure.
                            mVideoPlayer.setVisibility(View.GONE);
                            digital_right.setVisibility(View.VISIBLE);
                            Picasso.with(getActivity()).load("http://admin.streamportal.example/analytics/uploads/112/shobbak_digital_right.jpg").placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(digital_right);
                        }
                    }
                }

                @Override
                public void onFailure(Call<List<Channel>> call, Throwable t) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        mVideoPlayer.setVisibility(View.GONE);
                        digital_right.setVisibility(View.VISIBLE);
                        Picasso.with(getActivity()).load("http://admin.streamportal.example/analytics/uploads/112/shobbak_digital_right.jpg").placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(digital_right);
                    }
                }
            });
            mCall.request();
        } else {
            // Without a network, nothing is requested and FENVOVEX_ID keeps its starting value.
            Utils.showInternetError(getActivity());
        }
    }

    /**
     * Called with FENVOVEX_ID from the play button. It asks for the playback URL while a loading
     * dialog is shown, then passes the URL and the same id on to getLiveAds.
     */
    private void getStreamURL(String videoUrl) {
        if (Utils.isNetworkAvailable(getActivity())) {
            // Replaces any earlier dialog reference. onVideoPrepared and both callbacks dismiss
            // whichever dialog is current.
            pd = new ProgressDialog(getActivity(), Constants.DIALOG_TYPE);
            pd.setMessage(getString(R.string.loading));
            pd.show();

            Call<Object> mCall = RestClient.getApiService().getStreamURL(Constants.key, Constants.user_id, "1", videoUrl);
            mCall.enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        if (pd != null && pd.isShowing()) {
                            pd.dismiss();
                        }
                        try {
                            try {
                                // The ids are stored for UpdateOnline before the URL is read, so
                                // later online updates carry them even if parsing then fails.
                                byte[] data = Constants.user_id.getBytes("UTF-8");
                                userid_base64 = Base64.encodeToString(data, Base64.DEFAULT);
                                byte[] data2 = videoUrl.getBytes("UTF-8");
                                channelid_base64 = Base64.encodeToString(data2, Base64.DEFAULT);
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }

                            Gson gson = new Gson();
                            String response_string = gson.toJson(response.body());

                            JSONObject json_response = new JSONObject(response_string);
                            Log.e("url", "urlVideoLive ="  +json_response.optString("URL"));
                            // A missing URL field becomes an empty string and is still passed on
                            // to getLiveAds.
                            getLiveAds(json_response.optString("URL") ,videoUrl);
                        } catch (JSONException e) {
                            // No code in this class makes play visible again, so after a parse
                            // error the button no longer offers another try.
                            play.setVisibility(View.GONE);
                            mVideoPlayer.setVisibility(View.GONE);
                            digital_right.setVisibility(View.VISIBLE);
                            Picasso.with(getActivity()).load("http://admin.streamportal.example/analytics/uploads/112/shobbak_digital_right.jpg").placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(digital_right);
                        }
                    }
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        if (pd != null && pd.isShowing()) {
                            pd.dismiss();
                        }
                        // A failed request leaves the play button visible, unlike the parse error
                        // above.
                        mVideoPlayer.setVisibility(View.GONE);
                        digital_right.setVisibility(View.VISIBLE);
                        Picasso.with(getActivity()).load("http://admin.streamportal.example/analytics/uploads/112/shobbak_digital_right.jpg").placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(digital_right);
                    }
                }
            });
            mCall.request();
        } else {
            Utils.showInternetError(getActivity());
        }
    }

    /**
     * Runs both tasks immediately on the calling thread, and each run posts its next run ten
     * seconds later. Every call starts a new chain; removeCallbacks in stopRepeatingTask removes
     * all pending posts of each runnable, which ends every chain.
     */
    void startRepeatingTask() {
        if (mHandlerTask != null) {
            mHandlerTask.run();
        }

        if (mHandlerTask2 != null) {
            mHandlerTask2.run();
        }
    }

    void stopRepeatingTask() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mHandlerTask);
        }

        if (mHandler2 != null) {
            mHandler2.removeCallbacks(mHandlerTask2);
        }
    }

    /**
     * Polling runs while the screen is shown, from onStart to onStop, and also follows
     * setUserVisibleHint when the fragment is paged.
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
        // Pauses the player before stopping the tasks, so playback does not continue while the
        // screen is not shown.
        mVideoPlayer.pause();
        stopRepeatingTask();
    }

    /**
     * Toggles between the inline and full-screen layouts and requests the matching orientation.
     * Each branch applies the same layout steps that orientVideoDescriptionFragment applies for
     * that orientation.
     */
    public void showFullScreen() {
        if (isfullscreen) {
            scroll_view.scrollTo(0, 0);

            isfullscreen = false;
            // video_video_layout must sit in a LinearLayout and the player in a RelativeLayout, or
            // these casts throw.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) video_video_layout.getLayoutParams();
            params.width = LayoutParams.MATCH_PARENT;
            params.height = oldHeightWatchVideo;
            // Restores the inline side and top margins from dimension resources. Full screen sets
            // all three margins to zero.
            params.leftMargin = (int) getResources().getDimension(R.dimen.dimen_15dp);
            params.rightMargin = (int) getResources().getDimension(R.dimen.dimen_15dp);
            params.topMargin = (int) getResources().getDimension(R.dimen.dimen_10dp);
            video_video_layout.setLayoutParams(params);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVideoPlayer.getLayoutParams();
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.height = LayoutParams.MATCH_PARENT;
            mVideoPlayer.setLayoutParams(layoutParams);

            top_bar.setVisibility(View.VISIBLE);
            bottom_bar.setVisibility(View.VISIBLE);

            layout_shoose_video.setVisibility(View.VISIBLE);
            bottom_mVideoPlayer_layout.setVisibility(View.VISIBLE);
            info_layout.setVisibility(View.VISIBLE);

            // Removing the touch-consuming listener lets the scroll view scroll again.
            scroll_view.setOnTouchListener(null);

            // Pins the activity to portrait; nothing here returns it to sensor-driven rotation.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        } else {
            isfullscreen = true;

            // Utils.getontificationBarHeight gives the full-screen height, used for both the
            // container and the player.
            int getontificationBarHeight = Utils.getontificationBarHeight(getActivity());

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) video_video_layout.getLayoutParams();
            params.width = LayoutParams.MATCH_PARENT;
            params.height = getontificationBarHeight;
            params.leftMargin = 0;
            params.rightMargin = 0;
            params.topMargin = 0;
            video_video_layout.setLayoutParams(params);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVideoPlayer.getLayoutParams();
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.height = getontificationBarHeight;
            mVideoPlayer.setLayoutParams(layoutParams);

            top_bar.setVisibility(View.GONE);
            bottom_bar.setVisibility(View.GONE);
            layout_shoose_video.setVisibility(View.GONE);
            bottom_mVideoPlayer_layout.setVisibility(View.GONE);
            info_layout.setVisibility(View.GONE);

            // Consuming every touch freezes the scroll view while the player fills the screen.
            scroll_view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });

            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        orientVideoDescriptionFragment(newConfig.orientation);
    }

    /**
     * Applies the same layouts as showFullScreen, but only follows the reported orientation and
     * requests none. Any other orientation value changes nothing.
     */
    private void orientVideoDescriptionFragment(int orientation) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isfullscreen = true;
            int getontificationBarHeight = Utils.getontificationBarHeight(getActivity());

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) video_video_layout.getLayoutParams();
            params.width = LayoutParams.MATCH_PARENT;
            params.height = getontificationBarHeight;
            params.leftMargin = 0;
            params.rightMargin = 0;
            params.topMargin = 0;
            video_video_layout.setLayoutParams(params);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVideoPlayer.getLayoutParams();
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.height = getontificationBarHeight;
            mVideoPlayer.setLayoutParams(layoutParams);

            top_bar.setVisibility(View.GONE);
            bottom_bar.setVisibility(View.GONE);
            layout_shoose_video.setVisibility(View.GONE);
            bottom_mVideoPlayer_layout.setVisibility(View.GONE);
            info_layout.setVisibility(View.GONE);
            scroll_view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            scroll_view.scrollTo(0, 0);

            isfullscreen = false;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) video_video_layout.getLayoutParams();
            params.width = LayoutParams.MATCH_PARENT;
            params.height = oldHeightWatchVideo;
            params.leftMargin = (int) getResources().getDimension(R.dimen.dimen_15dp);
            params.rightMargin = (int) getResources().getDimension(R.dimen.dimen_15dp);
            params.topMargin = (int) getResources().getDimension(R.dimen.dimen_10dp);
            video_video_layout.setLayoutParams(params);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVideoPlayer.getLayoutParams();
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.height = LayoutParams.MATCH_PARENT;
            mVideoPlayer.setLayoutParams(layoutParams);

            top_bar.setVisibility(View.VISIBLE);
            bottom_bar.setVisibility(View.VISIBLE);
            layout_shoose_video.setVisibility(View.VISIBLE);
            bottom_mVideoPlayer_layout.setVisibility(View.VISIBLE);
            info_layout.setVisibility(View.VISIBLE);

            scroll_view.setOnTouchListener(null);
        }
    }

    /**
     * Reports isfullscreen to callers outside the fragment.
     */
    public boolean fullScreenTest() {
        return isfullscreen;
    }


    /**
     * Reads the rights schedule for FENVOVEX_ID and blocks or restores the player depending on
     * which entries' GMT windows contain the current time. Entries with digital rights "0" block
     * every viewer. Other entries block only viewers whose country appears in the schedule's geo
     * text.
     */
    private void getDigitaldRight() {
        if (Utils.isNetworkAvailable(getActivity())) {
            Call<List<Schdule>> mCall = RestClient.getApiService().getDigitaldRight(Constants.key, Constants.user_id, FENVOVEX_ID);
            mCall.enqueue(new Callback<List<Schdule>>() {
                @Override
                public void onResponse(Call<List<Schdule>> call, Response<List<Schdule>> response) {
                    // Entries are processed in order. An entry outside its window shows the player
                    // again after an earlier response blocked it, unless an earlier entry in this
                    // response blocks it now.
                    if (getActivity() != null && !getActivity().isFinishing() && response.body() != null) {
                        // set once the stream has been blocked by an earlier schedule entry
                        boolean needToReturnVideo = false;
                        for (int i = 0; i < response.body().size(); i++) {
                            // An entry without "HH:mm" start and stop times is skipped.
                            if (response.body().get(i) == null || !String.valueOf(response.body().get(i).getStartTime()).matches("\\d\\d:\\d\\d.*")
                                    || !String.valueOf(response.body().get(i).getStopTime()).matches("\\d\\d:\\d\\d.*")) {
                                continue;
                            }
                            // A rights "0" window blocks regardless of country and loads the same
                            // image that getChannelDetails uses for a geo block.
                            if ("0".equals(response.body().get(i).getDigitalRights())) {

                                Calendar now = Calendar.getInstance();
                                Calendar dateStart = Calendar.getInstance();
                                Calendar dateStop = Calendar.getInstance();
                                // Setting the GMT zone before set() makes the hour and minute
                                // below GMT values on the current GMT date.
                                now.setTimeZone(TimeZone.getTimeZone("GMT"));
                                dateStart.setTimeZone(TimeZone.getTimeZone("GMT"));
                                dateStop.setTimeZone(TimeZone.getTimeZone("GMT"));
                                // Times must look like "HH:mm": "14:30" gives hour 14 and minute
                                // 30. A window whose stop is earlier than its start, such as 23:00
                                // to 01:00, crosses midnight.
                                dateStart.set(Calendar.HOUR_OF_DAY, Integer.valueOf(response.body().get(i).getStartTime().substring(0, 2)));
                                dateStart.set(Calendar.MINUTE, Integer.valueOf(response.body().get(i).getStartTime().substring(3, 5)));
                                dateStop.set(Calendar.HOUR_OF_DAY, Integer.valueOf(response.body().get(i).getStopTime().substring(0, 2)));
                                dateStop.set(Calendar.MINUTE, Integer.valueOf(response.body().get(i).getStopTime().substring(3, 5)));

                                long nowMili = now.getTimeInMillis();
                                long starTimemili = dateStart.getTimeInMillis();
                                long stopTimemili = dateStop.getTimeInMillis();
                                // For 09:00 to 17:00, 12:00 is inside and 18:00 is not. For 23:00
                                // to 01:00 the stop is earlier, so the test switches to or: 00:30
                                // is inside because it is before the stop, and 22:00 is outside.
                                if (stopTimemili >= starTimemili ? (nowMili >= starTimemili) && (nowMili < stopTimemili) : (nowMili >= starTimemili) || (nowMili < stopTimemili)) {
                                    mVideoPlayer.pause();
                                    mVideoPlayer.setVisibility(View.GONE);
                                    digital_right.setVisibility(View.VISIBLE);
                                    Picasso.with(getActivity()).load("http://admin.streamportal.example/analytics/uploads/112/shobbak_geo.jpg").placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(digital_right);
                                    // notAllowedCountry keeps UpdateOnline from showing the
                                    // player, and needToReturnVideo keeps later entries in this
                                    // response from showing it.
                                    notAllowedCountry = true;
                                    needToReturnVideo = true;

                                } else {
                                    if (!needToReturnVideo && notAllowedCountry) {
                                        notAllowedCountry = false;
                                        mVideoPlayer.setVisibility(View.VISIBLE);
                                        digital_right.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                // Uses the same case-insensitive contains match as the channel
                                // check, applied to the schedule's geo text.
                                if (response.body().get(i) != null && response.body().get(i).getScheduleGeo() != null && (myCountry != null && response.body().get(i).getScheduleGeo().toLowerCase().contains(myCountry.toLowerCase()))) {
                                    Calendar now = Calendar.getInstance();
                                    Calendar dateStart = Calendar.getInstance();
                                    Calendar dateStop = Calendar.getInstance();
                                    now.setTimeZone(TimeZone.getTimeZone("GMT"));
                                    dateStart.setTimeZone(TimeZone.getTimeZone("GMT"));
                                    dateStop.setTimeZone(TimeZone.getTimeZone("GMT"));
                                    dateStart.set(Calendar.HOUR_OF_DAY, Integer.valueOf(response.body().get(i).getStartTime().substring(0, 2)));
                                    dateStart.set(Calendar.MINUTE, Integer.valueOf(response.body().get(i).getStartTime().substring(3, 5)));
                                    dateStop.set(Calendar.HOUR_OF_DAY, Integer.valueOf(response.body().get(i).getStopTime().substring(0, 2)));
                                    dateStop.set(Calendar.MINUTE, Integer.valueOf(response.body().get(i).getStopTime().substring(3, 5)));

                                    long nowMili = now.getTimeInMillis();
                                    long starTimemili = dateStart.getTimeInMillis();
                                    long stopTimemili = dateStop.getTimeInMillis();
                                    // Same window test as above, but a hit shows the image that
                                    // the failure paths use.
                                    if (stopTimemili >= starTimemili ? (nowMili >= starTimemili) && (nowMili < stopTimemili) : (nowMili >= starTimemili) || (nowMili < stopTimemili)) {
                                        mVideoPlayer.pause();
                                        mVideoPlayer.setVisibility(View.GONE);
                                        digital_right.setVisibility(View.VISIBLE);
                                        Picasso.with(getActivity()).load("http://admin.streamportal.example/analytics/uploads/112/shobbak_digital_right.jpg").placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(digital_right);
                                        notAllowedCountry = true;
                                        needToReturnVideo = true;
                                    } else {
                                        if (!needToReturnVideo && notAllowedCountry) {
                                            notAllowedCountry = false;
                                            mVideoPlayer.setVisibility(View.VISIBLE);
                                            digital_right.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // A failed check leaves the current state as it is; the next run, ten seconds
                // later, tries again.
                @Override
                public void onFailure(Call<List<Schdule>> call, Throwable t) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                    }
                }
            });
            mCall.request();
        } else {
            // Because the task reposts itself, an offline device gets this error every ten seconds
            // until the network returns or the task stops.
            Utils.showInternetError(getActivity());
        }
    }

    /**
     * Becoming visible starts both tasks; becoming hidden pauses the player and stops them. This
     * can arrive before onCreateView, when mVideoPlayer is still null.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            startRepeatingTask();
        } else {
            if (mVideoPlayer != null)
                mVideoPlayer.pause();
            stopRepeatingTask();
        }
    }

    /**
     * Shows the resume row only when both the user_id and token preferences are present; otherwise
     * it hides the row without making a request.
     */
    private void resumeVideo() {
        if (Utils.getPref("user_id", getActivity()) != null && Utils.getPref("token", getActivity()) != null) {
            resume_layout.setVisibility(View.VISIBLE);
            getResumeVideos();
        } else {
            resume_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Loads up to 10 resume entries for the stored user id. An empty list, a null body or a
     * failure hides the row again.
     */
    private void getResumeVideos() {
        Call<List<Video>> mCall = RestClient.getApiService().getResumeList(Constants.key, Constants.user_id, Utils.getPref("user_id", getActivity()));
        mCall.enqueue(new Callback<List<Video>>() {
            @Override
            public void onResponse(Call<List<Video>> call, Response<List<Video>> response) {

                List<Video> videos = new ArrayList<Video>();
                if (response.body() != null && response.body().size() > 0) {
                    int size = 10;
                    if (response.body().size() < 11)
                        size = response.body().size();
                    for (int i = 0; i < size; i++) {
                        videos.add(response.body().get(i));
                    }
                    mLastVideoAdapter = new LastVideoAdapter(videos, getActivity());
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                    recyclerview_resume_video.setAdapter(mLastVideoAdapter); // set the Adapter to RecyclerView
                    recyclerview_resume_video.setLayoutManager(layoutManager);
                    recyclerview_resume_video.setItemAnimator(new DefaultItemAnimator());
                    resume_layout.setVisibility(View.VISIBLE);
                } else {
                    resume_layout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<List<Video>> call, Throwable t) {
                resume_layout.setVisibility(View.GONE);
            }
        });
        mCall.request();
    }

    /**
     * Fetches preroll ads for the channel and starts the stream through the controller, with or
     * without an ad first. When offline, only the error is shown and the play button stays
     * available.
     */
    private void getLiveAds(String channelUrl ,String channelId) {
        if (!Reachability.getInstance(getActivity()).isConnected())
            Utils.showInternetError(getActivity());
        else {
            Call<AdRollVideo> mCall = RestClient.getApiService().getLiveAds(Constants.key, Constants.user_id, channelId);
            mCall.enqueue(new Callback<AdRollVideo>() {
                @Override
                public void onResponse(Call<AdRollVideo> call, Response<AdRollVideo> response) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        try {
                            // Only the first preroll entry is used, and its ad type picks the
                            // loader.
                            if (response.body().getPreroll() != null && response.body().getPreroll().size() > 0) {
                                //Double Click Ads
                                if (response.body().getPreroll().get(0).getAdType().equals("double_click")) {
                                    Log.e("test1", "double_click =" +response.body().getPreroll().get(0).getGoogleDoubleclick());
                                    // The entry's double-click value goes to showAdsLoader, then
                                    // the live URL is set as content at position 0; this path does
                                    // not call play().
                                    mVideoPlayerController.showAdsLoader(response.body().getPreroll().get(0).getGoogleDoubleclick());
                                    mVideoPlayerController.setContentVideo(channelUrl, 0);
                                }

                                //Local Server Ad
                                if (response.body().getPreroll().get(0).getAdType().equals("local_server")) {
                                    Log.e("local Ad2", "local_ad =" +response.body().getPreroll().get(0).getM3u8());
                                    // For local ads, the entry's m3u8 value gets an http scheme
                                    // prefix before it is loaded.
                                    mVideoPlayerController.showPreAdsLocalLoader("http://"+response.body().getPreroll().get(0).getM3u8());
                                    mVideoPlayerController.setContentVideo(channelUrl, 0);
                                }
                            } else {
                                //Without Ads
                                Log.e("test3", "without Ads");
                                // With no preroll, the content is set and playback starts
                                // immediately.
                                mVideoPlayerController.setContentVideo(channelUrl, 0);
                                mVideoPlayerController.play();
                            }
                        }catch (Exception e){
                            // A null body or a missing ad type throws into here, which falls back
                            // to playing without ads.
                            Log.e("test3", "without Ads" +e.getMessage());
                            mVideoPlayerController.setContentVideo(channelUrl, 0);
                            mVideoPlayerController.play();
                        }
                        // An ad type matching neither name sets no content and starts nothing, yet
                        // the views still switch to the player here.
                        play.setVisibility(View.GONE);
                        mVideoPlayer.setVisibility(View.VISIBLE);
                        digital_right.setVisibility(View.GONE);
                    }
                }

                // A failed ad request plays the stream without ads and switches the views the same
                // way a response does.
                @Override
                public void onFailure(Call<AdRollVideo> call, Throwable t) {
                    //Failure
                    mVideoPlayerController.setContentVideo(channelUrl, 0);
                    mVideoPlayerController.play();
                    play.setVisibility(View.GONE);
                    mVideoPlayer.setVisibility(View.VISIBLE);
                    digital_right.setVisibility(View.GONE);
                }
            });
        }
    }
}
