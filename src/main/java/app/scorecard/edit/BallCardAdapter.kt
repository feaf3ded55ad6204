/*
 * Binds each OverBall to a row with two stacked CardViews, a main label and an extra label.
 * convert picks one of three cases in priority order: a dismissal, then an extra delivery, then a
 * plain delivery. Each case sets the main label and the colour of both cards. The extra label is
 * hidden first and shown again only by a case with runs to add. The edit flag is checked last, so
 * its top-card colour replaces the colour the chosen case set.
 */
package app.scorecard.edit

import android.content.Context
import android.view.View

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.model.OverBall
import com.norvirex.fcl.R

import com.norvirex.android.util.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class BallCardAdapter(var context: Context, layoutId: Int, data: List<OverBall?>?) : BaseQuickAdapter<OverBall?, BaseViewHolder?>(layoutId, data) {
    override fun convert(holder: BaseViewHolder?, item: OverBall?) {
        // Both holder and item are dereferenced with !!, so a null throws; the run text set here
        // is the default that the later cases may replace.
        holder!!.setText(R.id.tvBallText, item!!.run.toString())
        // Rows are recycled, so the extra label is hidden first; without this a reused row could
        // keep a previous ball's extra text.
        holder.setGone(R.id.tvExtraText, false)
        val cardTop = holder.getView<View>(R.id.cardTop) as CardView
        val card = holder.getView<View>(R.id.card) as CardView
        if (item.dismissTypeId > 0) {
            val app = NorviRex.getInstance()
            val code = app.appManager.getDismissTypeName(item.dismissTypeId)
            holder.setText(R.id.tvBallText, code)
            card.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.start_match_bg_overlay_color))
            cardTop.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.start_match_bg_overlay_color))
            // A dismissal on an extra shows the extra code plus the combined runs; for example,
            // extraRun 1 and run 2 give the code followed by +3.
            if (!AppUtils.isEmptyString(item.extraTypeCode)) {
                val extraAndBall = item.extraRun + item.run
                holder.setGone(R.id.tvExtraText, true)
                holder.setText(R.id.tvExtraText, item.extraTypeCode + (if (extraAndBall > 0) "+$extraAndBall" else ""))
            } else if (item.run > 0) {
                holder.setGone(R.id.tvExtraText, true)
                holder.setText(R.id.tvExtraText, "+" + item.run)
            }
        } else if (!AppUtils.isEmptyString(item.extraTypeCode)) {
            val extraAndBall = item.extraRun + item.run
            holder.setText(R.id.tvBallText, item.extraTypeCode)
            card.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.ball_wide_no))
            cardTop.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.ball_wide_no))
            if (extraAndBall > 0) {
                holder.setGone(R.id.tvExtraText, true)
                holder.setText(R.id.tvExtraText, "+$extraAndBall")
            }
        } else {
            if (item.run == 0) {
                holder.setText(R.id.tvBallText, item.run.toString())
                card.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.sign_up_text_light))
                cardTop.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.sign_up_text_light))
            } else {
                if (item.isBoundry() == 1) {
                    // A boundary with run 4 gets the four colour; any other boundary run falls to
                    // the six colour.
                    if (item.run == 4) {
                        card.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.ball_four))
                        cardTop.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.ball_four))
                    } else {
                        card.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.ball_six))
                        cardTop.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.ball_six))
                    }
                } else {
                    card.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.dark_gray))
                    cardTop.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.dark_gray))
                }
                holder.setText(R.id.tvBallText, item.run.toString())
            }
        }
        if (item.isEdit) {
            cardTop.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.win_team))
        }
    }

}
