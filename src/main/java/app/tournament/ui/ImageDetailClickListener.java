/*
 * Click handler that opens the image detail screen for the tournament logo shown on the matches
 * activity, passing it under the "userPicUrl" extra.
 */
package app.tournament.ui;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.ImageDetailActivity;
import com.norvirex.norvirex.tournament.TournamentMatchesActivity;
import com.norvirex.android.util.AppUtils;

public class ImageDetailClickListener implements View.OnClickListener {

	public final TournamentMatchesActivity activity;

	public ImageDetailClickListener(TournamentMatchesActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View v) {
		Intent intent = new Intent(activity, ImageDetailActivity.class);

		// When the logo counts as empty, an empty string is passed instead of the field.
		if (AppUtils.isEmpty(activity.tournamentLogo)) {
			intent.putExtra("userPicUrl", "");
		} else {
			intent.putExtra("userPicUrl", activity.tournamentLogo);
		}
		// Started without a request code, so the detail screen returns no result to the matches
		// activity.
		activity.startActivity(intent);
	}

}
