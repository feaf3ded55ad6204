package app.insights.ui

import android.content.Context
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.model.GraphDataMaidenOverInInning
import com.norvirex.fcl.R
import d.g.a.a.a.g_2
import d.g.a.a.a.j_2

class MaidenOverAdapter(mContext: Context, layoutResId: Int, appsDtoList: List<GraphDataMaidenOverInInning>?) : g_2<GraphDataMaidenOverInInning?, j_2?>(layoutResId, appsDtoList) {
    override fun a(holder: j_2?, item: GraphDataMaidenOverInInning?) {
        // The over is passed through toInt() before display.
        holder!!.a(R.id.tvOverNumber, item!!.over.toInt().toString())
        // Batsmen and bowlers are each joined into a single line per row.
        holder.a(R.id.tvBatsman, AppUtils.joinNames(item.batsmenList))
        holder.a(R.id.tvBowler, AppUtils.joinNames(item.bowlersList))
    }

}
