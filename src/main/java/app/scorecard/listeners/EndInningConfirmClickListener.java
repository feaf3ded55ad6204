/*
 * Confirms the end-inning dialog. It dismisses the dialog, picks a reason string and a penalty
 * flag from the fragment's option flags, and records a penalty event when that option is chosen.
 * It then reports the reason and the flag to the host activity through onInningEnd.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.scorecard.EndInningDialogFragment;
import com.norvirex.fcl.R;
import com.orhanobut.logger.Logger;

import com.norvirex.android.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class EndInningConfirmClickListener implements View.OnClickListener {
    public final EndInningDialogFragment fragment;

    public EndInningConfirmClickListener(EndInningDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getDialog().dismiss();
        // The host activity must implement EndInningListener, or this cast throws
        // ClassCastException.
        EndInningDialogFragment.EndInningListener endInningCallback = (EndInningDialogFragment.EndInningListener) fragment.getActivity();

        String reason = "";
        boolean isApplyPenlty = false;
        // Flags are tested in order and the first true one wins; with none set, the reason stays
        // empty and the penalty flag is 0.
        if (fragment.isAllOut) {
            reason = fragment.getString(R.string.opt_all_out);
            isApplyPenlty = true;
        } else if (fragment.isDeclared) {
            reason = fragment.getString(R.string.declare_innings);
        } else if (fragment.isPenalty) {
            reason = fragment.getString(R.string.opt_penalty_inni);
            isApplyPenlty = true;

            JSONObject jsonObject = new JSONObject();
            try {
                // A typed reason "slow" becomes " (slow)"; an empty box gives "", so no empty
                // brackets are stored.
                String txt = " (" + fragment.edtReason.getText().toString() + ")";
                if (AppUtils.isNullOrEmpty(fragment.edtReason.getText().toString())) {
                    txt = "";
                }
                jsonObject.put("text", txt);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            NorviRex.getInstance().appManager.insertMatchEvent(EndInningDialogFragment.getMatch(fragment), EndInningDialogFragment.getMatchScore(fragment),
                    jsonObject.toString(), NorviRex.getInstance().appManager.getEventTypeId("OVERS_REDUCED_PNY"));


        } else if (fragment.isOthers) {
            reason = fragment.getString(R.string.others);
        }

        Logger.d("REASON " + reason);
        // The penalty is sent as an int: 1 for all-out or penalty, 0 otherwise.
        endInningCallback.onInningEnd(reason, isApplyPenlty ? 1 : 0);

    }
}
