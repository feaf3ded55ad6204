/*
 * Switches the lean-back screen to the black theme when the toggle is checked and the white theme
 * when it is unchecked.
 */
package app.scorecard.listeners;

import android.widget.CompoundButton;

import com.norvirex.norvirex.scorecard.LeanBackActivity;
import com.norvirex.fcl.R;

public class ThemeToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final LeanBackActivity activity;

    public ThemeToggleListener(LeanBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // setTheme on an Android activity applies to views inflated afterwards; views already
            // on screen keep their look until they are recreated.
            activity.setTheme(R.style.BlackTheme);
        } else {
            activity.setTheme(R.style.WhiteTheme);
        }
    }
}
