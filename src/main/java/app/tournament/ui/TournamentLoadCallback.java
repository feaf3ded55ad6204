/*
 * Returns early if the fragment is detached, then stops the spinners and either reports an error
 * or parses the page into fragment.tournaments. The first reply builds and wires the adapter,
 * later ones replace or append, and the page data decides when load-more ends.
 */
package app.tournament.ui;

import android.view.View;

import com.norvirex.norvirex.R;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.TournamentModel;
import com.norvirex.norvirex.tournament.TournamentFragment;
import com.orhanobut.logger.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One page of a tournament list tab. refresh true replaces the shown list instead of appending;
 * an empty list shows the tab's empty state with the server's message.
 */
public class TournamentLoadCallback extends CallbackAdapter {
    public final TournamentFragment fragment;
    public final int position;
    public final boolean refresh;

    public TournamentLoadCallback(TournamentFragment fragment, int position, boolean refresh) {
        this.fragment = fragment;
        this.position = position;
        this.refresh = refresh;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse response) {
        // An early return here means no view of a detached fragment is touched, not even the
        // spinners.
        if (!fragment.isAdded()) {
            return;
        }
        fragment.progressBar.setVisibility(View.GONE);
        fragment.mSwipeRefreshLayout.setRefreshing(false);
        // Paging may go on once this answer is in.
        fragment.loadingMore = true;
        if (err != null) {
            Logger.d("get_tournament err " + err);
            if (fragment.adapter != null) {
                fragment.adapter.loadMoreFail();
            }
            // Tournaments already shown stay; otherwise the empty state tells why.
            if (fragment.tournaments.size() > 0) {
                return;
            }
            fragment.showEmptyView(true, err.getMessage());
            return;
        }
        // The raw response is stored even when the page fails to parse below.
        fragment.response = response;
        ArrayList<TournamentModel> page = new ArrayList<>();
        try {
            // A parse error keeps the items read before it: a failure at the third item leaves two
            // in page, and those are still shown.
            JSONArray array = response.getJsonArray();
            for (int i = 0; i < array.length(); i++) {
                page.add(new TournamentModel(array.getJSONObject(i)));
            }
            // A reply without a filter leaves the earlier fragment.json in place.
            if (response.getFilter() != null) fragment.json = new JSONObject(response.getFilter().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Listeners are attached only on this first reply, so later replies don't stack
        // duplicates.
        if (fragment.adapter == null) {
            fragment.tournaments.addAll(page);
            fragment.adapter = new TournamentListAdapter(fragment.getActivity(), R.layout.raw_tournament, fragment.tournaments);
            fragment.adapter.setEnableLoadMore(true);
            fragment.recycleTournament.setAdapter(fragment.adapter);
            fragment.recycleTournament.addOnItemTouchListener(new TournamentItemClickListener(this));
            fragment.adapter.setOnLoadMoreListener(fragment, fragment.recycleTournament);
        } else if (refresh) {
            fragment.tournaments.clear();
            fragment.tournaments.addAll(page);
            fragment.adapter.setNewData(fragment.tournaments);
            // Reopens paging that an earlier loadMoreEnd may have closed.
            fragment.adapter.setEnableLoadMore(true);
        } else {
            fragment.adapter.addData(page);
            // loadMoreComplete lets the adapter request the next page again.
            fragment.adapter.loadMoreComplete();
        }
        // Without a next page the list ends here.
        if (!response.hasPage() || response.getPage().getNextPage() == 0) {
            fragment.adapter.loadMoreEnd(true);
        }
        // Checked after the merge, so a refresh that returns no items empties the list and then
        // shows the server's message.
        if (fragment.tournaments.isEmpty()) {
            fragment.showEmptyView(true, response.getMessage());
        }
    }
}
