/*
 * Binds top-bowler rows: a square card tinted from the public cardColor resource id, the name, a
 * photo or default image, wagon-wheel and wicket-type controls, and a stats line of overs,
 * maidens, runs, wickets and economy. getItemCount and clearItems work on the list given to the
 * constructor. cardColor and showDivider are read on every bind.
 */
package app.insights.ui;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.norvirex.norvirex.model.TopBowler;
import com.norvirex.fcl.R;

import java.util.List;

import com.norvirex.android.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TopBowlerAdapter extends BaseQuickAdapter<TopBowler, BaseViewHolder> {
    public List<TopBowler> bowlers;
    /**
     * A color resource id, not a color value; it is resolved through ContextCompat during each
     * bind.
     */
    public int cardColor = R.color.dark_gray;
    public boolean showDivider = false;

    public TopBowlerAdapter(Context context, int layoutResId, List<TopBowler> data) {
        super(layoutResId, data);
        this.bowlers = data;

    }

    @Override
    public int getItemCount() {
        // bowlers must be non-null, and this count is exactly its size.
        return bowlers.size();
    }

    public void clearItems() {
        // The count is taken before clearing so the notification spans all removed rows; for
        // example, three rows give positions 0 to 2.
        int itemCount = getData().size();
        getData().clear();
        notifyItemRangeRemoved(0, itemCount);
    }

    @Override
    public void convert(BaseViewHolder viewHolder, TopBowler topBowler) {
        CardView cardView = (CardView) viewHolder.getView(R.id.card_view);
        cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, cardColor));
        cardView.setRadius(0);

        // The divider shows only when showDivider is true.
        viewHolder.setGone(R.id.viewDivider, showDivider);
        viewHolder.setText(R.id.tvPlayerName, topBowler.getPlayerName());
        ImageView playerImage = (ImageView) viewHolder.getView(R.id.ivPlayer);
        if (topBowler.getProfilePhoto() == null)
            viewHolder.setImageResource(R.id.ivPlayer, R.drawable.default_player);
        else
            AppUtils.loadImage(mContext, topBowler.getProfilePhoto(), playerImage, true, true, -1, false, null, "m", "user_profile/");

        // All six views report taps to the base adapter's child click listener, which receives the
        // id of the tapped view.
        viewHolder.addOnClickListener(new int[]{R.id.ivPlayer});
        viewHolder.addOnClickListener(new int[]{R.id.tvPlayerName});
        viewHolder.addOnClickListener(new int[]{R.id.ivTopPlayerWagonWheel});
        viewHolder.addOnClickListener(new int[]{R.id.tvTopPlayerWagonWheel});
        viewHolder.addOnClickListener(new int[]{R.id.ivTopPlayerTypesOfWickets});
        viewHolder.addOnClickListener(new int[]{R.id.tvTopPlayerTypesOfWickets});

        // Wicket-type and wagon-wheel controls are always shown on bowler rows.
        viewHolder.setGone(R.id.ivTopPlayerTypesOfWickets, true);
        viewHolder.setGone(R.id.tvTopPlayerTypesOfWickets, true);
        viewHolder.setGone(R.id.ivTopPlayerWagonWheel, true);

        viewHolder.setGone(R.id.tvTopPlayerWagonWheel, true);
        TextView tvPlayerData = (com.norvirex.android.view.TextView) viewHolder.getView(R.id.tvPlayerData);
        // setText clears the previous row's stats before the rest is appended, giving output such
        // as "Ov: 4 | M: 0 | R: 28 | W: 2 | E: 7.0", with economy appended plain at the end.
        tvPlayerData.setText(AppUtils.formatStats(mContext, "Ov: " + topBowler.getOvers() + " | ", "|", ContextCompat.getColor(mContext, R.color.gray_text), 1.0f));
        tvPlayerData.append(AppUtils.formatStats(mContext, "M: " + topBowler.getMaidens() + " | ", "|", ContextCompat.getColor(mContext, R.color.gray_text), 1.0f));
        tvPlayerData.append(AppUtils.formatStats(mContext, "R: " + topBowler.getRuns() + " | ", "|", ContextCompat.getColor(mContext, R.color.gray_text), 1.0f));
        tvPlayerData.append(AppUtils.formatStats(mContext, "W: " + topBowler.getTotalWickets() + " | ", "|", ContextCompat.getColor(mContext, R.color.gray_text), 1.0f));
        tvPlayerData.append("E: " + topBowler.getEconomy());
    }
}
