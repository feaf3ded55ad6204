package app.tournament.ui;

import com.norvirex.android.view.SquaredImageView;
import com.norvirex.norvirex.model.SponsorModel;
import com.norvirex.norvirex.model.SponsorSection;
import com.norvirex.fcl.R;
import d.g.a.a.a.b.b_2;
import d.g.a.a.a.h_2;
import d.g.a.a.a.j_2;
import com.norvirex.android.util.AppUtils;

import java.util.List;

/**
 * Sectioned sponsor list: header rows show section titles, and item rows show each sponsor's
 * category name and logo.
 */
public class SponsorSectionAdapter extends h_2 {

    public boolean showHeaders = false;
    public int selectedPosition = 0;

    public SponsorSectionAdapter(int layoutResId, int sectionHeaderResId, List items) {
        super(layoutResId, sectionHeaderResId, items);

    }


    /**
     * This overload binds regular rows; the b_2 overload below binds headers. Both cast the item
     * to SponsorSection.
     */
    @Override
    public void a(j_2 holder, Object item) {
        bindSponsorItem(holder, (SponsorSection) item);
    }

    public void bindSectionHeader(j_2 holder, SponsorSection section) {
        holder.a(R.id.txtSponsors, section.header);
    }


    @Override
    public void a(j_2 holder, b_2 item) {
        bindSectionHeader(holder, (SponsorSection) item);
    }

    public void bindSponsorItem(j_2 holder, SponsorSection section) {
        // The sponsor model sits in the section's t field. Header sections carry text in header
        // instead.
        SponsorModel sponsorModel = section.t;

        SquaredImageView imgSponsorLogo = (SquaredImageView) holder.a(R.id.imgSponsorLogo);

        // The category name is shown, not the sponsor's own name.
        holder.a(R.id.txtSponsorName, sponsorModel.getSponsorCategoryName());

        AppUtils.loadImage(w, sponsorModel.getLogo(), imgSponsorLogo, false, false, -1, false, null, "m", "tournament_sponsor/");
    }


}
