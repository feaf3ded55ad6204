/*
 * Shows stats as title and value cards. Each row gets white non-caps titles and large values in a
 * bold slab font, colored with the win-team color, on a dark card without compat padding. The font
 * is loaded once when the adapter is built and reused for every row.
 */
package app.insights.ui;

import android.content.Context;
import android.graphics.Typeface;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.model.TitleValueModel;
import com.norvirex.fcl.R;

import java.util.List;

public class StatsTitleValueAdapter extends BaseQuickAdapter<TitleValueModel, BaseViewHolder> {

    public List<TitleValueModel> items;
    public Typeface typeface;

    public StatsTitleValueAdapter(Context context, int layoutResId, List<TitleValueModel> items) {
        super(layoutResId, items);
        this.items = items;
        // The typeface is created once from the asset path held in a string resource, rather than
        // each time a row is bound.
        typeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font_roboto_slab_bold));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void convert(BaseViewHolder helper, TitleValueModel item) {

        helper.setText(R.id.tvTitle, item.getTitle());
        helper.setText(R.id.tvValue, item.getValue());
        ((TextView) helper.getView(R.id.tvTitle)).setAllCaps(false);

        ((TextView) helper.getView(R.id.tvValue)).setTextSize(30);
        // Each style is set on every bind because row views are reused.
        helper.setTextColor(R.id.tvValue, ContextCompat.getColor(mContext, R.color.win_team));
        helper.setTextColor(R.id.tvTitle, ContextCompat.getColor(mContext, com.norvirex.fcl.R.color.white));
        helper.setTypeface(R.id.tvValue, typeface);

        ((CardView) helper.getView(R.id.cvPlayerStates)).setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.dark_bold_text));
        ((CardView) helper.getView(R.id.cvPlayerStates)).setUseCompatPadding(false);
    }
}
