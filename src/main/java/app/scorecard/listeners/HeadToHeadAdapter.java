/*
 * Binds PlayerHeadToHead rows. Each row shows a player's name, then a style line, then runs, balls
 * and dots in one formatted string. Below that is a nested horizontal list filled by a
 * StatesAdapter from the row's data.
 */
package app.scorecard.listeners;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvirex.norvirex.model.PlayerHeadToHead;
import com.norvirex.fcl.R;

import java.util.List;

public class HeadToHeadAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<PlayerHeadToHead, com.chad.library.adapter.base.BaseViewHolder> {
    public Context context;
    /**
     * Set once at construction. True puts each item's bowling style in tvStyleName; false puts its
     * batting hand there.
     */
    public boolean showBowlingStyle;

    public HeadToHeadAdapter(Context context, int layoutResId, List<PlayerHeadToHead> data, boolean showBowlingStyle) {
        super(layoutResId, data);
        this.context = context;
        this.showBowlingStyle = showBowlingStyle;
    }

    /**
     * Runs only when a holder is first created. The nested list's horizontal layout manager is
     * therefore set once per view, and every later bind reuses it.
     */
    @Override
    public com.chad.library.adapter.base.BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        com.chad.library.adapter.base.BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
        RecyclerView recycleWagonType = holder.getView(R.id.recycleRunType);
        recycleWagonType.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        return holder;
    }

    @Override
    public void convert(com.chad.library.adapter.base.BaseViewHolder holder, PlayerHeadToHead item) {
        holder.setText(R.id.tvName, item.getName());
        holder.setText(R.id.tvStyleName, showBowlingStyle ? item.getBowlingStyle() : item.getBattingHand());
        // Runs, balls and dots are converted to strings and fill the stats_string_data format
        // resource in that order.
        holder.setText(R.id.tvStats, context.getString(R.string.stats_string_data, item.getRuns().toString(), item.getBalls().toString(), item.getDots().toString()));

        // A new StatesAdapter is built on every bind. It replaces the adapter a recycled holder
        // carried, so the nested list always shows this item's data.
        StatesAdapter statesAdapter = new StatesAdapter(context, R.layout.raw_wagon_legends, item.getData(), false);
        RecyclerView recyclerView = holder.getView(R.id.recycleRunType);
        recyclerView.setAdapter(statesAdapter);
    }
}
