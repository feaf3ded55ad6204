/*
 * Click handler for the skip button on the playing-squad screen. ButterKnife's debouncing base
 * class drops taps that come too soon after an accepted one, and doClick passes the view on to the
 * activity's btnSkipPlayingSquad.
 */
package app.match.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.matches.PlayingSquadActivityNew;
import com.norvirex.norvirex.matches.PlayingSquadActivityNew_ViewBinding;

public class PlayingSquadSkipListener extends DebouncingOnClickListener {
  public final PlayingSquadActivityNew_ViewBinding binding;
  public final PlayingSquadActivityNew activity;

  public PlayingSquadSkipListener(PlayingSquadActivityNew_ViewBinding binding,
      PlayingSquadActivityNew activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.btnSkipPlayingSquad(view);
  }
}
