/*
 * Binds players into grid cards with name and photo, and tracks selection in one of two modes set
 * by isMultiSelect. Multi-select keeps the selectedPlayers list in step with each Player's
 * selected flag. Single-select keeps selectedPosition and selectedPlayer. A caller routes clicks
 * to onItemClick, which changes this state and either restyles the clicked card at once or asks
 * for a full rebind. convert then reapplies the same styles from that state whenever a card is
 * bound.
 */
package app.match.ui;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.norvirex.norvirex.model.Player;
import com.norvirex.fcl.R;

import java.util.ArrayList;

import app.logging.Logger;
import com.norvirex.android.util.AppUtils;
import androidx.core.content.ContextCompat;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PlayerGridAdapter extends BaseQuickAdapter<Player, BaseViewHolder> {
    public Activity activity;
    /**
     * Set in the constructor to 30% of the display width in pixels, so a 1080 px wide screen gives
     * 1080 * 30 / 100 = 324.
     */
    public int gridItemWidth;
    public ArrayList<Player> selectedPlayers;
    /**
     * Overwritten on each multi-select bind with the holder's adapter position, which is then used
     * to read the item's selected flag.
     */
    public int currentPosition;
    public boolean isEditable = false;
    public boolean isMultiSelect = false;
    public boolean isSelectable = false;
    /**
     * Stays -1 until the first single-select click, and is only ever compared against zero, as a
     * "something is selected" flag.
     */
    public int selectedPosition = -1;
    public Player selectedPlayer;

    public PlayerGridAdapter(int layoutResId, ArrayList<Player> items, Activity activity) {
        super(layoutResId, items);
        this.activity = activity;
        selectedPlayers = new ArrayList<>();
        // grid item width is 30% of the screen width
        this.gridItemWidth = (activity.getResources().getDisplayMetrics().widthPixels * 30) / 100;
    }

    /**
     * Undoes setSelectedStyle: white card, check mark and overlay hidden, lower elevation of 4.
     */
    public final void setUnselectedStyle(View v) {
        CardView cardView = v.findViewById(R.id.card_view);
        cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, com.norvirex.fcl.R.color.white));
        v.findViewById(R.id.imgSelected).setVisibility(View.GONE);
        v.findViewById(R.id.cvSelectedBackground).setVisibility(View.GONE);
        cardView.setCardElevation(4.0f);
    }

    /**
     * Green card, visible check mark and overlay, and elevation raised to 10 so the card stands
     * out from unselected ones at 4.
     */
    public final void setSelectedStyle(View v) {
        CardView cardView = v.findViewById(R.id.card_view);
        cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.green_background_color));
        v.findViewById(R.id.imgSelected).setVisibility(View.VISIBLE);
        v.findViewById(R.id.cvSelectedBackground).setVisibility(View.VISIBLE);
        cardView.setCardElevation(10.0f);
    }

    /**
     * Removes only the first entry with a matching player id and stops, so any later duplicates
     * stay in the list.
     */
    public final void removeSelectedPlayer(int pkPlayerId) {
        for (int i = 0; i < selectedPlayers.size(); i++) {
            if (selectedPlayers.get(i).getPkPlayerId() == pkPlayerId) {
                selectedPlayers.remove(i);
                break;
            }
        }
    }

    public ArrayList<Player> getSelectedPlayers() {
        return selectedPlayers;
    }

    /**
     * The list is cleared before the loop, so afterwards it holds every item once, in data order.
     */
    public void selectAll() {
        selectedPlayers.clear();
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setSelected(true);
            selectedPlayers.add(getData().get(i));
        }
        notifyDataSetChanged();
    }

    public void deselectAll() {
        selectedPlayers.clear();
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setSelected(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Null photos get the placeholder and others load from their URL. The selected style then
     * comes from the item's flag in multi-select mode, or from a player-id match in single-select
     * mode.
     */
    @Override
    public void convert(final BaseViewHolder helper, final Player item) {
        helper.setText(R.id.tvPlayerName, item.getName());
        if (isMultiSelect) {
            currentPosition = helper.getAdapterPosition();
            if (item.getPhoto() == null)
                helper.setImageResource(R.id.imgPlayer, R.drawable.ic_placeholder_player);
            else
                AppUtils.loadImageFromUrl(mContext, item.getPhoto(), (ImageView) helper.getView(R.id.imgPlayer), true, true, -1, false, null, "m", "user_profile/");

            if (getData().get(currentPosition).isSelected()) {
                setSelectedStyle(helper.itemView);
            } else {
                setUnselectedStyle(helper.itemView);
            }
        } else {
            if (item.getPhoto() == null)
                helper.setImageResource(R.id.imgPlayer, R.drawable.ic_placeholder_player);
            else
                AppUtils.loadImageFromUrl(mContext, item.getPhoto(), (ImageView) helper.getView(R.id.imgPlayer), true, true, -1, false, null, "m", "user_profile/");

            // The match is by player id, not by position. In single-select mode a rebind
            // highlights the chosen player wherever it now sits, and points selectedPlayer at the
            // bound instance.
            if (selectedPosition >= 0 && selectedPlayer != null && selectedPlayer.getPkPlayerId() == item.getPkPlayerId()) {
                setSelectedStyle(helper.itemView);
                selectedPlayer = item;
            } else {
                setUnselectedStyle(helper.itemView);
            }
        }
    }


    public void onItemClick(View view, Player item, int position) {
        final FrameLayout relativeLayout = view.findViewById(R.id.fmLayoutPlayerGrid);
        // Multi-select toggles the flag and list entry and restyles only the clicked view, with no
        // rebind.
        if (isMultiSelect) {
            Logger.log("clicked");
            if (getData().get(position).isSelected()) {
                //remove id for present in list
                removeSelectedPlayer(getData().get(position).getPkPlayerId());
                getData().get(position).setSelected(false);
                setUnselectedStyle(view);
            } else {
                selectedPlayers.add(getData().get(position));
                setSelectedStyle(view);
                getData().get(position).setSelected(true);

            }

        } else {
            // Single-select rebinds every card so the earlier highlight is cleared and the new one
            // is drawn from selectedPlayer.
            if (selectedPosition >= 0) {
                notifyDataSetChanged();
            }
            selectedPosition = position;
            notifyDataSetChanged();
            selectedPlayer = item;
        }
    }

    /**
     * An empty list returns early, so earlier flags and selections are kept. Otherwise the given
     * list becomes the adapter's own list, so later changes to either object are shared.
     */
    public void setSelectedPlayers(ArrayList<Player> players) {
        if (players.size() == 0)
            return;

        selectedPlayers = players;
        for (int i = 0; i < getData().size(); i++) {
            // For each item, the flag is set false on every mismatch and true on a match, which
            // ends the scan. With selected ids 5 and 7, item 7 is set false at j=0 and then true
            // at j=1; item 9 ends false.
            for (int j = 0; j < selectedPlayers.size(); j++) {
                if (selectedPlayers.get(j).getPkPlayerId() == getData().get(i).getPkPlayerId()) {
                    getData().get(i).setSelected(true);
                    break;
                } else
                    getData().get(i).setSelected(false);
            }
        }
        notifyDataSetChanged();
    }
}
