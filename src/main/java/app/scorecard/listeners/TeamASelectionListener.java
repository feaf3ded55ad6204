/*
 * Spinner listener for the team A player list in the graph fragment. While the fragment's flag is
 * off, one selection event is swallowed and only turns the flag back on. Later selections pass the
 * chosen player to the fragment.
 */
package app.scorecard.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.scorecard.GraphFragment;

public class TeamASelectionListener implements AdapterView.OnItemSelectedListener {
    public final GraphFragment fragment;

    public TeamASelectionListener(GraphFragment graphFragment) {
        this.fragment = graphFragment;
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        if (GraphFragment.isTeamASelectionEnabled(this.fragment)) {
            GraphFragment.onPlayerSelected(this.fragment, (Player) adapterView.getItemAtPosition(i), false, false, true, true);
        } else {
            // Spinners call onItemSelected when their selection is set in code or first laid out,
            // so this turns that one call into a no-op.
            GraphFragment.setTeamASelectionEnabled(this.fragment, true);
        }
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
