/*
 * Binds each PlayerDetail to a row that shows the player's name followed by a comma and
 * underlined. The name is green when the player is flagged as edited and black otherwise. The
 * context passed in is kept only to resolve those two colors.
 */
package app.scorecard.edit

import android.content.Context
import android.graphics.Paint
import androidx.core.content.ContextCompat
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.model.PlayerDetail
import com.norvirex.fcl.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class PlayerNameAdapter(mContext: Context, layoutResId: Int, data: List<PlayerDetail>?) : BaseQuickAdapter<PlayerDetail, BaseViewHolder>(layoutResId, data) {
    private var context: Context = mContext

    override fun convert(helper: BaseViewHolder?, player: PlayerDetail?) {
        helper!!.setText(R.id.tvName, player!!.playerName + ",")
        val tvName = helper.getView(R.id.tvName) as TextView
        // The underline flag is OR-ed into the existing paint flags, so flags the TextView already
        // has are kept.
        tvName.paintFlags = tvName.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        helper.setTextColor(R.id.tvName, ContextCompat.getColor(context,
            when {
                player.isEdited -> R.color.green_background_color
                else -> R.color.black_text
            }))
    }

}
