/*
 * Turns a commentary API response into the flat list of rows shown by the commentary screen's
 * RecyclerView. onApiResponse first swaps the fragment from its loading state to the list, then
 * either shows the error text or passes the "commentary_with_over_summary" array to
 * populateCommentary. populateCommentary flattens each over into an optional summary row followed
 * by one row per ball, then installs a new CommentaryAdapter on the fragment.
 */
package app.ui.handlers;

import android.view.View;

import com.norvirex.norvirex.CommentaryDetailFragment;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.CommentaryMatchOverSummaryModel;
import com.norvirex.norvirex.model.CommentaryModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.match.ui.CommentaryAdapter;
import com.orhanobut.logger.Logger;

public class CommentaryCallback extends CallbackAdapter {
    /**
     * Fragment whose progress bar, swipe layout, error text, list and adapter field this callback
     * reads and overwrites on every response.
     */
    public final CommentaryDetailFragment fragment;

    public CommentaryCallback(CommentaryDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        // Done before branching, so the error path and the success path both start with the
        // spinner hidden.
        fragment.progressBar.setVisibility(View.GONE);
        fragment.recyclerView.setVisibility(View.VISIBLE);

        if (errorResponse != null) {
            Logger.d(("getCommentary " + errorResponse));
            fragment.mSwipeRefreshLayout.setRefreshing(false);
            fragment.txt_error.setText(errorResponse.getMessage());
            fragment.txt_error.setVisibility(View.VISIBLE);
            fragment.recyclerView.setVisibility(View.GONE);
            return;
        }

        try {
            // Refreshing is stopped before the array lookup, so the swipe indicator clears even
            // when that lookup throws.
            fragment.mSwipeRefreshLayout.setRefreshing(false);
            JSONArray jsonArray = baseResponse.getJsonObject().getJSONArray("commentary_with_over_summary");
            // A fragment with no activity is detached, and the list is then left alone rather than
            // rebuilt for a screen that is gone.
            if (jsonArray == null || fragment.getActivity() == null) {
                return;
            }
            Logger.d(("jsonArray " + jsonArray.toString()));
            populateCommentary(jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each array entry becomes an optional summary row plus one row per ball; for example, one
     * entry with a non-empty summary and 6 balls and another with an empty summary and 3 balls
     * give 1 + 6 + 3 = 10 rows, in array order.
     */
    public final void populateCommentary(JSONArray commentaryArray) {
        ArrayList<CommentaryModel> commentaryList = new ArrayList<>();
        try {
            for (int i = 0; i < commentaryArray.length(); i++) {
                JSONObject commentary = commentaryArray.getJSONObject(i);
                // An empty "match_over_summary" object (length 0) adds no summary row, and the
                // entry's balls are still added.
                if (commentaryArray.getJSONObject(i).getJSONObject("match_over_summary") != null &&
                        commentaryArray.getJSONObject(i).getJSONObject("match_over_summary").length() > 0) {
                    CommentaryMatchOverSummaryModel commentaryMatchOverSummaryModel = new CommentaryMatchOverSummaryModel(commentaryArray.getJSONObject(i).getJSONObject("match_over_summary"));
                    CommentaryModel model = new CommentaryModel();
                    model.setCommentaryMatchOverSummaryModel(commentaryMatchOverSummaryModel);
                    commentaryList.add(model);
                }
                JSONArray arrayOver = commentary.getJSONArray("match_over_balls");
                for (int j = 0; j < arrayOver.length(); j++) {
                    commentaryList.add(new CommentaryModel(arrayOver.getJSONObject(j)));
                }
            }
            // A new adapter replaces the old one on every call, so the list shows only this
            // response; if parsing throws earlier, the previous adapter stays in place.
            fragment.commentaryAdapter = new CommentaryAdapter(commentaryList, fragment.getContext());
            fragment.recyclerView.setAdapter(fragment.commentaryAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
