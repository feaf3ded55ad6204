/*
 * Click handler for the main floating button. When the activity holds any team or status filter,
 * it opens the filter screen; otherwise it asks the activity to prepare the filters.
 */
package app.ui.handlers;

import android.view.View;

import com.norvirex.norvirex.MainActivity;

public class MainFabClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainFabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.teamFilters.size() != 0 || activity.statusFilters.size() != 0) {
            activity.openFilterScreen();
        } else {
            activity.prepareFilters();
        }
    }
}
