package app.tournament.ui;

import com.norvirex.norvirex.tournament.BoundaryTrackerFragment;

/**
 * Taps on the boundary tracker's list of sixes hitters: the same as on the fours list.
 */
public class SixListTouchListener extends FourListTouchListener {
    public SixListTouchListener(BoundaryTrackerFragment fragment) {
        super(fragment);
    }
}
