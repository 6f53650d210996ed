/*
 * Builds a home screen from remote lists: onCreateView binds the views, shows resume videos only
 * when a user id and token are stored, and requests categories, each of which starts its own
 * request to fill one inflated row. onResume requests featured videos while mFeatureVideo is null
 * or empty; they fill a ViewPager with a page indicator and two title labels. A Handler task made
 * by runnable() steps the pager back one page every ANIM_VIEWPAGER_DELAY milliseconds. A drag or
 * onPause stops it, and a touch release or onResume schedules it again.
 */
package com.fenvovex.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvovex.R;
import com.fenvovex.adapter.FeatureVideoAdapter;
import com.fenvovex.adapter.LastVideoAdapter;
import com.fenvovex.data.Categorie;
import com.fenvovex.data.Video;
import com.fenvovex.global.Constants;
import com.fenvovex.global.Utils;
import com.fenvovex.view.PageIndicator;
import com.fenvovex.webservice.Reachability;
import com.fenvovex.webservice.RestClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment {

    String myCountry = null;
    /**
     * Holds the connection error text shown by sendRequest when there is no network.
     */
    String message;

    @Bind(R.id.category_video_layout)
    LinearLayout category_video_layout;

    @Bind(R.id.layout_shoose_video)
    LinearLayout layout_shoose_video;

    @Bind(R.id.bottom_video_view_layout)
    LinearLayout bottom_mVideoPlayer_layout;

    @Bind(R.id.resume_layout)
    LinearLayout resume_layout;

    @Bind(R.id.recyclerview_resume_video)
    RecyclerView recyclerview_resume_video;

    @Bind(R.id.view_pager)
    android.support.v4.view.ViewPager mViewPager;

    @Bind(R.id.img_name)
    TextView imgNameTxt;
    @Bind(R.id.img_name_show)
    TextView imgNameTxtShow;

    @Bind(R.id.indicator)
    PageIndicator mIndicator;

    /**
     * Each resume or category response replaces this with its own adapter, so it refers to
     * whichever list was filled last.
     */
    LastVideoAdapter mLastVideoAdapter;

    private List<Categorie> categoriesList;

    /**
     * Handler.postDelayed takes milliseconds, so this is five seconds between automatic steps and
     * after a touch release.
     */
    private static final long ANIM_VIEWPAGER_DELAY = 5000;
    /**
     * Stays null until runnable() first runs, which is why onPause and the drag branch check it
     * before use.
     */
    private Handler handler;
    private Runnable animateViewPager;
    /**
     * Lets a step that is already queued end without rescheduling itself. A drag sets it true and
     * a touch release sets it false.
     */
    boolean stopSliding = false;

    /**
     * Null until the first non-null featured response; holds at most 8 videos in the reverse of
     * the server's order.
     */
    List<Video> mFeatureVideo;
    FeatureVideoAdapter featureVideoAdapter;

    AlertDialog alertDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // Must come before the calls below, because resumeVideo and initIndicator use bound fields
        // such as resume_layout and mViewPager.
        ButterKnife.bind(this, rootView);
        myCountry = Utils.getPref("country_code", getActivity());
        resumeVideo();
        initIndicator();
        getCategory();
        return rootView;
    }

    private void initIndicator() {
        // The indicator and the pager each get their own listener, so either one reaching the idle
        // state refreshes the titles.
        mIndicator.setOnPageChangeListener(new PageChangeListener());
        mViewPager.setOnPageChangeListener(new PageChangeListener());


        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Keeps parent views from intercepting the rest of this gesture, so the pager
                // receives the whole swipe.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        // After a release with featured pages present, sliding resumes: runnable()
                        // makes sure the handler exists, and removing any pending post first keeps
                        // two posts from running at once and doubling the speed.
                        if (mFeatureVideo != null && mFeatureVideo.size() != 0) {
                            stopSliding = false;
                            runnable(mFeatureVideo.size());
                            handler.removeCallbacks(animateViewPager);
                            handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // A drag can happen before the featured list loads, when handler is still
                        // null.
                        if ((handler != null) && (!stopSliding)) {
                            stopSliding = true;
                            handler.removeCallbacks(animateViewPager);
                        }
                        break;
                    default:
                        break;
                }
                // Returning false lets the pager handle the event as well, so manual swiping still
                // works.
                return false;
            }
        });

    }

    // Creates the auto-slide task once; it steps the pager backwards and wraps to the last page.
    public void runnable(final int size) {
        // The task is built only on the first call, so size keeps its first value. Later calls
        // with another count do not change the page it wraps to.
        if (handler == null) {
            handler = new Handler();
            animateViewPager = new Runnable() {
                public void run() {
                    if (!stopSliding) {

                        // Example with 8 pages: from page 0 it jumps to page 7 without the smooth
                        // flag; from page 5 it scrolls smoothly to page 4.
                        if (mViewPager.getCurrentItem() == 0) {
                            mViewPager.setCurrentItem(size - 1);
                        } else {
                            mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1, true);
                        }
                        // It reschedules itself only while sliding is not stopped, so one post
                        // keeps the cycle going.
                        handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
                    }
                }
            };
        }
    }

    /**
     * Only the scroll state callback acts. Titles are refreshed after a swipe or automatic step
     * settles, not during the motion.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Both labels are read from the page the pager rests on.
            if (state == ViewPager.SCROLL_STATE_IDLE && mFeatureVideo != null) {
                imgNameTxt.setText("" + mFeatureVideo.get(mViewPager.getCurrentItem()).getTitleAr());
                imgNameTxtShow.setText("" + mFeatureVideo.get(mViewPager.getCurrentItem()).getParentTitle());
            }
        }
    }

    private void getfeaturedVideos() {

        // The string argument is passed to the service unchanged.
        Call<List<Video>> featuredVideos = RestClient.getApiService().getFeaturedVideos(Constants.key, Constants.user_id,"20");
        // The callback runs later, after onCreateView has returned.
        featuredVideos.enqueue(new Callback<List<Video>>() {
            @Override
            public void onResponse(Call<List<Video>> call, Response<List<Video>> response) {

                // Despite its name, this list collects videos that are copied into mFeatureVideo.
                List<Video> categories = new ArrayList<>();
                if (response.body() != null) {

                    // Assigned for any non-null body, even if no pages result below; onResume
                    // fetches again while it is empty.
                    mFeatureVideo = new ArrayList<>();

                    int max_item;
                    // Cap example: 20 returned gives max_item 8, the loop takes indices 7 down to
                    // 0 for 8 pages; 1 returned gives max_item 1 and one page.
                    if (response.body().size() < 9)
                        max_item = response.body().size();
                    else
                        max_item = 8;

                    // Items are added in reverse order; the pager starts on the last page.
                    for(int i = max_item-1 ;i>= 0;i--){
                        categories.add(response.body().get(i));
                    }

                    if (categories.size() != 0) {
                        mFeatureVideo.addAll(categories);
                        // The cast requires the host activity to be a FragmentActivity, because
                        // this fragment's getActivity() returns a plain Activity.
                        mViewPager.setAdapter(new FeatureVideoAdapter((FragmentActivity) getActivity(), mFeatureVideo, HomeFragment.this));
                        // Because of the reversal, the last page is the server's first item. With
                        // 8 videos, server index 0 sits at pager position 7.
                        mViewPager.setCurrentItem(mFeatureVideo.size()-1);
                        // Called after setAdapter so the indicator reads the new page count.
                        mIndicator.setViewPager(mViewPager);
                        String title_view = "" + mFeatureVideo.get(mViewPager.getCurrentItem()).getTitleAr();
                        imgNameTxt.setText(title_view);
                        String title_category_view = "" + mFeatureVideo.get(mViewPager.getCurrentItem()).getParentTitle();
                        imgNameTxtShow.setText(title_category_view);
                        // runnable() must come before handler is used, because it creates the
                        // handler. Sliding starts only on a shown screen; onResume starts it later.
                        runnable(mFeatureVideo.size());
                        if (isResumed()) {
                            handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<List<Video>> call, Throwable t) {
                // Only logged; mFeatureVideo stays null, so the next onResume tries again.
                Log.e("ERROR",""+t.getMessage());

            }
        });
        featuredVideos.request();
    }

    private void resumeVideo() {
        // Both stored values must be present; otherwise the section stays hidden and no request is
        // made.
        if (Utils.getPref("user_id", getActivity()) != null && Utils.getPref("token", getActivity()) != null) {
            resume_layout.setVisibility(View.VISIBLE);
            getResumeVideos();
        } else {
            resume_layout.setVisibility(View.GONE);
        }
    }

    private void getResumeVideos() {
        // The stored user id selects whose videos are returned.
        final Call<List<Video>> resumeVideos = RestClient.getApiService().getResumeVideos(Constants.key, Constants.user_id,Utils.getPref("user_id", getActivity()));
        resumeVideos.enqueue(new Callback<List<Video>>() {
            @Override
            public void onResponse(Call<List<Video>> call, Response<List<Video>> response) {
                List<Video> categories = new ArrayList<>();
                // An empty or null body hides the section instead of showing an empty list.
                if (response.body() != null && response.body().size() > 0) {
                    int max_item;
                    // Caps the list at 10 items in server order: 15 returned gives the first 10,
                    // and 4 returned gives all 4.
                    if (response.body().size() < 11)
                        max_item = response.body().size();
                    else
                        max_item = 10;

                    for (int i = 0; i < max_item; i++) {
                        categories.add(response.body().get(i));
                    }

                    mLastVideoAdapter = new LastVideoAdapter(categories, getActivity());
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                    // The horizontal layout manager makes the list scroll sideways.
                    recyclerview_resume_video.setAdapter(mLastVideoAdapter);
                    recyclerview_resume_video.setLayoutManager(linearLayoutManager);
                    recyclerview_resume_video.setItemAnimator(new DefaultItemAnimator());

                    resume_layout.setVisibility(View.VISIBLE);
                } else {
                    resume_layout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<List<Video>> call, Throwable t) {
                // A failed request hides the section as well.
                resume_layout.setVisibility(View.GONE);
            }
        });
        resumeVideos.request();
    }

    private void getCategory() {
        // The string arguments are passed to the service unchanged.
        Call<List<Categorie>> categories = RestClient.getApiService().getCategories(Constants.key, Constants.user_id,"1","61");
        categories.enqueue(new Callback<List<Categorie>>() {
            @Override
            public void onResponse(Call<List<Categorie>> call, Response<List<Categorie>> response) {
                // Rebuilt on every response, so the rows reflect only this reply.
                categoriesList = new ArrayList<>();
                try {

                    // Categories are taken in the order 2, 3, 4, 1, 0, each given a fixed title
                    // and each guarded by the body size. With 3 items the rows are indices 2, 1,
                    // 0. A null body throws here, and the catch below handles it.
                    if (response.body().size() > 2) {
                        response.body().get(2).setTitleAr("\u0633\u064a\u0627\u0633\u0629");
                        categoriesList.add(response.body().get(2));
                    }
                    if (response.body().size() > 3) {
                        response.body().get(3).setTitleAr("\u0641\u0643\u0631 \u0648\u062b\u0642\u0627\u0641\u0629");
                        categoriesList.add(response.body().get(3));
                    }
                    if (response.body().size() > 4) {
                        response.body().get(4).setTitleAr("\u062a\u0631\u0641\u064a\u0647\u064a");
                        categoriesList.add(response.body().get(4));
                    }
                    if (response.body().size() > 1) {
                        response.body().get(1).setTitleAr("\u0648\u062b\u0627\u0626\u0642\u064a\u0627\u062a");
                        categoriesList.add(response.body().get(1));
                    }
                    if (response.body().size() > 0) {
                        response.body().get(0).setTitleAr("\u0623\u0646\u0627 \u0627\u0644\u0639\u0631\u0628\u064a");
                        categoriesList.add(response.body().get(0));
                    }


                    if (categoriesList.size() > 0) {
                        category_video_layout.setVisibility(View.VISIBLE);

                        for (int i = 0; i < categoriesList.size(); i++) {

                            // Inflated without attaching and then added with addView, so each row
                            // gets the container's layout parameters once.
                            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_category_video, category_video_layout, false);
                            TextView title_categorie_video = (TextView) view.findViewById(R.id.title_categorie_video);
                            RecyclerView recyclerview_categorie_video = (RecyclerView) view.findViewById(R.id.recyclerview_categorie_video);

                            title_categorie_video.setText(categoriesList.get(i).getTitleAr());
                            category_video_layout.addView(view);
                            // Each row's list is filled by its own request later, so rows appear
                            // in category order before their videos arrive.
                            getCategoryVideo(categoriesList.get(i).getId(), recyclerview_categorie_video);
                        }



                   } else {

                       category_video_layout.setVisibility(View.GONE);
                   }

                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<Categorie>> call, Throwable t) {
            }
        });
        categories.request();

    }

    private void getCategoryVideo(String id_category, final RecyclerView recyclerview_categorie_video) {

        // The fixed count argument and the category id are passed to the service unchanged.
        final Call<List<Video>> categorieVideos = RestClient.getApiService().getCategorieVideos(Constants.key, Constants.user_id, "6", id_category);
        categorieVideos.enqueue(new Callback<List<Video>>() {
            @Override
            public void onResponse(Call<List<Video>> call, Response<List<Video>> response) {
                List<Video> categories = new ArrayList<>();
                // The first element is also checked, so a list that starts with a null entry
                // leaves the row empty.
                if (response.body() != null && response.body().size() > 0 && response.body().get(0) != null) {
                    int max_item;
                    // Same cap as the resume list: at most the first 10 videos.
                    if (response.body().size() < 11)
                        max_item = response.body().size();
                    else
                        max_item = 10;

                    for (int i = 0; i < max_item; i++) {
                        categories.add(response.body().get(i));
                    }

                    mLastVideoAdapter = new LastVideoAdapter(categories, getActivity());
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                    recyclerview_categorie_video.setAdapter(mLastVideoAdapter);
                    recyclerview_categorie_video.setLayoutManager(linearLayoutManager);
                    // A failed or empty reply leaves this row's list without an adapter.
                    recyclerview_categorie_video.setItemAnimator(new DefaultItemAnimator());
                }

            }

            @Override
            public void onFailure(Call<List<Video>> call, Throwable t) {
            }
        });
        categorieVideos.request();
    }

    @Override
    public void onResume() {

        // Any exception while rebuilding the pager is printed, and super.onResume still runs.
        try {

            // null or empty means the featured list has not loaded, so it is fetched now.
            if (mFeatureVideo == null || mFeatureVideo.isEmpty()){
                // Goes through sendRequest, so nothing is fetched while offline.
                sendRequest();
            }else {
                // A fresh adapter is attached on each resume, and the indicator is then pointed at
                // the pager again.
                mViewPager.setAdapter(new FeatureVideoAdapter((FragmentActivity) getActivity(), mFeatureVideo, HomeFragment.this));
                mIndicator.setViewPager(mViewPager);

                String title_view = "" + mFeatureVideo.get(mViewPager.getCurrentItem()).getTitleAr();
                imgNameTxt.setText(title_view);
                String title_category_view = "" + mFeatureVideo.get(mViewPager.getCurrentItem()).getParentTitle();
                imgNameTxtShow.setText(title_category_view);

                // Called before using handler, because the handler may not exist yet. The
                // removeCallbacks in onPause means this post does not stack on an old one.
                runnable(mFeatureVideo.size());
                handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onResume();
    }



    @Override
    public void onPause() {

        // Handler is null if the featured list never loaded, so there is nothing to cancel.
        if (handler != null) {
            handler.removeCallbacks(animateViewPager);
        }

        super.onPause();
    }



    private void sendRequest() {

        // When offline, the error message is shown and mFeatureVideo stays empty, so the next
        // onResume checks again.
        if (Reachability.getInstance(getActivity()).isConnected()) {

            getfeaturedVideos();
        } else {
            message = this.getResources().getString(R.string.connection_error);
            Utils.showMessage(getActivity(), message);
        }

    }

}
