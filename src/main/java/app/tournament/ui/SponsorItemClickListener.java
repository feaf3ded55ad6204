/*
 * Handles taps on sponsor grid items. The tapped SponsorSection's model decides whether only its
 * logo image opens or a SponsorDialogFragment opens. The dialog receives the whole sponsorList,
 * the tapped model's index in it and the tournament id, so it can show the sponsor in context.
 */
package app.tournament.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.norvirex.norvirex.model.SponsorModel;
import com.norvirex.norvirex.model.SponsorSection;
import com.norvirex.norvirex.tournament.SponsorDialogFragment;
import com.norvirex.norvirex.tournament.SponsorsFragment;

import java.util.ArrayList;

import com.norvirex.android.util.AppUtils;

public class SponsorItemClickListener extends com.chad.library.adapter.base.listener.OnItemClickListener {
    public final ArrayList<SponsorModel> sponsorList;
    public final ArrayList sponsors;
    public final SponsorsFragment fragment;
    public final int tournamentId;

    public SponsorItemClickListener(SponsorsFragment sponsorsFragment, ArrayList sponsorSections, ArrayList<SponsorModel> sponsorModels, int tournamentId) {
        this.fragment = sponsorsFragment;
        this.sponsors = sponsorSections;
        this.sponsorList = sponsorModels;
        this.tournamentId = tournamentId;
    }

    @Override
    public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int i) {
        // The position indexes sponsors, the section list, not sponsorList. A section with a null
        // model takes the first branch, where nothing happens.
        SponsorModel sponsorModel = ((SponsorSection) sponsors.get(i)).t;
        // The dialog opens only for a model with a category name or a description. Otherwise the
        // logo opens as an image, and only when the logo is non-empty.
        if (sponsorModel == null || (AppUtils.isEmptyString(sponsorModel.getSponsorCategoryName()) && AppUtils.isEmptyString(sponsorModel.getDescription()))) {
            if (sponsorModel != null && !AppUtils.isEmptyString(sponsorModel.getLogo())) {
                AppUtils.openImage(this.fragment.getActivity(), sponsorModel.getLogo());
            }
        } else {
            FragmentManager supportFragmentManager = this.fragment.getActivity().getSupportFragmentManager();
            SponsorDialogFragment sponsorDialogFragment = SponsorDialogFragment.newInstance();
            // Style 1 is DialogFragment.STYLE_NO_TITLE, and theme 0 keeps the default theme.
            sponsorDialogFragment.setStyle(1, 0);
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("sponsor_list", sponsorList);
            // indexOf matches by equals and gives -1 when the tapped model is not in sponsorList.
            bundle.putInt("position", sponsorList.indexOf(sponsorModel));
            bundle.putInt("tournament_id", tournamentId);
            bundle.putInt("extra_match_city_id", 0);
            bundle.putBoolean("is_extra_premium", true);
            sponsorDialogFragment.setArguments(bundle);
            sponsorDialogFragment.show(supportFragmentManager, "fragment_alert");
        }
    }
}
