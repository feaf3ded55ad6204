/*
 * Binds BookGroundModel rows into ground list items for BaseQuickAdapter. Each row shows name,
 * city, ground type, and price, with "N/A" when the price is empty. Distance, rating, promoted
 * badge and contact button appear only when the model has data for them. The unit label is always
 * hidden, and the image falls back to a placeholder when there is no media. The row's contact
 * button is registered as a child click, so the adapter's item-child click listener handles it.
 */
package app.booking.ui;

import android.content.Context;
import android.widget.ImageView;

import com.norvirex.norvirex.model.BookGroundModel;
import com.norvirex.fcl.R;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvirex.android.util.AppUtils;

public class GroundsAdapter extends BaseQuickAdapter<BookGroundModel, BaseViewHolder> {
    public boolean enabled;
    public Context context;
    /**
     * The same list object that is passed to the superclass as its data.
     */
    public List<BookGroundModel> groundList;

    public GroundsAdapter(Context context, int res, List<BookGroundModel> groundList) {
        super(res, groundList);
        this.groundList = groundList;
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, BookGroundModel bookGroundModel) {
        baseViewHolder.setText(R.id.txt_name, bookGroundModel.getName());
        baseViewHolder.setText(R.id.txt_location, bookGroundModel.getCityName());
        baseViewHolder.setText(R.id.txt_ground, bookGroundModel.getGroundType());

        if (AppUtils.isEmptyString(bookGroundModel.getPrice())) {
            baseViewHolder.setText(R.id.txt_cost, "N/A");
        } else {
            baseViewHolder.setText(R.id.txt_cost, bookGroundModel.getPrice());
        }

        // BaseViewHolder.setGone shows a view when its flag is true and hides it otherwise. A
        // distance of "2.5" shows "2.5Km", while "0", "0.0" or empty hides the label. Text that is
        // not a number makes parseFloat throw.
        if (!AppUtils.isEmptyString(bookGroundModel.getDistance()) && Float.parseFloat(bookGroundModel.getDistance()) != 0) {
            baseViewHolder.setGone(R.id.tvDistance, true);
            baseViewHolder.setText(R.id.tvDistance, bookGroundModel.getDistance() + "Km");
        } else {
            baseViewHolder.setGone(R.id.tvDistance, false);
        }

        // With 12 reviews and a rating of 4, the row shows "4/5" and "12 Reviews". With no
        // reviews, the whole rating block is hidden.
        if (bookGroundModel.getTotalRating() > 0) {
            baseViewHolder.setGone(R.id.lnrRating, true);
            baseViewHolder.setText(R.id.tvRatings, bookGroundModel.getRating() + "/5");
            baseViewHolder.setText(R.id.tvTotalRatings, String.valueOf(bookGroundModel.getTotalRating()) + " Reviews");
        } else {
            baseViewHolder.setGone(R.id.lnrRating, false);
        }
        baseViewHolder.setGone(R.id.ivIsPromoted, bookGroundModel.isPromoted());
        // The contact button is visible only for grounds with a sponsored URL.
        baseViewHolder.setGone(R.id.btn_contact,!AppUtils.isEmptyString(bookGroundModel.getSponsoredUrl()));

        baseViewHolder.setGone(R.id.txt_unit, false);

        // Registering the id is required, because without it taps on the contact button never
        // reach the adapter's child click listener.
        baseViewHolder.addOnClickListener(new int[]{R.id.btn_contact});

        ImageView img = (ImageView) baseViewHolder.getView(R.id.img_bg);
        if (AppUtils.isEmptyString(bookGroundModel.getMedia())) {
            img.setImageResource(R.drawable.ic_placeholder_player);
        } else {
            AppUtils.loadImage(context, bookGroundModel.getMedia(), img, true, true, -1, false, null, "l", "ground_media/");
        }
    }
}
