/*
 * Binds top player rows in either batting or bowling form, chosen for the whole adapter by
 * isBatting. Each row gets a flat dark card, a visible divider, the name with a pro badge when
 * flagged, the photo or a default image, and one stats line. The stats line is built from pieces
 * whose "|" separators are passed for gray highlighting.
 */
package app.insights.ui;

import android.content.Context;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.model.TopBatsman;
import com.norvirex.fcl.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvirex.android.util.AppUtils;

import java.util.List;

public class TopBatsmanAdapter extends BaseQuickAdapter<TopBatsman, BaseViewHolder> {
    public List<TopBatsman> items;
    /**
     * Used for the card background colour; the other colour and image calls use the base adapter's
     * mContext.
     */
    public Context context;
    /**
     * True selects the batting stats format and false the bowling format, for every row.
     */
    public boolean isBatting;

    public TopBatsmanAdapter(Context ctx, int layoutResId, List<TopBatsman> data, boolean isBatting) {
        super(layoutResId, data);
        items = data;
        this.context = ctx;
        this.isBatting = isBatting;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void convert(BaseViewHolder holder, TopBatsman entry) {

        final CardView cardView = (CardView) holder.getView(R.id.card_view);

        cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.dark_bold_text));
        // A radius of 0 gives the card square corners.
        cardView.setRadius(0);

        holder.setGone(R.id.viewDivider, true);

        holder.setText(R.id.tvPlayerName, entry.getPlayerName());
        TextView tvPlayerName = (TextView) holder.getView(R.id.tvPlayerName);
        // The badge goes in the right slot only when getIsPlayerPro() is 1. Any other value passes
        // 0, which removes a badge left on a recycled row.
        tvPlayerName.setCompoundDrawablesWithIntrinsicBounds(0, 0, (entry.getIsPlayerPro() == 1) ? R.drawable.pro_badge_green_without_shadow : 0, 0);

        ImageView ivPlayer = (ImageView) holder.getView(R.id.ivPlayer);
        if (entry.getProfilePhoto() == null)
            holder.setImageResource(R.id.ivPlayer, R.drawable.default_player);
        else
            AppUtils.loadImage(mContext, entry.getProfilePhoto(), ivPlayer, true, true, -1, false, null, "s", "user_profile/");

        TextView tvPlayerData = (TextView) holder.getView(R.id.tvPlayerData);

        int color = ContextCompat.getColor(mContext, R.color.gray_text);

        if (isBatting) {
            // setText starts the line fresh and the rest append, so the first piece must use
            // setText. A "*" follows the runs when getIsOut() is 0. For example, 56 runs not out
            // from 40 balls with 10 dots, 6 fours, 2 sixes and SR 140 gives "R: 56* | B: 40 | 0s:
            // 10 | 4s: 6 | 6s: 2 | SR: 140".
            tvPlayerData.setText(AppUtils.highlightText(mContext, "R: " + entry.getTotalRuns() + ((entry.getIsOut() == 0) ? "*" : "") + " | ", "|", color, 1f));
            tvPlayerData.append(AppUtils.highlightText(mContext, "B: " + entry.getBalls() + " | ", "|", color, 1f));
            tvPlayerData.append(AppUtils.highlightText(mContext, "0s: " + entry.get_0s() + " | ", "|", color, 1f));
            tvPlayerData.append(AppUtils.highlightText(mContext, "4s: " + entry.get4s() + " | ", "|", color, 1f));
            tvPlayerData.append(AppUtils.highlightText(mContext, "6s: " + entry.get6s() + " | ", "|", color, 1f));
            tvPlayerData.append("SR: " + entry.getSR());
        } else {
            // For example, 4 overs, 1 maiden, 22 runs, 3 wickets, 12 dots, 2 fours, 1 six and
            // economy 5.5 gives "Ov: 4 | M: 1 | R: 22 | W: 3 | 0s: 12 | 4s: 2 | 6s: 1 | Eco: 5.5".
            tvPlayerData.setText(AppUtils.highlightText(mContext, "Ov: " + entry.getOvers() + " | ", "|", color, 1f));
            tvPlayerData.append(AppUtils.highlightText(mContext, "M: " + entry.getMaidens() + " | ", "|", color, 1f));
            tvPlayerData.append(AppUtils.highlightText(mContext, "R: " + entry.getTotalRuns() + " | ", "|", color, 1f));
            tvPlayerData.append(AppUtils.highlightText(mContext, "W: " + entry.getWickets() + " | ", "|", color, 1f));
            tvPlayerData.append(AppUtils.highlightText(mContext, "0s: " + entry.get_0s() + " | ", "|", color, 1f));
            tvPlayerData.append(AppUtils.highlightText(mContext, "4s: " + entry.get4s() + " | ", "|", color, 1f));
            tvPlayerData.append(AppUtils.highlightText(mContext, "6s: " + entry.get6s() + " | ", "|", color, 1f));
            tvPlayerData.append("Eco: " + entry.getEconomyRate());
        }

    }
}
