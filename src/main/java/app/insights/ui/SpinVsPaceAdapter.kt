/*
 * Binds each spin-versus-pace row of stats into the given item layout through BaseQuickAdapter.
 */
package app.insights.ui

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvirex.norvirex.model.SpinVsPaceData
import com.norvirex.fcl.R

class SpinVsPaceAdapter(layoutResId: Int, val spinVsPaceData: List<SpinVsPaceData>) : BaseQuickAdapter<SpinVsPaceData, BaseViewHolder>(
    layoutResId,
    spinVsPaceData
) {
    /**
     * The count comes from the list given to the constructor.
     */
    override fun getItemCount(): Int {
        return spinVsPaceData.size
    }

    /**
     * Type is set as is; every other field is force-unwrapped, so one null stat throws while
     * binding.
     */
    override fun convert(holder: BaseViewHolder, item: SpinVsPaceData) {
        holder.setText(R.id.tvType, item.type)
        holder.setText(R.id.tvMatches, item.innings!!)
        holder.setText(R.id.tvOvers, item.overs!!)
        holder.setText(R.id.tvWickets, item.wickets!!)
        holder.setText(R.id.tvAvg, item.avg!!)
        holder.setText(R.id.tvSr, item.sr!!)
        holder.setText(R.id.tvEconomy, item.economy!!)
    }
}
