/*
 * Binds service providers, such as scorers, to list rows: name, HTML-rendered city and
 * description, a labelled match count, price, rating and profile photo. Clicks on the description,
 * contact button and photo are registered as child clicks for the adapter's listener. One
 * SparseBooleanArray is shared by all rows and passed to the expandable description with the row's
 * layout position.
 */
package app.booking.ui;

import android.content.Context;
import android.text.Html;
import android.util.SparseBooleanArray;

import androidx.appcompat.widget.AppCompatImageView;

import com.norvirex.android.view.ExpandableTextView;
import com.norvirex.android.view.SquaredImageView;
import com.norvirex.norvirex.model.BookGroundModel;
import com.norvirex.fcl.R;

import java.util.List;

import com.norvirex.android.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class BookServiceAdapter extends BaseQuickAdapter<BookGroundModel, BaseViewHolder> {

    public Context context;
    /**
     * matchLabel is inserted into every match-count line, so setMatchLabel should be called before
     * rows bind; the caller sets "Scored" for the scorer list.
     */
    public String matchLabel, role;
    /**
     * Per-row expand state for the descriptions, keyed by layout position and shared across all
     * bound rows.
     */
    public final SparseBooleanArray expandedStates;

    public BookServiceAdapter(Context context, int layoutResId, List<BookGroundModel> data, String role) {
        super(layoutResId, data);
        this.context = context;
        this.role = role;
        expandedStates = new SparseBooleanArray();
    }

    @Override
    public void convert(BaseViewHolder helper, BookGroundModel model) {
        helper.setText(R.id.txt_name, model.getName());
        // The city name is rendered as HTML, so markup or entities in it are displayed rather than
        // shown as raw text.
        helper.setText(R.id.txt_location, Html.fromHtml(model.getCityName()));

        if (AppUtils.isEmptyString(model.getMatchCount())) {
            // With label "Scored" and count "25", this renders "Matches Scored: 25" with a grey
            // prefix. &#160 keeps the space unbreakable.
            helper.setText(R.id.txt_match_count, Html.fromHtml("<font color='#72797F'>Matches " + matchLabel + ":&#160</font>" + "N/A"));
        } else {
            helper.setText(R.id.txt_match_count, Html.fromHtml("<font color='#72797F'>Matches " + matchLabel + ":&#160</font>" + model.getMatchCount()));
        }

        // An empty price shows "N/A" instead of a blank cost.
        if (AppUtils.isEmptyString(model.getPrice()))
            helper.setText(R.id.txt_cost, "N/A");
        else
            helper.setText(R.id.txt_cost, model.getPrice());

        helper.addOnClickListener(new int[]{R.id.expand_text_view});
        ExpandableTextView expandableTextView = (ExpandableTextView)
                helper.getView(R.id.expand_text_view);
        expandableTextView.setText(Html.fromHtml(model.getDescription()), expandedStates, helper.getLayoutPosition());

        // Rows with a total rating above 0 show, for example, "4/5" and "8 Reviews"; others hide
        // the rating block.
        if (model.getTotalRating() > 0) {
            helper.setGone(R.id.lnrRating, true);
            helper.setText(R.id.tvRatings, model.getRating() + "/" + "5");
            helper.setText(R.id.tvTotalRatings, String.valueOf(model.getTotalRating()) + " " + "Reviews");
        } else {
            helper.setGone(R.id.lnrRating, false);
        }

        // The view is cast to SquaredImageView and held through its AppCompatImageView type; an
        // empty photo shows the player placeholder.
        AppCompatImageView imgTeamLogo = (SquaredImageView) helper.getView(R.id.img_pic);
        if (AppUtils.isEmptyString(model.getProfilePhoto())) {
            imgTeamLogo.setImageResource(R.drawable.ic_placeholder_player);
        } else {
            AppUtils.loadImage(context, model.getProfilePhoto(), imgTeamLogo, true, true, -1, false, null, "s", "services_media/");
        }
        helper.addOnClickListener(new int[]{R.id.btn_contact});
        helper.addOnClickListener(new int[]{R.id.img_pic});
    }

    public void setMatchLabel(String matchLabel) {
        this.matchLabel = matchLabel;
    }
}
