/*
 * Shows tournaments as fixed-width selectable cards and remembers one selected position.
 * setSelectedPosition stores the index and rebinds every row. convert sets the name, logo and
 * width, then picks the selected or unselected style by comparing its row with that index.
 * getSelectedTournament reads the stored index back from the list.
 */
package app.match.ui;

import android.content.Context;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.norvirex.android.util.AppUtils;

import com.norvirex.android.view.CircleImageView;
import com.norvirex.norvirex.model.TournamentModel;
import com.norvirex.fcl.R;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TournamentListAdapter extends BaseQuickAdapter<TournamentModel, BaseViewHolder> {
    public List<TournamentModel> tournaments;
    public int selectedPosition = -1;
    public int itemWidth;

    public TournamentListAdapter(Context context, List<TournamentModel> data) {
        super(R.layout.raw_tournamet_selection, data);
        this.tournaments = data;
        // The card width is 90 percent of the screen, multiplied before dividing so integer
        // division loses little: a 1080-pixel screen gives 1080*90/100 = 972.
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        itemWidth = (screenWidth * 90) / 100;
    }

    public final void setUnselectedStyle(View view) {
        CardView cardView = view.findViewById(R.id.card_view);
        cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.raw_background));
        view.findViewById(R.id.imgSelected).setVisibility(View.GONE);
        view.findViewById(R.id.cvSelectedBackground).setVisibility(View.GONE);
    }

    public final void setSelectedStyle(View view) {
        CardView cardView = view.findViewById(R.id.card_view);
        cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.green_background_color));
        view.findViewById(R.id.imgSelected).setVisibility(View.VISIBLE);
        view.findViewById(R.id.cvSelectedBackground).setVisibility(View.VISIBLE);
    }

    /**
     * A full notifyDataSetChanged repaints the old selection too, since the previous index is not
     * kept.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public TournamentModel getSelectedTournament() {
        // Returns null while nothing is selected; a stored index must still lie within the list.
        if (selectedPosition != -1) {
            return tournaments.get(selectedPosition);
        } else {
            return null;
        }
    }

    @Override
    public void convert(BaseViewHolder holder, TournamentModel tournament) {
        holder.setText(R.id.tvName, tournament.getName());
        CardView cardView = (CardView) holder.getView(R.id.card_view);
        cardView.getLayoutParams().width = itemWidth;

        CircleImageView imgLogo = (CircleImageView) holder.getView(R.id.img);
        // Only a null logo uses the default drawable; an empty string still goes to the image
        // loader.
        if (tournament.getLogo() == null) {
            imgLogo.setImageResource(R.drawable.default_player);
        } else {
            AppUtils.loadImage(mContext, tournament.getLogo(), imgLogo, false, false,
                    -1, false, null, "s", "tournament_logo/");
        }
        if (selectedPosition == holder.getLayoutPosition()) setSelectedStyle(holder.itemView);
        else setUnselectedStyle(holder.itemView);
    }
}
