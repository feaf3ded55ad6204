/*
 * Adapter for a list of rounds with single selection. selectedPosition holds the chosen row and
 * setting it redraws every row. convert colours each row from that value and the round's id.
 * Rounds with id -1 always get a dark gray look and never show the selected colour. Other rounds
 * show either the green selected card or the normal card.
 */
package app.match.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.norvirex.norvirex.model.Round;
import com.norvirex.fcl.R;

import androidx.core.content.ContextCompat;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RoundAdapter extends BaseQuickAdapter<Round, BaseViewHolder> {
    /**
     * -1 means nothing is selected, and getSelectedRound returns null in that case.
     */
    public int selectedPosition = -1;
    /**
     * getSelectedRound indexes into this list using selectedPosition.
     */
    public List<Round> rounds;

    public RoundAdapter(List<Round> rounds) {
        super(R.layout.raw_round_item, rounds);
        this.rounds = rounds;

    }

    public final void applyNormalCardColor(View itemView) {
        CardView cardView = (CardView) itemView.findViewById(R.id.card_view);
        cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.raw_background));
    }

    /**
     * @param itemView ViewGroup for RecyclerView item
     */
    public final void applySelectedCardColor(View itemView) {
        CardView cardView = (CardView) itemView.findViewById(R.id.card_view);
        cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.green_background_color));
    }

    /**
     * notifyDataSetChanged rebinds all rows, so the old selection loses its green and the new one
     * gains it. Callers must pass -1 or a valid index, since getSelectedRound reads the list at
     * that index.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public Round getSelectedRound() {
        if (selectedPosition != -1) {
            return rounds.get(selectedPosition);
        } else {
            return null;
        }
    }

    @Override
    public void convert(BaseViewHolder viewHolder, Round round) {
        viewHolder.setText(R.id.tvName, round.getRoundName());
        // Selection colour is applied only to rounds whose id is not -1. For example, with
        // selectedPosition 2, a row at position 2 with id 5 turns green, but a row there with id
        // -1 stays dark gray from the branch below.
        if (round.getRoundId() != -1) {
            if (selectedPosition == viewHolder.getLayoutPosition()) {
                applySelectedCardColor(viewHolder.itemView);
            } else {
                applyNormalCardColor(viewHolder.itemView);
            }
        }
        // The name's layout params are read here and set back unchanged in both branches.
        RelativeLayout.LayoutParams tvLayoutParams = (RelativeLayout.LayoutParams) viewHolder.getView(R.id.tvName).getLayoutParams();
        // Rounds with id -1 get the dark style
        if (round.getRoundId() == -1) {
            viewHolder.getView(R.id.tvName).setLayoutParams(tvLayoutParams);
            viewHolder.getView(R.id.rltRoundBg).setBackgroundColor(ContextCompat.getColor(mContext, R.color.dark_gray));
            viewHolder.setTextColor(R.id.tvName, ContextCompat.getColor(mContext, com.norvirex.fcl.R.color.white));
            CardView cardView = (CardView) viewHolder.getView(R.id.card_view);
            cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.dark_gray));
        } else {
            viewHolder.getView(R.id.tvName).setLayoutParams(tvLayoutParams);
            // Non-dark rounds reset the background and text colour, because a recycled view may
            // still carry the dark style of an id -1 row.
            viewHolder.getView(R.id.rltRoundBg).setBackgroundColor(ContextCompat.getColor(mContext, R.color.raw_background));
            viewHolder.setTextColor(R.id.tvName, ContextCompat.getColor(mContext, R.color.black_text));
        }
    }
}
