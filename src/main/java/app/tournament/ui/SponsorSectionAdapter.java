/*
 * Feeds a list of SponsorSection entries to a sectioned list: header entries show the section
 * text, and other entries show a sponsor's category name and logo. The library's
 * BaseSectionQuickAdapter decides which rows are headers and calls convertHead or convert, and
 * both cast the item to SponsorSection. Every item in the list must therefore be a SponsorSection,
 * or the cast throws ClassCastException.
 */
package app.tournament.ui;

import com.norvirex.android.view.SquaredImageView;
import com.norvirex.norvirex.model.SponsorModel;
import com.norvirex.norvirex.model.SponsorSection;
import com.norvirex.fcl.R;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvirex.android.util.AppUtils;

import java.util.List;

public class SponsorSectionAdapter extends BaseSectionQuickAdapter {

    public boolean showHeaders = false;
    public int selectedPosition = 0;

    public SponsorSectionAdapter(int layoutResId, int sectionHeaderResId, List items) {
        super(layoutResId, sectionHeaderResId, items);

    }


    /**
     * This overload binds regular rows; the SectionEntity overload below binds headers. Both cast the item
     * to SponsorSection.
     */
    @Override
    public void convert(BaseViewHolder holder, Object item) {
        bindSponsorItem(holder, (SponsorSection) item);
    }

    public void bindSectionHeader(BaseViewHolder holder, SponsorSection section) {
        holder.setText(R.id.txtSponsors, section.header);
    }


    @Override
    public void convertHead(BaseViewHolder holder, SectionEntity item) {
        bindSectionHeader(holder, (SponsorSection) item);
    }

    public void bindSponsorItem(BaseViewHolder holder, SponsorSection section) {
        // Each non-header entry carries its SponsorModel in t, and the name text is filled from
        // getSponsorCategoryName.
        SponsorModel sponsorModel = section.t;

        SquaredImageView imgSponsorLogo = (SquaredImageView) holder.getView(R.id.imgSponsorLogo);

        holder.setText(R.id.txtSponsorName, sponsorModel.getSponsorCategoryName());

        // The logo is loaded into the squared image view through AppUtils.loadImage, using the
        // adapter's mContext and fixed options that include the "m" and "tournament_sponsor/"
        // arguments.
        AppUtils.loadImage(mContext, sponsorModel.getLogo(), imgSponsorLogo, false, false, -1, false, null, "m", "tournament_sponsor/");
    }


}
