/*
 * Binds teams to selectable cards and tracks one selected team. setSelectedPosition stores the
 * position and team and redraws the old and new rows. convert then paints each row's name, logo,
 * optional delete or following button and, once something is selected, the selected or unselected
 * style. With showAddButton set, row 0 acts as an add tile. readOnly makes both style methods do
 * nothing.
 */
package app.match.ui;

import android.app.Activity;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.norvirex.android.util.AppUtils;

import com.norvirex.android.view.SquaredImageView;
import com.norvirex.norvirex.model.Team;
import com.norvirex.fcl.R;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TeamListSelectionAdapter extends BaseQuickAdapter<Team, BaseViewHolder> {

    public Team selectedTeam;

    public boolean showFollowing;
    /**
     * -1 means nothing is selected; convert leaves the styles untouched until this is 0 or more.
     */
    public int selectedPosition = -1;
    public TeamSelectionListener listener;
    public boolean showAddButton = false;
    public List<Team> teams;
    public boolean showDelete;
    public boolean readOnly = false;
    public Activity activity;

    public TeamListSelectionAdapter(int layoutResId, List<Team> data, Activity activity, boolean readOnly) {
        super(layoutResId, data);
        showFollowing = false;
        this.showDelete = false;
        this.activity = activity;
        this.teams = data;
        this.readOnly = readOnly;
    }

    /**
     * Plain background, tick and overlay hidden, elevation 4; skipped entirely when readOnly.
     */
    public final void setUnselectedStyle(BaseViewHolder holder) {
        if (readOnly) return;
        CardView cardView = (CardView) holder.itemView;
        cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.raw_background));
        holder.getView(R.id.imgSelected).setVisibility(View.GONE);
        holder.getView(R.id.cvSelectedBackground).setVisibility(View.GONE);
        cardView.setCardElevation(4);
    }

    /**
     * Green background, tick and overlay shown, and elevation raised to 10 so the chosen card
     * stands above the others at 4.
     */
    public final void setSelectedStyle(BaseViewHolder holder) {
        if (readOnly) return;
        CardView cardView = (CardView) holder.itemView;
        cardView.setCardBackgroundColor(ContextCompat.getColor(mContext,
                R.color.green_background_color));
        holder.getView(R.id.imgSelected).setVisibility(View.VISIBLE);
        holder.getView(R.id.cvSelectedBackground).setVisibility(View.VISIBLE);
        cardView.setCardElevation(10);
    }

    public void setSelectedPosition(int position) {
        // The old row is redrawn first so it loses its highlight; for example, moving from 2 to 5
        // refreshes rows 2 and 5. position must be a valid index, because mData.get reads it.
        if (selectedPosition > -1) {
            notifyItemChanged(selectedPosition);
        }
        selectedPosition = position;
        selectedTeam = mData.get(position);
        notifyItemChanged(position);
    }

    public Team getSelectedTeam() {
        return selectedTeam;
    }

    @Override
    public void convert(BaseViewHolder holder, Team team) {
        holder.setText(R.id.tvTeamName, team.getName());

        // A null or blank URL falls back to a bundled drawable instead of a network load.
        if (team.getTeamLogoUrl() != null && !team.getTeamLogoUrl().trim().isEmpty()) {
            SquaredImageView imgTeamLogo = (SquaredImageView) holder.getView(R.id.imgTeamLogo);

            AppUtils.loadImage(mContext, team.getTeamLogoUrl(), imgTeamLogo, true, true,
                    -1, false, null, "m", "team_logo/");
        } else {
            holder.setImageResource(R.id.imgTeamLogo, R.drawable.about);
        }

        if (showAddButton) {
            // Row 0 is the add tile: its delete button is passed false, its logo becomes an add
            // icon, and it gets the unselected style here.
            if (holder.getLayoutPosition() == 0) {
                holder.setGone(R.id.btnDelete, false);
                holder.setImageResource(R.id.imgTeamLogo, R.drawable.add_icon_square);
                setUnselectedStyle(holder);
            } else {
                holder.setGone(R.id.btnDelete, showDelete);
                holder.addOnClickListener(new int[]{R.id.btnDelete});
            }
        } else if (showFollowing) {
            // Following mode turns the delete button into a gray following button with a ripple
            // background; its taps are reported as child clicks.
            holder.setText(R.id.btnDelete, mContext.getString(R.string.following));
            holder.setGone(R.id.btnDelete, true);
            holder.addOnClickListener(new int[]{R.id.btnDelete});
            holder.setTextColor(R.id.btnDelete, ContextCompat.getColor(mContext, R.color.gray_text));
            holder.setBackgroundRes(R.id.btnDelete, R.drawable.ripple_btn_from_gallary_corner);
        }
        if (selectedPosition >= 0) {
            if (selectedPosition == holder.getLayoutPosition()) setSelectedStyle(holder);
            else setUnselectedStyle(holder);
        }
    }

    public interface TeamSelectionListener {
    }
}
