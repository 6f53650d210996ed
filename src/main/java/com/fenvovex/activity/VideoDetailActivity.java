/*
 * Shows one video passed in through the intent and plays it in the nested VideosFragment. The
 * screen also shows the video's title, cover, description popup, favourite state, two schedule
 * rows and lists of related videos, and lets the user share the video or jump to a section of
 * MainActivity. onCreate reads the Video from the "Bundle_Video" extra into the static
 * mVideoDetails, binds the views, and stores many of them in static fields so that VideosFragment,
 * a static nested class, can reach them. The fragment fetches the full video record, writes the
 * server's fields back into mVideoDetails, chooses the ad flow in getlistads, and fills mVideos.
 * The activity polls the shared static player every 5 seconds to show a next-episode banner and to
 * move on to the next video. While the fragment is resumed, its own static handler reports the
 * viewer as online every 10 seconds.
 */
package com.fenvovex.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.fenvovex.R;
import com.fenvovex.adapter.MoreVideoAdapter;
import com.fenvovex.adapter.RelatedVideoAdapter;
import com.fenvovex.data.FullVideoResponse;
import com.fenvovex.data.GoogleADRoll;
import com.fenvovex.data.SuggestedAds;
import com.fenvovex.data.Video;
import com.fenvovex.global.Constants;
import com.fenvovex.global.Utils;
import com.fenvovex.interfaces.OnVideoLoaded;
import com.fenvovex.videoad.SampleVideoPlayer;
import com.fenvovex.videoad.VideoPlayerController;
import com.fenvovex.webservice.Reachability;
import com.fenvovex.webservice.RestClient;
import com.andexert.library.RippleView;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Views that ButterKnife binds are plain package-visible instance fields. The views looked up by
 * hand are static so that the fragment can use them. Both sets are reassigned each time a new
 * detail screen is created.
 */
public class VideoDetailActivity extends Activity {

    /**
     * Taken from the "more_video" extra, with true as the default when the extra is absent. It is
     * passed on unchanged to CastVideoActivity. When it is false, onCreate hides the more-videos
     * button and both lists of videos.
     */
    public static boolean isMoreVideo = true;
    /**
     * Polling period in milliseconds for mHandlerTaskNextVideo. VideosFragment declares its own
     * INTERVAL of 10000, which hides this one inside the fragment.
     */
    private static final int INTERVAL = 5000;

    /**
     * Static, so the fragment and its callbacks read the same Video. Each onCreate replaces it.
     * Once the full details arrive it holds the server's id, title, image and description, and the
     * favourite, share and popup code then uses those.
     */
    public static Video mVideoDetails;
    /**
     * Related videos other than the current one, built by the fragment. It stays null until the
     * full details arrive, which is why the next-video runnable checks it for null and for a size
     * above zero before using element 0.
     */
    private static List<Video> mVideos;

    /**
     * Assigned by the generated ViewBinder when ButterKnife.bind(this) runs in onCreate, and null
     * before that call.
     */
    RippleView backRippleView;
    ImageView facebook;
    ImageView twitter;
    Button favorite;
    ImageView info_icon;
    ImageView more_episode;
    ImageView next_episode_close;
    RelativeLayout next_episode;

    RelativeLayout liveLayout;
    RelativeLayout programLayout;
    RelativeLayout homeLayout;
    RelativeLayout loginLayout;
    RelativeLayout newsLayout;

    RelativeLayout moreVideo_layout;

    TextView loginText;
    ImageView loginImg;

    /**
     * Static so that the fragment's response callbacks can replace the title with the server's
     * title.
     */
    static TextView video_title;
    private PopupWindow pw = null;
    /**
     * Shared by setFavorite and getShortUrl. Each request creates a new dialog in onStart, and the
     * success and failure handlers dismiss whichever dialog is current.
     */
    private ProgressDialog pd;

    /**
     * Set when the user closes the next-episode banner. The runnable then stops showing the banner
     * again on this screen, but it can still move on to the next video.
     */
    private boolean closeClicked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set first, because bind searches the activity's view tree, and
        // every required lookup would fail on an empty window.
        setContentView(R.layout.activity_detail);
        ButterKnife.bind(this);

        // These views are found without ButterKnife and stored in static fields, so that
        // VideosFragment can use them directly. A later detail screen overwrites them.
        video_title = (TextView) findViewById(R.id.video_title);
        video_layout = (RelativeLayout) findViewById(R.id.video_layout);
        action_bar = (RelativeLayout) findViewById(R.id.topbar_layout);
        bottom_bar = (LinearLayout) findViewById(R.id.bottom_barr);
        scroll_view = (ScrollView) findViewById(R.id.scroll_view);
        cover_video_view = (ImageView) findViewById(R.id.cover_video_view);
        icon_play = (ImageView) findViewById(R.id.icon_play);
        next_episode_img = (ImageView) findViewById(R.id.next_episode_img);
        recyclerview_related_video = (RecyclerView) findViewById(R.id.recyclerview_related_video);
        recycleview_more_video = (RecyclerView) findViewById(R.id.recycleview_more_video);
        next_episode_text = (TextView) findViewById(R.id.next_episode_text);
        showdetail = (RelativeLayout) findViewById(R.id.showdetail);
        show_icon = (ImageView) findViewById(R.id.show_icon);
        day = (TextView) findViewById(R.id.day);
        dayDate1 = (TextView) findViewById(R.id.dayDate1);
        dayDate2 = (TextView) findViewById(R.id.dayDate2);
        day2 = (TextView) findViewById(R.id.day2);
        day2Date1 = (TextView) findViewById(R.id.day2Date1);
        day2Date2 = (TextView) findViewById(R.id.day2Date2);

        // The user counts as logged in only when user_id, name and token are all stored. Only the
        // login tab's label and icon change then, to the favourites look. Its click still opens
        // section 5 in initListener.
        if (Utils.getPref("user_id",
                VideoDetailActivity.this) != null
                && Utils.getPref("name",
                VideoDetailActivity.this) != null
                && Utils.getPref("token",
                VideoDetailActivity.this) != null) {

            loginText.setText(getString(R.string.menu_favorite));
            loginImg.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.selector_menu_fav));

        }

        Bundle bundle = getIntent().getExtras();

        if (bundle == null) {

            Log.e("error", "ERROR1");
            finish();

        }

        try {

            // The Video is read from the Serializable extra. Any exception here closes the screen
            // through the catch.
            mVideoDetails = (Video) bundle.getSerializable("Bundle_Video");
            // The next-episode intents built later in this class put only "Bundle_Video", so on
            // the screens they open this falls back to true and the more-videos controls stay
            // visible.
            isMoreVideo = bundle.getBoolean("more_video", true);

            if (mVideoDetails == null) {
                Log.e("error", "ERROR2");
                finish();
            }

        } catch (Exception e) {
            finish();
        }

        // Favouriting checks only user_id and token, not name, so it is allowed in cases where the
        // login tab still shows the login look.
        favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (Utils.getPref("user_id",
                        VideoDetailActivity.this) != null
                        && Utils.getPref("token",
                        VideoDetailActivity.this) != null) {

                    setFavorite();

                } else {
                    Utils.showMessage(VideoDetailActivity.this,
                            getString(R.string.please_login_first));
                }


            }
        });

        // Asynchronous: the favourite button keeps the text from the layout until the favourites
        // list arrives.
        getFavorites();

        initView();
        initListener();

        info_icon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                try {
                    // The popup size depends on the length of the description. If the description
                    // is null, the exception is printed and no popup appears.
                    int[] textSize = textsize(mVideoDetails.getDescriptionAr().length());
                    showPopup(textSize[0], textSize[1]);

                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

        });

        // Hide the more-videos button and lists when this video was not opened from more videos

        if (!isMoreVideo) {

            more_episode.setVisibility(View.GONE);
            moreVideo_layout.setVisibility(View.GONE);
            recyclerview_related_video.setVisibility(View.GONE);
            recycleview_more_video.setVisibility(View.GONE);

        }

    }

    /**
     * Static views shared with VideosFragment, assigned in onCreate. The fragment reads them when
     * its callbacks run.
     */
    static LinearLayout bottom_bar;
    static RelativeLayout action_bar;
    static ImageView show_icon;
    static TextView day, dayDate1, dayDate2;
    static TextView day2, day2Date1, day2Date2;
    static ImageView next_episode_img, icon_play;
    static ImageView cover_video_view;
    static RecyclerView recyclerview_related_video;
    static RecyclerView recycleview_more_video;
    static TextView next_episode_text;
    static RelativeLayout video_layout;
    static ScrollView scroll_view;
    static RelativeLayout showdetail;

    /**
     * Each item in the bottom bar starts MainActivity with a "Bundle_FRG" number and closes this
     * screen: home 1, program 2, live 3, news 4, login 5.
     */
    private void initListener() {

        liveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("Bundle_FRG", 3);
                i.putExtras(bundle);
                startActivity(i);
                // finish removes this detail screen, so pressing Back in MainActivity does not
                // come back to it.
                finish();

            }
        });

        programLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("Bundle_FRG", 2);
                i.putExtras(bundle);
                startActivity(i);
                finish();

            }
        });

        homeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("Bundle_FRG", 1);
                i.putExtras(bundle);
                startActivity(i);
                finish();
            }
        });

        loginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("Bundle_FRG", 5);
                i.putExtras(bundle);
                startActivity(i);
                finish();
            }
        });

        newsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("Bundle_FRG", 4);
                i.putExtras(bundle);
                startActivity(i);
                finish();
            }
        });

    }

    /**
     * Shows the description in a popup just below the info icon, height and width in pixels as
     * returned by textsize().
     */
    private void showPopup(int height, int width) {


        try {

            int[] location = new int[2];
            // getLocationOnScreen gives absolute coordinates. showAtLocation with NO_GRAVITY takes
            // x and y from the window origin, so the icon's left edge and its bottom edge (y plus
            // the icon's height) become the popup's top-left corner.
            info_icon.getLocationOnScreen(location);

            Point point = new Point();
            point.x = location[0];
            point.y = location[1];

            LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.popup_info, (ViewGroup) findViewById(R.id.popup_1));

            // This local final pw hides the field of the same name, and it is the popup that the
            // close listener below dismisses.
            final PopupWindow pw = new PopupWindow(layout, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The explicit pixel sizes from textsize replace the WRAP_CONTENT sizes passed to the
            // constructor.
            pw.setHeight(height);
            pw.setWidth(width);

            Log.e("textSize", "1==>" + height);

            // Focusable, together with a non-null background and outside touch, lets the Back key
            // or a touch outside the popup dismiss it, in addition to the close icon.
            pw.setFocusable(true);
            pw.setBackgroundDrawable(new BitmapDrawable());
            pw.setOutsideTouchable(true);

            // display the popup just below the info icon
            pw.setAnimationStyle(R.style.popUpAnimation);
            pw.showAtLocation(layout, Gravity.NO_GRAVITY, point.x, point.y + info_icon.getHeight());

            ImageView close_popup = (ImageView) layout.findViewById(R.id.close_popup);

            close_popup.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    pw.dismiss();
                }
            });

            TextView description = (TextView) layout.findViewById(R.id.description);

            Log.e("Description", mVideoDetails.getDescriptionAr().replaceAll(";quot&", "").replaceAll("&quot;", ""));
            // Both "&quot;" and the reversed ";quot&" are removed, not turned into quote marks.
            // For example, &quot;hi&quot; shows as hi.
            description.setText(mVideoDetails.getDescriptionAr().replaceAll(";quot&", "").replaceAll("&quot;", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Maps the length of the description to {height, width} in pixels. The length falls into
     * bands: exactly 0, below 50, 100, 150, 200, 250 or 300, and 300 or more. getDimension already
     * scales by density, and the int cast truncates the result. For example, a length of 120 is
     * not below 100 but is below 150, so the result is margin_110dp by margin_165dp. A length of
     * 50 falls into the below-100 band, because each bound is exclusive.
     */
    private int[] textsize(int length) {

        int[] textSize = new int[2];
        Log.e("textSize", "==>" + length);

        if (length == 0) {
            textSize[0] = (int) (getResources().getDimension(R.dimen.margin_80dp));
            textSize[1] = (int) (getResources().getDimension(R.dimen.margin_100dp));
        } else if (length < 50) {
            textSize[0] = (int) (getResources().getDimension(R.dimen.margin_80dp));
            textSize[1] = (int) (getResources().getDimension(R.dimen.margin_120dp));
        } else if (length < 100) {

            textSize[0] = (int) (getResources().getDimension(R.dimen.margin_100dp));
            textSize[1] = (int) (getResources().getDimension(R.dimen.margin_120dp));

        } else if (length < 150) {
            textSize[0] = (int) (getResources().getDimension(R.dimen.margin_110dp));
            textSize[1] = (int) (getResources().getDimension(R.dimen.margin_165dp));
        } else if (length < 200) {
            textSize[0] = (int) (getResources().getDimension(R.dimen.margin_150dp));
            textSize[1] = (int) (getResources().getDimension(R.dimen.margin_180dp));
        } else if (length < 250) {
            textSize[0] = (int) (getResources().getDimension(R.dimen.margin_180dp));
            textSize[1] = (int) (getResources().getDimension(R.dimen.margin_200dp));
        } else if (length < 300) {
            textSize[0] = (int) (getResources().getDimension(R.dimen.margin_180dp));
            textSize[1] = (int) (getResources().getDimension(R.dimen.margin_230dp));
        } else {
            textSize[0] = (int) (getResources().getDimension(R.dimen.margin_200dp));
            textSize[1] = (int) (getResources().getDimension(R.dimen.margin_250dp));
        }

        return textSize;
    }

    /**
     * Sends the favourite request for the current video. The same endpoint is called for adding
     * and for removing. On success the button flips according to its current text, not according
     * to the response body. The body is checked only for the INVALID_TOKEN marker.
     */
    private void setFavorite() {

        if (!Reachability.getInstance(this).isConnected()) {
            Utils.showInternetError(this);
        } else {

            // The user_id parameter comes from Constants. The stored user identity travels only as
            // the token in the X-API-KEY header.
            RequestParams param = new RequestParams();
            param.put("key", Constants.key);
            param.put("user_id", Constants.user_id);
            param.put("video_id", mVideoDetails.getId());

            AsyncHttpClient client = new AsyncHttpClient();
            client.addHeader("X-API-KEY", Utils.getPref("token", VideoDetailActivity.this));
            client.post(VideoDetailActivity.this,
                    "https://admin.video-backend.example/analytics/index.php/endpoint/channel_users/favorite_videos",
                    param,
                    new AsyncHttpResponseHandler() {

                        @Override
                        public void onStart() {
                            super.onStart();

                            // onStart runs before the request goes out, so the dialog is on screen
                            // while it is pending. Being cancelable only hides the dialog; the
                            // request still completes.
                            pd = new ProgressDialog(VideoDetailActivity.this, Constants.DIALOG_TYPE);
                            pd.setMessage(getString(R.string.loading));
                            pd.setCancelable(true);
                            pd.show();

                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              byte[] responseBody) {

                            // Decoded with the platform's default charset, because only a
                            // substring check follows.
                            String response_favorite = new String(responseBody);

                            if (pd != null && pd.isShowing()) {
                                pd.dismiss();
                            }

                            try {

                                // A success status whose body contains INVALID_TOKEN ends the
                                // session. The four login preferences are cleared and MainActivity
                                // is opened, and the button is left as it was.
                                if (response_favorite.contains("INVALID_TOKEN")) {

                                    Utils.deletePref("user_id",
                                            VideoDetailActivity.this);

                                    Utils.deletePref("name",
                                            VideoDetailActivity.this);

                                    Utils.deletePref("token",
                                            VideoDetailActivity.this);

                                    Utils.deletePref("password",
                                            VideoDetailActivity.this);

                                    Intent intent = new Intent(VideoDetailActivity.this,
                                            MainActivity.class);

                                    startActivity(intent);
                                    finish();
                                    return;

                                }

                                // The selected state and the label flip together. For example, if
                                // getFavorites found the video, the label reads delete_favorite,
                                // so a successful tap switches it to add_favorite with the black
                                // icon and shows the removed message.
                                favorite.setSelected(!favorite.isSelected());

                                if (favorite.getText().toString().equals(getString(R.string.add_favorite))) {

                                    favorite.setText(getString(R.string.delete_favorite));
                                    favorite.setCompoundDrawablesWithIntrinsicBounds(0,
                                            0, R.drawable.ic_favorite_white, 0);
                                    Utils.showMessage(VideoDetailActivity.this,
                                            getString(R.string.favorite_added_to_list));

                                } else {

                                    favorite.setText(getString(R.string.add_favorite));
                                    favorite.setCompoundDrawablesWithIntrinsicBounds(0,
                                            0, R.drawable.ic_favorite_black, 0);
                                    Utils.showMessage(VideoDetailActivity.this,
                                            getString(R.string.favorite_removed_to_list));

                                }

                            } catch (Exception e) {

                                e.printStackTrace();

                                if (pd != null && pd.isShowing()) {
                                    pd.dismiss();
                                }

                            }

                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              byte[] responseBody, Throwable error) {

                            if (pd != null && pd.isShowing()) {
                                pd.dismiss();
                            }

                            // A 403 ends the session in the same way as INVALID_TOKEN. Any other
                            // failure status only dismisses the dialog, and the button stays
                            // unchanged.
                            if (statusCode == 403) {

                                Utils.deletePref("user_id",
                                        VideoDetailActivity.this);

                                Utils.deletePref("name",
                                        VideoDetailActivity.this);

                                Utils.deletePref("token",
                                        VideoDetailActivity.this);

                                Utils.deletePref("password",
                                        VideoDetailActivity.this);

                                Intent intent = new Intent(VideoDetailActivity.this,
                                        MainActivity.class);
                                startActivity(intent);
                                finish();

                            }

                        }
                    });
        }
    }

    /**
     * Fetches the user's favourites, using the stored user_id preference, and sets the button's
     * label and icon according to whether the current id is in the list.
     */
    private void getFavorites() {

        Call<List<Video>> mcall = RestClient.getApiService().favoritesVideos(Constants.key,
                Constants.user_id, Utils.getPref("user_id", this));
        mcall.enqueue(new Callback<List<Video>>() {
            @Override
            public void onResponse(Call<List<Video>> call, Response<List<Video>> response) {

                // A null body or an empty list leaves the button as it is. A failure is ignored
                // completely.
                if (response.body() != null) {

                    if (response.body().size() > 0) {

                        // The scan stops at the first entry with the current id. Duplicate entries
                        // give the same result.
                        boolean isFound = false;

                        for (int i = 0; i < response.body().size(); i++) {

                            if (response.body().get(i).getId().equals(mVideoDetails.getId())) {

                                isFound = true;
                                break;

                            }

                        }
                        try {

                            if (isFound) {

                                favorite.setText(getString(R.string.delete_favorite));
                                favorite.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                                        R.drawable.ic_favorite_white, 0);

                            } else {

                                favorite.setText(getString(R.string.add_favorite));
                                favorite.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                                        R.drawable.ic_favorite_black, 0);

                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                }

            }

            @Override
            public void onFailure(Call<List<Video>> call, Throwable t) {

            }
        });
        // Call.request only returns the HTTP request that was built. enqueue has already sent it,
        // so this line does not send it again. The same holds for the other request() calls in
        // this class.
        mcall.request();
    }

    /**
     * Fills the title and cover image from mVideoDetails, installs the share, back, more-videos
     * and banner-close listeners, and starts the next-video polling loop.
     */
    public void initView() {

        if (mVideoDetails.getTitleAr() != null) {

            //Show the title in video_title TextView
            video_title.setText(mVideoDetails.getTitleAr());

        }

        // Candidate cover path: the app thumbnail when it is non-empty, otherwise the thumbnail.
        String img = mVideoDetails.getThumbnail();

        if (mVideoDetails.getAppThumbnail() != null && !mVideoDetails.getAppThumbnail().isEmpty()
                && !mVideoDetails.getAppThumbnail().equals("")) {
            img = mVideoDetails.getAppThumbnail();
        }

        // The cover is chosen in order of priority: img, then cover, then the candidate above.
        // Each is a relative path appended to the backend base address. For example, with an empty
        // img and a cover of "c.jpg", the cover is loaded. If all three are empty, the image view
        // keeps what the layout gives it.
        if (mVideoDetails.getImg() != null && !mVideoDetails.getImg().isEmpty()
                && !mVideoDetails.getImg().equals("")) {

            Picasso.with(VideoDetailActivity.this)
                    .load("https://admin.video-backend.example/analytics/"
                            + mVideoDetails.getImg())
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .into(cover_video_view);

        } else if (mVideoDetails.getCover() != null &&
                !mVideoDetails.getCover().isEmpty() &&
                !mVideoDetails.getCover().equals("")) {
            Picasso.with(VideoDetailActivity.this)
                    .load("https://admin.video-backend.example/analytics/"
                            + mVideoDetails.getCover())
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .into(cover_video_view);

        } else if (img != null && !img.isEmpty() && !img.equals("")) {

            Picasso.with(VideoDetailActivity.this)
                    .load("https://admin.video-backend.example/analytics/"
                            + img)
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .into(cover_video_view);

        }

        // Facebook passes 2 and Twitter passes 1. getShortUrl sends 1 to Twitter and any other
        // value to Facebook.
        facebook.setOnClickListener(new View.OnClickListener() {


            public void onClick(View view) {
                getShortUrl(2);
            }
        });

        twitter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getShortUrl(1);
            }
        });

        backRippleView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        more_episode.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Animation anim = null;

                // isShown is false if the list or any of its ancestors is hidden, so a tap in that
                // state makes the list VISIBLE and uses the push-in animation.
                if (recycleview_more_video.isShown()) {

                    recycleview_more_video.setVisibility(View.GONE);
                    anim = AnimationUtils.loadAnimation(VideoDetailActivity.this, R.anim.push_up_out);

                } else {

                    recycleview_more_video.setVisibility(View.VISIBLE);
                    anim = AnimationUtils.loadAnimation(VideoDetailActivity.this, R.anim.push_up_in);
                }
                recycleview_more_video.setAnimation(anim);
            }
        });

        // mHandlerTaskNextVideo is a field initialiser, so it already exists when onCreate runs.
        // Calling run here does the first check at once, and the runnable then reposts itself
        // every INTERVAL until onDestroy removes it.
        mHandlerTaskNextVideo.run();

        next_episode_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                next_episode.setVisibility(View.GONE);
                // This stops only the banner from showing again. If nextEpisode is already true,
                // the runnable can still open the next video when the position reads 0.
                closeClicked = true;

            }
        });


    }

    /**
     * The player and its controller are static and shared between the activity's runnable and the
     * fragment. The fragment assigns them, and a newly created detail screen overwrites them.
     */
    public static VideoPlayerController mVideoPlayerController;
    public static SampleVideoPlayer mVideoPlayer;

    /**
     * Hosts the player. It loads the full video record, sets up ads and playback, fills the
     * schedule rows and the related lists, toggles full screen, saves the resume position on
     * pause, and reports online status while resumed. As a static nested class it can reach only
     * the activity's static members.
     */
    public static class VideosFragment extends Fragment {

        private ViewGroup mAdUIContainer;
        private View fullScreenButton;
        /**
         * Static, so every fragment instance shares it. It is kept in step by showFullScreen and
         * by orientation changes.
         */
        private static boolean isFullScreen;
        private static final int INTERVAL = 10000;
        private ProgressDialog pd;
        /**
         * Remembers the player this fragment created. onDestroy compares it with the static
         * mVideoPlayer to find out whether a newer screen has taken over.
         */
        private SampleVideoPlayer ownVideoPlayer;
        private ProgressBar progressBar;
        private Button skipButton;

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

            // onActivityCreated runs after onCreateView, so the static player, the skip button and
            // the ad container passed here are already set. When the video is prepared, the
            // callback hides the cover, the play icon and the spinner.
            mVideoPlayerController = new VideoPlayerController(getActivity(),
                    VideoDetailActivity.mVideoPlayer, skipButton, mAdUIContainer, new OnVideoLoaded() {

                @Override
                public void onVideoPrepared() {

                    cover_video_view.setVisibility(View.GONE);
                    icon_play.setVisibility(View.GONE);
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                    progressBar.setVisibility(View.GONE);
                }

            });

            // nextInt(9999998) yields 0 to 9999997, so the value ranges from 1 to 9999998.
            // UpdateOnline appends it to the video id as a per-view session value. For example, id
            // "42" and value 17 give "4217".
            random_number = new Random().nextInt(9999997 + 1) + 1;

            try {

                // Base64.DEFAULT adds a line break to the encoded output, so both stored values
                // end with a newline.
                userid_base64 = Base64.encodeToString(Constants.user_id.getBytes("UTF-8"), Base64.DEFAULT);

                // A missing channel id is replaced by "61", and the replacement is written into
                // the shared Video, so later code also sees it.
                if (mVideoDetails.getChannelId() == null) {

                    mVideoDetails.setChannelId("61");

                }

                channelid_base64 = Base64.encodeToString(mVideoDetails.getChannelId().getBytes("UTF-8"), Base64.DEFAULT);

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // The "video_auto" preference defaults to true. Then the full details load at once.
            // Otherwise the cover and the play icon wait for a tap, which starts the same load.
            if (Utils.getBooleanPref("video_auto",
                    true, getActivity())) {

                getFullVideoDetaill();

                cover_video_view.setVisibility(View.GONE);
                icon_play.setVisibility(View.GONE);

            } else {
                cover_video_view.setVisibility(View.VISIBLE);
                icon_play.setVisibility(View.VISIBLE);
            }

            icon_play.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    cover_video_view.setVisibility(View.GONE);
                    icon_play.setVisibility(View.GONE);

                    getFullVideoDetaill();

                }
            });

        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

            View rootView = inflater.inflate(R.layout.fragment_video, container,
                    false);

            // Publishes this fragment's player through the static field that the activity's
            // runnable and the controller use.
            mVideoPlayer = (SampleVideoPlayer) rootView
                    .findViewById(R.id.sampleVideoPlayer);
            ownVideoPlayer = mVideoPlayer;
            mAdUIContainer = (ViewGroup) rootView.findViewById(R.id.videoPlayerWithAdPlayback);

            skipButton = (Button) rootView.findViewById(R.id.skipButton);

            progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar2);

            mVideoPlayer.setVideoFragment(this);

            mVideoPlayer.setIconVisibility(View.VISIBLE, View.VISIBLE);

            return rootView;
        }

        /**
         * Hands the current video, including any fields the server has replaced, and the
         * more_video flag to CastVideoActivity, then closes this screen.
         */
        public void lunchCastActivity() {

            Intent intent = new Intent(getActivity(), CastVideoActivity.class);
            Bundle bundle = new Bundle();

            bundle.putSerializable("Bundle_Video", mVideoDetails);
            bundle.putBoolean("more_video", isMoreVideo);
            intent.putExtras(bundle);
            startActivity(intent);
            getActivity().finish();

            Log.e("Click", "OK2");

        }

        /**
         * Toggles full screen. Leaving it restores the fixed video height, portrait orientation,
         * both bars and scrolling. Entering it requests landscape, sets the video height to the
         * display height, hides both bars, and installs a touch listener that consumes every
         * touch, so the scroll view cannot scroll while in full screen. The
         * LinearLayout.LayoutParams cast requires the parent of video_layout to be a LinearLayout.
         */
        public void showFullScreen() {

            if (isFullScreen) {

                isFullScreen = false;

                DisplayMetrics dm = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                android.widget.LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) VideoDetailActivity.video_layout.getLayoutParams();
                layoutParams.height = (int) getResources().getDimension(R.dimen.video_view_height);
                layoutParams.width = LayoutParams.MATCH_PARENT;
                VideoDetailActivity.video_layout.setLayoutParams(layoutParams);
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                VideoDetailActivity.action_bar.setVisibility(View.VISIBLE);
                VideoDetailActivity.bottom_bar.setVisibility(View.VISIBLE);
                scroll_view.setOnTouchListener(null);

            } else {

                isFullScreen = true;

                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                int height = Utils.getdisplayHeight(getActivity());
                android.widget.LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) VideoDetailActivity.video_layout.getLayoutParams();
                layoutParams.width = LayoutParams.MATCH_PARENT;
                layoutParams.height = height;

                VideoDetailActivity.video_layout.setLayoutParams(layoutParams);

                VideoDetailActivity.action_bar.setVisibility(View.GONE);
                VideoDetailActivity.bottom_bar.setVisibility(View.GONE);

                scroll_view.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        return true;

                    }
                });

            }

        }

        public boolean fullScreenTest() {

            return isFullScreen;

        }

        /**
         * Reached only if the activity handles orientation changes itself, without being
         * recreated. It resizes the video to match the new orientation.
         */
        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
            orientVideoDescriptionFragment(newConfig.orientation);

        }


        /**
         * Landscape matches entering showFullScreen, and portrait matches leaving it, but
         * bottom_bar is not touched here. Setting isFullScreen keeps the next toggle consistent
         * with the rotation.
         */
        private void orientVideoDescriptionFragment(int orientation) {

            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {

                isFullScreen = true;
                int height = Utils.getdisplayHeight(getActivity());
                android.widget.LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) VideoDetailActivity.video_layout.getLayoutParams();
                layoutParams.width = LayoutParams.MATCH_PARENT;
                layoutParams.height = height;

                VideoDetailActivity.video_layout.setLayoutParams(layoutParams);

                VideoDetailActivity.action_bar.setVisibility(View.GONE);

                scroll_view.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;

                    }
                });

            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {

                isFullScreen = false;
                android.widget.LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) VideoDetailActivity.video_layout.getLayoutParams();
                layoutParams.height = (int) getResources().getDimension(R.dimen.video_view_height);
                layoutParams.width = LayoutParams.MATCH_PARENT;
                VideoDetailActivity.video_layout.setLayoutParams(layoutParams);
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                VideoDetailActivity.action_bar.setVisibility(View.VISIBLE);
                scroll_view.setOnTouchListener(null);
            }

        }

        /**
         * Resumes the controller and the player before super.onResume, then starts the online
         * reports, which run until onPause.
         */
        @Override
        public void onResume() {

            if (VideoDetailActivity.mVideoPlayerController != null) {
                VideoDetailActivity.mVideoPlayerController.resume();
            }

            if (VideoDetailActivity.mVideoPlayer != null) {
                VideoDetailActivity.mVideoPlayer.play();
            }

            super.onResume();

            //Call the function of updating viewcount
            startRepeatingTask();

        }

        /**
         * Pauses the controller and the player, then saves the position in whole seconds. For
         * example, 95800 ms becomes 95. Playback is stopped afterwards, and the online reports are
         * cancelled.
         */
        @Override
        public void onPause() {

            if (VideoDetailActivity.mVideoPlayerController != null) {
                VideoDetailActivity.mVideoPlayerController.pause();
            }

            if (VideoDetailActivity.mVideoPlayer != null) {
                VideoDetailActivity.mVideoPlayer.pause();
            }

            if (VideoDetailActivity.mVideoPlayer != null) {

                // To Save a resume position
                Log.e("setResume", "hear" + VideoDetailActivity.mVideoPlayer.getCurrentPosition() / 1000);
                setResumePosition(VideoDetailActivity.mVideoPlayer.getCurrentPosition() / 1000);
                mVideoPlayer.stopPlayback();

            }

            super.onPause();

            //Stop the function of updating viewcount
            stopRepeatingTask();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();

            // Once a next episode has opened, the shared player, controller and report task are
            // the new screen's; only this fragment's own are stopped.
            if (mVideoPlayer == ownVideoPlayer) {
                // Runs only while this fragment's player is still the shared one, so a screen that
                // has moved on to the next video does not stop the new screen's playback, ad
                // checks or reports.
                stopPlayback();
                mVideoPlayer.suspend();
                mVideoPlayerController.stopAdCheckers();

                stopRepeatingTask();
            }

        }

        private void stopPlayback() {

            if (VideoDetailActivity.mVideoPlayer != null) {
                VideoDetailActivity.mVideoPlayer.stopPlayback();
            }

        }

        /**
         * Filled by setResumePosition. If reading ANDROID_ID fails, the previous value is kept,
         * which is null the first time.
         */
        private String android_id;

        /**
         * Sends the resume position under exactly one identity. A logged-in user sends user_id
         * with an empty device id, and a guest sends ANDROID_ID with an empty user_id. A value
         * below 1 is sent as 0, for example -1 becomes "0". The result is only logged.
         */
        private void setResumePosition(int position) {


            try {
                android_id = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {

            }

            String user_id = Utils.getPref("user_id", getActivity());

            if (user_id != null) {
                android_id = "";
            } else {
                user_id = "";
            }


            if (position < 1) {
                position = 0;
            }

            Call<Object> mcall = RestClient.getApiService().setResumePosition(Constants.key,
                    Constants.user_id, mVideoDetails.getId(), user_id, android_id, "" + position);

            mcall.enqueue(new Callback<Object>() {

                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    Log.e("setResume", "seccess");
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    Log.e("setResume", "failure");

                }
            });
            mcall.request();
        }

        // Periodically reports this viewer as online for the current video
        private static String userid_base64;
        private static String channelid_base64;
        private static int random_number;

        /**
         * The static Handler is bound to the looper of the thread that first loads VideosFragment,
         * and it holds the shared online-report task.
         */
        static Handler mHandler = new Handler();

        /**
         * Sends a report, then reposts itself every 10 seconds until stopRepeatingTask removes it.
         */
        static Runnable mHandlerTask = new Runnable() {

            @Override
            public void run() {

                UpdateOnline();
                mHandler.postDelayed(mHandlerTask, INTERVAL);
            }
        };

        /**
         * Reads the statics prepared in onActivityCreated: the Base64 user and channel ids and the
         * random session suffix appended to the video id. They must be set before the first
         * report. The response is ignored.
         */
        private static void UpdateOnline() {

            Call<Object> mcall = RestClient.getApiService().UpdateOnline(Constants.key, userid_base64, "android",
                    mVideoDetails.getId(), channelid_base64, mVideoDetails.getId()
                            + random_number, "", "3");

            mcall.enqueue(new Callback<Object>() {

                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {


                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {

                }
            });
            mcall.request();
        }

        /**
         * Called from onResume. Reports keep running until the pending post is removed.
         */
        public static void startRepeatingTask() {
            UpdateOnline();
            mHandlerTask.run();
        }

        /**
         * Removes only posts that are still pending. A report already in flight still completes.
         */
        void stopRepeatingTask() {

            if (mHandler != null) {
                mHandler.removeCallbacks(mHandlerTask);
            }

        }

        public static String VideoURL;

        @SuppressWarnings("NullableProblems")
        private void getlistads(final String url, final int start_position, final SuggestedAds listadds) {


            try {

                if (listadds != null) {


                    cover_video_view.setVisibility(View.GONE);
                    icon_play.setVisibility(View.GONE);

                    // Show preroll Ad

                    if (listadds.getPreroll() != null && listadds.getPreroll().size() > 0) {

                        // Test if it from Google

                        if (listadds.getPreroll().get(0).getAdType().equals("double_click")) {

                            Log.e("test1", "double_click =" + listadds.getPreroll().get(0).getGoogleDoubleclick());
                            VideoDetailActivity.mVideoPlayerController.showAdsLoader(
                                    listadds.getPreroll().get(0).getGoogleDoubleclick());

                            // A start position of 0 or below is passed as 0.
                            if (start_position > 0) {
                                VideoDetailActivity.mVideoPlayerController.setContentVideo(url,
                                        start_position);
                            } else {

                                VideoDetailActivity.mVideoPlayerController.setContentVideo(url,
                                        0);

                            }

                        }

                        //Test if it Ad from Local

                        if (listadds.getPreroll().get(0).getAdType().equals("local_server")) {

                            Log.e("local Ad2", "local_ad =" + listadds.getPreroll().get(0).getM3u8());

                            VideoDetailActivity.mVideoPlayerController.showPreAdsLocalLoader("http://"
                                    + listadds.getPreroll().get(0).getM3u8());
                            VideoDetailActivity.mVideoPlayerController.setContentVideo(url,
                                    start_position);

                        }

                    } else {

                        VideoDetailActivity.mVideoPlayerController.setContentVideo(url,
                                start_position);
                        VideoDetailActivity.mVideoPlayerController.play();

                    }

                    //Show mid Ad;
                    if (listadds.getMidroll() != null && listadds.getMidroll().size() > 0) {

                        ArrayList<GoogleADRoll> list = new ArrayList<>();

                        for (int i = 0; i < listadds.getMidroll().size(); i++) {

                            GoogleADRoll data = new GoogleADRoll();
                            String url_midroll = listadds.getMidroll().get(i).getGoogleDoubleclick();
                            // Each midroll's duration, given in seconds, becomes its position in
                            // milliseconds. For example, 300 becomes 300000.
                            int duration_midroll = 1000 * listadds.getMidroll().get(i).getDuration();
                            data.setAdroll(url_midroll);
                            data.setPosition(duration_midroll);
                            list.add(data);

                        }

                        VideoDetailActivity.mVideoPlayerController.showMidAdsLoader(list, false);

                    }

                } else {

                    //No ads at all
                    VideoDetailActivity.mVideoPlayerController.setContentVideo(url,
                            start_position);
                    VideoDetailActivity.mVideoPlayerController.play();
                    cover_video_view.setVisibility(View.GONE);
                    icon_play.setVisibility(View.GONE);

                }

            } catch (Exception e) {
                // On any failure while setting up ads, the content starts with no ads, at the
                // requested position.
                Log.e("TAG", "ERROR");

                VideoDetailActivity.mVideoPlayerController.setContentVideo(url,
                        start_position);
                VideoDetailActivity.mVideoPlayerController.play();
                cover_video_view.setVisibility(View.GONE);
                icon_play.setVisibility(View.GONE);

            }

        }

        /**
         * Loads the full video record. The request depends on the stored user id: guests use
         * getFullVideo2 with ANDROID_ID, and logged-in users use getFullVideo with their id. Both
         * response handlers process the body in the same way. Without a network connection, only
         * an error is shown and nothing is requested.
         */
        private void getFullVideoDetaill() {

            if (!Utils.isNetworkAvailable(getActivity())) {

                Utils.showInternetError(getActivity());

            } else {

                pd = new ProgressDialog(getActivity(), Constants.DIALOG_TYPE);
                pd.setMessage(getString(R.string.loading));
                pd.setCancelable(true);
                progressBar.setVisibility(View.VISIBLE);

                String user_id = Utils.getPref("user_id",
                        getActivity());
                if (user_id == null) {

                    String android_id = Settings.Secure.getString(getActivity().getContentResolver(),
                            Settings.Secure.ANDROID_ID);

                    Call<FullVideoResponse> mcall = RestClient.getApiService().getFullVideo2(Constants.key,
                            Constants.user_id, mVideoDetails.getId(), android_id);

                    mcall.enqueue(new Callback<FullVideoResponse>() {


                        @Override
                        public void onResponse(Call<FullVideoResponse> call, Response<FullVideoResponse> response) {


                            // A response that arrives after the activity has gone or is finishing
                            // is dropped, so no view or dialog is touched for a closed screen.
                            if (getActivity() != null && !getActivity().isFinishing()) {

                                try {

                                    if (response != null && response.body() != null
                                            && response.body().getUrl() != null) {

                                        String mVideoUrl = response.body().getUrl();
                                        if (mVideoUrl.contains(".mp4")) {
                                            mVideoUrl = mVideoUrl.substring(1, mVideoUrl.length() - 4);
                                        }

                                        // Playback uses the playback URL. getUrl serves only as
                                        // the presence check and is stored in the Video.
                                        String playbackUrl = response.body().getPlaybackURL();

                                        Log.e("VIDEO URL", "" + playbackUrl);

                                        cover_video_view.setVisibility(View.GONE);
                                        icon_play.setVisibility(View.GONE);

                                        // Overwrites the shared Video with the server's fields, so
                                        // the id compared below and the description, title and
                                        // image used elsewhere come from the server from now on.
                                        mVideoDetails.setId(response.body().getId());
                                        mVideoDetails.setUrl(response.body().getUrl());

                                        mVideoDetails.setTitle(response.body().getTitle());
                                        mVideoDetails.setTitleEn(response.body().getTitleEn());
                                        mVideoDetails.setTitleAr(response.body().getTitleAr());
                                        mVideoDetails.setImg(response.body().getImg());
                                        mVideoDetails.setDescriptionAr(response.body()
                                                .getDescriptionAr());

                                        mVideoDetails.setCatAr(response.body().getCatAr());
                                        mVideoDetails.setCatEn(response.body().getCatEn());

                                        video_title.setText(mVideoDetails.getTitleAr());

                                        // The literal string "null" counts as a missing URL, as
                                        // does an empty one.
                                        if (response.body().getUrl() != null
                                                && !response.body().getUrl().equals("") && !response.body().getUrl().equals("null")) {

                                            String country_sort = Utils.getPref(
                                                    "country_code", getActivity());

                                            // The country check is case-insensitive. "allowed"
                                            // with the country missing from the list blocks
                                            // playback, and "not_allowed" with the country in the
                                            // list blocks it too. For example, countries "SA,AE",
                                            // stored code "eg" and status allowed give a dialog
                                            // whose OK button closes the screen. A null country
                                            // list, status or stored code lets the video play.
                                            if (response.body().getGeoCountries()!=null && country_sort!=null && !(response.body().getGeoCountries().toLowerCase()).contains(country_sort.toLowerCase())
                                                    && response.body().getGeoStatus()!=null && response.body().getGeoStatus().equals("allowed")) {

                                                // video is only allowed in other countries
                                                AlertDialog alert = new AlertDialog.Builder(getActivity())

                                                        .setCancelable(false)
                                                        .setMessage(getResources().getString(R.string.this_video_is_not_allowed_in_your_country))
                                                        .setPositiveButton(android.R.string.ok,
                                                                new DialogInterface.OnClickListener() {
                                                                    public void onClick(
                                                                            DialogInterface dialog, int which) {
                                                                        getActivity().finish();

                                                                    }
                                                                }).show();

                                            } else if (response.body().getGeoCountries()!=null && country_sort!=null && (response.body().getGeoCountries().toLowerCase()).contains(country_sort.toLowerCase())
                                                    && response.body().getGeoStatus()!=null && response.body().getGeoStatus().equals("not_allowed")) {

                                                // video is blocked in this country
                                                AlertDialog alert = new AlertDialog.Builder(getActivity())

                                                    .setCancelable(false)
                                                    .setMessage(getResources().getString(R.string.this_video_is_not_allowed_in_your_country))
                                                    .setPositiveButton(android.R.string.ok,
                                                            new DialogInterface.OnClickListener() {
                                                                public void onClick(
                                                                        DialogInterface dialog, int which) {
                                                                    getActivity().finish();

                                                                }
                                                            }).show();
                                            } else {

                                                // Serialising to JSON and back with Gson converts
                                                // whatever getAds returns into SuggestedAds.
                                                Gson gson = new Gson();
                                                SuggestedAds listads = gson.fromJson(
                                                        gson.toJson(response.body().getAds()),
                                                        SuggestedAds.class);

                                                try {

                                                    // The resume position is in seconds and is passed in
                                                    // milliseconds. For example, "95" becomes 95000. A
                                                    // value below 1 starts at 0.
                                                    if (Integer.valueOf(response.body()
                                                            .getResumePosition().getPosition()) < 1) {

                                                        getlistads(playbackUrl, 0, listads);

                                                    } else {

                                                        getlistads(playbackUrl,
                                                                Integer.valueOf(response.body()
                                                                        .getResumePosition().getPosition()) * 1000,
                                                                listads);

                                                    }

                                                    Log.e("TAG", "WITH ads");

                                                } catch (Exception e) {


                                                    // Reached when the resume position is null or not a
                                                    // number. getlistads catches its own errors, so
                                                    // playback starts from 0 with the same ads.
                                                    getlistads(playbackUrl, 0, listads);
                                                    Log.e("TAG", "ERROR" + e.getMessage());


                                                }

                                            }

                                        } else {

                                            // With no playable URL, a toast is shown and the
                                            // screen closes. The parent icon and the schedule
                                            // steps below still run.
                                            Toast.makeText(getActivity(),
                                                    R.string.no_video_available,
                                                    Toast.LENGTH_LONG).show();
                                            getActivity().finish();

                                        }

                                    } else {

                                        Toast.makeText(getActivity(),
                                                R.string.no_video_available,
                                                Toast.LENGTH_LONG).show();

                                        getActivity().finish();

                                    }

                                    // Runs whichever branch was taken above. With a null body, the
                                    // exception lands in the outer catch and the rows stay empty.
                                    // In this guest handler the parent icon falls back to the
                                    // placeholder.
                                    if (response.body().getParent() != null
                                            && response.body().getParent().getIcon() != null
                                            && !response.body().getParent().getIcon().equals("")) {

                                        Picasso.with(getActivity())
                                                .load("https://admin.video-backend.example/analytics/"
                                                        + response.body().getParent().getIcon())
                                                .placeholder(getResources().getDrawable(R.drawable.placeholder))
                                                .error(getResources().getDrawable(R.drawable.placeholder))
                                                .into(show_icon);
                                    }
                                    // Only a list of exactly two show times fills the two schedule
                                    // rows. Row one shows the day, then " | " with the AM/PM time
                                    // and " GMT", then the ChangetimeTOKAS time with a fixed
                                    // suffix. Row two mirrors that order.
                                    if (response.body().getShowTimes() != null && response.body().getShowTimes()
                                            .size() == 2) {

                                        if (response.body().getShowTimes().get(0).getDay() != null) {
                                            day.setText(Utils.translate(response.body().getShowTimes().get(0).getDay()));

                                        }
                                        if (response.body().getShowTimes().get(1).getDay() != null) {
                                            day2.setText(Utils.translate2(response.body().getShowTimes().get(1).getDay()));

                                        }
                                        if (response.body().getShowTimes().get(0).getShowTime() != null) {

                                            dayDate1.setText(" | " + Utils.addAMOrPm(response.body().getShowTimes().get(0).getShowTime()) + " GMT");

                                        }
                                        if (response.body().getShowTimes().get(0).getShowTime() != null) {
                                            dayDate2.setText(" " + Utils.ChangetimeTOKAS(response.body().getShowTimes().get(0).getShowTime()) + " مكة");
                                        }
                                        if (response.body().getShowTimes().get(1).getShowTime() != null) {

                                            day2Date1.setText(Utils.ChangetimeTOKAS(response.body().getShowTimes().get(1).getShowTime()) + " مكة");

                                        }
                                        if (response.body().getShowTimes().get(1).getShowTime() != null) {

                                            day2Date2.setText(Utils.addAMOrPm(response.body().getShowTimes().get(1).getShowTime()) + " GMT" + " | ");

                                        }

                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try {

                                    // Builds mVideos from the related list, leaving out the
                                    // current id, which is already the server's. The same list
                                    // backs both adapters and the next-episode banner.
                                    if (response != null && response.body().getRelated() != null
                                            && response.body().getRelated().size() > 0) {

                                        mVideos = new ArrayList<>();

                                        for (int i = 0; i < response.body().getRelated().size(); i++) {

                                            if (!response.body().getRelated().get(i).getId()
                                                    .equals(mVideoDetails.getId())) {
                                                mVideos.add(response.body().getRelated()
                                                        .get(i));
                                            }
                                        }

                                        RelatedVideoAdapter related_adapter = new RelatedVideoAdapter(
                                                mVideos, getActivity());
                                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                                                getActivity(), LinearLayoutManager.HORIZONTAL,
                                                false);

                                        recyclerview_related_video
                                                .setAdapter(related_adapter);

                                        recyclerview_related_video
                                                .setLayoutManager(linearLayoutManager);
                                        recyclerview_related_video
                                                .setItemAnimator(new DefaultItemAnimator());

                                        LinearLayoutManager linearLayoutManager_more = new LinearLayoutManager(
                                                getActivity(), LinearLayoutManager.HORIZONTAL,
                                                false);

                                        MoreVideoAdapter more_adapter = new MoreVideoAdapter(
                                                mVideos, getActivity());

                                        recycleview_more_video.setAdapter(more_adapter);

                                        recycleview_more_video
                                                .setLayoutManager(linearLayoutManager_more);
                                        recycleview_more_video
                                                .setItemAnimator(new DefaultItemAnimator());

                                        if (mVideos.size() > 0 && mVideos.get(0).getImg() != null
                                                && !mVideos.get(0).getImg().equals("")) {
                                            Picasso.with(getActivity()).load("https://admin.video-backend.example/analytics/" + mVideos.get(0).getImg())
                                                    .into(next_episode_img);

                                        }

                                        if (mVideos.size() > 0 && mVideos.get(0) != null && mVideos.get(0).getTitleAr() != null) {

                                            next_episode_text.setText(mVideos.get(0).getTitleAr());

                                        }

                                        // Opens the first related video without a "more_video"
                                        // extra, so the new screen shows the more-videos controls.
                                        next_episode_img.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent next = new Intent(getActivity(), VideoDetailActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("Bundle_Video", mVideos.get(0));
                                                next.putExtras(bundle);
                                                startActivity(next);
                                                getActivity().finish();

                                            }
                                        });


                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }

                        @Override
                        public void onFailure(Call<FullVideoResponse> call, Throwable t) {

                            Log.e("VIDEO URL", "" + t.getMessage());

                            // A failed request shows an error dialog whose OK button closes the
                            // screen.
                            AlertDialog alert = new AlertDialog.Builder(getActivity())

                                    .setCancelable(false)
                                    .setMessage(R.string.error_msg)
                                    .setPositiveButton(android.R.string.ok,
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(
                                                        DialogInterface dialog, int which) {
                                                    getActivity().finish();

                                                }
                                            }).show();
                            if (pd != null && pd.isShowing()) {
                                pd.dismiss();
                            }
                        }
                    });
                    mcall.request();

                } else {

                    // Logged-in path. It handles the response in the same way as the guest path,
                    // apart from how the parent icon is shown.
                    Call<FullVideoResponse> mcall = RestClient.getApiService().getFullVideo(Constants.key,
                            Constants.user_id, mVideoDetails.getId(), user_id);

                    mcall.enqueue(new Callback<FullVideoResponse>() {


                        @Override
                        public void onResponse(Call<FullVideoResponse> call, Response<FullVideoResponse> response) {


                            if (getActivity() != null && !getActivity().isFinishing()) {

                                try {

                                    if (response != null && response.body() != null
                                            && response.body().getUrl() != null) {

                                        String mVideoUrl = response.body().getUrl();

                                        if (mVideoUrl.contains(".mp4")) {
                                            mVideoUrl = mVideoUrl.substring(1, mVideoUrl.length() - 4);
                                        }

                                        String playbackUrl = response.body().getPlaybackURL();

                                        cover_video_view.setVisibility(View.GONE);
                                        icon_play.setVisibility(View.GONE);

                                        mVideoDetails.setId(response.body().getId());
                                        mVideoDetails.setUrl(response.body().getUrl());

                                        mVideoDetails.setTitle(response.body().getTitle());
                                        mVideoDetails.setTitleEn(response.body().getTitleEn());
                                        mVideoDetails.setTitleAr(response.body().getTitleAr());
                                        mVideoDetails.setImg(response.body().getImg());
                                        mVideoDetails.setDescriptionAr(response.body()
                                                .getDescriptionAr());

                                        mVideoDetails.setCatAr(response.body().getCatAr());
                                        mVideoDetails.setCatEn(response.body().getCatEn());

                                        video_title.setText(mVideoDetails.getTitleAr());

                                        if (response.body().getUrl() != null
                                                && !response.body().getUrl().equals("") && !response.body().getUrl().equals("null")) {

                                            String country_sort = Utils.getPref(
                                                    "country_code", getActivity());

                                            if (response.body().getGeoCountries()!=null && country_sort!=null && !(response.body().getGeoCountries().toLowerCase()).contains(country_sort.toLowerCase())
                                                    && response.body().getGeoStatus()!=null && response.body().getGeoStatus().equals("allowed")) {

                                                // video is only allowed in other countries
                                                AlertDialog alert = new AlertDialog.Builder(getActivity())

                                                        .setCancelable(false)
                                                        .setMessage(getResources().getString(R.string.this_video_is_not_allowed_in_your_country))
                                                        .setPositiveButton(android.R.string.ok,
                                                                new DialogInterface.OnClickListener() {
                                                                    public void onClick(
                                                                            DialogInterface dialog, int which) {
                                                                        getActivity().finish();

                                                                    }
                                                                }).show();

                                            } else if (response.body().getGeoCountries()!=null && country_sort!=null && (response.body().getGeoCountries().toLowerCase()).contains(country_sort.toLowerCase())
                                                    && response.body().getGeoStatus()!=null && response.body().getGeoStatus().equals("not_allowed")) {

                                                // video is blocked in this country
                                                AlertDialog alert = new AlertDialog.Builder(getActivity())

                                                        .setCancelable(false)
                                                        .setMessage(getResources().getString(R.string.this_video_is_not_allowed_in_your_country))
                                                        .setPositiveButton(android.R.string.ok,
                                                                new DialogInterface.OnClickListener() {
                                                                    public void onClick(
                                                                            DialogInterface dialog, int which) {
                                                                        getActivity().finish();

                                                                    }
                                                                }).show();
                                            } else {

                                                Gson gson = new Gson();
                                                SuggestedAds listads = gson.fromJson(
                                                        gson.toJson(response.body().getAds()),
                                                        SuggestedAds.class);

                                                try {

                                                    if (Integer.valueOf(response.body()
                                                            .getResumePosition().getPosition()) < 1) {

                                                        getlistads(playbackUrl, 0, listads);

                                                    } else {

                                                        getlistads(playbackUrl,
                                                                Integer.valueOf(response.body()
                                                                        .getResumePosition().getPosition()) * 1000,
                                                                listads);


                                                    }

                                                    Log.e("TAG", "WITH ads");

                                                } catch (Exception e) {

                                                    getlistads(playbackUrl, 0, listads);
                                                    Log.e("TAG", "ERROR" + e.getMessage());

                                                }
                                            }

                                        } else {

                                            Toast.makeText(getActivity(),
                                                    R.string.no_video_available,
                                                    Toast.LENGTH_LONG).show();
                                            getActivity().finish();

                                        }

                                    } else {

                                        Toast.makeText(getActivity(),
                                                R.string.no_video_available,
                                                Toast.LENGTH_LONG).show();

                                        getActivity().finish();

                                    }

                                    // Unlike the guest path, an empty parent icon hides show_icon,
                                    // and no placeholder is used.
                                    if (response.body().getParent() != null) {

                                        if (response.body().getParent().getIcon() != null
                                                && !response.body().getParent().getIcon()
                                                .equals("")) {

                                            Picasso.with(getActivity())
                                                    .load("https://admin.video-backend.example/analytics/"
                                                            + response.body().getParent()
                                                            .getIcon())
                                                    .into(show_icon);
                                        } else {
                                            show_icon.setVisibility(View.GONE);
                                        }

                                    }
                                    // Same two-row schedule formatting as the guest path.
                                    if (response.body().getShowTimes() != null && response.body().getShowTimes()
                                            .size() == 2) {

                                        if (response.body().getShowTimes().get(0).getDay() != null) {
                                            day.setText(Utils.translate(response.body().getShowTimes().get(0).getDay()));

                                        }
                                        if (response.body().getShowTimes().get(1).getDay() != null) {
                                            day2.setText(Utils.translate2(response.body().getShowTimes().get(1).getDay()));

                                        }
                                        if (response.body().getShowTimes().get(0).getShowTime() != null) {

                                            dayDate1.setText(" | " + Utils.addAMOrPm(response.body().getShowTimes().get(0).getShowTime()) + " GMT");

                                        }
                                        if (response.body().getShowTimes().get(0).getShowTime() != null) {
                                            dayDate2.setText(" " + Utils.ChangetimeTOKAS(response.body().getShowTimes().get(0).getShowTime()) + " مكة");
                                        }
                                        if (response.body().getShowTimes().get(1).getShowTime() != null) {

                                            day2Date1.setText(Utils.ChangetimeTOKAS(response.body().getShowTimes().get(1).getShowTime()) + " مكة");

                                        }
                                        if (response.body().getShowTimes().get(1).getShowTime() != null) {

                                            day2Date2.setText(Utils.addAMOrPm(response.body().getShowTimes().get(1).getShowTime()) + " GMT" + " | ");

                                        }

                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try {

                                    // Same mVideos construction and banner wiring as the guest
                                    // path.
                                    if (response != null && response.body().getRelated() != null
                                            && response.body().getRelated().size() > 0) {

                                        mVideos = new ArrayList<>();

                                        for (int i = 0; i < response.body().getRelated().size(); i++) {

                                            if (!response.body().getRelated().get(i).getId()
                                                    .equals(mVideoDetails.getId())) {
                                                mVideos.add(response.body().getRelated()
                                                        .get(i));
                                            }
                                        }

                                        RelatedVideoAdapter related_adapter = new RelatedVideoAdapter(
                                                mVideos, getActivity());
                                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                                                getActivity(), LinearLayoutManager.HORIZONTAL,
                                                false);

                                        recyclerview_related_video
                                                .setAdapter(related_adapter);

                                        recyclerview_related_video
                                                .setLayoutManager(linearLayoutManager);
                                        recyclerview_related_video
                                                .setItemAnimator(new DefaultItemAnimator());

                                        LinearLayoutManager linearLayoutManager_more = new LinearLayoutManager(
                                                getActivity(), LinearLayoutManager.HORIZONTAL,
                                                false);

                                        MoreVideoAdapter more_adapter = new MoreVideoAdapter(
                                                mVideos, getActivity());

                                        recycleview_more_video.setAdapter(more_adapter);

                                        recycleview_more_video
                                                .setLayoutManager(linearLayoutManager_more);
                                        recycleview_more_video
                                                .setItemAnimator(new DefaultItemAnimator());

                                        if (mVideos.size() > 0 && mVideos.get(0).getImg() != null
                                                && !mVideos.get(0).getImg().equals("")) {

                                            Picasso.with(getActivity()).load("https://admin.video-backend.example/analytics/" + mVideos.get(0).getImg())
                                                    .into(next_episode_img);

                                        }

                                        if (mVideos.size() > 0 && mVideos.get(0) != null && mVideos.get(0).getTitleAr() != null) {

                                            next_episode_text.setText(mVideos.get(0).getTitleAr());

                                        }

                                        next_episode_img.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent next = new Intent(getActivity(), VideoDetailActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("Bundle_Video", mVideos.get(0));
                                                next.putExtras(bundle);
                                                startActivity(next);
                                                getActivity().finish();

                                            }
                                        });


                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }

                        @Override
                        public void onFailure(Call<FullVideoResponse> call, Throwable t) {

                            Log.e("VIDEO URL", "" + t.getMessage());

                            AlertDialog alert = new AlertDialog.Builder(getActivity())

                                    .setCancelable(false)
                                    .setMessage(R.string.error_msg)
                                    .setPositiveButton(android.R.string.ok,
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(
                                                        DialogInterface dialog, int which) {
                                                    getActivity().finish();

                                                }
                                            }).show();
                            if (pd != null && pd.isShowing()) {
                                pd.dismiss();
                            }
                        }
                    });
                    mcall.request();
                }
            }

        }

    }

    /**
     * Stops the next-video polling for this screen. The fragment handles its own player and report
     * teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (VideoDetailActivity.this.videoPositionListner != null) {
            videoPositionListner.removeCallbacks(mHandlerTaskNextVideo);
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so its posts run there, where
     * they can touch views.
     */
    Handler videoPositionListner = new Handler();
    /**
     * Set once the banner has been shown. Together with a position of 0, it triggers the move to
     * the next video.
     */
    private boolean nextEpisode = false;

    Runnable mHandlerTaskNextVideo = new Runnable() {

        @Override
        public void run() {

            // Skipped while an ad is playing or while the player or controller is missing. The
            // repost below still happens.
            if (mVideoPlayer != null && mVideoPlayerController != null
                    && !mVideoPlayerController.idAdPlayed()) {

                // The banner shows during the last 32 seconds. For example, a duration of 600000
                // ms shows it from 568000 ms onward. For a 20-second video the threshold is
                // negative, so the banner shows as soon as a duration is known.
                if (mVideoPlayer.getCurrentPosition() >= (mVideoPlayer.getDuration() - (32 * 1000)) &&
                        mVideoPlayer.getDuration() > 0 && !closeClicked) {

                    if (more_episode.isShown()) {

                        more_episode.setVisibility(View.GONE);
                    }

                    next_episode.setVisibility(View.VISIBLE);
                    nextEpisode = true;

                } else if (nextEpisode && mVideoPlayer.getCurrentPosition() == 0 && mVideos != null && mVideos.size() > 0 &&
                        !VideoDetailActivity.this.isFinishing()) {

                    // Opens the first related video and closes this screen. isFinishing prevents
                    // this from happening twice.
                    Intent next = new Intent(VideoDetailActivity.this, VideoDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Bundle_Video", mVideos.get(0));
                    next.putExtras(bundle);
                    startActivity(next);
                    VideoDetailActivity.this.finish();

                }
            }

            // Reposts unconditionally, so polling continues until onDestroy removes the callbacks.
            videoPositionListner.postDelayed(mHandlerTaskNextVideo, INTERVAL);
        }
    };


    /**
     * Opens a tweet compose intent with a fixed handle prefix, two tabs and the title as the text,
     * and the short link as the url. If no activity handles it, a toast is shown and the store
     * page of the Twitter app is opened.
     */
    private void shareAppLinkViaTwitter(String link) {
        try {

            String url = String.format("https://twitter.com/intent/tweet?text=%s&url=%s",
                    Utils.urlEncode("@SampleChannel \t\t" + mVideoDetails.getTitleAr()),
                    Utils.urlEncode(link));

            Intent tweetIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

            PackageManager packManager = this.getPackageManager();
            List<ResolveInfo> resolvedInfoList = packManager.queryIntentActivities(tweetIntent, 0);

            // Pins the intent to a handler whose package starts with "com.twitter", with the last
            // match winning. Otherwise the system chooses the handler, for example a browser.
            for (ResolveInfo resolveInfo : resolvedInfoList) {
                if (resolveInfo.activityInfo.packageName.toLowerCase().startsWith("com.twitter")) {
                    tweetIntent.setPackage(resolveInfo.activityInfo.packageName);
                }

            }
            this.startActivity(tweetIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "twitter is not Installed", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.twitter.android");
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(i);
        }
    }

    /**
     * Asks the backend to shorten this video's public URL, then shares the short link through
     * Twitter when type is 1 and through Facebook otherwise.
     */
    private void getShortUrl(final int type) {


        RequestParams param = new RequestParams();

        param.put("user_id", Constants.user_id);
        param.put("key", Constants.key);
        param.put("video_id", mVideoDetails.getId());
        param.put("device", "Android");
        param.put("platform", "App");

        // The slug is made from the title: each "/" becomes "-", and each run of whitespace
        // becomes "-". For example, "A/B test" becomes "A-B-test" before encoding. A null title
        // gives an empty slug, so the URL ends in "//".
        String original_url = "https://news-channel.example/video/" + mVideoDetails.getId() + "/" + Uri.encode((mVideoDetails.getTitleAr() == null ? "" : mVideoDetails.getTitleAr()).replace("\\s+", "")
                .replaceAll("/", "-").replaceAll("\\s+", "-"), "utf-8") + "/";

        param.put("full_url", original_url);

        AsyncHttpClient client = new AsyncHttpClient();

        client.post("https://admin.video-backend.example/analytics/index.php/endpoint/shorten_url/generate", param,
                new AsyncHttpResponseHandler() {

                    @Override
                    public void onStart() {
                        super.onStart();

                        // Unlike the favourite dialog, this one uses the default dialog theme and
                        // can be dismissed by touching outside it. The request carries on either
                        // way.
                        pd = new ProgressDialog(VideoDetailActivity.this);
                        pd.setMessage(getString(R.string.loading));
                        pd.setCanceledOnTouchOutside(true);
                        pd.show();

                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] responseBody) {

                        String response_shareurl = new String(responseBody);

                        if (pd != null && pd.isShowing()) {
                            pd.dismiss();
                        }

                        try {

                            // Expects a JSON object with a "data" object inside. optString returns
                            // "" when full_shorten_link is missing, so sharing continues with an
                            // empty link. Parse errors are only printed, and nothing is shared.
                            JSONObject object = new JSONObject(response_shareurl);

                            JSONObject data = object.getJSONObject("data");
                            String url = data.optString("full_shorten_link");

                            Log.e("url", url);

                            if (type == 1) {
                                shareAppLinkViaTwitter(url);
                            } else {
                                shareAppLinkViaFacebook(url);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] responseBody, Throwable error) {

                        // A failure only dismisses the dialog. Nothing is shared.
                        if (pd != null && pd.isShowing()) {
                            pd.dismiss();
                        }

                    }
                });
    }

    /**
     * Shows the Facebook share dialog with the title and the link when the dialog can show link
     * content. Otherwise nothing happens. If anything throws, it falls back to a plain-text
     * ACTION_SEND carrying only the link.
     */
    private void shareAppLinkViaFacebook(final String url) {
        try {

            // The SDK is initialised on each share. This must happen before any ShareDialog is
            // constructed.
            FacebookSdk.sdkInitialize(this);
            CallbackManager callbackManager;

            callbackManager = CallbackManager.Factory.create();
            ShareDialog shareDialog = new ShareDialog(this);
            shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {

                @Override
                public void onSuccess(Sharer.Result result) {

                    Log.e("TAG", "onSuccess");
                }

                @Override
                public void onError(FacebookException error) {
                    Log.e("TAG", "onError");
                }

                @Override
                public void onCancel() {
                    Log.e("TAG", "onCancel");
                }
            });
            if (ShareDialog.canShow(ShareLinkContent.class)) {
                ShareLinkContent linkContent = new ShareLinkContent.Builder()
                        .setContentTitle("\n\n" + mVideoDetails.getTitleAr())
                        .setContentUrl(Uri.parse(url)).build();
                shareDialog.show(linkContent);
            }
        } catch (Exception e) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, url);
            shareIntent.setType("text/plain");
            startActivity(shareIntent);
        }

    }

}
