/*
 * Validates the run count in a RunInputDialogFragment for the selected run type and, when it is
 * accepted, opens the wagon wheel in MatchScoreCardActivity with the type, the runs as text, two
 * flags and a boundary flag. Any rejected input shows a message and returns with the dialog still
 * open; only accepted input reaches the analytics step and closeDialog. The owner's context must
 * be a MatchScoreCardActivity for the casts to succeed.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.scorecard.MatchScoreCardActivity;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;
import app.ui.handlers.AnalyticsHelper;

public class RunButtonClickListener implements View.OnClickListener {
    public final RunInputDialogFragment owner;

    public RunButtonClickListener(RunInputDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // An empty field counts as zero runs; any other text is parsed as an integer.
        int run = 0;

        AppUtils.hideKeyboard(owner.context, view);
        if (!owner.runEdit.getText().toString().equalsIgnoreCase("")) {
            run = Integer.parseInt(owner.runEdit.getText().toString());
        }

        // No-ball: runs above zero need bye, leg bye or from-bat chosen, and bye needs runs. For
        // example 4 runs from the bat with the boundary box ticked gives openWagonWheel(type, "4",
        // false, false, true).
        if (RunInputDialogFragment.getRunType(owner).equals("run_type_NB")) {
            if (run > 0
                    && (!RunInputDialogFragment.getByeRadio(owner).isChecked()
                    && !RunInputDialogFragment.getLegByeRadio(owner).isChecked()
                    && !RunInputDialogFragment.getFromBatRadio(owner).isChecked())) {
                AppUtils.showMessage(owner.getActivity(), owner.getActivity().getString(R.string.error_bye_legbye_frombat), 1, false);
                return;
            } else if (RunInputDialogFragment.getByeRadio(owner).isChecked() && run == 0) {
                AppUtils.showMessage(owner.getActivity(), owner.getActivity().getString(R.string.bye_run_non_zero), 1, false);
                return;
            } else if (RunInputDialogFragment.getBoundaryCheck(owner).isChecked() && (run == 4 || run == 6)) {
                ((MatchScoreCardActivity) owner.context).openWagonWheel(RunInputDialogFragment.getRunType(owner), String.valueOf(run), RunInputDialogFragment.getByeRadio(owner).isChecked(), RunInputDialogFragment.getLegByeRadio(owner).isChecked(), true);
            } else {
                ((MatchScoreCardActivity) owner.context).openWagonWheel(RunInputDialogFragment.getRunType(owner), String.valueOf(run), RunInputDialogFragment.getByeRadio(owner).isChecked(), RunInputDialogFragment.getLegByeRadio(owner).isChecked(), false);
            }
        } else if (RunInputDialogFragment.getRunType(owner).equals("run_type_WIDE ")) {

            // Wide: only 4 counts as a boundary. The slot the no-ball branch fills from the bye
            // radio receives run > 0 here, so 2 runs gives (type, "2", true, false, false).
            if (RunInputDialogFragment.getBoundaryCheck(owner).isChecked() && run == 4) {
                ((MatchScoreCardActivity) owner.context).openWagonWheel(RunInputDialogFragment.getRunType(owner), String.valueOf(run), true, false, true);
            } else {
                ((MatchScoreCardActivity) owner.context).openWagonWheel(RunInputDialogFragment.getRunType(owner), String.valueOf(run), run > 0, false, false);
            }
        } else if (RunInputDialogFragment.getRunType(owner).equals("run_type_BYE") || RunInputDialogFragment.getRunType(owner).equals("run_type_LBW")) {
            // Bye and LBW types reject zero runs; both flags are false and the boundary flag is
            // set for 4 or 6.
            if (run == 0) {
                AppUtils.showMessage(owner.getActivity(), owner.getActivity().getString(R.string.bye_run_non_zero), 1, false);
                return;
            } else if (RunInputDialogFragment.getBoundaryCheck(owner).isChecked() && (run == 4 || run == 6)) {
                ((MatchScoreCardActivity) owner.context).openWagonWheel(RunInputDialogFragment.getRunType(owner), String.valueOf(run), false, false, true);
            } else {
                ((MatchScoreCardActivity) owner.context).openWagonWheel(RunInputDialogFragment.getRunType(owner), String.valueOf(run), false, false, false);
            }
        } else {
            // Every other type needs at least one run; a ticked boundary box only counts for 4 or
            // 6.
            if (run == 0) {
                AppUtils.showMessage(owner.getActivity(), owner.getActivity().getString(R.string.error_enter_run), 1, false);
                return;
            } else if (RunInputDialogFragment.getBoundaryCheck(owner).isChecked() && (run == 4 || run == 6)) {
                ((MatchScoreCardActivity) owner.context).openWagonWheel(RunInputDialogFragment.getRunType(owner), String.valueOf(run), false, false, true);
            } else {
                ((MatchScoreCardActivity) owner.context).openWagonWheel(RunInputDialogFragment.getRunType(owner), String.valueOf(run), false, false, false);

            }
        }

        // The analytics event is logged only for this run type, after the wagon wheel is opened,
        // and its failures are swallowed so the dialog still closes.
        if (RunInputDialogFragment.getRunType(owner).equals("run_type_FIVEORSEVEN")) {
            try {
                AnalyticsHelper.getInstance(owner.context).logEventWithParams("select_content", "content_type", "5,7");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        owner.closeDialog();
    }
}
