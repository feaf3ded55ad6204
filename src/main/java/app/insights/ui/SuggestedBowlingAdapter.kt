/*
 * Binds a sectioned list of suggested bowlers, where header rows get their header text and item
 * rows go through bindCardView. Each item row gets a dark, square-cornered card. Rows with a
 * positive playerId show a photo or default image, a stats line of average, strike rate and
 * economy, and click listeners on photo, name and wicket-type views. Other rows fall back to an
 * unknown-user image, with the stats and wicket-type views gone.
 */
package app.insights.ui

import android.content.Context
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.norvirex.android.util.AppUtils
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.model.SuggestedBowlingOrderData
import com.norvirex.norvirex.model.SuggestedBowlingSection
import com.norvirex.fcl.R
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.orhanobut.logger.Logger

class SuggestedBowlingAdapter(
        var sections: List<SuggestedBowlingSection>,
        var context: Context,
        layoutResId: Int,
        sectionHeadResId: Int
) : BaseSectionQuickAdapter<SuggestedBowlingSection, BaseViewHolder>(layoutResId, sectionHeadResId, sections) {

    override fun convert(holder: BaseViewHolder, item: SuggestedBowlingSection) {
        bindCardView(holder, item)
    }

    override fun convertHead(holder: BaseViewHolder, section: SuggestedBowlingSection) {
        // Header rows only set tvHeader, and the header text is also logged.
        holder!!.setText(R.id.tvHeader, section!!.header)
        Logger.d(section.header)
    }

    fun bindCardView(holder: BaseViewHolder?, section: SuggestedBowlingSection?) {
        val cardView = holder!!.getView<CardView>(R.id.card_view)
        cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.dark_bold_text))
        cardView.radius = 0f
        holder.setGone(R.id.viewDivider, true)
        holder.setText(R.id.tvPlayerName, section!!.t.playerName)
        val ivPlayer = holder.getView<ImageView>(R.id.ivPlayer)
        // playerId must be non-null, and a value of 0 or below is bound as a row without a player.
        if (section.t.playerId!! > 0) {
            if (section.t.profilePhoto == null) {
                holder.setImageResource(R.id.ivPlayer, R.drawable.default_player)
            } else {
                AppUtils.loadImage(mContext, section.t.profilePhoto, ivPlayer, true, true, -1, false, null, "s", "user_profile/")
            }
            // The cast assumes each item's t is a SuggestedBowlingOrderData. The wicket-type icon
            // and label are visible only when its wk list is non-empty, so a size of 0 hides both.
            holder.setGone(R.id.ivTopPlayerTypesOfWickets, (section.t as SuggestedBowlingOrderData).wk!!.size > 0)
            holder.setGone(R.id.tvTopPlayerTypesOfWickets, (section.t as SuggestedBowlingOrderData).wk!!.size > 0)
            holder.setGone(R.id.tvPlayerData, true)
            // These child clicks are registered so the adapter's item-child click listener can
            // react to taps on these four views.
            holder.addOnClickListener(R.id.ivPlayer)
            holder.addOnClickListener(R.id.tvPlayerName)
            holder.addOnClickListener(R.id.ivTopPlayerTypesOfWickets)
            holder.addOnClickListener(R.id.tvTopPlayerTypesOfWickets)
            val score = holder.getView<TextView>(R.id.tvPlayerData)

            // This builds text such as "Avg: 24.5 | SR: 130.2 | Eco: 7.1", with each "|" tinted
            // gray at normal size. The first part replaces the text and the later parts append, so
            // rebinding a recycled row does not stack stats.
            score.text = (AppUtils.getSpanText(
                    mContext,
                    "Avg: " + section.t.avg + " | ",
                    "|",
                    ContextCompat.getColor(mContext, R.color.gray_text),
                    1.0f
            ))
            score.append(AppUtils.getSpanText(
                    mContext,
                    "SR: " + section.t.sr + " | ",
                    "|",
                    ContextCompat.getColor(mContext, R.color.gray_text),
                    1.0f
            ))
            score.append("Eco: " + section.t.eco)
        } else {

            // These views are hidden explicitly, because a recycled holder may still show them
            // from a previous player row.
            holder.setGone(R.id.ivTopPlayerTypesOfWickets, false)
            holder.setGone(R.id.tvTopPlayerTypesOfWickets, false)
            holder.setGone(R.id.tvPlayerData, false)
            holder.setImageResource(R.id.ivPlayer, R.drawable.user_unknown)
        }
    }
}
