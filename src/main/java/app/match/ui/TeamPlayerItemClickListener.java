/*
 * Reacts to a tap on a player in the team player list. The activity is told of the selection
 * first; then, while the activity is still valid, one of two style dialogs may open. Outside
 * selection mode, and when the selectBowler label lacks "Bowler", a missing batting hand opens the
 * batting style dialog. Otherwise a missing bowling type opens the bowling style dialog. Several
 * selectBowler labels, such as "Change Keeper" and the fielder selections, suppress the dialogs.
 */
package app.match.ui;

import android.view.View;

import com.norvirex.norvirex.matches.TeamPlayerActivity;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.scorecard.BattingStyleFragment;
import com.norvirex.norvirex.scorecard.BowlingStyleFragment;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

public class TeamPlayerItemClickListener extends com.chad.library.adapter.base.listener.OnItemClickListener {
    public final TeamPlayerActivity activity;

    public TeamPlayerItemClickListener(TeamPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        final Player player = activity.getPlayer(position);

        activity.onPlayerSelected(view, player, position);
        Logger.d("BOWPLAYING ID  " + player.getFkBowlingTypeId());
        Logger.d("BAtting Hand  " + player.getBattingHand());
        
        if (AppUtils.isActivityValid(activity)) {
            if (!TeamPlayerActivity.isSelectionMode(activity) && !activity.selectBowler.contains("Bowler")) {
                // Ask for the batting style when it is not set yet
                if (AppUtils.isEmptyString(player.getBattingHand()) && !activity.selectBowler.equals("Change Keeper") && !activity.selectBowler.contains("Select Fielder") && !activity.selectBowler.equals("Drop catch player select") && !activity.selectBowler.equals("Select Fielder Out")) {
                    activity.getSupportFragmentManager().beginTransaction().addToBackStack(null);
                    BattingStyleFragment fragment = BattingStyleFragment.newInstance(player);
                    // Not cancelable, so neither back nor an outside touch dismisses the dialog.
                    fragment.setCancelable(false);
                    fragment.setStyle(1, 0);
                    fragment.show(activity.getSupportFragmentManager(), activity.getString(R.string.verify));
                }
            } else if ((player.getFkBowlingTypeId() < 1 || player.getFkBowlingTypeId() == 15) && !activity.selectBowler.equals("Change Keeper") && !activity.selectBowler.equals("Drop catch player select") && !activity.selectBowler.equals("Select Fielder Out") && (player.getBowlingInfo() == null || (player.getBowlingInfo() != null && !AppUtils.isEmptyString(player.getBowlingInfo().getOvers()) && Double.parseDouble(player.getBowlingInfo().getOvers()) < 3))) {
                activity.getSupportFragmentManager().beginTransaction().addToBackStack(null);
                BowlingStyleFragment fragment = BowlingStyleFragment.newInstance(player);
                fragment.setCancelable(false);
                fragment.setStyle(1, 0);
                fragment.show(activity.getSupportFragmentManager(), activity.getString(R.string.verify));
            }
        }
    }
}
