package app.match.ui;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.matches.StartMatchSelectionActivity;
import com.norvirex.norvirex.model.Round;
import com.norvirex.norvirex.tournament.AddRoundsActivityKt;

import java.util.ArrayList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class RoundSelectListener extends OnItemClickListener {
    public final StartMatchSelectionActivity activity;

    /**
     * Constructs a new instance.
     *
     * @param startMatchSelectionActivity the activity
     */
    public RoundSelectListener(StartMatchSelectionActivity startMatchSelectionActivity) {
        super();
        this.activity = startMatchSelectionActivity;
    }


    /**
     * Invoked when an item is clicked.
     *
     * @param adapter  the adapter
     * @param view     The view that was clicked.
     * @param position the position
     */
    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clicks do nothing until roundAdapter exists.
        if (activity.roundAdapter != null) {
            // the entry with round id -1 opens the screen for adding rounds
            if (((Round) activity.roundAdapter.getData().get(position)).getRoundId() == -1) {
                // Opens the add-rounds screen with the tournament id and an empty round list,
                // expecting a result with request code 0.
                Intent intent = new Intent(activity, AddRoundsActivityKt.class);
                intent.putExtra("tournament_id", activity.tournamentId);
                intent.putExtra("extra_tournament_rounds", new ArrayList<>());
                activity.startActivityForResult(intent, 0);
            } else {

                // Any other round becomes the selection, and its id is stored on the activity.
                activity.roundAdapter.setSelectedPosition(position);
                activity.roundId = activity.roundAdapter.getSelectedRound().getRoundId();
            }
        }
    }
}
