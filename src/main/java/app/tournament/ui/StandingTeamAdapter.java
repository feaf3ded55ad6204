/*
 * Binds a plain standings list of team name, net run rate and points. Rows are striped by
 * position, and the row whose name matches highlightedTeamName is drawn in semibold while all
 * others use regular.
 */
package app.tournament.ui;

import android.content.Context;
import android.graphics.Typeface;

import com.norvirex.norvirex.model.StandingTeamModel;
import com.norvirex.fcl.R;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class StandingTeamAdapter extends BaseQuickAdapter<StandingTeamModel, BaseViewHolder> {
    public Typeface regularTypeface, semiboldTypeface;
    /**
     * Compared case-insensitively against each row's team name. Must be non-null, because the
     * comparison is called on it.
     */
    public String highlightedTeamName;

    public StandingTeamAdapter(Context context, int layoutResId, List<StandingTeamModel> data, String highlightedTeamName) {
        super(layoutResId, data);
        // Both typefaces are loaded from assets once in the constructor and reused for every row,
        // rather than reloaded on each bind.
        regularTypeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font_sourcesans_pro_regular));
        semiboldTypeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font_sourcesans_pro_semibold));
        this.highlightedTeamName = highlightedTeamName;
    }

    @Override
    public void convert(BaseViewHolder helper, StandingTeamModel item) {
        helper.setText(R.id.tvTeamName, item.teamName);
        helper.setText(R.id.tvNrr, item.netRr);
        helper.setText(R.id.tvPts, String.valueOf(item.points));

        // Even layout positions are white and odd ones light gray. For example, position 0 is
        // white and position 1 is gray.
        helper.setBackgroundRes(R.id.layMain, helper.getLayoutPosition() % 2 == 0 ? R.color.white : R.color.gray_light);

        // A null item name simply fails to match. Both branches set all three fonts, so a recycled
        // row never keeps a stale weight.
        if (highlightedTeamName.equalsIgnoreCase(item.teamName)) {
            helper.setTypeface(R.id.tvTeamName, semiboldTypeface);
            helper.setTypeface(R.id.tvNrr, semiboldTypeface);
            helper.setTypeface(R.id.tvPts, semiboldTypeface);
        } else {
            helper.setTypeface(R.id.tvTeamName, regularTypeface);
            helper.setTypeface(R.id.tvNrr, regularTypeface);
            helper.setTypeface(R.id.tvPts, regularTypeface);
        }
    }
}
