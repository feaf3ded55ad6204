/*
 * Binds each challenge notification to a raw_notification row: the statement text, the time-ago
 * label, the logo, and two buttons. The team name is passed as a colored span for the statement.
 * The buttons' labels and visibility follow the item's status. Child click ids are registered with
 * the adapter, and the logo view also gets its own preview listener.
 */
package app.challenges

import android.content.Context
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.norvirex.norvirex.model.ChallengesKt
import com.norvirex.norvirex.model.SpannableTextKt
import com.norvirex.fcl.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvirex.android.util.AppUtils

class ChallengeNotificationAdapter(val context: Context, private val notifications: List<ChallengesKt>) : BaseQuickAdapter<ChallengesKt, BaseViewHolder>(R.layout.raw_notification, notifications) {
    override fun convert(holder: BaseViewHolder, item: ChallengesKt) {
        val spannableTexts = ArrayList<SpannableTextKt>()
        val color = ContextCompat.getColor(mContext, R.color.win_team)
        // teamName and statement must be non-null because of !!. An empty team name simply adds no
        // span, so the statement is built from an empty list.
        var word = item.teamName!!
        if (!AppUtils.isEmptyString(word)) {
            val teamSpannable = SpannableTextKt(word, color, 1.0f)
            spannableTexts.add(teamSpannable)
        }
        word = item.statement!!
        val statementSpannable = AppUtils.getSpannableText(mContext, word, spannableTexts)
        holder.setText(R.id.tvMag, statementSpannable)
        holder.setText(R.id.tvAgo, item.ago)
        // layoutButton is set with true on every bind, before the status decides the individual
        // buttons.
        holder.setGone(R.id.layoutButton, true)

        val previewImageView = holder.getView(R.id.imgPlayer) as ImageView
        // An empty logo still goes through loadImage, but with "" as the path and default_player
        // in place of -1.
        if (AppUtils.isEmptyString(item.logo)) {
            AppUtils.loadImage(mContext, "", previewImageView, true, true, R.drawable.default_player, false, null, "", "")
        } else {
            AppUtils.loadImage(mContext, item.logo, previewImageView, true, true, -1, false, null, "", "")
        }

        holder.addOnClickListener(*intArrayOf(R.id.imgPlayer))
        holder.addOnClickListener(*intArrayOf(R.id.tvMag))
        holder.addOnClickListener(*intArrayOf(R.id.btnAccept))
        holder.addOnClickListener(*intArrayOf(R.id.btnIgnore))

        previewImageView.setOnClickListener(ChallengeLogoClickListener(this, item))

        // Status matching ignores case. CALL and ACCEPT pass true for btnAccept and false for
        // btnIgnore, SEND passes the reverse, and any other status leaves both buttons as a
        // previous bind set them.
        if ("CALL".equals(item.status, ignoreCase = true)) {
            holder.setGone(R.id.btnAccept, true)
            holder.setGone(R.id.btnIgnore, false)
            holder.setText(R.id.btnAccept, mContext.getString(R.string.btn_call_captain))
        } else if ("ACCEPT".equals(item.status, ignoreCase = true)) {
            holder.setText(R.id.btnAccept, mContext.getString(R.string.btn_view_challenge))
            holder.setGone(R.id.btnAccept, true)
            holder.setGone(R.id.btnIgnore, false)
        } else if ("SEND".equals(item.status, ignoreCase = true)) {
            holder.setText(R.id.btnIgnore, mContext.getString(R.string.btn_cancel_challenge))
            holder.setGone(R.id.btnAccept, false)
            holder.setGone(R.id.btnIgnore, true)
        }


    }
}
