/*
 * Binds TeamData items to team list rows: the name, either the city or a "Since" date, the played,
 * won and lost counts, and the team logo or a placeholder.
 */
package app.award.listeners;

import android.content.Context;
import android.text.TextUtils;

import com.norvirex.android.util.AppUtils;
import com.norvirex.android.view.CircleImageView;
import com.norvirex.norvirex.model.TeamData;
import com.norvirex.fcl.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class TeamListAdapter extends BaseQuickAdapter<TeamData, BaseViewHolder> {
    public Context context;
    public ArrayList<TeamData> teams;

    public TeamListAdapter(Context context, int layoutResId, ArrayList<TeamData> tournamentMatch) {
        super(layoutResId, tournamentMatch);
        this.context = context;
        this.teams = tournamentMatch;
    }

    @Override public void convert(BaseViewHolder helper, TeamData item) {
        helper.setText(R.id.tvTeamName, item.getTeamName());

        // Exactly one of the two text views is filled and the other is cleared, since a recycled
        // row may still hold text from another team.
        if (!TextUtils.isEmpty(item.getCity())) {
            helper.setText(R.id.tvTeamCityName, item.getCity());
            helper.setText(R.id.tvSinceDate, "");
        } else {
            helper.setText(R.id.tvTeamCityName, "");
            // The stored date is expected in yyyy-MM-dd'T'HH:mm:ss form and is rewritten as day,
            // short month name and year after "Since ".
            helper.setText(R.id.tvSinceDate, "Since " + AppUtils.formatDate(item.getDate(), "yyyy-MM-dd'T'HH:mm:ss", "dd MMM, yyyy"));
        }
        helper.setText(R.id.txt_played, item.getMatchPlayed());
        helper.setText(R.id.txt_player_won, item.getMatchWon());
        helper.setText(R.id.txt_player_lost, item.getMatchLost());

        CircleImageView ivTeamProfile = (CircleImageView) helper.getView(R.id.ivTeam);
        if (AppUtils.isEmpty(item.getLogo())) {
            ivTeamProfile.setImageResource(R.drawable.about);
        } else {
            AppUtils.loadImage(context, item.getLogo(), ivTeamProfile, true, true, -1, false, null, "m", "team_logo/");
        }
    }
}
