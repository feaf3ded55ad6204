/*
 * Binds rows that compare two players stat by stat. Each row shows the title and value of an entry
 * from the main list. When a compare list is given, it also shows the value at the same adapter
 * position from that list in a second column. The two lists are paired by position only.
 */
package app.insights.ui;

import com.norvirex.norvirex.model.TitleValueModel;
import com.norvirex.fcl.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TitleValueComparisonAdapter extends BaseQuickAdapter<TitleValueModel, BaseViewHolder> {
    public List<TitleValueModel> items;
    /**
     * When not null, it must have at least as many entries as items, since convert indexes it with
     * each row's position.
     */
    public List<TitleValueModel> compareItems;
    public boolean dividersEnabled = false;

    public TitleValueComparisonAdapter(int layoutResId, List<TitleValueModel> data, List<TitleValueModel> compareData, boolean dividersEnabled) {
        super(layoutResId, data);
        items = data;
        compareItems = compareData;
        this.dividersEnabled = dividersEnabled;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The size is read before clear(), so the notified range covers every removed row.
     */
    public void clearData() {
        int size = getData().size();
        getData().clear();
        notifyItemRangeRemoved(0, size);
    }

    @Override
    public void convert(BaseViewHolder holder, TitleValueModel entry) {

        holder.setText(R.id.tvTitle, entry.getTitle());
        holder.setText(R.id.tvPlayerA, entry.getValue());
        // The second column is shown only when comparing against another player
        if (compareItems != null) {
            // For example, the row at position 2 shows items' third title and value beside
            // compareItems.get(2).getValue().
            holder.setText(R.id.tvPlayerB, compareItems.get(holder.getAdapterPosition()).getValue());
            holder.setGone(R.id.tvPlayerB, true);
        } else {
            holder.setGone(R.id.tvPlayerB, false);
        }
    }
}
