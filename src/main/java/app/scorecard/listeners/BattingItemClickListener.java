/*
 * Handles a tap on a batting row of a team's full scorecard. The tapped row's InningBattingDetail
 * is read from the fragment's batting adapter. Depending on showProfile, the player's profile
 * opens, or PlayerMatchDetailActivity starts with the player, match and innings ids and with
 * titles from the hosting ScoreBoardActivity.
 */
package app.scorecard.listeners;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.model.InningBattingDetail;
import com.norvirex.norvirex.scorecard.PlayerMatchDetailActivity;
import com.norvirex.norvirex.scorecard.ScoreBoardActivity;
import com.norvirex.norvirex.scorecard.TeamFullScoreFragment;
import com.norvirex.fcl.R;
import androidx.appcompat.app.AppCompatActivity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvirex.android.util.AppUtils;

public class BattingItemClickListener extends OnItemClickListener {
    public final TeamFullScoreFragment fragment;
    /**
     * Fixed at construction: true opens the player profile, false opens the per-match batting
     * detail.
     */
    public final boolean showProfile;

    public BattingItemClickListener(TeamFullScoreFragment fragment, boolean showProfile) {
        this.fragment = fragment;
        this.showProfile = showProfile;
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View v, int position) {
        // The row comes from the fragment's batting adapter, not from the adapter passed in, so
        // position must index that list.
        InningBattingDetail item = (InningBattingDetail) TeamFullScoreFragment.getBattingAdapter(fragment).getData().get(position);

        if (showProfile) {
            AppUtils.openPlayerProfile((AppCompatActivity) fragment.getActivity(), item.getPlyearId(), null, null);
        } else {
            Intent i = new Intent(fragment.getActivity(), PlayerMatchDetailActivity.class);
            i.putExtra("playerId", item.getPlyearId());
            i.putExtra("match_id", TeamFullScoreFragment.getMatchId(fragment));
            i.putExtra("extra_match_innings", TeamFullScoreFragment.getInningNumber(fragment));
            // true marks this as a batting entry; the bowling listener sends false for the same
            // extra.
            i.putExtra("isBatsman", true);
            // The cast requires the fragment to be hosted by ScoreBoardActivity; any other host
            // throws ClassCastException.
            i.putExtra("match", ((ScoreBoardActivity) fragment.getActivity()).matchTitle);
            // An empty tournament title falls back to the individual_match string, so a match
            // outside a tournament still gets a label.
            i.putExtra("extra_tournament_name", AppUtils.isEmptyString(((ScoreBoardActivity) fragment.getActivity()).tournamentTitle) ? fragment.getString(R.string.individual_match) : ((ScoreBoardActivity) fragment.getActivity()).tournamentTitle);
            fragment.startActivity(i);
        }
    }
}
