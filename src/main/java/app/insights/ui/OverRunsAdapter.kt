/*
 * Binds each ball of an over to a row that shows its runs and a short label. It tints the runs
 * badge with the colour of the batsman who faced the ball. That batsman is found by matching the
 * ball's sbPlayerId against the batsmans list.
 */
package app.insights.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.model.OverDataHighestRun
import com.norvirex.norvirex.model.PlayerDataItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvirex.android.util.AppUtils
import com.norvirex.fcl.R

class OverRunsAdapter(
    var batsmans: List<PlayerDataItem>,
    var mContext: Context,
    layoutResId: Int,
    data: List<OverDataHighestRun>?
) : BaseQuickAdapter<OverDataHighestRun, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder?, item: OverDataHighestRun?) {
        // The runs text defaults to the ball's run value and may be replaced below for extras.
        holder!!.setText(R.id.tvRunOver, item!!.getRun().toString())
        // Label precedence: an out ball shows "W". A not-out ball shows extraTypeCode when one is
        // present, and otherwise its ball value. For example, isOut=0, extraTypeCode "X", run 0
        // and extraRun 1 gives the label "X" and the runs "1".
        if (item.isOut != 1) {
            if (!AppUtils.isEmptyString(item.extraTypeCode)) {
                holder.setText(R.id.tvExtraLabel, item.extraTypeCode)
                // Only an extra with zero runs swaps in extraRun, so an extra with run 2 still
                // shows "2".
                if (item.run == 0) {
                    holder.setText(R.id.tvRunOver, item.extraRun.toString())
                }
            } else {
                holder.setText(R.id.tvExtraLabel, item.ball)
            }
        } else {
            holder.setText(R.id.tvExtraLabel, "W")
        }
        (holder.getView<TextView>(R.id.tvRunOver).background as GradientDrawable).setColor(getPlayerColor(item.sbPlayerId))

    }

    /**
     * The scan is linear and the first matching batsman wins. With no match the result stays 0,
     * which is fully transparent in ARGB. A colorName that Color.parseColor cannot read throws
     * IllegalArgumentException.
     */
    fun getPlayerColor(playerId: Int?): Int {
        var color = 0
        for (i in batsmans.indices) {
            if (playerId == batsmans[i].playerId) {
                color = Color.parseColor(batsmans[i].colorName)
                break
            }
        }
        return color
    }
}
