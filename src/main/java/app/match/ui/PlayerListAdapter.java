/*
 * Binds Player items into player cards and tracks which players are selected. convert fills each
 * card from the Player and from the adapter's display flags, then applies setSelectedStyle or
 * setUnselectedStyle according to the player's isSelected flag. toggleSelection,
 * getSelectedPlayers and reset all read or change that same flag on the items in getData(), so the
 * flag on each Player is the only record of selection.
 */
package app.match.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvirex.norvirex.model.Player;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of one team's players on the match team screen. A tap toggles a player's selection (the
 * player's own selected flag, shown as a highlighted card); where the squad can be edited each card
 * has a modify button that adds the player to or removes them from the playing squad.
 */
public class PlayerListAdapter extends BaseQuickAdapter<Player, BaseViewHolder> {
    public Context context;
    /**
     * Stays 0 when the adapter is built with the three-argument constructor.
     */
    public int teamId;
    public boolean enableLoadMore;
    public boolean upFetchEnable;
    public boolean showLoadMore;
    /**
     * Names show by default; setting this to false hides the name on every card bound afterwards.
     */
    public boolean showPlayerName = true;
    public boolean addPlayerOption;
    /** Flags of the scoring screen's player picker (TeamPlayerActivity). */
    public boolean isSelectionEnabled;
    public boolean showPlayerDetails;
    public boolean isMultiSelection;
    public boolean isBowlerSelection;
    public boolean isBatsmanSelection;
    /**
     * Only rows bound while this is non-null get a long-press handler, so it has to be set before
     * the list is shown.
     */
    public OnItemClickListener onPlayerClickListener;

    /** A long press on a player row (isLongPress true) with the row's position. */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, boolean isLongPress);
    }

    public PlayerListAdapter(int layoutResId, List<Player> players, Context context, int teamId) {
        super(layoutResId, players);
        this.context = context;
        this.teamId = teamId;
    }

    public PlayerListAdapter(int layoutResId, List<Player> players, Context context) {
        this(layoutResId, players, context, 0);
    }

    public void setOnPlayerClickListener(OnItemClickListener listener) {
        this.onPlayerClickListener = listener;
    }

    @Override
    public void convert(BaseViewHolder helper, Player item) {
        helper.setText(R.id.tvPlayerName, item.getName());
        // BaseViewHolder.setGone shows the view when the flag is true and hides it otherwise, so
        // true here means visible.
        helper.setGone(R.id.tvPlayerName, showPlayerName);
        helper.setGone(R.id.ivProTag, item.getIsPlayerPro() == 1);
        // Only a null photo gets the placeholder; any other value, even an empty string, goes to
        // the image loader.
        if (item.getPhoto() == null) {
            helper.setImageResource(R.id.imgPlayer, R.drawable.ic_placeholder_player);
        } else {
            AppUtils.loadImage(context, item.getPhoto(), (ImageView) helper.getView(R.id.imgPlayer), true, true, -1, false, null, "m", "user_profile/");
        }
        helper.setGone(R.id.btnModify, addPlayerOption);
        // Clicks on the modify button go to the adapter's child-click listener, not to
        // onPlayerClickListener.
        helper.addOnClickListener(R.id.btnModify);
        // The picker's rows show the player's role under the name.
        if (helper.getView(R.id.tvPlayerDetails) != null) {
            helper.setText(R.id.tvPlayerDetails, item.getPlayerSkill());
            helper.setGone(R.id.tvPlayerDetails, showPlayerDetails && !AppUtils.isEmptyString(item.getPlayerSkill()));
        }
        if (onPlayerClickListener != null) {
            helper.itemView.setOnLongClickListener(v -> {
                // The position is read when the press happens, so it stays correct after rows
                // above this one are inserted or removed.
                onPlayerClickListener.onItemClick(v, helper.getAdapterPosition(), true);
                return true;
            });
        }
        // Both branches restyle the card, because a recycled view would otherwise keep the
        // previous player's highlight.
        if (item.isSelected()) {
            setSelectedStyle(helper.itemView);
        } else {
            setUnselectedStyle(helper.itemView);
        }
    }

    public final void setSelectedStyle(View view) {
        CardView cardView = view.findViewById(R.id.card_view);
        cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.green_background_color));
        view.findViewById(R.id.imgSelected).setVisibility(View.VISIBLE);
        view.findViewById(R.id.cvSelectedBackground).setVisibility(View.VISIBLE);
    }

    public final void setUnselectedStyle(View view) {
        CardView cardView = view.findViewById(R.id.card_view);
        cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.raw_background));
        view.findViewById(R.id.imgSelected).setVisibility(View.GONE);
        view.findViewById(R.id.cvSelectedBackground).setVisibility(View.GONE);
    }

    public void toggleSelection(View view, Player player, int position) {
        // Restyles only the given row view and does not notify, so no rebind happens; later binds
        // and getSelectedPlayers see the changed flag.
        player.setSelected(!player.isSelected());
        if (player.isSelected()) {
            setSelectedStyle(view);
        } else {
            setUnselectedStyle(view);
        }
    }

    /**
     * Returns a new list in adapter order, which is empty when nothing is selected.
     */
    public ArrayList<Player> getSelectedPlayers() {
        ArrayList<Player> selected = new ArrayList<>();
        for (Player player : getData()) {
            if (player.isSelected()) {
                selected.add(player);
            }
        }
        return selected;
    }

    /**
     * Clears every selection.
     */
    public void reset() {
        for (Player player : getData()) {
            player.setSelected(false);
        }
        // The flags alone do not restyle views, so this rebind is needed; it runs convert, which
        // applies the unselected style to each visible row.
        notifyDataSetChanged();
    }
}
