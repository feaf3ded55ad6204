/*
 * Butter Knife debounced click handler that forwards a date or time field click to
 * StartMatchActivityNew.etDateOrTime, passing the clicked view.
 */
package app.match.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.matches.StartMatchActivityNew;
import com.norvirex.norvirex.matches.StartMatchActivityNew_ViewBinding;

public class DateOrTimeClickListener extends DebouncingOnClickListener {

    public final StartMatchActivityNew_ViewBinding binding;
    public final StartMatchActivityNew activity;

    public DateOrTimeClickListener(StartMatchActivityNew_ViewBinding binding, StartMatchActivityNew activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Called by the debouncing base class instead of onClick, so rapid repeat clicks are
        // filtered before they reach the activity.
        activity.etDateOrTime(view);
    }
}
