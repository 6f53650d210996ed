/*
 * Shows a horizontal strip of program categories above a two-column grid of programs, both filled
 * from web service calls. On view creation the category list is fetched. Its reply builds the
 * strip with a local "all programs" entry at index 0, scrolls to the starting index taken from the
 * arguments, and loads the grid for that index. Tapping a strip entry reloads the grid: index 0
 * fetches every program, and other indexes fetch that category's shows. Both grid loads share one
 * progress dialog field and replace the grid's adapter on each reply, while the host activity's
 * top bar title is shown while the fragment is alive and hidden when it is destroyed.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvovex.R;
import com.fenvovex.adapter.AllProgramAdapter;
import com.fenvovex.data.AllProgramsResult;
import com.fenvovex.data.Categorie;
import com.fenvovex.data.Result;
import com.fenvovex.global.Constants;
import com.fenvovex.listner.RecyclerTouchListener;
import com.fenvovex.webservice.RestClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProgramsFragment extends Fragment {
    /**
     * Package-private rather than private so the generated ProgramsFragment$$ViewBinder in the
     * same package can assign these four views; they are null until ButterKnife.bind runs.
     */
    RecyclerView recyclerview_category;
    RecyclerView recyclerview_category_video;

    RelativeLayout schedulefragment;
    LinearLayout programfragment;
    /**
     * Rebuilt on every category reply; the strip's tap handler reads ids from it by position, so
     * its order must match the strip's.
     */
    private List<Categorie> categoriesList;
    private CatregorieProgramsAdapter mCategoriesAdapter;
    private AllProgramAdapter allProgramAdapter;
    /**
     * One dialog shared by getAllPrograms and getShows; each new load replaces it, and every
     * callback dismisses whichever dialog the field holds when the reply lands.
     */
    private ProgressDialog pd;
    /**
     * Index into categoriesList of the category to start on, where 0 is the local all-programs
     * entry; read from the "Bundle_CAT" argument, default 0.
     */
    private int CAT_ID = 0;
    private TextView topBarTitle;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_programs, container, false);
        // Binding must happen before getCategory, whose reply writes to recyclerview_category and
        // recyclerview_category_video.
        ButterKnife.bind(this, rootView);
        // The title view belongs to the host activity's layout, not this fragment's, so it is
        // looked up through getActivity().
        topBarTitle = (TextView) getActivity().findViewById(R.id.topBarTitle);
        topBarTitle.setVisibility(View.VISIBLE);
        Bundle bundle = getArguments();
        if (bundle != null) {
            CAT_ID = bundle.getInt("Bundle_CAT", 0);
        }
        getCategory(CAT_ID);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the activity's shared title when the fragment goes away, undoing the setVisibility
        // in onCreateView.
        topBarTitle.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume rather than once, so the title is restored each time the fragment
        // returns to the foreground.
        topBarTitle.setText(getString(R.string.programs));
        topBarTitle.setVisibility(View.VISIBLE);

    }


    /**
     * pos is an index into the list built in the reply, so it must be below that list's size; with
     * five server categories, for example, valid values are 0 to 5.
     */
    private void getCategory(final int pos) {
        Call<List<Categorie>> listCall = RestClient.getApiService().getCategories(Constants.key, Constants.user_id, "1", "61");
        listCall.enqueue(new Callback<List<Categorie>>() {
            @Override
            public void onResponse(Call<List<Categorie>> call, Response<List<Categorie>> response) {
                // A reply that arrives after the fragment has left its activity is dropped.
                if (getActivity() == null || response.body() == null) {
                    return;
                }
                // A new list on each reply, with a Categorie given only a title at index 0; this
                // fragment reads no id for index 0, as that index always goes through
                // getAllPrograms.
                categoriesList = new ArrayList<>();
                Categorie allCategorie = new Categorie();
                allCategorie.setTitleAr(getString(R.string.all_programs));
                categoriesList.add(allCategorie);

                // Server categories in a fixed display order, with local titles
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


                mCategoriesAdapter = new CatregorieProgramsAdapter(categoriesList, getActivity());
                //  Orientation: HORIZONTAL
                LinearLayoutManager recyclerViewLayoutManager =
                        new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false); // true to reverse
                recyclerview_category.setAdapter(mCategoriesAdapter);
                recyclerview_category.setLayoutManager(recyclerViewLayoutManager);
                recyclerview_category.setItemAnimator(new DefaultItemAnimator());
                recyclerview_category.getLayoutManager().scrollToPosition(pos);

                // Each tap reloads the grid: index 0 fetches every program unfiltered, and other
                // indexes fetch shows by that entry's server id.
                recyclerview_category.addOnItemTouchListener(new RecyclerTouchListener(getActivity().getApplicationContext(), recyclerview_category, new RecyclerTouchListener.ClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        if (position == 0) {
                            getAllPrograms(null);
                        } else {
                            getShows(categoriesList.get(position).getId());
                        }

                    }

                    @Override
                    public void onLongClick(View view, int pos) {

                    }


                }));
                mCategoriesAdapter.clickedposition(pos);
                // The grid starts with the selected category's shows, as its tap loads them.
                if (pos == 0) {
                    getAllPrograms(null);
                } else {
                    getShows(categoriesList.get(pos).getId());
                }

            }

            // A failed category request leaves the strip and grid empty; nothing retries it.
            @Override
            public void onFailure(Call<List<Categorie>> call, Throwable t) {

            }
        });
        listCall.request();
    }

    /**
     * Fetches the full program list and shows it in the grid. A non-null ID keeps only results
     * whose parent id equals it, but this fragment passes null everywhere, so the whole list is
     * used.
     */
    private void getAllPrograms(final String ID) {

        if ((pd != null) && pd.isShowing()) {
            pd.dismiss();
        }
        // Touching outside cancels the dialog, so the user can dismiss it while the request is
        // still running.
        pd = new ProgressDialog(getActivity(), Constants.DIALOG_TYPE);
        pd.setMessage(getString(R.string.loading));
        pd.setCanceledOnTouchOutside(true);
        pd.show();

        Call<AllProgramsResult> allProgramcall = RestClient.getApiService().getAllPrograms(Constants.key, Constants.user_id, "all");
        allProgramcall.enqueue(new Callback<AllProgramsResult>() {
            @Override
            public void onResponse(Call<AllProgramsResult> call, Response<AllProgramsResult> response) {
                // Replies after the fragment left its activity, or without a body or results,
                // change nothing, and the dialog is then left for the user to cancel.
                if (getActivity() != null && response.body() != null && response.body().getResults() != null) {
                    List<Result> list = new ArrayList<Result>();
                    if (ID != null) {
                        for (int i = 0; i < response.body().getResults().size(); i++) {
                            if (response.body().getResults().get(i).getParentId().equals(ID)) {
                                list.add(response.body().getResults().get(i));
                            }
                        }
                    } else {
                        list = response.body().getResults();
                    }


                    // A fresh adapter and grid layout are set on every reply, so whichever load
                    // answers last decides what the grid shows.
                    allProgramAdapter = new AllProgramAdapter(list, getActivity());

                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
                    recyclerview_category_video.setAdapter(allProgramAdapter);
                    recyclerview_category_video.setLayoutManager(gridLayoutManager);
                    recyclerview_category_video.setItemAnimator(new DefaultItemAnimator());
                    if ((pd != null) && pd.isShowing()) {
                        pd.dismiss();

                    }
                }
            }

            @Override
            public void onFailure(Call<AllProgramsResult> call, Throwable t) {
                if ((pd != null) && pd.isShowing()) {
                    pd.dismiss();

                }

            }
        });
        allProgramcall.request();
    }


    /**
     * Loads the shows of one category, by server id, into the same grid that getAllPrograms fills.
     */
    private void getShows(String id) {
        // An earlier dialog still showing is closed before pd is replaced.
        if ((pd != null) && pd.isShowing()) {
            pd.dismiss();
        }
        pd = new ProgressDialog(getActivity(), Constants.DIALOG_TYPE);
        pd.setMessage(getString(R.string.loading));
        pd.setCanceledOnTouchOutside(true);
        pd.show();
        Call<AllProgramsResult> showscall = RestClient.getApiService().getShows(Constants.key, Constants.user_id, "featured", "category", id, "1", "1", "50");
        showscall.enqueue(new Callback<AllProgramsResult>() {
            @Override
            public void onResponse(Call<AllProgramsResult> call, Response<AllProgramsResult> response) {
                // Unlike getAllPrograms, this also skips replies that arrive while the activity is
                // finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {

                    if (response.body() != null) {
                        List<Result> list = new ArrayList<Result>();
                        list = response.body().getResults();
                        allProgramAdapter = new AllProgramAdapter(list, getActivity());

                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
                        recyclerview_category_video.setAdapter(allProgramAdapter);
                        recyclerview_category_video.setLayoutManager(gridLayoutManager);
                        recyclerview_category_video.setItemAnimator(new DefaultItemAnimator());
                        if ((pd != null) && pd.isShowing()) {
                            pd.dismiss();

                        }
                    }
                }


            }

            @Override
            public void onFailure(Call<AllProgramsResult> call, Throwable t) {
                if ((pd != null) && pd.isShowing()) {
                    pd.dismiss();

                }

            }
        });
        showscall.request();
    }

}
