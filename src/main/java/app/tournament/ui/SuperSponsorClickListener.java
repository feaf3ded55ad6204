/*
 * On a click from a SponsorsFragment, opens PremiumFeatureActivity for the SUPER_SPONSOR feature
 * type, then applies the app's activity transition to the fragment's activity.
 */
package app.tournament.ui;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.premium.PremiumFeatureActivity;
import com.norvirex.norvirex.tournament.SponsorsFragment;

import com.norvirex.android.util.AppUtils;

public class SuperSponsorClickListener implements View.OnClickListener {
    public final SponsorsFragment fragment;

    public SuperSponsorClickListener(SponsorsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), PremiumFeatureActivity.class);
        intent.putExtra("PREMIUM_FEATURE_TYPE", "SUPER_SPONSOR");
        fragment.startActivity(intent);
        // The transition is applied right after startActivity so it takes effect for this launch.
        AppUtils.applyActivityTransition(fragment.getActivity(), true);
    }
}
