/*
 * Handles the gallery option of the team logo chooser. It closes the chooser dialog, then opens
 * the gallery screen set to logos for a team. The gallery starts from the fragment with request
 * code 3, so the fragment receives the chosen result.
 */
package app.match.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.matches.AddOrSearchTeamFragment;
import com.norvirex.norvirex.tournament.SelectTournamentGalleryKt;

public class TeamLogoGalleryClickListener implements View.OnClickListener {
    public final AddOrSearchTeamFragment fragment;
    public final Dialog dialog;

    public TeamLogoGalleryClickListener(AddOrSearchTeamFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        Intent i = new Intent(fragment.getActivity(), SelectTournamentGalleryKt.class);
        i.putExtra("galleryType", "logo");
        i.putExtra("galleryFor", "team");
        fragment.startActivityForResult(i, 3);
    }
}
