/*
 * Hosts the main screen: a slide menu inflated into the right_drawer container, plus a bottom bar.
 * Both swap fragments into main_fragment through Utils.pushFragment. onCreate binds the annotated
 * views, inflates the drawer, looks up its views by id, picks the first screen from the launching
 * intent's extras, then wires the listeners; each step uses views an earlier one filled in. Login
 * state lives in the user_id, name and token preferences. While they are set, the drawer shows the
 * account area and getProfile re-checks the token, clearing those preferences and restoring the
 * logged-out menu when the server rejects it. selecteBottomItem and selectedTextMenu keep both
 * highlights in step with each navigation.
 */
package com.fenvovex.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvovex.R;
import com.fenvovex.adapter.CategoriesAdapter;
import com.fenvovex.data.Categorie;
import com.fenvovex.global.Constants;
import com.fenvovex.global.Utils;
import com.fenvovex.webservice.RestClient;
import com.andexert.library.RippleView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity implements RippleView.OnRippleCompleteListener {

    private static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Starts as an empty container from activity_main and receives the inflated slide-menu layout
     * in onCreate; every drawer view found by id later lives inside it.
     */
    @Bind(R.id.right_drawer)
    LinearLayout right_drawer;

    /**
     * Opened and closed on the START edge by the menu button, and closed before each navigation
     * that starts in the drawer.
     */
    @Bind(R.id.drawer_layout)
    DrawerLayout drawer_layout;

    // drawer
    private CategoriesAdapter mCategoriesAdapter;
    /**
     * Filled from the category response in getCategory in a fixed display order, then handed to
     * the adapter; stays null until that response arrives.
     */
    private List<Categorie> categoriesList;
    private RecyclerView categoryRecyclerView;
    /**
     * Drawer menu labels. selectedTextMenu colors whichever one it receives first as the current
     * entry and the rest black.
     */
    private TextView closeDrawer, welcome, text_home, text_categorie, text_news, text_schedule, text_previous, text_live,
            text_favorite, text_setting, text_account;
    /**
     * Made visible only while the user_id, name and token preferences are all set; hidden again
     * when a profile check or logout rejects the session.
     */
    private RelativeLayout userAccount;
    private ImageView program_arrow;
    /**
     * Progress dialog for the logout request. It is created when that request starts and dismissed
     * on either outcome.
     */
    private ProgressDialog pd;

    /**
     * Drawer entries. Each one calls onComplete after its ripple animation ends, and onComplete
     * tells them apart by view id.
     */
    private RippleView logoutRippleView, homeRippleView, programRippleView, previousRippleView, scheduleRippleView, newsRippleView, liveRippleView, favoriteRippleView, settingRippleView, accountRippleView;

    // Bottom Bar
    @Bind(R.id.menuRippleView)
    RippleView menuRippleView;

    @Bind(R.id.menu)
    ImageView menu;

    /**
     * Each bottom-bar tab is a layout holding a text and an image. The layout takes the click, and
     * selecteBottomItem sets the selected state of the text and image as a pair.
     */
    @Bind(R.id.live_layout)
    RelativeLayout liveLayout;

    @Bind(R.id.live_text)
    TextView liveText;

    @Bind(R.id.live_img)
    ImageView liveImg;

    @Bind(R.id.program_layout)
    RelativeLayout programLayout;

    @Bind(R.id.program_text)
    TextView programText;

    @Bind(R.id.program_img)
    ImageView programImg;

    @Bind(R.id.home_layout)
    RelativeLayout homeLayout;

    @Bind(R.id.home_text)
    TextView homeText;

    @Bind(R.id.home_img)
    ImageView homeImg;

    /**
     * The login tab doubles as the favorites tab: initDrawerView and getProfile swap its text and
     * icon as the login state changes.
     */
    @Bind(R.id.login_layout)
    RelativeLayout loginLayout;

    @Bind(R.id.login_text)
    TextView loginText;

    @Bind(R.id.login_img)
    ImageView loginImg;

    @Bind(R.id.news_layout)
    RelativeLayout newsLayout;

    @Bind(R.id.news_text)
    TextView newsText;

    @Bind(R.id.news_img)
    ImageView newsImg;

    @Bind(R.id.bottom_bar)
    LinearLayout bottom_bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must follow setContentView, because the binder looks up the annotated ids in the
        // inflated layout; every @Bind field is null until this call.
        ButterKnife.bind(this);
        // With attachToRoot true, the slide menu is added straight into right_drawer, which lets
        // initDrawerView reach its views through findViewById.
        getLayoutInflater().inflate(R.layout.layout_slide_menu, right_drawer, true);
        // Runs before initView, which passes the drawer text fields to selectedTextMenu. It also
        // runs before initListener, which sets listeners on the ripple views found here; swapping
        // the order leaves those fields null.
        initDrawerView();
        initView();
        initListener();

    }

    /**
     * Subscribes this device to its push topics, then chooses the first screen from the intent
     * extras.
     */
    private void initView() {
        // The ANDROID_ID from Settings.Secure makes the first topic specific to this device, while
        // the second topic is the same for every install.
        String android_id = android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        FirebaseMessaging.getInstance().subscribeToTopic("/topics/mangomolo_112_" + android_id);
        FirebaseMessaging.getInstance().subscribeToTopic("/topics/mangomolo_112");

        // Having no extras means a plain launch, which is handled the same as Bundle_FRG 1: home
        // tab and HomeFragment.
        Bundle b = getIntent().getExtras();
        if (b == null) {
            selecteBottomItem(false, false, false, true, false);
            Utils.pushFragment(MainActivity.this, "HomeFragment", R.id.main_fragment, false, null);
            selectedTextMenu(text_home, text_categorie, text_news, text_schedule, text_previous, text_live, text_favorite, text_setting, text_account);
        } else {
            // Bundle_FRG chooses the screen, and a missing key defaults to 1 (home). A value not
            // listed here, say 7, pushes no fragment: every bottom tab stays unselected and the
            // drawer keeps the home highlight set by initDrawerView.
            switch (b.getInt("Bundle_FRG", 1)) {
                case 1:
                    selecteBottomItem(false, false, false, true, false);
                    Utils.pushFragment(MainActivity.this, "HomeFragment", R.id.main_fragment, false, null);
                    selectedTextMenu(text_home, text_categorie, text_news, text_schedule, text_previous, text_live, text_favorite, text_setting, text_account);
                    break;
                case 2:
                    selecteBottomItem(false, false, true, false, false);
                    Utils.pushFragment(MainActivity.this, "ProgramsFragment", R.id.main_fragment, false, null);
                    selectedTextMenu(text_categorie, text_home, text_news, text_schedule, text_previous, text_live, text_favorite, text_setting, text_account);
                    break;
                case 3:
                    selecteBottomItem(false, true, false, false, false);
                    // The live and show cases forward the whole extras bundle, so the fragment can
                    // read its own keys from it.
                    Utils.pushFragment(MainActivity.this, "LiveFragment", R.id.main_fragment, false, b);
                    selectedTextMenu(text_live, text_home, text_categorie, text_news, text_schedule, text_previous, text_favorite, text_setting, text_account);
                    break;
                case 4:
                    selecteBottomItem(false, false, false, false, true);
                    Utils.pushFragment(MainActivity.this, "NewsFragment", R.id.main_fragment, false, null);
                    selectedTextMenu(text_news, text_home, text_categorie, text_schedule, text_previous, text_live, text_favorite, text_setting, text_account);
                    break;
                case 5:
                    selecteBottomItem(true, false, false, false, false);
                    // Favorites need both user_id and token. Without them the login tab is still
                    // shown selected, but LoginFragment opens and the drawer highlight is left
                    // unchanged.
                    if (Utils.getPref("user_id", this) != null && Utils.getPref("token", this) != null) {
                        Utils.pushFragment(MainActivity.this, "FavoriteFragment", R.id.main_fragment, false, null);
                        selectedTextMenu(text_favorite, text_home, text_categorie, text_news, text_schedule, text_previous, text_live, text_setting, text_account);
                    } else {
                        Utils.pushFragment(MainActivity.this, "LoginFragment", R.id.main_fragment, false, null);
                    }
                    break;
                case 22:
                    selecteBottomItem(false, false, false, true, false);
                    Utils.pushFragment(MainActivity.this, "ShowFragment", R.id.main_fragment, false, b);
                    selectedTextMenu(text_categorie, text_home, text_news, text_schedule, text_previous, text_live, text_favorite, text_setting, text_account);
                    break;
                case 222:
                    selecteBottomItem(false, false, false, true, false);
                    selectedTextMenu(text_categorie, text_home, text_news, text_schedule, text_previous, text_live, text_favorite, text_setting, text_account);
                    // Opens VideoDetailActivity with the same extras and then finishes, so this
                    // activity does not stay underneath it.
                    Intent intent = new Intent(getApplication(), VideoDetailActivity.class);
                    intent.putExtras(b);
                    startActivity(intent);
                    finish();
                    break;
            }
        }

    }

    /**
     * The first argument gets yellow_text and the other eight get black, so putting a label first
     * is what marks it current. Each call must pass all nine drawer labels exactly once, or an
     * earlier highlight survives.
     */
    private void selectedTextMenu(TextView txt1, TextView txt2, TextView txt3, TextView txt4, TextView txt5, TextView txt6, TextView txt7, TextView txt8, TextView txt9) {

        txt1.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.yellow_text));
        txt2.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
        txt3.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
        txt4.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
        txt5.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
        txt6.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
        txt7.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
        txt8.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
        txt9.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
    }

    /**
     * Works only after the slide menu has been inflated into right_drawer, since every view here
     * comes from it. When user_id, name and token are all stored, it shows the account area,
     * greets the stored name, reveals favorites, turns the login tab into a favorites tab and
     * starts a profile check. It always requests the categories and highlights home last.
     */
    private void initDrawerView() {
        text_home = (TextView) findViewById(R.id.text_home);
        text_categorie = (TextView) findViewById(R.id.text_categorie);
        text_news = (TextView) findViewById(R.id.text_news);
        text_schedule = (TextView) findViewById(R.id.text_schedule);
        text_previous = (TextView) findViewById(R.id.text_previous);
        text_live = (TextView) findViewById(R.id.text_live);
        text_favorite = (TextView) findViewById(R.id.text_favorite);
        text_setting = (TextView) findViewById(R.id.text_setting);
        text_account = (TextView) findViewById(R.id.text_account);

        userAccount = (RelativeLayout) findViewById(R.id.userAccount);
        closeDrawer = (TextView) findViewById(R.id.rl_close_drawer);
        logoutRippleView = (RippleView) findViewById(R.id.logoutRippleView);
        homeRippleView = (RippleView) findViewById(R.id.homeRippleView);
        // The program entry's id is spelled programeRippleView, and onComplete switches on that
        // same spelling.
        programRippleView = (RippleView) findViewById(R.id.programeRippleView);
        newsRippleView = (RippleView) findViewById(R.id.newsRippleView);
        scheduleRippleView = (RippleView) findViewById(R.id.scheduleRippleView);
        previousRippleView = (RippleView) findViewById(R.id.previousRippleView);
        liveRippleView = (RippleView) findViewById(R.id.liveRippleView);
        favoriteRippleView = (RippleView) findViewById(R.id.favoriteRippleView);
        settingRippleView = (RippleView) findViewById(R.id.settingRippleView);
        accountRippleView = (RippleView) findViewById(R.id.accountRippleView);
        categoryRecyclerView = (RecyclerView) findViewById(R.id.category);
        program_arrow = (ImageView) findViewById(R.id.program_arrow);
        welcome = (TextView) findViewById(R.id.welcome);
        if (Utils.getPref("user_id", this) != null && Utils.getPref("name", this) != null && Utils.getPref("token", this) != null) {
            userAccount.setVisibility(View.VISIBLE);
            // The greeting is the stored name, then a space, then the welcom_text string.
            welcome.setText(Utils.getPref("name", this) + " " + getString(R.string.welcom_text));
            favoriteRippleView.setVisibility(View.VISIBLE);
            // loginText and loginImg are filled by ButterKnife, so this branch depends on the bind
            // call in onCreate having run first.
            loginText.setText(getString(R.string.menu_favorite));
            loginImg.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.selector_menu_fav));
            getProfile();
        }
        getCategory();
        selectedTextMenu(text_home, text_categorie, text_news, text_schedule, text_previous, text_live, text_favorite, text_setting, text_account);

    }

    /**
     * Requests the profile with the stored token in the X-API-KEY header, purely to validate the
     * session; the body is never parsed. A body containing INVALID_TOKEN, or a 403 failure, logs
     * the user out locally: the user_id, name, token and password preferences are removed and the
     * drawer and login tab return to the logged-out look. Any other result leaves state untouched.
     */
    public void getProfile() {
        RequestParams params = new RequestParams();
        // The key and user_id sent come from Constants, not from the stored preferences; only the
        // token is read from preferences.
        params.put("key", Constants.key);
        params.put("user_id", Constants.user_id);
        AsyncHttpClient mClient = new AsyncHttpClient();
        mClient.addHeader("X-API-KEY", Utils.getPref("token", this));
        mClient.get(this, "https://api.example/analytics/index.php/endpoint/auth/profile", params, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The body is decoded with the platform default charset. A substring test is
                // enough here, because only the presence of INVALID_TOKEN matters.
                String response = new String(responseBody);

                if (response.contains("INVALID_TOKEN")) {
                    Utils.deletePref("user_id", MainActivity.this);
                    Utils.deletePref("name", MainActivity.this);
                    Utils.deletePref("token", MainActivity.this);
                    Utils.deletePref("password", MainActivity.this);
                    // These view changes undo what initDrawerView shows for a logged-in user, and
                    // the 403 branch below repeats them; all three places must stay in step.
                    userAccount.setVisibility(View.GONE);
                    welcome.setText("");
                    favoriteRippleView.setVisibility(View.GONE);
                    loginText.setText(getString(R.string.menu_login));
                    loginImg.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.selector_menu_login));
                }
            }

            @Override
            public void onFailure(int statusCode, Header[]
                    headers, byte[] responseBody, Throwable error) {
                // Only a 403 counts as a rejected session. Network errors and other status codes
                // keep the user signed in.
                if (statusCode == 403) {
                    Utils.deletePref("user_id", MainActivity.this);
                    Utils.deletePref("name", MainActivity.this);
                    Utils.deletePref("token", MainActivity.this);
                    Utils.deletePref("password", MainActivity.this);
                    userAccount.setVisibility(View.GONE);
                    welcome.setText("");
                    favoriteRippleView.setVisibility(View.GONE);
                    loginText.setText(getString(R.string.menu_login));
                    loginImg.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.selector_menu_login));
                }
            }
        });
    }


    /**
     * Routes the menu ripple and every drawer ripple to onComplete, and gives each bottom-bar tab
     * its own click handler. The tab handlers switch the fragment, update both highlights and,
     * when logged in, re-check the session with getProfile.
     */
    private void initListener() {

        menuRippleView.setOnRippleCompleteListener(this);
        logoutRippleView.setOnRippleCompleteListener(this);
        homeRippleView.setOnRippleCompleteListener(this);
        newsRippleView.setOnRippleCompleteListener(this);
        programRippleView.setOnRippleCompleteListener(this);
        scheduleRippleView.setOnRippleCompleteListener(this);
        previousRippleView.setOnRippleCompleteListener(this);
        liveRippleView.setOnRippleCompleteListener(this);
        favoriteRippleView.setOnRippleCompleteListener(this);
        settingRippleView.setOnRippleCompleteListener(this);
        accountRippleView.setOnRippleCompleteListener(this);
        // Opens FavoriteFragment when user_id and token are stored, and LoginFragment otherwise.
        // Unlike the other tabs, its session check does not require the name preference.
        loginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selecteBottomItem(true, false, false, false, false);
                if (Utils.getPref("user_id", MainActivity.this) != null && Utils.getPref("token", MainActivity.this) != null) {
                    getProfile();
                    Utils.pushFragment(MainActivity.this, "FavoriteFragment", R.id.main_fragment, false, null);
                    selectedTextMenu(text_favorite, text_home, text_categorie, text_news, text_schedule, text_previous, text_live, text_setting, text_account);
                } else {
                    Utils.pushFragment(MainActivity.this, "LoginFragment", R.id.main_fragment, false, null);
                }
            }
        });
        liveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selecteBottomItem(false, true, false, false, false);
                Utils.pushFragment(MainActivity.this, "LiveFragment", R.id.main_fragment, false, null);
                selectedTextMenu(text_live, text_home, text_categorie, text_news, text_schedule, text_previous, text_favorite, text_setting, text_account);
                // The session check runs after the fragment switch and tests user_id, name and
                // token, the same test initDrawerView uses.
                if (Utils.getPref("user_id", MainActivity.this) != null && Utils.getPref("name", MainActivity.this) != null && Utils.getPref("token", MainActivity.this) != null) {
                    getProfile();
                }
            }
        });
        programLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selecteBottomItem(false, false, true, false, false);
                Utils.pushFragment(MainActivity.this, "ProgramsFragment", R.id.main_fragment, false, null);
                // The programs tab marks text_categorie as the current drawer label.
                selectedTextMenu(text_categorie, text_home, text_news, text_schedule, text_previous, text_live, text_favorite, text_setting, text_account);
                if (Utils.getPref("user_id", MainActivity.this) != null && Utils.getPref("name", MainActivity.this) != null && Utils.getPref("token", MainActivity.this) != null) {
                    getProfile();
                }
            }
        });
        homeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selecteBottomItem(false, false, false, true, false);
                Utils.pushFragment(MainActivity.this, "HomeFragment", R.id.main_fragment, false, null);
                selectedTextMenu(text_home, text_categorie, text_news, text_schedule, text_previous, text_live, text_favorite, text_setting, text_account);
                if (Utils.getPref("user_id", MainActivity.this) != null && Utils.getPref("name", MainActivity.this) != null && Utils.getPref("token", MainActivity.this) != null) {
                    getProfile();
                }
            }
        });
        newsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selecteBottomItem(false, false, false, false, true);
                Utils.pushFragment(MainActivity.this, "NewsFragment", R.id.main_fragment, false, null);
                selectedTextMenu(text_news, text_home, text_categorie, text_schedule, text_previous, text_live, text_favorite, text_setting, text_account);
                if (Utils.getPref("user_id", MainActivity.this) != null && Utils.getPref("name", MainActivity.this) != null && Utils.getPref("token", MainActivity.this) != null) {
                    getProfile();
                }
            }
        });

        // Closes the drawer if it is open, and when logged in also re-checks the session.
        closeDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
                    drawer_layout.closeDrawers();
                }
                if (Utils.getPref("user_id", MainActivity.this) != null && Utils.getPref("name", MainActivity.this) != null && Utils.getPref("token", MainActivity.this) != null) {
                    getProfile();
                }
            }
        });
    }

    /**
     * Sets the selected state of each tab's text and image together. The parameter order is login,
     * live, program, home, news, which differs from the order the fields are declared in. Every
     * call here passes exactly one true; for example, (false, false, true, false, false) selects
     * programs.
     */
    private void selecteBottomItem(boolean login, boolean live, boolean program, boolean home, boolean news) {
        loginText.setSelected(login);
        loginImg.setSelected(login);
        newsText.setSelected(news);
        newsImg.setSelected(news);
        liveText.setSelected(live);
        liveImg.setSelected(live);
        programText.setSelected(program);
        programImg.setSelected(program);
        homeText.setSelected(home);
        homeImg.setSelected(home);
    }

    /**
     * Fetches the channel's categories asynchronously and fills the drawer list. Response items
     * are added in the order of indexes 2, 3, 4, 1, 0, each given a fixed Arabic title first, and
     * any index beyond the list size is skipped. For example, a three-item response yields 2, 1,
     * 0. Items past index 4 are never shown.
     */
    private void getCategory() {
        Call<List<Categorie>> call = RestClient.getApiService().getCategories(Constants.key, Constants.user_id, "1", Constants.channel_id);
        call.enqueue(new Callback<List<Categorie>>() {
            @Override
            public void onResponse(Call<List<Categorie>> call, Response<List<Categorie>> response) {
                // The callback can arrive after the activity has started closing; in that case its
                // views are left alone.
                if (isFinishing()) {
                    return;
                }
                // A null body, as with an error status, leaves the list and adapter unset and the
                // recycler view unchanged.
                if (response.body() != null) {
                    // A fresh list is built on each response, and the adapter is only created once
                    // the reordering is complete.
                    categoriesList = new ArrayList<>();
                    if (response.body().size() > 2) {
                        response.body().get(2).setTitleAr("سياسة");
                        categoriesList.add(response.body().get(2));
                    }
                    if (response.body().size() > 3) {
                        response.body().get(3).setTitleAr("فكر وثقافة");
                        categoriesList.add(response.body().get(3));
                    }
                    if (response.body().size() > 4) {
                        response.body().get(4).setTitleAr("ترفيهي");
                        categoriesList.add(response.body().get(4));
                    }
                    if (response.body().size() > 1) {
                        response.body().get(1).setTitleAr("وثائقيات");
                        categoriesList.add(response.body().get(1));
                    }
                    if (response.body().size() > 0) {
                        response.body().get(0).setTitleAr(" أنا العربي");
                        categoriesList.add(response.body().get(0));
                    }

                    mCategoriesAdapter = new CategoriesAdapter(categoriesList, MainActivity.this);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(MainActivity.this, LinearLayoutManager.VERTICAL, false);
                    categoryRecyclerView.setAdapter(mCategoriesAdapter);
                    categoryRecyclerView.setLayoutManager(mLayoutManager);

                    categoryRecyclerView.setItemAnimator(new DefaultItemAnimator());
                    mCategoriesAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        // position is the index in the reordered list, and the bundle carries
                        // position + 1. For example, the third item (position 2, originally
                        // response index 4) sends 3, and no category ever sends the 0 used by the
                        // drawer's program entry.
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
                                drawer_layout.closeDrawers();
                            }
                            // After a category is chosen, the category list is hidden and the
                            // program arrow is set to arrow_next.
                            program_arrow.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.mipmap.arrow_next));
                            categoryRecyclerView.setVisibility(View.GONE);
                            selecteBottomItem(false, false, true, false, false);
                            Bundle b = new Bundle();
                            b.putSerializable("Bundle_CAT", position + 1);
                            Utils.pushFragment(MainActivity.this, "ProgramsFragment", R.id.main_fragment, false, b);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<List<Categorie>> call, Throwable t) {
                // On a failed request the category list is hidden, so the drawer never shows it
                // empty.
                categoryRecyclerView.setVisibility(View.GONE);
            }
        });
        call.request();
    }

    /**
     * Runs after a ripple animation finishes, not on the raw touch. It first re-checks the session
     * when logged in, then acts on the ripple view's id. Drawer entries close the drawer before
     * switching fragments.
     */
    @Override
    public void onComplete(RippleView rippleView) {
        if (Utils.getPref("user_id", this) != null && Utils.getPref("name", this) != null && Utils.getPref("token", this) != null) {
            getProfile();
        }
        switch (rippleView.getId()) {
            case R.id.menuRippleView:
                // Utils.getCurrentFragment decides what the menu button does: when it returns
                // false the button toggles the drawer, and when true it acts as back.
                if (!Utils.getCurrentFragment(this)) {
                    if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
                        drawer_layout.closeDrawers();
                    } else {
                        drawer_layout.openDrawer(GravityCompat.START);
                    }
                } else {
                    onBackPressed();
                }
                break;
            case R.id.homeRippleView:
                if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
                    drawer_layout.closeDrawers();
                }
                selecteBottomItem(false, false, false, true, false);
                Utils.pushFragment(MainActivity.this, "HomeFragment", R.id.main_fragment, false, null);
                selectedTextMenu(text_home, text_categorie, text_news, text_schedule, text_previous, text_live, text_favorite, text_setting, text_account);
                break;
            case R.id.newsRippleView:
                if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
                    drawer_layout.closeDrawers();
                }
                selecteBottomItem(false, false, false, false, true);
                Utils.pushFragment(MainActivity.this, "NewsFragment", R.id.main_fragment, false, null);
                selectedTextMenu(text_news, text_home, text_categorie, text_schedule, text_previous, text_live, text_favorite, text_setting, text_account);
                break;
            case R.id.programeRippleView:
                if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
                    drawer_layout.closeDrawers();
                }
                selecteBottomItem(false, false, true, false, false);
                Bundle b = new Bundle();
                // Bundle_CAT 0 marks the drawer's program entry. Category picks send position + 1,
                // so the two never collide.
                b.putSerializable("Bundle_CAT", 0);
                Utils.pushFragment(MainActivity.this, "ProgramsFragment", R.id.main_fragment, false, b);
                selectedTextMenu(text_categorie, text_news, text_home, text_schedule, text_previous, text_live, text_favorite, text_setting, text_account);
                break;

            case R.id.previousRippleView:
                if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
                    drawer_layout.closeDrawers();
                }
                // Catchup and schedule keep the home tab selected in the bottom bar, since neither
                // has a tab of its own.
                selecteBottomItem(false, false, false, true, false);
                Utils.pushFragment(MainActivity.this, "CatchupFragment", R.id.main_fragment, false, null);
                selectedTextMenu(text_previous, text_live, text_news, text_home, text_categorie, text_schedule, text_favorite, text_setting, text_account);
                break;
            case R.id.scheduleRippleView:
                if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
                    drawer_layout.closeDrawers();
                }
                selecteBottomItem(false, false, false, true, false);
                Utils.pushFragment(MainActivity.this, "SchduleFragment", R.id.main_fragment, false, null);
                selectedTextMenu(text_schedule, text_live, text_news, text_home, text_categorie, text_previous, text_favorite, text_setting, text_account);
                break;
            case R.id.liveRippleView:
                if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
                    drawer_layout.closeDrawers();
                }
                selecteBottomItem(false, true, false, false, false);
                Utils.pushFragment(MainActivity.this, "LiveFragment", R.id.main_fragment, false, null);
                selectedTextMenu(text_live, text_news, text_home, text_categorie, text_schedule, text_previous, text_favorite, text_setting, text_account);
                break;
            case R.id.favoriteRippleView:
                if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
                    drawer_layout.closeDrawers();
                }
                // Favorites and settings leave the bottom bar selection as it was.
                Utils.pushFragment(MainActivity.this, "FavoriteFragment", R.id.main_fragment, false, null);
                selectedTextMenu(text_favorite, text_news, text_home, text_categorie, text_schedule, text_previous, text_live, text_setting, text_account);
                break;
            case R.id.settingRippleView:
                if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
                    drawer_layout.closeDrawers();
                }
                Utils.pushFragment(MainActivity.this, "SettingFragment", R.id.main_fragment, false, null);
                selectedTextMenu(text_setting, text_favorite, text_news, text_home, text_categorie, text_schedule, text_previous, text_live, text_account);
                break;
            case R.id.accountRippleView:
                if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
                    drawer_layout.closeDrawers();
                }
                // AccountFragment is the only push in this method that passes true as the fourth
                // argument; every other push passes false.
                Utils.pushFragment(MainActivity.this, "AccountFragment", R.id.main_fragment, true, null);
                selectedTextMenu(text_account, text_setting, text_favorite, text_news, text_home, text_categorie, text_schedule, text_previous, text_live);
                break;
            case R.id.logoutRippleView:
                if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
                    drawer_layout.closeDrawers();
                }
                // Logout asks for confirmation first. The dialog cannot be dismissed by back or an
                // outside tap; only yes calls logoutDevices, and no just closes it.
                new AlertDialog.Builder(this)
                        .setCancelable(false)
                        .setMessage(getResources().getString(R.string.ask_logout))
                        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                logoutDevices();
                            }
                        })
                        .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        })
                        .show();


                break;

        }

    }

    /**
     * When a network is available, posts a logout with the stored token. Otherwise it opens a
     * no-connection activity, named by an explicit package and class. A success body containing
     * "success", or a 403 failure, removes the stored login and restarts MainActivity logged out;
     * any other outcome shows error_msg and keeps the session.
     */
    private void logoutDevices() {
        if (Utils.isNetworkAvailable(this)) {
            RequestParams params = new RequestParams();
            params.put("key", Constants.key);
            params.put("user_id", Constants.user_id);
            AsyncHttpClient mClient = new AsyncHttpClient(false, 80, 443);
            mClient.addHeader("X-API-KEY", Utils.getPref("token", this));
            mClient.post(this, "https://api.example/analytics/index.php/endpoint/auth/logout", params, new AsyncHttpResponseHandler() {

                @Override
                public void onStart() {
                    super.onStart();
                    // The dialog is created when the request starts and kept in pd, so both result
                    // handlers can dismiss it.
                    pd = new ProgressDialog(MainActivity.this, Constants.DIALOG_TYPE);
                    pd.setMessage(getString(R.string.loading));
                    pd.setCancelable(true);
                    pd.show();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String response = new String(responseBody);
                    if (response.contains("success")) {
                        Utils.deletePref("user_id", MainActivity.this);
                        Utils.deletePref("name", MainActivity.this);
                        Utils.deletePref("token", MainActivity.this);
                        Utils.deletePref("password", MainActivity.this);
                        // Starting a new MainActivity and finishing this one rebuilds the drawer
                        // and bottom bar from the now-empty preferences, instead of resetting each
                        // view by hand.
                        startActivity(new Intent(MainActivity.this, MainActivity.class));
                        finish();
                    } else {
                        Utils.showMessage(MainActivity.this, getString(R.string.error_msg));
                    }
                    if (pd != null && pd.isShowing())
                        pd.dismiss();
                }

                @Override
                public void onFailure(int statusCode, Header[]
                        headers, byte[] responseBody, Throwable error) {
                    // The dialog is dismissed first, so it never outlives the restart or the error
                    // message that follows.
                    if (pd != null && pd.isShowing())
                        pd.dismiss();
                    if (statusCode == 403) {
                        Utils.deletePref("user_id", MainActivity.this);
                        Utils.deletePref("name", MainActivity.this);
                        Utils.deletePref("token", MainActivity.this);
                        Utils.deletePref("password", MainActivity.this);
                        startActivity(new Intent(MainActivity.this, MainActivity.class));
                        finish();
                    } else {
                        Utils.showMessage(MainActivity.this, getString(R.string.error_msg));
                    }
                }
            });


        } else {
            // No request is made in this branch, so pd can only hold a dialog from an earlier
            // logout; it is closed before leaving.
            if (pd != null && pd.isShowing())
                pd.dismiss();
            Intent mIntent = new Intent();
            mIntent.setClassName("com.dotcomlb.dcn", "com.dotcomlb.dcn.activity.NoInternetConnectionActivity");
            // FLAG_ACTIVITY_NEW_TASK lets the activity start in its own task, and SINGLE_TOP
            // avoids stacking a second copy when it is already on top.
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(mIntent);
        }
    }
}
