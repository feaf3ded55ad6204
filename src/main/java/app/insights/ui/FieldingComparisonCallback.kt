/*
 * Handles the fielding comparison response for a FieldingComparisonFragment and fills in the
 * matches card, the out-type graphs and the badges card from the parsed FieldingComparison. Every
 * path that reaches a return or the end of the method dismisses the progress dialog. On an error,
 * the fragment shows the error message. On success, it clears the error with showError(false, "")
 * after the cards are filled. A card whose data is missing is set to GONE and is not left in its
 * old state.
 */
package app.insights.ui

import android.app.Dialog
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.FieldingComparison
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.norvirex.android.util.AppUtils
import app.logging.Logger

class FieldingComparisonCallback(private val fragment: FieldingComparisonFragment, private val progressDialog: Dialog) : CallbackAdapter() {
    override fun onApiResponse(error: ErrorResponse?, resp: BaseResponse?) {
        // The dialog is still dismissed when the fragment is detached, so it does not stay on
        // screen.
        if (!fragment.isAdded) {
            AppUtils.dismissDialog(progressDialog)
            return
        }

        // The inline progress bar is hidden before the result is checked, so it goes away on both
        // the success and the error path.
        fragment.requireView().findViewById<ProgressBar>(R.id.progressBar)!!.visibility=View.GONE
        System.gc()
        error?.let {
            AppUtils.dismissDialog(progressDialog)
            Logger.log("err $error")
            fragment.showError(true, error.message)
            // Returning here skips the final dismiss and showError(false) call, so the error
            // message stays visible.
            return
        } ?: run {
            val gson = Gson()
            fragment.setGson(gson)
            // resp must be non-null and its data must be a JsonObject, otherwise this throws.
            val jsonObj = resp!!.data as JsonObject
            Logger.log("get_player_compare_fielding_insights $jsonObj")
            fragment.setComparison(fragment.getGson()!!.fromJson(jsonObj.toString(), FieldingComparison::class.java))

            // Only a null matches.data hides the card, and matches itself must be non-null.
            if (fragment.getComparison()!!.matches!!.data != null) {
                fragment.requireView().findViewById<TextView>(R.id.tvMatches).text = fragment.getComparison()!!.matches!!.graphConfig!!.name
                fragment.requireView().findViewById<TextView>(R.id.tvMatchesPlayerAMaches).text = fragment.getComparison()!!.matches!!.data!!.playerACount!!.toString()
                fragment.requireView().findViewById<TextView>(R.id.tvMatchesPlayerBMaches).text = fragment.getComparison()!!.matches!!.data!!.playerBCount!!.toString()
                fragment.requireView().findViewById<CardView>(R.id.cardPlayerAMatches).setCardBackgroundColor(Color.parseColor(
                        fragment.getComparison()!!.matches!!.graphConfig!!.color[0]))
                fragment.requireView().findViewById<CardView>(R.id.cardPlayerBMatches).setCardBackgroundColor(Color.parseColor(
                        fragment.getComparison()!!.matches!!.graphConfig!!.color[1]))
                fragment.requireView().findViewById<FrameLayout>(R.id.cardMatches)!!.visibility = View.VISIBLE
            } else {
                fragment.requireView().findViewById<FrameLayout>(R.id.cardMatches)!!.visibility = View.GONE
            }
            // Unlike the two cards, the out-type data has no null check, so it must be present in
            // every successful response.
            fragment.setOutTypeGraphs(fragment.getComparison()!!.outTypeGraphData!!.data!!)

            // A null list and an empty list are treated the same way, and both hide the badges
            // card.
            if ((fragment.getComparison()!!.badgesData!!.data) != null && fragment.getComparison()!!.badgesData!!.data!!.isNotEmpty()) {
                fragment.setAdapter(BadgeAdapter(com.norvirex.fcl.R.layout.raw_compare_badge, fragment.getComparison()!!.badgesData!!.data!!,
                        fragment.activity!!, true))
                // The config is set on the adapter before the adapter is attached to rvBadges on
                // the next line.
                fragment.getAdapter()!!.graphConfig=fragment.getComparison()!!.badgesData!!.graphConfig
                fragment.requireView().findViewById<RecyclerView>(R.id.rvBadges)!!.adapter=fragment.getAdapter()
                val tvBowlingBadges = fragment.requireView().findViewById<TextView>(R.id.tvBowlingBadges)
                tvBowlingBadges.text = fragment.getComparison()!!.badgesData!!.graphConfig!!.name
                fragment.requireView().findViewById<FrameLayout>(R.id.cardBowlingBadges)!!.visibility = View.VISIBLE
                val tvBadgesPlayerAName = fragment.requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvBadgesPlayerAName)
                val tvBadgesPlayerBName = fragment.requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvBadgesPlayerBName)
                val ivBadgesLegendPlayerA = fragment.requireView().findViewById<SquaredImageView>(R.id.ivBadgesLegendPlayerA)
                val ivBadgesLegendPlayerB = fragment.requireView().findViewById<SquaredImageView>(R.id.ivBadgesLegendPlayerB)
                // The legends use the same graphConfig as the adapter, so the player colours and
                // names match the badge rows.
                fragment.setBadgeLegends(tvBadgesPlayerAName, tvBadgesPlayerBName, ivBadgesLegendPlayerA, ivBadgesLegendPlayerB,
                        fragment.getComparison()!!.badgesData!!.graphConfig!!)
            } else {
                fragment.requireView().findViewById<FrameLayout>(R.id.cardBowlingBadges)!!.visibility = View.GONE
            }
        }
        // On the success path, the dialog is dismissed only after every view has been filled in.
        AppUtils.dismissDialog(progressDialog)
        fragment.showError(false, "")
    }
}
