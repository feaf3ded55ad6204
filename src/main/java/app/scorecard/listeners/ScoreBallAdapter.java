/*
 * Binds each ball's text in the score strip and tints its circular background by outcome, using
 * the adapter's base context for the color resources.
 */
package app.scorecard.listeners;

import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvirex.android.view.CircleImageView;
import com.norvirex.fcl.R;

import java.util.ArrayList;

public class ScoreBallAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public Context context;

    public ScoreBallAdapter(Context context, int layoutResId, ArrayList<String> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, String item) {
        baseViewHolder.setText(R.id.scoredcard_item_text_view, item);
        CircleImageView ivBackground = baseViewHolder.getView(R.id.ivBackground);

        // The order matters: exact "4" and "6" come first, then any text containing "wd" or "nb",
        // then a case-sensitive "W". For example "2nb" gets the accent color even if it also
        // contains "W", and "1" falls through to the team color.
        if (item.equalsIgnoreCase("4")) {
            ivBackground.setColorFilter(Color.parseColor("#BF7F0E"));
        } else if (item.equalsIgnoreCase("6")) {
            ivBackground.setColorFilter(Color.parseColor("#768800"));
        } else if (item.contains("wd") || item.contains("nb")) {
            ivBackground.setColorFilter(mContext.getResources().getColor(R.color.colorAccentSelected));
        } else if (item.contains("W")) {
            ivBackground.setColorFilter(mContext.getResources().getColor(R.color.red_text));
        } else {
            ivBackground.setColorFilter(mContext.getResources().getColor(R.color.match_team_a_bg_color));
        }
    }
}
