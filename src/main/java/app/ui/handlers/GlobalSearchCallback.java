/*
 * Applies a global search response to the search screen, working only through the activity's
 * public fields and setters. On an error, any existing tabs stay and the query's cached fragment
 * searches again; with no tabs, a toast is shown instead. On success it stores the per-category
 * results. It then either rebuilds the tab layout and pager (initialLoad false) or keeps them
 * (initialLoad true). Finally it restarts the activity's tab timer, so the parsed player,
 * tournament, match and team arrays reach the fragments one second later. Tabs are ordered
 * players, tournaments, matches, teams, and empty categories are skipped.
 */
package app.ui.handlers;

import android.view.View;

import app.tournament.ui.TabPagerAdapter;
import com.norvirex.norvirex.GlobalSearchActivity;
import com.norvirex.norvirex.GlobalSearchFragment;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.fcl.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

/**
 * Deals with response received from search api
 */
public class GlobalSearchCallback extends CallbackAdapter {
    /**
     * The owning screen; every view, adapter, map and timer touched by this callback is one of its
     * fields.
     */
    public final GlobalSearchActivity activity;
    /**
     * Used as a key into tabPositions and compared with the category titles. It picks which tab's
     * fragment searches again and, once a default response exists, which single category is
     * refreshed.
     */
    public final String query;
    /**
     * False rebuilds the position map, tabs and adapter from this response; true leaves them in
     * place and only stores and forwards the data.
     */
    public final boolean initialLoad;

    public GlobalSearchCallback(GlobalSearchActivity activity, String query, boolean initialLoad) {
        this.activity = activity;
        this.query = query;
        this.initialLoad = initialLoad;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse response) {
        // Hidden before branching so the spinner stops on error and on success alike.
        activity.progressBar.setVisibility(View.GONE);

        if (err != null) {
            Logger.d("searchApiCall err " + err);
            try {
                // Taken only when an earlier response built tabs. The screen keeps showing them,
                // and the fragment for the query's tab searches again, instead of the error
                // replacing the results.
                if (activity.viewPagerAdapter != null && activity.viewPagerAdapter.getCount() > 0 &&
                        activity.tabPositions != null && activity.tabPositions.size() > 0) {
                    activity.relTab.setVisibility(View.VISIBLE);
                    activity.txt_error.setVisibility(View.GONE);

                    activity.searchFragment = ((GlobalSearchFragment) activity.viewPagerAdapter
                            .getCachedFragment(
                                    activity.tabPositions.get(query)));

                    // A null getActivity() means the fragment is not attached, so it is skipped.
                    if (activity.searchFragment != null && activity.searchFragment.getActivity() != null) {
                        activity.searchFragment.scheduleSearch(query);
                    }
                } else {
                    // There are no tabs to fall back on, so the error message from the response is
                    // shown as a toast.
                    activity.relTab.setVisibility(View.GONE);
                    AppUtils.showToast(activity, err.getMessage(), 1, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Errors stop here, so the stored default response and the tabs keep their earlier
            // state.
            return;
        }

        // only first time
        if (activity.getDefaultResponse(activity) == null) {
            // With no stored default, all four setters receive the whole response. Later responses
            // update only the category whose title equals query; for example, the teams title
            // updates only the team response. Any other query updates none of them.
            activity.setPlayerResponse(activity, response);
            activity.setTournamentResponse(activity, response);
            activity.setMatchResponse(activity, response);
            activity.setTeamResponse(activity, response);
        } else if (query.equalsIgnoreCase(activity.getString(R.string.title_teams))) { // if we search only team
            activity.setTeamResponse(activity, response);
        } else if (query.equalsIgnoreCase(activity.getString(R.string.fr_players))) { // if we search only player
            activity.setPlayerResponse(activity, response);
        } else if (query.equalsIgnoreCase(activity.getString(R.string.title_tournament))) { // if we search only tournament
            activity.setTournamentResponse(activity, response);
        } else if (query.equalsIgnoreCase(activity.getString(R.string.title_matches))) { // if we search only match
            activity.setMatchResponse(activity, response);
        }

        // store default response
        activity.setDefaultResponse(activity, response);

        // This is a Gson object; it is re-parsed into org.json below so the category arrays can be
        // read with optJSONArray.
        final JsonObject respObj = (JsonObject) response.getData();

        Logger.d("searchApiCall response" + response);
        // to check if we need to load for first time, or we are loading more by typing more characters
        if (!initialLoad) {
            // A fresh map drops the old title-to-position entries before the tabs are added again
            // below.
            activity.tabPositions = new HashMap<>();
        }

        // Any successful response hides the recent-search suggestions.
        activity.laySearchSuggestion.setVisibility(View.GONE);

        try {
            Logger.e("json", "=" + respObj);
            // An empty object serialises as {} with length 2, so empty and null data both end here
            // without rebuilding tabs.
            if (respObj == null || respObj.toString().length() <= 2) {
                activity.setLoadingMore(true);

                // Existing tabs stay, and the query's fragment searches again, just as on the
                // error path.
                if (activity.tabPositions != null && activity.tabPositions.size() > 0) {
                    activity.searchFragment = ((GlobalSearchFragment) activity.viewPagerAdapter
                            .getCachedFragment(
                                    activity.tabPositions.get(query)));

                    if (activity.searchFragment != null && activity.searchFragment.getActivity() != null) {
                        activity.searchFragment.scheduleSearch(query);
                    }
                }
                return;
            }

            activity.relTab.setVisibility(View.VISIBLE);

            JSONObject job = new JSONObject(respObj.toString());

            // to check if we need to load for first time, or we are loading more by typing more characters
            if (!initialLoad) {
                // removeAllTabs runs first, so getTabCount() passed to the new adapter is 0.
                activity.tabLayout.removeAllTabs();
                // store and set data into adapter for fragment pager
                activity.viewPagerAdapter = new TabPagerAdapter(activity.getSupportFragmentManager(), activity.tabLayout.getTabCount());
            }

            JSONArray playerJsonArray = job.optJSONArray("players"); // player
            JSONArray matchJsonObject;
            JSONArray teamJsonArray;
            JSONArray tournamentJsonArray;
            // Next free tab index. Each non-empty category takes it and then increments it, so
            // positions stay contiguous. For example, with only players and matches, players gets
            // 0 and matches gets 1.
            int position = 0;

            // to check if we need to load for first time, or we are loading more by typing more characters, if we must the need to add tabs
            if (!initialLoad && playerJsonArray != null && playerJsonArray.length() > 0) {
                // The same title string is the tabPositions key and the tab and fragment title, so
                // a later query must equal it for lookups to find the tab.
                activity.tabPositions.put(activity.getString(R.string.fr_players), position);

                TabLayout.Tab tab = activity.tabLayout.newTab();
                tab.setText(activity.getString(R.string.fr_players));

                activity.tabLayout.addTab(tab);
                activity.viewPagerAdapter.addFragment(new GlobalSearchFragment(), activity.getString(R.string.fr_players));

                position++;
            }

            tournamentJsonArray = job.optJSONArray("tournaments"); // tournaments
            if (!initialLoad && tournamentJsonArray != null && tournamentJsonArray.length() > 0) {
                activity.tabPositions.put(activity.getString(R.string.title_tournament), position);

                TabLayout.Tab tab = activity.tabLayout.newTab();
                tab.setText(activity.getString(R.string.title_tournament));

                activity.tabLayout.addTab(tab);
                activity.viewPagerAdapter.addFragment(new GlobalSearchFragment(), activity.getString(R.string.title_tournament));

                position++;
            }

            matchJsonObject = job.optJSONArray("matches"); // matches
            if (!initialLoad && matchJsonObject != null && matchJsonObject.length() > 0) {
                activity.tabPositions.put(activity.getString(R.string.title_matches), position);

                TabLayout.Tab tab = activity.tabLayout.newTab();
                tab.setText(activity.getString(R.string.title_matches));

                activity.tabLayout.addTab(tab);
                activity.viewPagerAdapter.addFragment(new GlobalSearchFragment(), activity.getString(R.string.title_matches));

                position++;
            }

            teamJsonArray = job.optJSONArray("teams"); // teams
            if (!initialLoad && teamJsonArray != null && teamJsonArray.length() > 0) {
                activity.tabPositions.put(activity.getString(R.string.title_teams), position);

                TabLayout.Tab tab = activity.tabLayout.newTab();
                tab.setText(activity.getString(R.string.title_teams));

                activity.tabLayout.addTab(tab);
                // Teams are added last, so position is not incremented afterwards.
                activity.viewPagerAdapter.addFragment(new GlobalSearchFragment(), activity.getString(R.string.title_teams));
            }

            // to check if we need to load for first time, or we are loading more by typing more characters
            if (!initialLoad) {
                // set adapter to pager
                activity.viewPager.setAdapter(activity.viewPagerAdapter);
                // Keeps every category page alive, so getCachedFragment can still return any tab's
                // fragment on later responses.
                activity.viewPager.setOffscreenPageLimit(activity.viewPagerAdapter.getCount());

                // Cleared first so that repeated rebuilds do not stack page listeners on the same
                // pager.
                activity.viewPager.clearOnPageChangeListeners();
                activity.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(activity.tabLayout));
                activity.tabLayout.addOnTabSelectedListener(activity);
                activity.tabLayout.setupWithViewPager(activity.viewPager);

                // scrollable tabs when there are more than three
                if (activity.viewPagerAdapter.getCount() > 3) {
                    // With all four categories the count is 4, so tabs scroll; three or fewer stay
                    // fixed.
                    activity.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                } else {
                    activity.tabLayout.setTabMode(TabLayout.MODE_FIXED);
                }

                // setupWithViewPager repopulates the tabs from the adapter, so the custom views
                // are applied afterwards, to the tabs it created.
                for (int i = 0; i < activity.tabLayout.getTabCount(); i++) {
                    TabLayout.Tab tab = activity.tabLayout.getTabAt(i);
                    if (tab != null) {
                        // set custom tab view
                        tab.setCustomView(activity.viewPagerAdapter.createTabView(i, activity));
                    }
                }
            }

            // hand the results to the tab fragments after a short delay
            activity.getTabTimer(activity).cancel();
            // A cancelled java.util.Timer cannot schedule again, so a new one replaces it. The
            // cancel also drops a task still pending from an earlier response, so only the latest
            // results are delivered.
            activity.setTabTimer(activity, new Timer());
            // Runs on the timer's background thread after 1000 ms. Any array may be null when its
            // key is absent, and they are passed as players, teams, tournaments, matches.
            activity.getTabTimer(activity).schedule(new MatchUpdateTask(this, playerJsonArray, teamJsonArray,
                    tournamentJsonArray, matchJsonObject), 1000);

            // A success in which every category is empty leaves zero fragments and ends in the
            // search error toast and message.
            if (activity.viewPagerAdapter != null && activity.viewPagerAdapter.getCount() > 0) {
                activity.relTab.setVisibility(View.VISIBLE);
                activity.txt_error.setVisibility(View.GONE);
            } else {
                activity.relTab.setVisibility(View.GONE);
                activity.txt_error.setVisibility(View.VISIBLE);
                AppUtils.showToast(activity, activity.getString(R.string.search_error), 1, false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Only building the JSONObject can throw, so this happens before any tab, adapter or
            // timer change; the same flag is set as for an empty response.
            activity.setLoadingMore(true);
        }
    }
}
