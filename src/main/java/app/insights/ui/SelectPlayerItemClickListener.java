/*
 * Handles row taps in SelectPlayerActivity in one of two modes. In team mode it marks the tapped
 * row in the team adapter and shows the done button. Otherwise it passes the tapped player, view
 * and position to the player adapter's selection handler.
 */
package app.insights.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norvirex.norvirex.insights.SelectPlayerActivity;
import com.norvirex.norvirex.model.Player;

public class SelectPlayerItemClickListener extends OnItemClickListener {
    public final SelectPlayerActivity activity;

    public SelectPlayerItemClickListener(final SelectPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The activity's isSelectTeam flag decides which adapter handles the tap, so both adapters
        // must be set up for the mode they serve.
        if (activity.isSelectTeam) {
            activity.teamAdapter.setSelectedPosition(position);
            activity.btnDone.setVisibility(View.VISIBLE);
        } else {

            final Player item = activity.playerAdapter.getItem(position);
            activity.playerAdapter.onPlayerSelected(view, item, position);
        }

    }
}
