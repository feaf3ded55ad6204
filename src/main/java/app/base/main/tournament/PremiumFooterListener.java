/*
 * Click listener that opens PremiumFeatureLandingActivity from the tournament matches screen, with
 * the transition animation.
 */
package app.base.main.tournament;

import android.content.Intent;
import android.view.View;

import com.norvirex.android.util.AppUtils;
import com.norvirex.norvirex.premium.PremiumFeatureLandingActivity;
import com.norvirex.norvirex.tournament.TournamentMatchesActivity;

/**
 * The drawer footer opens the premium features screen, as the drawer's premium item does.
 */
public class PremiumFooterListener implements View.OnClickListener {
    public final TournamentMatchesActivity activity;

    public PremiumFooterListener(TournamentMatchesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, PremiumFeatureLandingActivity.class);
        // Tells the premium screen that it was opened from a tournament match.
        intent.putExtra("is_tournament_match", true);
        activity.startActivity(intent);
        AppUtils.startActivityAnimation(activity, true);
    }
}
