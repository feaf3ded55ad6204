/*
 * Forwards clicks on the team A playing-squad control to
 * StartMatchActivityNew.btnPlayingSquadForTeamA through ButterKnife's DebouncingOnClickListener,
 * which ignores repeated clicks in quick succession, so a double tap runs the handler once.
 */
package app.match.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.matches.StartMatchActivityNew;
import com.norvirex.norvirex.matches.StartMatchActivityNew_ViewBinding;

public class PlayingSquadTeamADebounceListener extends DebouncingOnClickListener {
    public final StartMatchActivityNew_ViewBinding binding;
    public final StartMatchActivityNew activity;

    public PlayingSquadTeamADebounceListener(StartMatchActivityNew_ViewBinding startMatchActivityNew_viewBinding, StartMatchActivityNew startMatchActivityNew) {
        this.binding = startMatchActivityNew_viewBinding;
        this.activity = startMatchActivityNew;
    }

    @Override
    public void doClick(View view) {
        // The view binding is held, but only the activity is used to handle the click.
        this.activity.btnPlayingSquadForTeamA(view);
    }
}
