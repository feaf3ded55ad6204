/*
 * Click handler that closes its dialog and opens the gallery screen for a tournament image,
 * marking the request "tournament" and picking logo or banner mode from the activity's current
 * state.
 */
package app.tournament.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.tournament.SelectTournamentGalleryKt;
import com.norvirex.norvirex.tournament.TournamentRegistrationActivity;

public class GalleryPickClickListener implements View.OnClickListener {

	public final TournamentRegistrationActivity activity;
	public final Dialog dialog;

	public GalleryPickClickListener(TournamentRegistrationActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Intent intent = new Intent(activity, SelectTournamentGalleryKt.class);
		// The extra is "logo" only when the activity reports a logo pick; every other case falls
		// back to "banner".
		if (TournamentRegistrationActivity.isLogoSelected(activity)) {
			intent.putExtra("galleryType", "logo");
		} else {
			intent.putExtra("galleryType", "banner");
		}
		intent.putExtra("galleryFor", "tournament");
		// The picked image returns through the activity's onActivityResult under request code 3.
		activity.startActivityForResult(intent, 3);
	}
}
