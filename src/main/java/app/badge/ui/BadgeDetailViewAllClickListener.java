/*
 * Forwards a debounced click on the badge detail screen's view-all control to the activity's
 * btnViewAll handler, holding the view binding alongside the activity.
 */
package app.badge.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.badges.BadgeDetailActivity;
import com.norvirex.norvirex.badges.BadgeDetailActivity_ViewBinding;

public class BadgeDetailViewAllClickListener extends DebouncingOnClickListener {
	public final BadgeDetailActivity activity;
	public final BadgeDetailActivity_ViewBinding binding;

	public BadgeDetailViewAllClickListener(BadgeDetailActivity_ViewBinding binding, BadgeDetailActivity activity) {
		this.binding = binding;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		// The base class's onClick calls doClick only when its debounce allows, so quick repeat
		// taps run btnViewAll once.
		activity.btnViewAll(view);
	}
}
