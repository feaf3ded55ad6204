/*
 * Click handler for an entry in a multi-match dialog. It closes the dialog and asks the
 * ResumeScoringManager to sync scoring for the chosen entry, identified by its index, sub-index,
 * match and item.
 */
package app.match.ui;

import android.view.View;

import com.norvirex.norvirex.model.MultipleMatchItem;
import com.norvirex.norvirex.model.NewsFeed;

import androidx.appcompat.app.AlertDialog;

public class MultipleMatchClickListener implements View.OnClickListener {
    public final ResumeScoringManager owner;
    public final AlertDialog dialog;
    public final int index;
    public final int subIndex;
    public final NewsFeed.Match match;
    public final MultipleMatchItem item;

    public MultipleMatchClickListener(ResumeScoringManager owner, AlertDialog dialog, int index, int subIndex, NewsFeed.Match match, MultipleMatchItem item) {
        this.owner = owner;
        this.dialog = dialog;
        this.index = index;
        this.subIndex = subIndex;
        this.match = match;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialog.cancel();
        // The constant 1 is passed as the third argument together with both indexes.
        // ResumeMatchCallback treats a mode of 1 as the case where a failed sync falls back to
        // opening the match.
        owner.syncScoringWithTournament(index, subIndex, 1, match, item);
    }
}
