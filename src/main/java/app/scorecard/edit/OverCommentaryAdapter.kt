/*
 * RecyclerView adapter that shows one row per over of commentary. Each row holds two horizontal
 * nested lists, one of balls and one of batsmen, plus the over number and the first bowler's name.
 * Layout managers and touch listeners are attached once per view holder when it is created. The
 * nested adapters, texts and colours are rebuilt every time a row is bound to an over. The hosting
 * activity serves as the Context and is cast to BallActionHandler.
 */
package app.scorecard.edit

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.handlers.BallActionHandler
import androidx.core.content.ContextCompat
import com.norvirex.norvirex.model.OverCommentaryData
import com.norvirex.norvirex.scorecardedit.ScoreboardEditActivityKt
import com.norvirex.fcl.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class OverCommentaryAdapter(
  layoutResId: Int,
  data: List<OverCommentaryData?>?,
  activity: ScoreboardEditActivityKt,
  inning: Int
) : BaseQuickAdapter<OverCommentaryData, BaseViewHolder>(
  layoutResId, data
) {
  var context: Context
  var listener: BallActionHandler
  var density: Float
  var inning: Int
  /**
   * Listeners are added here, once per holder; adding them in convert would stack another listener
   * each time a recycled row is rebound.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
    val viewHolder = super.onCreateViewHolder(parent, viewType)
    val recycleBalls: RecyclerView = viewHolder.itemView.findViewById<View>(R.id.recycleBalls) as RecyclerView
    val recycleBatsman: RecyclerView = viewHolder.itemView.findViewById<View>(R.id.recycleBatsman) as RecyclerView
    recycleBalls.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    recycleBatsman.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    recycleBalls.addOnItemTouchListener(CommentaryBallClickListener(this, viewHolder))
    recycleBatsman.addOnItemTouchListener(CommentaryBatsmanClickListener(this, viewHolder))
    return viewHolder
  }

  override fun convert(helper: BaseViewHolder, over: OverCommentaryData?) {
    // Fresh nested adapters are created on every bind, so a recycled row never keeps the previous
    // over's balls or batsmen. Null lists are passed through as they are.
    val ballCardAdapter = BallCardAdapter(context, R.layout.raw_over_commentary_ball, over?.balls)
    val playerNameAdapter =
      PlayerNameAdapter(context, R.layout.raw_over_batsman, over?.batsmen)
    val recycleBalls: RecyclerView = helper.itemView.findViewById<View>(R.id.recycleBalls) as RecyclerView
    val recycleBatsman: RecyclerView = helper.itemView.findViewById<View>(R.id.recycleBatsman) as RecyclerView
    recycleBalls.adapter = ballCardAdapter
    recycleBatsman.adapter = playerNameAdapter
    // A null over is rendered as "Ov null" by string concatenation.
    helper.setText(R.id.tvOver, "Ov " + over?.getOver())
    // The check against false also sends null bowler lists to the blank branch, because
    // null?.isEmpty() yields null. Only the first bowler is shown, in green when that bowler is
    // marked edited and in black otherwise.
    if (over?.getBowlers()?.isEmpty() == false) {
      helper.setText(R.id.tvBowler, over.getBowlers().get(0).playerName)
      var color = R.color.black_text
      if (over.getBowlers().get(0).isEdited) {
        color = R.color.green_background_color
      }
      helper.setTextColor(R.id.tvBowler, ContextCompat.getColor(context, color))
    } else {
      helper.setText(R.id.tvBowler, "")
    }
    // Registers tvBowler as a child-click target, so taps on it go to the adapter's item-child
    // click listener.
    helper.addOnClickListener(*intArrayOf(R.id.tvBowler))

    val tvBowler: TextView = helper.itemView.findViewById<View>(R.id.tvBowler) as com.norvirex.android.view.TextView
    // OR-ing in the flag is idempotent, so rebinding the same view keeps a single underline.
    tvBowler.paintFlags = tvBowler.paintFlags or Paint.UNDERLINE_TEXT_FLAG
  }

  init {
    context = activity
    // The activity must implement BallActionHandler, or this cast throws ClassCastException during
    // construction.
    listener = activity as BallActionHandler
    density = context.getResources().getDisplayMetrics().density
    this.inning = inning
  }
}
