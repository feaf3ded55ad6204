/*
 * Click handler that collects the players from the SuggestedPlayerAdapter of a nested RecyclerView
 * and passes them to the feed adapter's listener through onPlayersSelected.
 */
package app.newsfeed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class RecyclerShareClickListener implements View.OnClickListener {
    public final RecyclerView recyclerView;
    public final NewsFeedAdapter adapter;

    public RecyclerShareClickListener(NewsFeedAdapter adapter, RecyclerView recyclerView) {
        this.adapter = adapter;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onClick(View v) {
        // With no adapter set yet, the click does nothing; otherwise the casts require a
        // SuggestedPlayerAdapter whose getPlayers returns an ArrayList.
        if (recyclerView.getAdapter() != null) {

            SuggestedPlayerAdapter playerAdapter = (SuggestedPlayerAdapter) recyclerView.getAdapter();

            ArrayList selectedPlayersList = (ArrayList) playerAdapter.getPlayers();

            adapter.listener.onPlayersSelected(selectedPlayersList);
        }
    }
}
