/*
 * Binds player cards for a quick-adapter list. convert sets the name, city, a verified badge, a
 * pro tag, an icon picked from the player's skill text, a photo or placeholder and, when
 * showMobile is set, a masked mobile number. Clicks on tvTeams are routed through the adapter's
 * item-child click callback. Selection works by index: callers set selectedPosition, convert
 * restyles each bound card through selectItem or unselectItem by comparing it with the layout
 * position, and getSelectedPlayer reads the same index back from the players list.
 */
package app.official.verify;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import androidx.core.content.ContextCompat;

import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.model.Player;
import com.norvirex.fcl.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvirex.android.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class PlayerAdapter extends BaseQuickAdapter<Player, BaseViewHolder> {

    public List<Player> players;
    public Activity activity;
    public boolean showMobile = false;
    public ArrayList<Player> selectedItems;
    /**
     * -1 means nothing is selected; getSelectedPlayer then returns null and convert skips
     * selection styling.
     */
    public int selectedPosition = -1;

    public PlayerAdapter(@LayoutRes int layoutResId, @Nullable List<Player> players, Activity activity, boolean showMobile) {
        super(layoutResId, players);
        this.players = players;
        this.activity = activity;
        this.showMobile = showMobile;
        selectedItems = new ArrayList<>();

    }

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

    /**
     * Looks the selection up directly in players, so selectedPosition must be a valid index into
     * that list; any value other than -1 is passed to get unchanged.
     */
    public Player getSelectedPlayer() {
        if (selectedPosition != -1) {
            return players.get(selectedPosition);
        }
        return null;
    }

    @Override
    public void convert(BaseViewHolder viewHolder, Player item) {
        // The unverified label is visible only when isVerified is 0; any other value hides it.
        viewHolder.setGone(R.id.tvUnverified, item.getIsVerified() == 0);
        viewHolder.setText(R.id.tvPlayerName, item.getName());
        viewHolder.setText(R.id.tvCity, item.getCityName());
        // The Teams label is built from an HTML-formatted string resource, so markup in that
        // resource is rendered rather than shown as text.
        viewHolder.setText(R.id.tvTeams, Html.fromHtml(mContext.getString(R.string.teams)));

        if (showMobile) {
            String mobileNumber = item.getMobile();
            // Null, empty and one-character numbers are shown as they are. At lengths 2 to 4 the
            // kept head and tail overlap: "12" becomes "12*****12" and "1234" becomes
            // "12*****234".
            if (mobileNumber != null && mobileNumber.length() > 1) {
                mobileNumber = mobileNumber.substring(0, 2) + "*****" + mobileNumber.substring(Math.max(0, mobileNumber.length() - 3), mobileNumber.length());
            }
            viewHolder.setText(R.id.tvMobile, mobileNumber);
            // showMobile is always true inside this branch, so this makes tvMobile visible.
            viewHolder.setGone(R.id.tvMobile, showMobile);
        } else {
            viewHolder.setGone(R.id.tvMobile, false);
        }
        viewHolder.addOnClickListener(new int[]{R.id.tvTeams});

        if (!AppUtils.isEmptyString(item.getPlayerSkill())) {
            viewHolder.setGone(R.id.tvPlayingRole, true);
            viewHolder.setText(R.id.tvPlayingRole, item.getPlayerSkill());
            TextView tv = viewHolder.getView(R.id.tvPlayingRole);
            // The checks run in order and the first match wins, so "All Rounder, Bowler" gets the
            // all-rounder icon; matching is a case-sensitive substring search.
            if (item.getPlayerSkill().contains("All Rounder")) {
                tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_allrounder, 0, 0, 0);
            } else if (item.getPlayerSkill().contains("Wicket keeper")) {
                tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_wicket_keeper, 0, 0, 0);
            } else if (item.getPlayerSkill().contains("Bowler")) {
                tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bowler, 0, 0, 0);
            } else if (item.getPlayerSkill().contains("Batsman")) {
                tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_batsman, 0, 0, 0);
            }


        } else {
            viewHolder.setGone(R.id.tvPlayingRole, false);
        }

        // The pro tag is visible only when isPlayerPro is exactly 1.
        viewHolder.setGone(R.id.ivProTag, item.getIsPlayerPro() == 1);


        // Player photos come from the user_profile/ path, unlike the official photos in
        // OfficialsAdapter.
        if (item.getPhoto() != null) {
            AppUtils.loadImage(mContext, item.getPhoto(),
                    (ImageView) viewHolder.getView(R.id.imgPlayerLogo), false, false, -1, false, null, "m", "user_profile/");
        } else {
            viewHolder.setImageResource(R.id.imgPlayerLogo, R.drawable.ic_placeholder_player);
        }

        if (selectedPosition >= 0)
            if (selectedPosition == viewHolder.getLayoutPosition())
                selectItem(viewHolder);
            else
                unselectItem(viewHolder);

    }

}
