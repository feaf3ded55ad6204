/*
 * Binds tournament cards at 97% of the screen width, showing the name, date range, city, cover
 * photo, a premium badge, a coloured status label and a follow button. The follow button is hidden
 * for logged-out users. Otherwise it is registered for child clicks and styled from the
 * tournament's favourite flag. Each branch sets visibility, text and colour, so recycled cards
 * don't carry over a previous tournament's state.
 */
package app.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import androidx.core.content.ContextCompat;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.model.TournamentModel;
import com.norvirex.fcl.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvirex.android.util.AppUtils;

import java.util.List;

public class TournamentAdapter extends BaseQuickAdapter<TournamentModel, BaseViewHolder> {
    public List<TournamentModel> tournaments;
    public Context context;
    public int selectedPosition = -1;
    public int cardWidth;

    public TournamentAdapter(List<TournamentModel> data, Context context) {
        super(R.layout.raw_tournament, data);
        this.tournaments = data;
        this.context = context;

        cardWidth = (context.getResources().getDisplayMetrics().widthPixels * 97) / 100;
    }

    @Override
    public void convert(BaseViewHolder helper, TournamentModel tournament) {
        helper.getView(R.id.card_view).getLayoutParams().width = cardWidth;
        // The badge shows only when the category name equals PREMIUM, ignoring case; "premium"
        // shows it, while "" or "Gold" hides it. getCategoryName must not be null here, or isEmpty
        // throws.
        if (tournament.getCategoryName().isEmpty() || !tournament.getCategoryName().equalsIgnoreCase("PREMIUM")) {
            helper.setGone(R.id.imgPremium, false);
        } else {
            helper.setGone(R.id.imgPremium, true);
        }

        CardView cvMatchType = helper.getView(R.id.cvMatchStatus);
        helper.setText(R.id.txt_name, tournament.getName());
        // Parses the yyyy-MM-dd'T'HH:mm:ss form and shows day, short month name and year; the end
        // date gets a "to " prefix.
        helper.setText(R.id.txt_from_date, "" + AppUtils.formatDate(tournament.getFromDate(), "yyyy-MM-dd'T'HH:mm:ss", "dd MMM, yyyy"));
        helper.setText(R.id.txt_to_date, "to " + AppUtils.formatDate(tournament.getToDate(), "yyyy-MM-dd'T'HH:mm:ss", "dd MMM, yyyy"));
        helper.setText(R.id.tvLocation, tournament.getCityName());
        ImageView imgBg = helper.getView(R.id.img_bg);
        if (AppUtils.isEmptyString(tournament.getCoverPhoto())) {
            imgBg.setImageResource(R.drawable.about);
        } else {
            AppUtils.loadImage(context, tournament.getCoverPhoto(), imgBg, false, false, -1, false, null, "l", "tournament_cover/");
        }

        // Type 1 is ongoing, type 2 upcoming, anything else is shown as past
        if (tournament.getType() == 1) {
            helper.setGone(R.id.tvMatchType, true);
            helper.setText(R.id.tvMatchType, "Ongoing");
            // The label and its surrounding card get the same colour on every bind, so a recycled
            // card switches colour with its status.
            helper.setBackgroundColor(R.id.tvMatchType, ContextCompat.getColor(context, R.color.red_text));
            cvMatchType.setCardBackgroundColor(ContextCompat.getColor(context, R.color.red_text));
        } else if (tournament.getType() == 2) {
            helper.setGone(R.id.tvMatchType, true);
            helper.setText(R.id.tvMatchType, "Upcoming");
            helper.setBackgroundColor(R.id.tvMatchType, ContextCompat.getColor(context, R.color.orange_light));
            cvMatchType.setCardBackgroundColor(ContextCompat.getColor(context, R.color.orange_light));
        } else {
            // setGone(true) is repeated in every branch, so the label stays visible whichever
            // status it shows.
            helper.setGone(R.id.tvMatchType, true);
            helper.setText(R.id.tvMatchType, "Past");
            helper.setBackgroundColor(R.id.tvMatchType, ContextCompat.getColor(context, R.color.dark_gray));
            cvMatchType.setCardBackgroundColor(ContextCompat.getColor(context, R.color.dark_gray));
        }

        if (NorviRex.getInstance().isLoggedOut()) {
            helper.setGone(R.id.btnFollow, false);
        } else {
            helper.setGone(R.id.btnFollow, true);
            // Registering on each bind lets the adapter's child-click listener receive taps on
            // this button.
            helper.addOnClickListener(new int[]{R.id.btnFollow});
            // Only 1 marks a followed tournament; any other value gets the Follow text and style.
            if (tournament.getIsFavourite() == 1) {
                helper.setText(R.id.btnFollow, context.getString(R.string.following));
                helper.setTextColor(R.id.btnFollow, context.getResources().getColor(R.color.gray_text));
                helper.setBackgroundRes(R.id.btnFollow, R.drawable.ripple_btn_from_gallary_corner);
            } else {
                helper.setText(R.id.btnFollow, context.getString(R.string.follow));
                helper.setTextColor(R.id.btnFollow, context.getResources().getColor(com.norvirex.fcl.R.color.white));
                helper.setBackgroundRes(R.id.btnFollow, R.drawable.ripple_btn_save_corner);
            }
        }
    }


}
