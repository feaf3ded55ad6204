/*
 * Opens PlayerMatchDetailActivity for a tapped bowling row of a team's full scorecard. It passes
 * the bowler's id, the match id and the innings number from the fragment, and titles from the
 * hosting ScoreBoardActivity. It follows the batting listener's detail path but has no profile
 * option.
 */
package app.scorecard.listeners;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.model.InningBowlingDetail;
import com.norvirex.norvirex.scorecard.PlayerMatchDetailActivity;
import com.norvirex.norvirex.scorecard.ScoreBoardActivity;
import com.norvirex.norvirex.scorecard.TeamFullScoreFragment;
import com.norvirex.fcl.R;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvirex.android.util.AppUtils;

public class BowlingItemClickListener extends OnItemClickListener {
    public final TeamFullScoreFragment fragment;

    public BowlingItemClickListener(TeamFullScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View v, int position) {
        // The row comes from the fragment's bowling adapter by position, so position must index
        // that list.
        InningBowlingDetail item = (InningBowlingDetail) TeamFullScoreFragment.getBowlingAdapter(fragment).getData().get(position);
        Intent i = new Intent(fragment.getActivity(), PlayerMatchDetailActivity.class);
        i.putExtra("playerId", item.getPlyearId());
        i.putExtra("match_id", TeamFullScoreFragment.getMatchId(fragment));
        i.putExtra("extra_match_innings", TeamFullScoreFragment.getInningNumber(fragment));
        // false marks this as a bowling entry, the counterpart of the batting listener's true.
        i.putExtra("isBatsman", false);
        i.putExtra("match", ((ScoreBoardActivity) fragment.getActivity()).matchTitle);
        // Falls back to the individual_match string when the tournament title is empty.
        i.putExtra("extra_tournament_name", AppUtils.isEmptyString(((ScoreBoardActivity) fragment.getActivity()).tournamentTitle) ? fragment.getString(R.string.individual_match) : ((ScoreBoardActivity) fragment.getActivity()).tournamentTitle);
        fragment.startActivity(i);
    }
}
