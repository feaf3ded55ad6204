package app.insights.ui

import android.app.Activity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.FightingTotalTeamGround

/**
 * The fighting-total cards (ground, team A, team B): each card's title, its fighting total and the
 * matches it is drawn from.
 */
class FightingTotalTeamGroundAdapter(layoutResId: Int, data: List<FightingTotalTeamGround>, val activity: Activity) :
    BaseQuickAdapter<FightingTotalTeamGround, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: FightingTotalTeamGround) {
        helper.setText(R.id.tvTitle, item.title)
        helper.setText(R.id.tvFightingTotal, item.fightingTotal ?: "-")
        helper.setText(R.id.tvTotalMatches, "${activity.getString(R.string.matches)}: ${item.totalMatches ?: 0}")
    }
}
