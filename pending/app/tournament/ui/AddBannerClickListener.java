/*
 * Handles the add-banner click on the registration screen. It first marks the selection with
 * setLogoSelection(activity, true), then opens the activity's image picker titled with the
 * add_tournament_banner string.
 */
package app.tournament.ui;

import android.view.View;

import com.norvirex.norvirex.tournament.TournamentRegistrationActivity;
import com.norvirex.fcl.R;

public class AddBannerClickListener implements View.OnClickListener {

    public final TournamentRegistrationActivity activity;

    public AddBannerClickListener(TournamentRegistrationActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        TournamentRegistrationActivity.setLogoSelection(activity, true);
        activity.showImagePickerDialog(activity.getString(R.string.add_tournament_banner));
    }
}
