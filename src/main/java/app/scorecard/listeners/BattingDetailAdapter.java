/*
 * Binds one batting scorecard row per InningBattingDetail, choosing which columns to fill from the
 * displayMode and header flag given at construction. A header row shows only the name and blanks
 * the stat cells. A player row fills runs, balls, fours, sixes and a formatted strike rate. A
 * displayMode above 0 adds a not-out asterisk and the dismissal line, and displayMode 2 also adds
 * a minutes column.
 */
package app.scorecard.listeners;

import android.app.Activity;
import android.widget.LinearLayout;

import com.norvirex.norvirex.model.InningBattingDetail;
import com.norvirex.fcl.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * @category Adapter
 */

public class BattingDetailAdapter extends BaseQuickAdapter<InningBattingDetail, BaseViewHolder> {
    public ArrayList<InningBattingDetail> battingDetails;
    public Activity activity;
    /**
     * The pattern "###0.00#" keeps two or three decimals: 150 formats as "150.00" and 133.3333 as
     * "133.333".
     */
    public DecimalFormat strikeRateFormat;
    public int displayMode;
    public boolean isHeaderRow;

    public BattingDetailAdapter(int layoutResId, ArrayList<InningBattingDetail> data, Activity activity, int displayMode, boolean isHeaderRow) {
        super(layoutResId, data);
        this.activity = activity;
        this.battingDetails = data;
        this.displayMode = displayMode;
        strikeRateFormat = new DecimalFormat("###0.00#");
        this.isHeaderRow = isHeaderRow;
    }

    @Override
    public int getItemCount() {
        // The count comes from the base adapter, which includes header and footer views.
        return super.getItemCount();
    }


    @Override
    public void convert(BaseViewHolder helper, InningBattingDetail item) {
        LinearLayout layMain = helper.getView(R.id.layMain);
        // Mode 2 raises the weight sum to 1.12; this is the same mode in which txt_minutes is
        // shown.
        layMain.setWeightSum(displayMode == 2 ? 1.12f : 1.0f);

        if (isHeaderRow) {
            helper.setText(R.id.txtName, item.getPlayerName());
            helper.setGone(R.id.txt_out_type, false);
            helper.setText(R.id.txtRun, "");
            helper.setText(R.id.txtBall, "");
            helper.setText(R.id.txt_four, "");
            helper.setText(R.id.txt_six, "");
            helper.setText(R.id.txt_sr, "");
            helper.setGone(R.id.img_line, true);
        } else {
            // "*" is appended only when displayMode is above 0 and the dismissal text equals "not
            // out" in any letter case.
            helper.setText(R.id.txtName, item.getPlayerName() + ((displayMode > 0 && item.getOutType().equalsIgnoreCase("not out")) ? "*" : ""));
            helper.setText(R.id.txt_out_type, item.getOutType());
            helper.setText(R.id.txtRun, "" + item.getTotalRun());
            helper.setText(R.id.txtBall, "" + item.getTotalBall());
            helper.setText(R.id.txt_four, "" + item.getFourRun());
            helper.setText(R.id.txt_six, "" + item.getSixRun());
            helper.setText(R.id.txt_sr, strikeRateFormat.format(item.getStrick()));
            helper.setGone(R.id.img_line, true);

            // The second argument of setGone is the visible flag in this helper, so true shows the
            // minutes column and false removes it.
            if (displayMode == 2) {
                helper.setGone(R.id.txt_minutes, true);
                // Timed out and absent hurt always show "-". Other dismissals show the minutes, or
                // "-" when the minutes are 0 or less.
                if (item.getOutType().equalsIgnoreCase("timed out") || item.getOutType().equalsIgnoreCase("Absent hurt"))
                    helper.setText(R.id.txt_minutes, "-");
                else
                    helper.setText(R.id.txt_minutes, (item.getMinutes() > 0) ? String.valueOf(item.getMinutes()) : "-");
            } else {
                helper.setGone(R.id.txt_minutes, false);
            }

            // With the same visible flag, the dismissal text is shown only when displayMode is
            // above 0.
            helper.setGone(R.id.txt_out_type, (displayMode > 0));
        }
    }
}
