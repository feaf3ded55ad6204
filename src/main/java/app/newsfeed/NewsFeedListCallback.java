/*
 * Takes a page of news feed entries for the fragment and puts them at the top of its list. It
 * stores the server time from the page info and builds a MainNewsFeed from each JSON object,
 * keeping only those whose item type is not 0. It then puts the kept items in front of the
 * fragment's newsItems, hands the list to the adapter and scrolls to the top.
 */
package app.newsfeed;

import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.MainNewsFeed;
import com.norvirex.norvirex.newsfeed.NewsFeedFragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsFeedListCallback extends CallbackAdapter {
    public final NewsFeedFragment fragment;

    public NewsFeedListCallback(NewsFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse resp) {
        if (!fragment.isAdded()) {
            return;
        }
        // The progress bar is hidden before the error check, so it goes away on failure as well as
        // on success.
        fragment.progressBar.setVisibility(View.GONE);
        if (err != null) {
            com.orhanobut.logger.Logger.d("err " + err.toString());
            return;
        }

        try {
            ArrayList<MainNewsFeed> feedItems = new ArrayList<>();
            JSONArray data = resp.getJsonArray();
            com.orhanobut.logger.Logger.e(data.toString());
            NewsFeedFragment.setServerDateTime(fragment, resp.getPage().getServerdatetime());

            // A JSONException anywhere in this loop skips every later step, so the fragment's list
            // stays unchanged rather than holding part of a page.
            for (int position = 0; position < data.length(); position++) {
                JSONObject jsonObject = data.getJSONObject(position);
                MainNewsFeed mainNewsFeed = new MainNewsFeed(fragment.getActivity(), jsonObject);
                // Entries with item type 0 are dropped. For example, 5 objects of which 2 have
                // type 0 add 3 items.
                if (mainNewsFeed.getItemType() != 0) {
                    feedItems.add(mainNewsFeed);
                }
            }

            fragment.headerView.setVisibility(View.GONE);

            // Index 0 places the new items above the existing ones and keeps their order; the
            // scroll below brings them into view.
            fragment.newsItems.addAll(0, feedItems);

            NewsFeedFragment.getAdapter(fragment).setNewData(fragment.newsItems);

            fragment.recyclerViewNewsFeed.scrollToPosition(0);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
