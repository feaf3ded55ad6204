/*
 * Binds one row per past match. Each row shows the match date reformatted for display, the two
 * team names, the result, the overs and the toss winner. For a resulted match the winning team's
 * name is coloured inside the "A vs B" text. An overs value of "-1" is shown as an underlined,
 * clickable "T". Rows are recycled, so each branch resets the state the other branch sets.
 */
package app.insights.ui

import android.graphics.Color
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import com.norvirex.android.view.TextView
import com.norvirex.norvirex.model.LastMatch
import com.norvirex.fcl.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvirex.android.util.AppUtils

class LastMatchAdapter(layoutResId: Int, private val lastMatches: List<LastMatch>) :
    BaseQuickAdapter<LastMatch, BaseViewHolder>(layoutResId, lastMatches) {

    override fun getItemCount(): Int {
        return lastMatches.size
    }


    override fun convert(
        holder: BaseViewHolder,
        item: LastMatch
    ) {
        // Parses the timestamp with the first pattern and writes it as day/month/two-digit year.
        holder.setText(
            R.id.tvDate,
            AppUtils
                .changeDateFormat(
                    item.matchDateTime, "yyyy-MM-dd'T'HH:mm:ss",
                    "dd/MM/yy"
                )
        )
        val tvMatch = holder.itemView.findViewById<TextView>(R.id.tvMatch)


        val teams = item.teamAName + " vs " + item.teamBName

        // The comparison ignores case, so "resulted" also counts as a result.
        if (item.matchResult.equals("Resulted", true)) {
            holder.setText(R.id.tvResult, "Won by " + item.winBy)
            val str = SpannableString(teams)
            // The span covers the first match of the winner's name. For example, "Lions vs Hawks"
            // with winner "Hawks" gives span start 9 and end 14.
            str.setSpan(
                ForegroundColorSpan(Color.parseColor("#14b393")),
                teams.indexOf(item.winningTeamName, 0, false),
                teams.indexOf(item.winningTeamName, 0, false) + item.winningTeamName.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            tvMatch.text = str
        } else {
            holder.setText(R.id.tvResult, item.matchResult)
            tvMatch.text = teams
        }
        val tvOvers = holder.itemView.findViewById<TextView>(R.id.tvOvers)
        if (item.overs.equals("-1", true)) {
            holder.setText(R.id.tvOvers, "T")
            // Registers tvOvers for the adapter's child-click callback, so only "-1" rows report
            // taps on it.
            holder.addOnClickListener(*intArrayOf(R.id.tvOvers))
            tvOvers.paintFlags = tvOvers.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        } else {
            // The underline flag is cleared because a recycled row may still carry the underline from a "-1"
            // row.
            tvOvers.paintFlags = tvOvers.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
            holder.setText(R.id.tvOvers, "" + item.overs)
        }

        holder.setText(R.id.tvTossWonBy, item.tossWonTeamName)
    }
}
