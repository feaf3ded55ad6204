/*
 * Binds each MatchOfficials item to a tile showing its name and photo, and registers btnDelete as
 * a child click target. Whether btnDelete is gone depends on comparing the public string fields
 * current and selected. When showAddTile is set, the first tile is turned into the add entry after
 * the normal binding.
 */
package app.tournament.ui

import android.app.Activity

import com.norvirex.android.util.AppUtils
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.model.MatchOfficials
import com.norvirex.fcl.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import java.util.ArrayList

class MatchOfficialsAdapter(layoutResId: Int, data: List<MatchOfficials>, mContext: Activity, var showAddTile: Boolean) :
    BaseQuickAdapter<MatchOfficials, BaseViewHolder>(layoutResId, data) {
    var selectedOfficials = ArrayList<MatchOfficials>()
    var selected = ""
    var current = ""

    override fun convert(holder: BaseViewHolder?, teams: MatchOfficials?) {
        holder!!
        teams!!

        holder.setText(R.id.tvTeamName, teams.name)
        // A photo that is empty or whitespace-only falls back to the about drawable instead of a
        // network load.
        if (!teams.profilePhoto.isBlank()) {
            val imgTeamLogo = holder.getView<SquaredImageView>(R.id.imgTeamLogo)
            AppUtils.loadImage(mContext, teams.profilePhoto, imgTeamLogo, true, true, -1, false, null, "m", "services_media/")
        } else {
            holder.setImageResource(R.id.imgTeamLogo, R.drawable.about)
        }
        holder.addOnClickListener(*intArrayOf(R.id.btnDelete))
        // The same current/selected comparison is made for every tile, so a single bind pass sets
        // btnDelete the same way on all of them.
        if (current == selected) {
            holder.setGone(R.id.btnDelete, true)
        } else {
            holder.setGone(R.id.btnDelete, false)
        }
        // The first tile is the "add" entry and cannot be deleted
        if (showAddTile) {
            if (holder.layoutPosition == 0) {
                holder.setImageResource(R.id.imgTeamLogo, R.drawable.add_icon_square)
                // This replaces the setGone call made above for the first tile, whatever current
                // and selected hold.
                holder.setGone(R.id.btnDelete, false)
            } else {
                holder.addOnClickListener(*intArrayOf(R.id.btnDelete))
            }
        }
    }

}
