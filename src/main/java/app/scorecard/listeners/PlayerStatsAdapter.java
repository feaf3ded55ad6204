/*
 * Binds MVPPLayerModel rows showing name, team, batting, bowling and fielding, total, rank, photo,
 * a pro badge and an optional association tag. One row at a time can be highlighted through
 * selectedPosition. Every bind picks the highlight or the plain background, so recycled cards
 * never keep a stale colour.
 */
package app.scorecard.listeners;

import android.app.Activity;
import android.view.View;

import androidx.cardview.widget.CardView;

import androidx.core.content.ContextCompat;

import com.norvirex.android.view.CircleImageView;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.model.MVPPLayerModel;
import com.norvirex.fcl.R;

import java.util.List;

import com.norvirex.android.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PlayerStatsAdapter extends BaseQuickAdapter<MVPPLayerModel, BaseViewHolder> {


    public Activity activity;
    /**
     * -1 matches no layout position, since positions start at 0, so no row is highlighted until
     * one is set.
     */
    public int selectedPosition = -1;

    public PlayerStatsAdapter(int layoutResId, List<MVPPLayerModel> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    public final void resetCardBackground(View itemView) {
        ((CardView) itemView.findViewById(R.id.card_view)).setCardBackgroundColor(ContextCompat.getColor(mContext, com.norvirex.fcl.R.color.white));
    }

    public final void highlightCard(View itemView) {
        ((CardView) itemView.findViewById(R.id.card_view)).setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.green_background_color));
    }

    /**
     * notifyDataSetChanged rebinds every row, which clears the previously highlighted card and
     * highlights the new one.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }


    @Override
    public void convert(final BaseViewHolder holder, MVPPLayerModel statsModel) {
        holder.setText(R.id.tvPlayerName, statsModel.getName());
        holder.setText(R.id.tvTeamName, statsModel.getTeamName());
        holder.setText(R.id.tvBatting, statsModel.getBatting());
        holder.setText(R.id.tvBowling, statsModel.getBowling());
        holder.setText(R.id.tvFielding, statsModel.getFielding());
        holder.setText(R.id.tvTotal, String.valueOf(statsModel.getTotal()));
        holder.setText(R.id.tvTotal, String.valueOf(statsModel.getTotal()));
        holder.setText(R.id.txt_count, String.valueOf(statsModel.getRank()));

        CircleImageView imageView = holder.getView(R.id.img_player);
        // A null or empty photo value shows the placeholder instead of loading an image.
        if (AppUtils.isEmptyString(statsModel.getProfilePhoto()))
            imageView.setImageResource(R.drawable.ic_placeholder_player);
        else
            AppUtils.loadImage(mContext, statsModel.getProfilePhoto(), imageView, true, true, -1, false, null, "s", "user_profile/");

        // Registers the photo as a child click target, so taps on it reach the adapter's item
        // child click listener.
        holder.addOnClickListener(new int[]{R.id.img_player});
        TextView tvPlayerName = holder.getView(R.id.tvPlayerName);
        // The badge goes in the end drawable slot. A zero resource for non-pro players removes any
        // badge a recycled row still carried.
        tvPlayerName.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                (statsModel.getIsPlayerPro() == 1 ? R.drawable.pro_badge_green_without_shadow : 0), 0);

        // The association tag is shown only when it is non-empty; otherwise it is hidden.
        if (!AppUtils.isEmptyString(statsModel.getAssociationTag())) {
            holder.setText(R.id.tvAssociationTag, statsModel.getAssociationTag());
            holder.setGone(R.id.tvAssociationTag, true);
        } else {
            holder.setText(R.id.tvAssociationTag, statsModel.getAssociationTag());
            holder.setGone(R.id.tvAssociationTag, false);
        }

        // selectedPosition is compared with the layout position, which counts any header views, so
        // callers must pass positions in that same numbering.
        if (selectedPosition == holder.getLayoutPosition())
            highlightCard(holder.itemView);
        else
            resetCardBackground(holder.itemView);
    }
}
