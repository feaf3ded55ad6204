/*
 * Handles the server reply after a match event such as lunch, stumps or another break is sent from
 * StartInningsActivity. After the progress dialog is dismissed, an error becomes a toast. On
 * success the event is also stored through the shared appManager against the batting side found
 * for the current inning minus one, together with both batsmen. A sync is then started and a
 * three-button dialog is shown, whose clicks go to InningsChoiceClickListener. Stumps is stored as
 * "End Of Day" with 1; every other event is stored under its own name with 0, and for "other" the
 * typed otherEventName is used.
 */
package app.match.ui;

import android.app.Dialog;
import android.widget.Toast;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.StartInningsActivity;
import com.norvirex.norvirex.model.ScoringRuleData;
import com.norvirex.fcl.R;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;

import com.norvirex.android.util.AppUtils;

public class EventEndCallback extends CallbackAdapter {

    /**
     * The event label picked by the user. It is compared case-insensitively with the localized
     * event strings, so it must not be null.
     */
    public final String eventName;
    /**
     * Free-text name that is stored in place of eventName when the "other" event is chosen.
     */
    public final String otherEventName;
    public final Dialog dialog;
    public final StartInningsActivity activity;

    public EventEndCallback(final StartInningsActivity activity, final Dialog dialog, final String eventName, final String otherEventName) {
        this.activity = activity;
        this.dialog = dialog;
        this.eventName = eventName;
        this.otherEventName = otherEventName;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse baseResponse) {
        AppUtils.dismissProgressDialog(dialog);
        if (err != null) {
            Logger.d("err " + err);
            AppUtils.showToast(activity, err.getMessage(), Toast.LENGTH_LONG, false);
        } else {
            JsonObject jsonObject = (JsonObject) baseResponse.getData();
            // The success data may be null. It is only logged, and nothing below depends on it.
            if (jsonObject != null) {
                Logger.d("jsonObject " + jsonObject.toString());
            }

            // Lunch, stumps and other events offer only the leave scoring button
            boolean showLeaveScoringButton = false;
            // Matching is case-insensitive against string resources, so both "lunch" and "Lunch"
            // select the leave-only dialog.
            if (eventName.equalsIgnoreCase(activity.getString(R.string.opt_event_Lunch)) || eventName.equalsIgnoreCase(activity.getString(R.string.opt_event_stumps)) || eventName.equalsIgnoreCase(activity.getString(R.string.opt_event_other))) {
                showLeaveScoringButton = true;
            }

            NorviRex.getInstance();
            // When appManager is null the local record and the sync are both skipped, but the
            // choice dialog is still shown.
            if (NorviRex.appManager != null) {
                if (eventName.equalsIgnoreCase(activity.getString(R.string.opt_event_stumps))) {
                    ScoringRuleData scoringRuleData = new ScoringRuleData();
                    NorviRex.getInstance();
                    // The inning passed is the current inning minus one; a match whose current
                    // inning is 2 looks up batting detail for inning 1.
                    scoringRuleData.battingTeamMatchDetail = NorviRex.appManager.getBattingTeamDetail(StartInningsActivity.getMatch(activity).getPkMatchId(), StartInningsActivity.getMatch(activity).getCurrentInning() - 1);

                    // When no batting detail is found nothing is recorded, yet the sync below
                    // still starts.
                    if (scoringRuleData.battingTeamMatchDetail != null) {
                        scoringRuleData.match = StartInningsActivity.getMatch(activity);
                        NorviRex.getInstance();
                        // Both batsmen come from getBatsman, using the same match, team and inning
                        // with the keys "SB" and "NSB", and fill batsmanA and batsmanB.
                        scoringRuleData.batsmanA = NorviRex.appManager.getBatsman(scoringRuleData.battingTeamMatchDetail.getFkMatchId(), scoringRuleData.battingTeamMatchDetail.getFkTeamId(), scoringRuleData.battingTeamMatchDetail.getInning(), "SB");
                        NorviRex.getInstance();
                        scoringRuleData.batsmanB = NorviRex.appManager.getBatsman(scoringRuleData.battingTeamMatchDetail.getFkMatchId(), scoringRuleData.battingTeamMatchDetail.getFkTeamId(), scoringRuleData.battingTeamMatchDetail.getInning(), "NSB");
                        NorviRex.getInstance();
                        // Stumps is recorded under the fixed name "End Of Day" with 1 as the last
                        // argument, unlike the 0 used for other events.
                        NorviRex.appManager.addMatchEvent(scoringRuleData, "End Of Day", 1);
                    }
                } else {
                    // Lunch and similar events keep their own label; only the "other" choice swaps
                    // in the typed otherEventName.
                    String name = eventName;
                    if (eventName.equalsIgnoreCase(activity.getString(R.string.opt_event_other))) {
                        name = otherEventName;
                    }

                    ScoringRuleData scoringRuleData = new ScoringRuleData();
                    NorviRex.getInstance();
                    scoringRuleData.battingTeamMatchDetail = NorviRex.appManager.getBattingTeamDetail(StartInningsActivity.getMatch(activity).getPkMatchId(), StartInningsActivity.getMatch(activity).getCurrentInning() - 1);

                    if (scoringRuleData.battingTeamMatchDetail != null) {
                        scoringRuleData.match = StartInningsActivity.getMatch(activity);
                        NorviRex.getInstance();
                        scoringRuleData.batsmanA = NorviRex.appManager.getBatsman(scoringRuleData.battingTeamMatchDetail.getFkMatchId(), scoringRuleData.battingTeamMatchDetail.getFkTeamId(), scoringRuleData.battingTeamMatchDetail.getInning(), "SB");
                        NorviRex.getInstance();
                        scoringRuleData.batsmanB = NorviRex.appManager.getBatsman(scoringRuleData.battingTeamMatchDetail.getFkMatchId(), scoringRuleData.battingTeamMatchDetail.getFkTeamId(), scoringRuleData.battingTeamMatchDetail.getInning(), "NSB");
                        NorviRex.getInstance();
                        // Uses the same lookup as the stumps branch and differs only in the name
                        // and the 0 argument.
                        NorviRex.appManager.addMatchEvent(scoringRuleData, name, 0);
                    }
                }

                // Runs after either branch and passes along the activity's current match end flag.
                StartInningsActivity.startSyncServiceStatic(activity, false, StartInningsActivity.getMatchEndFlag(activity), false);
            }

            // The listener receives this callback and the same flag that picks the button layout
            // below.
            InningsChoiceClickListener inningsChoiceClickListener = new InningsChoiceClickListener(this, showLeaveScoringButton);
            if (showLeaveScoringButton) {
                // Leave-only layout: a single "LEAVE SCORING" button with the other two labels
                // empty, and true as the last argument.
                AppUtils.showThreeButtonDialog(activity, activity.getString(R.string.title_match_event), activity.getString(R.string.inning_pause_leave),
                        "*You can resume later", "LEAVE SCORING", "", "", false, inningsChoiceClickListener,
                        true);
            } else {
                // Three choices, minimise, resume or leave, with false as the last argument.
                AppUtils.showThreeButtonDialog(activity, activity.getString(R.string.title_match_event), activity.getString(R.string.inning_pause_minimise),
                        "", "MINIMISE THE APP", "RESUME SCORING", "LEAVE SCORING", false, inningsChoiceClickListener, false);
            }
        }
    }
}
