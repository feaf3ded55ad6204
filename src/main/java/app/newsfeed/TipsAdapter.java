/*
 * Binds a list of tip strings to raw_match_tip rows, numbering each row and rendering its HTML
 * markup.
 */
package app.newsfeed;

import android.text.Html;

import com.norvirex.fcl.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TipsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TipsAdapter(final List<String> tips) {
        super(R.layout.raw_match_tip, tips);
    }

    @Override
    public void convert(final BaseViewHolder holder, final String item) {
        // Numbers start at 1 and are padded to two digits: position 0 shows "01." and position 9
        // shows "10.".
        holder.setText(R.id.tvItemCount, (holder.getAdapterPosition() + 1 < 10 ? "0" : "") + (holder.getAdapterPosition() + 1) + ".");
        holder.setText(R.id.tvStatement, Html.fromHtml(item));
    }
}
