/*
 * List adapter that binds each StatesModel's title and value into two text views of the given item
 * layout.
 */
package app.award.listeners;

import android.content.Context;

import com.norvirex.norvirex.model.StatesModel;
import com.norvirex.fcl.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StatesAdapter extends BaseQuickAdapter<StatesModel, BaseViewHolder> {
    /**
     * The same list is handed to the base adapter, and getItemCount reads its size from this
     * field.
     */
    public List<StatesModel> states;

    public StatesAdapter(final Context context, final int layoutResId, final List<StatesModel> states) {
        super(layoutResId, states);
        this.states = states;
    }

    @Override
    public int getItemCount() {
        // This returns only the data count and replaces the base adapter's own count.
        return states.size();
    }

    @Override
    public void convert(BaseViewHolder helper, StatesModel item) {
        // The title goes to tvTitle and the value to tvValue; each item is bound through these two
        // calls and nothing else.
        helper.setText(R.id.tvTitle, item.getTitle());
        helper.setText(R.id.tvValue, item.getValue());
    }
}
