/*
 * On the positive button of the share-score dialog, dismisses the dialog and opens
 * ShareBottomSheetFragment. The sheet is set up for a plain-text share of the given score text,
 * with the title "Share via" and the scorecard tab title as the content name. Any other button is
 * left unhandled, without even a dismiss.
 */
package app.scorecard.listeners;

import android.content.DialogInterface;
import android.os.Bundle;

import com.norvirex.norvirex.ShareBottomSheetFragment;
import com.norvirex.norvirex.scorecard.MatchScoreCardActivity;
import com.norvirex.fcl.R;

public class ShareScoreClickListener implements DialogInterface.OnClickListener {
    public final MatchScoreCardActivity activity;
    /**
     * The text to share, fixed when the listener is created. It becomes the extra_share_text
     * argument.
     */
    public final String shareText;

    public ShareScoreClickListener(MatchScoreCardActivity activity, String shareText) {
        this.activity = activity;
        this.shareText = shareText;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (i == DialogInterface.BUTTON_POSITIVE) {
            dialogInterface.dismiss();
            // setArguments is called before show because fragment arguments must be set before the
            // fragment is added.
            ShareBottomSheetFragment fragment = ShareBottomSheetFragment.newInstance(null);
            Bundle bundle = new Bundle();
            bundle.putString("extra_share_type", "text/plain");
            bundle.putString("dialog_title", "Share via");
            bundle.putString("extra_share_text", shareText);
            bundle.putBoolean("extra_is_share", true);
            bundle.putString("extra_share_content_type", "Score share");
            bundle.putString("extra_share_content_name", activity.getString(R.string.tab_title_scorecard));
            fragment.setArguments(bundle);
            fragment.show(activity.getSupportFragmentManager(), fragment.getTag());
        }
    }
}
