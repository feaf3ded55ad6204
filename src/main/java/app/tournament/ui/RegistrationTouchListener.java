/*
 * Lets the edtAboutTournament field scroll its own text while it sits inside a scrolling parent;
 * touches on other views pass through untouched.
 */
package app.tournament.ui;

import android.view.MotionEvent;
import android.view.View;

import com.norvirex.norvirex.tournament.TournamentRegistrationActivity;
import com.norvirex.fcl.R;

public class RegistrationTouchListener implements View.OnTouchListener {

    public final TournamentRegistrationActivity activity;

    public RegistrationTouchListener(TournamentRegistrationActivity activity) {

        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Handle vertical scrolling just within edittext
        if (v.getId() == R.id.edtAboutTournament) {
            // Every touch event on that field asks the parent to stop intercepting, so the parent
            // does not take the vertical drag; on ACTION_UP, interception is handed back for later
            // gestures.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
        // Returning false leaves the event unconsumed, so the field still handles it normally.
        return false;
    }
}
