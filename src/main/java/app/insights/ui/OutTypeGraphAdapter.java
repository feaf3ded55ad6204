/*
 * Binds one row per dismissal or fielding type in a two-player comparison. Each row has both
 * players' counts as text and two progress bars in the colors from graphConfig. The label shows
 * either the fielding type or the dismissal type, depending on the mode given at construction.
 * Each bar is animated from zero up to its count every time the row is bound.
 */
package app.insights.ui;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvirex.android.progressbar.TextRoundCornerProgressBar;
import com.norvirex.norvirex.model.GraphConfig;
import com.norvirex.norvirex.model.OutTypeGraph;
import com.norvirex.fcl.R;

import java.util.List;

public class OutTypeGraphAdapter extends BaseQuickAdapter<OutTypeGraph, BaseViewHolder> {

    /**
     * Picks which label the rows show: the fielding type when true, the dismissal type when false.
     */
    public boolean isFieldingMode = false;
    /**
     * Must be set before any row is bound; its color list needs at least two entries that
     * Color.parseColor accepts, the first for player A and the second for player B.
     */
    public GraphConfig graphConfig;

    /**
     * Shared maximum for both bars, so counts are drawn against it; with the default of 100, a
     * count of 25 fills a quarter of the bar.
     */
    public float maxProgress = 100f;

    public OutTypeGraphAdapter(int layoutResId, List<OutTypeGraph> data, boolean isFieldingMode) {
        super(layoutResId, data);
        this.isFieldingMode = isFieldingMode;
    }

    @Override
    public void convert(BaseViewHolder helper, OutTypeGraph item) {

        helper.setText(R.id.tvPlayerAOutCount, String.valueOf(item.getTotalCountPlayerA()));
        helper.setText(R.id.tvPlayerBOutCount, String.valueOf(item.getTotalCountPlayerB()));
        if (isFieldingMode) {
            helper.setText(R.id.tvOutType, item.getFieldingType());
        } else {
            helper.setText(R.id.tvOutType, item.getDismissType());
        }

        TextRoundCornerProgressBar progressBarPlayerA = helper.getView(R.id.progressPlayerA);
        // Index 0 of the color list colors player A's bar; index 1 colors player B's bar below.
        progressBarPlayerA.setProgressColor(Color.parseColor(graphConfig.color.get(0)));
        progressBarPlayerA.setProgressBackgroundColor(ContextCompat.getColor(mContext, R.color.pie_text));
        progressBarPlayerA.setMax(maxProgress);
        progressBarPlayerA.setProgress(item.getTotalCountPlayerA());

        TextRoundCornerProgressBar progressBarPlayerB = helper.getView(R.id.progressPlayerB);
        progressBarPlayerB.setProgressColor(Color.parseColor(graphConfig.color.get(1)));
        progressBarPlayerB.setProgressBackgroundColor(ContextCompat.getColor(mContext, R.color.pie_text));
        progressBarPlayerB.setMax(maxProgress);
        progressBarPlayerB.setProgress(item.getTotalCountPlayerB());

        // Animating from 0 to the value just set makes each bar grow again whenever its row is
        // rebound.
        progressBarPlayerA.animateProgress(0, progressBarPlayerA.getProgress());
        progressBarPlayerB.animateProgress(0, progressBarPlayerB.getProgress());

    }
}
