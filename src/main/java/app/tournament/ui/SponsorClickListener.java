package app.tournament.ui;

import android.view.View;

import com.norvirex.android.util.AppUtils;
import com.norvirex.norvirex.model.SponsorModel;
import com.norvirex.norvirex.tournament.SponsorDialogFragment;

/**
 * The sponsor dialog's visit button: reports the visit for the sponsor on the current page and
 * opens its site.
 */
public class SponsorClickListener implements View.OnClickListener {
    public final SponsorDialogFragment fragment;

    public SponsorClickListener(SponsorDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SponsorModel sponsor = SponsorDialogFragment.getSponsors(fragment).get(fragment.viewPagerBadge.getCurrentItem());
        SponsorDialogFragment.visitSite(fragment, sponsor);
        AppUtils.openUrl(fragment.getActivity(), sponsor.getSiteUrl());
    }
}
