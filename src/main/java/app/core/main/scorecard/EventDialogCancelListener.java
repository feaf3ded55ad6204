package app.core.main.scorecard;

import android.view.View;

import com.norvirex.norvirex.scorecard.MatchEventDialogFragment;

/** Cancel in the match event dialog: closes it without recording an event. */
public class EventDialogCancelListener implements View.OnClickListener {
    public final MatchEventDialogFragment fragment;

    public EventDialogCancelListener(MatchEventDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getDialog() != null) {
            fragment.getDialog().dismiss();
        }
    }
}
