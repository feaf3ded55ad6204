/*
 * Click listener whose onClick is empty, so clicks on the view it is attached to have no effect;
 * the activity is never read.
 */
package app.award.listeners;

import android.view.View;

import com.norvirex.norvirex.login.ProfileActivity;

public class EmptyProfileClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public EmptyProfileClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
