/*
 * Binds each maiden-over record to a list row, showing the over through toInt as a whole number
 * and the batsmen and bowlers as joined name strings.
 */
package app.insights.ui

import android.content.Context
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.model.GraphDataMaidenOverInInning
import com.norvirex.fcl.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MaidenOverAdapter(mContext: Context, layoutResId: Int, appsDtoList: List<GraphDataMaidenOverInInning>?) : BaseQuickAdapter<GraphDataMaidenOverInInning?, BaseViewHolder?>(layoutResId, appsDtoList) {
    override fun convert(holder: BaseViewHolder?, item: GraphDataMaidenOverInInning?) {
        // Both holder and item are asserted non-null, so a null entry in the list throws here.
        holder!!.setText(R.id.tvOverNumber, item!!.over.toInt().toString())
        holder.setText(R.id.tvBatsman, AppUtils.joinNames(item.batsmenList))
        holder.setText(R.id.tvBowler, AppUtils.joinNames(item.bowlersList))
    }

}
