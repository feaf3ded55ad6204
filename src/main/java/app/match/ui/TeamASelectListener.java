/*
 * Butter Knife debounced click handler that passes the clicked view on to
 * StartMatchActivityNew.selectTeamAClick.
 */
package app.match.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.matches.StartMatchActivityNew;
import com.norvirex.norvirex.matches.StartMatchActivityNew_ViewBinding;

public class TeamASelectListener extends DebouncingOnClickListener {

    public final StartMatchActivityNew_ViewBinding binding;
    public final StartMatchActivityNew activity;

    public TeamASelectListener(StartMatchActivityNew_ViewBinding binding, StartMatchActivityNew activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Reached through the debouncing base class, so quick repeat taps do not call the activity
        // twice.
        activity.selectTeamAClick(view);
    }
}
