/*
 * Binds a list of title/value statistics into card rows through BaseQuickAdapter, which calls
 * convert once per bound row. With showHeader set, the row at layout position 0 acts as a header
 * showing only its value, and every other row gets a card and text colour picked from its title;
 * without it, every row is drawn in the same neutral style.
 */
package app.scorecard.listeners;

import android.content.Context;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.norvirex.norvirex.model.StatesModel;
import com.norvirex.fcl.R;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class StatesAdapter extends BaseQuickAdapter<StatesModel, BaseViewHolder> {
    public List<StatesModel> data;
    public boolean showHeader;
    /**
     * Used only to resolve colour resources in convert.
     */
    public Context mContext;

    public StatesAdapter(Context context, int layoutResId, List<StatesModel> data, boolean showHeader) {
        super(layoutResId, data);
        this.data = data;
        this.showHeader = showHeader;
        mContext = context;
    }


    @Override
    public void convert(BaseViewHolder holder, StatesModel item) {
        // The card is looked up once per bind and recoloured by the branches below.
        CardView cardView = (CardView) holder.getView(R.id.cardView);

        if (showHeader) {
            // The first row shows only its value
            if (holder.getLayoutPosition() == 0) {
                holder.setGone(R.id.tvTitle, false);
                // Only the value is written for the header row; its title text is left unset.
                holder.setText(R.id.tvValue, item.getValue());
            } else {
                // Non-header rows re-show the title every time because RecyclerView may hand them
                // a holder last used for the hidden header row.
                holder.setGone(R.id.tvTitle, true);
                holder.setText(R.id.tvTitle, item.getTitle());
                holder.setText(R.id.tvValue, item.getValue());

                // Titles are matched ignoring case, so "DOTS" styles like "dots". getTitle() must
                // not be null here, or equalsIgnoreCase throws. A title that matches none of these
                // gets the neutral card with black text.
                if (item.getTitle().equalsIgnoreCase("dots")) {
                    // Dots get a white card with black text. Each branch here sets the card and
                    // both text colours, so a reused holder never keeps another title's styling.
                    cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, com.norvirex.fcl.R.color.white));
                    holder.setTextColor(R.id.tvTitle, ContextCompat.getColor(mContext, R.color.black_text));
                    holder.setTextColor(R.id.tvValue, ContextCompat.getColor(mContext, R.color.black_text));
                } else if (item.getTitle().equalsIgnoreCase("1's")) {
                    // Run-count titles 1's, 2's, 3's, 4's and 6's each get their own card colour
                    // with white text; there is no case for 5's, which falls to the neutral style.
                    cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.ocean));
                    holder.setTextColor(R.id.tvTitle, ContextCompat.getColor(mContext, com.norvirex.fcl.R.color.white));
                    holder.setTextColor(R.id.tvValue, ContextCompat.getColor(mContext, com.norvirex.fcl.R.color.white));
                } else if (item.getTitle().equalsIgnoreCase("2's")) {
                    cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.orange1));
                    holder.setTextColor(R.id.tvTitle, ContextCompat.getColor(mContext, com.norvirex.fcl.R.color.white));
                    holder.setTextColor(R.id.tvValue, ContextCompat.getColor(mContext, com.norvirex.fcl.R.color.white));
                } else if (item.getTitle().equalsIgnoreCase("3's")) {
                    cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.purpal));
                    holder.setTextColor(R.id.tvTitle, ContextCompat.getColor(mContext, com.norvirex.fcl.R.color.white));
                    holder.setTextColor(R.id.tvValue, ContextCompat.getColor(mContext, com.norvirex.fcl.R.color.white));
                } else if (item.getTitle().equalsIgnoreCase("4's")) {
                    // Example: a row titled "4's" with value "12" at position 3 and showHeader on
                    // shows its title, a dark_pink card and white text.
                    cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.dark_pink));
                    holder.setTextColor(R.id.tvTitle, ContextCompat.getColor(mContext, com.norvirex.fcl.R.color.white));
                    holder.setTextColor(R.id.tvValue, ContextCompat.getColor(mContext, com.norvirex.fcl.R.color.white));
                } else if (item.getTitle().equalsIgnoreCase("6's")) {
                    cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.light_red));
                    holder.setTextColor(R.id.tvTitle, ContextCompat.getColor(mContext, com.norvirex.fcl.R.color.white));
                    holder.setTextColor(R.id.tvValue, ContextCompat.getColor(mContext, com.norvirex.fcl.R.color.white));
                } else {
                    cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.background_color_old));
                    holder.setTextColor(R.id.tvTitle, ContextCompat.getColor(mContext, R.color.black_text));
                    holder.setTextColor(R.id.tvValue, ContextCompat.getColor(mContext, R.color.black_text));
                }
            }
        } else {
            // Without a header every row, position 0 included, gets its title and the neutral card
            // with black text, whatever its title.
            holder.setText(R.id.tvTitle, item.getTitle());
            holder.setText(R.id.tvValue, item.getValue());
            cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.background_color_old));
            holder.setTextColor(R.id.tvTitle, ContextCompat.getColor(mContext, R.color.black_text));
            holder.setTextColor(R.id.tvValue, ContextCompat.getColor(mContext, R.color.black_text));
        }
    }
}
