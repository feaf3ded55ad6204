/*
 * Routes SummaryFragment according to the match type the server returns. On success, the reply's
 * data is copied into an org.json JSONObject, and its integer "type" picks one of three paths.
 * Type 1 hides heroes, loads the mini score and officials, and turns on the scoreboard options
 * menu. Type 2 hands off to the upcoming-match screen. Type 3 shows heroes, hides the pinned score
 * and refetches the summary. For types 1 and 3, the showHeroes flag is also copied into the host
 * activity's intent extras. Other type values do nothing, and error replies are only logged.
 */
package app.scorecard.listeners;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.scorecard.ScoreBoardActivity;
import com.norvirex.norvirex.scorecard.SummaryFragment;
import com.norvirex.norvirex.scorecard.UpcomingMatchInfoActivityKt;
import com.norvirex.fcl.R;
import com.google.gson.JsonObject;

import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class MatchTypeCallback extends CallbackAdapter {

    public final SummaryFragment fragment;

    public MatchTypeCallback(SummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse br) {

        if (err != null) {
            Logger.d("err " + err);

        } else {
            JsonObject jsonObject = (JsonObject) br.getData();
            Logger.d("JSON match Type" + jsonObject);
            try {
                // The Gson object is serialised and reparsed so getInt can be used; a missing or
                // non-integer "type" throws JSONException, which is printed and ends handling.
                JSONObject response = new JSONObject(jsonObject.toString());

                int type = response.getInt("type");

                if (type == 1) {

                    SummaryFragment.setShowHeroes(fragment, false);
                    if (fragment.getActivity() != null && fragment.getActivity().getIntent() != null) {
                        // Keeps the activity intent's showHeroes extra equal to the fragment's
                        // field.
                        fragment.getActivity().getIntent().putExtra("showHeroes", SummaryFragment.getShowHeroes(fragment));
                    }
                    // The calls below use getString and cast the host to ScoreBoardActivity, so
                    // they run only while the fragment is attached.
                    if (fragment.getActivity() != null && fragment.isAdded()) {
                        SummaryFragment.fetchMiniScoreFor(fragment, false);
                        SummaryFragment.loadMatchOfficialsFor(fragment);
                        // Type 1 labels this button as full commentary, whereas type 3 labels it
                        // as the scorecard.
                        fragment.btnFullCommentary.setText(fragment.getString(R.string.full_commentary));
                        ((ScoreBoardActivity) fragment.getActivity()).showOptionsMenu = true;
                        ((ScoreBoardActivity) fragment.getActivity()).invalidateOptionsMenu();
                    }
                } else if (type == 2) {
                    // Type 2: opens the upcoming-match screen and finishes the current activity.
                    // Like type 1, this needs an attached fragment and a live activity.
                    if (fragment.getActivity() != null && fragment.isAdded()) {
                        Intent intent = new Intent(fragment.getActivity(), UpcomingMatchInfoActivityKt.class);
                        intent.putExtra("matchId", SummaryFragment.getMatchId(fragment));
                        intent.putExtra("from_notification", true);
                        fragment.startActivity(intent);
                        fragment.getActivity().finish();
                    }
                } else if (type == 3) {
                    // Type 3 needs a live activity with an intent, because the flag is written
                    // into that intent.
                    if (fragment.getActivity() != null && fragment.getActivity().getIntent() != null) {
                        SummaryFragment.setShowHeroes(fragment, true);
                        fragment.tvPinScore.setVisibility(View.GONE);
                        fragment.getActivity().getIntent().putExtra("showHeroes", SummaryFragment.getShowHeroes(fragment));
                        fragment.btnFullCommentary.setText(fragment.getString(R.string.tab_title_scorecard));
                        fragment.fetchSummary(false);
                    }
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
