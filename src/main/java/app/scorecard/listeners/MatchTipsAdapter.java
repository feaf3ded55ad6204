/*
 * Binds each tip string into a raw_match_tip row: the item count is hidden, the dot is shown, and
 * the string is rendered as HTML via Html.fromHtml, so markup in a tip appears styled.
 */
package app.scorecard.listeners;

import android.text.Html;

import com.norvirex.fcl.R;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MatchTipsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    
    public MatchTipsAdapter(List<String> tipsList) {
        super(R.layout.raw_match_tip, tipsList);
    }

    @Override
    public void convert(final BaseViewHolder helper, final String item) {
        helper.setGone(R.id.tvItemCount, false);
        helper.setGone(R.id.ivDot, true);
        helper.setText(R.id.tvStatement, Html.fromHtml(item));
  }
}
