/*
 * Click handler for one match entry in a resume-scoring dialog. It closes the dialog, clears the
 * global resuming flag, and opens the chosen match through the owner's navigator with its index,
 * match and item.
 */
package app.match.ui;

import android.view.View;

import com.norvirex.norvirex.MatchesActivity;
import com.norvirex.norvirex.model.MultipleMatchItem;
import com.norvirex.norvirex.model.NewsFeed;

import androidx.appcompat.app.AlertDialog;

public class MatchesClickListener implements View.OnClickListener {
    public final ResumeScoringManager owner;
    public final AlertDialog dialog;
    public final int index;
    public final NewsFeed.Match match;
    public final MultipleMatchItem item;

    public MatchesClickListener(ResumeScoringManager owner, AlertDialog dialog, int index, NewsFeed.Match match, MultipleMatchItem item) {
        this.owner = owner;
        this.dialog = dialog;
        this.index = index;
        this.match = match;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialog.cancel();
        // The flag is cleared before navigating so the selected match opens as a normal selection
        // rather than as a resume.
        MatchesActivity.isResumingMatch = false;
        owner.navigator.onMatchItemSelected(index, match, item);
    }
}
