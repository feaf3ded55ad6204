/*
 * Sectioned team list adapter built on BaseSectionQuickAdapter. Header rows show a title, and item
 * rows show a team's name and logo. The selection is tracked as one list position plus the Team at
 * that position. setSelectedPosition stores both and refreshes the old and new rows, and bindTeam
 * restyles each row as selected or unselected by comparing it with that position. readOnly turns
 * the selection styling off, and showDelete reveals a delete button on each row.
 */
package app.match.ui;

import android.app.Activity;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.norvirex.android.view.SquaredImageView;
import com.norvirex.norvirex.model.Team;
import com.norvirex.norvirex.model.TeamsSection;
import com.norvirex.fcl.R;

import java.util.List;

import com.norvirex.android.util.AppUtils;

public class TeamSelectionAdapter extends BaseSectionQuickAdapter {
    public List<TeamsSection> teamSections;
    public Team selectedTeam;
    /**
     * A value of -1 means nothing is chosen; while it stays -1, bindTeam leaves the selection
     * styling untouched.
     */
    public int selectedPosition = -1;
    public boolean showDelete = false;
    public boolean readOnly = false;

    public TeamSelectionAdapter(int layoutResId, int sectionHeadResId, List<TeamsSection> data, Activity activity,
                         boolean readOnly) {
        super(layoutResId, sectionHeadResId, data);
        // Sets the base class context to the activity, which is later used for colours and image
        // loading.
        mContext = activity;
        this.teamSections = data;
        this.readOnly = readOnly;
    }


    @Override
    public void convert(BaseViewHolder helper,
                           Object item) {
        // Items are expected to be TeamsSection; any other type fails this cast.
        bindTeam(helper, (TeamsSection) item);
    }

    @Override
    public void convertHead(BaseViewHolder helper,
                           SectionEntity item) {
        bindHeader(helper, (TeamsSection) item);
    }

    public void bindHeader(BaseViewHolder helper, TeamsSection item) {
        helper.setText(R.id.txtSponsors, item.header);
    }

    public void bindTeam(BaseViewHolder helper, TeamsSection item) {
        Team team = item.t;
        helper.setText(R.id.tvTeamName, team.getName());

        // A blank or whitespace-only URL such as "  " gets the bundled fallback image instead of a
        // network load.
        if (team.getTeamLogoUrl() != null && !team.getTeamLogoUrl().trim().isEmpty()) {
            SquaredImageView imageView = helper.getView(R.id.imgTeamLogo);
            AppUtils.loadImage(mContext, team.getTeamLogoUrl(), imageView, true, true, -1, false, null, "m", "team_logo/");
        } else {
            helper.setImageResource(R.id.imgTeamLogo, R.drawable.about);
        }

        if (showDelete) {
            helper.setVisible(R.id.btnDelete, true);
            // Registers the button for the adapter's item-child click callback.
            helper.addOnClickListener(R.id.btnDelete);
        }

        // highlight the selected team
        if (selectedPosition >= 0) {
            // Compared with the row's layout position, so selectedPosition must use the same index
            // space as the bound rows.
            if (selectedPosition == helper.getLayoutPosition()) {
                showSelected(helper);
            } else {
                showUnselected(helper);
            }
        }
    }

    public final void showUnselected(BaseViewHolder helper) {
        // In read-only mode rows keep their layout's own style, with no colour, tick or elevation
        // change.
        if (readOnly) {
            return;
        }
        CardView cardView = (CardView) helper.itemView;
        cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.raw_background));
        (helper.getView(R.id.imgSelected)).setVisibility(View.GONE);
        (helper.getView(R.id.cvSelectedBackground)).setVisibility(View.GONE);

        // Elevation 4 here against 10 for a selected card, so the chosen card stands higher.
        cardView.setCardElevation(4.f);
    }

    public final void showSelected(BaseViewHolder helper) {
        if (readOnly) {
            return;
        }
        CardView cardView = (CardView) helper.itemView;
        cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.green_background_color));
        (helper.getView(R.id.imgSelected)).setVisibility(View.VISIBLE);
        (helper.getView(R.id.cvSelectedBackground)).setVisibility(View.VISIBLE);

        cardView.setCardElevation(10.f);
    }

    public void setSelectedPosition(int position) {
        int lastSelectedPosition = this.selectedPosition;
        // The previous row is refreshed first so that it rebinds as unselected; with -1 there is
        // no previous row to refresh.
        if (lastSelectedPosition > -1) {
            notifyItemChanged(lastSelectedPosition);
        }
        selectedPosition = position;
        // The position must be a valid index into mData, otherwise List.get throws
        // IndexOutOfBoundsException.
        selectedTeam = ((TeamsSection) mData.get(position)).t;

        notifyItemChanged(position);
    }

    public Team getSelectedTeam() {
        return selectedTeam;
    }
}
