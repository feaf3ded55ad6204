/*
 * Binds gamification badges into list rows that compare two players. Each row shows the badge name
 * and icon, a colored strip per player taken from graphConfig, and either each player's count or a
 * check/cross mark. The constructor fixes a card width at 35% of the screen, and convert applies
 * it only when fixedWidth is set. graphConfig must be assigned before the first row binds.
 */
package app.insights.ui;

import android.app.Activity;
import android.graphics.Color;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.model.Gamification;
import com.norvirex.norvirex.model.GraphConfig;
import com.norvirex.norvirex.model.Player;
import com.norvirex.fcl.R;

import java.util.ArrayList;

import com.norvirex.android.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class BadgeAdapter extends BaseQuickAdapter<Gamification, BaseViewHolder> {
    public boolean fixedWidth = false;
    public GraphConfig graphConfig;
    public ArrayList<Player> players = new ArrayList<>();
    public int cardWidth;

    public BadgeAdapter(int layoutResId, ArrayList<Gamification> data, Activity activity, boolean fixedWidth) {
        super(layoutResId, data);
        this.fixedWidth = fixedWidth;
        float percentage = 35.0f;
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // Integer math: a 1080-pixel-wide screen gives 1080 * 35 / 100 = 378 pixels, and any
        // fraction is truncated.
        cardWidth = screenWidth * (int) percentage / 100;
    }

    @Override
    public void convert(BaseViewHolder helper, Gamification item) {
        // The pro tag is visible only when the badge reports 1; any other value hides it.
        helper.setGone(R.id.ivProTag, item.getIsPlayerPro() == 1);
        helper.setText(R.id.tvBadgeName, item.getName());
        if (item.getIcon() == null)
            helper.setImageResource(R.id.ivBadge, R.drawable.ic_placeholder_player);
        else
            AppUtils.loadImage(mContext, item.getIcon(), (ImageView) helper.getView(R.id.ivBadge), true, true, -1, false, null, "m", "gamification_icon/");
        // Needs a non-null graphConfig with at least two color strings that Color.parseColor
        // accepts, such as "#RRGGBB"; index 0 colors player A and index 1 colors player B.
        helper.setBackgroundColor(R.id.lnrPlayerA, Color.parseColor(graphConfig.getColor().get(0)));
        helper.setBackgroundColor(R.id.lnrPlayerB, Color.parseColor(graphConfig.getColor().get(1)));
        if (fixedWidth) ((CardView) helper.getView(R.id.card_view)).getLayoutParams().width = cardWidth;

        TextView tvPlayerABadge = (TextView) helper.getView(R.id.tvPlayerABadge);
        TextView tvPlayerBBadge = (TextView) helper.getView(R.id.tvPlayerBBadge);
        // The null check comes first, so a missing flag falls to the count branch instead of
        // throwing on unboxing.
        if (item.getIsAllMatches() != null && item.getIsAllMatches() == 1) {
            tvPlayerABadge.setText("");
            tvPlayerBBadge.setText("");
            // Counts must be numeric strings here. A count above zero shows the check drawable,
            // and zero or below shows the "not" drawable; the text is blanked so only the icon
            // shows.
            tvPlayerABadge.setCompoundDrawablesWithIntrinsicBounds(null, null, Integer.parseInt(item.getPlayerACount()) > 0 ? mContext.getResources().getDrawable(R.drawable.badges_check) : mContext.getResources().getDrawable(R.drawable.badges_not), null);
            tvPlayerBBadge.setCompoundDrawablesWithIntrinsicBounds(null, null, Integer.parseInt(item.getPlayerBCount()) > 0 ? mContext.getResources().getDrawable(R.drawable.badges_check) : mContext.getResources().getDrawable(R.drawable.badges_not), null);
        } else {
            // Rows are recycled, so the drawables must be cleared here; otherwise a view last
            // bound in all-matches mode would keep its icon next to the count.
            tvPlayerABadge.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tvPlayerBBadge.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

            helper.setText(R.id.tvPlayerABadge, item.getPlayerACount());
            helper.setText(R.id.tvPlayerBBadge, item.getPlayerBCount());
        }
    }
}
