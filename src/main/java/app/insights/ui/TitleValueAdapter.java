/*
 * Binds title and value pairs in a grid. Each value is written as text in size 30, in bold Roboto
 * Slab and the win_team colour. Each title is white and not all-caps. When showDividers is set,
 * the divider shows on even layout positions and hides on odd ones.
 */
package app.insights.ui;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.model.TitleValueModel;
import com.norvirex.fcl.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TitleValueAdapter extends BaseQuickAdapter<TitleValueModel, BaseViewHolder> {
    public List<TitleValueModel> items;
    public Typeface typeface;
    /**
     * While false, convert leaves the divider's visibility as it already is.
     */
    public boolean showDividers = false;

    public TitleValueAdapter(Context ctx, int layoutResId, List<TitleValueModel> data) {
        super(layoutResId, data);
        items = data;
        typeface = Typeface.createFromAsset(ctx.getAssets(), ctx.getString(R.string.font_roboto_slab_bold));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void convert(BaseViewHolder holder, TitleValueModel entry) {
        // A null entry keeps whatever texts the recycled view held, but the styling below is still
        // applied.
        if (entry != null) {
            holder.setText(R.id.tvTitle, entry.getTitle());
            // The concatenation turns the value into text; if getValue returns null, the text
            // reads "null".
            holder.setText(R.id.tvValue, "" + entry.getValue());
        }
        ((TextView) holder.getView(R.id.tvTitle)).setAllCaps(false);
        ((TextView) holder.getView(R.id.tvValue)).setTextSize(30);

        holder.setTextColor(R.id.tvValue, ContextCompat.getColor(mContext, R.color.win_team));
        holder.setTextColor(R.id.tvTitle, ContextCompat.getColor(mContext, com.norvirex.fcl.R.color.white));
        holder.setTypeface(R.id.tvValue, typeface);

        // Divider on every other item
        if (showDividers) {
            // For example, positions 0, 2 and 4 show the divider and positions 1 and 3 hide it.
            if (holder.getLayoutPosition() % 2 == 0) {
                holder.setGone(R.id.imgDivider, true);
            } else {
                holder.setGone(R.id.imgDivider, false);
            }
        }
    }
}
