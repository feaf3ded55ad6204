/*
 * Shows one row per over with its label, run total, HTML commentary and a horizontal strip of that
 * over's balls. onCreateDefViewHolder attaches the strip's horizontal layout manager once for each
 * created holder. convert then builds a fresh OverBallAdapter over the row's ball list on every
 * bind.
 */
package app.scorecard.listeners

import android.content.Context
import android.text.Html
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.norvirex.model.OverBall
import com.norvirex.norvirex.model.OverCommentaryData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class OverCommentaryAdapter(layoutResId: Int, data: MutableList<OverCommentaryData>?, activity: FragmentActivity?) :
    BaseQuickAdapter<OverCommentaryData, BaseViewHolder>(layoutResId, data) {
    var density = 0f
    /**
     * The non-null assertion throws at construction if no activity is passed.
     */
    var context: Context = activity!!

    init {
        // Screen density is read once, when the adapter is constructed.
        density = context.resources.displayMetrics.density
    }

    /**
     * Holder creation runs once per view rather than once per bind, so the layout manager is set
     * up here only once for each holder.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        val baseViewHolder = super.onCreateDefViewHolder(parent, viewType)
        val recycleBalls = baseViewHolder.getView(com.norvirex.fcl.R.id.recycleBalls) as RecyclerView
        val lManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recycleBalls.layoutManager = lManager
        return baseViewHolder
    }

    override fun convert(baseViewHolder: BaseViewHolder?, data: OverCommentaryData?) {
        // The over's own ball list is handed straight to the new ball adapter.
        val balls: ArrayList<OverBall> = data!!.balls
        val ballAdapter =
            OverBallAdapter(
                context,
                com.norvirex.fcl.R.layout.raw_over_commentary_ball,
                balls
            )
        val recycleBalls = baseViewHolder!!.getView(com.norvirex.fcl.R.id.recycleBalls) as RecyclerView
        recycleBalls.adapter = ballAdapter

        // Example: over 5 with 12 runs shows "Ov 5" and "12 Runs".
        baseViewHolder.setText(com.norvirex.fcl.R.id.tvOver, "Ov ${data.over}")
        baseViewHolder.setText(com.norvirex.fcl.R.id.tvRun, "${data.runs} Runs")
        // Html.fromHtml turns the markup in the commentary into styled text.
        baseViewHolder.setText(com.norvirex.fcl.R.id.tvBowlerBatsman, Html.fromHtml(data.commentary))
    }

}
