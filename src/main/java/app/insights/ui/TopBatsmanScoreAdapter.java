/*
 * Binds top-player cards in one of two modes chosen at construction. Strike-rate mode shows SR
 * with an optional scoring region and wagon-wheel controls. The other mode shows average wickets
 * with a per-match caption and both wagon-wheel and wicket-type controls. Every row also gets the
 * name, a pro badge, a photo and a square card, and batsmen, the list passed in, drives
 * getItemCount.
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

public class TopBatsmanScoreAdapter extends BaseQuickAdapter<TopBatsman, BaseViewHolder> {
    public List<TopBatsman> batsmen;
    public boolean showStrikeRate;
    /**
     * The context given to the constructor, used here only for the card color; the other lookups
     * use the base adapter's mContext.
     */
    public Context context;

    public TopBatsmanScoreAdapter(Context context, int layoutResId, List<TopBatsman> data, boolean showStrikeRate) {
        super(layoutResId, data);
        this.batsmen = data;
        this.context = context;
        this.showStrikeRate = showStrikeRate;
    }

    @Override
    public int getItemCount() {
        return batsmen.size();
    }

    @Override
    public void convert(BaseViewHolder viewHolder, TopBatsman topBatsman) {
        CardView cardView = (CardView) viewHolder.getView(R.id.card_view);
        cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.dark_bold_text));
        cardView.setRadius(0);
        // The divider is always shown in these cards.
        viewHolder.setGone(R.id.viewDivider, true);
        viewHolder.setText(R.id.tvPlayerName, topBatsman.getPlayerName());

        TextView tv = (TextView) viewHolder.getView(R.id.tvPlayerName);
        //show pro tag icon
        int resId = 0;
        if (topBatsman.getIsPlayerPro() == 1)
            resId = R.drawable.pro_badge_green_without_shadow;
        // Passing 0 for a non-pro player clears the end drawable, so a recycled row that showed a
        // pro badge loses it.
        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);

        ImageView playerImage = (ImageView) viewHolder.getView(R.id.ivPlayer);
        if (topBatsman.getProfilePhoto() == null)
            viewHolder.setImageResource(R.id.ivPlayer, R.drawable.default_player);
        else
            AppUtils.loadImage(mContext, topBatsman.getProfilePhoto(), playerImage, true, true, -1, false, null, "s", "user_profile/");

        TextView tvScore = (TextView) viewHolder.getView(R.id.tvScore);
        viewHolder.addOnClickListener(new int[]{R.id.ivPlayer});
        if (showStrikeRate) {
            tvScore.setText("SR: " + topBatsman.getSR());
            // The region caption is gone when the region string is empty per
            // AppUtils.isEmptyString; otherwise it is shown, filled into the scoring_region
            // string.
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
            viewHolder.addOnClickListener(new int[]{R.id.ivPlayer});

        } else {
            // The value comes from getWickets, and the caption below it reads from the per_match
            // string.
            tvScore.setText("Avg. WK: " + topBatsman.getWickets());
            viewHolder.setText(R.id.tvScoringRegion, mContext.getString(R.string.per_match));
            viewHolder.setGone(R.id.tvScoringRegion, true);

            viewHolder.setGone(R.id.tvTopPlayerWagonWheel, true);
            viewHolder.setGone(R.id.ivTopPlayerWagonWheel, true);
            // Only this mode shows the wicket-type controls and makes them clickable.
            viewHolder.setGone(R.id.ivTopPlayerTypesOfWickets, true);
            viewHolder.setGone(R.id.tvTopPlayerTypesOfWickets, true);
            viewHolder.addOnClickListener(new int[]{R.id.ivTopPlayerWagonWheel});
            viewHolder.addOnClickListener(new int[]{R.id.tvTopPlayerWagonWheel});
            viewHolder.addOnClickListener(new int[]{R.id.ivTopPlayerTypesOfWickets});
            viewHolder.addOnClickListener(new int[]{R.id.tvTopPlayerTypesOfWickets});
        }
    }
}
