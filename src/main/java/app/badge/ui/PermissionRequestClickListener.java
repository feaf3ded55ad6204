/*
 * When the clicked view is the positive button, the badge detail activity requests the held
 * runtime permissions with request code 1; clicks on other views do nothing.
 */
package app.badge.ui;

import android.app.Activity;
import android.view.View;

import com.norvirex.norvirex.badges.BadgeDetailActivity;
import com.norvirex.fcl.R;

import java.util.List;

public class PermissionRequestClickListener implements View.OnClickListener {
	public final BadgeDetailActivity activity;
	public final List permissions;

	public PermissionRequestClickListener(BadgeDetailActivity activity, List permissions) {
		this.activity = activity;
		this.permissions = permissions;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnPositive) {
			Activity host = activity;
			// The raw list is copied into a String array, so every element must be a String or
			// toArray throws ArrayStoreException.
			host.requestPermissions((String[]) permissions.toArray(new String[permissions.size()]), 1);
		}
	}
}
