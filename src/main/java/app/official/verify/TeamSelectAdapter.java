/*
 * Adapter for team cards with either single or multiple selection. convert binds the name, city,
 * captain, logo and a members label. It then applies the selected look from selectedPosition in
 * single mode, or from each team's own selected flag in multi mode. selectTeam updates the
 * selection and redraws only the affected rows. highlight and unhighlight change the card's color,
 * elevation and tick views, but only when highlightSelectedTeam is set.
 */
package app.official.verify;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.View;

import androidx.cardview.widget.CardView;

import android.widget.ImageView;

import com.norvirex.norvirex.model.Team;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class TeamSelectAdapter extends BaseQuickAdapter<Team, BaseViewHolder> {
    public Context context;
    public List<Team> teams;
    public int selectedPosition = -1;
    public Team selectedTeam;
    public boolean highlightSelectedTeam = false;
    /**
     * False by default. When true, selection lives in each Team's selected flag and in
     * selectedTeams instead of selectedPosition.
     */
    public boolean multiSelectEnabled = false;
    /**
     * Holds teams in the order they were switched on; remove uses equals, so Team's equality
     * decides which entry goes.
     */
    public ArrayList<Team> selectedTeams = new ArrayList<>();

    public TeamSelectAdapter(int layoutResId, List<Team> data, Activity context, boolean highlightSelectedTeam) {
        super(layoutResId, data);
        teams = data;
        this.context = context;
        this.highlightSelectedTeam = highlightSelectedTeam;
    }


    public final void unhighlight(BaseViewHolder holder) {
        if (!highlightSelectedTeam) {
            return;
        }
        // The cast needs the row layout's root to be a CardView.
        CardView cardView = (CardView) holder.itemView;
        cardView.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(mContext, com.norvirex.fcl.R.color.white));
        holder.getView(R.id.imgSelected).setVisibility(View.GONE);
        holder.getView(R.id.cvSelectedBackground).setVisibility(View.GONE);
        // Elevation 4 here against 10 in highlight, along with the color, sets a selected card
        // apart from an idle one.
        cardView.setCardElevation(4);
    }

    /**
     * Call when user selects a team.
     *
     * @param holder - the adapter item
     */
    public final void highlight(BaseViewHolder holder) {
        if (!highlightSelectedTeam) {
            return;
        }
        CardView cardView = (CardView) holder.itemView;
        cardView.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(mContext, R.color.green_background_color));
        holder.getView(R.id.imgSelected).setVisibility(View.VISIBLE);
        holder.getView(R.id.cvSelectedBackground).setVisibility(View.VISIBLE);
        cardView.setCardElevation(10);
    }

    /**
     * Retrieves the selected team from the list.
     */
    public Team getSelectedTeam() {
        return selectedTeam;
    }

    @Override
    public void convert(BaseViewHolder helper, Team team) {
        helper.setText(R.id.tvTeamName, team.getName());
        helper.setText(R.id.tvCity, team.getCityName());
        helper.setText(R.id.tvCaptain, team.getCaptainName());
        helper.setGone(R.id.tvCaptain, !AppUtils.isNullOrEmpty(team.getCaptainName()));
        helper.setGone(R.id.tvCity, !AppUtils.isNullOrEmpty(team.getCityName()));
        helper.setText(R.id.tvMembers, Html.fromHtml(mContext.getString(R.string.member)));
        // Registers the members label for child clicks, which reach the list's onItemChildClick
        // with this row's position.
        helper.addOnClickListener(new int[]{R.id.tvMembers});
        if (team.getTeamLogoUrl() != null) {
            AppUtils.loadImage(context, team.getTeamLogoUrl(), (ImageView) helper.getView(R.id.imgTeamLogo), false, false, -1, false, null, "m", "team_logo/");
        } else {
            helper.setImageResource(R.id.imgTeamLogo, R.drawable.about);
        }
        // With no selection (-1) this block is skipped, and rows keep whatever look they already
        // have.
        if (selectedPosition >= 0) {
            if (selectedPosition == helper.getLayoutPosition()) {
                highlight(helper);
            } else {
                unhighlight(helper);
            }
        }
        // In multi mode this block runs after the single-mode block, so it decides the final look.
        if (multiSelectEnabled) {
            if (team.isSelected()) {
                highlight(helper);
            } else {
                unhighlight(helper);
            }
        }


    }

    /**
     * Method is used to select a particular team
     * position - index of selected team.
     */
    public void selectTeam(int position, Team team) {
        //if multiple isMultiSelectEnabled allowed
        if (multiSelectEnabled) {
            // The flag is read from the data at position while the list uses the team argument, so
            // callers must pass the team at that same position.
            if (getData().get(position).isSelected()) {
                getData().get(position).setSelected(false);
                selectedTeams.remove(team);
            } else {
                getData().get(position).setSelected(true);
                selectedTeams.add(team);
            }
        } else {// only 1 team is selected
            // updating old as well as new positions
            if (selectedPosition > -1) {
                // Redrawing the old position clears its highlight; the new position is redrawn
                // after the branch.
                notifyItemChanged(selectedPosition);
            }
            selectedPosition = position;
            // selectedTeam is taken from the data at position, not from the team argument.
            selectedTeam = mData.get(position);
            Logger.d("sele pos " + selectedPosition + "  highlightSelectedTeam " + highlightSelectedTeam);
        }
        // Runs in both modes, so the tapped row always redraws with its new state.
        notifyItemChanged(position);
    }

}
