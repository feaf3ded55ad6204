/*
 * Binds each coaching-centre model to a list row: a two-part styled title, a rating line, price,
 * distance and image, plus publish-state badges and edit and delete icons shown only in editable
 * mode. The public editable flag is read on every bind, so changing it only shows on rows after
 * they are bound again. Child clicks are registered on the holder for the contact button and, when
 * editable, for the edit and delete icons; handling them is left to the adapter's child-click
 * listener.
 */
package app.booking.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.norvirex.android.util.CustomTypefaceSpan;
import com.norvirex.norvirex.model.BookCoachModel;
import com.norvirex.fcl.R;

import java.util.List;

import com.norvirex.android.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class BookCoachAdapter extends BaseQuickAdapter<BookCoachModel, BaseViewHolder> {

    public Context context;
    /**
     * Switches rows between browsing mode and owner mode, where edit and delete icons, their click
     * listeners and publish-state labels appear.
     */
    public boolean editable = false;

    public BookCoachAdapter(Context context, int layoutResId, List<BookCoachModel> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, BookCoachModel model) {
        // The title is the centre name followed directly by the group text, so span offsets split
        // at the name's length. For name "Elite" and group "U-16" the text is "EliteU-16":
        // characters 0 to 5 get the dark colour and 5 to 9 get the grey colour at size 38.
        String instGroupHead = model.getCenterName() + model.getAgrGroup();
        Typeface axiforma = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font_roboto_slab_regular));
        SpannableString sp = new SpannableString(instGroupHead);

        CustomTypefaceSpan tfs = new CustomTypefaceSpan("", axiforma);
        sp.setSpan(tfs, 0, model.getCenterName().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#2A373F")), 0, model.getCenterName().length(), 0);

        // When the group text is empty only the name spans are applied, since the name then covers
        // the whole title.
        if (!AppUtils.isEmptyString(model.getAgrGroup())) {
            tfs = new CustomTypefaceSpan("", axiforma);
            sp.setSpan(tfs, model.getCenterName().length(), instGroupHead.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#72797F")), model.getCenterName().length(), instGroupHead.length(), 0);
            // AbsoluteSizeSpan with one argument takes the size in pixels, not scaled units.
            sp.setSpan(new AbsoluteSizeSpan(38), model.getCenterName().length(), instGroupHead.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        // In this library setGone shows the view when the flag is true and hides it as GONE
        // otherwise, so both icons follow the editable flag.
        helper.setGone(R.id.ivEdit, editable);
        helper.setGone(R.id.ivDelete, editable);
        helper.setText(R.id.txt_name, sp);

        // A total rating of 0 or less hides the whole rating block; otherwise it shows, for
        // example, "4/5" and "12 Reviews".
        if (model.getTotalRating() > 0) {
            helper.setGone(R.id.lnrRating, true);
            helper.setText(R.id.tvRatings, model.getRating() + "/" + "5");
            helper.setText(R.id.tvTotalRatings, String.valueOf(model.getTotalRating()) + " " + "Reviews");
        } else {
            helper.setGone(R.id.lnrRating, false);
        }

        if (editable) {
            helper.addOnClickListener(new int[]{R.id.ivDelete});
            helper.addOnClickListener(new int[]{R.id.ivEdit});
            // Published 0 with active 0 shows the unpublished label, published 1 with active 0
            // shows the in-review label, and in both cases the promoted icon is hidden. Any other
            // pair hides the label and shows the promoted icon only when the model is promoted.
            if (model.getIsPublished() == 0 && model.getIsActive() == 0) {
                helper.setGone(R.id.tvUnPublished, true);
                helper.setGone(R.id.ivIsPromoted, false);
                helper.setText(R.id.tvUnPublished, mContext.getString(R.string.unpublished));
            } else if (model.getIsPublished() == 1 && model.getIsActive() == 0) {
                helper.setGone(R.id.tvUnPublished, true);
                helper.setGone(R.id.ivIsPromoted, false);
                helper.setText(R.id.tvUnPublished, mContext.getString(R.string.in_review));
            } else {
                helper.setGone(R.id.tvUnPublished, false);
                helper.setGone(R.id.ivIsPromoted, model.isPromoted());
            }
        } else {
            helper.setGone(R.id.ivIsPromoted, model.isPromoted());
        }
        helper.setText(R.id.txt_location, model.getAddress());
        if (AppUtils.isEmptyString(model.getPrice()))
            helper.setText(R.id.txt_cost, "N/A");
        else
            helper.setText(R.id.txt_cost, model.getPrice());

        // An empty distance, or one that parses to 0, hides the distance view; otherwise it shows
        // as, for example, "2.5Km".
        if (AppUtils.isEmptyString(model.getDistance()) || (!AppUtils.isEmptyString(model.getDistance()) && (Float.parseFloat(model.getDistance()) == 0))) {
            helper.setGone(R.id.tvDistance, false);
        } else {
            helper.setGone(R.id.tvDistance, true);
            helper.setText(R.id.tvDistance, model.getDistance() + "Km");
        }

        helper.setGone(R.id.txt_unit, false);
        helper.addOnClickListener(new int[]{R.id.btn_contact});
        ImageView imgBg = (ImageView) helper.getView(R.id.img_bg);
        // A row with no media shows the player placeholder drawable instead of loading an image.
        if (AppUtils.isEmptyString(model.getMedia())) {
            imgBg.setImageResource(R.drawable.ic_placeholder_player);
        } else {
            AppUtils.loadImage(context, model.getMedia(), imgBg, true, true, -1, false, null, "l", "coaching_center/");
        }
    }
}
