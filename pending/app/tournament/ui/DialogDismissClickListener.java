package app.tournament.ui;

import android.view.View;

import com.norvirex.norvirex.tournament.TournamentTeamFragment;

import b.b.a.n_2;

/**
 * Closes the given dialog on click and does nothing else.
 */
public class DialogDismissClickListener implements View.OnClickListener {
  public final TournamentTeamFragment fragment;
  public final n_2 dialog;

  public DialogDismissClickListener(TournamentTeamFragment fragment, n_2 dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
  }
}
