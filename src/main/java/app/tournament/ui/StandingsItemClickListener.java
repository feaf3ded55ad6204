/*
 * Responds to taps on the net-run-rate cell of a standings row by opening a dialog built from that
 * team's more-info data, its name and the fragment's pendingPosition. Whole-row taps are received
 * but do nothing.
 */
package app.tournament.ui;

import android.os.Bundle;
import android.view.View;

import com.norvirex.norvirex.model.Standing;
import com.norvirex.norvirex.model.StandingSection;
import com.norvirex.norvirex.tournament.StandingsFragment;
import com.norvirex.fcl.R;

import androidx.fragment.app.FragmentManager;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class StandingsItemClickListener extends OnItemClickListener {
    public final StandingsFragment fragment;

    public StandingsItemClickListener(StandingsFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The base class handling runs first, and then the cell id is checked.
        super.onItemChildClick(adapter, view, position);
        int id = view.getId();
        if (id == R.id.tvNetRR) {
            // Only team rows register this cell, so the entry at this position is a
            // StandingSection whose t holds the team's Standing.
            Standing t = ((StandingSection) adapter.getData().get(position)).t;
            // This repeats the adapter's underline condition, so only teams with at least one
            // match and more-info data open the dialog.
            if (Integer.parseInt(t.getMatches()) > 0 && t.getMoreInfo() != null) {
                FragmentManager fm = fragment.getActivity().getSupportFragmentManager();
                Bundle args = new Bundle();
                args.putParcelable("extra_standing_more_info", t.getMoreInfo());
                args.putString("team_name", t.getTeamName());
                // The fragment's pendingPosition is passed as the dialog's inning argument.
                args.putInt("TournamentInning", fragment.pendingPosition);
                NrrInfoDialog alertDialog = NrrInfoDialog.Companion.newInstance();
                alertDialog.setArguments(args);
                alertDialog.setStyle(1, 0);
                alertDialog.setCancelable(true);
                // The dialog is shown through the activity's fragment manager under a fixed tag,
                // and can be dismissed by the user.
                alertDialog.show(fm, "fragment_alert");
            }
        }
    }

    /**
     * Taps on a row outside its net-run-rate cell have no effect.
     */
    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
