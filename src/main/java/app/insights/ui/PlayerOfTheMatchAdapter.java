/*
 * Binds player-of-the-match rows: each row gets the photo or a default image, the name, a "team VS
 * opposite team" line, a date and ground line, and optional batting and bowling blocks. convert
 * decides from each entry whether each block is visible and hands non-empty lists to
 * addBattingStats and addBowlingStats, which rebuild their text views from scratch on every bind.
 * The row count comes from the list given to the constructor.
 */
package app.insights.ui;

import android.content.Context;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.norvirex.norvirex.model.PlayerOfTheMatch;
import com.norvirex.norvirex.model.TeamBatting;
import com.norvirex.norvirex.model.TeamBowling;
import com.norvirex.fcl.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvirex.android.util.AppUtils;

import java.util.List;

public class PlayerOfTheMatchAdapter extends BaseQuickAdapter<PlayerOfTheMatch, BaseViewHolder> {
    /**
     * Holds the list passed to the constructor; getItemCount reads its size, so it must not be
     * null.
     */
    public List<PlayerOfTheMatch> items;

    /**
     * ctx is not kept; row code uses the base adapter's mContext instead.
     */
    public PlayerOfTheMatchAdapter(Context ctx, int layoutResId, List<PlayerOfTheMatch> data) {
        super(layoutResId, data);
        items = data;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void convert(BaseViewHolder holder, PlayerOfTheMatch entry) {

        ImageView ivPlayer = (ImageView) holder.getView(R.id.ivPlayer);
        // Only a null photo falls back to the default drawable; any other value, including an
        // empty string, goes to loadImage.
        if (entry.getProfilePhoto() == null) {
            holder.setImageResource(R.id.ivPlayer, R.drawable.default_player);
        } else {
            AppUtils.loadImage(mContext, entry.getProfilePhoto(), ivPlayer, true, true, -1, false, null, "m", "user_profile/");
        }

        holder.setText(R.id.tvPlayerName, entry.getPlayerName());

        com.norvirex.android.view.TextView tvTeam = (com.norvirex.android.view.TextView) holder.getView(R.id.tvTeam);
        // The whole "A VS B" string is passed together with the team name and the win_team colour,
        // so only that name part is the highlight target.
        tvTeam.setText(AppUtils.highlightText(mContext, entry.getTeamName() + " VS " + entry.getOppositeTeamName(), entry.getTeamName(), ContextCompat.getColor(mContext, R.color.win_team), 1f));

        com.norvirex.android.view.TextView tvDateGround = (com.norvirex.android.view.TextView) holder.getView(R.id.tvDateGround);
        // The match time is reformatted from "yyyy-MM-dd'T'HH:mm:ss" to "dd/MM/yyyy", e.g.
        // 2021-03-05T14:30:00 becomes 05/03/2021, then joined to the ground name with " | ", and
        // the "|" is passed for gray highlighting.
        tvDateGround.setText(AppUtils.highlightText(mContext, AppUtils.formatDate(entry.getMatchDateTime(), "yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy") + " | " + entry.getGroundName(), "|", ContextCompat.getColor(mContext, R.color.gray_text), 1f));

        // BaseViewHolder.setGone with false hides a view and with true shows it, so the else
        // branches hide the blocks explicitly; otherwise a recycled row would keep the previous
        // entry's stats.
        if (entry.getBatting() != null && entry.getBatting().size() > 0) {
            addBattingStats(holder, entry.getBatting());
        } else {
            holder.setGone(R.id.tvBatting, false);
            holder.setGone(R.id.tvBattingStates, false);
            holder.setGone(R.id.viewUnderLine, false);
        }

        if (entry.getBowling() != null && entry.getBowling().size() > 0) {
            addBowlingStats(holder, entry.getBowling());
        } else {
            holder.setGone(R.id.tvBowling, false);
            holder.setGone(R.id.tvBowlingStates, false);
            // The underline is hidden here as well, so an entry with batting but no bowling ends
            // without it: addBattingStats shows it first, then this line hides it.
            holder.setGone(R.id.viewUnderLine, false);
        }
    }

    /**
     * Shows the batting heading, text and underline, then writes one line per innings as
     * "runs(balls) | fours(4s) | sixes(6s) | rate SR". For example, 45 runs off 30 balls with 5
     * fours, 1 six and SR 150 gives "45(30) | 5(4s) | 1(6s) | 150 SR".
     */
    public final void addBattingStats(BaseViewHolder holder, List<TeamBatting> teamBatting) {
        holder.setGone(R.id.tvBatting, true);
        holder.setGone(R.id.tvBattingStates, true);
        holder.setGone(R.id.viewUnderLine, true);
        com.norvirex.android.view.TextView tvBatting = (com.norvirex.android.view.TextView) holder.getView(R.id.tvBattingStates);
        // The loop below only appends, so without this reset a recycled view would keep its old
        // lines.
        tvBatting.setText("");
        for (int i = 0; i < teamBatting.size(); i++) {
            // A newline goes before every line but the first, so there is no leading or trailing
            // blank line.
            if (i > 0)
                tvBatting.append("\n");
            tvBatting.append(AppUtils.highlightText(mContext, teamBatting.get(i).getRuns() + "(" + teamBatting.get(i).getBallFaced() + ") | ", "|", ContextCompat.getColor(mContext, R.color.gray_text), 1f));
            tvBatting.append(AppUtils.highlightText(mContext, teamBatting.get(i).get4s() + "(4s) | ", "|", ContextCompat.getColor(mContext, R.color.gray_text), 1f));
            tvBatting.append(AppUtils.highlightText(mContext, teamBatting.get(i).get6s() + "(6s) | ", "|", ContextCompat.getColor(mContext, R.color.gray_text), 1f));
            tvBatting.append(teamBatting.get(i).getSR() + " SR");
        }
    }

    /**
     * Shows the bowling heading and text, but not the underline, then writes one line per entry as
     * "overs Ov | maidens M | runs R | wicketsW | economy E". For example, 4 overs, 0 maidens, 28
     * runs and 2 wickets gives "4 Ov | 0 M | 28 R | 2W | 7.0 E".
     */
    public final void addBowlingStats(BaseViewHolder holder, List<TeamBowling> teamBowling) {
        holder.setGone(R.id.tvBowling, true);
        holder.setGone(R.id.tvBowlingStates, true);
        com.norvirex.android.view.TextView tvBowling = (com.norvirex.android.view.TextView) holder.getView(R.id.tvBowlingStates);
        tvBowling.setText("");
        for (int i = 0; i < teamBowling.size(); i++) {
            if (i > 0)
                tvBowling.append("\n");
            tvBowling.append(AppUtils.highlightText(mContext, teamBowling.get(i).getOvers() + " Ov | ", "|", ContextCompat.getColor(mContext, R.color.gray_text), 1f));
            tvBowling.append(AppUtils.highlightText(mContext, teamBowling.get(i).getMaidens() + " M | ", "|", ContextCompat.getColor(mContext, R.color.gray_text), 1f));
            tvBowling.append(AppUtils.highlightText(mContext, teamBowling.get(i).getRuns() + " R | ", "|", ContextCompat.getColor(mContext, R.color.gray_text), 1f));
            tvBowling.append(AppUtils.highlightText(mContext, teamBowling.get(i).getWickets() + "W | ", "|", ContextCompat.getColor(mContext, R.color.gray_text), 1f));
            tvBowling.append(teamBowling.get(i).getEconomy() + " E");
        }
    }
}
