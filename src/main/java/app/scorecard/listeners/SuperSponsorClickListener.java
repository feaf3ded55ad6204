/*
 * On click, opens PremiumFeatureActivity with PREMIUM_FEATURE_TYPE set to SUPER_SPONSOR. The
 * intent is built from the clicked view's context but started through the fragment.
 */
package app.scorecard.listeners;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.premium.PremiumFeatureActivity;
import com.norvirex.norvirex.scorecard.TeamScoreCardFragment;

/**
 * @category Listener
 */

public class SuperSponsorClickListener implements View.OnClickListener{
    public final TeamScoreCardFragment fragment;

    public SuperSponsorClickListener(TeamScoreCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent iPremium = new Intent(v.getContext(), PremiumFeatureActivity.class);
        iPremium.putExtra("PREMIUM_FEATURE_TYPE", "SUPER_SPONSOR");
        // Fragment.startActivity needs the fragment attached to a host; otherwise it throws
        // IllegalStateException.
        fragment.startActivity(iPremium);
    }
}
