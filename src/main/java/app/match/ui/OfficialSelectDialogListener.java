/*
 * Handles the buttons of the dialog shown for an existing official in AddNewOfficialActivity. The
 * negative button removes that official by its id. The positive button returns the official to the
 * calling screen as the activity result. Any other button does nothing.
 */
package app.match.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.norvirex.norvirex.matches.AddNewOfficialActivity;
import com.norvirex.norvirex.model.MatchOfficials;

import com.norvirex.android.util.AppUtils;

public class OfficialSelectDialogListener implements android.content.DialogInterface.OnClickListener {

    public final AddNewOfficialActivity activity;
    public final MatchOfficials official;

    public OfficialSelectDialogListener(AddNewOfficialActivity activity, MatchOfficials official) {
        this.activity = activity;
        this.official = official;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE: {
                dialogInterface.dismiss();
                // Removal uses getMatchOfficialId of the official this listener was built with.
                AddNewOfficialActivity.removeOfficial(activity, official.getMatchOfficialId());
                break;
            }

            case DialogInterface.BUTTON_POSITIVE: {
                dialogInterface.dismiss();
                // Packs the official with the activity's own position and matchOfficialId fields
                // under fixed keys.
                Intent returnIntent = new Intent();
                returnIntent.putExtra("selected_official", official);
                returnIntent.putExtra("position", activity.position);
                returnIntent.putExtra("match_official_id", activity.matchOfficialId);
                activity.setResult(Activity.RESULT_OK, returnIntent);
                // setResult is called before finish so that RESULT_OK and the intent are delivered
                // with the closing activity.
                activity.finish();
                AppUtils.applyFinishTransition(activity, false);

                break;
            }
        }
    }
}
