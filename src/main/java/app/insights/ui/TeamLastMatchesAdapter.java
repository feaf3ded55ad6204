/*
 * Lists a team's recent matches from the point of view of teamId. Each row shows the opposite
 * team, a serial number from the row position, a short date, a won, lost or other result text, and
 * the overs, where "-1" becomes a clickable underlined "T". Score and economy are always hidden
 * and the result view always shown. clearData empties the backing data and notifies the removed
 * range.
 */
package app.insights.ui;

import android.graphics.Paint;

import com.norvirex.norvirex.model.TeamLastMatches;
import com.norvirex.fcl.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvirex.android.util.AppUtils;

import java.util.List;

public class TeamLastMatchesAdapter extends BaseQuickAdapter<TeamLastMatches, BaseViewHolder> {
    public List<TeamLastMatches> items;
    /**
     * When true, numbering starts at 0, so the third row shows "2" instead of "3".
     */
    public boolean startAtZero = false;
    /**
     * Compared case-insensitively with each match's winning team id to choose between "Won by" and
     * "Lost by".
     */
    public String teamId;

    public TeamLastMatchesAdapter(String tid, int layoutResId, List<TeamLastMatches> data) {
        super(layoutResId, data);
        this.items = data;
        teamId = tid;
    }

    /**
     * The size is read before clearing because notifyItemRangeRemoved needs the number of rows
     * removed, and after clear() it would be 0.
     */
    public void clearData() {
        int size = getData().size();
        getData().clear();
        notifyItemRangeRemoved(0, size);
    }

    @Override
    public void convert(BaseViewHolder holder, TeamLastMatches teamLastMatches) {
        holder.setText(R.id.tvMatch, teamLastMatches.getOppositeTeamName().trim());
        holder.setText(R.id.tvSrNo, startAtZero ? holder.getAdapterPosition() + "" : (holder.getAdapterPosition() + 1) + "");
        holder.setText(R.id.tvDate, AppUtils.formatDate(teamLastMatches.getMatchDateTime(), "yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yy"));
        holder.setGone(R.id.tvScore, false);
        holder.setGone(R.id.tvEconomy, false);
        holder.setGone(R.id.tvOutType, true);
        // Only a result equal to "Resulted", ignoring case, compares winners. For example, winBy
        // "5 wickets" with teamId equal to the winner shows "Won by 5 wickets", and with another
        // winner it shows "Lost by 5 wickets".
        if (teamLastMatches.getMatchResult().equalsIgnoreCase("Resulted")) {
            if (teamId.equalsIgnoreCase(teamLastMatches.getWonTeamId())) {
                holder.setText(R.id.tvOutType, "Won by " + teamLastMatches.getWinBy());
            } else {
                holder.setText(R.id.tvOutType, "Lost by " + teamLastMatches.getWinBy());
            }
        } else {
            // Any other result string is shown as it is.
            holder.setText(R.id.tvOutType, teamLastMatches.getMatchResult());
        }

        com.norvirex.android.view.TextView tvOvers = (com.norvirex.android.view.TextView) holder.getView(R.id.tvOvers);
        // Overs of "-1" are shown as a clickable, underlined "T"
        if (teamLastMatches.getOvers().equalsIgnoreCase("-1")) {
            holder.setText(R.id.tvOvers, "T");
            // The click is registered for tvOvers only in this branch, so only "T" cells report
            // child clicks through the adapter.
            holder.addOnClickListener(new int[]{R.id.tvOvers});
            tvOvers.setPaintFlags(tvOvers.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        } else {
            // Clearing the underline flag drops an underline left on a recycled row.
            tvOvers.setPaintFlags(tvOvers.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            holder.setText(R.id.tvOvers, teamLastMatches.getOvers() + "");
        }
    }
}
