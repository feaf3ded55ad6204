package app.scorecard.listeners;

import android.os.Bundle;

import com.norvirex.norvirex.ShareBottomSheetFragment;
import com.norvirex.norvirex.scorecard.ScoreBoardActivity;
import com.norvirex.fcl.R;

public class ShareScoreRunnable implements Runnable {
    public final ScoreBoardDialogClickListener owner;

    public ShareScoreRunnable(ScoreBoardDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ShareBottomSheetFragment shareBottomSheetFragment = ShareBottomSheetFragment.newInstance(owner.activity.captureShareBitmap());
        Bundle bundle = new Bundle();
        bundle.putString("extra_share_type", "image/*");
        bundle.putString("dialog_title", owner.activity.getString(R.string.alert_title_share_score));
        bundle.putString("extra_share_text", owner.activity.shareText);
        bundle.putBoolean("extra_is_share", true);
        bundle.putString("extra_share_content_type", owner.activity.getString(R.string.mnu_title_score_board));
        bundle.putString("extra_share_content_name", "Score share");
        shareBottomSheetFragment.setArguments(bundle);
        // The tag passed is the new fragment's own getTag, which is null because the fragment has
        // not been added yet.
        shareBottomSheetFragment.show(owner.activity.getSupportFragmentManager(), shareBottomSheetFragment.getTag());
    }
}
