/*
 * Binds one ball of an over into a list row: the text of the runs badge, a label beside it, and a
 * badge colour chosen from the run count.
 */
package app.insights.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.norvirex.android.util.AppUtils
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.model.OverDataHighestRun
import com.norvirex.fcl.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class OverRunsAdapter2(mContext: Context, layout: Int, data: List<OverDataHighestRun>): BaseQuickAdapter<OverDataHighestRun, BaseViewHolder>(layout, data) {
    var context: Context? = mContext

    override fun convert(holder: BaseViewHolder?, item: OverDataHighestRun?) {
        holder!!.setText(R.id.tvRunOver, item!!.run.toString())

        // A wicket shows "W" and overrides any extra code; otherwise an extra shows its code and a
        // plain ball shows its ball value.
        if (item.isOut == 1) {
            holder.setText(R.id.tvExtraLabel, "W")
        } else {
            if (!AppUtils.isNullOrEmpty(item.extraTypeCode)) {
                holder.setText(R.id.tvExtraLabel, item.extraTypeCode)
                // For an extra with 0 runs, the badge shows extraRun instead, e.g. run 0 with
                // extraRun 1 shows "1".
                if (item.run!=null&&item.run==0) {
                    holder.setText(R.id.tvRunOver, item.extraRun.toString())
                }
            } else {
                holder.setText(R.id.tvExtraLabel, item.ball)
            }

        }
        val tvRun = holder.getView<TextView>(R.id.tvRunOver)
        val drawable = tvRun.background as GradientDrawable
        // The colour follows item.run rather than the shown text, so that extra still gets the
        // default colour; the background must be a GradientDrawable, or the cast throws.
        drawable.setColor(runColor(item.run))
    }

    /**
     * Maps 6 and 4 to their own colours and every other value, null included, to one shared
     * default.
     */
    fun runColor(run: Int?): Int {
        return when (run) {
            6 -> {
                Color.parseColor("#B2C420")
            }
            4 -> {
                Color.parseColor("#F99F09")
            }
            else -> {
                Color.parseColor("#72797F")
            }
        }
    }
}
