/*
 * Handles the remove-banner click. It passes false to setLogoSelection for the activity, then
 * opens the image picker titled with the add_tournament_banner string, the same dialog the add
 * click opens.
 */
package app.tournament.ui;

import android.view.View;

import com.norvirex.norvirex.tournament.TournamentRegistrationActivity;
import com.norvirex.fcl.R;

public class RemoveBannerClickListener implements View.OnClickListener {

    public final TournamentRegistrationActivity activity;

    public RemoveBannerClickListener(TournamentRegistrationActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        TournamentRegistrationActivity.setLogoSelection(activity, false);
        activity.showImagePickerDialog(activity.getString(R.string.add_tournament_banner));
    }
}
