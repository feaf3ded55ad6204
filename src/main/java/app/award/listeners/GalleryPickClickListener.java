/*
 * Closes the photo dialog and opens the gallery screen to choose a team logo, passing the
 * galleryType and galleryFor extras. The choice returns to the activity's onActivityResult with
 * request code 3, which that handler must match.
 */
package app.award.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.login.EditTeamProfileActivity;
import com.norvirex.norvirex.tournament.SelectTournamentGalleryKt;

public class GalleryPickClickListener implements View.OnClickListener {
    public final EditTeamProfileActivity activity;
    public final Dialog dialog;

    public GalleryPickClickListener(EditTeamProfileActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(activity, SelectTournamentGalleryKt.class);
        intent.putExtra("galleryType", "logo");
        intent.putExtra("galleryFor", "team");
        activity.startActivityForResult(intent, 3);
    }
}
