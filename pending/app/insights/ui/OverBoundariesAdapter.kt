/*
 * Binds one row per GraphDataBoundariesInOver item: a nested RecyclerView of that over's balls
 * plus text for the over number, total runs and bowler. onCreateDefViewHolder runs once per newly
 * created holder and starts the ball-list scroll through autoScrollBalls. convert runs on every
 * bind and installs a fresh OverRunsAdapter2 built from item.overData.
 */
package app.insights.ui

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.android.util.AppUtils
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.model.GraphDataBoundariesInOver
import com.norvirex.fcl.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import kotlin.jvm.internal.Ref

class OverBoundariesAdapter(layoutResId: Int, data: List<GraphDataBoundariesInOver>, mContext: Activity) : BaseQuickAdapter<GraphDataBoundariesInOver, BaseViewHolder>(layoutResId, data) {

    var context: Context? = mContext
    var density = 0f

    init {
        this.density = context!!.resources.displayMetrics.density
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        val baseViewHolder = super.onCreateDefViewHolder(parent, viewType)
        val recycleReviews = baseViewHolder.getView<RecyclerView>(R.id.recycleBalls)
        // Started here rather than in convert, so each holder posts its scroll runnable once and
        // not again on every rebind.
        autoScrollBalls(recycleReviews)
        return baseViewHolder
    }

    override fun convert(helper: BaseViewHolder?, item: GraphDataBoundariesInOver?) {
        val adapter = OverRunsAdapter2(context!!, R.layout.raw_hieghest_run_in_over, item!!.overData)
        val recycleBall = helper!!.getView<RecyclerView>(R.id.recycleBalls)
        recycleBall!!.adapter = adapter
        // The over number is read from the first ball, so an item with an empty overData throws
        // here.
        helper.setText(R.id.tvOverNumber, mContext.getString(R.string.over_number, "" + item.overData[0].currentOver))
        // toInt() drops any fractional part before the total is turned into text.
        helper.setText(R.id.tvTotalRun, "" + item.getTotalRuns().toInt())
        helper.setText(R.id.tvBowlers, AppUtils.nullToEmpty(item.bowlerName))
        ((helper.getView<View>(R.id.tvTotalRun) as TextView).background as GradientDrawable).setColor(Color.parseColor("#14212A"))
    }

    fun autoScrollBalls(recyclerView: RecyclerView) {
        val ref = Ref.IntRef()
        ref.element = 1
        // IntRef gives the runnable a mutable counter, starting at 1, that it can change between
        // runs; Handler() binds to the current thread's looper.
        Handler().post(ScrollBallsRunnable(this, ref, recyclerView))
    }
}
