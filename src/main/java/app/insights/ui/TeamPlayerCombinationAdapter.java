/*
 * Binds player rows of a team combination: the name, the profile photo or a default image, and a
 * role icon picked from the player's skill text. setRoleIcon maps the skill string to an icon by
 * substring tests in a fixed order.
 */
package app.insights.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.ImageView;

import com.norvirex.norvirex.model.TeamPlayerCombination;
import com.norvirex.fcl.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvirex.android.util.AppUtils;

import java.util.List;

public class TeamPlayerCombinationAdapter extends BaseQuickAdapter<TeamPlayerCombination, BaseViewHolder> {
    public List<TeamPlayerCombination> items;
    public Typeface typeface;

    public TeamPlayerCombinationAdapter(Context ctx, int layoutResId, List<TeamPlayerCombination> data) {
        super(layoutResId, data);
        items = data;
        // The typeface is read from an asset whose path comes from a string resource, once per
        // adapter rather than once per row.
        typeface = Typeface.createFromAsset(ctx.getAssets(), ctx.getString(R.string.font_roboto_slab_bold));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void convert(BaseViewHolder holder, TeamPlayerCombination entry) {

        holder.setText(R.id.tvName, entry.getName());

        ImageView ivPlayer = (ImageView) holder.getView(R.id.ivPlayer);
        // Only a null photo uses the default drawable; other values go to loadImage with the "m"
        // and "user_profile/" arguments.
        if (entry.getProfilePhoto() == null)
            holder.setImageResource(R.id.ivPlayer, R.drawable.default_player);
        else
            AppUtils.loadImage(mContext, entry.getProfilePhoto(), ivPlayer, true, true, -1, false, null, "m", "user_profile/");

        // A null skill becomes "", so the contains calls below get a string. An empty string
        // matches no branch and clears the icon.
        setRoleIcon(holder, entry.getPlayerSkill() == null ? "" : entry.getPlayerSkill());

    }

    /**
     * Matching is case-sensitive and by substring, and the first match wins. For example, "ALL"
     * anywhere gives the all-rounder icon, "BAT,WK" gives the batsman icon rather than the keeper
     * icon, and "WK" alone gives the keeper icon.
     */
    public final void setRoleIcon(BaseViewHolder helper, String skill) {
        if (skill.contains("ALL")) {
            helper.setImageResource(R.id.ivIcon, R.drawable.ic_squad_allrounder);
        } else if (skill.contains("BAT") && skill.contains("WK")) {
            helper.setImageResource(R.id.ivIcon, R.drawable.ic_squad_batsman);
        } else if (skill.contains("BOWL") && skill.contains("WK")) {
            helper.setImageResource(R.id.ivIcon, R.drawable.ic_squad_bowler);
        } else if (skill.contains("WK")) {
            helper.setImageResource(R.id.ivIcon, R.drawable.ic_squad_wkeeper);
        } else if (skill.contains("BAT")) {
            helper.setImageResource(R.id.ivIcon, R.drawable.ic_squad_batsman);
        } else if (skill.contains("BOWL")) {
            helper.setImageResource(R.id.ivIcon, R.drawable.ic_squad_bowler);
        } else {
            // Resource 0 sets no drawable, so a recycled row does not keep a previous player's
            // icon.
            helper.setImageResource(R.id.ivIcon, 0);
        }
    }
}
