/*
 * Section adapter for a suggested batting list. Header items show a title. Player items show a
 * square dark card with the name, photo, average, strike rate and a colored overlay for batting
 * status. Rows for players with a positive id get a photo, stats and click targets. Other rows
 * become unknown-player placeholders.
 */
package app.insights.ui

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.norvirex.android.util.AppUtils
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvirex.norvirex.model.SuggestedBattingSection
import com.norvirex.fcl.R
import com.orhanobut.logger.Logger

class SuggestedBattingAdapter(
    batsmans: List<SuggestedBattingSection>,
    mContext: Context,
    layoutId1: Int,
    layoutId2: Int
) : BaseSectionQuickAdapter<SuggestedBattingSection, BaseViewHolder>(layoutId1, layoutId2, batsmans) {

    var batsmen: List<SuggestedBattingSection> = batsmans
    var context: Context = mContext

    override fun convertHead(helper: BaseViewHolder, item: SuggestedBattingSection) {
        helper.setText(R.id.tvHeader, item.header)
        Logger.d(item.header)
    }

    override fun convert(helper: BaseViewHolder, item: SuggestedBattingSection) {
        //set card background
        val cardView = helper.getView<CardView>(R.id.card_view)
        cardView.setCardBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.dark_bold_text
            )
        )
        cardView.radius = 0f

        // In this adapter library, setGone(id, true) makes a view visible and false sets it GONE,
        // so this shows the divider.
        helper.setGone(R.id.viewDivider, true)
        val player = item.t

        helper.setText(R.id.tvPlayerName, player.playerName)

        val ivPlayer = helper.getView<ImageView>(R.id.ivPlayer)
        // playerId must be non-null or !! throws. Ids of zero or below count as unknown players:
        // an id of 0 gets the unknown-user image, and its stats and wagon wheel are hidden.
        if (player.playerId!! > 0) {

            // A missing photo falls back to the bundled default image and makes no remote load.
            if (player.profilePhoto == null) {
                helper.setImageResource(R.id.ivPlayer, R.drawable.default_player)
            } else {
                AppUtils.loadImage(
                    mContext,
                    player.profilePhoto,
                    ivPlayer,
                    true,
                    true,
                    -1,
                    false,
                    null,
                    "s",
                    "user_profile/"
                )
            }

            helper.setGone(R.id.ivTopPlayerWagonWheel, true)
            helper.setGone(R.id.tvTopPlayerWagonWheel, true)

            helper.setGone(R.id.tvPlayerData, true)
            // Registers the photo, name and wagon wheel views so their taps reach the adapter's
            // child click listener.
            helper.addOnClickListener(*intArrayOf(R.id.ivPlayer))
            helper.addOnClickListener(*intArrayOf(R.id.tvPlayerName))
            helper.addOnClickListener(*intArrayOf(R.id.ivTopPlayerWagonWheel))
            helper.addOnClickListener(*intArrayOf(R.id.tvTopPlayerWagonWheel))

            val tvPlayerData: TextView = helper.getView<com.norvirex.android.view.TextView>(R.id.tvPlayerData)
            // Passes the "|" separator and a gray color to AppUtils.getHighlightedText, then
            // appends the strike rate, giving text such as "Avg: 32.5 | SR: 128.4".
            tvPlayerData.text = AppUtils.getHighlightedText(
                mContext, "Avg: " + player.average + " | ", "|",
                ContextCompat.getColor(mContext, R.color.gray_text), 1f
            )
            tvPlayerData.append("SR: " + player.sr)
        } else {
            helper.setGone(R.id.ivTopPlayerWagonWheel, false)
            helper.setGone(R.id.tvTopPlayerWagonWheel, false)
            helper.setGone(R.id.tvPlayerData, false)
            helper.setImageResource(R.id.ivPlayer, R.drawable.user_unknown)
        }


        // Status matching ignores case. "OUT" shows a red overlay and the status text, and hides
        // the not-out icon.
        if (player.status.equals("OUT", true)) {
            helper.setBackgroundRes(R.id.ivPlayerLayer, R.color.red_link)
            helper.setGone(R.id.ivPlayerLayer, true)
            helper.setGone(R.id.tvPlayerStatus, true)
            helper.setGone(R.id.ivPlayerNotOut, false)
            helper.setText(R.id.tvPlayerStatus, player.status)
        } else if (player.status.equals("SB", true) || player.status.equals(
                "NSB",
                true
            ) || player.status.equals("NOT OUT", true)
        ) {
            helper.setBackgroundRes(R.id.ivPlayerLayer, R.color.green_color)
            helper.setGone(R.id.ivPlayerLayer, true)
            helper.setGone(R.id.ivPlayerNotOut, true)
            helper.setImageResource(R.id.ivPlayerNotOut, R.drawable.ic_success)
            helper.setGone(R.id.tvPlayerStatus, false)
        } else {
            // Any other status hides the overlay, status text and icon. This matters because
            // holders are reused and could still show a previous row's state.
            helper.setGone(R.id.ivPlayerLayer, false)
            helper.setGone(R.id.tvPlayerStatus, false)
            helper.setGone(R.id.ivPlayerNotOut, false)
        }
    }
}
