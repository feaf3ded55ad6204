/*
 * Opens the sponsor behind the current scoreboard banner. It reads the sponsor at
 * activity.bannerIndex and records its id in clickedSponsorIds. It then either opens the sponsor's
 * site directly or shows SponsorDialogFragment with the whole sponsor list and the banner
 * position. The tournament id, match city id and premium flag given at construction are passed on
 * to the dialog.
 */
package app.scorecard.listeners;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.norvirex.norvirex.model.SponsorModel;
import com.norvirex.norvirex.scorecard.ScoreBoardActivity;
import com.norvirex.norvirex.tournament.SponsorDialogFragment;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

public class ScoreBoardSponsorClickListener implements View.OnClickListener {
    public final ScoreBoardActivity activity;
    public final int tournamentId;
    public final int matchCityId;
    public final boolean isPremium;

    public ScoreBoardSponsorClickListener(ScoreBoardActivity scoreBoardActivity, int tournamentId, int matchCityId, boolean isPremium) {
        this.activity = scoreBoardActivity;
        this.tournamentId = tournamentId;
        this.matchCityId = matchCityId;
        this.isPremium = isPremium;
    }

    @Override
    public void onClick(View v) {
        // bannerIndex must be a valid index into sponsorList, or get throws.
        SponsorModel sponsorModel = activity.sponsorList.get(activity.bannerIndex);
        activity.clickedSponsorIds.add(sponsorModel.getSponsorId());

        // Without a description, the sponsor's site is opened instead of the dialog
        if (AppUtils.isEmpty(sponsorModel.getDescription())) {
            // With neither a description nor a site URL, the click only records the id. When a URL
            // exists, a visit is reported before the page opens.
            if (!AppUtils.isEmpty(sponsorModel.getSiteUrl())) {
                activity.sendSponsorVisit(sponsorModel);
                AppUtils.openUrl((Activity) activity, sponsorModel.getSiteUrl());
            }
            return;
        }

        Logger.d("PAGE DETAIL " + activity.bannerIndex);

        FragmentManager fm = activity.getSupportFragmentManager();

        // Create and show the dialog.
        SponsorDialogFragment newFragment = SponsorDialogFragment.newInstance();
        newFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);

        Bundle args = new Bundle();
        // The dialog receives the full list and the current index rather than the single tapped
        // sponsor.
        args.putParcelableArrayList("sponsor_list", activity.sponsorList);
        args.putInt("position", activity.bannerIndex);
        args.putInt("tournament_id", tournamentId);
        args.putInt("extra_match_city_id", matchCityId);
        args.putBoolean("is_extra_premium", isPremium);
        newFragment.setArguments(args);
        newFragment.show(fm, "fragment_alert");
    }
}
