/*
 * Binds one legend row per PlayerDataItem, showing the player name beside a marker that is either
 * a drawable or a solid color.
 */
package app.insights.ui

import android.content.Context
import android.graphics.Color

import com.norvirex.android.util.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvirex.norvirex.model.PlayerDataItem
import com.norvirex.fcl.R

class PlayerLegendAdapter (mContext: Context, layoutResId: Int, data: MutableList<PlayerDataItem>?) :
    BaseQuickAdapter<PlayerDataItem, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: PlayerDataItem) {
        holder.setText(R.id.tvPlayerName, item.playerName)
        // An empty colorName uses the drawable in resourceId, which must then be non-null.
        // Otherwise colorName is parsed, so "#FF0000" gives red, and a string that
        // Color.parseColor cannot read throws.
        if (AppUtils.isEmpty(item.colorName)){
            holder.setImageResource(R.id.ivLegend, item.resourceId!!)
        } else {
            holder.setBackgroundColor(R.id.ivLegend, Color.parseColor(item.colorName))
        }
    }
}
