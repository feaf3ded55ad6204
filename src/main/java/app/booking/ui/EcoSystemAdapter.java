/*
 * Binds ecosystem entries to cards in one of two looks chosen when the adapter is built:
 * highlighted cards get a grey background and the myTitle text, and plain cards get white and the
 * title text.
 */
package app.booking.ui;

import android.graphics.Color;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.norvirex.norvirex.model.EcoSystemModel;
import com.norvirex.fcl.R;

import java.util.List;

import com.norvirex.android.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class EcoSystemAdapter extends BaseQuickAdapter<EcoSystemModel, BaseViewHolder> {
    /**
     * Set once from the constructor and read on every bind, so all cards of one adapter share the
     * same look.
     */
    public boolean highlighted = false;

    public EcoSystemAdapter(int layoutResId, List<EcoSystemModel> data, boolean highligted) {
        super(layoutResId, data);
        this.highlighted = highligted;
    }

    @Override
    public void convert(BaseViewHolder helper, EcoSystemModel item) {
        ImageView ivIcon = (ImageView) helper.getView(R.id.ivIcon);
        CardView cardView = (CardView) helper.getView(R.id.card_top);
        // The background is set in both branches because recycled card views keep the colour from
        // their last bind.
        if (highlighted) {
            cardView.setCardBackgroundColor(Color.parseColor("#e7e8ea"));
        } else {
            cardView.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        // A missing photo falls back to the about drawable; otherwise the image is loaded into the
        // icon view.
        if (AppUtils.isEmptyString(item.photo)) {
            helper.setImageResource(R.id.ivIcon, R.drawable.about);
        } else {
            AppUtils.loadImage(mContext, item.photo, ivIcon, true, false, -1, false, null, "", "");
        }
        helper.setText(R.id.tvName, highlighted ? item.myTitle : item.title);
    }
}
