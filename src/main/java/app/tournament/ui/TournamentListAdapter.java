/*
 * Binds each TournamentModel to a tournament card. Each card shows the name, the premium badge,
 * the date range, the city, the cover image and a status chip. Depending on flags, it also shows
 * notification and follow buttons. The two buttons are registered with addOnClickListener, so
 * their taps go through the adapter's child-click handling rather than the row click. Visibility
 * is set on every bind, so recycled rows never keep a state from an earlier tournament.
 */
package app.tournament.ui;

import android.content.Context;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.model.TournamentModel;
import com.norvirex.fcl.R;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvirex.android.util.AppUtils;

public class TournamentListAdapter extends BaseQuickAdapter<TournamentModel, BaseViewHolder> {

    public Context context;
    /**
     * The same list object that is handed to the base adapter.
     */
    public List<TournamentModel> tournamentList;
    public int selectedPosition = -1;

    /**
     * Read at bind time, so changing it affects only rows bound afterwards.
     */
    public boolean notificationEnabled = false;

    public TournamentListAdapter(Context context, int layout, List<TournamentModel> category) {
        super(layout, category);
        this.tournamentList = category;
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, TournamentModel dataSheetModelData) {
        helper.setText(R.id.txt_name, dataSheetModelData.getName());

        // The badge shows only for a category equal to "PREMIUM" ignoring case; "premium" also
        // shows it.
        if (!dataSheetModelData.getCategoryName().isEmpty() && dataSheetModelData.getCategoryName().equalsIgnoreCase("PREMIUM")) {
            // setGone with true makes the view visible, and false hides it; the same applies to
            // every call below.
            helper.setGone(R.id.imgPremium, true);
        } else {
            helper.setGone(R.id.imgPremium, false);
        }

        helper.setText(R.id.txt_from_date, "" + AppUtils.formatDate(dataSheetModelData.getFromDate(), "yyyy-MM-dd'T'HH:mm:ss", "dd MMM, yyyy"));

        helper.setText(R.id.txt_to_date, "to " + AppUtils.formatDate(dataSheetModelData.getToDate(), "yyyy-MM-dd'T'HH:mm:ss", "dd MMM, yyyy"));

        helper.setText(R.id.tvLocation, dataSheetModelData.getCityName());

        ImageView imgBg = (ImageView) helper.getView(R.id.img_bg);

        // An empty cover falls back to the bundled about drawable; otherwise the image is loaded
        // from the cover photo value.
        if (AppUtils.isEmptyString(dataSheetModelData.getCoverPhoto())) {
            imgBg.setImageResource(R.drawable.about);
        } else {
            AppUtils.loadImage(context, dataSheetModelData.getCoverPhoto(), imgBg, false, false, -1, false, null, "l", "tournament_cover/");
        }

        CardView cardView = (CardView) helper.getView(R.id.cvMatchStatus);
        // Type 1 is Ongoing in red, 2 is Upcoming in light orange, and any other value is Past in
        // dark grey; the chip is shown in all three cases.
        if (dataSheetModelData.getType() == 1) {
            helper.setGone(R.id.tvMatchType, true);
            helper.setText(R.id.tvMatchType, "Ongoing");
            cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.red_text));
        } else if (dataSheetModelData.getType() == 2) {
            helper.setGone(R.id.tvMatchType, true);
            helper.setText(R.id.tvMatchType, "Upcoming");
            cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.orange_light));
        } else {
            helper.setGone(R.id.tvMatchType, true);
            helper.setText(R.id.tvMatchType, "Past");
            cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.dark_gray));
        }

        if (notificationEnabled) {
            helper.setGone(R.id.imgNotification, true);
            helper.addOnClickListener(new int[]{R.id.imgNotification});
        } else {
            helper.setGone(R.id.imgNotification, false);
        }

        // Logged-out users see no follow button. Logged-in users get it as a child click, with the
        // following string when getIsFavourite() is 1 and the follow string otherwise.
        if (NorviRex.getInstance().isLoggedOut()) {
            helper.setGone(R.id.btnFollow, false);
        } else {
            helper.setGone(R.id.btnFollow, true);
            helper.addOnClickListener(new int[]{R.id.btnFollow});
            helper.setText(R.id.btnFollow, context.getString(dataSheetModelData.getIsFavourite() == 1 ? R.string.following : R.string.follow));
        }
    }
}
