/*
 * Handles the confirmation dialog for marking a tournament as a favourite. The positive button
 * dismisses the dialog and passes the tournament, item id and item type to setTournamentFavorite.
 * The negative button only dismisses the dialog, and any other button does nothing.
 */
package app.newsfeed;

import android.content.DialogInterface;

import com.norvirex.norvirex.model.TournamentModel;
import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld;

/**
 * Handles the buttons of the tournament confirmation dialog in NewsFeedActivityOld.
 */
public class TournamentConfirmListener implements DialogInterface.OnClickListener {

    public final NewsFeedActivityOld oldActivity;
    public final TournamentModel tournament;
    public final int itemId;
    public final int itemType;

    public TournamentConfirmListener(NewsFeedActivityOld oldActivity, TournamentModel tournament, int itemId, int itemType) {
        this.oldActivity = oldActivity;
        this.tournament = tournament;
        this.itemId = itemId;
        this.itemType = itemType;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                // The dialog is already dismissed before the favourite update runs, so it closes
                // even if that call throws.
                NewsFeedActivityOld.setTournamentFavorite(oldActivity, tournament, itemId, itemType);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                // no action needed - just dismiss
                dialog.dismiss();
                break;
        }
    }
}
