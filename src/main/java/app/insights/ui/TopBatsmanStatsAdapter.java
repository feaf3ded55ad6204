/*
 * Binds top-player cards whose stats line depends on showAverage. When it is set, the line shows
 * average, strike rate, fours and sixes, with an optional scoring region and wagon-wheel controls.
 * When it is clear, the line shows economy, average and strike rate, with wagon-wheel and
 * wicket-type controls. Each row also gets a square card, the name with a pro badge, and a photo
 * or default image, while getItemCount counts the constructor's list.
 */
package app.insights.ui;

import android.content.Context;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.model.TopBatsman;
import com.norvirex.fcl.R;

import java.util.List;

import com.norvirex.android.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TopBatsmanStatsAdapter extends BaseQuickAdapter<TopBatsman, BaseViewHolder> {
    public List<TopBatsman> batsmen;
    public boolean showAverage;
    public boolean showBowlingStats;
    /**
     * Used only for the card color; other lookups go through the base adapter's mContext.
     */
    public Context context;

    public TopBatsmanStatsAdapter(Context context, int layoutResId, List<TopBatsman> data, boolean showAverage, boolean showBowlingStats) {
        super(layoutResId, data);
        this.batsmen = data;
        this.context = context;
        this.showAverage = showAverage;
        this.showBowlingStats = showBowlingStats;
    }

    @Override
    public int getItemCount() {
        // Reports exactly the size of the constructor's list, which must be non-null.
        return batsmen.size();
    }

    @Override
    public void convert(BaseViewHolder viewHolder, TopBatsman topBatsman) {
        CardView cardView = (CardView) viewHolder.getView(R.id.card_view);
        cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.dark_bold_text));
        cardView.setRadius(0);
        viewHolder.setGone(R.id.viewDivider, true);
        viewHolder.setText(R.id.tvPlayerName, topBatsman.getPlayerName());

        TextView tv = (TextView) viewHolder.getView(R.id.tvPlayerName);
        //show pro tag icon
        int resId = 0;
        if (topBatsman.getIsPlayerPro() == 1)
            resId = R.drawable.pro_badge_green_without_shadow;
        // A value of 0 clears the end drawable, so a recycled non-pro row does not keep a pro
        // badge; pro rows show the green badge.
        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);

        ImageView playerImage = (ImageView) viewHolder.getView(R.id.ivPlayer);
        if (topBatsman.getProfilePhoto() == null)
            viewHolder.setImageResource(R.id.ivPlayer, R.drawable.default_player);
        else
            AppUtils.loadImage(mContext, topBatsman.getProfilePhoto(), playerImage, true, true, -1, false, null, "s", "user_profile/");

        // Photo taps reach the base adapter's child click listener.
        viewHolder.addOnClickListener(new int[]{R.id.ivPlayer});

        TextView tvPlayerData = (TextView) viewHolder.getView(R.id.tvPlayerData);
        if (showAverage) {
            // setText resets the line on each bind, and the following segments are appended after
            // it, each run through formatStats with "|" and the gray text color. The last value
            // goes in plain, giving for example "Avg: 42.5 | SR: 131.0 | 4s: 18 | 6s: 9".
            tvPlayerData.setText(AppUtils.formatStats(mContext, "Avg: " + topBatsman.getAverage() + " | ", "|", ContextCompat.getColor(mContext, R.color.gray_text), 1.0f));
            tvPlayerData.append(AppUtils.formatStats(mContext, "SR: " + topBatsman.getSR() + " | ", "|", ContextCompat.getColor(mContext, R.color.gray_text), 1.0f));
            tvPlayerData.append(AppUtils.formatStats(mContext, "4s: " + topBatsman.get4s() + " | ", "|", ContextCompat.getColor(mContext, R.color.gray_text), 1.0f));
            tvPlayerData.append("6s: " + topBatsman.get6s());

            // The region caption is gone when the region is empty per AppUtils.isEmptyString;
            // otherwise it is shown through the scoring_region format string.
            if (AppUtils.isEmptyString(topBatsman.getScoringRegion())) {
                viewHolder.setGone(R.id.tvScoringRegion, false);
            } else {
                viewHolder.setGone(R.id.tvScoringRegion, true);
                viewHolder.setText(R.id.tvScoringRegion, mContext.getString(R.string.scoring_region, topBatsman.getScoringRegion()));
            }

            viewHolder.setGone(R.id.tvTopPlayerWagonWheel, true);
            viewHolder.setGone(R.id.ivTopPlayerWagonWheel, true);
            viewHolder.addOnClickListener(new int[]{R.id.ivTopPlayerWagonWheel});
            viewHolder.addOnClickListener(new int[]{R.id.tvTopPlayerWagonWheel});

        } else {
            // Builds a bowling-style line, such as "Eco: 6.2 | Avg: 21.4 | SR: 20.7", and shows
            // the types-of-wickets controls, clickable, beside the wagon wheel.
            tvPlayerData.setText(AppUtils.formatStats(mContext, "Eco: " + topBatsman.getEconomyRate() + " | ", "|", ContextCompat.getColor(mContext, R.color.gray_text), 1.0f));
            tvPlayerData.append(AppUtils.formatStats(mContext, "Avg: " + topBatsman.getAverage() + " | ", "|", ContextCompat.getColor(mContext, R.color.gray_text), 1.0f));
            tvPlayerData.append("SR: " + topBatsman.getSR());
            viewHolder.setGone(R.id.tvTopPlayerWagonWheel, true);
            viewHolder.setGone(R.id.ivTopPlayerWagonWheel, true);
            viewHolder.setGone(R.id.ivTopPlayerTypesOfWickets, true);
            viewHolder.setGone(R.id.tvTopPlayerTypesOfWickets, true);
            viewHolder.addOnClickListener(new int[]{R.id.ivTopPlayerWagonWheel});
            viewHolder.addOnClickListener(new int[]{R.id.tvTopPlayerWagonWheel});
            viewHolder.addOnClickListener(new int[]{R.id.ivTopPlayerTypesOfWickets});
            viewHolder.addOnClickListener(new int[]{R.id.tvTopPlayerTypesOfWickets});
        }
    }
}
