/*
 * Forwards a debounced click on the badge detail screen's share control to the activity's btnShare
 * handler, holding the view binding alongside the activity.
 */
package app.badge.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.badges.BadgeDetailActivity;
import com.norvirex.norvirex.badges.BadgeDetailActivity_ViewBinding;

public class BadgeDetailShareClickListener extends DebouncingOnClickListener {
	public final BadgeDetailActivity activity;
	public final BadgeDetailActivity_ViewBinding binding;

	public BadgeDetailShareClickListener(BadgeDetailActivity_ViewBinding binding, BadgeDetailActivity activity) {
		this.binding = binding;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		// The base class's onClick calls doClick only when its debounce allows, so a rapid double
		// tap starts one share.
		activity.btnShare(view);
	}
}
