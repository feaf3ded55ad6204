/*
 * Opens PremiumFeatureActivity for the "YOUR_NEWS" feature when the bound view is tapped. The
 * feature type goes in the "PREMIUM_FEATURE_TYPE" extra, and the shared opening animation plays
 * after the activity starts.
 */
package app.tournament.ui;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.premium.PremiumFeatureActivity;
import com.norvirex.norvirex.tournament.TournamentNewsFragment;

import com.norvirex.android.util.AppUtils;

public class YourNewsPremiumClickListener implements View.OnClickListener {
  public final TournamentNewsFragment fragment;

  public YourNewsPremiumClickListener(TournamentNewsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    Intent intent =
        new Intent(fragment.getActivity(),
            PremiumFeatureActivity.class);
    intent.putExtra("PREMIUM_FEATURE_TYPE", "YOUR_NEWS");
    fragment.startActivity(intent);
    AppUtils.startActivityAnimation(fragment.getActivity(), true);
  }
}
