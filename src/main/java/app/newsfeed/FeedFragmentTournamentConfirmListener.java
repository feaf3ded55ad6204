/*
 * Handles the answer to a confirmation dialog about a tournament favorite. Yes dismisses the
 * dialog and passes the tournament model and its two indices to the fragment's favorite update. No
 * only dismisses it, and any other button does nothing.
 */
package app.newsfeed;

import android.content.DialogInterface;

import com.norvirex.norvirex.model.TournamentModel;
import com.norvirex.norvirex.newsfeed.NewsFeedFragment;

public class FeedFragmentTournamentConfirmListener implements DialogInterface.OnClickListener {
    public final NewsFeedFragment fragment;
    public final TournamentModel model;
    /**
     * The two indices are passed through unchanged to the fragment's favorite update.
     */
    public final int firstIndex;
    public final int secondIndex;

    public FeedFragmentTournamentConfirmListener(NewsFeedFragment fragment, TournamentModel model, int firstIndex, int secondIndex) {
        this.fragment = fragment;
        this.model = model;
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                //Yes button clicked
                dialog.dismiss();
                // Only the positive button changes the favorite state.
                NewsFeedFragment.setTournamentFavorite(fragment, model, firstIndex, secondIndex);
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                //No button clicked
                dialog.dismiss();
                break;

            default:
                break;
        }
    }
}
