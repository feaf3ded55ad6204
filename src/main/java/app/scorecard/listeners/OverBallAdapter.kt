/*
 * Renders one delivery of an over as a small coloured card with a main label and an optional extra
 * label. convert picks the first matching case in this order: dismissal, extra, dot ball,
 * boundary, then any other run. Each case paints both card views the same colour. The extra label
 * is hidden at the start of every bind and shown only by the dismissal and extra cases, so a
 * recycled holder never keeps stale extra text.
 */
package app.scorecard.listeners

import android.content.Context
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.model.OverBall
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class OverBallAdapter(
    private val context: Context,
    layoutResId: Int, data: MutableList<OverBall>?
) : BaseQuickAdapter<OverBall, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder?, ball: OverBall?) {
        // Sets the run count as the default label; the dismissal and extra cases overwrite it.
        holder!!.setText(com.norvirex.fcl.R.id.tvBallText, ball!!.run.toString())
        // Hides the extra label before any case runs, so only a case that sets it shows it.
        holder.setGone(com.norvirex.fcl.R.id.tvExtraText, false)
        val cardView = holder.getView(com.norvirex.fcl.R.id.card) as CardView
        val cardViewTop = holder.getView(com.norvirex.fcl.R.id.cardTop) as CardView

        // Dismissal is checked first, so it wins over extras and runs. The main label becomes the
        // short dismissal name for this type id.
        if (ball.dismissTypeId > 0) {
            holder.setText(com.norvirex.fcl.R.id.tvBallText,
                NorviRex.getInstance().appManager.getDismissalShortName(ball.dismissTypeId))
            cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, com.norvirex.fcl.R.color.start_match_bg_overlay_color))
            cardViewTop.setCardBackgroundColor(ContextCompat.getColor(mContext, com.norvirex.fcl.R.color.start_match_bg_overlay_color))
            if (!AppUtils.isEmptyString(ball.extraTypeCode)) {
                // Adds the extra runs and the bat runs together. Example: extraRun 1 and run 2
                // give a total of 3, shown as the extra code followed by "+3". With a total of 0,
                // only the code is shown.
                val extraRun = ball.extraRun + ball.run
                holder.setGone(com.norvirex.fcl.R.id.tvExtraText, true)
                holder.setText(
                    com.norvirex.fcl.R.id.tvExtraText,
                    "" + ball.extraTypeCode + if (extraRun > 0) "+$extraRun" else ""
                )
            } else if (ball.run > 0) {
                // On a dismissal with no extra, the extra label appears only when runs were
                // scored; run 1 shows "+1".
                holder.setGone(com.norvirex.fcl.R.id.tvExtraText, true)
                holder.setText(com.norvirex.fcl.R.id.tvExtraText, "+" + ball.run.toString())
            }
        } else if (!AppUtils.isEmptyString(ball.extraTypeCode)) {
            //valid extra
            val extraRun = ball.extraRun + ball.run

            // On an extra, the main label is the extra code itself. The total appears in the extra
            // label only when it is above 0, so extraRun 0 and run 0 leave that label hidden.
            holder.setText(com.norvirex.fcl.R.id.tvBallText, ball.extraTypeCode)
            cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, com.norvirex.fcl.R.color.ball_wide_no))
            cardViewTop.setCardBackgroundColor(ContextCompat.getColor(mContext, com.norvirex.fcl.R.color.ball_wide_no))

            if (extraRun > 0) {
                holder.setGone(com.norvirex.fcl.R.id.tvExtraText, true)
                holder.setText(com.norvirex.fcl.R.id.tvExtraText, "+" + extraRun)
            }
        } else if (ball.run == 0) {
            // Dot ball: runs are 0 and there is no dismissal or extra.
            holder.setText(com.norvirex.fcl.R.id.tvBallText, ball.run.toString())
            cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, com.norvirex.fcl.R.color.sign_up_text_light))
            cardViewTop.setCardBackgroundColor(ContextCompat.getColor(mContext, com.norvirex.fcl.R.color.sign_up_text_light))
        } else if (ball.isBoundry() == 1) {

            //boundary
            if (ball.run == 4) {
                // A boundary-flagged ball with exactly 4 runs gets the four colour; any other run
                // count on a boundary ball gets the six colour.
                cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, com.norvirex.fcl.R.color.ball_four))
                cardViewTop.setCardBackgroundColor(ContextCompat.getColor(mContext, com.norvirex.fcl.R.color.ball_four))
            } else {
                cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, com.norvirex.fcl.R.color.ball_six))
                cardViewTop.setCardBackgroundColor(ContextCompat.getColor(mContext, com.norvirex.fcl.R.color.ball_six))
            }
            holder.setText(com.norvirex.fcl.R.id.tvBallText, ball.run.toString())
        } else {
            // Scored runs that are not flagged as a boundary fall here, with a gray card.
            cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, com.norvirex.fcl.R.color.dark_gray))
            cardViewTop.setCardBackgroundColor(ContextCompat.getColor(mContext, com.norvirex.fcl.R.color.dark_gray))
            holder.setText(com.norvirex.fcl.R.id.tvBallText, ball.run.toString())
        }
    }
}
