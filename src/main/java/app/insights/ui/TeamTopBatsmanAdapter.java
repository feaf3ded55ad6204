/*
 * Binds team top-batsman rows: a square card in a configurable color, the name, a photo or default
 * image, wagon-wheel controls, and one stats line of matches, runs, fours, sixes and strike rate.
 * cardColor and showDivider are public fields read on every bind, so a change takes effect once
 * rows rebind. clearItems empties the data and notifies the removal.
 */
package app.insights.ui;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.norvirex.norvirex.model.TopBatsman;
import com.norvirex.fcl.R;

import java.util.List;

import com.norvirex.android.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TeamTopBatsmanAdapter extends BaseQuickAdapter<TopBatsman, BaseViewHolder> {
    public List<TopBatsman> batsmen;
    /**
     * Holds a color resource id, not a color value; convert resolves it through ContextCompat on
     * each bind.
     */
    public int cardColor = R.color.dark_gray;
    public boolean showDivider = false;

    public TeamTopBatsmanAdapter(Context context, int layoutResId, List<TopBatsman> data) {
        super(layoutResId, data);
        this.batsmen = data;

    }
    @Override
    public int getItemCount() {
        return batsmen.size();
    }

    public void clearItems() {
        // The size is read before clearing so that notifyItemRangeRemoved covers every removed
        // row; for example, five rows give a removal of positions 0 to 4.
        int itemCount = getData().size();
        getData().clear();
        notifyItemRangeRemoved(0, itemCount);
    }

    @Override
    public void convert(BaseViewHolder viewHolder, TopBatsman topBatsman) {
        CardView cardView = (CardView) viewHolder.getView(R.id.card_view);
        cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, cardColor));
        cardView.setRadius(0);
        // The divider is gone unless showDivider is true.
        viewHolder.setGone(R.id.viewDivider, showDivider);
        viewHolder.setText(R.id.tvPlayerName, topBatsman.getPlayerName());
        ImageView playerImage = (ImageView) viewHolder.getView(R.id.ivPlayer);
        if (topBatsman.getProfilePhoto() == null)
            viewHolder.setImageResource(R.id.ivPlayer, R.drawable.default_player);
        else
            AppUtils.loadImage(mContext, topBatsman.getProfilePhoto(), playerImage, true, true, -1, false, null, "s", "user_profile/");
        viewHolder.setGone(R.id.ivTopPlayerWagonWheel, true);

        viewHolder.setGone(R.id.tvTopPlayerWagonWheel, true);
        // Clicks on these four views go to the base adapter's child click listener, which reports
        // which view was tapped.
        viewHolder.addOnClickListener(new int[]{R.id.ivPlayer});
        viewHolder.addOnClickListener(new int[]{R.id.tvPlayerName});
        viewHolder.addOnClickListener(new int[]{R.id.ivTopPlayerWagonWheel});
        viewHolder.addOnClickListener(new int[]{R.id.tvTopPlayerWagonWheel});
        TextView tvPlayerData = (com.norvirex.android.view.TextView) viewHolder.getView(R.id.tvPlayerData);

        // setText starts the line fresh, so a recycled row drops its old stats. The later segments
        // are appended in order, each passed through formatStats with "|" and the gray text color,
        // and the strike rate is appended last as plain text.
        tvPlayerData.setText(AppUtils.formatStats(mContext, "M: " + topBatsman.getTotalMatch() + " | ", "|", ContextCompat.getColor(mContext, R.color.gray_text), 1.0f));
        tvPlayerData.append(AppUtils.formatStats(mContext, "R: " + topBatsman.getTotalRuns() + " | ", "|", ContextCompat.getColor(mContext, R.color.gray_text), 1.0f));
        tvPlayerData.append(AppUtils.formatStats(mContext, "4s: " + topBatsman.get4s() + " | ", "|", ContextCompat.getColor(mContext, R.color.gray_text), 1.0f));
        tvPlayerData.append(AppUtils.formatStats(mContext, "6s: " + topBatsman.get6s() + " | ", "|", ContextCompat.getColor(mContext, R.color.gray_text), 1.0f));
        tvPlayerData.append("SR: " + topBatsman.getSR());
    }
}
