/*
 * Click handler that dismisses the AlertDialog passed to its constructor whenever the bound view
 * is tapped, with no other effect.
 */
package app.tournament.ui;

import android.view.View;

import com.norvirex.norvirex.tournament.TournamentTeamFragment;

import androidx.appcompat.app.AlertDialog;

public class DialogDismissClickListener implements View.OnClickListener {
  public final TournamentTeamFragment fragment;
  public final AlertDialog dialog;

  public DialogDismissClickListener(TournamentTeamFragment fragment, AlertDialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
  }
}
