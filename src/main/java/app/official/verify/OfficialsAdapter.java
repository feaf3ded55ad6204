/*
 * Binds match-official rows in a quick-adapter list. convert fills each card with the name, a
 * photo or placeholder, and a masked primary number. When showOvers is set, it also shows that
 * masked number in tvOvers in gray. One highlighted row is tracked through selectedPosition, which
 * callers set; convert compares it with the holder's layout position and calls selectItem or
 * unselectItem to restyle the card. SearchOfficialsCallback builds this adapter with showOvers
 * true over the search activity's global list.
 */
package app.official.verify;

import android.app.Activity;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import androidx.core.content.ContextCompat;

import com.norvirex.norvirex.model.MatchOfficials;
import com.norvirex.fcl.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvirex.android.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class OfficialsAdapter extends BaseQuickAdapter<MatchOfficials, BaseViewHolder> {

    public List<MatchOfficials> officials;
    public Activity activity;
    public boolean showOvers = false;
    public ArrayList<MatchOfficials> selectedItems;
    public SparseBooleanArray selectedPositions = new SparseBooleanArray();
    /**
     * -1 means no row is highlighted; while it stays negative, convert leaves each card's
     * selection styling as it is.
     */
    public int selectedPosition = -1;

    public OfficialsAdapter(@LayoutRes int layoutResId, @Nullable List<MatchOfficials> officials, Activity activity, boolean showOvers) {
        super(layoutResId, officials);
        this.officials = officials;
        this.activity = activity;
        this.showOvers = showOvers;
        selectedItems = new ArrayList<MatchOfficials>();

    }

    /**
     * Resets a card to the unselected look: base background, check icon and overlay hidden,
     * elevation 4. It mirrors selectItem, so both must restyle the same three views.
     */
    public final void unselectItem(BaseViewHolder item) {
        CardView cardView = (CardView) item.itemView;
        cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.raw_background));
        item.getView(R.id.imgSelected).setVisibility(View.GONE);
        item.getView(R.id.cvSelectedBackground).setVisibility(View.GONE);
        cardView.setCardElevation(4);
    }

    public final void selectItem(BaseViewHolder item) {
        CardView cardView = (CardView) item.itemView;
        cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.green_background_color));
        (item.getView(R.id.imgSelected)).setVisibility(View.VISIBLE);
        item.getView(R.id.cvSelectedBackground).setVisibility(View.VISIBLE);
        cardView.setCardElevation(10);
    }


    @Override
    public void convert(BaseViewHolder viewHolder, MatchOfficials item) {
        // setGone(id, false) sets the view GONE, so tvUnVerified is hidden even though it is given
        // the masked number below; btnRemove is hidden the same way.
        viewHolder.setGone(R.id.tvUnVerified, false);
        viewHolder.setText(R.id.tvPlayerName, item.getName());
        viewHolder.setGone(R.id.btnRemove, false);

        // Photos load through AppUtils from the services_media/ path; a null photo falls back to
        // the placeholder, so a recycled row does not keep the previous official's image.
        if (item.getProfilePhoto() != null) {
            AppUtils.loadImage(mContext, item.getProfilePhoto(),
                    (ImageView) viewHolder.getView(R.id.imgPlayer), false, false, -1, false, null, "m", "services_media/");
        } else {
            viewHolder.setImageResource(R.id.imgPlayer, R.drawable.ic_placeholder_player);
        }

        String mobile = item.getPrimaryNumber();
        // Keeps the first two and last three characters, e.g. "9876543210" becomes "98*****210".
        // Requires a non-null number of at least two characters.
        String maskedMobile = mobile.substring(0, 2) + "*****" + mobile.substring(Math.max(0, mobile.length() - 3), mobile.length());
        viewHolder.setText(R.id.tvUnVerified, maskedMobile);


        // tvOvers is reused to show the masked number and is only touched when showOvers is true;
        // otherwise it keeps whatever visibility the layout gives it.
        if (showOvers) {
            viewHolder.setGone(R.id.tvOvers, true);
            viewHolder.setTextColor(R.id.tvOvers, activity.getResources().getColor(R.color.gray));
            viewHolder.setText(R.id.tvOvers, maskedMobile);
        }

        // Example: with selectedPosition 3, the row at layout position 3 gets the green card and
        // elevation 10, and every other bound row gets the base look.
        if (selectedPosition >= 0)
            if (selectedPosition == viewHolder.getLayoutPosition())
                selectItem(viewHolder);
            else
                unselectItem(viewHolder);
    }


}
