/*
 * Fills the recent-search list on the search screen. On error the section is hidden. On success
 * each array entry becomes a string: a non-empty list shows the section and the suggestion layout
 * with a new SearchKeyAdapter, while an empty or missing array hides the section.
 */
package app.ui.handlers;

import android.view.View;

import com.norvirex.norvirex.GlobalSearchActivity;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.fcl.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import app.marketplace.adapter.SearchKeyAdapter;
import com.orhanobut.logger.Logger;

/**
 * Callback from recent search suggestion api
 */
public class RecentSearchCallback extends CallbackAdapter {
    public final GlobalSearchActivity activity;

    public RecentSearchCallback(GlobalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse response) {
        if (err != null) {
            Logger.d("err " + err);
            activity.rtlRecentSearch.setVisibility(View.GONE);
            return;
        }

        // Logs the raw data before parsing, so it appears even when the array cannot be read.
        Logger.d("getGlobalRecentSearch  " + response.getData().toString());

        try {
            // May throw JSONException; the handler below only logs it, so visibility stays as it
            // was.
            JSONArray recentSearchList = response.getJsonArray();
            ArrayList<String> recentSearch = new ArrayList<String>();
            if (recentSearchList != null && recentSearchList.length() > 0) {
                for (int i = 0; i < recentSearchList.length(); i++) {
                    // optString turns every entry into text, so non-string values are still added.
                    String searchText = recentSearchList.optString(i);
                    recentSearch.add(searchText);
                }
            }

            if (recentSearch.size() > 0) {
                activity.rtlRecentSearch.setVisibility(View.VISIBLE);
                activity.laySearchSuggestion.setVisibility(View.VISIBLE);

                // set recent search adapter
                activity.searchKeyAdapter = new SearchKeyAdapter(R.layout.raw_recent_search, recentSearch);
                activity.rvRecentSearch.setAdapter(activity.searchKeyAdapter);
                // Turned off so the list does not scroll on its own inside its scrolling parent.
                activity.rvRecentSearch.setNestedScrollingEnabled(false);
            } else {
                activity.rtlRecentSearch.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
