/*
 * Binds Player items into grid cards and keeps at most one card highlighted as the selection.
 * onPlayerSelected stores the tapped position and rebinds every card. convert then highlights the
 * card at that position, resets the others and records the selected player. While
 * isSelectionLocked is set, convert leaves each card's selection style untouched.
 */
package app.insights.ui;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.model.Player;
import com.norvirex.fcl.R;

import java.util.ArrayList;

import com.norvirex.android.util.AppUtils;
import androidx.core.content.ContextCompat;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PlayerGridAdapter extends BaseQuickAdapter<Player, BaseViewHolder> {
    public ArrayList<Player> players;
    public Activity activity;
    public boolean isEnabled = false, isSelectionLocked = false;
    /**
     * selectedPosition is -1 while nothing is selected; cardWidth is 30% of screen width, e.g. 324
     * px on a 1080 px screen, and is applied only in the wide layout.
     */
    public int selectedPosition, cardWidth;
    public boolean isWideLayout;
    public Player selectedPlayer;

    public PlayerGridAdapter(int layoutId, ArrayList<Player> data, Activity activity) {
        super(layoutId, data);
        isWideLayout = false;
        selectedPosition = -1;
        this.activity = activity;
        players = new ArrayList<>();
        cardWidth = activity.getResources().getDisplayMetrics().widthPixels * 30 / 100;
    }

    /**
     * Unselected look: raw background, selected marker and backdrop hidden, elevation 4.
     */
    public final void resetCardStyle(View view) {
        CardView cardView = view.findViewById(R.id.card_view);
        cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.raw_background));
        view.findViewById(R.id.imgSelected).setVisibility(View.GONE);
        view.findViewById(R.id.cvSelectedBackground).setVisibility(View.GONE);
        cardView.setCardElevation(4);
    }

    /**
     * Selected look: green background, marker and backdrop shown, elevation 10.
     */
    public final void highlightCard(View view) {
        CardView cardView = view.findViewById(R.id.card_view);
        cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.green_background_color));
        view.findViewById(R.id.imgSelected).setVisibility(View.VISIBLE);
        view.findViewById(R.id.cvSelectedBackground).setVisibility(View.VISIBLE);
        cardView.setCardElevation(10);
    }

    public Player getSelectedPlayer() {
        return selectedPlayer;
    }

    @Override
    public void convert(BaseViewHolder helper, Player item) {
        // The wide layout fixes each card to cardWidth and reserves two lines for names.
        if (isWideLayout) {
            ((CardView) helper.getView(R.id.card_view)).getLayoutParams().width = cardWidth;
            ((TextView) helper.getView(R.id.tvPlayerName)).setMinLines(2);
        }

        // setGone with false hides the view, so the unverified label and the remove button are
        // never shown in this grid.
        helper.setGone(R.id.tvUnVerified, false);

        helper.setText(R.id.tvPlayerName, item.getPlayerName());
        ((TextView) helper.getView(R.id.tvPlayerName)).setTextSize(12f);
        ((TextView) helper.getView(R.id.tvOvers)).setTextSize(11f);
        helper.setTextColor(R.id.tvOvers, ContextCompat.getColor(mContext, R.color.gray_text));
        helper.setText(R.id.tvOvers, item.getPlayerSkill());
        // Only null gets the placeholder; any other photo value, including an empty string, goes
        // to loadImage.
        if (item.getPhoto() == null) {
            helper.setImageResource(R.id.imgPlayer, R.drawable.ic_placeholder_player);
        } else {
            AppUtils.loadImage(
                    mContext,
                    item.getPhoto(),
                    (ImageView) helper.getView(R.id.imgPlayer),
                    true,
                    true,
                    -1,
                    false,
                    null,
                    "m",
                    "user_profile/"
            );
        }

        // Cards are recycled, so under a lock a reused view keeps whatever style it last had.
        if (!isSelectionLocked) {
            if (selectedPosition >= 0) {
                if (selectedPosition == helper.getLayoutPosition()) {
                    highlightCard(helper.itemView);
                    // Binding the highlighted card keeps selectedPlayer in step with
                    // selectedPosition.
                    selectedPlayer = item;
                } else {
                    resetCardStyle(helper.itemView);
                }
            } else {
                resetCardStyle(helper.itemView);
            }
        }
        helper.setGone(R.id.btnRemove, false);
    }

    /**
     * notifyDataSetChanged rebinds every card, so convert resets the old highlight and draws the
     * new one; selectedPlayer is also set here directly, before any rebind runs.
     */
    public void onPlayerSelected(View v, Player player, int position) {
        FrameLayout frameLayout = v.findViewById(R.id.fmLayoutPlayerGrid);
        if (selectedPosition >= 0) {
            notifyDataSetChanged();
        }

        selectedPosition = position;
        notifyDataSetChanged();
        selectedPlayer = player;
    }
}
