/*
 * Shows one program's detail screen: its cover image, a season spinner, an episode count, a
 * two-column grid of its videos, a favorite toggle and a description popup. onCreate reads the
 * program from the launching intent. It then calls getShowsVideo with season "0" to fill the
 * spinner and the grid, and getFavorites to set the favorite button's state. Picking a season
 * calls getVideos, which reloads the grid for that season under a progress dialog. The current
 * program in show, the dialog in pd, and the favorite button's selected state and label are shared
 * by callbacks that run after network replies arrive.
 */
package com.fenvovex.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvovex.R;
import com.fenvovex.adapter.ShowDetailAdapter;
import com.fenvovex.data.AllProgramsResult;
import com.fenvovex.data.Favorite;
import com.fenvovex.data.Result;
import com.fenvovex.data.Season;
import com.fenvovex.data.ShowResponce;
import com.fenvovex.global.Constants;
import com.fenvovex.global.Utils;
import com.fenvovex.webservice.Reachability;
import com.fenvovex.webservice.RestClient;
import com.andexert.library.RippleView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the ripple listener so the info icon can react once its ripple animation has
 * finished.
 */
public class ShowDetailActivity extends AppCompatActivity implements RippleView.OnRippleCompleteListener {
    /**
     * These package-private view fields are filled by the generated view binder when
     * ButterKnife.bind runs, so they are null until then.
     */
    Spinner spinner_show_season;
    ImageView cover_show;
    RippleView info_icon;
    TextView show_episode;
    RecyclerView recyclerview_video;
    RippleView backRippleView;
    Button favorite;
    private ShowDetailAdapter mShowDetailAdapter;
    /**
     * The program on screen. It is read from the intent in onCreate and is replaced when a sibling
     * program is picked in getAllPrograms.
     */
    Result show;
    /**
     * One dialog reference shared by the favorite request and the season loads; each path
     * dismisses it only if it is still showing.
     */
    private ProgressDialog pd;
    TextView topBarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_detail);
        // Must run before any view field is used, because the fields stay null until they are
        // bound.
        ButterKnife.bind(this);
        topBarTitle.setVisibility(View.VISIBLE);

        initListners();
        // The caller must put a serialized Result under Bundle_Show; an intent with no extras
        // makes this line throw.
        show = (Result) getIntent().getExtras().getSerializable("Bundle_Show");
        topBarTitle.setText(show.getTitleAr());
        // setTransitionName exists only from API 21, so older devices skip setting the
        // shared-element name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cover_show.setTransitionName(getString(R.string.activity_image_trans));
        }
        // Loads with season id "0" before any season is picked; the reply also fills the season
        // spinner.
        getShowsVideo("0");
        String cover = show.getThumbnail();
        // The app thumbnail is used only when it is non-null and non-empty; otherwise the regular
        // thumbnail is used.
        if (show.getAppThumbnail() != null && !show.getAppThumbnail().isEmpty() && !show.getAppThumbnail().equals("")) {
            cover = show.getAppThumbnail();
        }

        // The placeholder and the error image are the same drawable, so a failed load looks the
        // same as one still pending.
        Picasso.with(this)
                .load("https://admin.media-backend.example/analytics/" + cover)
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .into(cover_show);
        backRippleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Favoriting needs both a stored user id and a token; without either, the user only sees a
        // login prompt.
        favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.getPref("user_id", ShowDetailActivity.this) != null && Utils.getPref("token", ShowDetailActivity.this) != null) {
                    setFavorite();
                } else {
                    Utils.showMessage(ShowDetailActivity.this, getString(R.string.please_login_first));
                }
            }
        });

        getFavorites();
    }

    /**
     * Fetches the user's favorite programs and marks the button selected if this program's id is
     * among them.
     */
    private void getFavorites() {
        Call<Favorite> favorites_list = RestClient.getApiService().favorites_shows(Constants.key, Constants.user_id, Utils.getPref("user_id", ShowDetailActivity.this));
        favorites_list.enqueue(new Callback<Favorite>() {
            @Override
            public void onResponse(Call<Favorite> call, retrofit2.Response<Favorite> response) {
                // Skips the update when the activity is finishing or the list is empty; in those
                // cases the button keeps its layout defaults.
                if (!isFinishing() && response.body() != null && response.body().getShows().size() > 0) {
                    boolean isSelected = false;
                    // Linear scan by id that stops at the first match.
                    for (int i = 0; i < response.body().getShows().size(); i++) {
                        if (response.body().getShows().get(i).getId().equals(show.getId())) {
                            isSelected = true;
                            break;
                        }
                    }
                    // Selected state, label and icon are set together, because setFavorite later
                    // decides which way to toggle by reading the label text.
                    favorite.setSelected(isSelected);
                    if (isSelected) {
                        favorite.setText(getString(R.string.delete_favorite));
                        favorite.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_favorite_white, 0);
                    } else {
                        favorite.setText(getString(R.string.add_favorite));
                        favorite.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_favorite_black, 0);
                    }
                }
            }

            // Failures are ignored, which leaves the button as it was laid out.
            @Override
            public void onFailure(Call<Favorite> call, Throwable t) {

            }
        });
        favorites_list.request();
    }


    /**
     * Toggles this program's favorite status on the server with a POST that carries the token
     * header, then flips the button locally.
     */
    private void setFavorite() {
        Reachability reachability = Reachability.getInstance(this);
        // Without a connection no request is sent, and only the internet error is shown.
        if (!reachability.isConnected()) {
            Utils.showInternetError(this);
        } else {
            RequestParams params = new RequestParams();
            params.put("key", Constants.key);
            params.put("user_id", Constants.user_id);
            params.put("category_id", show.getId());

            AsyncHttpClient client = new AsyncHttpClient();
            // The stored token goes in the X-API-KEY header, while the body's user_id comes from
            // Constants rather than from prefs.
            client.addHeader("X-API-KEY", Utils.getPref("token", this));

            client.post(ShowDetailActivity.this, "https://admin.media-backend.example/analytics/index.php/endpoint/channel_users/favorite_shows", params, new AsyncHttpResponseHandler() {

                @Override
                public void onStart() {
                    super.onStart();
                    // The dialog is created in onStart so it appears when the request begins;
                    // because it is cancelable, the user can close it while the request is still
                    // running.
                    pd = new ProgressDialog(ShowDetailActivity.this, Constants.DIALOG_TYPE);
                    pd.setMessage(getString(R.string.loading));
                    pd.setCancelable(true);
                    pd.show();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // The body is decoded with the platform default charset before the token
                    // check.
                    String mResponce = new String(responseBody);
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                    try {
                        // An INVALID_TOKEN string anywhere in the body signs the user out:
                        // user_id, name, token and password are deleted and the main screen
                        // replaces this one.
                        if (mResponce.contains("INVALID_TOKEN")) {
                            Utils.deletePref("user_id", ShowDetailActivity.this);
                            Utils.deletePref("name", ShowDetailActivity.this);
                            Utils.deletePref("token", ShowDetailActivity.this);
                            Utils.deletePref("password", ShowDetailActivity.this);
                            startActivity(new Intent(ShowDetailActivity.this, MainActivity.class));
                            finish();
                        } else {
                            // The reply is not parsed for the new state; the button is flipped on
                            // the basis that the server accepted the toggle.
                            favorite.setSelected(!favorite.isSelected());

                            // The branch is chosen by the current label. For example, a button
                            // reading add_favorite switches to delete_favorite with the white icon
                            // and shows the added message, and the reverse case shows the removed
                            // message.
                            if (favorite.getText().toString().equals(getString(R.string.add_favorite))) {
                                favorite.setText(getString(R.string.delete_favorite));
                                favorite.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_favorite_white, 0);
                                Utils.showMessage(ShowDetailActivity.this, getString(R.string.favorite_show_added_to_list));

                            } else {
                                favorite.setText(getString(R.string.add_favorite));
                                favorite.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_favorite_black, 0);
                                Utils.showMessage(ShowDetailActivity.this, getString(R.string.favorite_show_removed_to_list));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (pd != null && pd.isShowing()) {
                            pd.dismiss();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable error) {
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                    // A 403 is handled like an invalid token: the credentials are cleared and the
                    // main screen opens. Any other failure only closes the dialog.
                    if (statusCode == 403) {
                        Utils.deletePref("user_id", ShowDetailActivity.this);
                        Utils.deletePref("name", ShowDetailActivity.this);
                        Utils.deletePref("token", ShowDetailActivity.this);
                        Utils.deletePref("password", ShowDetailActivity.this);
                        startActivity(new Intent(ShowDetailActivity.this, MainActivity.class));
                        finish();
                    }
                }
            });
        }
    }

    @Override
    public void onComplete(RippleView rippleView) {
        int id = rippleView.getId();
        if (id == R.id.info_icon) {
            // A missing or empty description is replaced inside the Result itself, so later popups
            // show the no_description text directly.
            if (show.getDescriptionAr() == null || show.getDescriptionAr().equals(""))
                show.setDescriptionAr(getString(R.string.no_description));
            // Utils.textsize turns the description length into a popup size; index 0 is passed as
            // the height and index 1 as the width.
            int[] textSize = Utils.textsize(show.getDescriptionAr().length());
            showPopup(textSize[0], textSize[1]);
        }
    }

    private void initListners() {
        info_icon.setOnRippleCompleteListener(this);
    }

    /**
     * Requests the program's videos and seasons for one season id, fills the season spinner, and
     * replaces the grid adapter.
     */
    private void getShowsVideo(String Season_Id) {
        // The device's local IP address is sent along with the key, the user id, the channel id,
        // the season id and the program id.
        Call<ShowResponce> getShowDetail = RestClient.getApiService().getShowDetail(Constants.key, Constants.user_id, show.getChannelId(), Season_Id, show.getId(), Utils.getLocalIpAddress());

        getShowDetail.enqueue(new Callback<ShowResponce>() {
            @Override
            public void onResponse(Call<ShowResponce> call, retrofit2.Response<ShowResponce> response) {
                // Replies that arrive after the activity has started finishing are dropped, so
                // views are not touched on a closing screen.
                if (!isFinishing() && response.body() != null) {
                    List<Result> videos = response.body().getVideos();
                    List<Season> seasons = response.body().getSeasons();

                    final ArrayList<Season> mSeason = new ArrayList<>();
                    ArrayList<String> spinnerArray = new ArrayList<>();
                    // With no seasons, the spinner shows a single no_season entry and mSeason
                    // stays empty, so a selection falls back to season "0".
                    if (seasons != null && seasons.size() > 0) {
                        for (int i = 0; i < seasons.size(); i++) {
                            spinnerArray.add((seasons.get(i)).getTitleAr());
                            mSeason.add(seasons.get(i));
                        }
                    } else {
                        spinnerArray.add(getString(R.string.no_season));
                    }
                    Log.e("ERROR", "Error" + (seasons != null ? seasons.size() : 0));

                    Log.e("ERROR", "Error" + (seasons != null ? seasons.size() : 0));
                    ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(ShowDetailActivity.this, R.layout.simple_spinner_dropdown_item1, spinnerArray);
                    spinnerArrayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                    spinner_show_season.setAdapter(spinnerArrayAdapter);

                    // A spinner reports its initial selection once it is laid out, so this
                    // listener also fires after the first load and calls getVideos for position 0.
                    spinner_show_season.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                            // The spinner position maps directly into mSeason because both lists
                            // were filled in the same order; for example, position 2 loads the
                            // third season's id.
                            if (mSeason != null && mSeason.size() > 0) {
                                getVideos(mSeason.get(position).getId());
                            } else {
                                getVideos("0");
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                    // When the list is empty, the episode count text is left as it was.
                    if (videos.size() > 0) {
                        show_episode.setText(videos.size() + " " + getString(R.string.episodes));
                    }

                    // Each reply builds a new adapter and a two-column vertical grid manager,
                    // replacing any previous ones.
                    mShowDetailAdapter = new ShowDetailAdapter(videos, ShowDetailActivity.this);
                    GridLayoutManager mLayoutManager1 = new GridLayoutManager(ShowDetailActivity.this, 2, GridLayoutManager.VERTICAL, false);
                    recyclerview_video.setAdapter(mShowDetailAdapter);
                    recyclerview_video.setLayoutManager(mLayoutManager1);
                    recyclerview_video.setItemAnimator(new DefaultItemAnimator());
                }
            }

            // Failures are only logged; the spinner and the grid keep their previous contents.
            @Override
            public void onFailure(Call<ShowResponce> call, Throwable t) {
                Log.e("ERROR", "Error" + t.getMessage());
            }
        });
        getShowDetail.request();
    }

    /**
     * Loads all programs and keeps those whose parent id equals the given id. It fills the spinner
     * with their titles so that a sibling program can be picked.
     */
    private void getAllPrograms(final String Season_Id) {
        Call<AllProgramsResult> getAllPrograms = RestClient.getApiService().getAllPrograms(Constants.key, Constants.user_id, "all");
        getAllPrograms.enqueue(new Callback<AllProgramsResult>() {
            @Override
            public void onResponse(Call<AllProgramsResult> call, Response<AllProgramsResult> response) {
                if (response.body() != null && response.body().getResults() != null) {
                    final List<Result> categorieVideosList = new ArrayList<>();
                    ArrayList<String> spinnerArray = new ArrayList<>();
                    // A null id leaves both lists empty, which leaves the spinner with no entries.
                    if (Season_Id != null) {
                        for (int i = 0; i < response.body().getResults().size(); i++) {
                            if (response.body().getResults().get(i).getParentId().equals(Season_Id)) {
                                categorieVideosList.add(response.body().getResults().get(i));
                                spinnerArray.add((response.body().getResults().get(i)).getTitleAr());
                            }
                        }
                    }

                    ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(ShowDetailActivity.this, R.layout.simple_spinner_dropdown_item1, spinnerArray);
                    spinnerArrayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                    spinner_show_season.setAdapter(spinnerArrayAdapter);
                    // Preselects the entry that matches the current program. If none matches,
                    // position 0 is used; if several match, the last one wins.
                    int pos = 0;
                    for (int i = 0; i < categorieVideosList.size(); i++) {
                        if (categorieVideosList.get(i).getId().equals(show.getId()))
                            pos = i;
                    }

                    spinner_show_season.setSelection(pos);
                    spinner_show_season.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                            // Picking an entry replaces the whole program, then reloads its videos
                            // with season "0" and its cover in the same way as onCreate.
                            show = categorieVideosList.get(position);
                            getShowsVideo("0");

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                cover_show.setTransitionName(getString(R.string.activity_image_trans));
                            }
                            String cover = show.getThumbnail();
                            if (show.getAppThumbnail() != null && !show.getAppThumbnail().isEmpty() && !show.getAppThumbnail().equals("")) {
                                cover = show.getAppThumbnail();
                            }
                            Picasso.with(ShowDetailActivity.this)
                                    .load("https://admin.media-backend.example/analytics/" + cover)
                                    .placeholder(R.drawable.placeholder)
                                    .error(R.drawable.placeholder)
                                    .into(cover_show);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<AllProgramsResult> call, Throwable t) {

            }
        });
        getAllPrograms.request();
    }

    /**
     * Loads the videos of one season into the grid, under a new dialog unless one is already
     * showing.
     */
    private void getVideos(String Season_Id) {
        // Reusing a dialog that is already on screen avoids stacking a second one over it.
        if (pd == null || !pd.isShowing()) {
            pd = new ProgressDialog(ShowDetailActivity.this, Constants.DIALOG_TYPE);
            pd.setMessage(getString(R.string.loading));
            pd.show();
        }
        Call<ShowResponce> getShowDetail = RestClient.getApiService().getShowDetail(Constants.key, Constants.user_id, show.getChannelId(), Season_Id, show.getId(), Utils.getLocalIpAddress());

        getShowDetail.enqueue(new Callback<ShowResponce>() {
            @Override
            public void onResponse(Call<ShowResponce> call, retrofit2.Response<ShowResponce> response) {
                // The dialog closes before the null check, so an empty reply still clears it.
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
                if (response.body() == null) {
                    return;
                }

                List<Result> shows = response.body().getVideos();
                Log.e("Category tittle", "" + shows.size());

                if (shows.size() > 0) {
                    show_episode.setText(shows.size() + " " + getString(R.string.episodes));
                }

                // Each season load replaces the adapter and layout manager rather than updating
                // the existing list in place.
                mShowDetailAdapter = new ShowDetailAdapter(shows, ShowDetailActivity.this);
                GridLayoutManager mLayoutManager = new GridLayoutManager(ShowDetailActivity.this, 2, GridLayoutManager.VERTICAL, false);
                recyclerview_video.setAdapter(mShowDetailAdapter);
                recyclerview_video.setLayoutManager(mLayoutManager);
                recyclerview_video.setItemAnimator(new DefaultItemAnimator());
            }

            @Override
            public void onFailure(Call<ShowResponce> call, Throwable t) {
                // On failure only the dialog is closed, and the grid keeps the videos it was
                // showing before.
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
            }
        });
        getShowDetail.request();
    }


    /**
     * Shows the description in a focusable popup just below the info icon, sized in pixels by the
     * given height and width.
     */
    private void showPopup(int height, int width) {
        try {
            int[] location = new int[2];

            // Get the x, y location and store it in the location[] array
            // location[0] = x, location[1] = y.
            info_icon.getLocationOnScreen(location);

            //Initialize the Point with x, and y positions
            Point mPoint = new Point();
            mPoint.x = location[0];
            mPoint.y = location[1];

            LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.popup_info,
                    (ViewGroup) findViewById(R.id.popup_1));
            final PopupWindow pw = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            pw.setHeight(height);
            pw.setWidth(width);
            pw.setFocusable(true);
            // A background drawable is set so that touches outside the popup dismiss it.
            pw.setBackgroundDrawable(new BitmapDrawable());
            pw.setOutsideTouchable(true);
            // The popup's left edge lines up with the icon and its top sits at the icon's bottom;
            // for example, an icon at (40, 100) with a height of 48 places the popup at (40, 148).
            pw.showAtLocation(layout, Gravity.NO_GRAVITY, mPoint.x, mPoint.y + info_icon.getHeight());
            ImageView close_popup = (ImageView) layout.findViewById(R.id.close_popup);
            close_popup.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    pw.dismiss();
                }
            });

            TextView description = (TextView) layout.findViewById(R.id.description);
            // The text is set after the popup is shown, so the popup appears with its layout
            // defaults until this line runs.
            description.setText(show.getDescriptionAr());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
