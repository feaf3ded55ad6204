/*
 * On a click, opens PremiumFeatureActivity for the SUPER_SPONSOR feature type, started from the
 * fragment held by its SponsorsResponseCallback host.
 */
package app.tournament.ui;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.premium.PremiumFeatureActivity;

public class PremiumClickListener implements View.OnClickListener {
    public final SponsorsResponseCallback host;

    public PremiumClickListener(SponsorsResponseCallback host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        // The intent is built from the clicked view's context, but the launch goes through the
        // host's fragment.
        Intent intentPremiumFeatureActivity = new Intent(view.getContext(), PremiumFeatureActivity.class);
        intentPremiumFeatureActivity.putExtra("PREMIUM_FEATURE_TYPE", "SUPER_SPONSOR");
        host.fragment.startActivity(intentPremiumFeatureActivity);
    }
}
