/*
 * Binds SponsorModel items to rows of the raw_sponsor_pro_matches layout, each row showing one
 * sponsor logo loaded from the model's logo value.
 */
package app.tournament.ui;

import android.content.Context;
import android.widget.ImageView;

import com.norvirex.android.util.AppUtils;

import com.norvirex.norvirex.model.SponsorModel;
import com.norvirex.fcl.R;

import java.util.ArrayList;

public class SponsorLogoAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<SponsorModel, com.chad.library.adapter.base.BaseViewHolder> {
    public Context context;

    public SponsorLogoAdapter(ArrayList<SponsorModel> arrayList, Context context2) {
        // BaseQuickAdapter inflates this layout for every row and uses the given list as its data.
        super(R.layout.raw_sponsor_pro_matches, arrayList);
        this.context = context2;
    }

    @Override
    public void convert(com.chad.library.adapter.base.BaseViewHolder holder, SponsorModel sponsorModel) {
        ImageView imageView = (ImageView) holder.getView((int) R.id.imgSponsorLogo);
        AppUtils.loadImage(this.context, sponsorModel.getLogo(), imageView, false, false, -1, false, null, "m", "tournament_sponsor/");
        // Registers the logo view as a child click target, so taps reach the adapter's item-child
        // click listener rather than being handled in this class.
        holder.addOnClickListener(new int[]{R.id.imgSponsorLogo});
    }
}
