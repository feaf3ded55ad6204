/*
 * Binds one bowler's innings figures into a list row: name, overs, maidens, runs, wickets,
 * no-balls, wides and economy, with each number turned to text by string concatenation. The list
 * passed in goes to the base adapter and is also kept in a public field.
 */
package app.scorecard.listeners;

import com.norvirex.norvirex.model.InningBowlingDetail;
import com.norvirex.fcl.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class InningBowlingAdapter extends BaseQuickAdapter<InningBowlingDetail, BaseViewHolder> {
    public ArrayList<InningBowlingDetail> bowlingDetails;
    public DecimalFormat economyFormat;

    public InningBowlingAdapter(int layoutResId, ArrayList<InningBowlingDetail> bowlingDetails) {
        super(layoutResId, bowlingDetails);
        this.bowlingDetails = bowlingDetails;
        // Economy keeps at least two and at most three decimals with no grouping: 4.5 shows as
        // 4.50, 6.125 as 6.125, and 7.1234 as 7.123.
        economyFormat = new DecimalFormat("###0.00#");
    }

    @Override
    public int getItemCount() {
        // The count reported is the base adapter's count, covering every bowling entry.
        return super.getItemCount();
    }

    @Override public void convert(BaseViewHolder holder, InningBowlingDetail bowlingDetail) {
        holder.setText(R.id.txtName, bowlingDetail.getPlayerName());
        // Overs are shown exactly as the model returns them, without the sixth-ball rewriting that
        // the match adapter applies.
        holder.setText(R.id.txover, bowlingDetail.getTotalOver() + "");
        holder.setText(R.id.txtmadain, bowlingDetail.getMaiden() + "");
        holder.setText(R.id.txt_run, bowlingDetail.getTotalRun() + "");
        holder.setText(R.id.txt_wkt, bowlingDetail.getTotalWkt() + "");
        holder.setText(R.id.txt_nb, bowlingDetail.getNb() + "");
        holder.setText(R.id.txt_wb, bowlingDetail.getWd() + "");
        holder.setText(R.id.txt_eco, economyFormat.format(bowlingDetail.getEconomy()));
    }
}
