/*
 * Click handler for the sponsor banner on the video player screen. It takes the sponsor at
 * activity.bannerIndex and records its id in getClickedSponsorIds. With no description, it opens
 * the sponsor's site directly if one is given. Otherwise it shows SponsorDialogFragment with the
 * full sponsor list and the tapped position.
 */
package app.ui.handlers;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.norvirex.norvirex.VideoYouTubePlayerActivity;
import com.norvirex.norvirex.model.SponsorModel;
import com.norvirex.norvirex.tournament.SponsorDialogFragment;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

public class SponsorClickListener implements View.OnClickListener {
    /**
     * tournamentId, cityId and premium only go into the dialog's arguments and are not used for
     * the direct site visit.
     */
    public final int tournamentId;
    public final VideoYouTubePlayerActivity activity;
    public final int cityId;
    public final boolean premium;

    public SponsorClickListener(VideoYouTubePlayerActivity activity, int tournamentId, int cityId, boolean premium) {
        this.activity = activity;
        this.tournamentId = tournamentId;
        this.cityId = cityId;
        this.premium = premium;
    }

    @Override
    public void onClick(View v) {

        // bannerIndex is read at click time, not when the listener is built, so the chosen sponsor
        // follows the index at the moment of the tap.
        SponsorModel sponsor = activity.sponsors.get(activity.bannerIndex);
        // The id is recorded before any branch, so a sponsor with neither a description nor a site
        // URL still counts as clicked even though nothing opens.
        VideoYouTubePlayerActivity.getClickedSponsorIds(activity).add(sponsor.getSponsorId());
        if (AppUtils.isEmptyString(sponsor.getDescription())) {
            if (!AppUtils.isEmptyString(sponsor.getSiteUrl())) {
                VideoYouTubePlayerActivity.trackSponsorVisitFor(activity, sponsor);
                AppUtils.openUrl(activity, sponsor.getSiteUrl());
            }
            return;
        }

        Logger.d("PAGE DETAIL " + activity.bannerIndex);

        FragmentManager fm = activity.getSupportFragmentManager();
        SponsorDialogFragment editNameDialogFragment = SponsorDialogFragment.newInstance();
        // STYLE_NO_TITLE with theme 0 drops the dialog's title bar and keeps the default theme.
        editNameDialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        Bundle extras = new Bundle();
        extras.putParcelableArrayList("sponsor_list", activity.sponsors);
        extras.putInt("position", activity.bannerIndex);
        extras.putInt("tournament_id", tournamentId);
        extras.putInt("extra_match_city_id", cityId);
        extras.putBoolean("is_extra_premium", premium);
        editNameDialogFragment.setArguments(extras);
        // The fragment reads the sponsor list, position, tournament, city and premium flag from
        // these arguments.
        editNameDialogFragment.show(fm, "fragment_alert");
    }
}
