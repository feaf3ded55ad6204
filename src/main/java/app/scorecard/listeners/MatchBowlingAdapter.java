/*
 * Binds bowler figures into list rows in one of two layouts, chosen by a flag at construction. The
 * full row shows name, overs, maidens, runs, wickets and economy. The compact row shows wickets,
 * name, runs and overs in brackets, with a plain whole-over count rewritten through formatOvers.
 * Every row hides its divider image.
 */
package app.scorecard.listeners;

import android.app.Activity;

import com.norvirex.norvirex.model.InningBowlingDetail;
import com.norvirex.fcl.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MatchBowlingAdapter extends BaseQuickAdapter<InningBowlingDetail, BaseViewHolder> {
    public Activity activity;
    public ArrayList<InningBowlingDetail> bowlingDetails;
    public DecimalFormat economyFormat;
    /**
     * Decides which view ids convert writes to, so the layout resource must contain the matching
     * views for the mode picked.
     */
    public boolean showAllColumns;


    public MatchBowlingAdapter(int layoutResId, ArrayList<InningBowlingDetail> bowlingDetails, Activity activity, boolean showAllColumns) {
        super(layoutResId, bowlingDetails);
        this.activity = activity;
        this.bowlingDetails = bowlingDetails;
        this.showAllColumns = showAllColumns;
        economyFormat = new DecimalFormat("###0.00#");
    }

    @Override
    public int getItemCount() {
        // Counts the stored list directly; it is the same list passed to the base adapter, so both
        // sizes agree as long as neither is replaced.
        return bowlingDetails.size();
    }

    @Override public void convert(BaseViewHolder holder, InningBowlingDetail bowlingDetail) {
        if (showAllColumns) {
            holder.setText(R.id.txtName, bowlingDetail.getPlayerName());
            holder.setText(R.id.txover, bowlingDetail.getTotalOver() + "");
            holder.setText(R.id.txtmadain, bowlingDetail.getMaiden() + "");
            holder.setText(R.id.txt_run, bowlingDetail.getTotalRun() + "");
            holder.setText(R.id.txt_wkt, bowlingDetail.getTotalWkt() + "");
            holder.setText(R.id.txt_eco, economyFormat.format(bowlingDetail.getEconomy()));
        } else {
            holder.setText(R.id.txtWkt, "" + bowlingDetail.getTotalWkt());
            holder.setText(R.id.txtName, bowlingDetail.getPlayerName());
            holder.setText(R.id.txtRun, "" + bowlingDetail.getTotalRun());
            // Example: overs "4" becomes "(3.6 Ov)", while "2.3" stays "(2.3 Ov)".
            holder.setText(R.id.txtOver, "(" + formatOvers(bowlingDetail.getTotalOver()) + " Ov)");
        }

        // Runs in both modes, so every row hides its img_line view.
        holder.setGone(R.id.img_line, true);
    }

    // a whole number of overs without a zero is shown as the previous over's sixth ball
    public final String formatOvers(String input) {

        String output = input;
        // Only strings with neither a dot nor any 0 digit are rewritten, so an input such as "10"
        // is returned as is; a non-numeric input without those characters makes parseInt throw
        // NumberFormatException.
        if (!input.contains(".") && !input.contains("0")) {
            int prev = Integer.parseInt(input) - 1;
            output = prev + "";
            output = output + ".6";
        }

        return output;
    }
}
