/*
 * Shows one show's detail screen: a cover image, a season picker, a grid of episodes, a
 * description popup and a favorite toggle. onCreateView binds the views, reads the show from the
 * arguments and starts two asynchronous loads. getShowsVideo fills the season spinner and the
 * grid, and the spinner's listener calls getVideos to reload the grid for the chosen season.
 * getFavorites sets the favorite button's state, which setFavorite toggles on click. The fragment
 * also changes the host activity's top bar and shares one progress dialog between requests.
 */
package com.fenvovex.fragment;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.fenvovex.activity.MainActivity;
import com.fenvovex.adapter.ShowDetailAdapter;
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
 * Implementing the ripple listener means the description popup opens only once the info icon's
 * ripple animation has completed.
 */
public class ShowFragment extends Fragment implements RippleView.OnRippleCompleteListener {
    private static String TAG = ShowFragment.class.getSimpleName();
    // Views below are bound by ShowFragment$$ViewBinder
    Spinner spinner_show_season;
    ImageView cover_show;
    RippleView info_icon;
    TextView show_episode;
    RecyclerView recyclerview_video;
    Button favorite;
    /**
     * Spinner position chosen during the initial load. getShowsVideo resets it to 0 each time, so
     * the first season stays selected when none of the returned ids matches.
     */
    int SpinIndex = 0;
    /**
     * The show passed in the arguments under "Bundle_Show". Its id, channel id, season id, cover,
     * description and titles feed every request, label and image here.
     */
    Result show;
    /**
     * menu and topBarTitle belong to the host activity's layout, not to this fragment's view, so
     * their changes outlive this screen unless onPause resets them.
     */
    ImageView menu;
    TextView topBarTitle;

    /**
     * One dialog shared by setFavorite and getVideos. Each callback dismisses it only if it is
     * still showing, so a dialog opened for one request can be closed by the other.
     */
    private ProgressDialog pd;

    /**
     * Replaced by a new adapter on every successful load rather than updated in place.
     */
    private ShowDetailAdapter mShowDetailAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_show, container, false);

        // Binding must come before initListners and before every use of the bound fields below,
        // because ShowFragment$$ViewBinder fills them here.
        ButterKnife.bind(this, view);
        // The back icon replaces the activity's menu icon while this screen is shown. onPause
        // restores the menu icon and onResume sets the back icon again.
        menu = (ImageView) getActivity().findViewById(R.id.menu);
        menu.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_back));

        topBarTitle = (TextView) getActivity().findViewById(R.id.topBarTitle);
        topBarTitle.setVisibility(View.VISIBLE);
        initListners();
        // A show is required, because every step below reads fields of show.
        Bundle args = getArguments();
        if (args != null) {
            show = (Result) args.getSerializable("Bundle_Show");
        }
        topBarTitle.setText(show.getTitleAr());

        // Transition names exist only from Lollipop on. The name ties cover_show to a
        // shared-element transition that uses the same string resource.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cover_show.setTransitionName(getString(R.string.activity_image_trans));
        }
        // A show without a season id is loaded with "0" as its season id.
        String seasonid = show.getSeasonId();
        if (seasonid != null) {
            getShowsVideo(seasonid);
        } else {
            getShowsVideo("0");
        }
        // The show's cover path is appended to the server's base address. The placeholder is shown
        // both while the image loads and when loading fails.
        Picasso.with(getActivity()).load("https://admin.videoportal.example/analytics/" + show.getCover()).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(cover_show);


        favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both a stored user id and a stored token are needed, because setFavorite sends
                // the token as its API key header.
                if (Utils.getPref("user_id", getActivity()) != null && Utils.getPref("token", getActivity()) != null) {
                    setFavorite();
                } else {
                    Utils.showMessage(getActivity(), getString(R.string.please_login_first));
                }
            }
        });

        getFavorites();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes what onCreateView and onResume set on the host's top bar, so the next screen gets
        // the menu icon and no title.
        menu.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_menu));
        topBarTitle.setVisibility(View.GONE);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the show title again, because the spinner listener in getShowsVideo may have
        // replaced it with the category title.
        topBarTitle.setText(show.getTitleAr());
        menu.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_back));
        topBarTitle.setVisibility(View.VISIBLE);

    }

    /**
     * Asks for the current user's favorite shows and marks the button when this show's id is among
     * them. If there is no body, the list is empty or the activity is gone, the button keeps its
     * layout state. Failures are ignored.
     */
    private void getFavorites() {
        Call<Favorite> call = RestClient.getApiService().favorites_shows(Constants.key, Constants.user_id, Utils.getPref("user_id", getActivity()));
        call.enqueue(new Callback<Favorite>() {
            @Override
            public void onResponse(Call<Favorite> call, Response<Favorite> response) {
                if (getActivity() == null || getActivity().isFinishing() || response.body() == null
                        || response.body().getShows().size() <= 0)
                    return;
                boolean fav = false;
                for (int i = 0; i < response.body().getShows().size(); i++) {
                    if (response.body().getShows().get(i).getId().equals(show.getId())) {
                        fav = true;
                        break;
                    }
                }
                // The selected state and label set here are what setFavorite later flips. Its
                // label check expects the add_favorite text whenever the show is not a favorite.
                favorite.setSelected(fav);
                if (fav) {
                    favorite.setText(getString(R.string.delete_favorite));
                    favorite.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_favorite_white, 0);
                } else {
                    favorite.setText(getString(R.string.add_favorite));
                    favorite.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_favorite_black, 0);
                }
            }

            @Override
            public void onFailure(Call<Favorite> call, Throwable t) {
            }
        });
        call.request();
    }

    /**
     * Sends one POST that toggles this show in the user's favorites, with the stored token in the
     * X-API-KEY header. The same parameters are sent for adding and for removing. After a success,
     * only the button's current label decides which text, icon and message follow.
     */
    private void setFavorite() {
        if (!Reachability.getInstance(getActivity()).isConnected()) {
            Utils.showInternetError(getActivity());
        } else {
            RequestParams params = new RequestParams();
            params.put("key", Constants.key);
            params.put("user_id", Constants.user_id);
            params.put("category_id", show.getId());

            AsyncHttpClient client = new AsyncHttpClient();
            client.addHeader("X-API-KEY", Utils.getPref("token", getActivity()));
            client.post(getActivity(), "https://admin.videoportal.example/analytics/index.php/endpoint/channel_users/favorite_shows", params, new AsyncHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();

                    // The dialog is created in onStart so it shows while the request runs.
                    // onSuccess and onFailure dismiss it.
                    pd = new ProgressDialog(getActivity(), Constants.DIALOG_TYPE);
                    pd.setMessage(getActivity().getString(R.string.loading));
                    pd.setCancelable(true);
                    pd.show();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String str = new String(responseBody);
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }

                    try {
                        // A body containing INVALID_TOKEN is treated as an expired login. The
                        // stored credentials are deleted, MainActivity is started and this
                        // activity finishes.
                        if (str.contains("INVALID_TOKEN")) {
                            Utils.deletePref("user_id", getActivity());
                            Utils.deletePref("name", getActivity());
                            Utils.deletePref("token", getActivity());
                            Utils.deletePref("password", getActivity());
                            startActivity(new Intent(getActivity(), MainActivity.class));
                            getActivity().finish();
                            return;
                        }
                        // The button is flipped locally rather than read back from the server. For
                        // example, a button labelled add_favorite becomes delete_favorite with the
                        // white icon and shows the "added" message.
                        favorite.setSelected(!favorite.isSelected());
                        if (favorite.getText().toString().equals(getString(R.string.add_favorite))) {
                            favorite.setText(getString(R.string.delete_favorite));
                            favorite.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_favorite_white, 0);
                            Utils.showMessage(getActivity(), getString(R.string.favorite_show_added_to_list));
                        } else {
                            favorite.setText(getString(R.string.add_favorite));
                            favorite.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_favorite_black, 0);
                            Utils.showMessage(getActivity(), getString(R.string.favorite_show_removed_to_list));

                        }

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
                    // HTTP 403 gets the same logout handling as an INVALID_TOKEN body. Any other
                    // failure only closes the dialog.
                    if (statusCode == 403) {
                        Utils.deletePref("user_id", getActivity());
                        Utils.deletePref("name", getActivity());
                        Utils.deletePref("token", getActivity());
                        Utils.deletePref("password", getActivity());
                        startActivity(new Intent(getActivity(), MainActivity.class));
                        getActivity().finish();
                    }
                }
            });
        }
    }

    /**
     * Only the info icon registers this listener. An empty or missing description is replaced
     * inside the show object itself, so later opens reuse the substituted text.
     */
    @Override
    public void onComplete(RippleView rippleView) {
        switch (rippleView.getId()) {
            case R.id.info_icon:

                if (show.getDescriptionAr() == null || show.getDescriptionAr().equals(""))
                    show.setDescriptionAr(getString(R.string.no_description));

                // The returned array is {height, width} in pixels, as showPopup expects.
                int Size[] = textsize(show.getDescriptionAr().length());
                showPopup(Size[0], Size[1]);
                break;
        }
    }

    /**
     * Maps a description's length to a popup size taken from dimension resources: index 0 is the
     * height and index 1 the width. The bands are checked in order. For example, length 120 fails
     * the <50 and <100 tests, matches <150, and gives margin_110dp high by margin_150dp wide. A
     * length of 300 or more gives margin_200dp by margin_150dp.
     */
    private int[] textsize(int lenth) {
        int Size[] = new int[2];
        if (lenth == 0) {
            Size[0] = (int) (getResources().getDimension(R.dimen.margin_80dp));
            Size[1] = (int) (getResources().getDimension(R.dimen.margin_100dp));
        } else if (lenth < 50) {
            Size[0] = (int) (getResources().getDimension(R.dimen.margin_80dp));
            Size[1] = (int) (getResources().getDimension(R.dimen.margin_120dp));
        } else if (lenth < 100) {
            Size[0] = (int) (getResources().getDimension(R.dimen.margin_100dp));
            Size[1] = (int) (getResources().getDimension(R.dimen.margin_120dp));
        } else if (lenth < 150) {
            Size[0] = (int) (getResources().getDimension(R.dimen.margin_110dp));
            Size[1] = (int) (getResources().getDimension(R.dimen.margin_150dp));
        } else if (lenth < 200) {
            Size[0] = (int) (getResources().getDimension(R.dimen.margin_150dp));
            Size[1] = (int) (getResources().getDimension(R.dimen.margin_150dp));
        } else if (lenth < 250) {
            Size[0] = (int) (getResources().getDimension(R.dimen.margin_180dp));
            Size[1] = (int) (getResources().getDimension(R.dimen.margin_150dp));
        } else if (lenth < 300) {
            Size[0] = (int) (getResources().getDimension(R.dimen.margin_180dp));
            Size[1] = (int) (getResources().getDimension(R.dimen.margin_150dp));
        } else {
            Size[0] = (int) (getResources().getDimension(R.dimen.margin_200dp));
            Size[1] = (int) (getResources().getDimension(R.dimen.margin_150dp));
        }

        return Size;
    }

    private void initListners() {
        info_icon.setOnRippleCompleteListener(this);

    }

    /**
     * Initial load for the show: fetches the details for seasonid, then fills the season spinner
     * and the video grid. The spinner listener attached here keeps this response, so later season
     * changes reuse its category cover and title while getVideos reloads only the videos.
     */
    private void getShowsVideo(String seasonid) {
        SpinIndex = 0;
        Call<ShowResponce> call = RestClient.getApiService().getShowDetail(Constants.key, Constants.user_id, show.getChannelId(), seasonid, show.getId(), Utils.getLocalIpAddress());
        call.enqueue(new Callback<ShowResponce>() {
            @Override
            public void onResponse(Call<ShowResponce> call, Response<ShowResponce> response) {
                if (getActivity() == null || getActivity().isFinishing() || response.body() == null)
                    return;


                List<Result> video;

                video = response.body().getVideos();


                List<Season> season = response.body().getSeasons();
                ArrayList<String> category = new ArrayList<>();
                ArrayList<Season> mSeason = new ArrayList<>();

                // Seasons go into two lists with matching indices: titles for the spinner and
                // Season objects for the listener. For example, seasons with ids "5", "7" and "9"
                // and a seasonid of "7" give SpinIndex 1. The match ignores case.
                if (season != null && season.size() > 0) {


                    for (int i = 0; i < season.size(); i++) {
                        category.add(season.get(i).getTitleAr());
                        mSeason.add(season.get(i));
                        if (seasonid.equalsIgnoreCase(season.get(i).getId())) {
                            SpinIndex = i;
                        }
                    }

                } else {
                    // With no seasons, the spinner shows one placeholder entry and mSeason stays
                    // empty, which sends the listener to its else branch.
                    category.add(getString(R.string.no_season));

                }


                ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_dropdown_item1, category);
                spinnerArrayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);

                spinner_show_season.setAdapter(spinnerArrayAdapter);
                spinner_show_season.setSelection(SpinIndex);
                spinner_show_season.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Position i indexes mSeason because both lists were filled in the same
                        // loop. A season with its own cover uses it; otherwise the category cover
                        // from the initial response is loaded.
                        if (mSeason != null && mSeason.size() > 0) {
                            getVideos(mSeason.get(i).getId());
                            if (mSeason.get(i).getCover() != null && !mSeason.get(i).getCover().isEmpty()) {
                                Picasso.with(getActivity()).load("https://admin.videoportal.example/analytics/" + mSeason.get(i).getCover()).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(cover_show);
                                if (response.body().getCat() != null && response.body().getCat().getTitleAr() != null)
                                    topBarTitle.setText(response.body().getCat().getTitleAr());
                            } else if (response.body().getCat() != null && response.body().getCat().getCover() != null && !response.body().getCat().getCover().isEmpty()) {
                                Picasso.with(getActivity()).load("https://admin.videoportal.example/analytics/" + response.body().getCat().getCover()).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(cover_show);
                                if (response.body().getCat().getTitleAr() != null)
                                    topBarTitle.setText(response.body().getCat().getTitleAr());
                            }
                        } else {
                            // Placeholder entry: reloads the videos with the season id this method
                            // was called with.
                            getVideos(seasonid);
                            if (response.body().getCat() != null && response.body().getCat().getCover() != null && !response.body().getCat().getCover().isEmpty()) {
                                Picasso.with(getActivity()).load("https://admin.videoportal.example/analytics/" + response.body().getCat().getCover()).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(cover_show);
                                if (response.body().getCat().getTitleAr() != null)
                                    topBarTitle.setText(response.body().getCat().getTitleAr());
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
                // The episode count label is written only for a non-empty list, so an empty result
                // leaves the previous text in place.
                if (video.size() > 0)
                    show_episode.setText(video.size() + " " + getString(R.string.episodes));
                mShowDetailAdapter = new ShowDetailAdapter(video, getActivity());

                // Two-column vertical grid.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, OrientationHelper.VERTICAL, false);

                recyclerview_video.setAdapter(mShowDetailAdapter);
                recyclerview_video.setLayoutManager(gridLayoutManager);
                recyclerview_video.setItemAnimator(new DefaultItemAnimator());


            }

            @Override
            public void onFailure(Call<ShowResponce> call, Throwable t) {
                // A failed initial load falls back to getVideos with season "0". That fills the
                // grid, but the spinner gets no adapter.
                Log.e("ERROR", "Error" + t.getMessage());
                getVideos("0");
            }
        });
        call.request();
    }

    /**
     * Reloads only the video grid for one season, using the same endpoint and show fields as
     * getShowsVideo. The spinner, the cover and the title are left unchanged.
     */
    private void getVideos(String seasonid) {
        // Any exception from building or showing the dialog is only printed, and the request below
        // is sent anyway.
        try {
            // A dialog is created and shown unless one is already showing.
            if (pd == null || !pd.isShowing()) {
                pd = new ProgressDialog(getActivity(), Constants.DIALOG_TYPE);
                pd.setMessage(getString(R.string.loading));
                pd.setCancelable(true);
                pd.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Call<ShowResponce> call = RestClient.getApiService().getShowDetail(Constants.key, Constants.user_id, show.getChannelId(), seasonid, show.getId(), Utils.getLocalIpAddress());
        call.enqueue(new Callback<ShowResponce>() {
            @Override
            public void onResponse(Call<ShowResponce> call, Response<ShowResponce> response) {
                if (getActivity() == null || getActivity().isFinishing() || response.body() == null)
                    return;


                List<Result> res = response.body().getVideos();
                Log.e("Category tittle", "" + res.size());
                if (res.size() > 0)
                    show_episode.setText(res.size() + " " + getString(R.string.episodes));

                mShowDetailAdapter = new ShowDetailAdapter(res, getActivity());


                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, OrientationHelper.VERTICAL, false);

                recyclerview_video.setAdapter(mShowDetailAdapter);
                recyclerview_video.setLayoutManager(gridLayoutManager);
                recyclerview_video.setItemAnimator(new DefaultItemAnimator());

                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }


            }

            @Override
            public void onFailure(Call<ShowResponce> call, Throwable t) {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
            }
        });
        call.request();
    }

    /**
     * Opens the description popup just below the info icon. location receives the icon's screen x
     * and y, and the window is shown at that x and at y plus the icon's height. Exceptions are
     * only printed.
     */
    private void showPopup(int height, int width) {
        try {

            int[] location = new int[2];
            info_icon.getLocationOnScreen(location);

            //Initialize the Point with x, and y positions
            Point point = new Point();
            point.x = location[0];
            point.y = location[1];

            LayoutInflater inflater = (LayoutInflater)
                    getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.popup_info,
                    (ViewGroup) getActivity().findViewById(R.id.popup_1));

            // The size comes from textsize. Making the window focusable and outside-touchable,
            // with a background drawable, lets a touch outside the window close it.
            final PopupWindow pw = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            pw.setHeight(height);
            pw.setWidth(width);
            pw.setFocusable(true);
            pw.setBackgroundDrawable(new BitmapDrawable());
            pw.setOutsideTouchable(true);

            pw.showAtLocation(layout, Gravity.NO_GRAVITY, point.x, point.y + info_icon.getHeight());

            ImageView close_popup = (ImageView) layout.findViewById(R.id.close_popup);
            close_popup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // close the popup window on button click
                    pw.dismiss();
                }
            });

            TextView description = (TextView) layout.findViewById(R.id.description);
            // Literal ";quot&" and "&quot;" sequences are removed from the description before
            // display, so "&quot;Hi&quot;" shows as "Hi".
            description.setText(show.getDescriptionAr().replaceAll(";quot&", "").replaceAll("&quot;", ""));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
