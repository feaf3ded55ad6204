/*
 * Debounced click handler that passes the tapped view to
 * StartMatchActivityNew.btnPlayingSquadForTeamA; the ButterKnife base class collapses rapid
 * repeated taps into one call.
 */
package app.match.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.matches.StartMatchActivityNew;
import com.norvirex.norvirex.matches.StartMatchActivityNew_ViewBinding;

public class PlayingSquadTeamAClickListener extends DebouncingOnClickListener {
    public final StartMatchActivityNew_ViewBinding binding;
    public final StartMatchActivityNew activity;

    public PlayingSquadTeamAClickListener(StartMatchActivityNew_ViewBinding binding, StartMatchActivityNew activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        this.activity.btnPlayingSquadForTeamA(v);
    }
}
