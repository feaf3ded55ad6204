/*
 * Drives the scoring help tour on MatchScoreCardActivity from popup item actions. The language
 * item hides the keyboard, stops the polling task and starts the guide on btnZero. Next stops
 * polling and moves on from the view's id, while Skip only stops polling. Taps on any of the six
 * listed controls advance the tour from that id.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.scorecard.MatchScoreCardActivity;
import com.norvirex.fcl.R;

import widget.popup.ItemActionListener;
import com.norvirex.android.util.AppUtils;

public class ScoreCardClickListener implements ItemActionListener {

    public final MatchScoreCardActivity activity;

    public ScoreCardClickListener(MatchScoreCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAction(int id, View view) {
        switch (id) {
            case R.id.tvShowCaseLanguage: {
                AppUtils.hideKeyboard(activity);
                activity.pollingTask.stop();
                activity.showGuide(activity.btnZero, 1,
                        -3, R.string.scoring_help_title, R.string.scoring_help, true, true);
                break;
            }

            case R.id.btnNext: {
                activity.stopPolling();
                // Next passes the clicked view's id, not the action id that selected this case.
                activity.showNextHelp(view.getId());
                break;
            }

            case R.id.btnSkip: {
                activity.stopPolling();
                break;
            }

            // Ids not listed anywhere in this switch are ignored.
            case R.id.btnZero:
            case R.id.tvRunStatics:
            case R.id.layPlayerA:
            case R.id.btnUndo:
            case R.id.btnShare:
            case R.id.btn_setting: {
                activity.showNextHelp(id);
                break;
            }
        }
    }
}
