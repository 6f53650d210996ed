/*
 * Shows a news video screen: a player with a cover image and play icon, plus rows for the current
 * and next programme. onCreateView binds the views, takes the activity's shared bars and title,
 * and starts two independent requests. getVideoNews checks the stored country code against the
 * video's geo rules and, when playback passes, calls getPlayBackURl to load the stream.
 * getNewsDetails fills the now and next rows. The progress dialog pd is shown by getVideoNews and
 * dismissed by whichever callback ends that chain, and showFullScreen toggles isfullscreen to
 * resize the player and hide or show the surrounding views.
 */
package com.fenvovex.fragment;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvovex.R;
import com.fenvovex.data.LiveResponce;
import com.fenvovex.data.PlayBackURLResponce;
import com.fenvovex.data.Video;
import com.fenvovex.global.Constants;
import com.fenvovex.global.Utils;
import com.fenvovex.videoad.CustomEMVideoView;
import com.fenvovex.webservice.RestClient;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsFragment extends Fragment {
    private static String TAG     = NewsFragment.class.getSimpleName();
    @Bind(R.id.news_title)
    TextView              news_title;
    @Bind(R.id.news_time)
    TextView              news_time;
    @Bind(R.id.cover_video_view)
    ImageView             cover_videoView;
    @Bind(R.id.icon_play)
    ImageView             icon_play;
    @Bind(R.id.video_view)
    CustomEMVideoView     videoView;
    @Bind(R.id.video_details)
    LinearLayout video_details;
    /**
     * Stays null until a playback URL arrives, and until then the play icon's click does nothing.
     */
    private String                         VideoURL      = null;
    /**
     * Created and shown in getVideoNews. Every callback checks that it is non-null and still
     * showing before dismissing it, because the dialog is cancelable and may already be closed.
     */
    private ProgressDialog                 pd;
    @Bind(R.id.news_video_layout)
    RelativeLayout         news_video_layout;
    /**
     * False means the inline layout. showFullScreen flips it on each call and picks the layout
     * from the value it had before the flip.
     */
    boolean                isfullscreen                  = false;
    @Bind(R.id.news_detail_layout)
    LinearLayout news_detail_layout;
    @Bind(R.id.icon1)
    ImageView icon1;
    @Bind(R.id.icon2)
    ImageView icon2;
    @Bind(R.id.title1)
    TextView  title1;
    @Bind(R.id.title2)
    TextView  title2;
    /**
     * These belong to the host activity and are looked up in onCreateView. Fullscreen hides the
     * two bars, and onPause hides the title.
     */
    private LinearLayout bottom_bar;
    private RelativeLayout top_bar;
    /**
     * Sent as the id argument of the liveDetails request in getNewsDetails.
     */
    private String         FENVOVEX_ID = "61";
    private TextView topBarTitle;

    /**
     * An empty public constructor, which the framework needs in order to recreate the fragment.
     */
    public NewsFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to container itself.
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        // Fills the @Bind fields, which are null before this line, so it must run before any use
        // of them, including the listener set below.
        ButterKnife.bind(this, view);
        // These ids are looked up on the activity, not in this layout, so the host layout must
        // contain them. topBarTitle is dereferenced at once, and again in onResume and onPause.
        top_bar = (RelativeLayout) getActivity().findViewById(R.id.top_bar);
        bottom_bar = (LinearLayout) getActivity().findViewById(R.id.bottom_bar);
        topBarTitle = (TextView) getActivity().findViewById(R.id.topBarTitle);
        topBarTitle.setText(getString(R.string.news_title));
        topBarTitle.setVisibility(View.VISIBLE);

        // The flag goes on the activity window, so onPause clears it when this screen is left.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Starts the video chain, and shows pd before the request is queued.
        getVideoNews();
        // Starts playback by hand, when autoplay is off or after setUserVisibleHint paused the
        // video. A tap before VideoURL is set is ignored.
        icon_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (VideoURL != null) {
                    cover_videoView.setVisibility(View.GONE);
                    icon_play.setVisibility(View.GONE);
                    videoView.setVisibility(View.VISIBLE);
                    videoView.start();
                }
            }
        });
        // Runs alongside getVideoNews and never touches pd.
        getNewsDetails();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause hides the shared title and clears the keep-screen-on flag, so both come back on
        // every resume.
        topBarTitle.setVisibility(View.VISIBLE);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Requests the stream URL for the given video id and sets it on the player. With no network it
     * only closes pd and shows the error. Otherwise both callbacks close pd, which ends the dialog
     * that getVideoNews started.
     */
    private void getPlayBackURl(String placeholder) {

        if (!Utils.isNetworkAvailable(getActivity())) {
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
            Utils.showInternetError(getActivity());
        } else {
            Call<PlayBackURLResponce> call = RestClient.getApiService().getPlayBackURL(Constants.key,Constants.user_id,
                                                                                       placeholder);
            call.enqueue(new Callback<PlayBackURLResponce>() {
                @Override
                public void onResponse(Call<PlayBackURLResponce> call, Response<PlayBackURLResponce> response) {
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                    // The result is applied only while the activity is alive and the body holds a
                    // URL. If any check fails, VideoURL, the cover and the icon stay as they were.
                    if (getActivity() != null && !getActivity().isFinishing() && response.body() != null && response.body().getURL() != null) {
                        VideoURL = response.body().getURL();
                        Log.e("Video URL",VideoURL);
                        videoView.setVideoURI(Uri.parse(VideoURL));
                        videoView.setFullScreen(NewsFragment.this);
                        // The video_auto preference defaults to true, so a missing preference
                        // means autoplay. When it is false, the player is paused and the cover and
                        // play icon stay up until the user taps.
                        if (!Utils.getBooleanPref("video_auto", true, getActivity())) {
                            videoView.pause();
                            icon_play.setVisibility(View.VISIBLE);
                            cover_videoView.setVisibility(View.VISIBLE);
                            cover_videoView.setImageDrawable(ContextCompat.getDrawable(getActivity(),
                                                                                       R.mipmap.news_background));
                        } else {
                            cover_videoView.setVisibility(View.GONE);
                            icon_play.setVisibility(View.GONE);
                            videoView.start();
                        }
                    }
                }

                @Override
                public void onFailure(Call<PlayBackURLResponce> call, Throwable t) {
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                }
            });
            call.request();
        }


    }

    /**
     * Shows the loading dialog, then fetches the news video. The response sets the title and start
     * time, then takes one of three paths from the geo fields: two that show the not-allowed image
     * and one that loads the cover and calls getPlayBackURl. On failure or exception, only the
     * dialog is closed.
     */
    private void getVideoNews() {


        // The second argument is the dialog theme. Being cancelable lets the user close it, which
        // the isShowing checks elsewhere allow for.
        pd = new ProgressDialog(getActivity(), Constants.DIALOG_TYPE);
        pd.setMessage(getString(R.string.loading));
        pd.setCancelable(true);
        pd.show();
        Call<Video> call = RestClient.getApiService().getNewsVideo(Constants.key,Constants.user_id);
        call.enqueue(new Callback<Video>() {
            @Override
            public void onResponse(Call<Video> call, Response<Video> response) {
                if (getActivity() != null && !getActivity().isFinishing() && response.body() != null) {
                    Video video = response.body();
                    // The same fixed title text is set for every video.
                    news_title.setText("نشرة أخبار ");
                    // substring(0, 5) keeps the first five characters, so "18:30:00" becomes
                    // "18:30". The start time must therefore have at least five characters. The
                    // result goes to Utils.addAMP, or to Utils.add3hoursAMP when is_gmt (default
                    // true) is false.
                    if (video.getStartTime() != null) {
                        if (Utils.getBooleanPref("is_gmt", true, getActivity())) {
                            news_time.setText(Utils.addAMP(video.getStartTime().substring(0, 5)));
                        } else {
                            news_time.setText(Utils.add3hoursAMP(video.getStartTime().substring(0, 5)));
                        }
                    }

                    try {
                        // The stored code and the geo list are both lowercased before comparing. A
                        // null code skips both blocking branches and goes on to playback.
                        String code = Utils.getPref("country_code", getActivity());

                        // First blocking case: the status is "allowed" and the code is not in the
                        // list. For example, list "SA,AE" with code "eg" is blocked. contains is a
                        // substring test, so a code found anywhere inside the list counts as
                        // present.
                        if (video.getGeoCountries() != null && code != null && !video.getGeoCountries().toLowerCase()
                                                                                     .contains(code.toLowerCase()) && video
                                .getGeoStatus() != null && video.getGeoStatus().equals("allowed")) {
                            if (pd != null && pd.isShowing()) {
                                pd.dismiss();
                            }
                            // In the blocked view the player is paused and hidden, the play icon
                            // hidden, and the not-allowed image shown. getPlayBackURl is not
                            // called, so VideoURL stays null and the play click stays inert.
                            videoView.pause();
                            videoView.setVisibility(View.GONE);
                            cover_videoView.setVisibility(View.VISIBLE);
                            icon_play.setVisibility(View.GONE);
                            cover_videoView.setImageDrawable(ContextCompat
                                                                     .getDrawable(getActivity(), R.drawable
                                                                                          .not_allowed_placeholder));
                        } else {
                            // Second blocking case: the status is "not_allowed" and the code is in
                            // the list. Any other combination, including null geo fields or
                            // another status value, falls through to playback.
                            if (video.getGeoCountries() != null && code != null && video.getGeoCountries()
                                                                                        .toLowerCase().contains(code
                                                                                                                        .toLowerCase()) &&
                                video.getGeoStatus() != null && video.getGeoStatus().equals("not_allowed")) {
                                if (pd != null && pd.isShowing()) {
                                    pd.dismiss();
                                }
                                videoView.pause();
                                videoView.setVisibility(View.GONE);
                                icon_play.setVisibility(View.GONE);
                                cover_videoView.setVisibility(View.VISIBLE);
                                cover_videoView.setImageDrawable(ContextCompat
                                                                         .getDrawable(getActivity(), R.drawable
                                                                                              .not_allowed_placeholder));
                            } else {

                                // An image name is appended to the fixed server path and loaded
                                // with the placeholder shown while loading or on error. An absent
                                // or empty name uses the placeholder directly.
                                if (video.getImg() != null && !video.getImg().isEmpty() && !video.getImg()
                                                                                                 .equals("")) {
                                    Picasso.with(getActivity()).load("https://media-admin.example/analytics/" + video
                                            .getImg()).placeholder(R.drawable.placeholder).error(R.drawable.placeholder)
                                            .into(cover_videoView);
                                } else {
                                    cover_videoView.setImageResource(R.drawable.placeholder);
                                }
                                // On this path pd stays open until getPlayBackURl's own callback
                                // closes it.
                                getPlayBackURl(video.getId());

                            }
                        }
                    } catch (Exception e) {
                        // An exception in the geo or image steps is only logged and the dialog
                        // closed, which leaves the cover as it was and the player without a URL.
                        e.printStackTrace();

                        if (pd != null && pd.isShowing()) {
                            pd.dismiss();
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<Video> call, Throwable t) {
                t.printStackTrace();
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
            }
        });
        call.request();
    }

    private boolean fullScreenTest() {
        return isfullscreen;
    }

    /**
     * Toggles between the inline player and fullscreen, and passes the player the state from
     * before the toggle. Leaving fullscreen restores the inline height and the 15dp margins from
     * dimension resources, shows the bars and details, and requests portrait. Entering fullscreen
     * drops the margins, fills the parent, hides those views and requests landscape. The casts
     * need news_video_layout inside a LinearLayout and videoView inside a RelativeLayout, or they
     * throw ClassCastException.
     */
    public void showFullScreen() {
        videoView.isFullScreen(fullScreenTest());
        if (isfullscreen) {
            isfullscreen = false;
            LinearLayout.LayoutParams buttonLayoutParams = (LinearLayout.LayoutParams) news_video_layout
                    .getLayoutParams();
            buttonLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            buttonLayoutParams.height = (int) getResources().getDimension(R.dimen.video_view_height);
            buttonLayoutParams.leftMargin = (int) getResources().getDimension(R.dimen.margin_15dp);
            buttonLayoutParams.rightMargin = (int) getResources().getDimension(R.dimen.margin_15dp);
            buttonLayoutParams.topMargin = (int) getResources().getDimension(R.dimen.margin_15dp);
            news_video_layout.setLayoutParams(buttonLayoutParams);
            RelativeLayout.LayoutParams videoLayoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
            // In both states the video fills its container, and only the container's size changes.
            videoLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            videoLayoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            videoView.setLayoutParams(videoLayoutParams);
            news_detail_layout.setVisibility(View.VISIBLE);
            top_bar.setVisibility(View.VISIBLE);
            bottom_bar.setVisibility(View.VISIBLE);
            video_details.setVisibility(View.VISIBLE);
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            isfullscreen = true;
            LinearLayout.LayoutParams buttonLayoutParams = (LinearLayout.LayoutParams) news_video_layout
                    .getLayoutParams();
            buttonLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            buttonLayoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
            buttonLayoutParams.leftMargin = 0;
            buttonLayoutParams.rightMargin = 0;
            buttonLayoutParams.topMargin = 0;
            news_video_layout.setLayoutParams(buttonLayoutParams);
            RelativeLayout.LayoutParams videoLayoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
            videoLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            videoLayoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            videoView.setLayoutParams(videoLayoutParams);
            top_bar.setVisibility(View.GONE);
            bottom_bar.setVisibility(View.GONE);
            video_details.setVisibility(View.GONE);
            news_detail_layout.setVisibility(View.GONE);
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Undoes what onCreateView and onResume set on the shared activity: the title is hidden and
     * the screen may turn off again. The video is paused but the cover is left alone, and onResume
     * does not restart playback.
     */
    @Override
    public void onPause() {
        super.onPause();
        topBarTitle.setVisibility(View.GONE);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (videoView != null) {
            videoView.pause();
        }
        Log.e(TAG, getClass().getSimpleName() + "1");

    }

    /**
     * When the fragment stops being visible, the video is paused and the cover and play icon are
     * shown, so a tap restarts it. Becoming visible does nothing. The null check skips all of this
     * when the hint arrives before onCreateView has bound the views.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
        } else {

            if (videoView != null) {
                videoView.pause();
                cover_videoView.setVisibility(View.VISIBLE);
                icon_play.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Fills the two detail rows from liveDetails: the first "now" item goes into title2 and icon2,
     * and the first "next" item into title1 and icon1. A missing title leaves its text unchanged,
     * and a missing or empty image hides that icon. A null body, a gone or finishing activity, or
     * a failed request hides the whole details layout.
     */
    private void getNewsDetails() {

        Call<LiveResponce> call = RestClient.getApiService().liveDetails(Constants.key,Constants.user_id,
                                                                         FENVOVEX_ID);
        call.enqueue(new Callback<LiveResponce>() {
            @Override
            public void onResponse(Call<LiveResponce> call, Response<LiveResponce> response) {
                if (getActivity() != null && !getActivity().isFinishing()) {

                    LiveResponce responce = response.body();
                    if (responce != null) {
                        if (responce.getNow() != null && responce.getNow().size() > 0 && responce.getNow().get(0)
                                                                                                 .getTitle() != null) {
                            title2.setText(responce.getNow().get(0).getTitle());
                        }
                        if (responce.getNext() != null && responce.getNext().size() > 0 && responce.getNext().get(0)
                                                                                                   .getTitle() != null) {
                            title1.setText(responce.getNext().get(0).getTitle());
                        }
                        if (responce.getNow() != null && responce.getNow().size() > 0 && responce.getNow().get(0)
                                                                                                 .getImg() != null &&
                            !responce.getNow().get(0).getImg().isEmpty() && !responce.getNow().get(0).getImg()
                                                                                                 .equals("")) {
                            Picasso.with(getActivity()).load(responce.getNow().get(0).getImg()).placeholder(R.drawable
                                                                                                                    .placeholder)
                                .error(R.drawable.placeholder).into(icon2);

                        } else {
                            icon2.setVisibility(View.GONE);
                        }
                        if (responce.getNext() != null && responce.getNext().size() > 0 && responce.getNext().get(0)
                                                                                                   .getImg() != null &&
                            !responce.getNext().get(0).getImg().isEmpty() && !responce.getNext().get(0).getImg()
                                                                                                 .equals("")) {
                            Picasso.with(getActivity()).load(responce.getNext().get(0).getImg()).placeholder(R.drawable
                                                                                                                    .placeholder)
                                .error(R.drawable.placeholder).into(icon1);

                        } else {
                            icon1.setVisibility(View.GONE);
                        }

                    } else {
                        news_detail_layout.setVisibility(View.GONE);
                    }
                } else {
                    news_detail_layout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<LiveResponce> call, Throwable t) {
                news_detail_layout.setVisibility(View.GONE);
            }
        });
        call.request();
    }

}
