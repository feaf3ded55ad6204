/*
 * Plain click listener that routes a click on the badges screen's back control to the static
 * BadgesActivity.handleBack for the held activity.
 */
package app.badge.ui;

import android.view.View;

import com.norvirex.norvirex.badges.BadgesActivity;

public class BadgesBackClickListener implements View.OnClickListener {
	public final BadgesActivity activity;

	public BadgesBackClickListener(BadgesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		BadgesActivity.handleBack(activity);
	}
}
