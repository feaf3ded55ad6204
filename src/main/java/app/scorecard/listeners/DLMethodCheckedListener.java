/*
 * Handles a checkbox toggle in the DL method dialog by acting directly on the fragment's public
 * fields and views, which must already be bound when it fires.
 */
package app.scorecard.listeners;

import android.view.View;
import android.widget.CompoundButton;

import com.norvirex.norvirex.scorecard.DLMethodDialogFragment;

public class DLMethodCheckedListener implements CompoundButton.OnCheckedChangeListener {
  public final DLMethodDialogFragment target;

  public DLMethodCheckedListener(DLMethodDialogFragment finder) {
    this.target = finder;
  }

  @Override public void onCheckedChanged(CompoundButton checkBox, boolean check) {
    if (check) {
      target.viewDeselectTeam(target.viewTeam2);
      target.viewDeselectTeam(target.viewTeam1);
      target.selectedwinteamid = 0;
      target.edtRunsWin.setText("");
      target.layTeams.setVisibility(View.GONE);
      target.layWinRun.setVisibility(View.GONE);
    } else {
      target.layTeams.setVisibility(View.VISIBLE);
      target.layWinRun.setVisibility(View.VISIBLE);
    }
  }
}
