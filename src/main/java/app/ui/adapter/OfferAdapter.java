/*
 * Binds third-party offer cards, each 97% of the screen width, showing an optional heading and
 * action button, a powered-by label, and an offer image and provider logo. The image and logo fall
 * back to a placeholder when their values are empty. Each branch sets visibility or an image, so
 * recycled cards don't keep old content.
 */
package app.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.norvirex.norvirex.model.OfferModel;
import com.norvirex.fcl.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvirex.android.util.AppUtils;

import java.util.List;

public class OfferAdapter extends BaseQuickAdapter<OfferModel, BaseViewHolder> {

    public int cardWidth;

    public OfferAdapter(Context context, List<OfferModel> data) {
        super(R.layout.raw_third_party_offer_item, data);
        cardWidth = (context.getResources().getDisplayMetrics().widthPixels * 97) / 100;
    }

    @Override
    public void convert(BaseViewHolder holder, OfferModel offerModel) {

        CardView cardView = holder.getView(R.id.main_card);
        cardView.getLayoutParams().width = cardWidth;

        // As these adapters use it, setGone(id, true) shows the view and false hides it, so the
        // heading shows only when it is non-empty.
        if (!AppUtils.isEmptyString(offerModel.getCouponHeading())) {
            holder.setGone(R.id.tvDescription, true);
            holder.setText(R.id.tvDescription, offerModel.getCouponHeading());
        } else {
            holder.setGone(R.id.tvDescription, false);
        }

        // The button follows the same rule: it is shown with the offer's text, or hidden when that
        // text is empty.
        if (!AppUtils.isEmptyString(offerModel.getButtonText())) {
            holder.setGone(R.id.btnAction, true);
            holder.setText(R.id.btnAction, offerModel.getButtonText());
        } else {
            holder.setGone(R.id.btnAction, false);
        }

        holder.setText(R.id.tvPoweredBy, mContext.getString(R.string.powered_by));

        if (AppUtils.isEmptyString(offerModel.getMedia())) {
            holder.setImageResource(R.id.imgMedia, R.drawable.ic_placeholder_player);
        } else {
            // Empty size and folder arguments are passed here, unlike the other adapters, which
            // pass a size tag and a folder.
            AppUtils.loadImage(mContext, offerModel.getMedia(), (ImageView) holder.getView(R.id.imgMedia), false, false,
                    -1, false, null, "", "");
        }

        if (AppUtils.isEmptyString(offerModel.getPoweredByLogo())) {
            holder.setImageResource(R.id.imgPoweredBy, R.drawable.ic_placeholder_player);
        } else {
            AppUtils.loadImage(mContext, offerModel.getPoweredByLogo(), (ImageView) holder.getView(R.id.imgPoweredBy), false, false,
                    -1, false, null, "", "");
        }
    }
}
